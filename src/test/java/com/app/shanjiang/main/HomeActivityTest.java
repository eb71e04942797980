/*
 * Robolectric tests of HomeActivity's start-up behaviour: tab switching by click and by event,
 * routing of tapped push notifications by type, the version update prompt, the first-start
 * preference dialog and the notification prompt. home builds the activity with an optional Intent
 * and idles past the delayed start-data request. It then waits until MainApp holds a different
 * start-data object, so each test sees a finished start. dialogWith finds a showing dialog by a
 * view id it contains.
 */
package com.app.shanjiang.main;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.fashionshop.fragment.FashionShopFragment;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.mall.fragment.MallTemplateFragment;
import com.app.shanjiang.user.activity.TradeMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends ShopTestBase {

    private static HomeActivity home(Intent intent) {
        // The start data is compared by reference, so the wait ends when a new object is stored,
        // even if its content is unchanged.
        Object before = MainApp.getAppInstance().getStartData();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idleFor(1100); // the home tab asks for the start data 1 s after its header is built
        waitFor("start data", () -> MainApp.getAppInstance().getStartData() != before);
        return home;
    }

    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Returns the first showing dialog that holds the id, or null when none does.
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    @Test
    public void tabsSwitchByClickAndEvent() {
        HomeActivity home = home(null);
        assertTrue(home.getCurrentFragment() instanceof GoodsFragment);
        // Idling after each click gives the new tab's fragment time to attach before the current
        // fragment is checked.
        home.findViewById(R.id.main_tab_brand).performClick();
        idleFor(1500);
        assertTrue(home.getCurrentFragment() instanceof MallTemplateFragment);
        home.findViewById(R.id.main_tab_fashion).performClick();
        idleFor(1500);
        assertTrue(home.getCurrentFragment() instanceof FashionShopFragment);
        home.findViewById(R.id.main_tab_me).performClick();
        idleFor(500);
        assertTrue(home.getCurrentFragment() instanceof MeFragment);
        home.findViewById(R.id.me_order_all).performClick();
        // A guest tapping all orders is sent to the login screen for a result.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Event 65542 carrying TabType.HOME switches back to the home tab and marks its tab as
        // selected.
        EventPublish.sendEvent(new Event<>(65542, MainActivity.TabType.HOME));
        idleFor(500);
        assertTrue(home.getCurrentFragment() instanceof GoodsFragment);
        assertTrue(home.findViewById(R.id.main_tab_home).isSelected());
    }

    @Test
    public void openedPushOpensThePageOfItsType() {
        login("13800000000", "123456");
        String orderNo = server.orders("13800000000").get(0).getString("orderNo");
        // Each row holds the push extra JSON, the expected activity class, an extra key and its
        // value. A null class marks either the browser case (type 2) or the return case (type 6).
        Object[][] pushes = {
                {"{type:0,order_no:'" + orderNo + "'}", UserOrderDetailActivity.class, "order_no", orderNo},
                {"{type:1,activity_url:'http://shop.example/h5/sale'}", PromotionDetailActivity.class,
                        "PromotionDetailActivity_activeUrl", "http://shop.example/h5/sale"},
                {"{type:3,special_id:'1'}", SpecialGoodsActivity.class, "SpecialGoodsActivity_gsId", "1"},
                {"{type:4,goods_id:'101'}", GoodsDetailActivity.class, "GoodsDetailActivity_gsId", "101"},
                {"{type:5}", TradeMessageActivity.class, null, null},
                {"{type:2,activity_url:'http://shop.example/h5/x'}", null, null, null},
                {"{type:6,return_no:'T404'}", null, null, null}};
        Application app = RuntimeEnvironment.getApplication();
        for (Object[] push : pushes) {
            // the JPush SDK's broadcast for a tapped notification, caught by the app's receiver
            app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                    .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, (String) push[0]));
            idleFor(10);
            // The receiver starts an Intent from the application, and that Intent builds the
            // HomeActivity, which then starts the target page.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            idleFor(100);
            Intent page = shadowOf(home).getNextStartedActivity();
            if (push[1] != null) {
                // The push JSON is the assertion message, so a failing row names itself.
                assertEquals((String) push[0], ((Class<?>) push[1]).getName(), page.getComponent().getClassName());
                if (push[2] != null) assertEquals(push[3], page.getStringExtra((String) push[2]));
                // The target page is also built from the Intent, so a crash while starting with
                // those extras fails the test.
                Robolectric.buildActivity((Class<? extends android.app.Activity>) push[1], page).setup();
            } else if (push[0].toString().contains("type:2")) {
                // Type 2 opens the URL with a plain view action instead of an in-app page.
                assertEquals(Intent.ACTION_VIEW, page.getAction());
                assertEquals("http://shop.example/h5/x", page.getDataString());
            } else {
                // type 6 asks the server for the return first; an unknown one shows its message
                waitFor("return detail", () -> dialogWith(R.id.textView_msg) != null);
                // The unknown return number gets the not-found message in a dialog, after the
                // server has been asked.
                assertEquals("退货单不存在", ((TextView) dialogWith(R.id.textView_msg).findViewById(R.id.textView_msg)).getText().toString());
            }
        }
    }

    @Test
    public void newerVersionOffersUpdateByItsType() {
        JSONObject version = server.config().getJSONObject("version");
        // The server's version entry is overwritten with version 3.1.0, its title, two notes and
        // type 2.
        version.putAll(JSONObject.parseObject("{now:'3.1.0',title:'发现新版本3.1.0',remark:['更快','更稳'],type:2}"));
        HomeActivity home = home(null);
        waitFor("update dialog", () -> dialogWith(R.id.btn_update) != null);
        Dialog dialog = dialogWith(R.id.btn_update);
        assertEquals("发现新版本3.1.0", ((TextView) dialog.findViewById(R.id.txtversion)).getText().toString());
        // For type 2 the cancel button reads 退出. Update opens the download URL and leaves the
        // dialog up, while exit finishes the home.
        assertEquals("退出", ((TextView) dialog.findViewById(R.id.btn_cancel)).getText().toString());
        dialog.findViewById(R.id.btn_update).performClick();
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals("http://shop.example/h5/download", download.getDataString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(home.isFinishing());

        // type 1 is only kept for the settings badge; a muted version shows nothing
        version.put("type", 1);
        home(null);
        waitFor("version info", () -> MainApp.getAppInstance().getVersionInfo() != null && MainApp.getAppInstance().getVersionInfo().getType() == 1);
        assertEquals("3.1.0", MainApp.getAppInstance().getVersionInfo().getNow());
        assertNull(dialogWith(R.id.btn_update));
        version.put("type", 3);
        // With the saved preferences marking 3.1.0, type 3 also shows no dialog.
        home.getSharedPreferences("com.app.shanjiang.main.user", Context.MODE_PRIVATE).edit()
                .putInt("isAttetion", 1).putString("version", "3.1.0").commit();
        home(null);
        idleFor(500);
        waitFor("version info", () -> MainApp.getAppInstance().getVersionInfo() != null && MainApp.getAppInstance().getVersionInfo().getType() == 3);
        assertNull(dialogWith(R.id.btn_update));
        // With now set to 3.0.1, the start stores no version info, so the info cleared just below
        // stays null.
        version.put("now", "3.0.1");
        MainApp.getAppInstance().setVersionInfo(null);
        home(null);
        idleFor(500);
        assertNull(MainApp.getAppInstance().getVersionInfo());
    }

    @Test
    public void firstStartAsksPreferenceAndSavesIt() {
        HomeActivity home = home(null);
        // The preference dialog comes up some time after start, so the test idles before looking
        // for it.
        idleFor(1500);
        DialogFragment pref = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("userInfoDialog");
        View form = pref.getDialog().getWindow().getDecorView();
        textView(form, "女士").performClick();
        textView(form, "女装").performClick();
        // Picking 女士 and 女装 and then 保存 sends the preference, and the dialog is removed once it is
        // saved.
        textView(form, "保存").performClick();
        waitFor("saved", () -> home.getSupportFragmentManager().findFragmentByTag("userInfoDialog") == null);
        // the next start knows the preference; asking for it again shows what was saved
        HomeActivity again = home(null);
        idleFor(1500);
        // The next start data reports the preference as collected, and no dialog is offered.
        assertTrue(MainApp.getAppInstance().getStartData().isCollect());
        assertNull(again.getSupportFragmentManager().findFragmentByTag("userInfoDialog"));
        // Asking again reopens the dialog with the saved choices checked and the unchosen 男装
        // unchecked.
        again.loadUserPreference();
        waitFor("preference", () -> again.getSupportFragmentManager().findFragmentByTag("userInfoDialog") != null);
        View shown = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("userInfoDialog")).getDialog().getWindow().getDecorView();
        assertTrue(((CompoundButton) textView(shown, "女士")).isChecked());
        assertTrue(((CompoundButton) textView(shown, "女装")).isChecked());
        assertFalse(((CompoundButton) textView(shown, "男装")).isChecked());
    }

    @Test
    public void notificationPromptOncePerVersionWhenNotificationsAreOff() {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity on = home(null);
        // With notifications on, no prompt is shown.
        assertNull(on.getSupportFragmentManager().findFragmentByTag("pushDialog"));
        // Turning notifications off makes the next start show the prompt. Its button opens the
        // app's details settings.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        HomeActivity off = home(null);
        DialogFragment prompt = (DialogFragment) off.getSupportFragmentManager().findFragmentByTag("pushDialog");
        View content = prompt.getDialog().getWindow().getDecorView();
        assertNotNull(textView(content, "开启消息通知"));
        textView(content, "去开启").performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(off).getNextStartedActivity().getAction());
        // A later start shows no prompt again, so it is shown only once.
        HomeActivity later = home(null);
        assertNull(later.getSupportFragmentManager().findFragmentByTag("pushDialog"));
    }
}
