/*
 * Spec data for one goods item: colours, sizes, per-spec Attr entries, stock and purchase limits,
 * and a price string.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class DataGoodsNorms implements Serializable {
    public String goods_id;
    public String goods_name;
    public int specId;
    public String[] colors;
    public String[] sizes;
    public Attr[] attrs;
    public int buyup_num;
    public int buydown_num;
    public int stock_num;
    public boolean collocation;
    public String discountInfo;
    public String memberPriceHint;
    public String img320url;
    public String color;
    public String skusize;
    public String markupPirce;
    public String price;
    public int goodsNum;

    public static class Attr implements Serializable {
        public int specId;
        public String color;
        public String size;
        public int stock;
        public float price;
        public String smallImgUrl;
    }

    /**
     * Scans attrs in order and returns the first Attr with the given specId. Returns null when
     * attrs is null or has no match.
     */
    private Attr attr(int specId) {
        if (attrs != null) {
            for (Attr a : attrs) {
                if (a.specId == specId) return a;
            }
        }
        return null;
    }

    public String getColor(int specId) {
        Attr a = attr(specId);
        return a == null ? null : a.color;
    }

    public String getSize(int specId) {
        Attr a = attr(specId);
        return a == null ? null : a.size;
    }

    /**
     * Prefers the Attr price and falls back to parsing price. Spec 7 with an Attr at 59.0 gives
     * 59.0, an unknown spec with price "69.9" gives 69.9, and a null or non-numeric price gives 0.
     */
    public float getPrice(int specId) {
        Attr a = attr(specId);
        if (a != null) return a.price;
        try {
            return Float.parseFloat(price);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getPrice() {
        return price;
    }
}
