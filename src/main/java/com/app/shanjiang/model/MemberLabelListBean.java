/*
 * Holds one member label's icon and name as strings; HomeMemberBean keeps these in its labelList.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class MemberLabelListBean implements Serializable {
    public String icon;
    public String labelName;
    public String getIcon() { return icon; }
    public String getLabelName() { return labelName; }
}
