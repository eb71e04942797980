/*
 * Holds the collocation total and saving as preformatted strings, each written with two decimals
 * by CollocationViewModel.refresh for data binding.
 */
package com.app.shanjiang.goods.model;

import java.io.Serializable;

public class CollocationPriceBean implements Serializable {
    public String totalPrice;
    public String couponPrice;
    public String getTotalPrice() { return totalPrice; }
    public void setTotalPrice(String totalPrice) { this.totalPrice = totalPrice; }
    public String getCouponPrice() { return couponPrice; }
    public void setCouponPrice(String couponPrice) { this.couponPrice = couponPrice; }
}
