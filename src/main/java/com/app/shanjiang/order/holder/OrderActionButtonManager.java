package com.app.shanjiang.order.holder;

import com.app.shanjiang.order.OrderStatus;

import java.util.EnumSet;

/**
 * Which buttons an order in a given state shows: unpaid orders can be paid (or paid by another) and
 * cancelled, received ones confirmed, finished or cancelled ones deleted and bought again; customer
 * service is there until the order is cancelled.
 */
public class OrderActionButtonManager {

    private static final OrderActionButtonManager INSTANCE = new OrderActionButtonManager();

    public static OrderActionButtonManager getInstance() {
        return INSTANCE;
    }

    public boolean buttonVisible(OrderButton button, OrderStatus status) {
        if (status == null) return false;
        switch (status) {
            case WAIT_PAY:
                return EnumSet.of(OrderButton.CANCEL, OrderButton.PROXY_PAY, OrderButton.AGAIN_PROXY_PAY, OrderButton.CONTACT_KEFU).contains(button);
            case WAIT_SEND:
                return button == OrderButton.CONTACT_KEFU;
            case WAIT_RECEIVE:
                return button == OrderButton.CONFIRMATION_RECEIPT || button == OrderButton.CONTACT_KEFU;
            case COMPLETE:
                return EnumSet.of(OrderButton.DELETE, OrderButton.BUY_AGAIN, OrderButton.CONTACT_KEFU).contains(button);
            default:
                return button == OrderButton.DELETE || button == OrderButton.BUY_AGAIN;
        }
    }
}
