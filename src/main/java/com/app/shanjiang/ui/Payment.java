/*
 * Starts a payment in one of three ways chosen by payType and handles the outcome. payMethod
 * stores the type and pay info, then runs the Alipay SDK on a worker thread, opens a payment web
 * page, or hands off to Wxpay. Only the Alipay path reports back here, through mHandler, which
 * updates the app-wide unpaid flag and sends analytics. On success it opens
 * WithdrawDepositActivity and finishes the calling Activity; otherwise it shows a toast and sends
 * an event.
 */
package com.app.shanjiang.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataPayInfo;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.PayWebViewActivity;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.model.PayTypeResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.order.activity.WithdrawDepositActivity;
import com.app.shanjiang.order.model.TouTiaoOrderModel;
import com.app.shanjiang.pay.PayResult;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.TeaAgentUtil;
import com.app.shanjiang.wxapi.Wxpay;
import com.reyun.tracking.sdk.Tracking;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.text.MessageFormat;
import java.util.List;

import org.json.JSONException;

public class Payment {
    Context context;
    private static final int SDK_PAY_FLAG = 1;
    private DataPayInfo payinfo;
    /**
     * Set by payMethod; until a payment starts, it holds 0.
     */
    private int payType;
    private boolean isYUE;

    public Payment(Context context, boolean isYUE) {
        this.context = context;
        this.isYUE = isYUE;
    }

    public Payment(Context context) {
        this.context = context;
    }

    /**
     * Saves the current payType with the given list, so call it after payMethod.
     */
    public void writePayType(List<PayTypeResponce.PayData> payData) {
        Util.putLastPayType(context, payType, payData);
    }

    interface PaymentResultCallback {
        void onPayResult(boolean isSuccess, int payType);
    }

    static PaymentResultCallback cb;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this Payment, so
     * Alipay results posted from the worker thread are handled there, where toasts and activity
     * changes run.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Any status other than 9000, including the pending 8000, counts as unpaid;
                    // the app flag and its listener change only when this value differs from the
                    // stored one.
                    boolean hasNoPay = !TextUtils.equals(resultStatus, "9000");
                    if (hasNoPay != MainApp.getAppInstance().hasNoPay) {
                        MainApp.getAppInstance().hasNoPay = hasNoPay;
                        MainApp.getAppInstance().triggerOnOrderListSizeChangeListener();
                    }
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) { //支付成功
                        try {
                            // A missing key in the stored order throws JSONException, which is
                            // logged and skips only this analytics block.
                            String orderId = MainApp.getAppInstance().getTalkingDataOrder().getString("keyOrderId");
                            int totalPrice = MainApp.getAppInstance().getTalkingDataOrder().getInt("keyTotalPrice");
                            TalkingDataAppCpa.onOrderPaySucc(MainApp.getAppInstance().getUser_id(), orderId,
                                    totalPrice, "CNY", context.getString(R.string.alipay));
                            // Integer division by 100, so a total of 1999 is reported as 19.
                            Tracking.setPayment(orderId, context.getString(R.string.alipay), "CNY", totalPrice / 100);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Catching every Exception here means a missing or incomplete order model
                        // cannot stop getPaySuccess from running.
                        try {
                            TouTiaoOrderModel touTiaoOrderModel = MainApp.getAppInstance().getOrderModel();
                            TeaAgentUtil.setPurchase(context, touTiaoOrderModel.contentType, touTiaoOrderModel.conentName,
                                    touTiaoOrderModel.contentId, touTiaoOrderModel.contentNum, "zhifubao",
                                    touTiaoOrderModel.currency, true, touTiaoOrderModel.currencyAmount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getPaySuccess();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                        // The pending and failed cases send the same event.
                        EventPublish.sendEvent(new Event<String>(65540));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void payMethod(final int payType, DataPayInfo payinfo) {
        this.payType = payType;
        this.payinfo = payinfo;
        String payInfo = this.payinfo.order_info;
        String payUrl = null;
        Intent intent;
        switch (payType) {
            case 1:
                // A null or empty order string shows a toast and starts no payment.
                if (payInfo != null && !"".equals(payInfo)) {
                    final String orderInfo = payInfo;
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // PayTask.pay blocks until the user finishes in the SDK, so it runs on
                            // a new thread; the cast requires context to be an Activity.
                            PayTask alipay = new PayTask((Activity) context);
                            String result = alipay.pay(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Toast.makeText(context, "支付失败,请继续支付", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // HOST plus the pay_web_url pattern, with {0} as order_no and {1} as the user id,
                // then the version parameter as g.
                payUrl = APIManager.HOST + new MessageFormat(context.getString(R.string.pay_web_url)).format(new Object[]{this.payinfo.order_no, MainApp.getAppInstance().getUser_id()}) + "&g=" + APIManager.getVersionParam();
                intent = new Intent(context, PayWebViewActivity.class);
                intent.putExtra("type", this.payinfo.type);
                intent.putExtra("url", payUrl);
                if (context instanceof MainActivity) {
                    intent.putExtra("isFromOrderNew", true);
                    intent.putExtra("fromPage", "Payment");
                }
                context.startActivity(intent);
                break;
            case 3:
                // No result comes back through mHandler on this path.
                Wxpay wx = new Wxpay(context);
                wx.GetAccessToken(this.payinfo.pay_no, this.payinfo.req);
                break;
        }
    }

    /**
     * Reached only from the Alipay success branch; it needs payinfo from payMethod and an Activity
     * context to finish.
     */
    private void getPaySuccess() {
        EventPublish.sendEvent(new Event<String>(65560));
        MainApp.getAppInstance().paySuccess = true;
        WithdrawDepositActivity.star(context, true, payinfo.pay_no);
        ((Activity) context).finish();

    }
}
