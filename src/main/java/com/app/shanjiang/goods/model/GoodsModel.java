/*
 * Serializable goods summary: id, name, image URL, shop, crazy and flash prices and sales count,
 * all kept as strings, plus stock as an int; every field is public and has a plain getter.
 */
package com.app.shanjiang.goods.model;

import java.io.Serializable;

public class GoodsModel implements Serializable {
    public String goodsId;
    public String goodsName;
    public String imgUrl;
    public String shopPrice;
    public String crazyPrice;
    public String flashPrice;
    public String saleNum;
    public String getGoodsId() { return goodsId; }
    public String getGoodsName() { return goodsName; }
    public String getImgUrl() { return imgUrl; }
    public String getShopPrice() { return shopPrice; }
    public String getCrazyPrice() { return crazyPrice; }
    public String getFlashPrice() { return flashPrice; }
    public String getSaleNum() { return saleNum; }
    public int stocknum;
    public int getStocknum() { return stocknum; }
}
