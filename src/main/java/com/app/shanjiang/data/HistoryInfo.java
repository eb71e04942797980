/*
 * One browsed goods entry: id, name, image URL, shop price and flash price, all kept as strings
 * and exposed through read-only getters.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class HistoryInfo implements Serializable {
    public String goodsId;
    public String goodsName;
    public String imgUrl;
    public String shopPrice;
    public String flashPrice;
    public String getGoodsId() { return goodsId; }
    public String getGoodsName() { return goodsName; }
    public String getImgUrl() { return imgUrl; }
    public String getShopPrice() { return shopPrice; }
    public String getFlashPrice() { return flashPrice; }
}
