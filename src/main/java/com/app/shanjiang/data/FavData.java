/*
 * One favourited goods row with ids for the favourite, goods and user, plus name, thumbnail, shop
 * price, price, cut price, status text, colour and size fields and a sale type. dsg holds a nested
 * DataGoods, and FavInfo carries a list of these rows.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class FavData implements Serializable {
    public String collect_id;
    public String goods_id;
    public String user_id;
    public String good_name;
    public String good_thumb;
    public String shopPrice;
    public String price;
    public String status_text;
    public String cutPrice;
    public String skuSize;
    public String color;
    /**
     * attr_color and attr_skuSize are separate from color and skuSize; nothing in this class
     * copies one pair into the other.
     */
    public String attr_color;
    public String attr_skuSize;
    /**
     * Each getter and setter reads or writes the public field of the same name directly, so field
     * access and the accessors always see the same value.
     */
    public String getCollect_id() { return collect_id; }
    public void setCollect_id(String collect_id) { this.collect_id = collect_id; }
    public String getGoods_id() { return goods_id; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getGood_name() { return good_name; }
    public void setGood_name(String good_name) { this.good_name = good_name; }
    public String getGood_thumb() { return good_thumb; }
    public void setGood_thumb(String good_thumb) { this.good_thumb = good_thumb; }
    public String getShopPrice() { return shopPrice; }
    public void setShopPrice(String shopPrice) { this.shopPrice = shopPrice; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getStatus_text() { return status_text; }
    public void setStatus_text(String status_text) { this.status_text = status_text; }
    public String getCutPrice() { return cutPrice; }
    public void setCutPrice(String cutPrice) { this.cutPrice = cutPrice; }
    public String getSkuSize() { return skuSize; }
    public void setSkuSize(String skuSize) { this.skuSize = skuSize; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getAttr_color() { return attr_color; }
    public void setAttr_color(String attr_color) { this.attr_color = attr_color; }
    public String getAttr_skuSize() { return attr_skuSize; }
    public void setAttr_skuSize(String attr_skuSize) { this.attr_skuSize = attr_skuSize; }
    /**
     * Declared after the accessors but an ordinary field like the others; it is 0 until set.
     */
    public int saleType;
    public int getSaleType() { return saleType; }
    public void setSaleType(int saleType) { this.saleType = saleType; }
    /**
     * Has no accessor, so it is reached only as a field, and it stays null unless set.
     */
    public DataGoods dsg;
}
