/*
 * Adds a list of ForegroundItemBean entries to BaseBean's status fields.
 */
package com.app.shanjiang.model;

import java.util.List;

public class ForegroundBean extends BaseBean {
    public List<ForegroundItemBean> data;
    public List<ForegroundItemBean> getData() { return data; }
}
