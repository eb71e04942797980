/*
 * Payment summary as text: message, price, member type name and year type name, all strings read
 * through getters; Serializable.
 */
package com.app.shanjiang.user.model;

import java.io.Serializable;

public class MemberPayDetailBean implements Serializable {
    public String message;
    public String price;
    public String memberTypeName;
    public String yearTypeName;
    public String getMessage() { return message; }
    public String getPrice() { return price; }
    public String getMemberTypeName() { return memberTypeName; }
    public String getYearTypeName() { return yearTypeName; }
}
