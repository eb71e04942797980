/*
 * Tests the payment result screen, opened directly with a pay number and the "client" pay method.
 * A paid seed order must show its order number, item count, recipient and service phone. Its offer
 * dialog's agree button must claim a coupon. An order just placed through the bag and left unpaid
 * must show neither its order number nor that dialog. text reads the string of a TextView found by
 * id.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class OrderDealOkActivityTest extends ShopTestBase {

    static OrderDealOkActivity open(String payNo) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderDealOkActivity.class)
                .putExtra("pay_no", payNo).putExtra("pay_method", "client");
        return Robolectric.buildActivity(OrderDealOkActivity.class, in).setup().get();
    }

    static String text(OrderDealOkActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void paidOrderShowsItsResultAndTheCouponCanBeReceived() {
        login("13800000000", "123456");
        // Picks the first server order with payState 1, an order already paid, so the result
        // screen has data to show.
        JSONObject paid = server.orders("13800000000").stream().filter(o -> o.getIntValue("payState") == 1).findFirst().get();
        OrderDealOkActivity a = open(paid.getString("payNo"));
        waitFor("pay result", () -> text(a, R.id.textView_order).contains(paid.getString("orderNo")));
        assertEquals("商品数量：" + paid.getIntValue("num"), text(a, R.id.gs_num_tv));
        assertEquals("收货人：张三", text(a, R.id.gs_recipient_tv));
        waitFor("service phone", () -> text(a, R.id.btn_tel).startsWith("客服电话："));
        assertTrue(text(a, R.id.btn_tel).startsWith("客服电话："));
        // Several dialogs may be showing, so the one holding agree_btn is picked; get() throws if
        // none does. Clicking it sends the claim whose toast and server record are checked next.
        ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.agree_btn) != null).findFirst().get()
                .findViewById(R.id.agree_btn).performClick();
        waitFor("coupon", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The user's server-side coupons now contain "2", so the claim reached the server.
        assertTrue(server.user("13800000000").getJSONArray("coupons").contains("2"));
    }

    @Test
    public void unpaidOrderShowsNoResult() {
        login("13800000000", "123456");
        // Places an order for one unit of goods 104 with web payment, which leaves it unpaid. The
        // wait then reads the first order in the server's list as the one just placed.
        OrderNewActivityTest.addToBag("104", 1041, 1);
        OrderNewActivity bag = OrderNewActivityTest.openBag("张三");
        OrderNewActivityTest.choosePayWay(bag, "支付宝网页支付");
        bag.findViewById(R.id.tv_now_pay).performClick();
        waitFor("order", () -> server.orders("13800000000").get(0).getIntValue("payState") == 0);
        JSONObject unpaid = server.orders("13800000000").get(0);
        OrderDealOkActivity a = open(unpaid.getString("payNo"));
        // No event marks the end of loading, so the test idles 1.5 s and then checks that the
        // order number never appeared.
        idleFor(1500);
        assertFalse(text(a, R.id.textView_order).contains(unpaid.getString("orderNo")));
        // The result is null both when no dialog was shown at all and when the latest dialog has
        // no agree button.
        assertNull(ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.agree_btn));
    }
}
