/*
 * Tests adding a referrer phone from the Me tab. submit() types the number and taps submit, and a
 * confirm dialog must then be accepted before the request goes out. The success test checks the
 * toast, RESULT_OK and the referrer stored on the server. The failure test walks the local checks
 * for empty and short numbers, then the server's refusal of an unknown phone.
 */
package com.app.shanjiang.user.activity;

import android.app.Activity;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.app.shanjiang.main.LoginActivityTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ReferrerActivityTest extends ShopTestBase {

    static void submit(ReferrerActivity a, String phone) {
        type(a.getWindow().getDecorView(), R.id.referrer_et, phone);
        a.findViewById(R.id.submit_btn).performClick();
    }

    @Test
    public void meTabAddsReferrerAfterConfirm() {
        login("13800000000", "123456");
        ReferrerActivity a = follow(tapMe(R.id.me_referrer), ReferrerActivity.class);
        submit(a, "13900000000");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor("referrer", a::isFinishing);
        assertEquals("推荐人填写成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13900000000", server.user("13800000000").getString("referrer"));
    }

    @Test
    public void referrerMustBeAKnownPhoneNumber() {
        login("13800000000", "123456");
        ReferrerActivity a = follow(tapMe(R.id.me_referrer), ReferrerActivity.class);
        // The two local checks toast at once, so their messages are asserted with no wait. Only
        // the well-formed but unknown number goes through the dialog and the server, hence the
        // waitFor below.
        submit(a, "");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        submit(a, "1390000");
        assertEquals("请输入推荐人手机号", ShadowToast.getTextOfLatestToast());
        submit(a, "13600000000");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor("refusal", () -> "推荐人不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
