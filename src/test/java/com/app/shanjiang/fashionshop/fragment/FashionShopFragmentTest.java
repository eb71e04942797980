/*
 * Robolectric tests for the fashion tab of the home screen. trendTab opens the tab on a freshly
 * set-up HomeActivity, and trendRows waits for the trend list to fill and lays it out so its rows
 * can be tapped. The first test logs in, checks the row count and the goods-detail intent, then
 * switches to the 关注 tab and unfollows the one followed brand, checking the test server's user
 * record. The second test shows that a guest is sent to LoginActivity instead.
 */
package com.app.shanjiang.fashionshop.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.HomeActivity;
import com.app.shanjiang.main.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FashionShopFragmentTest extends ShopTestBase {

    public static HomeActivity trendTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.main_tab_fashion).performClick();
        // Clicking the tab only queues the fragment switch; idling 300 ms lets the fragment attach
        // before its view is read.
        idleFor(300);
        return home;
    }

    public static RecyclerView trendRows(HomeActivity home) {
        RecyclerView rows = home.getCurrentFragment().getView().findViewById(R.id.compe_products_rv);
        // Waits until the adapter holds more than two items, then lays the list out so its rows
        // exist as child views for tapText.
        waitFor("trend home", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2);
        layout(rows);
        return rows;
    }

    /** The trend tab shows the trend home (banner, templates, goods); the 关注 tab lists and unfollows the followed brands. */
    @Test
    public void trendGoodsAndFollowedBrands() {
        login("13800000000", "123456");
        HomeActivity home = trendTab();
        RecyclerView rows = trendRows(home);
        // One banner row, one template row and six goods rows, as the test's summary lists them.
        assertEquals(1 + 1 + 6, rows.getAdapter().getItemCount());
        tapText(rows, "纯棉圆领T恤");
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("GoodsDetailActivity_gsId"));

        View page = home.getCurrentFragment().getView();
        tapText(page.findViewById(R.id.fashion_shop_st), "关注");
        idleFor(300);
        assertEquals(View.VISIBLE, page.findViewById(R.id.delete_bt).getVisibility());
        waitFor("followed brands", () -> textView(page.findViewById(R.id.fashion_shop_vp), "花语") != null);
        // The delete button switches the followed list into edit mode, after which the brand
        // offers an unfollow entry carrying its name.
        page.findViewById(R.id.delete_bt).performClick();
        idleFor(100);
        tapText(page.findViewById(R.id.fashion_shop_vp), "取消关注  花语");
        // Waits on the server's record rather than the screen, so the unfollow request has landed
        // before the empty-state text is checked.
        waitFor("unfollowed", () -> server.user("13800000000").getJSONArray("brands").isEmpty());
        waitFor("no followed brands", () -> textView(page.findViewById(R.id.fashion_shop_vp), "还没有关注的品牌").getVisibility() == View.VISIBLE);
        assertNotNull(textView(page.findViewById(R.id.fashion_shop_vp), "还没有关注的品牌"));
    }

    /** A guest who opens the 关注 tab is asked to log in. */
    @Test
    public void followedTabAsksGuestToLogIn() {
        HomeActivity home = trendTab();
        trendRows(home);
        tapText(home.getCurrentFragment().getView().findViewById(R.id.fashion_shop_st), "关注");
        idleFor(300);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
