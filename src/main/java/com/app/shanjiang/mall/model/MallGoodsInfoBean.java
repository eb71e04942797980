/*
 * Describes one entry of a goods list: id, name, image, several prices, discount, sale count and
 * label as strings, plus stock count and sale type as ints. The search screen fills its grid with
 * these and opens goods detail by the id.
 */
package com.app.shanjiang.mall.model;

import java.io.Serializable;

public class MallGoodsInfoBean implements Serializable {
    public String goodsId;
    public String goodsName;
    public String imgUrl;
    public String price;
    public String shopPrice;
    public String crazyPrice;
    public String flashPrice;
    public String discount;
    public String saleNum;
    public String label;
    public String getGoodsId() { return goodsId; }
    public String getGoodsName() { return goodsName; }
    public String getImgUrl() { return imgUrl; }
    public String getPrice() { return price; }
    public String getShopPrice() { return shopPrice; }
    public String getCrazyPrice() { return crazyPrice; }
    public String getFlashPrice() { return flashPrice; }
    public String getDiscount() { return discount; }
    public String getSaleNum() { return saleNum; }
    public String getLabel() { return label; }
    /**
     * These are ints here, while the goods entry nested in MallTemplateBean keeps stocknum and
     * saleType as strings.
     */
    public int stocknum;
    public int saleType;
    public int getStocknum() { return stocknum; }
    public int getSaleType() { return saleType; }
}
