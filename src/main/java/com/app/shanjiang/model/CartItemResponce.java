/*
 * Holds cart data on top of BaseBean: an invoice flag, money amounts as doubles, counts as ints,
 * rule texts and links, a share int array, member info, and lists of DataPromotion activities and
 * CartSpecilal groups. Each CartSpecilal holds CartEventBean events and GoodsData goods, so the
 * cart forms a tree under specials.
 */
package com.app.shanjiang.model;

import java.util.List;

public class CartItemResponce extends BaseBean {
    public boolean invoice;
    public boolean isInvoice() { return invoice; }
    /**
     * Amounts are doubles, so adding them can carry binary rounding error; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    public double goodsPrice;
    public double totalPrice;
    public double flashPrice;
    public double cutPrice;
    public double boostBalance;
    public double getGoodsPrice() { return goodsPrice; }
    public double getTotalPrice() { return totalPrice; }
    public double getFlashPrice() { return flashPrice; }
    public double getCutPrice() { return cutPrice; }
    public double getBoostBalance() { return boostBalance; }
    public int num;
    public int isSale;
    public int nopayGoodsNum;
    public int nopayCount;
    public int getNum() { return num; }
    public int getIsSale() { return isSale; }
    public int getNopayGoodsNum() { return nopayGoodsNum; }
    public int getNopayCount() { return nopayCount; }
    public String payTime;
    public String ruleText;
    public String ruleUrl;
    public String accountRuleLink;
    public String getPayTime() { return payTime; }
    public String getRuleText() { return ruleText; }
    public String getRuleUrl() { return ruleUrl; }
    public String getAccountRuleLink() { return accountRuleLink; }
    /**
     * getShareData returns the array itself, so writing to it changes this object's array.
     */
    public int[] shareData;
    public int[] getShareData() { return shareData; }
    public CartMemberInfo memberInfo;
    public CartMemberInfo getMemberInfo() { return memberInfo; }
    public List<DataPromotion> activitys;
    public List<DataPromotion> getActivitys() { return activitys; }
    public List<CartSpecilal> specials;
    public List<CartSpecilal> getSpecials() { return specials; }
}
