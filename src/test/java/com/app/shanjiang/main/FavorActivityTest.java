/*
 * Robolectric tests of the favourites screen reached from the Me tab, covering favourite goods,
 * followed brands and browsing history. Each test logs in through open, uses shown to wait until a
 * known item's text is laid out, and taps that item to check the detail Intent. It then uses the
 * text_action button to enter edit or clear mode. Each test checks that both the fake server's
 * user record and the empty-state views change. action reads the toolbar button's label, so tests
 * can follow the mode it is in.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class FavorActivityTest extends ShopTestBase {
    /**
     * One account is used both to log in and to read back the fake server's user record.
     */
    static final String PHONE = "13800000000";

    /**
     * Logs in first, then taps the given Me-tab entry and follows the started Intent into a
     * FavorActivity. Every test using it is therefore logged in.
     */
    static FavorActivity open(int entry) {
        login(PHONE, "123456");
        return follow(tapMe(entry), FavorActivity.class);
    }

    /**
     * Runs layout again on each check, so rows the adapter added since the last pass are in the
     * tree before the text is searched. Returns the decor view so later taps can reuse it.
     */
    static View shown(FavorActivity a, String text) {
        View root = a.getWindow().getDecorView();
        waitFor(text, () -> {
            layout(root);
            return textView(root, text) != null;
        });
        return root;
    }

    static String action(FavorActivity a) {
        TextView t = a.findViewById(R.id.text_action);
        // Gives an empty string instead of the stale label when the button is hidden, so a test
        // can assert that the button disappeared.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
    }

    @Test
    public void favouriteGoodsOpenAndAreRemoved() {
        FavorActivity a = open(R.id.me_favor);
        View root = shown(a, "纯棉圆领T恤");
        tapText(root, "纯棉圆领T恤");
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("GoodsDetailActivity_gsId"));
        // Entering edit mode turns the label to 完成. In that mode a tap on the goods row asks for
        // removal in a dialog instead of opening details.
        a.findViewById(R.id.text_action).performClick();
        assertEquals("完成", action(a));
        // A second layout pass follows the mode change, before the same row is tapped again.
        layout(root);
        tapText(root, "纯棉圆领T恤");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor("removed", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The fake server's favourites array must be empty too, not just the list on screen.
        assertTrue(server.user(PHONE).getJSONArray("favourites").isEmpty());
        waitFor("empty list", () -> a.findViewById(R.id.look_goods_tv).getVisibility() == View.VISIBLE);
        assertEquals("", action(a));
    }

    @Test
    public void favouriteBrandsOpenAndAreUnfollowed() {
        FavorActivity a = open(R.id.me_favor);
        // Switches to the brand tab by its label before waiting for the brand row.
        tapText(a.findViewById(R.id.favor_tab_layout), "品牌");
        View root = shown(a, "花语");
        tapText(root, "花语");
        Intent brand = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialGoodsActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("1", brand.getStringExtra("SpecialGoodsActivity_gsId"));
        a.findViewById(R.id.text_action).performClick();
        // In edit mode the brand row reads as an unfollow action with the brand name after it.
        // Tapping that text unfollows with no confirmation dialog.
        tapText(shown(a, "取消关注  花语"), "取消关注  花语");
        waitFor("unfollowed", () -> textView(root, "暂无收藏的品牌").getVisibility() == View.VISIBLE);
        assertTrue(server.user(PHONE).getJSONArray("brands").isEmpty());
        assertEquals("", action(a));
    }

    @Test
    public void browsingHistoryIsClearedAfterConfirm() {
        // Seeds one history entry stamped with the current time, so the history tab has a row to
        // clear.
        server.user(PHONE).getJSONArray("history").add(new JSONObject().fluentPut("goodsId", "101").fluentPut("time", System.currentTimeMillis()));
        FavorActivity a = open(R.id.me_history);
        View root = shown(a, "碎花雪纺连衣裙");
        assertEquals("清空", action(a));
        a.findViewById(R.id.text_action).performClick();
        // The confirm dialog must show the clear question before its sure button is pressed.
        assertNotNull(textView(ShadowDialog.getLatestDialog().findViewById(R.id.txt_content), "确定清空浏览记录吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor("cleared", () -> "最近浏览清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.user(PHONE).getJSONArray("history").isEmpty());
        waitFor("empty", () -> root.findViewById(R.id.empty_layout_include).getVisibility() == View.VISIBLE);
        // After clearing, the action button is no longer visible, not just relabelled.
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.text_action).getVisibility());
    }

    @Test
    public void browsingHistoryShowsAgainAfterClearAndRefresh() {
        server.user(PHONE).getJSONArray("history").add(new JSONObject().fluentPut("goodsId", "101").fluentPut("time", System.currentTimeMillis()));
        FavorActivity a = open(R.id.me_history);
        View root = shown(a, "碎花雪纺连衣裙");
        a.findViewById(R.id.text_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ListView list = root.findViewById(R.id.history_lv);
        // In this test the cleared list is recognised by a null adapter, not by a zero count.
        waitFor("cleared", () -> list.getAdapter() == null);
        // A different goods entry is added after the clear, so a later refill can only come from a
        // fresh fetch.
        server.user(PHONE).getJSONArray("history").add(new JSONObject().fluentPut("goodsId", "102").fluentPut("time", System.currentTimeMillis()));
        // The history fragment is found by type among the manager's fragments, so its
        // header-refresh handler can be called directly.
        LookHistoryFragment history = (LookHistoryFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LookHistoryFragment).findFirst().get();
        history.onHeaderRefresh(root.findViewById(R.id.history_sv));
        waitFor("refilled", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The empty placeholder must go away once the list has a row again.
        assertEquals(View.GONE, root.findViewById(R.id.empty_layout_include).getVisibility());
    }
}
