/*
 * Carries the result of creating a withdrawal: a message, an expiry time, an amount, an account
 * description and share content such as title, link, icon, amount range and style type. Most
 * String getters return an empty string in place of null, so views can bind them without checks.
 * shareTitle, shareLink and shareIcon come back exactly as stored. getMoreContent builds one text
 * from the remarks and the "more" description through those null-safe getters. It extends BaseBean
 * and overrides the message accessors to use its own field.
 */
package com.app.shanjiang.order.model;

import com.app.shanjiang.model.BaseBean;

public class CreateWithdrawDepositResult extends BaseBean {


    private String message;

    /**
     * Left at 0 when never set, since it is a primitive long.
     */
    private long expiredTime;
    private String amount;
    private String accountDesc;

    private String shareDesc;
    private String remarksDesc;

    private String shareIcon;
    private String shareTitle;
    private String shareLink;
    private String shareAmountMin;
    private String shareAmountMax;
    private String moreDesc;
    /**
     * Primitive int, so it reads 0 when the value was never set.
     */
    private int shareStyleType;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareAmountMin() {
        return shareAmountMin ==null?"":shareAmountMin;
    }

    public void setShareAmountMin(String shareAmountMin) {
        this.shareAmountMin = shareAmountMin;
    }

    public String getShareAmountMax() {
        return shareAmountMax ==null?"":shareAmountMax;
    }

    public void setShareAmountMax(String shareAmountMax) {
        this.shareAmountMax = shareAmountMax;
    }

    public int getShareStyleType() {
        return shareStyleType;
    }

    public void setShareStyleType(int shareStyleType) {
        this.shareStyleType = shareStyleType;
    }

    /**
     * Both parts go through null-safe getters, so a missing part adds nothing. Remarks "A" with
     * moreDesc null gives "A", and both null give "" rather than "nullnull".
     */
    public String getMoreContent(){
        return getRemarksDesc() +getMoreDesc();
    }


    /**
     * Reads this class's own message field, returning "" when it was never set.
     */
    @Override
    public String getMessage() {
        return message ==null?"":message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public String getAccountDesc() {
        return accountDesc ==null?"":accountDesc;
    }

    public void setAccountDesc(String accountDesc) {
        this.accountDesc = accountDesc;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getAmount() {
        return amount ==null?"":amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShareDesc() {
        return shareDesc ==null?"":shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getRemarksDesc() {
        return remarksDesc ==null?"":remarksDesc;
    }

    public void setRemarksDesc(String remarksDesc) {
        this.remarksDesc = remarksDesc;
    }

    public String getMoreDesc() {
        return moreDesc ==null?"":moreDesc;
    }

    public void setMoreDesc(String moreDesc) {
        this.moreDesc = moreDesc;
    }

    public String getMoreUrl() {
        return moreUrl ==null?"":moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    /**
     * Declared after its accessors; getMoreUrl turns null into "".
     */
    private String moreUrl;
}
