/*
 * Holds member display data: an int memberType, an icon, a font color string and a list of
 * MemberLabelListBean labels that is null until assigned.
 */
package com.app.shanjiang.model;

import java.io.Serializable;
import java.util.List;

public class HomeMemberBean implements Serializable {
    public int memberType;
    public int getMemberType() { return memberType; }
    public String memberIcon;
    public String textFontColor;
    public String getMemberIcon() { return memberIcon; }
    public String getTextFontColor() { return textFontColor; }
    public List<MemberLabelListBean> labelList;
    public List<MemberLabelListBean> getLabelList() { return labelList; }
}
