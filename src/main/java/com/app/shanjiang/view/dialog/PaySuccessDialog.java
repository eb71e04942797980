/*
 * Builds a payment-result dialog in code from a PayResultData and reports which of its two exits
 * the user took. create stores the data and the FragmentManager and makes the fragment
 * non-cancelable, so the back key cannot close it and only the close mark or the save button end
 * it. Each of these two dismisses the dialog first and then invokes its callback, if one was set.
 */
package com.app.shanjiang.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.model.PayResultResponce;

/**
 * Shown after a successful payment: the cash-back red packet of the order. "存入我的账户" saves it
 * (SaveMoneyMineAccountCallBack); closing it asks DismissCallBack, which confirms giving it up.
 */
public class PaySuccessDialog extends DialogFragment {

    public interface SaveMoneyMineAccountCallBack {
        void callBack();
    }

    public interface DismissCallBack {
        void callBack(PaySuccessDialog paySuccessDialog);
    }

    private PayResultResponce.PayResultData data;
    private FragmentManager manager;
    private SaveMoneyMineAccountCallBack saveCallBack;
    private DismissCallBack dismissCallBack;

    public static PaySuccessDialog create(PayResultResponce.PayResultData data, FragmentManager manager) {
        PaySuccessDialog dialog = new PaySuccessDialog();
        dialog.data = data;
        dialog.manager = manager;
        // Set before show so DialogFragment applies it when it creates the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    public PaySuccessDialog setWithDepositCallBack(SaveMoneyMineAccountCallBack callBack) {
        saveCallBack = callBack;
        return this;
    }

    public PaySuccessDialog setDismissClickCallBack(DismissCallBack callBack) {
        dismissCallBack = callBack;
        return this;
    }

    public void show() {
        show(manager, "PaySuccessDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        int pad = (int) (18 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // The top padding is half the side padding; at density 2 that is 18 px against 36 px.
        root.setPadding(pad, pad / 2, pad, pad);
        TextView close = new TextView(getActivity());
        close.setText("✕");
        close.setGravity(Gravity.END);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                // The dialog passes itself, so the callback gets this instance without holding its
                // own reference.
                if (dismissCallBack != null) dismissCallBack.callBack(PaySuccessDialog.this);
            }
        });
        // A -1 (MATCH_PARENT) width lets the END gravity push the mark to the far edge.
        root.addView(close, new LinearLayout.LayoutParams(-1, -2));
        TextView title = new TextView(getActivity());
        title.setText("支付成功");
        title.setTextSize(18);
        root.addView(title);
        TextView amount = new TextView(getActivity());
        // Null data shows only the currency sign; otherwise the value from getAmount is appended
        // as is.
        amount.setText("¥" + (data == null ? "" : data.getAmount()));
        amount.setTextColor(0xFFE8383D);
        amount.setTextSize(30);
        root.addView(amount);
        Button save = new Button(getActivity());
        save.setText("存入我的账户");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, in the same order as the close mark.
                dismissAllowingStateLoss();
                if (saveCallBack != null) saveCallBack.callBack();
            }
        });
        root.addView(save);
        dialog.setContentView(root);
        return dialog;
    }
}
