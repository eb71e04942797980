/*
 * Builds the renewal dialog in code: a white vertical panel with a title and one tappable row per
 * JSON entry of the bean's renewList. Each row is labeled with its title, or its explain text when
 * there is no title, followed by the price. Tapping a row posts that entry's memberType, yearType,
 * explain and price on the default EventBus, then closes the dialog.
 */
package com.app.shanjiang.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.event.MemberTypeEvent;
import com.app.shanjiang.model.RenewwalsBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The renewal offer (tempMember): one row per entry of renewList; a tap posts a MemberTypeEvent
 * with this dialog's type (1 member center, 2 home) so the host opens the payment dialog.
 */
public class RenewalsFragment extends DialogFragment {

    private RenewwalsBean bean;
    private int type;

    /**
     * The bean and type are kept only in this instance's fields; no arguments bundle is set.
     */
    public static RenewalsFragment getInstance(RenewwalsBean bean, int type) {
        RenewalsFragment fragment = new RenewalsFragment();
        fragment.bean = bean;
        fragment.type = type;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        // 15 dp in pixels, used for the panel padding and the vertical padding of each row.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getActivity());
        title.setText("会员续费");
        title.setTextSize(18);
        root.addView(title);
        // A null bean or a null list leaves only the title in the dialog.
        if (bean != null && bean.getRenewList() != null) {
            for (final JSONObject renew : bean.getRenewList()) {
                TextView row = new TextView(getActivity());
                row.setPadding(0, pad, 0, pad);
                String name = renew.getString("title");
                // For example, title "Annual" and price "199" give the label "Annual  ¥199".
                row.setText((name != null ? name : renew.getString("explain")) + "  ¥" + renew.getString("price"));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the final entry, so the values are read from that
                        // entry's JSON at tap time.
                        EventBus.getDefault().post(new MemberTypeEvent(type, renew.getString("memberType"),
                                renew.getString("yearType"), renew.getString("explain"), renew.getString("price")));
                        // dismissAllowingStateLoss lets the dialog close even after the host's
                        // state has been saved.
                        dismissAllowingStateLoss();
                    }
                });
                root.addView(row);
            }
        }
        dialog.setContentView(root);
        return dialog;
    }
}
