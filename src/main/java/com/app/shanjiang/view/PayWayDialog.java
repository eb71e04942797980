/*
 * Dialog built in code, with a title row and one row per PayData showing its name and an icon
 * chosen by its id. A tap dismisses the dialog and passes the pay id, the pay name and the icon
 * resource to the listener. The window spans the screen width and sits at the bottom.
 */
package com.app.shanjiang.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.model.PayTypeResponce;

import java.util.List;

/** Bottom sheet of the pay ways (Alipay 1/2, WeChat 3); the chosen one is reported with its name and icon. */
public class PayWayDialog extends Dialog {

    public interface OnPayWayChooseListener {
        void OnPayWayChoose(int payType, String payWay, int resId);
    }

    public PayWayDialog(Context context, List<PayTypeResponce.PayData> payDatas, final OnPayWayChooseListener listener) {
        super(context, R.style.dialog);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(context);
        title.setText("选择支付方式");
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);
        // A null list shows only the title.
        if (payDatas != null) {
            for (final PayTypeResponce.PayData data : payDatas) {
                // Id 3 gets the WeChat icon; every other id, 1 and 2 included, gets the Alipay
                // icon.
                final int resId = data.getPayId() == 3 ? R.drawable.det_share_wx : R.drawable.det_share_zfb;
                TextView row = new TextView(context);
                row.setText(data.getPayName());
                row.setPadding(pad, pad, pad, pad);
                row.setCompoundDrawablePadding(pad);
                // The relative variant puts the icon on the start side, which is the left in
                // left-to-right layouts.
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // The dialog closes even when no listener is given.
                        if (listener != null) listener.OnPayWayChoose(data.getPayId(), data.getPayName(), resId);
                    }
                });
                root.addView(row);
            }
        }
        // The width is the full screen width in pixels. -2 is WRAP_CONTENT, so the height follows
        // the number of rows.
        setContentView(root, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, -2));
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
