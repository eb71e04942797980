/*
 * A base response describing a red packet: an int type, a double amount, and the URL it acts on.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;

public class RedPacketModel extends BaseBean {
    public int type;
    public int getType() { return type; }
    public double amount;
    public double getAmount() { return amount; }
    public String actionUrl;
    public String getActionUrl() { return actionUrl; }
}
