/*
 * Robolectric tests of the two-step password reset. GetbackPwdActivity takes a phone number and,
 * for a registered one, starts ForgetPwdActivity and finishes. The second screen takes the SMS
 * code and the new password twice. reset fills those three fields and presses submit. The tests
 * check the code issued by the fake server, the stored password and each rejection toast.
 */
package com.app.shanjiang.main;

import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.app.shanjiang.main.LoginActivityTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GetbackPwdActivityTest extends ShopTestBase {

    static void reset(ForgetPwdActivity a, String code, String pwd, String again) {
        View root = a.getWindow().getDecorView();
        type(root, R.id.editText2, code);
        type(root, R.id.editText3, pwd);
        type(root, R.id.editText4, again);
        a.findViewById(R.id.button1).performClick();
    }

    @Test
    public void forgotLinkResetsPasswordWithSmsCode() {
        LoginActivity login = follow(tapMe(R.id.me_user_name), LoginActivity.class);
        // textView2 on the login form is the forgot-password link.
        LoginActivityTest.form(login).findViewById(R.id.textView2).performClick();
        GetbackPwdActivity step1 = follow(login, GetbackPwdActivity.class);
        type(step1.getWindow().getDecorView(), R.id.editText1, "13900000000");
        step1.findViewById(R.id.button1).performClick();
        // The phone lookup is asynchronous, so the next screen is awaited rather than read at
        // once.
        waitFor("reset screen", () -> shadowOf(step1).peekNextStartedActivity() != null);
        ForgetPwdActivity step2 = follow(step1, ForgetPwdActivity.class);
        assertTrue(step1.isFinishing());
        // The code is read from the fake server, keyed by a type value and the phone, once it has
        // been issued.
        waitFor("sms", () -> server.smsCode("2", "13900000000") != null);
        reset(step2, server.smsCode("2", "13900000000"), "newpw1", "newpw1");
        waitFor("reset", step2::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpw1", server.user("13900000000").getString("password"));
    }

    @Test
    public void resetChecksPhoneAndPasswords() {
        GetbackPwdActivity step1 = Robolectric.buildActivity(GetbackPwdActivity.class).setup().get();
        // A seven-digit number fails the format check locally, before any request.
        type(step1.getWindow().getDecorView(), R.id.editText1, "1390000");
        step1.findViewById(R.id.button1).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(step1.getWindow().getDecorView(), R.id.editText1, "13600000000");
        step1.findViewById(R.id.button1).performClick();
        // A well-formed but unregistered number is refused by the server, so its toast is awaited.
        waitFor("unknown phone", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        // Step two is built directly with the phone extra, so its checks can be tried without
        // going through step one.
        ForgetPwdActivity step2 = Robolectric.buildActivity(ForgetPwdActivity.class,
                new android.content.Intent().putExtra("phone", "13900000000")).setup().get();
        // abc is too short for the 6-16 rule.
        reset(step2, "123456", "abc", "abc");
        assertEquals("密码需为6-16位字母或数字", ShadowToast.getTextOfLatestToast());
        reset(step2, "123456", "qwerty", "qwertz");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        reset(step2, "123456", "qwerty", "qwerty");
        // Matching passwords pass the local checks, so code 123456 reaches the server and is
        // refused there.
        waitFor("wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The stored password keeps its seeded value after the wrong code.
        assertEquals("abcdef", server.user("13900000000").getString("password"));
    }
}
