/*
 * Builds a vertical list of three choices in a plain dialog and highlights the one whose code
 * matches the stored sex code. A tap stores the chosen code, flags the preference setting in
 * MainApp, sends an event, refreshes the given adapter if there is one, and closes the dialog.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.ui.UserDialogFragment;
import com.app.shanjiang.util.SharedSetting;

/** The home sex switch: the chosen code is stored and the home list reloads for it. */
public class NewSelectUserDialog extends Dialog {
    /**
     * NAMES and SEXES are parallel: NAMES[i] labels SEXES[i], so both must keep the same length
     * and order.
     */
    private static final String[] NAMES = {"全部", "男生", "女生"};
    private static final UserDialogFragment.Sex[] SEXES = {UserDialogFragment.Sex.ALL, UserDialogFragment.Sex.MAN, UserDialogFragment.Sex.WOMAN};

    public NewSelectUserDialog(final Activity activity, final BaseAdapter adapter) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        String current = SharedSetting.getSexCode(activity);
        for (int i = 0; i < SEXES.length; i++) {
            final UserDialogFragment.Sex sex = SEXES[i];
            TextView tv = new TextView(activity);
            tv.setText(NAMES[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 30, 0, 30);
            // The stored code is compared by equality with each Sex id; if it matches none, no row
            // is highlighted.
            tv.setTextColor(Color.parseColor(sex.getId().equals(current) ? "#f9444b" : "#333333"));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is written before the event goes out, so it is already stored by
                    // the time the event is handled.
                    SharedSetting.setSexCode(activity, sex.getId());
                    MainApp.getAppInstance().setPreferenceSetting(true);
                    EventPublish.sendEvent(new Event(65544));
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    dismiss();
                }
            });
            // Rows are a fixed 600 pixels wide, not scaled for screen density.
            layout.addView(tv, new LinearLayout.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(layout);
    }
}
