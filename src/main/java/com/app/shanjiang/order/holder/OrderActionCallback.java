package com.app.shanjiang.order.holder;

import com.app.shanjiang.order.model.OrderListDataModel;

/** Told by OrderActionManager when an order action succeeded, so the list can update. */
public interface OrderActionCallback {
    void refreshData(OrderButton button, OrderListDataModel model);
}
