package com.app.shanjiang.order.holder;

/** The action buttons of an order row. */
public enum OrderButton {
    CANCEL, DELETE, CONFIRMATION_RECEIPT, CONTACT_KEFU, BUY_AGAIN, PROXY_PAY, AGAIN_PROXY_PAY
}
