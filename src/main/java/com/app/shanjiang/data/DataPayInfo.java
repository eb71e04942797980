/*
 * Payment details: order info, order and payment numbers, a type and a WeChat PayReq.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class DataPayInfo implements Serializable {
    public String order_info;
    public String order_no;
    public String pay_no;
    public int type;
    public com.tencent.mm.opensdk.modelpay.PayReq req;
}
