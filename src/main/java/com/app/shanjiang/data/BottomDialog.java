/*
 * A bottom sheet dialog whose content is a single white column of text rows, rebuilt by each show
 * method. The three layouts are a two-row order-type choice, a promotion option picker, and a
 * coupon list whose rows claim a coupon over the network. Every dismissal, whatever triggered it,
 * ends with the callback's closeDialog; only the order-type rows call onResult.
 */
package com.app.shanjiang.data;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.model.DataPromotion;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;

import org.apache.http.Header;

import java.util.List;

public class BottomDialog extends Dialog {

    public interface BottomDialogCallBack {
        void onResult(int state);

        void closeDialog();
    }

    private final Context context;
    private final BottomDialogCallBack callBack;
    private final LinearLayout root;

    public BottomDialog(Context context, BottomDialogCallBack callBack) {
        this(context, callBack, true);
    }

    public BottomDialog(Context context, BottomDialogCallBack callBack, boolean cancelOutside) {
        super(context, R.style.dialog);
        this.context = context;
        this.callBack = callBack;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // Content spans the full display width with wrap-content height, and the window is pinned
        // to the bottom of the screen.
        setContentView(root, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, -2));
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(cancelOutside);
        // Runs on every dismiss, including those started by choose and by the option rows, so the
        // caller hears closeDialog after any onResult.
        setOnDismissListener(d -> {
            if (this.callBack != null) this.callBack.closeDialog();
        });
    }

    private TextView addRow(CharSequence text, View.OnClickListener l) {
        TextView tv = new TextView(context);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setOnClickListener(l);
        root.addView(tv);
        return tv;
    }

    /**
     * Rows are rebuilt only when first is true. Otherwise the dialog shows whatever rows root
     * still holds from its last build.
     */
    public void showOrderTypeDialog(boolean first) {
        if (first) {
            root.removeAllViews();
            // The first row reports state 0 and the second reports state 1.
            addRow(context.getString(R.string.online_order), v -> choose(0));
            addRow(context.getString(R.string.offline_order), v -> choose(1));
        }
        show();
    }

    /**
     * Reports the choice before dismissing, so onResult always comes before closeDialog.
     */
    private void choose(int type) {
        if (callBack != null) callBack.onResult(type);
        dismiss();
    }

    public void showDiscountDialog(final DataPromotion dp) {
        root.removeAllViews();
        // The title row has no click listener.
        addRow(dp.title, null);
        if (dp.options != null) {
            for (final DataPromotion.Option option : dp.options) {
                addRow((option.isSele ? "● " : "○ ") + option.title, v -> {
                    // Makes the tapped option the only selected one, or clears all options when it
                    // was already selected. With A selected, tapping B leaves only B selected, and
                    // tapping A again leaves none. The new state lives only in dp's options; no
                    // callback result is sent.
                    for (DataPromotion.Option o : dp.options) o.isSele = o == option && !option.isSele;
                    dismiss();
                });
            }
        }
        show();
    }

    public void showEventReceiveCouponDialog(List<DataGoodsDetail.CouponData> coupons) {
        root.removeAllViews();
        for (final DataGoodsDetail.CouponData coupon : coupons) {
            // The label ends in the received text or the claim text, depending on coupon.receive.
            final TextView row = addRow(coupon.title + "  ¥" + coupon.price + (coupon.receive ? "  已领取" : "  领取"), null);
            row.setOnClickListener(v -> {
                // Rows for coupons already received ignore taps; other rows send a claim request.
                if (!coupon.receive) receiveCoupon(coupon, row);
            });
        }
        show();
    }

    private void receiveCoupon(final DataGoodsDetail.CouponData coupon, final TextView row) {
        // Sends a GET to the Goods receiveCoupon action with the coupon id as a query parameter.
        String url = JsonRequest.HOST + "m=Goods&a=receiveCoupon&coupon_id=" + coupon.couponId;
        JsonRequest.get(context, url, new FastJsonHttpResponseHandler<BaseBean>(context, BaseBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseBean bean) {
                // A null response body is dropped without a message.
                if (bean == null) return;
                // On success the coupon is marked received and its row is relabelled, so later
                // taps on that row do nothing.
                if (bean.success()) {
                    coupon.receive = true;
                    row.setText(coupon.title + "  ¥" + coupon.price + "  已领取");
                }
                // The server message is shown whether or not the claim succeeded.
                Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
