/*
 * Robolectric tests of the brand goods screen reached from the home trend tab. brandFromTrendTab
 * taps the first item of the first template and starts the activity the home asked for. goods
 * waits until the goods list holds an exact count, then lays the list out so its rows exist. The
 * tests check the row order before and after a price sort, the follow button adding and removing
 * brand "1" in the server's user record, and the history button sending a guest to login.
 */
package com.app.shanjiang.fashionshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.fashionshop.fragment.FashionShopFragmentTest;
import com.app.shanjiang.main.HomeActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.view.TemplatesView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.app.shanjiang.mall.activity.MallClassifyActivityTest.first;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BrandGoodsListActivityTest extends ShopTestBase {

    static BrandGoodsListActivity brandFromTrendTab() {
        HomeActivity home = FashionShopFragmentTest.trendTab();
        RecyclerView rows = FashionShopFragmentTest.trendRows(home);
        ((ViewGroup) first(rows, TemplatesView.class).getChildAt(0)).getChildAt(0).performClick(); // 花语
        return follow(home, BrandGoodsListActivity.class);
    }

    static RecyclerView goods(BrandGoodsListActivity a, int count) {
        RecyclerView rv = a.findViewById(R.id.spec_goods_rv);
        // The count must match exactly, so a list that is still loading or has a different size
        // ends in waitFor's 15 s timeout.
        waitFor(count + " goods", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        layout(rv);
        return rv;
    }

    /** A trend brand's template opens its goods; they sort by price and the brand is unfollowed and followed again. */
    @Test
    public void brandGoodsSortAndFollow() {
        login("13800000000", "123456");
        BrandGoodsListActivity a = brandFromTrendTab();
        assertNotNull(textView(goods(a, 2).getChildAt(0), "碎花雪纺连衣裙"));
        assertEquals("花语", ((android.widget.TextView) a.findViewById(R.id.title_tv)).getText().toString());
        a.findViewById(R.id.choose_type).performClick();
        // The sort choices show in the latest popup window, so the tap is made inside its content
        // view.
        View sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapText(sorts, "价格从高到低");
        // After the high-to-low sort, the other dress must become the first row. goods is called
        // on every check, so the list is laid out again before it is read.
        waitFor("sorted", () -> textView(goods(a, 2).getChildAt(0), "法式方领连衣裙") != null);

        a.findViewById(R.id.btn_action).performClick();
        // Unfollow counts as done only when brand "1" has left the user's record and the button
        // shows the item_like drawable.
        waitFor("unfollowed", () -> !server.user("13800000000").getJSONArray("brands").contains("1")
                && shadowOf(((android.widget.ImageView) a.findViewById(R.id.btn_action)).getDrawable()).getCreatedFromResId() == R.drawable.item_like);
        a.findViewById(R.id.btn_action).performClick();
        waitFor("followed", () -> server.user("13800000000").getJSONArray("brands").contains("1"));
    }

    /** The history button asks a guest to log in first (request 288). */
    @Test
    public void historyAsksGuestToLogIn() {
        // No login comes before this, so the history tap is made as a guest.
        BrandGoodsListActivity a = brandFromTrendTab();
        goods(a, 2);
        a.findViewById(R.id.gs_footprint).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(288, login.requestCode);
    }
}
