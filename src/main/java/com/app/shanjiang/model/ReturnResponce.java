/*
 * Adds a single returnNo string to BaseBean's status fields.
 */
package com.app.shanjiang.model;

public class ReturnResponce extends BaseBean {
    public String returnNo;
    public String getReturnNo() { return returnNo; }
}
