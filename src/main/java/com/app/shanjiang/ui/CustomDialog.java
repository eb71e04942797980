/*
 * A Dialog subclass that is built either as a plain themed dialog through the constructor, or
 * through createDialog as a centered dark box with a spinner and an optional message line.
 * setMessage only affects dialogs built by createDialog, because only they have messageTv set.
 */
package com.app.shanjiang.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.shanjiang.R;

/** The app's dialog: a themed Dialog for custom content, or (createDialog) the loading dialog. */
public class CustomDialog extends Dialog {

    /**
     * Stays null for dialogs made with the public constructor, which makes setMessage a no-op for
     * them.
     */
    private TextView messageTv;

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomDialog createDialog(Context context) {
        CustomDialog dialog = new CustomDialog(context, R.style.dialog);
        // 16 dp in pixels; the horizontal padding is doubled and the corner radius is half of it,
        // 8 dp.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        // Black at alpha 0xCC, so the content behind stays faintly visible.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        dialog.messageTv = new TextView(context);
        dialog.messageTv.setTextColor(Color.WHITE);
        // Hidden until setMessage is called, so by default the dialog shows only the spinner.
        dialog.messageTv.setVisibility(TextView.GONE);
        layout.addView(dialog.messageTv);
        dialog.setContentView(layout);
        // The window gravity is set on the attributes object, placing the box in the middle of the
        // screen.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    public void setMessage(String message) {
        if (messageTv != null) {
            messageTv.setText(message);
            messageTv.setVisibility(TextView.VISIBLE);
        }
    }
}
