/*
 * A dialog fragment built in code that asks the user to enable notifications. Its texts are set
 * through setters before showing and are saved to and restored from the instance state bundle so
 * they survive recreation. onCreateView records the current app version and builds a white
 * vertical layout of title, message, action button and a dismiss line. onStart sizes the window to
 * the screen width minus the side margins. The action button opens the system details page for
 * this app and closes the dialog.
 */
package com.app.shanjiang.util;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.main.MainApp;

/** Asks the user to switch on notifications; the button opens the app's settings page. */
public class JuZanAlert extends DialogFragment {
    private float marginScale;
    private String hintContent, hintMessage, buttonName;

    /** marginScale: the dialog's side margins in units of 20dp. */
    public static JuZanAlert newInstance(float marginScale) {
        JuZanAlert alert = new JuZanAlert();
        // Stored on the field, not in arguments; onSaveInstanceState carries it across recreation.
        alert.marginScale = marginScale;
        return alert;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public void setHintMessage(String hintMessage) {
        this.hintMessage = hintMessage;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-null only when the fragment is recreated; the bundle then refills fields that would
        // otherwise hold their defaults, 0 and null.
        if (savedInstanceState != null) {
            marginScale = savedInstanceState.getFloat("marginScale");
            hintContent = savedInstanceState.getString("hintContent");
            hintMessage = savedInstanceState.getString("hintMessage");
            buttonName = savedInstanceState.getString("buttonName");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat("marginScale", marginScale);
        outState.putString("hintContent", hintContent);
        outState.putString("hintMessage", hintMessage);
        outState.putString("buttonName", buttonName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the dialog's title area; it must run before the content view is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // HomeActivity asks again only after the app version moves past the one stored here.
        SharedSetting.setVersionName(getContext(), MainApp.getVersion());
        // 20dp in pixels serves as the base padding; half of it separates the rows.
        int pad = UITool.dip2px(getContext(), 20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView content = text(hintContent, 17, Color.BLACK);
        content.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(content);
        TextView message = text(hintMessage, 14, Color.DKGRAY);
        message.setPadding(0, pad / 2, 0, pad);
        root.addView(message);
        TextView button = text(buttonName, 16, Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#ff4a6c"));
        button.setPadding(0, pad / 2, 0, pad / 2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:<name>" URI opens this app's
                // settings page, where notifications can be switched on.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", v.getContext().getPackageName(), null));
                startActivity(intent);
                // dismissAllowingStateLoss avoids an IllegalStateException if the state was
                // already saved as the settings screen comes to the front.
                dismissAllowingStateLoss();
            }
        });
        root.addView(button);
        // A fixed label; this line only dismisses the dialog.
        TextView close = text("以后再说", 14, Color.GRAY);
        close.setPadding(0, pad / 2, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        root.addView(close);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // For example, a 1080px-wide screen at density 3 with marginScale 1 gives a 60px
            // margin on each side and a 960px window; marginScale 0 gives the full width.
            int width = getResources().getDisplayMetrics().widthPixels - 2 * UITool.dip2px(getContext(), 20 * marginScale);
            // A transparent window background lets only the root layout's white show, in place of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds a centred TextView; setTextSize(float) takes sp, so sizes follow the user's font
     * scale.
     */
    private TextView text(String value, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(value);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
