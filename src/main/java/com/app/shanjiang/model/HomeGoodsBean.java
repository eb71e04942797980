/*
 * Holds one home goods tile: a goods id, an image URL, an int type and a more flag, each with a
 * getter and setter.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class HomeGoodsBean implements Serializable {
    public String goodsId;
    public String img640url;
    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getImg640url() { return img640url; }
    public void setImg640url(String img640url) { this.img640url = img640url; }
    /**
     * type reads as 0 and more as false when never set.
     */
    public int type;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean more;
    public boolean isMore() { return more; }
    public void setMore(boolean more) { this.more = more; }
}
