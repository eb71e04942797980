/*
 * Groups an event id and title with its EventCouponBean coupons; coupons stays null until
 * assigned, so check before iterating.
 */
package com.app.shanjiang.model;

import java.io.Serializable;
import java.util.List;

public class CartEventBean implements Serializable {
    public String eventId;
    public String title;
    public String getEventId() { return eventId; }
    public String getTitle() { return title; }
    public List<EventCouponBean> coupons;
    public List<EventCouponBean> getCoupons() { return coupons; }
}
