/*
 * Describes one brand entry: id, name, image URL, cut price, sale time, like count and a max
 * value, all as strings, plus down and more flags.
 */
package com.app.shanjiang.mall.model;

import java.io.Serializable;

public class MallBrandItemBean implements Serializable {
    public String brandId;
    public String brandName;
    public String imgUrl;
    public String cutPrice;
    public String saleTime;
    public String likeNum;
    public String max;
    public String getBrandId() { return brandId; }
    public String getBrandName() { return brandName; }
    public String getImgUrl() { return imgUrl; }
    public String getCutPrice() { return cutPrice; }
    public String getSaleTime() { return saleTime; }
    public String getLikeNum() { return likeNum; }
    public String getMax() { return max; }
    /**
     * Primitive flags, so they read false unless set and are never null.
     */
    public boolean down;
    public boolean more;
    public boolean isDown() { return down; }
    public boolean isMore() { return more; }
}
