/*
 * Robolectric tests of RemarkActivity, where the invoice title, taxpayer code and a note for the
 * seller are entered. The find helper walks a view tree depth-first and returns the first TextView
 * whose text or hint equals the given string, so fields are found by their hint text. The first
 * test opens the screen from the checkout bag for a result and checks that a company invoice needs
 * both a title and a code. It then hands the result back, pays, and reads the order from the test
 * server. The second test seeds saved preferences and checks that a personal title comes back.
 */
package com.app.shanjiang.goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.goods.viewmodel.RemarkViewModel;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.OrderNewActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RemarkActivityTest extends ShopTestBase {

    /**
     * String.valueOf turns a null text or hint into the text "null" instead of throwing; when
     * nothing in the tree matches, the search returns null.
     */
    static View find(View v, String textOrHint) {
        if (v instanceof TextView && (textOrHint.equals(String.valueOf(((TextView) v).getText()))
                || textOrHint.equals(String.valueOf(((TextView) v).getHint())))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), textOrHint);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void companyInvoiceNeedsNameAndCodeAndGoesWithTheOrder() {
        login("13800000000", "123456");
        OrderNewActivityTest.addToBag("104", 1041, 1);
        OrderNewActivity bag = OrderNewActivityTest.openBag("张三");
        bag.findViewById(R.id.layout_des).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(bag).getNextStartedActivityForResult();
        shadowOf(bag).clearNextStartedActivities(); // the remark start is listed here too; the order wait below needs the pay page's
        RemarkActivity r = Robolectric.buildActivity(RemarkActivity.class, asked.intent).setup().get();
        View root = r.getWindow().getDecorView();
        ((ViewGroup) find(root, "需要发票").getParent()).performClick();
        find(root, "确定").performClick();
        // With invoicing on and no title entered, confirming is refused with the title hint as a
        // toast.
        assertEquals(r.getString(R.string.hint_invoice_title), ShadowToast.getTextOfLatestToast());
        find(root, "单位").performClick();
        ((EditText) find(root, "请输入单位名称")).setText("某某科技有限公司");
        ((EditText) find(root, "选填：给商家留言")).setText("周末送货");
        find(root, "确定").performClick();
        // A company invoice also needs a taxpayer code; without one the screen stays open.
        assertEquals(r.getString(R.string.hint_invoice_code), ShadowToast.getTextOfLatestToast());
        assertFalse(r.isFinishing());
        ((EditText) find(root, "请输入纳税人识别号")).setText("91310000123456789X");
        find(root, "确定").performClick();
        assertTrue(r.isFinishing());
        // The result is passed back by hand to the bag's pending request, using the intent the bag
        // started.
        shadowOf(bag).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(r).getResultIntent());
        assertEquals("某某科技有限公司", ((TextView) bag.findViewById(R.id.txt_fp)).getText().toString());
        assertEquals("周末送货", ((TextView) bag.findViewById(R.id.txt_bz)).getText().toString());

        OrderNewActivityTest.choosePayWay(bag, "支付宝网页支付");
        bag.findViewById(R.id.tv_now_pay).performClick();
        // A started activity after paying shows that the order was placed; the user's first order
        // on the server then holds the invoice fields and the note.
        waitFor("order", () -> shadowOf(bag).peekNextStartedActivity() != null);
        JSONObject order = server.orders("13800000000").get(0);
        assertEquals("某某科技有限公司", order.getString("invoiceTitle"));
        assertEquals("91310000123456789X", order.getString("invoiceCode"));
        assertEquals("周末送货", order.getString("remark"));
    }

    /** A personal title saved after a company one (whose code stays saved) comes back as personal. */
    @Test
    public void personalTitleSavedAfterACompanyOneComesBackAsPersonal() {
        // The saved type is personal while a company code is still stored; the screen must open as
        // personal with the passed title, and confirming without a code must finish it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.app.shanjiang.main.user", Context.MODE_PRIVATE).edit()
                .putInt("invoice_type", RemarkViewModel.PERSONAL_TYPE).putString("invoice_code", "91310000123456789X").commit();
        RemarkActivity r = Robolectric.buildActivity(RemarkActivity.class,
                new Intent().putExtra("is_invoice", true).putExtra("invoice", "张三")).setup().get();
        View root = r.getWindow().getDecorView();
        assertEquals("张三", ((EditText) find(root, "请输入发票抬头")).getText().toString());
        find(root, "确定").performClick();
        assertTrue(r.isFinishing());
    }
}
