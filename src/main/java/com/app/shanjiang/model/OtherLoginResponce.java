/*
 * Nests a full LoginResponce in data, so status fields appear both here and inside data.
 */
package com.app.shanjiang.model;

public class OtherLoginResponce extends BaseBean {
    public LoginResponce data;
    public LoginResponce getData() { return data; }
}
