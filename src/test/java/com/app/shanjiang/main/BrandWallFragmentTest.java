/*
 * Robolectric tests of the brand wall, the first tab of SearchOldActivity. Brands are listed in
 * letter order, tapping one opens its brand goods page, and the side bar of letters jumps the list
 * to that letter's group. openWall waits for the list's adapter to fill. shortList lays the list
 * out only 150 pixels high, so a jump has to scroll it.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.sortview.SideBar;
import com.app.shanjiang.sortview.SortModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BrandWallFragmentTest extends ShopTestBase {

    /** The search screen opens on the brand wall (its first tab). */
    static ListView openWall(SearchOldActivity a) {
        // The wall's ListView is the first child of the country_lvcountry container.
        ListView list = (ListView) ((ViewGroup) a.findViewById(R.id.country_lvcountry)).getChildAt(0);
        waitFor("brand wall", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** Lays the list out as a short window, so that a jump scrolls it. */
    static void shortList(ListView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(150, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 150);
    }

    @Test
    public void brandWallListsBrandsAToZAndOpensABrand() {
        SearchOldActivity a = Robolectric.buildActivity(SearchOldActivity.class).setup().get();
        ListView list = openWall(a);
        String names = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) names += ((SortModel) list.getAdapter().getItem(i)).getName() + " ";
        // The names come out in order of their initial letters, with B on the first row and M on
        // the third, as the side bar test shows.
        assertEquals("步行者 花语 木几 森系 ", names);
        layout(list);
        tapText(list, "花语");
        Intent brand = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialGoodsActivity.class.getName(), brand.getComponent().getClassName());
        assertTrue(brand.getBooleanExtra("SpecialGoodsActivity_isBrand", false));
        assertEquals("1", brand.getStringExtra("SpecialGoodsActivity_gsId"));
        assertEquals("花语", brand.getStringExtra("SpecialGoodsActivity_title"));
    }

    @Test
    public void sideBarShowsOneLetterPerGroupAndJumpsToIt() {
        SearchOldActivity a = Robolectric.buildActivity(SearchOldActivity.class).setup().get();
        ListView list = openWall(a);
        shortList(list);
        // The first row of each letter group shows the group's letter as the row's first child.
        assertEquals("B", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        SideBar bar = a.findViewById(R.id.sidrbar);
        // The bar is drawn once onto a bitmap of its own size before any touch is sent to it.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        // With a section of one thirtieth of the bar's height, four letters centred in the bar
        // start at (height − 4 × section) / 2; adding 2.5 sections lands in the middle of the
        // third letter, which for B, H, M and S is M.
        float section = bar.getHeight() / 30, y = (bar.getHeight() - section * 4) / 2 + section * 2.5f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView letter = a.findViewById(R.id.dialog);
        assertEquals("M", letter.getText().toString());
        assertTrue(letter.isShown());
        shortList(list);
        // Laying out again applies the scroll, so the first visible row is position 2, the M
        // group's brand.
        assertEquals(2, list.getFirstVisiblePosition());
        // Lifting the finger hides the letter overlay again.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        assertFalse(letter.isShown());
    }
}
