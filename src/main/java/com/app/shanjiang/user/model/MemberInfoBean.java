/*
 * A member's profile and status text as received; memberType is a plain int that defaults to 0
 * when missing. Only memberExplain and userName have setters, so those two are the fields local
 * code can replace after parsing. The class is Serializable for passing between screens.
 */
package com.app.shanjiang.user.model;

import java.io.Serializable;

public class MemberInfoBean implements Serializable {
    public int memberType;
    public int getMemberType() { return memberType; }
    public String memberExplain;
    public String userName;
    public String discount;
    public String nonMemberExplain;
    public String validityTime;
    public String headIcon;
    public String getMemberExplain() { return memberExplain; }
    public void setMemberExplain(String memberExplain) { this.memberExplain = memberExplain; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getDiscount() { return discount; }
    public String getNonMemberExplain() { return nonMemberExplain; }
    public String getValidityTime() { return validityTime; }
    public String getHeadIcon() { return headIcon; }
}
