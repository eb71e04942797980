/*
 * Tests phone login, its input checks, and the third-party login buttons of LoginActivity. open
 * builds the screen directly with a type extra, form reaches the login fragment by its tag, and
 * type fills one of its EditTexts. wechatSignedIn puts an account into Platform.DEVICE_ACCOUNTS, a
 * static map shared by every test in the run. signOutPlatforms clears that map after each test, so
 * one test's signed-in account never carries over into the next.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.user.activity.BindingUserActivity;
import com.app.shanjiang.user.common.UserInfoCache;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ShopTestBase {

    public static LoginActivity open(int type) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", type);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, in).setup().get();
        // Lets posted work run briefly so the login fragment exists before callers look it up
        // through form.
        idleFor(100);
        return a;
    }

    public static View form(LoginActivity a) {
        return a.getSupportFragmentManager().findFragmentByTag("loginFragTag").getView();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The WeChat app on this device is signed in as the given account (the ShareSDK stand-in answers with it). */
    public static void wechatSignedIn(String openId, String nick) {
        // The unionid is derived from the open id, so "wx-openid-1" yields "u-wx-openid-1".
        HashMap<String, Object> user = new HashMap<>();
        user.put("userId", openId);
        user.put("userName", nick);
        user.put("headimgurl", "http://shop.example/img/wx.png");
        user.put("unionid", "u-" + openId);
        Platform.DEVICE_ACCOUNTS.put(Wechat.NAME, user);
    }

    @After
    public void signOutPlatforms() {
        Platform.DEVICE_ACCOUNTS.clear();
    }

    @Test
    public void meTabLogsInWithPhoneAndPassword() {
        HomeActivity home = tapMe(R.id.me_user_name);
        LoginActivity login = follow(home, LoginActivity.class);
        View f = form(login);
        type(f, R.id.editText1, "13800000000");
        type(f, R.id.editText2, "123456");
        f.findViewById(R.id.button1).performClick();
        // The login request is asynchronous, so the test waits until the activity finishes itself
        // before reading its result.
        waitFor("login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("1", MainApp.getAppInstance().getUser_id());
        // The cached token is 32 characters long, while the value saved under "token" in the USER
        // preferences differs from it. So the string written to preferences is not the plain
        // token.
        String token = UserInfoCache.getInstance().getToken(login);
        String stored = login.getSharedPreferences(UserInfoCache.USER, 0).getString("token", "");
        assertEquals(32, token.length());
        assertNotEquals(token, stored);
        // HomeActivity learns of the login only through the activity result, so the result is fed
        // in before the Me tab's name text is checked.
        shadowOf(home).receiveResult(login.getIntent(), Activity.RESULT_OK, new Intent());
        assertEquals("13800000000", ((TextView) home.findViewById(R.id.me_user_name)).getText().toString());
    }

    @Test
    public void loginChecksInputAndShowsServerRefusal() {
        LoginActivity login = open(1);
        View f = form(login);
        // With the phone field empty, the phone check fires first even though a password is
        // present.
        type(f, R.id.editText2, "123456");
        f.findViewById(R.id.button1).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(f, R.id.editText1, "13800000000");
        // A single space counts as an empty password, as the second toast shows.
        type(f, R.id.editText2, " ");
        f.findViewById(R.id.button1).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(f, R.id.editText2, "654321");
        f.findViewById(R.id.button1).performClick();
        // A wrong password passes the local checks, and the server's refusal arrives as a toast.
        // The screen stays open and the app stays logged out.
        waitFor("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(MainApp.getAppInstance().isLogin);
    }

    @Test
    public void wechatLoginOfNewAccountAsksToBindPhone() {
        // The account is signed in before the login screen opens. The server answers for it with
        // user 3 and isBinding false, so the app opens BindingUserActivity with that response
        // under "other_login". It also finishes the login screen and records the login type.
        wechatSignedIn("wx-openid-1", "微信小王");
        LoginActivity login = follow(tapMe(R.id.me_user_name), LoginActivity.class);
        form(login).findViewById(R.id.weixin_login).performClick();
        waitFor("binding screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        BindingUserActivity bind = follow(login, BindingUserActivity.class);
        LoginResponce data = (LoginResponce) bind.getIntent().getSerializableExtra("other_login");
        assertEquals("3", data.getUserId());
        assertFalse(data.isBinding());
        assertTrue(login.isFinishing());
        assertEquals("微信", UserInfoCache.getInstance().getUserLoginType(login));
    }

    @Test
    public void qqLoginWithoutQqAppShowsHint() {
        // No QQ client is present on the test device, so the QQ button only shows the install hint
        // and the screen stays open.
        LoginActivity login = open(1);
        form(login).findViewById(R.id.qq_login).performClick();
        idleFor(100);
        assertEquals("您还没有安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
