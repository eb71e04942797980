/*
 * A mutable goods card: every field has a setter, so callers can build one field by field. type is
 * an int that starts at 0, and price is one display string. The class is Serializable, so a filled
 * instance can be put into an Intent or Bundle.
 */
package com.app.shanjiang.user.model;

import java.io.Serializable;

public class FavoriteGoodsTransBean implements Serializable {
    public int type;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String title;
    public String goodsId;
    public String name;
    public String imgUrl;
    public String price;
    public String statusText;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }
}
