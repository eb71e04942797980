package com.app.shanjiang.order;

/** An order's state: the orderState the server sends (the row shows it as it is) and its name. */
public enum OrderStatus {
    WAIT_PAY("待付款", "待付款"), WAIT_SEND("待发货", "待发货"), WAIT_RECEIVE("待收货", "待收货"), COMPLETE("已完成", "已完成"), USER_CANCEL("已取消", "已取消");

    private final String statusCode;
    private final String orderName;

    OrderStatus(String statusCode, String orderName) {
        this.statusCode = statusCode;
        this.orderName = orderName;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getOrderName() {
        return orderName;
    }

    public static OrderStatus genderOfValue(String code) {
        for (OrderStatus status : values()) {
            if (status.statusCode.equals(code)) {
                return status;
            }
        }
        return null;
    }
}
