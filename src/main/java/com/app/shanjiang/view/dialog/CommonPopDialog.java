/*
 * A DialogFragment whose builder methods only store settings in fields; the view tree is built in
 * code inside onCreateDialog when the fragment is shown. create remembers the FragmentManager so
 * the no-argument show can add the fragment under a fixed tag. The content is a white vertical
 * column: the title, an optional message, then a row of two equal-width buttons, both of which
 * dismiss the dialog.
 */
package com.app.shanjiang.view.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;

/** Confirm dialog with a title, a message and two buttons (cancel left, sure right), built fluently. */
public class CommonPopDialog extends DialogFragment {

    public interface OnButtonClickListener {
        void onClick();
    }

    private FragmentManager manager;
    private CharSequence title;
    private int titleId, bodyMessage, cancelContent, sureContent;
    private boolean titleBold, cancelOutside = true;
    private OnButtonClickListener cancelListener;

    public static CommonPopDialog create(FragmentManager manager) {
        CommonPopDialog dialog = new CommonPopDialog();
        dialog.manager = manager;
        return dialog;
    }

    public CommonPopDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * Clearing the text title lets the resource id apply; whichever setTitle call comes last wins.
     */
    public CommonPopDialog setTitle(int title) {
        this.title = null;
        titleId = title;
        return this;
    }

    public CommonPopDialog setCancelEnable(boolean enable) {
        // Passed straight to DialogFragment.setCancelable, which controls whether the dialog can
        // be cancelled, for example with the back key.
        setCancelable(enable);
        return this;
    }

    public CommonPopDialog setCancelOutsideEnable(boolean enable) {
        cancelOutside = enable;
        return this;
    }

    public CommonPopDialog titleIsBoldStyle(boolean bold) {
        titleBold = bold;
        return this;
    }

    public CommonPopDialog setBodyMessage(int message) {
        bodyMessage = message;
        return this;
    }

    public CommonPopDialog setCancelContent(int content) {
        cancelContent = content;
        return this;
    }

    public CommonPopDialog setSureContent(int content) {
        sureContent = content;
        return this;
    }

    public CommonPopDialog setCancelButtonListener(OnButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public void show() {
        show(manager, "CommonPopDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        // 18dp in pixels; at density 2 this is 36, giving 36 px side and top padding, 18 px at the
        // bottom, and 18 px above and below each text.
        int pad = (int) (18 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad / 2);
        // A text title takes precedence over a resource id; with neither, an empty title view is
        // still added.
        TextView titleTv = text(title != null ? title : titleId != 0 ? getString(titleId) : "", 17, pad);
        if (titleBold) titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleTv);
        // A zero message id means no message row at all.
        if (bodyMessage != 0) root.addView(text(getString(bodyMessage), 14, pad));
        LinearLayout buttons = new LinearLayout(getActivity());
        // Zero button ids fall back to built-in labels.
        TextView cancel = text(cancelContent != 0 ? getString(cancelContent) : "取消", 15, pad);
        TextView sure = text(sureContent != 0 ? getString(sureContent) : "确定", 15, pad);
        sure.setTextColor(0xFFE8383D);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw once the activity state is saved; the
                // cancel listener runs after the dismiss is requested.
                dismissAllowingStateLoss();
                if (cancelListener != null) cancelListener.onClick();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // -2 is WRAP_CONTENT height; width 0 with weight 1 splits the row evenly.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        return dialog;
    }

    private TextView text(CharSequence s, int size, int pad) {
        TextView tv = new TextView(getActivity());
        tv.setText(s);
        tv.setTextSize(size);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, pad / 2, 0, pad / 2);
        return tv;
    }
}
