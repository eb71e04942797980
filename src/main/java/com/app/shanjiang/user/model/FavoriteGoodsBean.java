/*
 * One favorited goods entry from the server, with read-only getters for binding. The three prices
 * and the size and color stay as the strings received. saleType is the only number and is 0 when
 * not set. The class is Serializable, so a whole entry can be passed between screens.
 */
package com.app.shanjiang.user.model;

import java.io.Serializable;

public class FavoriteGoodsBean implements Serializable {
    public String collectId;
    public String goodsId;
    public String name;
    public String img120url;
    public String shopPrice;
    public String crazyPrice;
    public String cutPrice;
    public String statusText;
    public String skuSize;
    public String color;
    public String getCollectId() { return collectId; }
    public String getGoodsId() { return goodsId; }
    public String getName() { return name; }
    public String getImg120url() { return img120url; }
    public String getShopPrice() { return shopPrice; }
    public String getCrazyPrice() { return crazyPrice; }
    public String getCutPrice() { return cutPrice; }
    public String getStatusText() { return statusText; }
    public String getSkuSize() { return skuSize; }
    public String getColor() { return color; }
    public int saleType;
    public int getSaleType() { return saleType; }
}
