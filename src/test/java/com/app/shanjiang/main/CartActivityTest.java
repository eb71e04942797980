/*
 * Robolectric test of the cart screen for a logged-in user with one item in the bag. It waits for
 * the address and pay-way data, then picks a pay way and checks the invoice text.
 */
package com.app.shanjiang.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CartActivityTest extends ShopTestBase {

    @Test
    public void oldCartShowsInvoiceAddressAndPayWays() {
        login("13800000000", "123456");
        OrderNewActivityTest.addToBag("102", 1021, 1);
        CartActivity a = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.cart_goods_lv);
        // The cart is ready only when both hold: the list has three adapter rows and the consignee
        // field shows the seeded name. Either one alone can be true before the other data has
        // arrived.
        waitFor("address and pay ways", () -> list.getAdapter().getItemCount() == 3
                && "张三".equals(((TextView) a.findViewById(R.id.txt_consignee)).getText().toString()));
        // The rows are rebound and the looper idled so the pay-way rows are drawn before
        // findViewsWithText searches the window.
        list.getAdapter().notifyDataSetChanged();
        idleFor(100);
        ArrayList<View> ways = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(ways, "支付宝网页支付", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(ways.isEmpty());
        // The clickable row is the grandparent of the matching label. Clicking it should switch
        // that row's check button to the pressed drawable.
        View row = (View) ways.get(0).getParent().getParent();
        row.performClick();
        assertEquals(R.drawable.cart_item_select_press,
                shadowOf(((ImageView) row.findViewById(R.id.pay_check_btn)).getDrawable()).getCreatedFromResId());
        assertEquals("无", ((TextView) a.findViewById(R.id.invoice_tv)).getText().toString());
    }
}
