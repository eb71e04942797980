/*
 * A BaseBean response that also carries an order number in orderNo.
 */
package com.app.shanjiang.user.model;

import com.app.shanjiang.model.BaseBean;

public class MemberOrderBean extends BaseBean {
    public String orderNo;
    public String getOrderNo() { return orderNo; }
}
