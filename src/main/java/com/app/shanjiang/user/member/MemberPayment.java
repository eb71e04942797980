/*
 * Starts a member payment from a server response, chosen by type code. Code 1 runs an Alipay
 * PayTask on a new thread, and code 3 fills a WeChat PayReq and hands it to Wxpay. The Alipay
 * result string comes back through mHandler as an SDK_PAY_FLAG message, is parsed by PayResult,
 * and drives a toast and the optional PaymentCallback. Other type codes do nothing, and type 3
 * never reaches the callback in this class.
 */
package com.app.shanjiang.user.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.app.shanjiang.model.PayReturnResponce;
import com.app.shanjiang.pay.PayResult;
import com.app.shanjiang.wxapi.Wxpay;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class MemberPayment {

    private Context mContext;
    private final int SDK_PAY_FLAG=1;
    private PaymentCallback callback;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        if (callback != null) {
                            callback.execute(true);
                        }
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultInfo, "8000")) {
                            // A pending result shows a toast only; the callback is not called with
                            // either value.
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                            if (callback != null) {
                                callback.execute(false);
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Without a callback, outcomes are shown only as toasts.
     */
    public MemberPayment(Context context){
        mContext=context;
    }
    public MemberPayment(Context context, PaymentCallback callback){
        mContext=context;
        this.callback=callback;
    }
    // 支付type  (1支付宝支付,3微信)
    public void  payment(int type, PayReturnResponce returnResponce){
        switch(type){
            case 1:
                final String aliType=returnResponce.getOrderInfo();
                // A null or empty order string ends with a toast and no callback.
                if(aliType!=null&&!"".equals(aliType)){
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // mContext must be an Activity here, or the cast throws on the pay
                            // thread; pay blocks until the Alipay flow returns, which is why it
                            // runs off the handler's thread.
                            PayTask alipay = new PayTask((Activity) mContext);
                            String result = alipay.pay(aliType, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }else{
                    Toast.makeText(mContext, "支付失败,请继续支付", Toast.LENGTH_SHORT).show();
                }
                break;

            case 3:
                // Every request field, including the signature, is copied from the server response
                // and nothing is signed locally; a null returnResponce throws here and in case 1.
                PayReq req=new PayReq();
                Wxpay wxpay=new Wxpay(mContext);
                req.appId =returnResponce.getAppId();
                req.partnerId =returnResponce.getPartnerId();
                req.prepayId =returnResponce.getPrepayId();
                req.nonceStr =returnResponce.getNonceStr();
                req.timeStamp =returnResponce.getTimeStamp();
                req.packageValue =returnResponce.getPackageValue();
                req.sign =returnResponce.getSign();
                wxpay.GetAccessToken(returnResponce.getPayno(),req);
                break;
            default:
                break;
        }
    }
}
