/*
 * Checks how the bag handles payment answers from Alipay and WeChat. The Alipay shadow answers
 * with whatever status the test puts in Alipay.status first: 9000 sends the bag to the withdraw
 * page with the order's pay number, and 8000 only shows the confirming toast. For WeChat,
 * installWechat registers a package that the open SDK accepts as WeChat: the lower SDK version is
 * refused before any order is made, and the higher one gets the order's prepared pay request. The
 * installed WeChat never answers, so the order stays unpaid.
 */
package com.app.shanjiang.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.app.shanjiang.R;
import com.app.shanjiang.ShopTestBase;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.OrderNewActivityTest;
import com.app.shanjiang.order.activity.WithdrawDepositActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Alipay answered and WeChat installed by the test: only here may a payment come back paid. */
@Config(shadows = PaymentTest.Alipay.class)
public class PaymentTest extends ShopTestBase {
    static final String U1 = "13800000000";

    @Implements(PayTask.class)
    public static class Alipay {
        /**
         * Set by each test before paying; the shadow builds its answer from it.
         */
        static String status;

        @Implementation
        protected String pay(String orderInfo, boolean showLoading) {
            // With status "8000" this returns resultStatus={8000};memo={};result={}.
            return "resultStatus={" + status + "};memo={};result={}";
        }
    }

    /** A WeChat app of this open-SDK version, signed as the SDK checks; it never answers. */
    static void installWechat(int version) throws Exception {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        p.applicationInfo = new ApplicationInfo();
        Bundle meta = p.applicationInfo.metaData = new Bundle();
        meta.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", version);
        // These metadata keys are what the SDK reads for the installed WeChat's SDK version and
        // pay entry.
        meta.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        // The signature is the SDK's own expected constant, read by reflection, so the SDK's
        // signature check on the package passes.
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        p.signatures = new Signature[]{new Signature((String) cert.get(null))};
        // The shadow package manager now reports this package as installed; calling again with
        // another version replaces it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    static OrderNewActivity payFromBag(String way) {
        OrderNewActivityTest.addToBag("102", 1021, 1);
        OrderNewActivity bag = OrderNewActivityTest.openBag("张三");
        OrderNewActivityTest.choosePayWay(bag, way);
        bag.findViewById(R.id.tv_now_pay).performClick();
        return bag;
    }

    @Test
    public void alipayPaidOpensTheWithdrawPageAndPendingShowsConfirming() {
        login(U1, "123456");
        Alipay.status = "9000";
        OrderNewActivity bag = payFromBag("支付宝");
        // A paid answer makes the bag finish, so its started activity can be read afterwards.
        waitFor("paid", bag::isFinishing);
        Intent next = shadowOf(bag).getNextStartedActivity();
        assertEquals(WithdrawDepositActivity.class.getName(), next.getComponent().getClassName());
        // The withdraw page gets the pay number of the order just paid.
        assertEquals(server.orders(U1).get(0).getString("payNo"), next.getStringExtra("pay_no"));
        assertTrue(MainApp.getAppInstance().paySuccess);

        Alipay.status = "8000";
        payFromBag("支付宝");
        // A pending answer only shows the confirming toast and keeps the bag open.
        waitFor("pending", () -> "支付结果确认中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wechatGetsTheOrdersSignedRequestButAnOldWechatIsRefused() throws Exception {
        login(U1, "123456");
        // The count taken before the refused attempt shows that it created no order.
        int orders = server.orders(U1).size();
        // With this version the bag shows the wxSupport dialog rather than unwx and sends nothing
        // to the server.
        installWechat(0x21000000);
        OrderNewActivity bag = payFromBag("微信支付");
        assertTrue(OrderNewActivityTest.dialogShown(bag.getString(R.string.wxSupport)));
        assertFalse(OrderNewActivityTest.dialogShown(bag.getString(R.string.unwx)));
        idleFor(500);
        assertEquals(orders, server.orders(U1).size());

        installWechat(0x27000000);
        OrderNewActivityTest.tapAgain(bag.findViewById(R.id.tv_now_pay));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The WeChat launch follows the server's answer, so the start is peeked at without being
        // consumed until it appears.
        waitFor("wechat", () -> app.peekNextStartedActivity() != null);
        Intent wx = app.getNextStartedActivity();
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        JSONObject order = server.orders(U1).get(0);
        PayReq req = new PayReq();
        req.fromBundle(wx.getExtras());
        // The request is rebuilt from the launch extras; the server's prepay id is "wx" plus the
        // pay number, and extData carries the pay number.
        assertEquals("wx" + order.getString("payNo"), req.prepayId);
        assertEquals(order.getString("payNo"), req.extData);
        assertEquals(0, order.getIntValue("payState"));
    }
}
