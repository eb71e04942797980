/*
 * Tests for the splash activity: the runtime permission request, loading start data and opening
 * the home, the settings detour after a denial, and link intents. launch() resolves an intent
 * through the manifest the way the system would, and link() builds the browser-style intents.
 * answer() plays the user's reply to the permission dialog. Every test drains or peeks the
 * activities the splash records as started, so each assertion sees only what came from the step it
 * checks.
 */
package com.app.shanjiang.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.model.SchemeBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartupActivityTest extends ShopTestBase {
    /**
     * The permissions the splash asks for, in order; answer() requires the request to match this
     * array exactly.
     */
    private static final String[] PERMS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Starts the activity the system resolves the intent to (from the manifest's filters). */
    private static StartupActivity launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // resolveActivity picks the manifest entry whose filter matches the action, category or
        // link. Naming that class keeps the action, data and categories, so the splash still sees
        // a real launch or link.
        intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(StartupActivity.class, intent).setup().get();
    }

    private static Intent link(String uri) {
        // A browsable VIEW intent, as a browser sends for a tapped link.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    /** The user's answer to the system permission dialog. */
    private static void answer(StartupActivity startup, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(startup).getLastRequestedPermission();
        assertArrayEquals(PERMS, asked.requestedPermissions);
        shadowOf(startup).getNextStartedActivityForResult(); // the system's permission dialog
        // Clears what the permission request recorded, so later peeks see only activities the
        // splash itself starts.
        shadowOf(startup).getNextStartedActivity();
        int[] results = new int[PERMS.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // The results array alone does not change what permission checks report, so a grant is
            // also applied to the application.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        }
        // The callback is called directly with the request code that was recorded, as the system
        // would deliver it.
        startup.onRequestPermissionsResult(asked.requestCode, PERMS, results);
    }

    @Test
    public void launchAsksPermissionsLoadsStartDataAndOpensHome() {
        StartupActivity startup = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // No start data is loaded before the permissions are answered.
        assertNull(MainApp.getAppInstance().getStartData());
        answer(startup, true);
        waitFor("start data", () -> MainApp.getAppInstance().getStartData() != null);
        assertEquals("400-800-1234", MainApp.getAppInstance().getStartData().getCustomerPhone());
        waitFor("home", () -> shadowOf(startup).peekNextStartedActivity() != null);
        HomeActivity home = follow(startup, HomeActivity.class);
        assertNull(home.getIntent().getSerializableExtra("schemeData"));
        assertTrue(startup.isFinishing());
        assertTrue(home.getCurrentFragment() instanceof GoodsFragment);
    }

    @Test
    public void deniedPermissionsSendToSettingsAndGoOnOnceGranted() {
        StartupActivity startup = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        answer(startup, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the fixed ending of the message is checked.
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("需要的权限已被拒绝，请在设置中开启。"));
        // After 1.5 s with the dialog open nothing has started, so a denial does not go on to the
        // home by itself.
        idleFor(1500);
        assertNull(shadowOf(startup).peekNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(100);
        Intent settings = shadowOf(startup).getNextStartedActivity(); // started for its result
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The grant has to be in place before the settings result comes back, because the splash
        // checks again on that result and then goes on to the home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        shadowOf(startup).receiveResult(settings, 0, null);
        waitFor("home", () -> shadowOf(startup).peekNextStartedActivity() != null);
        follow(startup, HomeActivity.class);
    }

    @Test
    public void schemeLinksReachTheirPages() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting up front means no permission dialog holds up the links.
        shadowOf(app).grantPermissions(PERMS);
        // a cold start carries the link to HomeActivity, which opens the page
        StartupActivity startup = launch(link("shop://web/active?url=http%3A%2F%2Fshop.example%2Fh5%2Fsale"));
        waitFor("home", () -> shadowOf(startup).peekNextStartedActivity() != null);
        HomeActivity home = follow(startup, HomeActivity.class);
        SchemeBean bean = (SchemeBean) home.getIntent().getSerializableExtra("schemeData");
        assertEquals("http://shop.example/h5/sale", bean.getUrl());
        PromotionDetailActivity page = follow(home, PromotionDetailActivity.class);
        assertEquals("http://shop.example/h5/sale", page.getIntent().getStringExtra("PromotionDetailActivity_activeUrl"));
        // with the app already running, the splash only forwards the link and closes
        StartupActivity again = launch(link("shop://detail/goods?id=101&ad_source=sms").addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(again.isFinishing());
        GoodsDetailActivity goods = follow(again, GoodsDetailActivity.class);
        assertEquals("sms", goods.getIntent().getStringExtra("adSource"));
        // The detail screen has loaded goods 101 once its name shows.
        waitFor("goods", () -> "碎花雪纺连衣裙".equals(((TextView) goods.findViewById(R.id.goods_name_tv)).getText().toString()));
        StartupActivity special = launch(link("shop://item/special?id=2").addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertEquals("外部网页", follow(special, SpecialGoodsActivity.class).getIntent().getStringExtra("fromType"));
        StartupActivity classify = launch(link("shop://classify/classify?id=11").addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertEquals("11", follow(classify, ClassifyActivity.class).getIntent().getStringExtra("ClassifyActivity_cartId"));
        // a link the app does not know opens nothing
        StartupActivity unknown = launch(link("shop://detail/other?id=1").addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        // An unknown path under a known host starts nothing.
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }
}
