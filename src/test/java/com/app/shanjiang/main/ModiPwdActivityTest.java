/*
 * Tests the change-password screen reached from settings after login. open logs in and walks the
 * Me tab, then settings, then the change-password cell. submit fills the column's first three
 * children with the old, new and repeated password and taps the confirm text. Local rules are
 * checked before any request, and the server's stored password shows whether a change took place.
 */
package com.app.shanjiang.main;

import android.widget.EditText;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class ModiPwdActivityTest extends ShopTestBase {

    static ModiPwdActivity open() {
        login("13800000000", "123456");
        SettingActivity s = follow(tapMe(R.id.me_setting), SettingActivity.class);
        s.findViewById(R.id.cell_changepwd).performClick();
        return follow(s, ModiPwdActivity.class);
    }

    static void submit(ModiPwdActivity a, String old, String pwd, String again) {
        String[] texts = {old, pwd, again};
        // The column's first three children must be EditTexts in the order old, new, repeat;
        // otherwise the cast fails or the fields are filled wrongly.
        for (int i = 0; i < 3; i++) {
            ((EditText) a.column.getChildAt(i)).setText(texts[i]);
        }
        tapText(a.column, "确定");
    }

    @Test
    public void settingsChangesThePassword() {
        ModiPwdActivity a = open();
        submit(a, "123456", "654321", "654321");
        waitFor("changed", a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", server.user("13800000000").getString("password"));
    }

    @Test
    public void passwordRulesAndWrongOldPassword() {
        ModiPwdActivity a = open();
        submit(a, "", "654321", "654321");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Five characters break the length rule; six is the shortest password accepted.
        submit(a, "123456", "65432", "65432");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        submit(a, "123456", "654321", "654320");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Well-formed input with a wrong old password passes every local check. The server refuses
        // it and the stored password stays 123456.
        submit(a, "111111", "654321", "654321");
        waitFor("refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("123456", server.user("13800000000").getString("password"));
    }
}
