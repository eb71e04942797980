package com.app.shanjiang.order;

/** Which orders a list shows; the value is the orderList request's type. */
public enum OrderQueryType {
    ALL_ORDER(1), WAITPAY(2), WAITSEND(3), WAITRECEIVE(4), REJECT(5), WAIT_HELP(6);

    private final int value;

    OrderQueryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
