/*
 * Describes one goods line: ids, name, image, prices and hints as strings, spec, quantity and
 * stock as ints, and a collocation flag.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class GoodsData implements Serializable {
    public String goodsId;
    public String goodsName;
    public String imgUrl;
    public String shopPrice;
    public String flashPrice;
    public String discountInfo;
    public String memberPriceHint;
    public String color;
    public String skuSize;
    public String getGoodsId() { return goodsId; }
    public String getGoodsName() { return goodsName; }
    public String getImgUrl() { return imgUrl; }
    public String getShopPrice() { return shopPrice; }
    public String getFlashPrice() { return flashPrice; }
    public String getDiscountInfo() { return discountInfo; }
    public String getMemberPriceHint() { return memberPriceHint; }
    public String getColor() { return color; }
    public String getSkuSize() { return skuSize; }
    /**
     * These int fields start at 0, so an unset num or stocknum reads as zero, not as missing.
     */
    public int specId;
    public int num;
    public int stocknum;
    public int getSpecId() { return specId; }
    public int getNum() { return num; }
    public int getStocknum() { return stocknum; }
    /**
     * buyup_num, buydown_num and collocation have no getters and can be reached only through the
     * public fields.
     */
    public int buyup_num;
    public int buydown_num;
    public boolean collocation;
}
