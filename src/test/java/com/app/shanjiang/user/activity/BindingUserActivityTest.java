/*
 * Follows a WeChat sign-in that lands on the binding screen and the checks that screen makes
 * before binding. bindingScreen sets up a signed-in WeChat account on the platform and taps WeChat
 * login, which finishes the login screen and starts the binding screen. Binding a phone with the
 * server's SMS code logs the app in as that phone's user, and a later WeChat login then ends with
 * RESULT_OK and no binding screen. Platform.DEVICE_ACCOUNTS is static, so it is cleared after each
 * test to stop one test's account reaching the next.
 */
package com.app.shanjiang.user.activity;

import android.app.Activity;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.LoginActivityTest;
import com.app.shanjiang.main.MainApp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;

import static com.app.shanjiang.main.LoginActivityTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BindingUserActivityTest extends ShopTestBase {

    static LoginActivity wechatLogin() {
        LoginActivity login = LoginActivityTest.open(1);
        LoginActivityTest.form(login).findViewById(R.id.weixin_login).performClick();
        // The login screen finishes once the WeChat sign-in has been handled.
        waitFor("wechat login", () -> login.isFinishing());
        return login;
    }

    static BindingUserActivity bindingScreen() {
        LoginActivityTest.wechatSignedIn("wx-openid-2", "微信小李");
        return follow(wechatLogin(), BindingUserActivity.class);
    }

    @After
    public void signOutPlatforms() {
        Platform.DEVICE_ACCOUNTS.clear();
    }

    @Test
    public void wechatUserBindsPhoneThenLogsStraightIn() {
        BindingUserActivity bind = bindingScreen();
        View root = bind.getWindow().getDecorView();
        type(root, R.id.edit_phone, "13700000003");
        bind.findViewById(R.id.get_code_tv).performClick();
        waitFor("code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is the one the server issued for this phone.
        type(root, R.id.verifi_code, server.smsCode("3", "13700000003"));
        bind.findViewById(R.id.binding_btn).performClick();
        waitFor("bound", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // After binding, the app's user id is the server user for the bound phone.
        assertEquals(MainApp.getAppInstance().getUser_id(), server.user("13700000003").getString("userId"));

        LoginActivity again = wechatLogin();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // A bound account is logged straight in: the result is OK and nothing else is started.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void bindChecksPhoneCodeAndReferrer() {
        BindingUserActivity bind = bindingScreen();
        View root = bind.getWindow().getDecorView();
        bind.findViewById(R.id.get_code_tv).performClick();
        // Phone checks come first, in this order: empty, bad format, then already registered,
        // which needs a server answer and so is waited for.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(root, R.id.edit_phone, "12700000003");
        bind.findViewById(R.id.get_code_tv).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(root, R.id.edit_phone, "13800000000");
        bind.findViewById(R.id.get_code_tv).performClick();
        waitFor("taken", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        bind.findViewById(R.id.binding_btn).performClick();
        // Binding checks the code before the referrer; a short referrer number gets its own
        // message, and the screen never finishes.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(root, R.id.recommend_phone_ev, "139");
        bind.findViewById(R.id.binding_btn).performClick();
        assertEquals("请输入推荐人手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
    }
}
