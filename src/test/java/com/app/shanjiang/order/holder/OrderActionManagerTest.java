/*
 * One scenario from the bag to the to-pay list: a first Alipay payment ends in the failure toast
 * and leaves an unpaid order on the server. The next bag visit shows a banner counting that order,
 * and tapping it opens the order list on the order's row. Paying again from the row fails as
 * before, and once the server record is marked paid a further tap is refused with a toast.
 */
package com.app.shanjiang.order.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.OrderActivity;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.OrderNewActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class OrderActionManagerTest extends ShopTestBase {

    @Test
    public void bagBannerLeadsToTheUnpaidOrderWhichIsPaidAgain() {
        login("13800000000", "123456");
        OrderNewActivityTest.addToBag("102", 1021, 1);
        OrderNewActivity bag = OrderNewActivityTest.openBag("张三");
        OrderNewActivityTest.choosePayWay(bag, "支付宝");
        bag.findViewById(R.id.tv_now_pay).performClick();
        waitFor("pay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        OrderNewActivityTest.addToBag("104", 1041, 1);
        OrderNewActivity again = OrderNewActivityTest.openBag("张三");
        // The unpaid-order banner is visible only here, with a count of one order.
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_nopay).getVisibility());
        assertNotNull(textView(again.findViewById(R.id.layout_nopay), "您有1个订单待付款"));
        again.findViewById(R.id.layout_nopay).performClick();
        OrderActivity orders = follow(again, OrderActivity.class);
        // The order activity holds several fragment pages; the visible one has the list in use.
        RecyclerView list = orders.getSupportFragmentManager().getFragments().stream().filter(f -> f.isVisible())
                .findFirst().get().getView().findViewById(R.id.order_recyler);
        // The order from the failed payment is this user's first server order.
        JSONObject order = server.orders("13800000000").get(0);
        waitFor("to-pay list", () -> {
            layout(list);
            return textView(list, order.getString("orderNo")) != null;
        });
        // The test waited for this order's number in the list, so the first child is its row.
        View pay = list.getChildAt(0).findViewById(R.id.pay_btn);
        assertEquals(View.VISIBLE, pay.getVisibility());

        ShadowToast.reset();
        pay.performClick();
        waitFor("pay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed pay leaves the server's payState at 0.
        assertEquals(0, order.getIntValue("payState"));

        order.put("payState", 1); // paid meanwhile by someone else
        pay.performClick();
        waitFor("refusal", () -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
    }
}
