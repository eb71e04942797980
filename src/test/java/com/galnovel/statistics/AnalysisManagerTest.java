/*
 * Runs the app's analytics through real screens against the test server and checks what reaches
 * the analytics endpoints. freshAnalytics() clears the static page state and the stored event
 * table before each test. received() filters the server's recorded analytics requests, and
 * pageStay() picks the first page-stay record for a page code. The tests cover page-stay uploads
 * across fragments and activities, session renewal after idling, the device-info upload on login
 * with a de-duplicated click, and stored events that wait in the database until an upload
 * succeeds.
 */
package com.galnovel.statistics;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.main.AboutusActivity;
import com.app.shanjiang.main.HomeActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.SettingActivity;
import com.galnovel.statistics.dao.CbdAnalysisDao;
import com.galnovel.statistics.upload.observer.ObserverListener;
import com.galnovel.statistics.upload.observer.ObserverManager;
import com.galnovel.statistics.upload.service.LoopPushMessageService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import shopserver.ShopServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AnalysisManagerTest extends ShopTestBase {
    /**
     * Local event store; it is emptied before each test, so the counts asserted below start from
     * zero.
     */
    private CbdAnalysisDao dao;

    @Before
    public void freshAnalytics() {
        // The test process outlives each app, and with it the analytics statics; a real start has none.
        AnalysisManager.setPageActionParams(null);
        AnalysisManager.setLastPageCode(null);
        dao = AnalysisManager.getDaoSession(MainApp.getAppInstance()).getCbdAnayslsDao();
        dao.deleteAll();
    }

    /** What the analytics hosts got, by the path's end or the pagestats action. */
    private List<JSONObject> received(String what) {
        // The filter matches either on the path's ending or on the params' "a" field. For example,
        // received("pageAction") finds records whose params name that action even when their path
        // ends otherwise.
        return server.analytics.stream().filter(r -> r.getString("path").endsWith(what)
                || what.equals(r.getJSONObject("params").getString("a"))).collect(Collectors.toList());
    }

    private JSONObject pageStay(String page) {
        return received("pageAction").stream().map(r -> r.getJSONObject("params"))
                .filter(p -> p.getString("c_page_code").contains(page)).findFirst().orElse(null);
    }

    @Test
    public void pageStaysOfFragmentsAndActivitiesAreUploaded() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home fragment's code must be the last page before the Me tab opens, so that the stay
        // uploaded on leaving it can be found by that code.
        waitFor("home page", () -> "{\"page\":\"00400000000\"}".equals(AnalysisManager.getLastPageCode()));
        home.findViewById(R.id.main_tab_me).performClick();
        waitFor("home stay", () -> pageStay("00400000000") != null);
        home.findViewById(R.id.me_setting).performClick();
        SettingActivity settings = follow(home, SettingActivity.class);
        // The settings data is waited for and the test then sleeps 300 ms, so the settings stay
        // asserted below lasts at least that long.
        waitFor("start data", () -> ((TextView) settings.findViewById(R.id.tv_phone)).length() > 0);
        Thread.sleep(300);
        settings.findViewById(R.id.cell_aboutus).performClick();
        AboutusActivity about = follow(settings, AboutusActivity.class);
        about.findViewById(R.id.btn_back).performClick();
        waitFor("about stay", () -> pageStay("03800000000") != null);
        waitFor("settings stay", () -> pageStay("03600000000") != null);
        JSONObject stay = pageStay("03600000000");
        assertTrue(stay.getLongValue("page_time") >= 300);
        assertEquals(AnalysisManager.getSessionId(), stay.getString("session_id"));
        // About's stay names settings as its previous page, following the order of navigation.
        assertEquals("{\"page\":\"03600000000\"}", pageStay("03800000000").getString("last_page_code"));
    }

    @Test
    public void sessionIsRenewedAfterIdling() {
        String first = AnalysisManager.getSessionId();
        ActivityController<AboutusActivity> about = Robolectric.buildActivity(AboutusActivity.class).setup();
        assertEquals(first, AnalysisManager.getSessionId());
        about.pause().stop();
        // Moving the last touch 31 seconds into the past makes the coming resume look like a
        // return after idling. Setup alone left the session unchanged, as asserted above.
        AnalysisManager.setTouchTime(System.currentTimeMillis() - 31_000);
        about.restart().start().resume();
        String renewed = AnalysisManager.getSessionId();
        assertNotEquals(first, renewed);
        // The renewed session id must also reach the server in a publicAction record.
        waitFor("session", () -> received("publicAction").stream()
                .anyMatch(r -> renewed.equals(r.getJSONObject("params").getString("session_id"))));
    }

    @Test
    public void loginSendsDeviceInfoAndATracedClickIsSentOnce() {
        login("13800000000", "123456");
        // The login upload is recognised by collect_type "3" together with the logged-in user's id
        // in its body.
        waitFor("device info", () -> received("device/receive").stream()
                .anyMatch(r -> "3".equals(r.getJSONObject("body").getString("collect_type"))
                        && MainApp.getAppInstance().getUser_id().equals(r.getJSONObject("body").getString("user_id"))));
        OrderItem item = new OrderItem();
        item.gsId = "102";
        item.specId = 1021;
        item.num = 1;
        // The item is put straight into the app's order list, so checkout opens with it without
        // browsing to a product.
        MainApp.getAppInstance().addOrderList(item, true);
        OrderNewActivity checkout = Robolectric.buildActivity(OrderNewActivity.class,
                new Intent(MainApp.getAppInstance(), OrderNewActivity.class).putExtra("fromPage", "购物车图标")).setup().get();
        // A bag summary starting with 共 shows that checkout has loaded before paying is tapped.
        waitFor("bag", () -> ((TextView) checkout.findViewById(R.id.txt_allnum)).getText().toString().startsWith("共"));
        checkout.findViewById(R.id.tv_now_pay).performClick();
        checkout.findViewById(R.id.tv_now_pay).performClick(); // a fast second tap is dropped
        Supplier<List<JSONObject>> taps = () -> received("eventAction").stream().map(r -> r.getJSONObject("params"))
                .filter(p -> p.getString("event_code").contains("\"027\"")).collect(Collectors.toList());
        waitFor("tap event", () -> !taps.get().isEmpty());
        // One more second is given so that a late duplicate event would arrive before the count is
        // checked.
        long settled = System.currentTimeMillis() + 1000;
        waitFor("a second event", () -> System.currentTimeMillis() > settled);
        assertEquals(1, taps.get().size());
        JSONObject click = taps.get().get(0);
        assertEquals("{\"page\":\"03200000000\",\"action_code\":\"027\",\"z_action_code\":\"000\"}", click.getString("event_code"));
        assertEquals("{\"page\":\"03200000000\"}", click.getString("last_page_code"));
        assertEquals(AnalysisManager.getSessionId(), click.getString("session_id"));
    }

    @Test
    public void storedEventsWaitForAWorkingUploadThenAreCleared() throws Exception {
        MainApp app = MainApp.getAppInstance();
        // Starting and then stopping AboutusActivity stores two events. The second is the
        // close-app record checked in the upload below.
        Robolectric.buildActivity(AboutusActivity.class).setup().pause().stop();
        assertEquals(2, dao.count());
        // The service is built from the intent the app itself queued, so it runs with the app's
        // own extras.
        ServiceController<LoopPushMessageService> service = Robolectric.buildService(LoopPushMessageService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        List<Boolean> beats = new CopyOnWriteArrayList<>();
        // Heartbeat results are kept in arrival order, so index 0 is the check made while the
        // server is down.
        ObserverListener probe = beats::add;
        ObserverManager.getInstance().register(probe);
        try {
            server.stop();
            // The connectivity broadcast is sent while the server is stopped, so nothing can be
            // uploaded.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // After the first upload run, 11 seconds on, both records must still be stored.
            long firstRun = System.currentTimeMillis() + 11_000;
            waitFor("first upload run", () -> System.currentTimeMillis() > firstRun);
            assertEquals(2, dao.count());
            waitFor("heartbeat", () -> { idleFor(1000); return beats.size() == 1; });
            assertFalse(beats.get(0));
            // A fresh ShopServer replaces the stopped one; the next heartbeat must then report
            // true.
            server = new ShopServer();
            server.start();
            waitFor("heartbeat", () -> { idleFor(1000); return beats.size() == 2; });
            assertTrue(beats.get(1));
            waitFor("upload", () -> !received("batch/receive").isEmpty());
            JSONArray records = received("batch/receive").get(0).getJSONObject("body").getJSONArray("event_record");
            assertEquals("SYS1", records.getJSONObject(0).getString("fun_type"));
            assertEquals("关闭APP", records.getJSONObject(1).getString("fun_name"));
            assertEquals("0000", records.getJSONObject(1).getString("user_id"));
            // The stored events are deleted only after the batch upload has been received.
            waitFor("cleared", () -> dao.count() == 0);
        } finally {
            // ObserverManager is a singleton, so the probe is unregistered and the service
            // destroyed even when an assertion fails; otherwise both would outlive this test.
            ObserverManager.getInstance().unRegister(probe);
            service.destroy();
        }
    }
}
