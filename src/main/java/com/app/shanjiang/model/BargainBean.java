/*
 * Carries one bargain item: goods id and name, bargain text, price and status as strings, a
 * bargain URL, and two int timings.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class BargainBean implements Serializable {
    public String goodsId;
    public String goodsName;
    public String bargainInfo;
    public String price;
    public String status;
    public String bargainUrl;
    public String getGoodsId() { return goodsId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getBargainInfo() { return bargainInfo; }
    public void setBargainInfo(String bargainInfo) { this.bargainInfo = bargainInfo; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    /**
     * bargainUrl has a getter but no setter, so code can only write it through the public field.
     */
    public String getBargainUrl() { return bargainUrl; }
    /**
     * bargainTime and bargainPayTime read as 0 until set; the shown code gives no unit for them.
     */
    public int bargainTime;
    public int bargainPayTime;
    public int getBargainTime() { return bargainTime; }
    public void setBargainTime(int bargainTime) { this.bargainTime = bargainTime; }
    public int getBargainPayTime() { return bargainPayTime; }
    public void setBargainPayTime(int bargainPayTime) { this.bargainPayTime = bargainPayTime; }
}
