/*
 * A payload carrying one membership choice: a numeric type plus its member type, year type,
 * explanation and price as strings. All are public fields with no getters.
 */
package com.app.shanjiang.event;

public class MemberTypeEvent {
    public int type;
    public String memberType;
    public String yearType;
    public String explain;
    public String price;

    public MemberTypeEvent(int type, String memberType, String yearType, String explain, String price) {
        this.type = type;
        this.memberType = memberType;
        this.yearType = yearType;
        this.explain = explain;
        this.price = price;
    }
}
