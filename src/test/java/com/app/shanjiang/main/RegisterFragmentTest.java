/*
 * Covers registration through the login screen's register form. sendCode types a phone and taps
 * the code button, the test reads the SMS code back from the test server, and the register button
 * submits the form. The tests check the whole path from the me tab to a logged-in app, the phone,
 * referrer and code checks, and that a register reply handled after the screen is destroyed still
 * logs the user in.
 */
package com.app.shanjiang.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.app.shanjiang.main.LoginActivityTest.form;
import static com.app.shanjiang.main.LoginActivityTest.type;
import static org.junit.Assert.*;

public class RegisterFragmentTest extends ShopTestBase {

    /**
     * Returns the same form view so calls can chain; the server records a code only for a phone it
     * accepts.
     */
    static View sendCode(View f, String phone) {
        type(f, R.id.edit_hone, phone);
        f.findViewById(R.id.text_reset).performClick();
        return f;
    }

    @Test
    public void meTabRegistersWithSmsCodeAndLogsIn() {
        LoginActivity a = follow(tapMe(R.id.me_user_name), LoginActivity.class);
        // button2 switches the login screen to its register form, and the idle lets the switch
        // finish before form reads it.
        a.findViewById(R.id.button2).performClick();
        idleFor(100);
        View f = sendCode(form(a), "13700000001");
        waitFor("code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After a send, the code button counts down, so its text ends in the seconds suffix.
        assertTrue(((TextView) f.findViewById(R.id.text_reset)).getText().toString().endsWith("秒"));
        // smsCode with type 1 reads back the code the server sent for this phone.
        type(f, R.id.check_code, server.smsCode("1", "13700000001"));
        type(f, R.id.edit_password, "abc123");
        f.findViewById(R.id.button_reg).performClick();
        waitFor("register", a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server.user("13700000001").getString("userId"), MainApp.getAppInstance().getUser_id());
    }

    @Test
    public void registerChecksPhoneReferrerAndCode() {
        View f = form(LoginActivityTest.open(0));
        sendCode(f, "1370000");
        idleFor(500);
        // A seven-digit phone is refused before any request, so the server holds no code for it.
        assertNull(server.smsCode("1", "1370000"));
        sendCode(f, "13700000002");
        waitFor("code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(f, R.id.check_code, "000000");
        type(f, R.id.edit_password, "abc123");
        type(f, R.id.recommend_phone_et, "12345");
        f.findViewById(R.id.button_reg).performClick();
        // A referrer number that is too short is refused by toast, before any confirmation dialog
        // appears.
        assertEquals("请输入推荐人手机号", ShadowToast.getTextOfLatestToast());
        type(f, R.id.recommend_phone_et, "13900000000");
        f.findViewById(R.id.button_reg).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定添加 13900000000 为您的推荐人吗？", ((TextView) confirm.findViewById(R.id.txt_content)).getText().toString());
        confirm.findViewById(R.id.btn_sure).performClick();
        // A wrong code is refused by the server and no user is created, even though the referrer
        // was confirmed.
        waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.user("13700000002"));
        type(f, R.id.check_code, server.smsCode("1", "13700000002"));
        f.findViewById(R.id.button_reg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor("register", () -> server.user("13700000002") != null);
        // The retry with the right code stores the confirmed referrer on the new user.
        assertEquals("13900000000", server.user("13700000002").getString("referrer"));
    }

    @Test
    public void registerReplyAfterLeavingStillLogsIn() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 0);
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, in).setup();
        idleFor(100);
        View f = sendCode(form(c.get()), "13700000003");
        waitFor("code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(f, R.id.check_code, server.smsCode("1", "13700000003"));
        type(f, R.id.edit_password, "abc123");
        f.findViewById(R.id.button_reg).performClick();
        // the reply arrives while the screen is closed (not idling the main looper meanwhile)
        for (int i = 0; i < 500 && server.user("13700000003") == null; i++) Thread.sleep(20);
        Thread.sleep(500);
        // The activity is destroyed before its main-looper work runs; idling afterwards must still
        // log the new user in.
        c.pause().stop().destroy();
        idleFor(100);
        assertEquals(server.user("13700000003").getString("userId"), MainApp.getAppInstance().getUser_id());
    }
}
