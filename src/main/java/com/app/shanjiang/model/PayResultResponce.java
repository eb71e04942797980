/*
 * Describes a payment result as a tree: the outer status, a PayResultData with order and coupon
 * details, its Goods list, and each item's Album thumbnail. Every nested type is Serializable, so
 * the whole tree can go through Java serialization; a field of a non-serializable type would make
 * it fail.
 */
package com.app.shanjiang.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PayResultResponce extends BaseBean {
    public PayResultData data;
    public PayResultData getData() { return data; }

    /**
     * Extends BaseBean, so this inner data carries its own result, message, code and msg apart
     * from the outer object's, and success() on each checks only its own result.
     */
    public static class PayResultData extends BaseBean {
        public String orderNo;
        public String orderId;
        public String amount;
        public String consignee;
        public String goodsPrice;
        public String flashStock;
        public String myWealth;
        public String couponImage;
        public String couponId;
        public String getOrderNo() { return orderNo; }
        public String getOrderId() { return orderId; }
        public String getAmount() { return amount; }
        public String getConsignee() { return consignee; }
        public String getGoodsPrice() { return goodsPrice; }
        public String getFlashStock() { return flashStock; }
        public String getMyWealth() { return myWealth; }
        public String getCouponImage() { return couponImage; }
        public String getCouponId() { return couponId; }
        public int num;
        public int getNum() { return num; }
        /**
         * receiveCoupon defaults to false and num to 0 when not set.
         */
        public boolean receiveCoupon;
        public boolean isReceiveCoupon() { return receiveCoupon; }
        /**
         * Declared as ArrayList rather than List, so assigning any other List type does not
         * compile.
         */
        public ArrayList<Goods> goods;
        public ArrayList<Goods> getGoods() { return goods; }

        public static class Goods implements Serializable {
            public String goodId;
            public String name;
            public String price;
            public String shareUrl;
            public String getGoodId() { return goodId; }
            public String getName() { return name; }
            public String getPrice() { return price; }
            public String getShareUrl() { return shareUrl; }
            public Album album;
            public Album getAlbum() { return album; }

            public static class Album implements Serializable {
                public String img120url;
                public String getImg120url() { return img120url; }
            }
        }
    }
}
