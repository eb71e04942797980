/*
 * Holds a list of ReturnOrder entries together with a nextPage string on top of BaseBean's status
 * fields.
 */
package com.app.shanjiang.model;

import java.io.Serializable;
import java.util.List;

public class ReturnGoodsResponce extends BaseBean {
    public String nextPage;
    public String getNextPage() { return nextPage; }
    public List<ReturnOrder> orders;
    public List<ReturnOrder> getOrders() { return orders; }

    /**
     * Each ReturnOrder summarizes one return, with color and size but no cause, explanation or
     * images, which ReturnGoodsDetailResponce carries instead. All its values, including num and
     * price, are strings read through getters, with no setters.
     */
    public static class ReturnOrder implements Serializable {
        public String returnNo;
        public String orderNo;
        public String goodsId;
        public String goodsName;
        public String imgUrl;
        public String color;
        public String skuSize;
        public String num;
        public String price;
        public String statusText;
        public String addTime;
        public String getReturnNo() { return returnNo; }
        public String getOrderNo() { return orderNo; }
        public String getGoodsId() { return goodsId; }
        public String getGoodsName() { return goodsName; }
        public String getImgUrl() { return imgUrl; }
        public String getColor() { return color; }
        public String getSkuSize() { return skuSize; }
        public String getNum() { return num; }
        public String getPrice() { return price; }
        public String getStatusText() { return statusText; }
        public String getAddTime() { return addTime; }
    }
}
