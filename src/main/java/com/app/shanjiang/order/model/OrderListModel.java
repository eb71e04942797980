/*
 * One page of the order list response: its orders and the number of the next page.
 */
package com.app.shanjiang.order.model;

import com.app.shanjiang.model.BaseBean;
import java.util.List;

public class OrderListModel extends BaseBean {
    public int nextPage;
    public int getNextPage() { return nextPage; }
    public List<OrderListDataModel> orders;
    public List<OrderListDataModel> getOrders() { return orders; }
}
