/*
 * Describes one coupon under an event: an id and a title, plus a userChoose flag that starts false
 * and is the only settable value.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class EventCouponBean implements Serializable {
    public String couponId;
    public String title;
    public String getCouponId() { return couponId; }
    public String getTitle() { return title; }
    public boolean userChoose;
    public boolean isUserChoose() { return userChoose; }
    public void setUserChoose(boolean userChoose) { this.userChoose = userChoose; }
}
