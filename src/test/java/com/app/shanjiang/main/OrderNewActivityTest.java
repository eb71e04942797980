/*
 * Drives the shopping-bag checkout screen under Robolectric against the test server. Helpers put
 * goods into the app-wide order and cart lists, open the bag, read text, walk the rendered goods
 * rows, pick entries from the latest dialog and wait for repricing. The tests check row and total
 * text, quantity limits and each pay way's effect on the server's orders. They also check that
 * refusals leave the order count unchanged, that the address rule depends on the order type, and
 * that pay-by-another sharing works. Six of the seven tests log in first, because the server's
 * orders and users are looked up by phone.
 */
package com.app.shanjiang.main;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.data.OrderItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class OrderNewActivityTest extends ShopTestBase {
    /**
     * Phone of the logged-in user; server.orders and server.user look records up by this value.
     */
    static final String U1 = "13800000000";

    /** Puts goods in the bag the way the detail's "add to cart" does. */
    public static void addToBag(String gsId, int specId, int num) {
        OrderItem item = new OrderItem();
        item.gsId = gsId;
        item.specId = specId;
        item.num = num;
        // Tests fill these lists before openBag builds the activity, and they read the order list
        // back to see deletions and quantity changes.
        MainApp.getAppInstance().addOrderList(item, true);
        MainApp.getAppInstance().addCartList(item, true);
    }

    /** Opens the bag as the detail's bag icon does; waits for the prices and, when given, the default address. */
    public static OrderNewActivity openBag(String consignee) {
        // The fromPage extra names the bag-icon entry point that the javadoc refers to.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), OrderNewActivity.class).putExtra("fromPage", "购物车图标");
        OrderNewActivity a = Robolectric.buildActivity(OrderNewActivity.class, in).setup().get();
        // The wait ends once isFirst is false and, when a consignee is given, the address row
        // shows that name; passing null skips the address check for users without a default
        // address.
        waitFor("bag", () -> !a.isFirst && (consignee == null || consignee.equals(text(a, R.id.txt_consignee))));
        // A further half second of idling lets pending answers run before callers read the rows.
        idleFor(500);
        return a;
    }

    static String text(OrderNewActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Each child of linearLayout1 is a group block whose child at index 1 holds the goods row
     * views, and each row view's tag is its CartItemView. Rows come back in screen order, so two
     * groups of one row each give two entries.
     */
    static List<CartItemView> rows(OrderNewActivity a) {
        List<CartItemView> out = new ArrayList<>();
        ViewGroup specials = a.findViewById(R.id.linearLayout1);
        for (int i = 0; i < specials.getChildCount(); i++) {
            ViewGroup block = (ViewGroup) ((ViewGroup) specials.getChildAt(i)).getChildAt(1);
            for (int j = 0; j < block.getChildCount(); j++) out.add((CartItemView) block.getChildAt(j).getTag());
        }
        return out;
    }

    /** Clicks the row with this text in the dialog shown last. */
    static void pick(String name) {
        // Only the most recently shown dialog is searched. findViewsWithText matches any text
        // containing the name, and the first match is clicked, so an ambiguous name clicks
        // whichever view comes first in the tree; with no match, get(0) throws.
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    public static void choosePayWay(OrderNewActivity a, String name) {
        // The pay-layout click is repeated on every poll until the latest dialog is a
        // PayWayDialog, so a tap made before the pay ways are ready is simply retried.
        waitFor("pay ways", () -> {
            a.findViewById(R.id.pay_layout).performClick();
            return ShadowDialog.getLatestDialog() instanceof com.app.shanjiang.view.PayWayDialog;
        });
        pick(name);
    }

    /** Taps a bag button again; the bag drops a repeated tap on one view within 500 ms (wall time). */
    public static void tapAgain(View v) {
        try {
            // 600 ms clears the 500 ms window. It has to be a real sleep rather than idling,
            // because the bag measures wall time.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /** Whether a message dialog with this text has been shown. */
    public static boolean dialogShown(String message) {
        // Every dialog shown so far is searched, including ones already dismissed; dialogs without
        // txt_content are skipped before the text is read.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.txt_content) != null
                && message.equals(text(d.getWindow().getDecorView(), R.id.txt_content)));
    }

    /** Clicks a view and waits for the bag's price call to answer. */
    static void clickAndReprice(OrderNewActivity a, View v) {
        // The paid-total and item-count texts are joined as one fingerprint, and the wait ends
        // when either changes. A click that leaves both unchanged makes the wait time out.
        String before = text(a, R.id.txt_allPromotionPrice) + text(a, R.id.txt_allnum);
        v.performClick();
        waitFor("price", () -> !before.equals(text(a, R.id.txt_allPromotionPrice) + text(a, R.id.txt_allnum)));
    }

    @Test
    public void bagShowsGoodsPromotionsAndAddressAndRepricesChanges() {
        login(U1, "123456");
        addToBag("102", 1021, 1);
        addToBag("101", 1011, 1);
        OrderNewActivity a = openBag("张三");
        // Two adds of different goods give two rows; one of each totals 298.
        assertEquals(2, rows(a).size());
        assertEquals("共2件商品 合计：¥298", text(a, R.id.txt_allnum));
        assertEquals("¥12.5", text(a, R.id.tvBalanceSum));
        LinearLayout promotions = a.findViewById(R.id.layout_promotion2);
        assertEquals(2, promotions.getChildCount());
        assertEquals("全场满199减20", text(promotions.getChildAt(1), R.id.tit));
        String withPromotion = text(a, R.id.txt_allPromotionPrice);

        // Toggling the second promotion's checkbox reprices, so the paid total must differ from
        // the value it had with the promotion applied.
        clickAndReprice(a, promotions.getChildAt(1).findViewById(R.id.img_sele));
        assertNotEquals(withPromotion, text(a, R.id.txt_allPromotionPrice));

        // button2 raises the first row's quantity by one, which takes the count from 2 to 3 and
        // the total from 298 to 467, so that row's goods cost 169 each.
        clickAndReprice(a, rows(a).get(0).view.findViewById(R.id.button2));
        assertEquals("共3件商品 合计：¥467", text(a, R.id.txt_allnum));

        // Deleting asks for confirmation; after btn_sure, the row leaves both the screen and the
        // app order list.
        rows(a).get(1).view.findViewById(R.id.btn_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitFor("price", () -> text(a, R.id.txt_allnum).startsWith("共2件"));
        assertEquals(1, rows(a).size());
        assertEquals(1, MainApp.getAppInstance().getOrderList().size());

        // The first promotion child opens the promotion picker for a result rather than as a plain
        // start.
        promotions.getChildAt(0).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PromotionDetailActivity.class.getName(), picker.getComponent().getClassName());
    }

    @Test
    public void quantityStaysWithinLimitStockAndMinimum() {
        // Goods 102 and 103 both start at 3. The toasts that follow show 102 held back by a
        // purchase limit, 103 held back by stock, and 103 having a minimum of 2.
        addToBag("102", 1021, 3);
        addToBag("103", 1033, 3);
        OrderNewActivity a = openBag(null);
        List<CartItemView> rows = rows(a);
        rows.get(0).view.findViewById(R.id.button2).performClick();
        assertEquals("限购3件", ShadowToast.getTextOfLatestToast());
        rows.get(1).view.findViewById(R.id.button2).performClick();
        assertEquals("库存紧张", ShadowToast.getTextOfLatestToast());
        // button1 lowers 103 from 3 to 2 and reprices. The next decrease is refused at the
        // minimum, so order list entry 1, the second add, keeps 2.
        clickAndReprice(a, rows.get(1).view.findViewById(R.id.button1));
        assertEquals("2", text(rows.get(1).view, R.id.editText1));
        rows.get(1).view.findViewById(R.id.button1).performClick();
        assertEquals("2件起售", ShadowToast.getTextOfLatestToast());
        assertEquals(2, MainApp.getAppInstance().getOrderList().get(1).num);
    }

    @Test
    public void alipayAppAnswersCancelledAndTheBagShowsTheUnpaidOrder() {
        login(U1, "123456");
        addToBag("102", 1021, 1);
        OrderNewActivity a = openBag("张三");
        choosePayWay(a, "支付宝");
        a.findViewById(R.id.tv_now_pay).performClick();
        // The Alipay app path answers with a failure toast while the server order stays unpaid
        // (payState 0) with paymentId 1.
        waitFor("pay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server.orders(U1).get(0);
        assertEquals("1", order.getString("paymentId"));
        assertEquals(0, order.getIntValue("payState"));
        // The bag is emptied once the order exists, even though payment failed.
        assertTrue(MainApp.getAppInstance().getOrderList().isEmpty());
        // Finishing and the jump to the orders list come after the toast, so the looper is idled
        // before they are checked.
        idleFor(100);
        assertTrue(a.isFinishing());
        assertEquals(OrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Reopening with an empty bag shows the empty-cart fragment, whose header counts the
        // unpaid order and then fills a goods list.
        OrderNewActivity bag = openBag(null);
        CartEmptyFragment empty = (CartEmptyFragment) bag.getSupportFragmentManager().findFragmentById(R.id.cart_empty_layout);
        View header = empty.getView();
        assertEquals("您有1个订单待付款", text(header, R.id.txt_title));
        waitFor("pick goods", () -> ((ViewGroup) header.findViewById(R.id.pick_goods_list)).getChildCount() > 1);
    }

    @Test
    public void alipayWebOpensThePayPageOfTheOrder() {
        login(U1, "123456");
        addToBag("104", 1041, 1);
        OrderNewActivity a = openBag("张三");
        choosePayWay(a, "支付宝网页支付");
        a.findViewById(R.id.tv_now_pay).performClick();
        // The pay page starts only after the order is created, so a started intent marks the
        // server's answer.
        waitFor("order", () -> shadowOf(a).peekNextStartedActivity() != null);
        String orderNo = server.orders(U1).get(0).getString("orderNo");
        PayWebViewActivity web = follow(a, PayWebViewActivity.class);
        ShadowWebView page = shadowOf((android.webkit.WebView) findWebView(web.getWindow().getDecorView()));
        // The loaded URL must carry the new order number; payState stays 0 because only the page
        // was opened.
        assertTrue(page.getLastLoadedUrl().contains("m=Pay&a=web&order_no=" + orderNo));
        assertEquals(0, server.orders(U1).get(0).getIntValue("payState"));
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null when there
     * is none.
     */
    static View findWebView(View v) {
        if (v instanceof android.webkit.WebView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void payIsRefusedForWechatMissingSpecZeroTotalAndFarAddresses() {
        login(U1, "123456");
        // Order count before any pay attempt; every refusal below must leave it unchanged.
        int orders = server.orders(U1).size();
        addToBag("102", 1021, 1);
        // specId -1 adds goods with no chosen spec.
        addToBag("101", -1, 1);
        OrderNewActivity a = openBag("张三");
        View pay = a.findViewById(R.id.tv_now_pay);

        // WeChat pay is refused first, with the unwx message dialog.
        choosePayWay(a, "微信支付");
        pay.performClick();
        assertTrue(dialogShown(a.getString(R.string.unwx)));

        // With Alipay chosen, the goods without a spec are refused by toast.
        choosePayWay(a, "支付宝");
        pay.performClick();
        assertEquals(a.getString(R.string.order_tipnosel), ShadowToast.getTextOfLatestToast());

        // A balance of 1000 with the balance switch on brings the paid total to 0, and paying then
        // raises no toast.
        server.user(U1).put("wealth", 1000.0);
        clickAndReprice(a, a.findViewById(R.id.ivBalanceSwitch));
        assertEquals("实付款：¥0", text(a, R.id.txt_allPromotionPrice));
        // The shown-toast count is compared rather than the latest text, because an unchanged
        // latest text could belong to an earlier toast.
        int toasts = ShadowToast.shownToastCount();
        pay.performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());

        a.findViewById(R.id.layout_address).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(UserAddrsActivity.class.getName(), chooser.getComponent().getClassName());
        // Delivers a picked address through the activity result. The addressInfo array holds name,
        // street and phone, and this address is then refused with the change_address toast.
        shadowOf(a).receiveResult(chooser, OrderNewActivity.RESULT_OK, new Intent().putExtra("addressId", "9")
                .putExtra("addressInfo", new String[]{"李四", "香港九龙弥敦道1号", "13800000001"}));
        pay.performClick();
        assertEquals(a.getString(R.string.change_address), ShadowToast.getTextOfLatestToast());
        // Idles a second so that any order request sent would reach the server before the count is
        // compared.
        idleFor(1000);
        assertEquals(orders, server.orders(U1).size());
    }

    @Test
    public void onlineOrdersNeedAnAddressButStoreOrdersDoNot() {
        // This user has no default address, so the add-address row shows and online pay is
        // refused.
        login("13900000000", "abcdef");
        addToBag("104", 1041, 1);
        OrderNewActivity a = openBag(null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_addads).getVisibility());
        choosePayWay(a, "支付宝");
        a.findViewById(R.id.tv_now_pay).performClick();
        assertEquals(a.getString(R.string.no_address), ShadowToast.getTextOfLatestToast());

        // Switching the order type to offline lifts the address rule, and the order created this
        // way has orderType 1.
        a.findViewById(R.id.layout_order_type).performClick();
        pick(a.getString(R.string.offline_order));
        int before = server.orders("13900000000").size();
        a.findViewById(R.id.tv_now_pay).performClick();
        waitFor("order", () -> server.orders("13900000000").size() > before);
        assertEquals("1", server.orders("13900000000").get(0).getString("orderType"));
    }

    @Test
    public void payByAnotherSharesTheLinkAndShowsTheWaitingOrder() {
        login(U1, "123456");
        addToBag("104", 1041, 1);
        OrderNewActivity a = openBag("张三");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_other_pay).getVisibility());
        a.findViewById(R.id.tv_other_pay).performClick();
        pick("微信好友");
        // The WeChat-friend share is refused before any order is made, so no unpaid order exists
        // yet.
        assertTrue(dialogShown(a.getString(R.string.unwx)));
        assertTrue(server.orders(U1).stream().noneMatch(o -> o.getIntValue("payState") == 0));
        // A repeated tap on the same view within 500 ms is dropped, so tapAgain waits first.
        tapAgain(a.findViewById(R.id.tv_other_pay));
        pick("复制链接");
        waitFor("order", () -> shadowOf(a).peekNextStartedActivity() != null);
        JSONObject order = server.orders(U1).get(0);
        // Copy-link creates a proxy-pay order. Its proxyPayUrl lands on the clipboard, its number
        // shows on the waiting screen, and it stays unpaid.
        assertEquals("1", order.getString("isProxyPay"));
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(order.getString("proxyPayUrl"), clip.getPrimaryClip().getItemAt(0).getText().toString());
        OtherPaySuccessActivity waiting = follow(a, OtherPaySuccessActivity.class);
        ArrayList<View> found = new ArrayList<>();
        waiting.getWindow().getDecorView().findViewsWithText(found, "订单号：" + order.getString("orderNo"), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertEquals(0, order.getIntValue("payState"));
    }
}
