/*
 * Serializable record of a user's avatar, nickname, amount and time, all kept as strings and read
 * through getters.
 */
package com.app.shanjiang.order.model;

import java.io.Serializable;

public class PrivilegeModel implements Serializable {
    public String avatar;
    public String nickName;
    public String amount;
    public String time;
    public String getAvatar() { return avatar; }
    public String getNickName() { return nickName; }
    public String getAmount() { return amount; }
    public String getTime() { return time; }
}
