/*
 * Reads the requested OrderQueryType from the "order_type" extra and builds the tabs for it.
 * WAIT_HELP gets a single tab of its own; any other value gets all five state tabs with the
 * matching one selected.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.fragment.OrderListFragment;
import com.app.shanjiang.order.fragment.RejectFragment;

/** "My orders": one tab per order state, returns last; the waiting-help list stands alone. */
public class OrderActivity extends FrameScreenActivity {
    private static final OrderQueryType[] TYPES = {OrderQueryType.ALL_ORDER, OrderQueryType.WAITPAY,
            OrderQueryType.WAITSEND, OrderQueryType.WAITRECEIVE, OrderQueryType.REJECT};
    /**
     * Parallel to TYPES: TITLES[i] labels the tab for TYPES[i].
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "退货"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNestingFragment(true);
        OrderQueryType type = (OrderQueryType) getIntent().getSerializableExtra("order_type");
        if (type == OrderQueryType.WAIT_HELP) {
            setTabs(new String[]{"助力提现"}, new Fragment[]{new OrderListFragment(type)}, 0);
            return;
        }
        Fragment[] fragments = new Fragment[TYPES.length];
        int selected = 0;
        for (int i = 0; i < TYPES.length; i++) {
            // Returns use RejectFragment; every other state uses OrderListFragment with its own
            // type.
            fragments[i] = TYPES[i] == OrderQueryType.REJECT ? new RejectFragment() : new OrderListFragment(TYPES[i]);
            // E.g. WAITSEND matches at i = 2, the third tab; a missing extra or a type not in
            // TYPES keeps tab 0, all orders.
            if (TYPES[i] == type) {
                selected = i;
            }
        }
        setTabs(TITLES, fragments, selected);
    }

    @Override
    public String getTitleName() {
        return "我的订单";
    }
}
