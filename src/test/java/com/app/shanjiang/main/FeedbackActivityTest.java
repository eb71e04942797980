/*
 * Robolectric tests of the feedback form. They cover the Me-tab path with a problem order picked
 * in ProblemOrderActivity, the client-side checks shown as toasts, the 500-character cap, the
 * leave confirmation, and that reserved characters reach the fake server unchanged. submit fills
 * the content, QQ and phone fields through LoginActivityTest.type, presses the action button and
 * returns the latest toast. A rejected submission can therefore be compared with one assertion.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.user.activity.ProblemOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.app.shanjiang.main.LoginActivityTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackActivityTest extends ShopTestBase {

    static String submit(FeedbackActivity a, String content, String qq, String phone) {
        View root = a.getWindow().getDecorView();
        type(root, R.id.edt_text, content);
        type(root, R.id.contact_QQ, qq);
        type(root, R.id.contact_phone, phone);
        // The toast is read right after the click, so it only reflects checks that finish during
        // the click. A successful send is awaited separately through isFinishing.
        a.findViewById(R.id.text_action).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void meTabSendsFeedbackAboutAnOrder() {
        login("13800000000", "123456");
        FeedbackActivity a = follow(tapMe(R.id.me_feedback), FeedbackActivity.class);
        // The type picked here is what the server later records as opinion_type 1.
        tapText(a.findViewById(R.id.suggest_type_gv), "物流问题");
        a.findViewById(R.id.rel_select_order).performClick();
        ProblemOrderActivity pick = follow(a, ProblemOrderActivity.class);
        JSONObject order = server.orders("13800000000").get(0);
        View list = pick.findViewById(R.id.order_refresh_layout);
        // Orders come from the fake server, so the picker's list is polled until the first order's
        // number appears.
        waitFor("orders", () -> textView(list, order.getString("orderNo")) != null);
        layout(list);
        tapText(list, order.getString("orderNo"));
        pick.findViewById(R.id.text_action).performClick();
        assertTrue(pick.isFinishing());
        // The picker's result is handed back to the form by hand, using the Intent it set together
        // with RESULT_OK.
        shadowOf(a).receiveResult(pick.getIntent(), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        submit(a, "快递太慢了", "12345", "13800000000");
        waitFor("sent", a::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JSONObject sent = server.feedback().get(0);
        assertEquals("1", sent.getString("opinion_type"));
        assertEquals("快递太慢了", sent.getString("msg_content"));
        // The form sends the chosen order's id, not the order number shown in the list.
        assertEquals(order.getString("orderId"), sent.getString("orderIds"));
        // The logged-in account is sent as user id 1.
        assertEquals("1", sent.getString("user_id"));
    }

    @Test
    public void orderPickerStopsLoadingWhenTheOrdersCannotBeFetched() {
        // With the server stopped, the order request fails, and the picker must still hide its
        // loading view.
        server.stop();
        ProblemOrderActivity pick = Robolectric.buildActivity(ProblemOrderActivity.class).setup().get();
        waitFor("loading ended", () -> pick.findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    @Test
    public void feedbackChecksTypeContentContactsAndOrder() {
        // No login here: every case below stops at a local check, so nothing may reach the server.
        FeedbackActivity a = follow(tapMe(R.id.me_feedback), FeedbackActivity.class);
        layout(a.findViewById(R.id.suggest_type_gv));
        // The checks run in a fixed order: type, then empty content, then a two-character minimum,
        // then the contact fields. Each call changes only what the previous one was rejected for.
        assertEquals("请选择反馈类型", submit(a, "很好用", "", ""));
        tapText(a.findViewById(R.id.suggest_type_gv), "功能建议");
        assertEquals("请填写反馈信息", submit(a, "", "", ""));
        assertEquals("输入字数不低于2位", submit(a, "好", "", ""));
        // A four-digit QQ and this eleven-digit phone number are both refused with one shared
        // message.
        assertEquals("请填写正确的联系方式", submit(a, "很好用", "1234", ""));
        assertEquals("请填写正确的联系方式", submit(a, "很好用", "", "12345678901"));
        // With 售后服务 chosen and no order picked, the form stops at the order check.
        tapText(a.findViewById(R.id.suggest_type_gv), "售后服务");
        assertEquals("请选择问题订单", submit(a, "很好用", "", ""));
        // Typing 600 characters leaves 500 in the field and shows the cap toast, so 100 are
        // dropped.
        type(a.getWindow().getDecorView(), R.id.edt_text, new String(new char[600]).replace('\0', '好'));
        assertEquals(500, ((EditText) a.findViewById(R.id.edt_text)).length());
        assertEquals("反馈内容最多500个字", ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedback().isEmpty());
        // Back asks for confirmation: cancel keeps the screen open, sure finishes it.
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackWithReservedCharactersIsSentWhole() {
        login("13800000000", "123456");
        FeedbackActivity a = follow(tapMe(R.id.me_feedback), FeedbackActivity.class);
        layout(a.findViewById(R.id.suggest_type_gv));
        tapText(a.findViewById(R.id.suggest_type_gv), "功能建议");
        // The text holds %, & and #, which have special meaning in URL-encoded bodies. The
        // server's stored copy must equal the typed string exactly.
        submit(a, "满100%减50 & 包邮#太少", "", "");
        waitFor("sent", a::isFinishing);
        assertEquals("满100%减50 & 包邮#太少", server.feedback().get(0).getString("msg_content"));
    }
}
