/*
 * Holds a shop id string, group and staff ids as longs, and an int vipLevel, each with a getter
 * and setter.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class ConsultSourceBean implements Serializable {
    public String shopId;
    public String getShopId() { return shopId; }
    public void setShopId(String shopId) { this.shopId = shopId; }
    /**
     * groupId and staffId are primitive longs and start at 0, so an unset id reads as 0, not null.
     */
    public long groupId;
    public long staffId;
    public long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }
    public long getStaffId() { return staffId; }
    public void setStaffId(long staffId) { this.staffId = staffId; }
    public int vipLevel;
    public int getVipLevel() { return vipLevel; }
    public void setVipLevel(int vipLevel) { this.vipLevel = vipLevel; }
}
