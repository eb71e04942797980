/*
 * Robolectric tests of ForegroundActivity, opened from the home page's first template row. It
 * takes its title from the template, fills a grid with the tag's two specials, shows the
 * name-and-time bar only on the flash special, and opens a special on click. After recreation it
 * keeps a single fragment.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ForegroundActivityTest extends ShopTestBase {

    /** The home's "新品聚合" template (JumpTo type 7) lists the specials of its tag; a flash special shows its name bar. */
    @Test
    public void homeTemplateOpensTheTagsSpecialsAndASpecial() {
        GoodsFragment home = GoodsFragmentTest.openHome();
        // The third child of the first template row is the 新品聚合 entry that starts this screen.
        ViewGroup templates = home.getView().findViewById(R.id.top_types);
        ((ViewGroup) templates.getChildAt(0)).getChildAt(2).performClick();
        ForegroundActivity a = follow(home.getActivity(), ForegroundActivity.class);
        assertEquals("新品聚合", ((TextView) a.findViewById(R.id.title_tv)).getText().toString());
        GridView grid = a.findViewById(R.id.gridView);
        // The specials come from the server, so the grid is checked only once the adapter holds
        // both.
        waitFor("specials", () -> grid.getAdapter().getCount() == 2);
        // Layout creates the grid's child views, which hold the bar and text fields read below.
        layout(grid);
        View flash = grid.getChildAt(0), plain = grid.getChildAt(1);
        assertEquals(View.VISIBLE, flash.findViewById(R.id.special_bar_layout).getVisibility());
        assertEquals("花语夏日专场", ((TextView) flash.findViewById(R.id.special_name_tv)).getText().toString());
        // The flash special shows its name and its remaining time, while the plain one hides the
        // whole bar.
        assertEquals("剩3天", ((TextView) flash.findViewById(R.id.sale_time_tv)).getText().toString());
        assertEquals(View.GONE, plain.findViewById(R.id.special_bar_layout).getVisibility());
        // Clicking position 1 opens the plain special, whose id is 2, in SpecialGoodsActivity.
        grid.performItemClick(plain, 1, 1);
        Intent special = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialGoodsActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("2", special.getStringExtra("SpecialGoodsActivity_gsId"));
    }

    /** Re-created (a rotation), the screen shows one list of the same tag. */
    @Test
    public void recreatedScreenShowsOneListOfItsTag() {
        GoodsFragment home = GoodsFragmentTest.openHome();
        ((ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.top_types)).getChildAt(0)).getChildAt(2).performClick();
        // The screen is built from the Intent the template click started, so the recreated
        // activity gets the same tag extras.
        ActivityController<ForegroundActivity> c = Robolectric.buildActivity(ForegroundActivity.class,
                shadowOf(home.getActivity()).getNextStartedActivity()).setup();
        GridView first = c.get().findViewById(R.id.gridView);
        waitFor("first specials", () -> first.getAdapter().getCount() == 2);
        // recreate tears down the activity and builds it again from saved state. The new grid must
        // reload both specials while being fed by a single fragment.
        c.recreate();
        GridView grid = c.get().findViewById(R.id.gridView);
        waitFor("specials", () -> grid.getAdapter().getCount() == 2);
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
    }
}
