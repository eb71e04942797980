/*
 * Sends a pay request that was filled in elsewhere to the WeChat app through its open SDK. It
 * first checks that the request has a prepay id and that WeChat is installed; if either check
 * fails, it shows a toast and stops.
 */
package com.app.shanjiang.wxapi;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.pay.Keys;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Hands the server-signed pay request of order payNo to the WeChat app. */
public class Wxpay {
    private final Context mContext;

    public Wxpay(Context context) {
        mContext = context;
    }

    public void GetAccessToken(String payNo, PayReq req) {
        if (req == null || TextUtils.isEmpty(req.prepayId)) {
            Toast.makeText(mContext, "支付失败,请继续支付", Toast.LENGTH_SHORT).show();
            return;
        }
        // Falls back to the app's configured WeChat id when the request carries none; the same id
        // is used for both createWXAPI and registerApp.
        String appId = TextUtils.isEmpty(req.appId) ? Keys.WX_APP_ID : req.appId;
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mContext, mContext.getString(R.string.unwx), Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(appId);
        // The order number travels with the request in extData.
        req.extData = payNo;
        api.sendReq(req);
    }
}
