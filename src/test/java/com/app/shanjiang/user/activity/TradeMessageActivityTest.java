/*
 * Tests the trade and logistics message screen, reached through MessageCenterActivityTest.open()
 * and its 交易物流 row. badge() reads a tab's unread count from the SlidingTabLayout's MsgView. show()
 * pages the ViewPager to a tab and waits, laying out on each poll, until a given text appears. The
 * tests use tab 0 (logistics), tab 1 (returns) and tab 2 (compensation). Opening a logistics or
 * return item starts its detail screen and clears its unread mark, while just viewing the
 * compensation tab clears that tab's badge.
 */
package com.app.shanjiang.user.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.RejectDetailActivity;
import com.app.shanjiang.main.UserOrderDetailActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TradeMessageActivityTest extends ShopTestBase {
    static final String PHONE = "13800000000";

    static TradeMessageActivity open() {
        MessageCenterActivity c = MessageCenterActivityTest.open();
        tapText(c.getWindow().getDecorView(), "交易物流");
        return follow(c, TradeMessageActivity.class);
    }

    /** The unread badge of the given tab ("" when hidden). */
    static String badge(TradeMessageActivity a, int tab) {
        MsgView m = ((SlidingTabLayout) a.findViewById(R.id.type_tab_layout)).getMsgView(tab);
        return m.getVisibility() == View.VISIBLE ? m.getText().toString() : "";
    }

    static View show(TradeMessageActivity a, int tab, String text) {
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(tab);
        View root = a.getWindow().getDecorView();
        waitFor(text, () -> { layout(root); return textView(root, text) != null; });
        return root;
    }

    @Test
    public void logisticsNewsOpensTheOrderAndIsMarkedRead() {
        TradeMessageActivity a = open();
        View root = show(a, 0, "您的包裹已发出");
        waitFor("badges", () -> "2".equals(badge(a, 0)));
        assertEquals("1", badge(a, 1));
        // The message is taken before the tap so its orderNo can be matched against the started
        // intent and its isRead flag checked afterwards.
        JSONObject news = server.messages(PHONE, "logistics").get(0);
        tapText(root, "您的包裹已发出");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(news.getString("orderNo"), next.getStringExtra("order_no"));
        // Two messages were unread on this tab, so reading one leaves the badge at 1 rather than
        // hiding it.
        waitFor("read", () -> "1".equals(badge(a, 0)));
        assertTrue(news.getBooleanValue("isRead"));
    }

    @Test
    public void readingReturnNewsAndViewingCompensationClearTheirBadges() {
        TradeMessageActivity a = open();
        waitFor("badges", () -> "1".equals(badge(a, 1)) && "1".equals(badge(a, 2)));
        tapText(show(a, 1, "退货审核通过"), "退货审核通过");
        // Unlike the logistics tap, the return detail is not checked straight after the tap; the
        // test waits until it has started before following it.
        waitFor("return detail", () -> startedNext(a, RejectDetailActivity.class));
        View detail = follow(a, RejectDetailActivity.class).getWindow().getDecorView();
        waitFor("R1001", () -> textView(detail, "状态：审核通过，请寄回商品") != null);
        waitFor("return read", () -> "".equals(badge(a, 1)));
        assertTrue(server.messages(PHONE, "return").get(0).getBooleanValue("isRead"));
        show(a, 2, "延迟发货补偿");
        waitFor("compensation seen", () -> "".equals(badge(a, 2)));
    }

    @Test
    public void compensationTabLoadsAgainWhenThePagerRebuildsItsView() {
        // With tab 0 current, tab 2 is two pages away, beyond ViewPager's default one-page
        // offscreen limit, so its view may be torn down. The final show() then times out unless
        // the rebuilt page loads its list again.
        TradeMessageActivity a = open();
        show(a, 2, "延迟发货补偿");
        show(a, 0, "您的包裹已发出");
        show(a, 2, "延迟发货补偿");
    }
}
