package com.app.shanjiang.mall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Settable flat row that holds a hot category group's title, icon, top flag and category items
 * alongside the string fields of a brand entry, tagged with an int type and a position. Unlike
 * MallBrandItemBean, it has no down or more flag. Every field has both a getter and a setter, so
 * values can be copied in one by one from the classify beans.
 */
public class MallClassifyTransBean implements Serializable {
    /**
     * type and position are plain ints with no meaning fixed here; both read 0 until set, so 0
     * cannot be told apart from unset.
     */
    public int type;
    public int position;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public String title;
    public String icon;
    public String brandId;
    public String brandName;
    public String imgUrl;
    public String max;
    public String likeNum;
    public String saleTime;
    public String cutPrice;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getMax() { return max; }
    public void setMax(String max) { this.max = max; }
    public String getLikeNum() { return likeNum; }
    public void setLikeNum(String likeNum) { this.likeNum = likeNum; }
    public String getSaleTime() { return saleTime; }
    public void setSaleTime(String saleTime) { this.saleTime = saleTime; }
    public String getCutPrice() { return cutPrice; }
    public void setCutPrice(String cutPrice) { this.cutPrice = cutPrice; }
    public boolean top;
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    /**
     * Same element type as a hot category group's items; setItems stores the given list itself, so
     * later changes to that list show through here.
     */
    public List<MallCatTypeBean> items;
    public List<MallCatTypeBean> getItems() { return items; }
    public void setItems(List<MallCatTypeBean> items) { this.items = items; }
}
