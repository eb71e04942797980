package com.app.shanjiang.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.order.fragment.OrderListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;

public class OrderActivityTest extends ShopTestBase {

    static OrderActivity openOrders(int meItem) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.main_tab_me).performClick();
        idleFor(100);
        home.findViewById(meItem).performClick();
        return follow(home, OrderActivity.class);
    }

    static RecyclerView list(OrderActivity a) {
        OrderListFragment f = (OrderListFragment) a.getCurrentTabFragment();
        RecyclerView r = f.getView().findViewById(R.id.order_recyler);
        waitFor("orders", () -> r.getAdapter().getItemCount() > 0);
        idleFor(300);
        return r;
    }

    @Test
    public void allOrdersListShowsSeedOrders() {
        login("13800000000", "123456");
        OrderActivity a = openOrders(R.id.me_order_all);
        RecyclerView r = list(a);
        r.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 800, 4000);
        System.out.println("COUNT " + r.getAdapter().getItemCount() + " children " + r.getChildCount());
        for (int i = 0; i < r.getChildCount(); i++) dump(r.getChildAt(i), "");
    }

    static View row(RecyclerView r, String orderNo) {
        r.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 800, 6000);
        for (int i = 0; i < r.getChildCount(); i++) {
            java.util.ArrayList<View> f = new java.util.ArrayList<>();
            r.getChildAt(i).findViewsWithText(f, orderNo, View.FIND_VIEWS_WITH_TEXT);
            if (!f.isEmpty()) return r.getChildAt(i);
        }
        throw new AssertionError("no row " + orderNo);
    }

    @Test
    public void actions() {
        login("13800000000", "123456");
        java.util.List<com.alibaba.fastjson.JSONObject> os = server.orders("13800000000");
        for (com.alibaba.fastjson.JSONObject o : os) System.out.println("ORDER " + o.getString("orderNo") + " state " + o.getIntValue("state"));
        String shipped = os.stream().filter(o -> o.getIntValue("state") == 2).findFirst().get().getString("orderNo");
        String done = os.stream().filter(o -> o.getIntValue("state") == 3).findFirst().get().getString("orderNo");
        OrderActivity a = openOrders(R.id.me_order_all);
        RecyclerView r = list(a);
        row(r, shipped).findViewById(R.id.confirmation_receipt_btn).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + ((TextView) d.findViewById(R.id.txt_content)).getText());
        d.findViewById(R.id.btn_sure).performClick();
        waitFor("toast", () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        idleFor(300);
        dump(row(r, shipped), "");
        row(r, done).findViewById(R.id.delete_order_btn).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor("del", () -> !"确认收货成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " count " + r.getAdapter().getItemCount());
        row(r, shipped).findViewById(R.id.goods_layout).performClick();
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        row(r, shipped).findViewById(R.id.show_btn).performClick();
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        row(r, shipped).findViewById(R.id.help_layout).performClick();
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        row(r, shipped).performClick();
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
