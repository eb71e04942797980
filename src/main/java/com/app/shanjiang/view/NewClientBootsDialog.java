/*
 * DialogFragment that builds its content in code: a picture, a title and a receive button on a
 * coloured background. It keeps the home fragment passed at construction and calls back into it,
 * so the no-argument constructor, used when the system re-creates the dialog, leaves it without a
 * fragment and it removes itself in onCreate. The button checks the login state through
 * Util.getLoginStatus. A logged-in user triggers fragment.dismissNewClientDialog; otherwise
 * LoginActivity is started from that fragment with request code NEWCLIENT_LOGIN.
 */
package com.app.shanjiang.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.user.model.SystemBoostModel;
import com.app.shanjiang.main.GoodsFragment;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.tool.Util;

/**
 * The new-user red packet (argument "newclient_red_packet", a SystemBoostModel with title and imgUrl). "立即领取" logs the user in first (GoodsFragment.NEWCLIENT_LOGIN); a logged-in user gets it
 * at once through the home page, which then opens the packet's link.
 */
@SuppressLint("ValidFragment")
public class NewClientBootsDialog extends DialogFragment {

    /**
     * Home page that receives the button taps. It is null only when built through the no-argument
     * constructor.
     */
    private final GoodsFragment fragment;

    public NewClientBootsDialog() {
        this(null);
    }

    public NewClientBootsDialog(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One the system re-creates has no home page to answer its tap; the home page's first load
        // shows a new one.
        if (fragment == null) {
            // Turning showsDialog off first stops the fragment from creating and showing a dialog
            // before it is removed.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    public void show(FragmentManager manager) {
        // The isAdded check makes a repeated call on an attached instance do nothing.
        if (!isAdded()) show(manager, "NewClientBootsDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing argument bundle or key leaves data null, and the dialog then shows the default
        // title and no picture.
        SystemBoostModel data = getArguments() == null ? null : (SystemBoostModel) getArguments().getSerializable("newclient_red_packet");
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        // 20dp of padding, converted to pixels.
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xFFE8383D);
        root.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(getActivity());
        root.addView(image);
        if (data != null) APIManager.loadUrlImage(data.getImgUrl(), image);
        TextView title = new TextView(getActivity());
        title.setText(data == null || data.getTitle() == null ? "新人专享红包" : data.getTitle());
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(18);
        root.addView(title);
        Button receive = new Button(getActivity());
        receive.setText("立即领取");
        receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.getLoginStatus(getActivity())) {
                    fragment.dismissNewClientDialog();
                } else {
                    // Started from the fragment rather than the activity, so the fragment's
                    // onActivityResult receives the NEWCLIENT_LOGIN request code.
                    fragment.startActivityForResult(new Intent(getActivity(), LoginActivity.class), GoodsFragment.NEWCLIENT_LOGIN);
                }
            }
        });
        root.addView(receive);
        dialog.setContentView(root);
        return dialog;
    }
}
