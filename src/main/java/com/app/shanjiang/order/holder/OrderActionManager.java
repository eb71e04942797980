/*
 * Runs the user actions offered on an order: cancel, delete and confirm receipt (each behind a
 * shared confirmation dialog and a GET request), proxy payment and its sharing, payment by the
 * order's payment method, posting a review, buying again and contacting customer service.
 * Confirmable actions start at actionOrder, which shows the dialog; its confirm button sends the
 * matching request, and the response handler dismisses the dialog and, on success, calls
 * OrderActionCallback.refreshData with the same button and model. The dialog, its message and the
 * progress dialog are fields reused across calls, so setDialogMessage should be called before
 * actionOrder. Screen launches in orderBask and buyAgain report each call to PageAspect just
 * before making it.
 */
package com.app.shanjiang.order.holder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovel.statistics.aop.aspect.PageAspect;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.ReleaseSingleActivity;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.model.ConsultSourceBean;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.model.OrderGoodsModel;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.util.PayTools;
import com.qiyukf.unicorn.api.ProductDetail;

import java.io.Serializable;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * @类说明:订单操作管理类
 */
public class OrderActionManager implements Serializable {

    /**
     * Confirmation dialog, created on first use in showDialog and reused afterwards; the request
     * handlers and the share callback dismiss it.
     */
    private Dialog dialog;
    private Activity activity;
    /**
     * Null when built with an Activity; orderBask uses it to start the next screen from the
     * fragment, so the result comes back to that fragment.
     */
    private Fragment fragment;

    /**
     * Created lazily by getProressDialog; proxyPayState hands it to the response handler.
     */
    private CustomDialog progressDialog;//加载进度条
    /**
     * Stays set across calls until setDialogMessage is called again, so each confirmable action
     * needs its own message set before actionOrder.
     */
    private String message;//提示信息
    /**
     * May be null; every use checks it first.
     */
    private OrderActionCallback callback;

    //切面开始
    private static JoinPoint.StaticPart startForResultFragmentPoint;
    /**
     * Built once in the static initializer. Each one describes a single call site, and the methods
     * below combine it with the actual target and arguments to form the join point passed to
     * PageAspect.
     */
    private static JoinPoint.StaticPart startForResultActivityPoint;
    private static JoinPoint.StaticPart startActivityPoint;
    private static JoinPoint.StaticPart finishActivityPoint;

    static {
        initJoinPoints();
    }

    /**
     * Each signature gives the called method's name, declaring type, parameter types and names,
     * and void return type, wrapped as a "method-call" static part.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("OrderActionManager.java", OrderActionManager.class);

        startForResultFragmentPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivityForResult", "android.support.v4.app.Fragment",
                "android.content.Intent:int",
                "intent:requestCode", "", "void"), 336);
        startForResultActivityPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivityForResult", "android.app.Activity", "android.content.Intent:int",
                "intent:requestCode", "", "void"), 338);

        startActivityPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "android.app.Activity", "android.content.Intent", "intent", "", "void"), 366);
        finishActivityPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "android.app.Activity", "", "", "", "void"), 367);
    }
    //切面结束

    public OrderActionManager(Activity activity, OrderActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public OrderActionManager(Fragment fragment, OrderActionCallback callback) {
        this.fragment = fragment;
        // The host activity is read only once, here, so the fragment should already be attached
        // when the manager is built; all later methods use this stored activity.
        this.activity = fragment.getActivity();
        this.callback = callback;
    }

    public void setDialogMessage(String message) {
        this.message = message;
    }

    /**
     * 弹出框隐藏
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Non-cancelable so the back key cannot close it while a request runs. Some callers use this
     * only for its side effect, making the field non-null before they touch it directly.
     */
    public CustomDialog getProressDialog() {
        if (progressDialog == null) {
            progressDialog = CustomDialog.createDialog(activity);
            progressDialog.setCancelable(false);
        }
        return progressDialog;
    }

    /**
     * 订单操作弹框
     *
     * @param button 操作类型
     * @param model  订单列表Model
     */
    private void showDialog(final OrderButton button, final OrderListDataModel model) {
        // Built and inflated only the first time; later calls reuse the same view and only change
        // the text and listeners.
        if (dialog == null) {
            dialog = new CustomDialog(activity, R.style.dialog);
            dialog.setContentView(R.layout.custom_dialog);
        }
        TextView content = (TextView) dialog.findViewById(R.id.txt_content);
        // A null message shows a fixed placeholder text instead of an empty dialog.
        content.setText(message == null ? "请填空消息提示，不能为空" : message);
        dialog.show();
        // Listeners are replaced on every show, so a click always acts on the button and model
        // from the latest call. The sure button does not close the dialog; the request handler
        // does that. Buttons other than the three below do nothing, and the dialog stays open.
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OrderButton.CANCEL == button) {
                    cancelOrder(button, model);
                } else if (OrderButton.DELETE == button) {
                    deleteOrder(button, model);
                } else if (OrderButton.CONFIRMATION_RECEIPT == button) {
                    confirmationReceipt(button, model);
                }
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * 废弃订单
     *
     * @param button 操作类型
     * @param model  订单列表Model
     */
    public void deleteOrder(final OrderButton button, final OrderListDataModel model) {
        StringBuffer url = new StringBuffer().append(JsonRequest.HOST).append("m=Order&a=del")
                .append("&order_no=").append(model.getOrderNo());
        // handleResponse dismisses the dialog, refreshes through the callback only on success, and
        // shows the server message in a toast either way.
        JsonRequest.get(activity, url.toString(), new FastJsonHttpResponseHandler(activity, BaseBean.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleResponse(statusCode, headers, (BaseBean) response);
            }

            public void handleResponse(int statusCode, Header[] headers, BaseBean response) {
                dismissDialog();
                if (response.success()) {
                    if (callback != null) {
                        callback.refreshData(button, model);
                    }
                }
                Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The base handler deals with the failure itself; dismissing here keeps the
                // confirmation dialog from staying open after a failed request.
                super.onFailure(statusCode, headers, responseString, throwable);
                dismissDialog();
            }

        });
    }

    /**
     * 取消订单
     *
     * @param button 操作类型
     * @param model  订单列表Model
     */
    public void cancelOrder(final OrderButton button, final OrderListDataModel model) {
        StringBuffer url = new StringBuffer().append(JsonRequest.HOST).append("m=Order&a=cancel")
                .append("&order_no=").append(model.getOrderNo());
        JsonRequest.get(activity, url.toString(), new FastJsonHttpResponseHandler(activity, BaseBean.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleResponse(statusCode, headers, (BaseBean) response);
            }

            public void handleResponse(int statusCode, Header[] headers, BaseBean response) {
                dismissDialog();
                // A null response only dismisses the dialog, with no refresh and no toast.
                if (response != null) {
                    if (response.success()) {
                        if (callback != null) {
                            callback.refreshData(button, model);
                        }
                    }
                    Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                dismissDialog();
            }

        });
    }

    /**
     * 确认收货
     *
     * @param button 操作类型
     * @param model  订单列表Model
     */
    public void confirmationReceipt(final OrderButton button, final OrderListDataModel model) {
        // Sent to the APIManager.HTTPS base rather than JsonRequest.HOST, unlike cancel and
        // delete.
        StringBuffer url = new StringBuffer().append(APIManager.HTTPS).append("m=Safe&a=confirmReceipt")
                .append("&order_no=").append(model.getOrderNo());
        JsonRequest.get(activity, url.toString(), new FastJsonHttpResponseHandler(activity, BaseBean.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleResponse(statusCode, headers, (BaseBean) response);
            }

            public void handleResponse(int statusCode, Header[] headers, BaseBean response) {
                dismissDialog();
                if (response.success()) {
                    if (callback != null) {
                        callback.refreshData(button, model);
                    }
                }
                // An empty message shows no toast, though a successful refresh still happens.
                if (!TextUtils.isEmpty(response.getMessage()))
                    Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                dismissDialog();
            }

        });
    }

    /**
     * 代人支付
     *
     * @param model  订单列表Model
     * @param button 操作类型
     */
    public void proxyPayState(final OrderListDataModel model, final OrderButton button) {
        // Makes progressDialog non-null before setMessage; passing it to the handler ties it to
        // this request. The confirmation dialog is not touched here.
        getProressDialog();
        progressDialog.setMessage(activity.getString(R.string.loading));
        StringBuffer urls = new StringBuffer();
        urls.append(JsonRequest.HOST).append("m=Order&a=vOrderPay")
                .append("&order_no=").append(model.getOrderNo());
        JsonRequest.get(activity, urls.toString(), new FastJsonHttpResponseHandler(activity, BaseBean.class, progressDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleResponse(statusCode, headers, (BaseBean) response);
            }

            public void handleResponse(int statusCode, Header[] headers, BaseBean response) {
                if (response != null) {
                    if (response.success()) {
                        if (callback != null) {
                            callback.refreshData(button, model);
                        }
                    }
                    Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void shareProxyPay(OrderListDataModel model) {
        // onResult closes the confirmation dialog, closeDialog only prepares the progress dialog's
        // loading text, and share state changes are ignored.
        otherPay(model, new ShareDialog.ShareDialogCallBack() {
            @Override
            public void onResult(int resultCode) {
                dismissDialog();
            }

            @Override
            public void closeDialog() {
                getProressDialog();
                progressDialog.setMessage(activity.getString(R.string.loading));
            }

            @Override
            public void shareState(int state) {

            }
        });
    }

    /****************************分享**********************************/
    private void otherPay(OrderListDataModel model, ShareDialog.ShareDialogCallBack back) {
        DataGoods share = new DataGoods();
        share.gsImgSmallUrl = "http://static.mall.example/wapsite/default/images/logo.png";
        share.share_title = activity.getResources().getString(R.string.share_otherpay_title);
        // The order amount fills the format placeholder in the share text resource.
        share.share_content = String.format(activity.getString(R.string.share_otherpay_context), model.getOrderAmount());
        share.proxyPayUrl = model.getProxyPayUrl();
        if (MainApp.getAppInstance().shareState == null) {
            // The default share channel list is stored on the app instance, so later shares reuse
            // it instead of resetting it.
            MainApp.getAppInstance().shareState = new int[]{1, 3, 6};
        }
        // Without a proxy pay URL no dialog is shown and the callback is never invoked.
        if (!TextUtils.isEmpty(model.getProxyPayUrl())) {
            new ShareDialog(activity, true, 0, MainApp.getAppInstance().shareState, share, null, 2, back);
        }
    }

    /**
     * 跳至支付页面
     *
     * @param model 订单列表Model
     */
    public void goPayment(OrderListDataModel model) {
        // Both values are parsed before the branch, so a non-numeric amount throws even for
        // payment types that do not use it. Ids other than 1, 2 and 3 do nothing. Example:
        // paymentId "3" and amount "19.90" call weixinPay with 19.9f.
        int paymentId = Integer.parseInt(model.getPaymentId());
        float money = Float.parseFloat(model.getOrderAmount());
        if (paymentId == 1) {
            // 支付宝钱包支付
            PayTools.alipayClientPay(activity, model.getOrderNo(), getProressDialog(),
                    activity.getString(R.string.wait_pay_list), paymentId);
        } else if (paymentId == 3) {
            // 微信支付
            PayTools.weixinPay(activity, getProressDialog(), model.getOrderNo(),
                    model.getOrderName(), money,
                    activity.getString(R.string.wait_pay_list), paymentId);
        } else if (paymentId == 2) {
            // 网页支付
            PayTools.alipayWebPay(activity, model.getOrderNo(), activity.getString(R.string.wait_pay_list), paymentId);
        }
    }

    /**
     * 晒单
     *
     * @param model       商品信息
     * @param requestCode 请求码
     */
    public void orderBask(OrderGoodsModel model, int requestCode) {
        Intent intent = new Intent(activity, ReleaseSingleActivity.class);
        // gsId is sent as an int only when a goods id exists, while specId and orderNo are passed
        // through as strings.
        if (!TextUtils.isEmpty(model.getGoodsId())) {
            intent.putExtra("gsId", Integer.parseInt(model.getGoodsId()));
        }
        intent.putExtra("specId", model.getSpecId());
        intent.putExtra("isBask", 1);
        intent.putExtra("orderNo", model.getOrderNo());
        //切面开始
        if (fragment != null) {
            Fragment f = fragment;
            // The join point records this manager, the fragment as the call target, the intent and
            // the boxed request code; the aspect runs before the real call.
            JoinPoint joinPoint2 = Factory.makeJP(startForResultFragmentPoint, this, f, intent, Conversions.intObject(requestCode));
            PageAspect.aspectOf().onStartActivityForResultJoinPoint(joinPoint2);

            f.startActivityForResult(intent, requestCode);
        } else {
            Activity a = activity;
            JoinPoint joinPoint2 = Factory.makeJP(startForResultActivityPoint, this, a, intent, Conversions.intObject(requestCode));
            PageAspect.aspectOf().onStartActivityForResultJoinPoint(joinPoint2);

            a.startActivityForResult(intent, requestCode);
        }
        //切面结束
    }

    /**
     * 再次购买
     *
     * @param orderListdatamodel 订单列表Model
     */
    public void buyAgain(OrderListDataModel orderListdatamodel) {
        // Only goods that are on sale (isSale not 0) and in stock are added, each to both the
        // order list and the cart. Example: A (on sale, stock 5) and B (isSale 0, stock 3) add
        // only A. num and specId are parsed to int and throw if they are not numeric.
        for (OrderGoodsModel goods : orderListdatamodel.getGoods()) {
            int stocknum = goods.getStocknum();//库存
            if (goods.getIsSale() != 0 && stocknum > 0) {
                OrderItem orderItem = new OrderItem();
                orderItem.gsId = goods.getGoodsId();
                orderItem.num = Integer.parseInt(goods.getNum());
                orderItem.specId = Integer.parseInt(goods.getSpecId());
                orderItem.gsImgSmallUrl = goods.getImgUrl();
                MainApp.getAppInstance().addOrderList(orderItem, true);
                MainApp.getAppInstance().addCartList(orderItem, true);
            }
        }
        // The order page opens and this activity finishes even when no goods qualified.
        Intent intent = new Intent(activity, OrderNewActivity.class);
        intent.putExtra("fromPage", "订单详情重新购买");

        //切面开始
        Activity a = activity;
        JoinPoint joinPoint1 = Factory.makeJP(startActivityPoint, this, a, intent);
        // Both the activity start hook and the context start hook get the same join point.
        PageAspect.aspectOf().onStartActivityJoinPoint(joinPoint1);
        PageAspect.aspectOf().onContextStartActivityJoinPoint(joinPoint1);

        a.startActivity(intent);
        //切面结束

        //切面开始
        Activity f = activity;
        // Finishing after the new screen starts removes the current screen from the back stack, so
        // back does not return to it.
        JoinPoint joinPoint3 = Factory.makeJP(finishActivityPoint, this, f);
        PageAspect.aspectOf().onfinishJoinPoint(joinPoint3);

        f.finish();
        //切面结束

    }

    /**
     * 联系客服
     *
     * @param data 订单列表Model
     */
    public void toChatActivity(OrderListDataModel data) {
        // Group and staff ids come from the order and the VIP level from the cached user info; the
        // order number and the order-detail title go to the consult service with the product card.
        ConsultSourceBean sourceBean = new ConsultSourceBean();
        sourceBean.setGroupId(data.getRGroupId());
        sourceBean.setStaffId(data.getRStaffId());
        sourceBean.setVipLevel(UserInfoCache.getInstance().getVipLevel(activity));
        String orderDetail = activity.getString(R.string.order_detail);
        MainApp.consultService(activity, data.getOrderNo(), orderDetail, getProductDetail(data), sourceBean);
    }

    /**
     * 支持消息中心商品卡片功能
     */
    private ProductDetail getProductDetail(OrderListDataModel data) {
        // The builder is given the order number as title, the formatted order time as description,
        // the first goods item's image and the order amount. Reading the first goods item throws
        // if the order has no goods.
        ProductDetail productDetail = null;
        ProductDetail.Builder builder = new ProductDetail.Builder();
        productDetail = builder.create();
        builder.setTitle(data.getOrderNo());
        builder.setDesc(new StringBuffer().append(" 下单时间：").append(Util.getFullDataTime(data.getOrderTime())).toString());
        builder.setPicture(data.getGoods().get(0).getImgUrl());
        builder.setNote(data.getOrderAmount());
        builder.setShow(1);
        builder.setAlwaysSend(true);
        return productDetail;
    }

    /**
     * Only shows the confirmation; the request is sent when the user taps the sure button.
     */
    public void actionOrder(final OrderButton button, final OrderListDataModel model) {
        showDialog(button, model);
    }


}
