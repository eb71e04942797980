/*
 * Tests the mall tab of the home screen: the rows it shows, what a brand or banner opens, the
 * banner counter, the login gate on the like button, and reloads after a login or a pull refresh.
 * openMall() builds the home, switches to the mall tab and waits until its list has content. The
 * test server's counters show how often each request was served. The banner test changes the
 * server's seed data through reflection.
 */
package com.app.shanjiang.mall.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.HomeActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.SpecialGoodsActivity;
import com.app.shanjiang.ui.MyAdGallery;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MallTemplateFragmentTest extends ShopTestBase {

    /** The home frame on its mall tab, once the mall home has shown. */
    public static HomeActivity openMall() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.main_tab_brand).performClick();
        // Gives the tab switch time to show the mall fragment before getCurrentFragment is read.
        idleFor(300);
        RecyclerView list = home.getCurrentFragment().getView().findViewById(R.id.mall_recyler);
        waitFor("mall home", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return home;
    }

    /** The mall tab shows the mall home per sex; a brand opens its goods. */
    @Test
    public void mallTabShowsBrandsTemplatesAndGoods() {
        HomeActivity home = openMall();
        RecyclerView list = home.getCurrentFragment().getView().findViewById(R.id.mall_recyler);
        list.measure(0, 0);
        // A very tall layout binds every row, so text lower in the list can be found.
        list.layout(0, 0, 1080, 20000);
        assertNotNull(textView(list, "热卖单品"));
        assertNotNull(textView(list, "纯棉圆领T恤"));
        tapText(list, "花语");
        Intent brand = shadowOf(home).getNextStartedActivity();
        assertEquals(SpecialGoodsActivity.class.getName(), brand.getComponent().getClassName());
        // A brand opens the special-goods screen with the brand's id.
        assertEquals("1", brand.getStringExtra("SpecialGoodsActivity_gsId"));
    }

    /** The open mall tab reloads when the user changes (a login here). */
    @Test
    public void loginReloadsTheOpenMall() {
        openMall();
        // The server counts Mall.home requests, and the login must add exactly one.
        int loads = server.counter("Mall.home");
        login("13800000000", "123456");
        waitFor("reloaded", () -> server.counter("Mall.home") == loads + 1);
    }

    /** A banner opens its special and is counted; the like button asks a guest to log in first. */
    @Test
    public void bannerIsCountedAndLikeNeedsLogin() {
        HomeActivity home = openMall();
        RecyclerView list = home.getCurrentFragment().getView().findViewById(R.id.mall_recyler);
        layout(list);
        MyAdGallery banner = com.app.shanjiang.mall.activity.MallClassifyActivityTest.first(list, MyAdGallery.class);
        banner.performItemClick(banner.getChildAt(0), 0, 0);
        Intent special = shadowOf(home).getNextStartedActivity();
        assertEquals(SpecialGoodsActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("1", special.getStringExtra("SpecialGoodsActivity_gsId"));
        // Opening the banner also reports it, and the server's counter for banner 1 goes to 1.
        waitFor("banner counted", () -> server.counter("mallBanner:1") == 1);
        // A guest tapping like is sent to the login screen.
        home.getCurrentFragment().getView().findViewById(R.id.like_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A pull refresh that brings banners after a first load without any shows them. */
    @Test
    public void refreshShowsBannersTheFirstLoadLacked() throws Exception {
        Object store = server.store;
        // The store's seed is private, so reflection reaches the mall's banner array.
        java.lang.reflect.Field seed = store.getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        JSONArray banners = ((JSONObject) seed.get(store)).getJSONObject("mall").getJSONArray("banners");
        JSONArray kept = (JSONArray) banners.clone();
        // The store object is locked while the array changes, so the server's threads never read
        // it half-changed.
        synchronized (store) { banners.clear(); }
        HomeActivity home = openMall();
        // The banners return only after the first load has shown without them, so only the refresh
        // can bring them.
        synchronized (store) { banners.addAll(kept); }
        MallTemplateFragment mall = (MallTemplateFragment) home.getCurrentFragment();
        // Calls the refresh callback directly, as a pull would.
        mall.onBGARefreshLayoutBeginRefreshing(null);
        RecyclerView list = mall.getView().findViewById(R.id.mall_recyler);
        waitFor("banners", () -> {
            layout(list);
            return com.app.shanjiang.mall.activity.MallClassifyActivityTest.first(list, MyAdGallery.class) != null;
        });
    }
}
