/*
 * Holds payment request strings: order info, app and partner ids, prepay id, nonce, timestamp,
 * package value, sign and a pay number.
 */
package com.app.shanjiang.model;

public class PayReturnResponce extends BaseBean {
    public String orderInfo;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    /**
     * timeStamp is kept as a string; nothing here converts it to a number.
     */
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String payno;
    public String getOrderInfo() { return orderInfo; }
    public String getAppId() { return appId; }
    public String getPartnerId() { return partnerId; }
    public String getPrepayId() { return prepayId; }
    public String getNonceStr() { return nonceStr; }
    public String getTimeStamp() { return timeStamp; }
    public String getPackageValue() { return packageValue; }
    public String getSign() { return sign; }
    public String getPayno() { return payno; }
}
