/*
 * Serializable order record: content type, name, id and count, currency, integer amount and
 * payment channel, all public fields without accessors.
 */
package com.app.shanjiang.order.model;

import java.io.Serializable;

public class TouTiaoOrderModel implements Serializable {
    public String contentType;
    public String conentName;
    public String contentId;
    public String currency;
    public String paymentChannel;
    public int contentNum;
    public int currencyAmount;
}
