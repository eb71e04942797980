/*
 * Tests for the category goods screen, opened directly with a category id, a title and the mall as
 * its source. grid() waits for the recycler to hold an exact number of goods and lays it out, so
 * text lookups and taps find bound cells. One test covers the stock toggle, sorting and opening a
 * detail; the other covers the filter dialog.
 */
package com.app.shanjiang.mall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ClassifyGoodsItemsActivityTest extends ShopTestBase {

    /**
     * The extras set up the screen as if the mall had opened category 1.
     */
    private ClassifyGoodsItemsActivity open(String catId, String title) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ClassifyGoodsItemsActivity.class)
                .putExtra("cat_id", catId).putExtra("title", title).putExtra("from_type", JumpPageData.FromType.MALL);
        return Robolectric.buildActivity(ClassifyGoodsItemsActivity.class, in).setup().get();
    }

    private static RecyclerView grid(ClassifyGoodsItemsActivity a, int count) {
        RecyclerView grid = a.findViewById(R.id.goods_recycler);
        // The wait needs an exact count, so it fails if the list settles on any other size.
        waitFor(count + " goods", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count);
        layout(grid);
        return grid;
    }

    /** A category's goods in stock, then all of them sorted by price (high to low); a cell opens the detail. */
    @Test
    public void categoryGoodsWithStockToggleAndSort() {
        ClassifyGoodsItemsActivity a = open("1", "女装");
        grid(a, 4);
        // By default only goods in stock are shown, so the sold-out cardigan is absent.
        assertNull(textView(a.findViewById(R.id.goods_recycler), "已售罄针织开衫"));
        // The stock toggle adds the sold-out goods: 4 becomes 5.
        a.findViewById(R.id.stock_tv).performClick();
        grid(a, 5);
        a.findViewById(R.id.choose_type).performClick();
        ListView sorts = a.findViewById(R.id.item_data_list);
        layout(sorts);
        tapText(sorts, "价格从高到低");
        // After sorting by price from high to low, the first cell holds 法式方领连衣裙.
        waitFor("sorted", () -> textView(grid(a, 5).getChildAt(0), "法式方领连衣裙") != null);
        tapText(grid(a, 5), "碎花雪纺连衣裙");
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("GoodsDetailActivity_gsId"));
    }

    /** The filter dialog narrows the goods by attribute and price; "重置" brings them all back. */
    @Test
    public void filterByColourAndPrice() {
        ClassifyGoodsItemsActivity a = open("1", "女装");
        grid(a, 4);
        a.findViewById(R.id.filter_tv).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The colour option 白色 is selected, and 确定 applies it, leaving 2 goods.
        textView(d.getWindow().getDecorView(), "白色").performClick();
        tapText(d.getWindow().getDecorView(), "确定");
        RecyclerView g = grid(a, 2);
        assertNotNull(textView(g, "纯棉圆领T恤"));
        // The same dialog is shown again, so d still refers to its views.
        a.findViewById(R.id.filter_tv).performClick();
        tapText(d.getWindow().getDecorView(), "重置");
        // 重置 clears the colour, and 100 goes into the first price field, so 3 goods remain.
        MallClassifyActivityTest.first(d.getWindow().getDecorView(), android.widget.EditText.class).setText("100");
        tapText(d.getWindow().getDecorView(), "确定");
        grid(a, 3);
    }
}
