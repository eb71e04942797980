/*
 * One serializable purchase option of a membership type, with its type number, year type, name and
 * two prices. The prices are strings, so any arithmetic on them needs parsing first.
 */
package com.app.shanjiang.user.model;

import java.io.Serializable;

public class MemberYearTypeBean implements Serializable {
    public int memberType;
    public int getMemberType() { return memberType; }
    public void setMemberType(int memberType) { this.memberType = memberType; }
    public String yearType;
    public String name;
    public String price;
    public String originalPrice;
    public String getYearType() { return yearType; }
    public String getName() { return name; }
    public String getPrice() { return price; }
    public String getOriginalPrice() { return originalPrice; }
}
