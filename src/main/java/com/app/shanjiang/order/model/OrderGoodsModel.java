/*
 * Serializable line of an order: goods and spec ids, name, image, color, size, quantity and price
 * kept as strings, return status, stock and a sale flag.
 */
package com.app.shanjiang.order.model;

import android.text.TextUtils;

import com.app.shanjiang.order.OrderStatus;

import java.io.Serializable;

public class OrderGoodsModel implements Serializable {
    public String goodsId;
    public String specId;
    public String orderNo;
    public String goodsName;
    public String imgUrl;
    public String color;
    public String skuSize;
    public String num;
    public String price;
    public String returnStatus;
    public String returnStatusName;
    public int stocknum;
    public int isSale;

    public String getGoodsId() { return goodsId; }
    public String getSpecId() { return specId; }
    public String getOrderNo() { return orderNo; }
    public String getGoodsName() { return goodsName; }
    public String getImgUrl() { return imgUrl; }
    public String getColor() { return color; }
    public String getSkuSize() { return skuSize; }
    public String getNum() { return num; }
    public String getPrice() { return price; }
    public String getReturnStatus() { return returnStatus; }
    public String getReturnStatusName() { return returnStatusName; }
    public int getStocknum() { return stocknum; }
    public int getIsSale() { return isSale; }

    /**
     * True only when the given order state equals COMPLETE's status code and returnStatus is null
     * or empty; any return status on the line gives false.
     */
    public boolean baskVisible(String orderState) {
        return OrderStatus.COMPLETE.getStatusCode().equals(orderState) && TextUtils.isEmpty(returnStatus);
    }
}
