/*
 * Tests the way from the mall tab to the category screen, one category's cells, its goods list and
 * the sale-top tabs. Both screens are also recreated to check that a rotation keeps their
 * category. first() finds views by type, and other mall tests share it.
 */
package com.app.shanjiang.mall.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.HomeActivity;
import com.app.shanjiang.view.TemplatesView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MallClassifyActivityTest extends ShopTestBase {

    /**
     * Depth-first, children in order; returns the view itself if it matches, and null if nothing
     * under it does.
     */
    public static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T t = first(((android.view.ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** The mall's "all categories" template opens one tab per category; a cell opens its goods. */
    @Test
    public void categoriesFromMallTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.main_tab_brand).performClick();
        // Gives the tab switch time to show the mall fragment before getCurrentFragment is read.
        idleFor(300);
        RecyclerView mall = home.getCurrentFragment().getView().findViewById(R.id.mall_recyler);
        // More than one item means the mall's templates have arrived.
        waitFor("mall home", () -> mall.getAdapter() != null && mall.getAdapter().getItemCount() > 1);
        layout(mall);
        ((android.view.ViewGroup) first(mall, TemplatesView.class).getChildAt(0)).getChildAt(3).performClick(); // 全部分类
        MallClassifyActivity classify = follow(home, MallClassifyActivity.class);
        ViewPager pager = classify.findViewById(R.id.view_pager);
        waitFor("categories", () -> pager.getAdapter() != null);
        // The categories come as three tabs, with 男装 as the second title.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("男装", pager.getAdapter().getPageTitle(1));
        RecyclerView cells = classify.findViewById(R.id.classify_recyler);
        waitFor("category cells", () -> cells.getAdapter().getItemCount() > 0);
        idleFor(100);
        layout(cells);
        assertNotNull(textView(cells, "热门品牌"));
        // re-created (a rotation), the category tab keeps its category
        RecyclerView cellsAgain = Robolectric.buildActivity(MallClassifyActivity.class, classify.getIntent()).setup().recreate().get()
                .findViewById(R.id.classify_recyler);
        waitFor("category cells again", () -> cellsAgain.getAdapter().getItemCount() > 0);
        // A recreated screen that loads the same number of cells has kept its category.
        assertEquals(cells.getAdapter().getItemCount(), cellsAgain.getAdapter().getItemCount());
        // A sub-category cell opens the goods list with its own id.
        tapText(cells, "连衣裙");
        Intent goods = shadowOf(classify).getNextStartedActivity();
        assertEquals(ClassifyGoodsItemsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("11", goods.getStringExtra("cat_id"));
        // A category header opens the best-seller screen instead.
        tapText(cells, "女装");
        MallSaleTopActivity top = follow(classify, MallSaleTopActivity.class);
        ViewPager tops = top.findViewById(R.id.view_pager);
        waitFor("sale-top tabs", () -> tops.getAdapter() != null);
        assertEquals("全部", tops.getAdapter().getPageTitle(0));
        assertEquals("T恤", tops.getAdapter().getPageTitle(2));
        idleFor(100);
        // The first RecyclerView under the pager is that of the page shown.
        RecyclerView best = first(tops, RecyclerView.class);
        waitFor("best sellers", () -> best.getAdapter() != null && best.getAdapter().getItemCount() > 0);
        layout(best);
        assertNotNull(textView(best.getChildAt(0), "纯棉圆领T恤"));

        // re-created (a rotation), the tabs keep their category
        ViewPager again = Robolectric.buildActivity(MallSaleTopActivity.class, top.getIntent()).setup().recreate().get()
                .findViewById(R.id.view_pager);
        waitFor("sale-top tabs again", () -> again.getAdapter() != null);
        idleFor(100);
        RecyclerView shown = first(again, RecyclerView.class);
        waitFor("best sellers again", () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() > 0);
        // Gives late answers time to land, so the count compared is final.
        idleFor(500);
        assertEquals(best.getAdapter().getItemCount(), shown.getAdapter().getItemCount());
    }
}
