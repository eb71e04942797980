/*
 * Tests the my-orders screen against the seed orders of demo user U1 and of a second user who has
 * none. The static helpers are shared with other tests. openOrders follows a Me tab entry, list
 * waits for the current tab's recycler to fill and lays it out, and row finds a laid-out row by
 * order number. order picks the first server order in a given state, unpaid resets a seed order,
 * and shown checks visibility up the parent chain. The tests cover the buttons shown for each
 * state, the delivery link into order detail, empty tabs, pull-to-refresh on an empty list, and
 * re-creation.
 */
package com.app.shanjiang.main;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.order.fragment.OrderListFragment;
import com.app.shanjiang.view.PullToRefreshView;

import org.junit.Test;

import shopserver.ShopServer;

import static org.junit.Assert.*;

public class OrderActivityTest extends ShopTestBase {
    public static final String U1 = "13800000000";

    /** Opens "my orders" from the Me tab entry. */
    public static OrderActivity openOrders(int meItem) {
        return follow(tapMe(meItem), OrderActivity.class);
    }

    /** The shown tab's order list, once loaded and laid out. */
    public static RecyclerView list(OrderActivity a) {
        // Throws ClassCastException if the current tab is not an OrderListFragment.
        OrderListFragment f = (OrderListFragment) a.getCurrentTabFragment();
        RecyclerView r = f.getView().findViewById(R.id.order_recyler);
        // The wait needs at least one item, so on an empty tab it ends only by waitFor's time-out.
        // The layout afterwards creates the child views that row and textView search.
        waitFor("orders", () -> r.getAdapter().getItemCount() > 0);
        layout(r);
        return r;
    }

    public static View row(RecyclerView r, String orderNo) {
        // Only laid-out rows are children, so an order outside the laid-out area is not found and
        // the method returns null.
        layout(r);
        for (int i = 0; i < r.getChildCount(); i++) {
            if (textView(r.getChildAt(i), orderNo) != null) return r.getChildAt(i);
        }
        return null;
    }

    /** Turns a seed order back into one just placed and not paid yet. */
    public static JSONObject unpaid(JSONObject o) {
        // The order is changed in place and returned, so the call can wrap a server order
        // directly.
        o.put("state", 0);
        o.put("payState", 0);
        o.put("time", System.currentTimeMillis());
        return o;
    }

    /** The demo user's first order in this state (0 to pay, 1 to ship, 2 to receive, 3 done). */
    public static JSONObject order(ShopServer server, int state) {
        // Orders are searched in server list order. get() throws NoSuchElementException when no
        // order is in that state.
        return server.orders(U1).stream().filter(o -> o.getIntValue("state") == state).findFirst().get();
    }

    /** Whether the view is visible within the row (it and its parents). */
    public static boolean shown(View row, int id) {
        // Walks from the found view up to the row, not checking the row itself. Any view in
        // between that is not VISIBLE gives false. If id is not inside the row, findViewById
        // returns null and the loop throws NullPointerException.
        for (View v = row.findViewById(id); v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    @Test
    public void allOrdersShowStateAmountAndTheActionsOfThatState() {
        login(U1, "123456");
        RecyclerView r = list(openOrders(R.id.me_order_all));
        // The adapter holds one item more than the user has orders.
        assertEquals(server.orders(U1).size() + 1, r.getAdapter().getItemCount());
        JSONObject shipped = order(server, 2);
        View row = row(r, shipped.getString("orderNo"));
        assertNotNull(textView(row, "待收货"));
        // The amount is formatted to two decimals, so 59.9 would read 实付款：¥59.90.
        assertNotNull(textView(row, String.format("实付款：¥%.2f", shipped.getDoubleValue("amount"))));
        assertTrue(shown(row, R.id.confirmation_receipt_btn) && shown(row, R.id.contact_kefu_btn) && shown(row, R.id.help_layout));
        assertFalse(shown(row, R.id.delete_order_btn) || shown(row, R.id.pay_btn) || shown(row, R.id.cancel_order_btn));
        View done = row(r, order(server, 3).getString("orderNo"));
        assertTrue(shown(done, R.id.delete_order_btn) && shown(done, R.id.buy_again_btn) && shown(done, R.id.show_btn));
        assertFalse(shown(done, R.id.confirmation_receipt_btn) || shown(done, R.id.help_layout));
        View waiting = row(r, order(server, 1).getString("orderNo"));
        assertNotNull(textView(waiting, "待发货"));
        assertFalse(shown(waiting, R.id.delete_order_btn) || shown(waiting, R.id.show_btn) || shown(waiting, R.id.confirmation_receipt_btn));
    }

    @Test
    public void toReceiveTabShowsDeliveryWhichOpensTheOrderDetail() {
        login(U1, "123456");
        OrderActivity a = openOrders(R.id.me_order_waitreceive);
        RecyclerView r = list(a);
        // The to-receive tab holds two adapter items, one of them the shipped order found below.
        assertEquals(2, r.getAdapter().getItemCount());
        View row = row(r, order(server, 2).getString("orderNo"));
        assertNotNull(textView(row, "您的包裹正在派送中"));
        row.findViewById(R.id.delivery_layout).performClick();
        UserOrderDetailActivity d = follow(a, UserOrderDetailActivity.class);
        View v = d.getWindow().getDecorView();
        waitFor("detail", () -> textView(v, "物流：您的包裹正在派送中") != null);
        assertNotNull(textView(v, "订单号：" + order(server, 2).getString("orderNo")));
        assertNotNull(textView(v, "收货人：张三"));
    }

    @Test
    public void aUserWithoutUnpaidOrdersOrReturnsSeesEmptyLists() {
        login("13900000000", "abcdef");
        OrderActivity a = openOrders(R.id.me_order_waitpay);
        // The parent of the empty-state text is the view whose visibility changes once loading
        // ends.
        View empty = (View) textView(a.getWindow().getDecorView(), "您还没有相关的订单").getParent();
        waitFor("empty", () -> empty.getVisibility() == View.VISIBLE);
        tapText(a.findViewById(R.id.screens_tabs), "退货");
        // The returns tab's empty layout may not exist until that page is created, so the wait
        // checks for null before calling isShown.
        waitFor("no returns", () -> a.findViewById(R.id.empty_layout) != null && a.findViewById(R.id.empty_layout).isShown());
        assertNotNull(textView(a.findViewById(R.id.empty_layout), "暂无退货记录"));
    }

    @Test
    public void pullingDownTheEmptyReturnListEndsItsRefresh() {
        login("13900000000", "abcdef");
        OrderActivity a = openOrders(R.id.me_order_all);
        tapText(a.findViewById(R.id.screens_tabs), "退货");
        waitFor("no returns", () -> a.findViewById(R.id.empty_layout) != null && a.findViewById(R.id.empty_layout).isShown());
        PullToRefreshView pull = a.findViewById(R.id.scrollView1);
        long now = SystemClock.uptimeMillis();
        // The events are a down at y 100, a small move to 110, a long move to 600 and an up at
        // 600: a 500-pixel downward pull, all with the same timestamps.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 110}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 50, e[1], 0));
        }
        View header = pull.getChildAt(0);
        // Right after release the header's top margin is 0, so the header is fully shown. Once the
        // refresh ends the margin turns negative as the header hides again.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin);
        waitFor("refresh ended", () -> ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).topMargin < 0);
    }

    /** Re-created (a rotation), "my orders" shows its list again, in one tab. */
    @Test
    public void recreatedOrdersShowTheirListOnce() {
        login(U1, "123456");
        // The controller is kept so the same activity can be recreated, as on a rotation.
        org.robolectric.android.controller.ActivityController<OrderActivity> c = org.robolectric.Robolectric.buildActivity(
                OrderActivity.class, org.robolectric.Shadows.shadowOf(tapMe(R.id.me_order_all)).getNextStartedActivity()).setup();
        c.recreate();
        assertEquals(server.orders(U1).size() + 1, list(c.get()).getAdapter().getItemCount());
        // A single fragment after recreate shows that the tab page was restored rather than added
        // a second time.
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
    }
}
