/*
 * Tests the my-bargains screen, whose two tabs list the logged-in user's ongoing and finished
 * bargains. open appends bargains to that user's server-side array before the screen starts. It
 * keeps the array and the ActivityController in fields, so a test can change the data and then
 * pause and resume the screen to reload it. list switches tab through the tab strip, finds that
 * page's fragment by its "tab"+index tag, and waits for rows or the empty text.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyBargainActivityTest extends ShopTestBase {

    JSONArray bargains;
    ActivityController<MyBargainActivity> c;

    /** Logs in, gives the user a finished bargain on goods 101, and opens 我的砍价 from the Me tab. */
    MyBargainActivity open(String extra) {
        login("13800000000", "123456");
        // The array is the server's live record, so entries added here are what the bargain
        // requests return. The status "2" entry is the one that later shows in the finished tab.
        bargains = server.user("13800000000").getJSONArray("bargains");
        bargains.add(JSON.parseObject("{goodsId:'101',bargainInfo:'已砍满',price:'1.00',status:'2'}"));
        if (extra != null) bargains.add(JSON.parseObject(extra));
        // The Me tab's bargain entry is only checked to start MyBargainActivity. The screen is
        // then built from that same intent through a controller kept in c.
        Intent next = shadowOf(tapMe(R.id.me_bargain)).getNextStartedActivity();
        assertEquals(MyBargainActivity.class.getName(), next.getComponent().getClassName());
        c = Robolectric.buildActivity(MyBargainActivity.class, next).setup();
        return c.get();
    }

    static RecyclerView list(MyBargainActivity a, int tab) {
        if (tab == 1) tapText(a.findViewById(R.id.screens_tabs), "已完成");
        idleFor(100);
        View v = a.getSupportFragmentManager().findFragmentByTag("tab" + tab).getView();
        RecyclerView list = v.findViewById(R.id.bargain_list);
        // Either rows or the no-data text ends the wait, so an empty tab returns a list with no
        // children instead of timing out.
        waitFor("bargains", () -> list.getChildCount() > 0 || v.findViewById(R.id.no_data_tv).isShown());
        return list;
    }

    @Test
    public void meTabListsOngoingAndFinishedBargainsAndOpensOne() {
        MyBargainActivity a = open(null);
        assertEquals("我的砍价", ((android.widget.TextView) a.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView ongoing = list(a, 0);
        assertEquals(1, ongoing.getChildCount());
        assertNotNull(textView(ongoing, "砍价专享帆布包"));
        assertTrue(textView(ongoing, "邀请好友砍价").isShown());
        // After one idle second the countdown text reads 剩余 23:59:59, which shows the remaining
        // time is refreshed as the clock runs.
        idleFor(1000);
        assertNotNull(textView(ongoing, "剩余 23:59:59"));
        tapText(ongoing, "砍价专享帆布包");
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals("http://shop.example/h5/bargain?goods_id=105", web.getStringExtra("PromotionDetailActivity_activeUrl"));
        RecyclerView done = list(a, 1);
        assertNotNull(textView(done, "碎花雪纺连衣裙"));
        assertTrue(textView(done, "去支付").isShown());
    }

    @Test
    public void endedBargainLeavesTheListAndPaidOneReloads() {
        // The extra ongoing bargain makes two ongoing items. After three idle seconds its row is
        // gone, so the count drops from 2 to 1.
        MyBargainActivity a = open("{goodsId:'103',bargainInfo:'已砍5元',price:'9.00',status:'0',left:2}");
        RecyclerView ongoing = list(a, 0);
        assertEquals(2, ongoing.getAdapter().getItemCount());
        idleFor(3000);
        assertEquals(1, ongoing.getAdapter().getItemCount());
        assertNotNull(textView(ongoing, "砍价专享帆布包"));

        RecyclerView done = list(a, 1);
        tapText(done, "去支付");
        assertNotNull(shadowOf(a).getNextStartedActivity());
        // Index 1 is the extra bargain added by open, so removing it leaves the finished one on
        // the server.
        bargains.remove(1);
        // A plain pause and resume without paySuccess still leaves one item in the finished tab.
        c.pause().resume();
        idleFor(500);
        assertEquals(1, done.getAdapter().getItemCount());
        tapText(done, "去支付");
        MainApp.getAppInstance().paySuccess = true;
        // With paySuccess set, resuming reloads the finished tab until the empty text shows, and
        // the flag is cleared afterwards.
        c.pause().resume();
        View empty = a.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.no_data_tv);
        waitFor("reload after pay", empty::isShown);
        assertFalse(MainApp.getAppInstance().paySuccess);
    }
}
