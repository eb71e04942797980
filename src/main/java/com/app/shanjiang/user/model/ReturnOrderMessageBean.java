/*
 * One serializable message about a return order. Its ids, display texts, image URL and time are
 * all kept as strings. The read flag is the only field with a setter, so it can be flipped locally
 * after loading.
 */
package com.app.shanjiang.user.model;

import java.io.Serializable;

public class ReturnOrderMessageBean implements Serializable {
    public String messageId;
    public String returnNo;
    public String orderNo;
    public String title;
    public String content;
    public String imgUrl;
    public String statusText;
    public String time;
    public String getMessageId() { return messageId; }
    public String getReturnNo() { return returnNo; }
    public String getOrderNo() { return orderNo; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getImgUrl() { return imgUrl; }
    public String getStatusText() { return statusText; }
    public String getTime() { return time; }
    /**
     * Defaults to false until it is set, either from the payload or through setRead.
     */
    public boolean read;
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
}
