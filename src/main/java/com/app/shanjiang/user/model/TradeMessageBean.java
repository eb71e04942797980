/*
 * A base response with three int counts, for orders, returns and compensations. The order and
 * return counts have setters and can be changed after loading; the compensation count cannot.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;

public class TradeMessageBean extends BaseBean {
    public int orderNumber;
    public int returnNumber;
    public int compensateNumber;
    public int getOrderNumber() { return orderNumber; }
    public void setOrderNumber(int orderNumber) { this.orderNumber = orderNumber; }
    public int getReturnNumber() { return returnNumber; }
    public void setReturnNumber(int returnNumber) { this.returnNumber = returnNumber; }
    public int getCompensateNumber() { return compensateNumber; }
}
