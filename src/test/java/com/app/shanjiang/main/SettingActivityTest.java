/*
 * Tests the settings screen opened from the me tab; open waits until start data fills the phone
 * row. The tests check the rows a guest sees, the contact panel with its dial and mail intents,
 * feedback, cache clearing and the about page. They also check that service rows do nothing before
 * start data arrives, and that logout clears both login flags and sends one logout analytics
 * event.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.user.common.UserInfoCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends ShopTestBase {

    static SettingActivity open(HomeActivity home) {
        SettingActivity s = follow(home, SettingActivity.class);
        // The phone row is filled from start data, and until then the service rows start nothing.
        waitFor("start data", () -> ((TextView) s.findViewById(R.id.tv_phone)).length() > 0);
        return s;
    }

    @Test
    public void settingsDialServiceClearCacheAndShowAbout() {
        SettingActivity s = open(tapMe(R.id.me_setting));
        // Without a login, the logout and change-password rows are hidden.
        assertEquals(View.GONE, s.findViewById(R.id.layout_logout).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.cell_changepwd).getVisibility());
        assertEquals("商家入驻：join@shop.example", ((TextView) s.findViewById(R.id.settled_mail)).getText().toString());
        // The contact row shows a panel; cancel hides it as INVISIBLE rather than GONE.
        s.findViewById(R.id.cell_conn).performClick();
        assertEquals(View.VISIBLE, s.findViewById(R.id.layout_contact).getVisibility());
        s.findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        s.findViewById(R.id.tv_mail).performClick();
        assertEquals("mailto:service@shop.example", shadowOf(s).getNextStartedActivity().getDataString());
        s.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.INVISIBLE, s.findViewById(R.id.layout_contact).getVisibility());
        s.findViewById(R.id.cell_appsuggest).performClick();
        follow(s, FeedbackActivity.class);
        s.findViewById(R.id.cell_cache).performClick();
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        s.findViewById(R.id.cell_aboutus).performClick();
        AboutusActivity about = follow(s, AboutusActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.text_title)).getText().toString());
        // webview is read as a field of the about activity.
        assertEquals("http://shop.example/h5/about", shadowOf(about.webview).getLastLoadedUrl());
    }

    @Test
    public void serviceRowsWaitForStartData() {
        // With the server stopped, start data never arrives, so every tap must start nothing and
        // show no toast.
        server.stop();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.tv_phone).performClick();
        s.findViewById(R.id.tv_mail).performClick();
        s.findViewById(R.id.settled_mail).performClick();
        s.findViewById(R.id.cell_aboutus).performClick();
        assertNull(shadowOf(s).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void logoutEndsTheSessionOnce() {
        login("13800000000", "123456");
        HomeActivity home = tapMe(R.id.me_setting);
        SettingActivity s = open(home);
        assertEquals(View.VISIBLE, s.findViewById(R.id.cell_changepwd).getVisibility());
        s.findViewById(R.id.layout_logout).performClick();
        // Logout finishes the screen and clears both MainApp.isLogin and the cached login.
        assertTrue(s.isFinishing());
        assertFalse(MainApp.getAppInstance().isLogin);
        assertFalse(UserInfoCache.getInstance().isLogin(s));
        waitFor("logout event", () -> logoutEvents() > 0);
        // After the first event arrives, waits one more second of wall time so that a duplicate
        // would have arrived before the count is checked.
        long settled = System.currentTimeMillis() + 1000;
        waitFor("a second event", () -> System.currentTimeMillis() > settled);
        assertEquals(1, logoutEvents());
        // Tapping favorites on home now leads to login, which shows the session ended.
        home.findViewById(R.id.me_favor).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Counts analytics posts whose path ends in device/receive and whose body has collect_type 6.
     */
    private long logoutEvents() {
        return server.analytics.stream().filter(r -> r.getString("path").endsWith("device/receive")
                && "6".equals(r.getJSONObject("body").getString("collect_type"))).count();
    }
}
