/*
 * Adds a renew flag and a list of untyped fastjson JSONObject entries to BaseBean's status fields.
 */
package com.app.shanjiang.model;

import com.alibaba.fastjson.JSONObject;
import java.util.List;

public class RenewwalsBean extends BaseBean {
    public boolean renew;
    public boolean isRenew() { return renew; }
    public List<JSONObject> renewList;
    public List<JSONObject> getRenewList() { return renewList; }
}
