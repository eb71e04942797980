/*
 * Serializable holder for four string fields and an int type. The fields are public, so the getter
 * and setter pairs and direct field access read and write the same values.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    public String now;
    public String title;
    public String remark;
    public String address;
    public String getNow() { return now; }
    public void setNow(String now) { this.now = now; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int type;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
