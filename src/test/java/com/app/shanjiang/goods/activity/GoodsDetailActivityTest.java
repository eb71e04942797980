/*
 * Robolectric tests of the goods detail screen against the shared test server. open builds the
 * activity from a goods id the way a list item does and waits for the name to appear. login
 * completes the LoginActivity the screen started for a result and feeds its result back, while
 * spec, dialog and toast read the latest popup sheet, dialog and toast. The static controller
 * holds the last opened activity so a test can drive its lifecycle. Each test drives one flow,
 * such as buying, bargaining, bag limits, favourites, sharing, service, coupons, collocation and
 * gifts, and checks the started intents, the app's bag and the server's user record.
 */
package com.app.shanjiang.goods.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.goods.viewmodel.FavorViewModel;
import com.app.shanjiang.main.FavorActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.OrderNewActivityTest;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.main.SpecialGoodsActivity;
import com.app.shanjiang.order.activity.BaskSingleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailActivityTest extends ShopTestBase {

    /**
     * Assigned only by open and overwritten by each later open, so it always drives the most
     * recently opened detail screen.
     */
    static org.robolectric.android.controller.ActivityController<GoodsDetailActivity> controller;

    /** Opens the detail as a list item does (the scheme link way is in StartupActivityTest). */
    static GoodsDetailActivity open(String gsId) {
        MainApp app = MainApp.getAppInstance();
        // Start data is loaded only when missing, and it is awaited before the detail activity is
        // built; later opens in the same test reuse it.
        if (app.getStartData() == null) {
            app.loadStartData();
            waitFor("start data", () -> app.getStartData() != null);
        }
        Intent in = new Intent(app, GoodsDetailActivity.class).putExtra("GoodsDetailActivity_gsId", gsId);
        controller = Robolectric.buildActivity(GoodsDetailActivity.class, in).setup();
        GoodsDetailActivity a = controller.get();
        // An empty goods name means the goods info request has not answered yet; the extra 1.5 s
        // idle lets the images, promotions and countdown that follow settle.
        waitFor("goods info", () -> !text(a, R.id.goods_name_tv).isEmpty());
        idleFor(1500);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Logs the demo user in on the LoginActivity the screen asked for and hands it the result. */
    static void login(Activity from) {
        // The request is only peeked, so it stays queued for follow; its intent is kept because
        // receiveResult matches the result to that same request.
        Intent req = shadowOf(from).peekNextStartedActivityForResult().intent;
        LoginActivity login = follow(from, LoginActivity.class);
        idleFor(100);
        View f = login.getSupportFragmentManager().findFragmentByTag("loginFragTag").getView();
        ((EditText) f.findViewById(R.id.editText1)).setText("13800000000");
        ((EditText) f.findViewById(R.id.editText2)).setText("123456");
        f.findViewById(R.id.button1).performClick();
        // Successful login finishes the activity; its result code and intent are then handed to
        // the asking screen, as the system would on return.
        waitFor("login", login::isFinishing);
        shadowOf(from).receiveResult(req, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idleFor(500);
    }

    /** The spec sheet, after picking the given colour and size. */
    static View spec(String... tags) {
        // The spec sheet is a popup window, not a dialog, so it is read from the application's
        // latest popup; each tag is a colour or size option clicked in the given order.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String tag : tags) {
            sheet.findViewWithTag(tag).performClick();
        }
        return sheet;
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    JSONObject user() {
        return server.user("13800000000");
    }

    @Test
    public void viewGoodsShowsPriceStockImagesAndCountdown() {
        GoodsDetailActivity a = open("101");
        assertEquals("碎花雪纺连衣裙", text(a, R.id.goods_name_tv));
        assertEquals("¥129", text(a, R.id.tv_price));
        assertEquals("¥299", text(a, R.id.shop_price_tv));
        assertEquals("库存11", text(a, R.id.left_tv));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.promotions_layout)).getChildCount());
        // The countdown is read just under three days out, so only the last digit of the seconds
        // is left open to absorb the time spent loading.
        assertTrue(text(a, R.id.tv_top_countdown), text(a, R.id.tv_top_countdown).matches("2天23时59分5\\d秒"));
    }

    /** A reload (65544) builds the pictures again instead of adding a second set; the bag listener is kept once. */
    @Test
    public void reloadKeepsOneSetOfPicturesAndOneBagListener() {
        GoodsDetailActivity a = open("101");
        ViewGroup pictures = a.findViewById(R.id.layoutimgs);
        int shown = pictures.getChildCount();
        // The Goods.info counter shows when the reload's request has reached the server; the event
        // id 65544 is the one the screen reloads on.
        int loads = server.counter("Goods.info");
        com.app.shanjiang.event.EventPublish.sendEvent(new com.app.shanjiang.event.Event<>(65544));
        waitFor("reload", () -> server.counter("Goods.info") > loads);
        idleFor(1500);
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(shown, pictures.getChildCount());
        // A pause and resume cycle must leave the screen registered as an app change listener
        // exactly once, and destroy must remove it.
        controller.pause().resume();
        assertEquals(1, java.util.Collections.frequency(MainApp.getAppInstance().onChangeLis, a));
        controller.pause().stop().destroy();
        assertFalse(MainApp.getAppInstance().onChangeLis.contains(a));
    }

    /** Past three rows (six short attributes) the rest fold behind a toggle that opens them. */
    @Test
    @SuppressWarnings("unchecked")
    public void manyAttributesFoldBehindTheToggle() throws Exception {
        // The server's goods map is a private field, so reflection reaches it to add five extra
        // attributes to goods 101 before the screen loads them.
        Object store = server.store;
        java.lang.reflect.Field goods = store.getClass().getDeclaredField("goods");
        goods.setAccessible(true);
        JSONObject attrs = ((java.util.Map<String, JSONObject>) goods.get(store)).get("101").getJSONObject("attrs");
        for (int i = 0; i < 5; i++) attrs.put("尺码" + i, "均码");
        GoodsDetailActivity a = open("101");
        ViewGroup rows = a.findViewById(R.id.layoutdesc);
        // Child 3 is the fourth attribute row; it stays hidden until the toggle is tapped.
        assertEquals(View.GONE, rows.getChildAt(3).getVisibility());
        rows.findViewById(R.id.dropdown_layout).performClick();
        assertEquals(View.VISIBLE, rows.getChildAt(3).getVisibility());
    }

    @Test
    public void buyNowAfterLoginAndSpecChoiceOpensCheckout() {
        GoodsDetailActivity a = open("101");
        a.findViewById(R.id.buy_layout).performClick();
        login(a);
        // Confirming with no colour or size picked is refused with a toast and starts no checkout.
        spec().findViewById(R.id.textView1).performClick();
        assertEquals("请选择规格", toast());
        View sheet = spec("红色", "M");
        // After red and M are picked, the sheet shows that spec's price as a float, so 129 prints
        // as 129.0.
        assertEquals("¥129.0", ((TextView) sheet.findViewById(R.id.goods_price)).getText().toString());
        sheet.findViewById(R.id.textView1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderNewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("OrderNewActivity_isShowNo", false));
        assertEquals(1, MainApp.getAppInstance().getOrderItemByIdAndSpId("101", 1012).num);
    }

    @Test
    public void bargainGoodsAreBoughtFromTheShareSheet() {
        GoodsDetailActivity a = open("105");
        a.findViewById(R.id.buy_layout).performClick();
        login(a);
        // For bargain goods, confirming the spec opens a share dialog; its 直接购买 option goes
        // straight to checkout.
        spec("卡其").findViewById(R.id.textView1).performClick();
        tapText(dialog(), "直接购买");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderNewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("bargain", false));
        // The bargain piece goes into the list returned for true, while the ordinary order list
        // stays empty.
        assertEquals(1051, MainApp.getAppInstance().getOrderGoodsList(true).get(0).specId);
        assertTrue(MainApp.getAppInstance().getOrderList().isEmpty());
    }

    @Test
    public void addToCartCountsInBagAndKeepsPurchaseLimit() {
        GoodsDetailActivity a = open("102");
        a.findViewById(R.id.tv_add_bag).performClick();
        // The bag tap is traced under id 017 even before login; the wait makes sure that trace
        // request reached the server.
        waitFor("traced tap", () -> tracedTaps("017") == 1);
        login(a);
        View sheet = spec("白色", "S");
        // Two plus taps raise the quantity from 1 to 3, which is the bag count checked below.
        tapText(sheet, "  +  ");
        tapText(sheet, "  +  ");
        sheet.findViewById(R.id.textView1).performClick();
        // setAnim restarts the fade-in (startNow) after startAnimation, which Robolectric's view
        // animation runner takes as a cancel; the fade-in is ended here and the flight to the bag runs.
        View flying = ((ViewGroup) a.findViewById(R.id.gs_detail_fav_id)).getChildAt(0);
        flying.getAnimation().getTransformation(android.os.SystemClock.uptimeMillis() + 200, new Transformation());
        idleFor(1000);
        assertEquals("3", text(a, R.id.tv_bg_num));
        assertEquals(3, MainApp.getAppInstance().getOrderItemByIdAndSpId("102", 1021).num);
        // the limit of 3 pieces counts every spec of the goods in the bag
        OrderNewActivityTest.tapAgain(a.findViewById(R.id.tv_add_bag));
        waitFor("traced tap", () -> tracedTaps("017") == 2);
        spec("M").findViewById(R.id.textView1).performClick();
        // With 3 pieces of spec 1021 already in the bag, one more of size M would make 4, over the
        // limit of 3, so spec 1022 is never added.
        assertEquals("限购3件", toast());
        assertNull(MainApp.getAppInstance().getOrderItemByIdAndSpId("102", 1022));
    }

    @Test
    public void soldOutOffShelfOrMissingGoodsCannotBeBought() {
        GoodsDetailActivity soldOut = open("110");
        assertEquals("到货通知", text(soldOut, R.id.tv_price_preferential));
        soldOut.findViewById(R.id.buy_layout).performClick();
        soldOut.findViewById(R.id.tv_add_bag).performClick();
        // For sold-out goods neither button starts any activity, not even the login screen.
        assertNull(shadowOf(soldOut).getNextStartedActivity());
        assertEquals("已下架", text(open("111"), R.id.tv_price_preferential));
        // Without a goods id in its intent the activity finishes during create.
        assertTrue(Robolectric.buildActivity(GoodsDetailActivity.class).create().get().isFinishing());
    }

    @Test
    public void favouriteTogglesOnServerAndListsInFavourites() {
        GoodsDetailActivity a = open("101");
        a.findViewById(R.id.layout_like).performClick();
        login(a);
        // On success the like label turns into the count 1, and the user's favourites grow from
        // one to two.
        waitFor("favourite", () -> "1".equals(text(a, R.id.textViewLike)));
        assertEquals("收藏成功", toast());
        assertEquals(2, user().getJSONArray("favourites").size());
        Intent favor = new Intent(a, FavorActivity.class).putExtra("favor_type", FavorViewModel.FavorTypeEnume.FAVOR_GOODS);
        RecyclerView goods = Robolectric.buildActivity(FavorActivity.class, favor).setup().get().findViewById(R.id.goods_recyler);
        waitFor("favourite goods", () -> goods.getAdapter().getItemCount() == 2);
        // The like button must be enabled again before the second tap, which removes the favourite
        // and brings the list back to one.
        waitFor("like enabled", () -> a.findViewById(R.id.layout_like).isEnabled());
        a.findViewById(R.id.layout_like).performClick();
        waitFor("unfavourite", () -> "收藏".equals(text(a, R.id.textViewLike)));
        assertEquals(1, user().getJSONArray("favourites").size());
    }

    @Test
    public void shareCopiesGoodsLink() {
        GoodsDetailActivity a = open("101");
        a.findViewById(R.id.share_btn).performClick();
        tapText(dialog(), "复制链接");
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://shop.example/h5/goods?id=101", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void customerServiceDialsPhoneOrChatsAfterLogin() {
        GoodsDetailActivity a = open("101");
        a.findViewById(R.id.gs_detail_service_lin).performClick();
        dialog().findViewById(R.id.call_phone_tv).performClick();
        ViewGroup phones = dialog().findViewById(R.id.phones_layout);
        // Two service numbers are listed; tapping the first opens the dialer with that number
        // rather than placing a call.
        assertEquals(2, phones.getChildCount());
        phones.getChildAt(0).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        a.findViewById(R.id.gs_detail_service_lin).performClick();
        dialog().findViewById(R.id.call_service_tv).performClick();
        // Chat needs a login, so the screen asks for LoginActivity with request code 105; after
        // login, the chat dialog's message opens with the goods name on two lines.
        assertEquals(105, shadowOf(a).peekNextStartedActivityForResult().requestCode);
        login(a);
        ShadowAlertDialog chat = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("商品详情", chat.getTitle().toString());
        assertTrue(chat.getMessage().toString().startsWith("碎花雪纺连衣裙\n碎花雪纺连衣裙\n"));
    }

    @Test
    public void couponRowReceivesCouponOnce() {
        GoodsDetailActivity a = open("101");
        ((ViewGroup) a.findViewById(R.id.promotions_layout)).getChildAt(1).performClick();
        login(a);
        View rows = dialog();
        // The user already holds the first coupon, so only a toast answers; the second is taken,
        // and its row text switches from 领取 to 已领取.
        tapText(rows, "满100减10  ¥10  领取");
        waitFor("taken coupon", () -> "您已领取过该优惠券".equals(toast()));
        tapText(rows, "满200减30  ¥30  领取");
        waitFor("coupon", () -> "领取成功".equals(toast()));
        assertTrue(user().getJSONArray("coupons").contains("2"));
        assertNotNull(textView(rows, "满200减30  ¥30  已领取"));
    }

    @Test
    public void collocationBuysThePairAtCheckout() {
        GoodsDetailActivity a = open("101");
        tapText(a.getWindow().getDecorView(), "法式方领连衣裙   搭配价 ¥152.10  去搭配 >");
        login(a);
        // Picking the first goods' spec opens CollocationActivity; the partner goods still needs
        // its own spec, so buying before choosing it is refused.
        spec("红色", "M").findViewById(R.id.textView1).performClick();
        CollocationActivity collo = follow(a, CollocationActivity.class);
        collo.findViewById(R.id.buy_tv).performClick();
        assertEquals("请选择规格", toast());
        collo.findViewById(R.id.choose_spec_tv).performClick();
        dialog().findViewWithTag("白色").performClick();
        dialog().findViewWithTag("S").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        collo.findViewById(R.id.buy_tv).performClick();
        Intent checkout = shadowOf(collo).getNextStartedActivity();
        assertTrue(checkout.getBooleanExtra("collocation", false));
        assertEquals(2, MainApp.getAppInstance().getOrderGoodsList(true).size());
        // The partner goods is second in the list, with spec 1021, white in size S.
        assertEquals(1021, MainApp.getAppInstance().getOrderGoodsList(true).get(1).specId);
        OrderNewActivity bag = Robolectric.buildActivity(OrderNewActivity.class, checkout).setup().get();
        // the pair's 搭配立减 ¥16.90 reaches the checkout: 129 + 169 - 16.90
        waitFor("bag", () -> "共2件商品 合计：¥281.1".equals(text(bag, R.id.txt_allnum)));
    }

    @Test
    public void giftOpensActivityPageWithGoods() {
        GoodsDetailActivity a = open("109");
        a.findViewById(R.id.iv_activity).performClick();
        login(a);
        a.findViewById(R.id.iv_activity).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), page.getComponent().getClassName());
        // The gift page address carries the user, goods and quantity; spec_id is empty because no
        // spec was chosen.
        assertEquals("http://shop.example/h5/gift?user_id=1&goods_id=109&num=1&spec_id=",
                page.getStringExtra("PromotionDetailActivity_activeUrl"));
    }

    @Test
    public void otherActionsOpenTheirScreens() {
        GoodsDetailActivity a = open("101");
        a.findViewById(R.id.ll_hot_remark).performClick();
        assertEquals(BaskSingleActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) a.findViewById(R.id.pick_goods_layout)).getChildAt(0).performClick();
        assertEquals("102", shadowOf(a).getNextStartedActivity().getStringExtra("GoodsDetailActivity_gsId"));
        ((GridView) a.findViewById(R.id.gridView4)).performItemClick(null, 0, 0);
        Intent special = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialGoodsActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("2", special.getStringExtra("SpecialGoodsActivity_gsId"));
        a.findViewById(R.id.member_info_layout).performClick();
        // The member row and the bag icon both start screens for a result, with request codes 108
        // and 0x68, which is 104.
        assertEquals(108, shadowOf(a).getNextStartedActivityForResult().requestCode);
        a.findViewById(R.id.layout_bag).performClick();
        assertEquals(0x68, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }
}
