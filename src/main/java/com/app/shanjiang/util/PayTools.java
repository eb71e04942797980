/*
 * The app and WeChat routes request pay data for the order number, check it with ok, fill a
 * DataPayInfo and pass it to Payment.payMethod with the channel code. The web route builds the
 * DataPayInfo directly, with no request. A missing or unsuccessful response shows a toast and
 * stops the route. otherPay builds a share item from the proxy-pay link and opens ShareDialog with
 * it.
 */
package com.app.shanjiang.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataPayInfo;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.PayReturnResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.ui.Payment;
import com.app.shanjiang.data.ShareDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.apache.http.Header;

/**
 * Starts paying an order: 1 Alipay app, 2 Alipay web page, 3 WeChat. The pay data for 1 and 3
 * comes from the server (m=Order&a=alipay / a=wxpay); Payment then hands it to the SDK.
 */
public class PayTools {

    public static void alipayClientPay(final Activity activity, final String orderNo, CustomDialog dialog,
                                       String fromPage, final int payType) {
        JsonRequest.get(activity, JsonRequest.HOST + "m=Order&a=alipay&order_no=" + orderNo,
                new FastJsonHttpResponseHandler<PayReturnResponce>(activity, PayReturnResponce.class, dialog) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, PayReturnResponce response) {
                        if (!ok(activity, response)) {
                            return;
                        }
                        DataPayInfo info = new DataPayInfo();
                        info.order_no = orderNo;
                        // With no separate pay number from the server, the order number is used;
                        // e.g. an empty payno for order "A1" gives pay_no "A1".
                        info.pay_no = TextUtils.isEmpty(response.getPayno()) ? orderNo : response.getPayno();
                        info.order_info = response.getOrderInfo();
                        info.type = payType;
                        // Code 1 selects the Alipay app route in Payment.
                        new Payment(activity).payMethod(1, info);
                    }
                });
    }

    public static void alipayWebPay(Activity activity, String orderNo, String fromPage, int payType) {
        DataPayInfo info = new DataPayInfo();
        info.order_no = orderNo;
        // Without a server call there is no separate pay number, so the order number stands in.
        info.pay_no = orderNo;
        info.type = payType;
        new Payment(activity).payMethod(2, info);
    }

    public static void weixinPay(final Activity activity, CustomDialog dialog, final String orderNo, String subject,
                                 float price, String fromPage, final int payType) {
        JsonRequest.get(activity, JsonRequest.HOST + "m=Order&a=wxpay&order_no=" + orderNo,
                new FastJsonHttpResponseHandler<PayReturnResponce>(activity, PayReturnResponce.class, dialog) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, PayReturnResponce response) {
                        if (!ok(activity, response)) {
                            return;
                        }
                        // Every field of the WeChat request is copied unchanged from the server
                        // response, including the signature.
                        PayReq req = new PayReq();
                        req.appId = response.getAppId();
                        req.partnerId = response.getPartnerId();
                        req.prepayId = response.getPrepayId();
                        req.nonceStr = response.getNonceStr();
                        req.timeStamp = response.getTimeStamp();
                        req.packageValue = response.getPackageValue();
                        req.sign = response.getSign();
                        DataPayInfo info = new DataPayInfo();
                        info.order_no = orderNo;
                        // Same fallback as the Alipay route: an empty payno gives the order
                        // number.
                        info.pay_no = TextUtils.isEmpty(response.getPayno()) ? orderNo : response.getPayno();
                        info.req = req;
                        info.type = payType;
                        new Payment(activity).payMethod(3, info);
                    }
                });
    }

    /** "Pay for me": shares the order's proxy-pay link with a friend. */
    public static void otherPay(Activity activity, String orderNo, String url, String fromPage,
                                ShareDialog.ShareDialogCallBack callBack) {
        // With no proxy-pay link there is nothing to share, so no dialog opens.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DataGoods share = new DataGoods();
        share.gsImgSmallUrl = "http://static.mall.example/wapsite/default/images/logo.png";
        share.share_title = activity.getString(R.string.share_otherpay_title);
        // The title string also serves as the share content.
        share.share_content = activity.getString(R.string.share_otherpay_title);
        share.proxyPayUrl = url;
        // Fills in default share channels only when MainApp has none yet; the array is stored
        // there, so later calls reuse it.
        if (MainApp.getAppInstance().shareState == null) {
            MainApp.getAppInstance().shareState = new int[]{1, 3, 6};
        }
        new ShareDialog(activity, true, 0, MainApp.getAppInstance().shareState, share, null, 2, callBack);
    }

    /**
     * True only for a non-null response that reports success. Otherwise it toasts the server
     * message, or a fixed fallback text when that message is empty, and returns false so the
     * caller stops.
     */
    private static boolean ok(Activity activity, PayReturnResponce response) {
        if (response != null && response.success()) {
            return true;
        }
        Toast.makeText(activity, response == null || TextUtils.isEmpty(response.getMessage())
                ? "支付失败,请继续支付" : response.getMessage(), Toast.LENGTH_SHORT).show();
        return false;
    }
}
