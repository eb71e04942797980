/*
 * Tests the older search screen, built straight from its class. A typed keyword opens the
 * special-goods screen with matching results, and keywords with no letter, digit or Chinese
 * character are refused. The category tab lists three top categories whose sub-categories open
 * goods lists, and that list is kept across tab switches.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SearchOldActivityTest extends ShopTestBase {

    /**
     * Types into the search box and taps search without waiting, so callers check the outcome
     * through started intents, follow or toasts.
     */
    private static void search(SearchOldActivity a, String text) {
        ((android.widget.EditText) a.findViewById(R.id.auto_complete_tv)).setText(text);
        a.findViewById(R.id.text_search).performClick();
    }

    /** A keyword opens the search results with the matching goods. */
    @Test
    public void keywordSearchListsMatchingGoods() {
        SearchOldActivity a = Robolectric.buildActivity(SearchOldActivity.class).setup().get();
        // Surrounding spaces are left in the input, and the search still finds the matching goods.
        search(a, " 连衣裙 ");
        SpecialGoodsActivity result = follow(a, SpecialGoodsActivity.class);
        GridView grid = result.findViewById(R.id.special_goods_grid);
        waitFor("results", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals(2, grid.getAdapter().getCount());
        // Lays out the grid so its child views exist for the textView lookups.
        layout(grid);
        assertNotNull(textView(grid, "碎花雪纺连衣裙"));
        assertNull(textView(grid, "T恤"));
    }

    /** The keyword needs a letter, digit or Chinese character; blank text searches nothing. */
    @Test
    public void badKeywordsAreRefused() {
        SearchOldActivity a = Robolectric.buildActivity(SearchOldActivity.class).setup().get();
        // Blank text is dropped silently: nothing starts and no toast appears.
        search(a, "   ");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        // Text made only of symbols is refused with a toast.
        search(a, "!?#");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.input_wrong_agagin_input), ShadowToast.getTextOfLatestToast());
        search(a, "T恤!");
        // Text that mixes allowed characters with a symbol passes through unchanged as the word
        // extra.
        assertEquals("T恤!", shadowOf(a).getNextStartedActivity().getStringExtra("word"));
    }

    /** The 分类 tab lists the categories; a sub-category opens its goods. */
    @Test
    public void categoryTabOpensSubCategoryGoods() {
        SearchOldActivity a = Robolectric.buildActivity(SearchOldActivity.class).setup().get();
        a.findViewById(R.id.search_classify).performClick();
        idleFor(100);
        ListView left = a.findViewById(R.id.classify_filter_classify_lv);
        ListView right = a.findViewById(R.id.classify_filter_classify_result_lv);
        // Waits for exactly three top-level categories before laying out the left list.
        waitFor("categories", () -> left.getAdapter() != null && left.getAdapter().getCount() == 3);
        layout(left);
        tapText(left, "男装");
        layout(right);
        // After a category is picked, the right list holds only that category's sub-categories.
        assertNull(textView(right, "连衣裙"));
        tapText(right, "衬衫");
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialGoodsActivity.class.getName(), goods.getComponent().getClassName());
        // The goods intent carries fromType classify and the sub-category id as a string.
        assertEquals("classify", goods.getStringExtra("fromType"));
        assertEquals("21", goods.getStringExtra("SpecialGoodsActivityCatId"));
    }

    /** Back on the 分类 tab after the 品牌 tab, the categories loaded before are shown again. */
    @Test
    public void categoryTabComesBackAfterBrandTab() {
        SearchOldActivity a = Robolectric.buildActivity(SearchOldActivity.class).setup().get();
        a.findViewById(R.id.search_classify).performClick();
        idleFor(100);
        ListView left = a.findViewById(R.id.classify_filter_classify_lv);
        waitFor("categories", () -> left.getAdapter() != null && left.getAdapter().getCount() == 3);
        a.findViewById(R.id.search_brand).performClick();
        idleFor(100);
        a.findViewById(R.id.search_classify).performClick();
        idleFor(100);
        // assertSame shows the list view itself is kept, not rebuilt, after visiting the brand
        // tab.
        assertSame(left, a.findViewById(R.id.classify_filter_classify_lv));
        assertEquals(3, left.getAdapter().getCount());
    }
}
