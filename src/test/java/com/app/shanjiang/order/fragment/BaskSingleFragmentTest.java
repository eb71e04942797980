/*
 * Drives the show-order (bask) pages, reached from the Me tab and from a goods detail page, and
 * checks delete mode, likes and tag filtering against the test server. Each page is a fragment
 * held by the ViewPager's MyPagerAdapter; page() reaches its view through the adapter, and row()
 * polls that page's RecyclerView, forcing layout each time, until a row carrying the wanted text
 * has been bound. Rows are rebound after mode changes and server answers, so tests look a row up
 * again instead of keeping an old view. Like state is read from the drawable's source resource id,
 * since drawable objects cannot be compared with R.drawable ids directly.
 */
package com.app.shanjiang.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.adapter.MyPagerAdapter;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.HomeActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.ReleaseSingleActivity;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.order.activity.BaskSingleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BaskSingleFragmentTest extends ShopTestBase {
    /**
     * MINE and HERS are post texts in the server's data for this user; rows are found by these
     * texts.
     */
    static final String U1 = "13800000000", MINE = "T恤质量不错，不起球", HERS = "裙子很好看，面料舒服";

    static View page(BaskSingleActivity a, int i) {
        return ((MyPagerAdapter) ((ViewPager) a.findViewById(R.id.bask_single_vp)).getAdapter()).getItem(i).getView();
    }

    /** The row of page i that shows the text, once loaded. */
    static View row(BaskSingleActivity a, int i, String text) {
        RecyclerView r = page(a, i).findViewById(R.id.bask_single_recyler);
        waitFor(text, () -> {
            // Measure and layout run on each poll so rows bound since the last pass exist as
            // children before the search.
            layout(r);
            return textView(r, text) != null;
        });
        // A RecyclerView holds only laid-out rows as children, so the scan covers those; null
        // comes back if the text is gone between the wait and the scan.
        for (int c = 0; c < r.getChildCount(); c++) if (textView(r.getChildAt(c), text) != null) return r.getChildAt(c);
        return null;
    }

    static int likeIcon(View row) {
        // The shadow keeps the resource id the drawable was inflated from, which is compared with
        // the like and liked drawables.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId();
    }

    static String likes(View row) {
        return ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString();
    }

    @Test
    public void myShowOrdersAndTheOnesILikeWithDeleteModeAndThePostGate() {
        // The home activity is built before the login so that it is running when the login
        // happens.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        login(U1, "123456"); // the home frame hears the login and asks which bought goods can be shown
        home.selectTab(MainActivity.TabType.ME);
        idleFor(300);
        // The bask entry is tapped only after the app's count of goods that can be shown, fetched
        // after login, is positive.
        waitFor("goods to show", () -> MainApp.getAppInstance().getAvailableCount() > 0);
        home.getCurrentFragment().getView().findViewById(R.id.me_bask).performClick();
        BaskSingleActivity a = follow(home, BaskSingleActivity.class);
        View mine = row(a, 0, MINE);
        assertNotNull(row(a, 1, HERS));
        assertEquals(View.GONE, mine.findViewById(R.id.btn_del).getVisibility());
        // Delete mode rebinds the rows, so the row is fetched again before its delete button is
        // checked.
        a.findViewById(R.id.img_del).performClick();
        mine = row(a, 0, MINE);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_del).getVisibility());
        mine.findViewById(R.id.btn_del).performClick();
        assertEquals("确定删除这条晒单吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        View pages = a.findViewById(R.id.bask_single_vp);
        layout(pages);
        // After the success toast the post's text appears nowhere in the pager.
        assertNull(textView(pages, MINE));

        // The title bar action opens the post-writing page.
        a.findViewById(R.id.text_action).performClick();
        follow(a, ReleaseSingleActivity.class);
    }

    @Test
    public void goodsShowOrdersAskForLoginBeforeALikeThenLikeAndUnlike() {
        MainApp app = MainApp.getAppInstance();
        app.loadStartData();
        // Start data is loaded and awaited before the goods page is built.
        waitFor("start data", () -> app.getStartData() != null);
        GoodsDetailActivity g = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(app, GoodsDetailActivity.class).putExtra("GoodsDetailActivity_gsId", "101")).setup().get();
        // The hot remark strip becomes visible once the goods answer has arrived.
        waitFor("goods", () -> g.findViewById(R.id.ll_hot_remark).getVisibility() == View.VISIBLE);
        g.findViewById(R.id.ll_hot_remark).performClick();
        BaskSingleActivity a = follow(g, BaskSingleActivity.class);
        View her = row(a, 0, HERS);
        assertEquals(R.drawable.photograph_like, likeIcon(her));
        her.findViewById(R.id.layout_like).performClick();
        // Without a login, a like does not count but starts the login screen for a result.
        Intent toLogin = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        login(U1, "123456");
        // Feeding RESULT_OK back as the login screen would lets the page carry out the pending
        // like.
        shadowOf(a).receiveResult(toLogin, Activity.RESULT_OK, null);
        waitFor("liked by me", () -> likeIcon(row(a, 0, HERS)) == R.drawable.photograph_liked);
        assertNotNull(row(a, 1, HERS));
        View liked = row(a, 0, HERS);
        assertEquals("1", likes(liked));
        liked.findViewById(R.id.layout_like).performClick();
        // The captured row view is updated in place, so its like count can be polled directly.
        waitFor("unliked", () -> "0".equals(likes(liked)));
        assertEquals(R.drawable.photograph_like, likeIcon(liked));
        liked.findViewById(R.id.layout_like).performClick();
        waitFor("liked", () -> "1".equals(likes(liked)));
        // The whole like, unlike and like-again cycle raised no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        View page = page(a, 0);
        // Tag chips in the flow layout filter page 0: this tag leaves it empty and the next one
        // brings the post back.
        tapText(page.findViewById(R.id.cart_flowlayout), "面料好");
        waitFor("filtered", () -> page.findViewById(R.id.empty_view).isShown());
        tapText(page.findViewById(R.id.cart_flowlayout), "显瘦");
        assertNotNull(row(a, 0, HERS));
    }
}
