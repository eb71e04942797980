/*
 * Covers three order-list flows: contacting service from a shipped order, cancelling the only
 * unpaid order, and an order paid by another person. The contact dialog offers a phone call, which
 * dials the number from the server config and closes the dialog, or a chat whose alert shows an
 * order card. For a proxy-paid order the row swaps pay and cancel for share-again and check-paid
 * buttons, and the check asks the server before it moves on. Repeat taps on one button go through
 * tapAgain, because a quick second tap on the same button can be dropped.
 */
package com.app.shanjiang.order.viewmodel;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.OrderActivity;
import com.app.shanjiang.main.OrderNewActivityTest;
import com.app.shanjiang.order.OrderQueryType;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.app.shanjiang.main.OrderActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OrderFragmentViewModelTest extends ShopTestBase {

    @Test
    public void contactServiceOffersTheAfterSalePhoneOrAChatWithTheOrderCard() {
        login(U1, "123456");
        JSONObject shipped = order(server, 2);
        OrderActivity a = openOrders(R.id.me_order_all);
        row(list(a), shipped.getString("orderNo")).findViewById(R.id.contact_kefu_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_phone_tv).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + server.config().getString("customerPhone"), dial.getDataString());
        // Choosing to call closes the contact dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        OrderNewActivityTest.tapAgain(row(list(a), shipped.getString("orderNo")).findViewById(R.id.contact_kefu_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.call_service_tv).performClick();
        ShadowAlertDialog chat = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("订单详情", chat.getTitle().toString());
        // The card begins with the order number, a newline and the order time as yyyy-MM-dd, two
        // spaces, HH:mm:ss in the JVM's zone; time 0 in UTC reads 1970-01-01  00:00:00.
        assertTrue(chat.getMessage().toString().startsWith(shipped.getString("orderNo") + "\n 下单时间："
                + new java.text.SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new java.util.Date(shipped.getLongValue("time")))));
    }

    @Test
    public void cancellingTheLastUnpaidOrderShowsTheEmptyList() {
        login(U1, "123456");
        JSONObject o = unpaid(order(server, 1));
        OrderActivity a = openOrders(R.id.me_order_waitpay);
        row(list(a), o.getString("orderNo")).findViewById(R.id.cancel_order_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor("cancelled", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        // With its only order cancelled, the to-pay list shows its empty message.
        assertTrue(textView(a.getWindow().getDecorView(), "您还没有相关的订单").isShown());
    }

    @Test
    public void orderPaidByAnotherIsSharedAgainAndCheckedWithTheServer() {
        login(U1, "123456");
        JSONObject o = unpaid(order(server, 1));
        // These two server fields turn the order into a proxy-paid one, which changes the row's
        // buttons.
        o.put("isProxyPay", "1");
        o.put("proxyPayUrl", "http://shop.example/h5/proxyPay?order_no=" + o.getString("orderNo"));
        OrderActivity a = openOrders(R.id.me_order_waitpay);
        RecyclerView r = list(a);
        View row = row(r, o.getString("orderNo"));
        assertTrue(shown(row, R.id.other_pay_again_btn) && shown(row, R.id.other_pay_success_btn));
        assertFalse(shown(row, R.id.pay_btn) || shown(row, R.id.cancel_order_btn));
        row.findViewById(R.id.other_pay_again_btn).performClick();
        // Share-again opens a share dialog that offers WeChat friends.
        assertNotNull(textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友"));
        ShadowDialog.getLatestDialog().dismiss();

        row.findViewById(R.id.other_pay_success_btn).performClick();
        // While the server still has payState 0 the check is refused and the list stays open.
        waitFor("refused", () -> "订单尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        o.put("payState", 1);
        OrderNewActivityTest.tapAgain(row.findViewById(R.id.other_pay_success_btn));
        waitFor("paid", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once paid, the list opens a fresh order list on the waiting-to-ship page and closes
        // itself.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(OrderQueryType.WAITSEND, next.getSerializableExtra("order_type"));
        assertTrue(a.isFinishing());
    }
}
