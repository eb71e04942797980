/*
 * Describes a cart member tier: an int memberType that defaults to 0, plus an explanation text and
 * a label.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class CartMemberInfo implements Serializable {
    public int memberType;
    public int getMemberType() { return memberType; }
    public String memberExplain;
    public String label;
    public String getMemberExplain() { return memberExplain; }
    public String getLabel() { return label; }
}
