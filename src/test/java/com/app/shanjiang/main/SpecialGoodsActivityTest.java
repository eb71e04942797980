/*
 * Robolectric tests for the special-goods screen, reached from the home feed as a special and from
 * the brand image as a brand. Each test opens the home, follows the activity it starts, then
 * checks the goods listed, the title and the share buttons. goods() gives the grid's plain list
 * once it has loaded, and name() reads a goods name from it. The detail and rotation checks rely
 * on that list having loaded before they tap or recreate.
 */
package com.app.shanjiang.main;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.data.DataGoods;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SpecialGoodsActivityTest extends ShopTestBase {

    /**
     * The grid may hand back a WrapperListAdapter, so the wrapped list is used and indexes count
     * goods only. The wait fails the test if no goods ever arrive.
     */
    static ListAdapter goods(SpecialGoodsActivity a) {
        GridView grid = a.findViewById(R.id.special_goods_grid);
        ListAdapter shown = grid.getAdapter();
        ListAdapter list = shown instanceof android.widget.WrapperListAdapter ? ((android.widget.WrapperListAdapter) shown).getWrappedAdapter() : shown;
        waitFor("goods list", () -> list.getCount() > 0);
        return list;
    }

    static String name(ListAdapter list, int i) {
        return ((DataGoods) list.getItem(i)).gsName;
    }

    @Test
    public void specialFromHomeListsItsGoodsAndOpensDetail() {
        GoodsFragment home = GoodsFragmentTest.openHome();
        GridView feed = home.getView().findViewById(R.id.gridView);
        // Position 2 of the home feed is the special whose title is checked below.
        feed.performItemClick(null, 2, 0);
        SpecialGoodsActivity a = follow(home.getActivity(), SpecialGoodsActivity.class);
        ListAdapter list = goods(a);
        assertEquals(2, list.getCount());
        assertEquals("碎花雪纺连衣裙", name(list, 0));
        assertEquals("花语夏日专场", ((TextView) a.findViewById(R.id.btn_title)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_share).getVisibility());
        GridView grid = a.findViewById(R.id.special_goods_grid);
        // Grid positions here run 2 ahead of the unwrapped list, so 2 + 1 taps the second goods,
        // and the detail intent must carry its id.
        grid.performItemClick(null, 2 + 1, 1);
        assertEquals("102", shadowOf(a).getNextStartedActivity().getStringExtra("GoodsDetailActivity_gsId"));
    }

    @Test
    public void brandFromHomeListsTheBrandsGoodsWithoutShare() {
        GoodsFragment home = GoodsFragmentTest.openHome();
        home.getView().findViewById(R.id.brand_iv).performClick();
        SpecialGoodsActivity a = follow(home.getActivity(), SpecialGoodsActivity.class);
        ListAdapter list = goods(a);
        assertEquals("花语", ((TextView) a.findViewById(R.id.btn_title)).getText().toString());
        assertEquals(2, list.getCount());
        assertEquals("法式方领连衣裙", name(list, 1));
        // Opened as a brand, the screen hides both the share and the like-brand buttons.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_like_brand).getVisibility());
    }

    /** Re-created (a rotation), the screen shows the list it has set up, with its title. */
    @Test
    public void recreatedSpecialShowsTheListItSetUp() {
        GoodsFragment home = GoodsFragmentTest.openHome();
        ((GridView) home.getView().findViewById(R.id.gridView)).performItemClick(null, 2, 0);
        // The activity is built from the intent the home started, rather than followed, so that
        // the controller can recreate it.
        org.robolectric.android.controller.ActivityController<SpecialGoodsActivity> c = org.robolectric.Robolectric.buildActivity(
                SpecialGoodsActivity.class, shadowOf(home.getActivity()).getNextStartedActivity()).setup();
        // The first load must finish before the rotation, so the check after it sees the set-up
        // list and not one still loading.
        goods(c.get());
        c.recreate();
        SpecialGoodsActivity a = c.get();
        assertEquals(2, goods(a).getCount());
        // The field must point at the fragment the manager restored, not at a second copy that the
        // recreated activity added.
        assertSame(a.sgFragment, a.getSupportFragmentManager().findFragmentById(R.id.fragment));
        assertEquals("花语夏日专场", ((TextView) a.findViewById(R.id.btn_title)).getText().toString());
    }
}
