/*
 * Adds only a proxy string to BaseBean's status fields.
 */
package com.app.shanjiang.model;

public class PaymentResponce extends BaseBean {
    public String proxy;
    public String getProxy() { return proxy; }
}
