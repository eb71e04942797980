/*
 * Describes one brand entry: id, name, images, sale time, cut price and like count as strings,
 * plus a like flag.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class BrandData implements Serializable {
    public String brandId;
    public String brandName;
    public String imgUrl;
    public String logo;
    public String saleTime;
    public String cutPrice;
    public String likeNum;
    public String getBrandId() { return brandId; }
    public String getBrandName() { return brandName; }
    public String getImgUrl() { return imgUrl; }
    public String getLogo() { return logo; }
    public String getSaleTime() { return saleTime; }
    public String getCutPrice() { return cutPrice; }
    public String getLikeNum() { return likeNum; }
    /**
     * like is the only field with a setter; the other values are read through getters or written
     * through the public fields.
     */
    public boolean like;
    public boolean isLike() { return like; }
    public void setLike(boolean like) { this.like = like; }
}
