/*
 * Tests the member center page, opened from the Me tab after login, where the member types load
 * from the server before anything can be bought. buy() taps submit, waits until the pay popup
 * shows the chosen price and its pay ways, then taps buy. In these tests Alipay answers unpaid and
 * WeChat is not installed, so each purchase leaves an unpaid member order on the server and the
 * user's member type unchanged. The server's user record is edited before open() so the page reads
 * the changed member type or expiry.
 */
package com.app.shanjiang.user.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.*;

public class MemberCenterActivityTest extends ShopTestBase {
    static final String PHONE = "13800000000";

    static String text(MemberCenterActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static MemberCenterActivity open() {
        login(PHONE, "123456");
        MemberCenterActivity a = follow(tapMe(R.id.me_member), MemberCenterActivity.class);
        // Polls until the member types from the server are on screen.
        waitFor("member center", () -> textView(a.findViewById(R.id.member_type_layout), "SVIP1年") != null);
        return a;
    }

    /** Opens the pay popup for the chosen entry and taps buy with the chosen pay way. */
    static void buy(MemberCenterActivity a, String price) {
        a.findViewById(R.id.submit_btn).performClick();
        // The pay ways come in their own answer (Other/payment); buy pays with the first one.
        waitFor("pay popup", () -> text(a, R.id.member_renew_tv).contains(price)
                && textView(a.findViewById(R.id.payment_pup_layout), "支付宝") != null);
        a.findViewById(R.id.buy_btn).performClick();
    }

    @Test
    public void meTabShowsTheVipCardToRenew() {
        MemberCenterActivity a = open();
        View root = a.getWindow().getDecorView();
        // The user already has a membership, so the button offers a renewal and the join prompt is
        // hidden.
        assertEquals("续费", text(a, R.id.submit_btn));
        assertTrue(textView(root, "小美").isShown());
        assertTrue(textView(root, "2099-12-31").isShown());
        assertFalse(textView(root, "开通会员，购物享专属折扣").isShown());
    }

    @Test
    public void alipayAndWeChatAnswerUnpaidAndTheMemberStaysVip() {
        MemberCenterActivity a = open();
        buy(a, "¥199.00");
        waitFor("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Switches the popup to WeChat and buys again; with no WeChat installed the toast says so.
        tapText(a.findViewById(R.id.payment_pup_layout), "微信支付");
        a.findViewById(R.id.buy_btn).performClick();
        waitFor("wechat answer", () -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Each attempt creates its own member order, both unpaid, and the member type stays 2.
        assertEquals(2, server.memberOrders(PHONE).size());
        assertTrue(server.memberOrders(PHONE).stream().allMatch(o -> o.getIntValue("payState") == 0));
        assertEquals(2, server.user(PHONE).getIntValue("memberType"));
    }

    @Test
    public void openTappedBeforeTheMemberTypesHaveLoadedDoesNothing() {
        // With the server stopped the types never load, so submit must not open the popup.
        server.stop();
        MemberCenterActivity a = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        a.findViewById(R.id.submit_btn).performClick();
        assertFalse(a.findViewById(R.id.member_renew_tv).isShown());
    }

    @Test
    public void svipCannotBuyVip() {
        // Member type 3 is this test's SVIP case.
        server.user(PHONE).put("memberType", 3);
        MemberCenterActivity a = open();
        tapText(a.findViewById(R.id.member_type_layout), "VIP1年");
        buy(a, "¥99.00");
        idleFor(500);
        // The buy button shows the background colour the test expects here, and no member order is
        // created.
        assertEquals(0xffe5e5e5, ((ColorDrawable) a.findViewById(R.id.buy_btn).getBackground()).getColor());
        assertTrue(server.memberOrders(PHONE).isEmpty());
    }

    @Test
    public void membershipEndingWithinAMonthIsOfferedARenewal() {
        // An expiry 10 days ahead (10 × 86,400,000 ms) is within a month, so opening the page
        // brings up a renewal offer.
        server.user(PHONE).put("memberExpire", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 10 * 86400000L)));
        open();
        waitFor("renewal offer", () -> openDialog("续费VIP2年  ¥178.00") != null);
        tapText(openDialog("续费VIP2年  ¥178.00").getWindow().getDecorView(), "续费VIP2年  ¥178.00");
        idleFor(300);
        // Tapping the offer opens a MemberPayDialog titled with the chosen two-year entry.
        waitFor("pay dialog", () -> openDialog("续费VIP2年") instanceof com.app.shanjiang.ui.MemberPayDialog);
        View pay = openDialog("续费VIP2年").getWindow().getDecorView();
        assertNotNull(textView(pay, "续费VIP2年"));
        pay.findViewById(R.id.buy_btn).performClick();
        waitFor("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The member order records year type "2" from that entry.
        assertEquals("2", server.memberOrders(PHONE).get(0).getString("yearType"));
    }
}
