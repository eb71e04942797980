/*
 * Runs the cash-back withdraw page under Robolectric against the test base's `server`, reaching it
 * either from the help button of a shipped order or by paying an unpaid order from the to-pay
 * list. PaidAlipay shadows PayTask for the whole class, so every Alipay pay call answers with
 * status 9000 and the app takes its paid path without any Alipay app. The pay helper needs a
 * logged-in user first, because it opens the to-pay list. It returns only once the withdraw page
 * shows its deposit dialog, so a test can tap that dialog straight away.
 */
package com.app.shanjiang.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.HomeActivity;
import com.app.shanjiang.main.OrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static com.app.shanjiang.main.OrderActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Alipay app answers "paid" here: only a test may do so. */
@Config(shadows = WithdrawDepositActivityTest.PaidAlipay.class)
public class WithdrawDepositActivityTest extends ShopTestBase {

    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        protected String pay(String orderInfo, boolean showLoading) {
            // The app parses this key={value} string; with status 9000 the order list closes,
            // which is what pay() waits for.
            return "resultStatus={9000};memo={};result={}";
        }
    }

    static String text(WithdrawDepositActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The open dialog that shows the text. */
    static Dialog dialog(String text) {
        // Lets queued looper work run first, so a dialog opened after a network answer is up
        // before openDialog looks; openDialog can still return null, which pay() polls on.
        idleFor(100);
        return openDialog(text);
    }

    /** Taps the text in the open dialog that shows it. */
    static Dialog tap(String text) {
        Dialog d = dialog(text);
        // Searches from the dialog's own decor view, so the text is matched inside the dialog's
        // window and not on the page behind it.
        tapText(d.getWindow().getDecorView(), text);
        return d;
    }

    /** Pays an unpaid order from the to-pay list; the server records the payment as the pay notice would. */
    WithdrawDepositActivity pay() {
        // The tests use o as the server's own record of the order: the puts below change what the
        // server reports for it.
        JSONObject o = unpaid(order(server, 1));
        OrderActivity orders = openOrders(R.id.me_order_waitpay);
        row(list(orders), o.getString("orderNo")).findViewById(R.id.pay_btn).performClick();
        // With the shadowed Alipay answering paid, the order list finishes itself; later steps
        // would race the pay handling without this wait.
        waitFor("paid", orders::isFinishing);
        o.put("payState", 1);
        o.put("state", 1);
        WithdrawDepositActivity a = follow(orders, WithdrawDepositActivity.class);
        // The offer comes up in a dialog after the page loads, so the helper polls until its
        // deposit button text is on screen.
        waitFor("pay result", () -> dialog("存入我的账户") != null);
        return a;
    }

    @Test
    public void helpOfAnOrderShowsItsWithdrawProgressSharesAndAsksBeforeLeaving() {
        login(U1, "123456");
        JSONObject shipped = order(server, 2);
        OrderActivity orders = openOrders(R.id.me_order_all);
        row(list(orders), shipped.getString("orderNo")).findViewById(R.id.help_layout).performClick();
        WithdrawDepositActivity a = follow(orders, WithdrawDepositActivity.class);
        View root = a.getWindow().getDecorView();
        waitFor("detail", () -> {
            layout(root);
            return textView(root, "阿杰") != null;
        });
        assertEquals("可提现 ¥10.00", text(a, R.id.withdraw_deposit_detail_money));
        assertEquals("已提现¥3.50 了解更多", text(a, R.id.withdraw_deposit_message_tv));
        a.findViewById(R.id.share_friend_withdraw_deposit_detail_btn).performClick();
        a.findViewById(R.id.share_friend_withdraw_deposit_detail_btn).performClick(); // a fast second tap is dropped
        // The first started intent wraps the real share intent in EXTRA_INTENT, as a chooser does,
        // so the text is read from the inner intent.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("boostHelp?order_no=" + shipped.getString("orderNo")));
        // Null here shows the fast second tap started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Back does not finish at once; the page asks first, and only tapping the give-up button
        // in that dialog finishes it.
        a.onBackPressed();
        tap("暂时放弃");
        assertTrue(a.isFinishing());
    }

    @Test
    public void paidOrderOffersTheCashBackWhichIsSavedToTheAccount() {
        login(U1, "123456");
        WithdrawDepositActivity a = pay();
        double amount = order(server, 1).getDoubleValue("amount");
        tap("存入我的账户");
        waitFor("saved", () -> "红包已存入您的账户".equals(text(a, R.id.withdraw_deposit_title_tv)));
        // Expected cash back is 5% of the order amount with a floor of 1: an amount of 12.00 gives
        // 0.60, so ¥1.00 is shown; 40.00 gives ¥2.00.
        assertEquals(String.format("本次可提现 ¥%.2f", Math.max(1, amount * 0.05)), text(a, R.id.withdraw_deposit_money_tv));
        assertEquals("分享给好友，助力后即可提现", text(a, R.id.share_friend_withdraw_deposit_btn));
        assertTrue(text(a, R.id.withdraw_deposit_know_more).endsWith("了解更多"));
    }

    @Test
    public void closingTheCashBackAsksFirstThenGoesHome() {
        login(U1, "123456");
        WithdrawDepositActivity a = pay();
        // The close mark opens a confirm dialog; tap returns that dialog, which also holds the
        // question checked on the next line.
        tap("✕");
        assertNotNull(textView(tap("忍痛放弃").getWindow().getDecorView(), "确定放弃提现吗？"));
        assertTrue(a.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
