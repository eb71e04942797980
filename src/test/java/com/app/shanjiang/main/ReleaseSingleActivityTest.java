/*
 * Tests posting a show-order review from one goods line of a finished order. post finds the order
 * with status 3 on the test server, opens the all-orders list, taps that line's show button and
 * follows the result to the posting screen. The tests check the goods header, the text counter,
 * the photo grid, the upload dialog, reward coins and stored uploads, the refusal for goods
 * already shown, and pressing back while an upload is running.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.app.shanjiang.main.AskForReturnActivity2Test.addPhoto;
import static com.app.shanjiang.main.OrderActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ReleaseSingleActivityTest extends ShopTestBase {

    /** "晒单" of the finished order's goods line i, from the all-orders list. */
    ReleaseSingleActivity post(int line) {
        JSONObject done = order(server, 3);
        OrderActivity orders = openOrders(R.id.me_order_all);
        // row and list come from OrderActivityTest and find the order's row by its order number;
        // line indexes that row's goods layout.
        ViewGroup goods = row(list(orders), done.getString("orderNo")).findViewById(R.id.goods_items_layout);
        goods.getChildAt(line).findViewById(R.id.show_btn).performClick();
        return follow(orders, ReleaseSingleActivity.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showOrderIsPostedFromTheOrderLineWithEachPhoto() throws Exception {
        login(U1, "123456");
        ReleaseSingleActivity a = post(1);
        // The goods name fills in once the goods request answers.
        waitFor("goods", () -> text(a, R.id.textView2).length() > 0);
        assertEquals(View.GONE, a.findViewById(R.id.img_right).getVisibility());
        assertTrue(text(a, R.id.textView4).matches("\\d{4}-\\d{2}-\\d{2}"));
        a.findViewById(R.id.btn_publish).performClick();
        // Publishing without a photo is refused with a pick-image toast.
        assertEquals("选择图片", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.editText1)).setText("鞋子很舒服");
        // The counter shows typed length over 140, so this five-character text gives 5/140.
        assertEquals("5/140", text(a, R.id.textView1));
        AdapterView<?> grid = a.findViewById(R.id.gridView);
        addPhoto(a, grid, 800, 600);
        addPhoto(a, grid, 640, 480);
        // Two added photos plus one further grid cell give a count of 3.
        assertEquals(3, grid.getCount());
        a.findViewById(R.id.btn_publish).performClick();
        Dialog up = ShadowDialog.getLatestDialog();
        // The upload dialog stays open and shows success, and the user then holds 5 coins.
        waitFor("posted", () -> "晒单发布成功".equals(((TextView) up.findViewById(R.id.textView_msg)).getText().toString()));
        assertTrue(up.isShowing());
        assertEquals(5, server.user(U1).getIntValue("coin"));
        // Uploads sit in a private map of the server store, read here by reflection; two photos
        // give two entries.
        Object store = server.store;
        java.lang.reflect.Field uploads = store.getClass().getDeclaredField("uploads");
        uploads.setAccessible(true);
        assertEquals(2, ((java.util.Map<?, ?>) uploads.get(store)).size());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        up.findViewById(R.id.textView_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void goodsAlreadyShownCannotBePostedAgain() throws Exception {
        login(U1, "123456");
        ReleaseSingleActivity a = post(0);
        // For goods already shown, loading ends with both the progress bar and the top layout
        // hidden.
        waitFor("goods", () -> a.findViewById(R.id.progressBar1).getVisibility() == View.GONE
                && a.findViewById(R.id.layout_top).getVisibility() == View.GONE);
        addPhoto(a, a.findViewById(R.id.gridView), 800, 600);
        a.findViewById(R.id.btn_publish).performClick();
        Dialog up = ShadowDialog.getLatestDialog();
        waitFor("refused", () -> "该商品暂不能晒单".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the dialog is closed and no coins are given.
        assertFalse(up.isShowing());
        assertEquals(0, server.user(U1).getIntValue("coin"));
    }

    @Test
    public void backDuringUploadClosesOnlyTheDialog() throws Exception {
        login(U1, "123456");
        ReleaseSingleActivity a = post(1);
        waitFor("goods", () -> text(a, R.id.textView2).length() > 0);
        addPhoto(a, a.findViewById(R.id.gridView), 800, 600);
        Dialog up;
        synchronized (server.store) { // the server answers under its store's lock: the upload is still running at the back key
            a.findViewById(R.id.btn_publish).performClick();
            up = ShadowDialog.getLatestDialog();
            up.onBackPressed();
            // Idling inside the lock lets the dismissal run on the main looper while the server
            // still cannot answer.
            idleFor(100);
        }
        assertFalse(up.isShowing());
        assertFalse(a.isFinishing());
    }
}
