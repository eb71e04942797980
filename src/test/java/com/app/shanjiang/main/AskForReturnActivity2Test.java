/*
 * Robolectric tests of the return request screen, reached from an order's detail. addPhoto writes
 * a blank JPEG of the given size to the cache and feeds it to the screen as an album result. ask
 * finds an order in the given state on the test server and walks from the order list to the
 * detail, then through 申请退货 to the return screen, while reason picks a spinner entry. The tests
 * cover a full request that then shows under returns, the checks on quantity, reason and photo,
 * and a failed request that must close its progress dialog.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static com.app.shanjiang.main.OrderActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AskForReturnActivity2Test extends ShopTestBase {

    /** Picks a photo of this size from the album through the grid's add tile. */
    public static void addPhoto(Activity a, AdapterView<?> grid, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), w + "x" + h + ".jpg");
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", f);
        // The add tile is the grid's last item; the first item of its dialog opens the album,
        // which is answered with the file path under photo_bundle.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getAbsolutePath());
        shadowOf(a).getNextStartedActivity(); // the album, which is also kept as a started activity
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("photo_bundle", paths));
    }

    /** From the order's detail, "申请退货" of its first goods. */
    AskForReturnActivity2 ask(int state) {
        String no = order(server, state).getString("orderNo");
        OrderActivity orders = openOrders(R.id.me_order_all);
        row(list(orders), no).performClick();
        UserOrderDetailActivity d = follow(orders, UserOrderDetailActivity.class);
        // The detail loads asynchronously, and the return button only exists once it has loaded.
        waitFor("detail", () -> textView(d.getWindow().getDecorView(), "申请退货") != null);
        tapText(d.getWindow().getDecorView(), "申请退货");
        return follow(d, AskForReturnActivity2.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void reason(Activity a, int i) {
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(i);
        // Layout and a short idle let the spinner's selection callback run, so the reason label
        // updates.
        layout(a.getWindow().getDecorView());
        idleFor(100);
    }

    @Test
    public void returnAskedFromTheOrderDetailShowsInReturnsWithItsDetail() throws Exception {
        login(U1, "123456");
        AskForReturnActivity2 a = ask(2);
        reason(a, 2);
        assertEquals("商品质量问题", text(a, R.id.return_reason_tv));
        ((TextView) a.findViewById(R.id.return_introduce_et)).setText("开线了");
        AdapterView<?> grid = a.findViewById(R.id.return_gridView);
        addPhoto(a, grid, 800, 600);
        // Two grid items means the picked photo plus the add tile.
        waitFor("photo", () -> grid.getCount() == 2);
        a.findViewById(R.id.commit_btn).performClick();
        waitFor("asked", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("申请成功，跳转--T"));
        JSONObject order = order(server, 2);
        JSONObject line = order.getJSONArray("lines").getJSONObject(0);
        // The server marks one piece of the order's first line as returned.
        assertEquals(1, line.getIntValue("returned"));

        OrderActivity orders = openOrders(R.id.me_order_reject);
        View returns = orders.findViewById(R.id.listView2);
        // The list is laid out again on each poll, since rows only become child views after
        // layout.
        waitFor("returns", () -> {
            layout(returns);
            return textView(returns, "待审核") != null;
        });
        tapText(returns, line.getString("goodsName"));
        waitFor("detail", () -> startedNext(orders, RejectDetailActivity.class));
        View v = follow(orders, RejectDetailActivity.class).getWindow().getDecorView();
        waitFor("return detail", () -> textView(v, "退货原因：商品质量问题") != null);
        assertNotNull(textView(v, "订单号：" + order.getString("orderNo")));
        assertNotNull(textView(v, "说明：开线了"));
    }

    @Test
    public void quantityReasonAndPhotoAreChecked() throws Exception {
        login(U1, "123456");
        AskForReturnActivity2 a = ask(3);
        float price = Float.parseFloat(order(server, 3).getJSONArray("lines").getJSONObject(0).getString("price"));
        // The refund starts at one piece; one tap on add doubles it, and add is then no longer
        // clickable, so two pieces is this line's maximum.
        assertEquals("退款金额：¥" + price, text(a, R.id.return_money_tv));
        a.findViewById(R.id.return_num_add_iv).performClick();
        assertEquals("退款金额：¥" + 2 * price, text(a, R.id.return_money_tv));
        assertFalse(a.findViewById(R.id.return_num_add_iv).isClickable());
        a.findViewById(R.id.commit_btn).performClick();
        // Committing without a reason is refused.
        assertEquals("请填写必选项", ShadowToast.getTextOfLatestToast());

        reason(a, 1);
        AdapterView<?> grid = a.findViewById(R.id.return_gridView);
        addPhoto(a, grid, 600, 800);
        // The portrait 600 by 800 picture is refused with a load-failure toast, leaving only the
        // add tile, whereas 800 by 600 was accepted above.
        waitFor("too narrow", () -> "图片加载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, grid.getCount());
        a.findViewById(R.id.return_num_dele_iv).performClick();
        a.findViewById(R.id.return_num_dele_iv).performClick();
        // Two taps on minus take the count from 2 to 0, and minus is then no longer clickable, so
        // zero is the floor here.
        assertEquals("0", text(a, R.id.return_num_tv));
        assertFalse(a.findViewById(R.id.return_num_dele_iv).isClickable());
    }

    /** A request that fails (no server) closes the progress dialog, so the screen can be used again. */
    @Test
    public void failedRequestClosesTheProgressDialog() throws Exception {
        login(U1, "123456");
        AskForReturnActivity2 a = ask(2);
        reason(a, 2);
        AdapterView<?> grid = a.findViewById(R.id.return_gridView);
        addPhoto(a, grid, 800, 600);
        waitFor("photo", () -> grid.getCount() == 2);
        // Stopping the server makes the commit request fail; the dialog must be showing right
        // after the tap and close once the failure arrives.
        server.stop();
        a.findViewById(R.id.commit_btn).performClick();
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor("dialog closed", () -> !progress.isShowing());
    }
}
