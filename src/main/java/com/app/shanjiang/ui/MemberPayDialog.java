/*
 * Shows a full-width membership purchase sheet and, on the buy button, runs two requests in
 * sequence. The first creates a member order for the given member type and year type. Its order
 * number feeds the second, which fetches payment parameters for the selected method and passes
 * them to MemberPayment after this dialog closes. Both requests share one progress dialog, which
 * is created lazily and kept for later attempts.
 */
package com.app.shanjiang.ui;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ItemTempMemberPaymentBinding;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.PayReturnResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.user.member.MemberPayment;
import com.app.shanjiang.user.model.MemberOrderBean;

import org.apache.http.Header;

/** Bottom dialog to buy or renew a membership: text, price, WeChat (3) or Alipay (1), then order and pay. */
public class MemberPayDialog extends Dialog implements ViewOnClickListener {

    private final Context context;
    private final String memberType, yearType;
    /**
     * 1 means Alipay and 3 means WeChat; the constructor's selectPayType(1) makes Alipay the
     * initial choice.
     */
    private int payType = 1;
    private CustomDialog progressDialog;
    private final ItemTempMemberPaymentBinding binding;

    public MemberPayDialog(Context context, String memberType, String yearType, String explain, String price) {
        super(context, R.style.dialog);
        this.context = context;
        this.memberType = memberType;
        this.yearType = yearType;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_temp_member_payment, null, false);
        // The explain text is rendered as HTML; null shows as empty.
        binding.memberRenewTv.setText(explain == null ? "" : Html.fromHtml(explain));
        binding.buyPriceTv.setText(price);
        binding.setListener(this);
        selectPayType(1);
        // Width is the full screen width in pixels; -2 is wrap_content for the height.
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, -2));
    }

    @Override
    public void onClick(View v) {
        if (v == binding.relWx) {
            selectPayType(3);
        } else if (v == binding.relZfb) {
            selectPayType(1);
        } else if (v == binding.buyBtn) {
            createMemberOrder();
        }
    }

    private void selectPayType(int type) {
        payType = type;
        // payCheckBtn1 marks the WeChat choice and payCheckBtn2 the Alipay one, so exactly one of
        // them shows as selected.
        binding.payCheckBtn1.setImageResource(type == 3 ? R.drawable.comment_selecte : R.drawable.comment_noselecte);
        binding.payCheckBtn2.setImageResource(type == 1 ? R.drawable.comment_selecte : R.drawable.comment_noselecte);
    }

    private void createMemberOrder() {
        if (progressDialog == null) {
            // Built on the first purchase attempt and reused afterwards; it is not cancelable, so
            // the user cannot dismiss it during the requests.
            progressDialog = CustomDialog.createDialog(context);
            progressDialog.setCancelable(false);
        }
        // memberType and yearType are appended to the query as given.
        String url = APIManager.HTTPS + "m=Safe&a=createUserOrder&member_type=" + memberType + "&year_type=" + yearType;
        JsonRequest.get(context, url, new FastJsonHttpResponseHandler(context, MemberOrderBean.class, progressDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object obj) {
                MemberOrderBean order = (MemberOrderBean) obj;
                // A null result ends the flow in this method without any message from it.
                if (order == null) return;
                if (!order.success()) {
                    Toast.makeText(context, order.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                // A flag is set on the application instance before payment starts.
                MainApp.getAppInstance().setSourceMemberCenter(true);
                // The payment request is chained from the order's success, so it always has an
                // order number.
                requestPayment(order.getOrderNo());
            }
        });
    }

    private void requestPayment(String orderNo) {
        // progressDialog is non-null here because requestPayment is only reached from
        // createMemberOrder's success callback.
        progressDialog.setMessage(context.getString(R.string.submit_pay));
        // payType 1 selects the alipay action and any other value, here 3, selects wxpay. This URL
        // is built on JsonRequest.HOST, while the order URL uses APIManager.HTTPS.
        String url = JsonRequest.HOST + "m=VipUser&a=" + (payType == 1 ? "alipay" : "wxpay") + "&order_no=" + orderNo;
        JsonRequest.get(context, url, new FastJsonHttpResponseHandler(context, PayReturnResponce.class, progressDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object obj) {
                PayReturnResponce responce = (PayReturnResponce) obj;
                if (responce == null) return;
                if (responce.success()) {
                    // The sheet is dismissed before the payment flow starts.
                    dismiss();
                    new MemberPayment(context).payment(payType, responce);
                } else {
                    Toast.makeText(context, responce.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
