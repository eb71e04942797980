/*
 * One serializable membership type: its number, display name and icon, plus the list of year-based
 * purchase options that belong to it.
 */
package com.app.shanjiang.user.model;

import java.io.Serializable;
import java.util.List;

public class MemberTypeBean implements Serializable {
    public int memberType;
    public int getMemberType() { return memberType; }
    public String memberName;
    public String icon;
    public String getMemberName() { return memberName; }
    public String getIcon() { return icon; }
    public List<MemberYearTypeBean> yearTypeList;
    public List<MemberYearTypeBean> getYearTypeList() { return yearTypeList; }
}
