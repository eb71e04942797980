/*
 * Response to an add request, extending BaseBean. Its data part carries an order's name, number
 * and amount, a proxy-pay URL and a pay time, all as strings.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class AddResponce extends BaseBean {
    public AddData data;
    public AddData getData() { return data; }

    public static class AddData implements Serializable {
        public String orderName;
        public String orderNo;
        /**
         * A string, so it must be parsed before any arithmetic.
         */
        public String orderAmount;
        public String proxyPayUrl;
        public String payTime;
        public String getOrderName() { return orderName; }
        public String getOrderNo() { return orderNo; }
        public String getOrderAmount() { return orderAmount; }
        public String getProxyPayUrl() { return proxyPayUrl; }
        public String getPayTime() { return payTime; }
    }
}
