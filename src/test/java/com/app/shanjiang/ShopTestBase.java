package com.app.shanjiang;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the shop server's stand-in for each test and waits for the app's background calls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer();
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        // A home left showing keeps its 30 s refresh timer (real time) loading into later tests; stop it as leaving would.
        for (Activity a : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED)) {
            if (a instanceof android.support.v4.app.FragmentActivity) {
                for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    if (f instanceof com.app.shanjiang.main.SpecialListFragment) ((com.app.shanjiang.main.SpecialListFragment) f).stopTimer();
                }
            }
        }
        // The app's loopj client is static: its calls still running and its kept-alive connections would meet the next
        // test's server, and each loopj retry (SystemClock.sleep) moves that test's clock on, firing its delayed work early.
        java.lang.reflect.Field field = com.app.shanjiang.net.JsonRequest.class.getDeclaredField("client");
        field.setAccessible(true);
        com.loopj.android.http.AsyncHttpClient client = (com.loopj.android.http.AsyncHttpClient) field.get(null);
        if (client != null) {
            client.cancelAllRequests(true);
            client.getHttpClient().getConnectionManager().shutdown();
            field.set(null, null);
        }
        // The default EventBus is static too: the screens left open here (never destroyed, so never unregistered) would
        // each answer the next tests' events (a login sends one request per leftover home) and flood their server.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Traced taps are dropped within 500 ms (wall time) of the last one on the same view id: a new app starts afresh.
        java.lang.reflect.Field lastClick = com.galnovel.statistics.SingleClick.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        server.stop();
    }

    /** How many traced taps with this action code the analytics host has received. */
    protected long tracedTaps(String actionCode) {
        return server.analytics.stream().filter(r -> String.valueOf(r.getJSONObject("params").getString("event_code"))
                .contains("\"action_code\":\"" + actionCode + "\"")).count();
    }

    /** Runs the main looper until the condition holds (the HTTP calls answer on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            SystemClock.sleep(0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the posted work and the app's timers run for the given time. */
    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Logs a demo user in through the app's login screen. */
    public static void login(String phone, String password) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), com.app.shanjiang.main.LoginActivity.class).putExtra("type", 1);
        com.app.shanjiang.main.LoginActivity a = Robolectric.buildActivity(com.app.shanjiang.main.LoginActivity.class, in).setup().get();
        idleFor(100);
        android.view.View f = a.getSupportFragmentManager().findFragmentByTag("loginFragTag").getView();
        ((android.widget.EditText) f.findViewById(com.app.shanjiang.R.id.editText1)).setText(phone);
        ((android.widget.EditText) f.findViewById(com.app.shanjiang.R.id.editText2)).setText(password);
        f.findViewById(com.app.shanjiang.R.id.button1).performClick();
        waitFor("login", () -> com.app.shanjiang.main.MainApp.getAppInstance().isLogin);
    }

    /** Opens the home frame's Me tab and taps the given entry (its screen is the home's next started activity). */
    public static com.app.shanjiang.main.HomeActivity tapMe(int entryId) {
        com.app.shanjiang.main.HomeActivity home = Robolectric.buildActivity(com.app.shanjiang.main.HomeActivity.class).setup().get();
        home.selectTab(com.app.shanjiang.main.frame.MainActivity.TabType.ME);
        idleFor(300);
        home.getCurrentFragment().getView().findViewById(entryId).performClick();
        return home;
    }

    /** Lays a list out tall enough that all its rows are made. */
    public static void layout(android.view.View v) {
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 20000);
    }

    /** The first TextView under root whose text contains the given text, or null. */
    public static android.widget.TextView textView(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView t = textView(((android.view.ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The open dialog that shows the text, or null. */
    public static android.app.Dialog openDialog(String text) {
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && textView(d.getWindow().getDecorView(), text) != null).findFirst().orElse(null);
    }

    /** Whether the activity started last from the given one is of this type (without taking it off the list). */
    public static boolean startedNext(Activity from, Class<? extends Activity> type) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && type.getName().equals(next.getComponent().getClassName());
    }

    /** Taps the shown text as a user would: the nearest clickable view or list row that holds it. */
    public static void tapText(android.view.View root, String text) {
        android.view.View v = textView(root, text);
        if (v == null) fail("no \"" + text + "\" shown");
        while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View) {
            android.view.View parent = (android.view.View) v.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return;
            }
            v = parent;
        }
        v.performClick();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + next);
        }
        if (from.getPackageManager().resolveActivity(next, 0) == null) {
            fail(type.getSimpleName() + " is not declared in the manifest");
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
