/*
 * Exercises the order list's row buttons (confirm receipt, delete, cancel, buy again) and checks
 * both the rows and the server's records. answer() taps a row button, reads the question in the
 * newest dialog and taps the chosen dialog button; each test then waits for the result toast. The
 * tests treat the JSONObject from order(server, n) as the server's own record, so reading it shows
 * what the server stored and writing it changes what the server reports. Rows are looked up again
 * after each action because the list is rebound.
 */
package com.app.shanjiang.order.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderActivity;
import com.app.shanjiang.main.OrderNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.app.shanjiang.main.OrderActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OrderListFragmentTest extends ShopTestBase {

    /** Taps the row's button and answers its confirm dialog; returns the question asked. */
    static String answer(View row, int button, int answer) {
        // Clearing earlier toasts means a later wait on toast text can only match a toast from
        // this action.
        ShadowToast.reset();
        row.findViewById(button).performClick();
        String asked = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_content)).getText().toString();
        ShadowDialog.getLatestDialog().findViewById(answer).performClick();
        return asked;
    }

    @Test
    public void receivedOrderIsConfirmedThenDeleted() {
        login(U1, "123456");
        JSONObject shipped = order(server, 2);
        String done = order(server, 3).getString("orderNo");
        RecyclerView r = list(openOrders(R.id.me_order_all));
        assertEquals("确认已收到商品了吗？", answer(row(r, shipped.getString("orderNo")), R.id.confirmation_receipt_btn, R.id.btn_sure));
        waitFor("confirmed", () -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // State 2 (shipped) becomes 3 on the server once receipt is confirmed; the row then shows
        // the finished label and a delete button.
        assertEquals(3, shipped.getIntValue("state"));
        View row = row(r, shipped.getString("orderNo"));
        assertNotNull(textView(row, "已完成"));
        assertTrue(shown(row, R.id.delete_order_btn));
        assertEquals("确定要删除该订单吗？", answer(row(r, done), R.id.delete_order_btn, R.id.btn_sure));
        waitFor("deleted", () -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()));
        // row() gives null once the deleted order is no longer in the list.
        assertNull(row(r, done));
        assertTrue(server.orders(U1).stream().noneMatch(o -> o.getString("orderNo").equals(done)));
    }

    @Test
    public void cancelledOrderLeavesTheToPayList() {
        login(U1, "123456");
        JSONObject o = unpaid(order(server, 1));
        RecyclerView r = list(openOrders(R.id.me_order_waitpay));
        View row = row(r, o.getString("orderNo"));
        assertTrue(shown(row, R.id.pay_btn) && shown(row, R.id.cancel_order_btn));
        assertEquals("确定要取消该订单吗？", answer(row, R.id.cancel_order_btn, R.id.btn_sure));
        waitFor("cancelled", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, o.getIntValue("state"));
        // The cancel tap is counted once under this trace id; the count can arrive later, hence
        // the wait.
        waitFor("traced tap", () -> tracedTaps("028") == 1);
        assertNull(row(r, o.getString("orderNo")));
    }

    @Test
    public void dismissedOrRefusedActionsLeaveTheOrderAsItWas() throws Exception {
        login(U1, "123456");
        JSONObject shipped = order(server, 2);
        RecyclerView r = list(openOrders(R.id.me_order_all));
        answer(row(r, shipped.getString("orderNo")), R.id.confirmation_receipt_btn, R.id.btn_cancel);
        // Leaves time for any request the dismissed dialog might have sent before the state is
        // checked.
        idleFor(500);
        assertEquals(2, shipped.getIntValue("state"));
        // The server moves the order on behind the app's back, so the row still offers confirm
        // receipt while the server refuses it.
        shipped.put("state", 3);
        Thread.sleep(600); // a repeated tap on one button within 500 ms (wall time) is dropped
        answer(row(r, shipped.getString("orderNo")), R.id.confirmation_receipt_btn, R.id.btn_sure);
        waitFor("refused", () -> "订单当前状态不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the row keeps its old label.
        assertNotNull(textView(row(r, shipped.getString("orderNo")), "待收货"));
    }

    @Test
    public void buyAgainPutsTheGoodsInTheBagAndClosesTheList() {
        login(U1, "123456");
        JSONObject done = order(server, 3);
        OrderActivity a = openOrders(R.id.me_order_all);
        row(list(a), done.getString("orderNo")).findViewById(R.id.buy_again_btn).performClick();
        assertEquals(OrderNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Buy again copies the finished order's goods into the bag: goods 103 with spec 1031 and
        // quantity 2, plus goods 107, then opens the bag and closes the list.
        assertTrue(MainApp.getAppInstance().getOrderList().stream().anyMatch(i -> "103".equals(i.gsId) && i.specId == 1031 && i.num == 2));
        assertTrue(MainApp.getAppInstance().getOrderList().stream().anyMatch(i -> "107".equals(i.gsId)));
    }
}
