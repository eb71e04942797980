/*
 * Groups a special's id and name with its CartEventBean events and GoodsData goods; either list is
 * null if never assigned.
 */
package com.app.shanjiang.model;

import java.io.Serializable;
import java.util.List;

public class CartSpecilal implements Serializable {
    public String specialId;
    public String specialName;
    public String getSpecialId() { return specialId; }
    public String getSpecialName() { return specialName; }
    public List<CartEventBean> events;
    public List<CartEventBean> getEvents() { return events; }
    public List<GoodsData> goods;
    public List<GoodsData> getGoods() { return goods; }
}
