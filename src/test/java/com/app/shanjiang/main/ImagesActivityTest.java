/*
 * Drives the picture viewer end to end under Robolectric. The test loads start data, builds a
 * goods detail for id 101, and waits for the goods name to be filled. It then follows a simulated
 * tap on the picture pager into ImagesActivity. There it checks the position label and the page
 * count, pages forward, and closes the viewer by clicking a page.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

public class ImagesActivityTest extends ShopTestBase {

    /** Tapping the goods detail's picture opens the viewer on its pictures, "n/N"; a tap on a page closes it. */
    @Test
    public void goodsDetailPictureOpensTheViewer() {
        MainApp.getAppInstance().loadStartData();
        // Start data is requested and then polled until non-null, so the detail screen is never
        // built without it.
        waitFor("start data", () -> MainApp.getAppInstance().getStartData() != null);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("GoodsDetailActivity_gsId", "101");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, in).setup().get();
        waitFor("goods info", () -> ((TextView) detail.findViewById(R.id.goods_name_tv)).getText().length() > 0);
        ViewPager pictures = detail.findViewById(R.id.viewpager);
        // A down and an up at the same point, 50 ms apart and with no move between them, form a
        // tap rather than a drag.
        long now = SystemClock.uptimeMillis();
        pictures.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pictures.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        ImagesActivity a = follow(detail, ImagesActivity.class);
        TextView position = a.findViewById(R.id.pic_position_tv);
        // The label reads the current page plus one over the page count: page 0 of 2 shows 1/2,
        // and after setCurrentItem(1) it shows 2/2.
        assertEquals("1/2", position.getText().toString());
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals("2/2", position.getText().toString());
        pager.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }
}
