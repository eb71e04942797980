/*
 * Robolectric tests of the home tab, GoodsFragment inside HomeActivity, against a fake server.
 * They cover the specials grid, tab strip, brand block, top notice, red packet, bargain strip and
 * the new-user packet dialog. openHome builds a fresh HomeActivity and waits for the specials to
 * load, and the helpers reach into that fragment's grid and the Intents its activity starts. Two
 * tests recreate the activity to check that the packet dialog is not shown twice. One of them
 * holds the fake server's store lock with latches, so the home page is answered before recreation
 * and the packet after it.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.data.DataSpeciallist;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.NoticeDialog;
import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.dao.CbdAnalysisDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GoodsFragmentTest extends ShopTestBase {

    /** Opens the app's main screen and waits until the home tab has shown its specials. */
    static GoodsFragment openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The cast relies on the home tab being the one shown at start.
        GoodsFragment f = (GoodsFragment) home.getCurrentFragment();
        waitFor("home feed", () -> specials(f).getCount() > 0);
        return f;
    }

    static GridViewWithHeaderAndFooter grid(GoodsFragment f) {
        return f.getView().findViewById(R.id.gridView);
    }

    static ListAdapter specials(GoodsFragment f) {
        // The header-and-footer grid wraps its adapter. The inner adapter holds only the specials,
        // so its counts and items start at zero without the header rows.
        return ((android.widget.WrapperListAdapter) grid(f).getAdapter()).getWrappedAdapter();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent next(GoodsFragment f) {
        // Pops the next started Intent, so each call consumes one start.
        return shadowOf(f.getActivity()).getNextStartedActivity();
    }

    @Test
    public void homeFeedShowsSpecialsTabsBrandsAndOpensASpecial() {
        GoodsFragment f = openHome();
        View v = f.getView();
        ListAdapter list = specials(f);
        // The fake feed gives four specials, and the first one's title is checked through the
        // inner adapter.
        assertEquals(4, list.getCount());
        assertEquals("花语夏日专场", ((DataSpeciallist) list.getItem(0)).title);
        ViewGroup tabs = v.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getChildCount());
        assertEquals("首页", text(tabs.getChildAt(0), R.id.foot_txt));
        assertEquals("女装", text(tabs.getChildAt(1), R.id.foot_txt));
        ViewGroup brands = v.findViewById(R.id.brands_layout);
        // The brand block's second child holds four brand cells, and its last child is the
        // recommendation heading.
        assertEquals(4, ((ViewGroup) brands.getChildAt(1)).getChildCount());
        assertEquals("为你推荐", ((TextView) brands.getChildAt(brands.getChildCount() - 1)).getText().toString());
        assertEquals("新人专享：注册即送10元优惠券", text(v, R.id.tv_top_notice));
        // The red packet arrives after the feed, so it is awaited. Its amount is shown with one
        // decimal, as ¥10.0.
        waitFor("red packet", () -> v.findViewById(R.id.red_packet_layout).getVisibility() == View.VISIBLE);
        assertEquals("¥10.0", text(v, R.id.tv_float_money));
        assertEquals(View.VISIBLE, v.findViewById(R.id.no_register_layout).getVisibility());

        GridViewWithHeaderAndFooter grid = grid(f);
        // Headers fill whole rows, so the first special sits at header count times column count.
        // For example, one header over two columns gives position 2.
        grid.performItemClick(null, grid.getHeaderViewCount() * grid.getNumColumns(), 0);
        Intent special = next(f);
        assertEquals(SpecialGoodsActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("1", special.getStringExtra("SpecialGoodsActivity_gsId"));
    }

    @Test
    public void loggedInHomeShowsBargainStripMemberBannerAndUnreadCount() {
        login("13800000000", "123456");
        GoodsFragment f = openHome();
        View v = f.getView();
        android.support.v7.widget.RecyclerView bargains = v.findViewById(R.id.bargain_list);
        // The strip counts as ready once it has an adapter and one laid-out child.
        waitFor("bargain strip", () -> bargains.getAdapter() != null && bargains.getChildCount() == 1);
        assertEquals("砍价专享帆布包", ((TextView) ((ViewGroup) bargains.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.member_layout).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.no_register_layout).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.message).getVisibility());
        waitFor("unread badge", () -> v.findViewById(R.id.message_num_tv).getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(text(v, R.id.message_num_tv)) > 0);
        // A logged-in user gets no new-user packet dialog.
        assertNull(f.getActivity().getSupportFragmentManager().findFragmentByTag("NewClientBootsDialog"));
        bargains.getChildAt(0).performClick();
        // The bargain card opens a promotion page whose URL carries the goods id.
        assertEquals("http://shop.example/h5/bargain?goods_id=105", next(f).getStringExtra("PromotionDetailActivity_activeUrl"));
    }

    @Test
    public void guestSeesTopNoticeOnceNewUserPacketAndTabsOpenByType() {
        GoodsFragment f = openHome();
        // A guest gets the new-user packet dialog after the home loads.
        waitFor("new user packet", () -> f.getActivity().getSupportFragmentManager().findFragmentByTag("NewClientBootsDialog") != null);
        ViewGroup tabs = f.getView().findViewById(R.id.tabLayout);
        // Each tab opens by its type, checked by the extra it sets: a classify id for tab 1, a
        // special id for tab 3, a promotion URL for tab 4.
        tabs.getChildAt(1).performClick();
        assertEquals("1", next(f).getStringExtra("ClassifyActivity_cartId"));
        tabs.getChildAt(3).performClick();
        assertEquals("4", next(f).getStringExtra("SpecialGoodsActivity_gsId"));
        tabs.getChildAt(4).performClick();
        assertEquals("http://shop.example/h5/newUser", next(f).getStringExtra("PromotionDetailActivity_activeUrl"));
        // A second home in the same run shows an empty top notice, so the notice appears only
        // once.
        GoodsFragment again = openHome();
        assertEquals("", text(again.getView(), R.id.tv_top_notice));

        // 立即领取 asks a guest to log in; back logged in, the packet closes and the traced tap (SJ01) is stored once
        android.support.v4.app.DialogFragment packet = (android.support.v4.app.DialogFragment) f.getActivity()
                .getSupportFragmentManager().findFragmentByTag("NewClientBootsDialog");
        tapText(packet.getDialog().getWindow().getDecorView(), "立即领取");
        // The login screen is started for a result, and that Intent is kept to deliver the result
        // later.
        Intent toLogin = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        // Logging in before delivering the result means the packet code sees a logged-in user when
        // the result arrives.
        login("13800000000", "123456");
        // Trace rows come from the statistics DAO, filtered to the SJ01 type, so other stored
        // events do not change the count.
        CbdAnalysisDao events = AnalysisManager.getDaoSession(f.getContext()).getCbdAnayslsDao();
        java.util.function.Supplier<List<CbdAnalysis>> traced = () -> events.loadAll().stream()
                .filter(e -> "SJ01".equals(e.getFunType())).collect(Collectors.toList());
        // Counting first makes the check exactly one new row, whatever earlier runs stored.
        int before = traced.get().size();
        shadowOf(f.getActivity()).receiveResult(toLogin, Activity.RESULT_OK, null);
        idleFor(100);
        assertFalse(packet.isAdded());
        assertEquals(before + 1, traced.get().size());
        // The new row sits at index before, the first one past the earlier rows, and its first
        // parameter is 1.
        assertEquals("1", traced.get().get(before).getParam1());
    }

    /** A home re-created while the new-user packet shows comes back with one packet, from its own home page. */
    @Test
    public void recreatedHomeShowsOneNewUserPacket() {
        // The packet must already show before the recreate, when both restored state and a fresh
        // request could add one.
        org.robolectric.android.controller.ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor("new user packet", () -> c.get().getSupportFragmentManager().findFragmentByTag("NewClientBootsDialog") != null);
        c.recreate();
        android.support.v4.app.FragmentManager fm = c.get().getSupportFragmentManager();
        waitFor("packet again", () -> fm.findFragmentByTag("NewClientBootsDialog") != null);
        // Idling a full second lets late answers land, so a second dialog would be counted.
        idleFor(1000);
        assertEquals(1, fm.getFragments().stream().filter(x -> x instanceof com.app.shanjiang.view.NewClientBootsDialog).count());
    }

    /** A home re-created while its new-user packet is still on the way shows one packet, from its new page. */
    @Test
    public void homeRecreatedBeforeItsPacketArrivesShowsOnePacket() throws Exception {
        // The fake server answers under this object's lock, so holding it stalls every answer.
        Object store = server.store;
        // Four latches set the order. holding marks the lock as taken, letHomeThrough lets the
        // home request be served, homeServed marks the lock taken again after it, and release
        // frees the later answers.
        java.util.concurrent.CountDownLatch holding = new java.util.concurrent.CountDownLatch(1), homeServed = new java.util.concurrent.CountDownLatch(1),
                letHomeThrough = new java.util.concurrent.CountDownLatch(1), release = new java.util.concurrent.CountDownLatch(1);
        // The server answers under its store's lock: held, it serves the home's page and then holds every later answer.
        Thread holder = new Thread(() -> {
            try {
                synchronized (store) {
                    holding.countDown();
                    letHomeThrough.await();
                }
                while (server.counter("Goods.home") == 0) Thread.sleep(5);
                synchronized (store) {
                    homeServed.countDown();
                    release.await();
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // An error in an Rx answer goes to RxJavaPlugins, which on a device ends the app.
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Errors gathered here must be empty at the end.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        holder.start();
        // The home is built only after the lock is held, so none of its requests can be answered
        // yet.
        holding.await();
        org.robolectric.android.controller.ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        letHomeThrough.countDown();
        // From here on the home page has been answered, and every later answer, the packet
        // included, waits.
        homeServed.await();
        View old = ((GoodsFragment) c.get().getCurrentFragment()).getView();
        // The old fragment hiding its loading view shows that the home page reached the screen
        // being replaced.
        waitFor("home page", () -> old.findViewById(R.id.loading).getVisibility() == View.GONE);
        c.recreate();
        // Answers are freed only after the recreate, so the waiting packet answer arrives after
        // the old activity is gone.
        release.countDown();
        android.support.v4.app.FragmentManager fm = c.get().getSupportFragmentManager();
        waitFor("packet", () -> fm.findFragmentByTag("NewClientBootsDialog") != null);
        idleFor(1000);
        // The handler is reset before the asserts, so a failure does not leave it set for other
        // tests.
        io.reactivex.plugins.RxJavaPlugins.reset();
        assertEquals(java.util.Collections.emptyList(), crashes);
        assertEquals(1, fm.getFragments().stream().filter(x -> x instanceof com.app.shanjiang.view.NewClientBootsDialog).count());
    }

    /** Leaving the account asks the home to reload (65544): it shows the guest's banner again. */
    @Test
    public void homeReloadsAfterLogout() {
        login("13800000000", "123456");
        GoodsFragment f = openHome();
        View banner = f.getView().findViewById(R.id.no_register_layout);
        assertEquals(View.GONE, banner.getVisibility());
        // The login is cleared before the event, so the reload it starts sees a guest.
        Util.loginout(f.getContext());
        EventPublish.sendEvent(new Event<>(65544));
        waitFor("guest banner", () -> banner.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPictureNoticeOfAnotherTypeClosesWhenTapped() {
        // With the words removed and the picture type set to 4, the notice shows as a picture
        // dialog that closes when its picture is tapped.
        server.config().getJSONObject("notice").remove("words");
        server.config().getJSONObject("notice").getJSONObject("picture").put("type", 4);
        openHome();
        // The notice is picked out by class among all shown dialogs, since the home can show other
        // dialogs as well.
        waitFor("picture notice", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof NoticeDialog));
        Dialog notice = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NoticeDialog).findFirst().get();
        notice.findViewById(R.id.dialog_notice_pic).performClick();
        assertFalse(notice.isShowing());
    }
}
