/*
 * Exercises the brand list reached from the mall tab's more-brands cell. open gets there through
 * the mall test's helper and follow. brands flattens the grid's wrapped adapter into a
 * space-joined string of names, which the tests poll and compare. The tests cover the default
 * order, tapping a brand, the sort popup, and the stock filter, whose reload is detected by the
 * server's Brand.likeBrandlist counter. They also cover the my-likes page, which first asks for
 * login and loads once the login result is delivered.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.model.BrandData;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class JuZanFragmentTest extends ShopTestBase {

    /** Opens the mall tab and taps its "更多品牌" brand cell. */
    static JuZanFragment open() {
        HomeActivity home = com.app.shanjiang.mall.fragment.MallTemplateFragmentTest.openMall();
        RecyclerView mall = home.getCurrentFragment().getView().findViewById(R.id.mall_recyler);
        // Laying out the recycler first gives it child views, so tapText can find the cell by its
        // text.
        layout(mall);
        tapText(mall, "更多品牌");
        return follow(home, JuZanFragment.class);
    }

    static String brands(JuZanFragment a) {
        android.widget.GridView grid = a.findViewById(R.id.gridView);
        String names = "";
        // Until the grid and its adapter exist this returns no names, which the callers' length >
        // 0 polls read as not loaded yet.
        if (grid == null || grid.getAdapter() == null) return names;
        // The grid's adapter is a WrapperListAdapter, so the BrandData items are read from the
        // adapter it wraps. Each name is followed by one space, so four brands give "a b c d "
        // with a trailing space.
        ListAdapter list = ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < list.getCount(); i++) names += ((BrandData) list.getItem(i)).getBrandName() + " ";
        return names;
    }

    @Test
    public void mallMoreBrandsListsTheBrandsAndOpensOne() {
        JuZanFragment a = open();
        waitFor("brands", () -> brands(a).length() > 0);
        assertEquals("花语 森系 木几 步行者 ", brands(a));
        View grid = a.findViewById(R.id.gridView);
        layout(grid);
        tapText(grid, "花语");
        // Tapping a brand starts SpecialGoodsActivity in brand mode, with that brand's id as gsId;
        // the first brand carries id "1".
        Intent brand = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialGoodsActivity.class.getName(), brand.getComponent().getClassName());
        assertTrue(brand.getBooleanExtra("SpecialGoodsActivity_isBrand", false));
        assertEquals("1", brand.getStringExtra("SpecialGoodsActivity_gsId"));
    }

    @Test
    public void sortStockFilterAndMyLikesNeedingLogin() {
        JuZanFragment a = open();
        waitFor("brands", () -> brands(a).length() > 0);
        ViewGroup bar = a.findViewById(R.id.expandtab_view);
        // The bar's second child opens the sort popup. Choosing the popularity option reorders the
        // list so that the last brand of the default order comes first.
        bar.getChildAt(1).performClick();
        tapText(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView(), "人气最高");
        waitFor("sorted", () -> brands(a).startsWith("步行者"));
        assertEquals("步行者 花语 森系 木几 ", brands(a));
        // The request count is read before the stock filter is tapped. The wait below then passes
        // only once a new Brand.likeBrandlist request has been made, not on the list already
        // shown.
        int loads = server.counter("Brand.likeBrandlist");
        bar.getChildAt(0).performClick(); // in stock only: every brand still gathering likes has goods in stock
        waitFor("stock filter", () -> server.counter("Brand.likeBrandlist") > loads && brands(a).length() > 0);
        assertEquals("步行者 花语 森系 木几 ", brands(a));

        a.findViewById(R.id.my_ju_zan_tv).performClick();
        idleFor(300);
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so this
        // finds the pager's second page, the my-likes page.
        View mine = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.juzan_pager + ":1").getView();
        assertTrue(textView(mine, "登录后查看我的聚赞").isShown());
        // Without a login the page starts LoginActivity for a result with request code MY_LIKE.
        // Logging in on the server and then delivering RESULT_OK for that request makes the page
        // load the user's likes.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), req.intent.getComponent().getClassName());
        assertEquals(JuZanFragment.MY_LIKE, req.requestCode);
        login("13800000000", "123456");
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, null);
        ListView likes = (ListView) ((ViewGroup) mine).getChildAt(0);
        waitFor("my likes", () -> likes.getCount() == 1);
        assertEquals("花语", ((BrandData) likes.getItemAtPosition(0)).getBrandName());
    }
}
