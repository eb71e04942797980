/*
 * One compensation message as parsed from the server: public string fields with matching getters
 * for data binding, with amount kept as text. It is Serializable, so it can travel in an Intent or
 * Bundle.
 */
package com.app.shanjiang.user.model;

import java.io.Serializable;

public class CompensateMessageBean implements Serializable {
    public String messageId;
    public String orderNo;
    public String title;
    public String content;
    public String imgUrl;
    public String amount;
    public String time;
    public String getMessageId() { return messageId; }
    public String getOrderNo() { return orderNo; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getImgUrl() { return imgUrl; }
    public String getAmount() { return amount; }
    public String getTime() { return time; }
}
