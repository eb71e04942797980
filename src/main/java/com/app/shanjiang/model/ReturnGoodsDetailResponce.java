/*
 * Holds one return's details, all as strings: return and order numbers, goods id, name and image,
 * price, count, cause, explanation, status text and add time, plus a list of image strings.
 */
package com.app.shanjiang.model;

import java.util.List;

public class ReturnGoodsDetailResponce extends BaseBean {
    public String returnNo;
    public String orderNo;
    public String goodsId;
    public String goodsName;
    public String imgUrl;
    public String price;
    /**
     * num and price are strings, so any arithmetic on them needs parsing first.
     */
    public String num;
    public String cause;
    public String explain;
    public String statusText;
    public String addTime;
    public String getReturnNo() { return returnNo; }
    public String getOrderNo() { return orderNo; }
    public String getGoodsId() { return goodsId; }
    public String getGoodsName() { return goodsName; }
    public String getImgUrl() { return imgUrl; }
    public String getPrice() { return price; }
    public String getNum() { return num; }
    public String getCause() { return cause; }
    public String getExplain() { return explain; }
    public String getStatusText() { return statusText; }
    public String getAddTime() { return addTime; }
    public List<String> images;
    public List<String> getImages() { return images; }
}
