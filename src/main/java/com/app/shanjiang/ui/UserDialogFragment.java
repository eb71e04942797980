/*
 * Builds a preference dialog in code: a row of three sex radio buttons, then one checkbox per
 * category from the given UserPreferenceBean, each set from its sex and select values. Tapping
 * save turns the checked radio button back into a sex id and the checked boxes into a comma-joined
 * id list, and sends both with the device id in one GET request. Only a response whose success()
 * is true closes the dialog and calls the listener; otherwise the dialog stays open. newInstance
 * supplies the margin and data that onCreateDialog reads, and the listener is read only when a
 * save succeeds.
 */
package com.app.shanjiang.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.model.UserPreferenceBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The user-preference dialog: the shopper's sex and the categories of interest (cats[]{catId, catName, select}).
 * Saving sends m=Users&a=saveUserInfo&imei&sex&cats, then tells the host through OnChangedClickListener.
 */
public class UserDialogFragment extends DialogFragment {

    /**
     * Ids are the strings sent to the server. Each radio button's view id is its id plus one, and
     * labels are picked by ordinal, so the constants' order must match the names array in
     * onCreateDialog.
     */
    public enum Sex {
        ALL("0"), MAN("1"), WOMAN("2");

        private final String id;

        Sex(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public interface OnChangedClickListener {
        void onChanged();
    }

    /**
     * Multiplier on the 15dp padding unit: the dialog is this many padding units narrower than the
     * screen on each side.
     */
    private float margin;
    /**
     * May be null: then no category boxes are shown and the sex group starts on ALL.
     */
    private UserPreferenceBean userInfo;
    private OnChangedClickListener onChangedClickListener;

    /**
     * Fields are set straight on the instance for onCreateDialog to read; nothing goes into the
     * fragment's arguments.
     */
    public static UserDialogFragment newInstance(float margin, UserPreferenceBean userInfo) {
        UserDialogFragment fragment = new UserDialogFragment();
        fragment.margin = margin;
        fragment.userInfo = userInfo;
        return fragment;
    }

    public void setOnChangedClickListener(OnChangedClickListener listener) {
        onChangedClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        // 15dp in pixels, e.g. 30 at density 2; it is also the unit the margin is multiplied by
        // for the width.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getActivity());
        title.setText("选择您的偏好");
        title.setTextSize(18);
        root.addView(title);
        final RadioGroup sexGroup = new RadioGroup(getActivity());
        sexGroup.setOrientation(RadioGroup.HORIZONTAL);
        String[] names = {"全部", "男士", "女士"};
        for (Sex sex : Sex.values()) {
            RadioButton rb = new RadioButton(getActivity());
            // Button ids are server ids plus one: "0" → 1, "1" → 2, "2" → 3; the save handler
            // subtracts the one again.
            rb.setId(Integer.parseInt(sex.getId()) + 1);
            rb.setText(names[sex.ordinal()]);
            sexGroup.addView(rb);
        }
        String sexId = userInfo == null ? null : userInfo.getSex();
        // A null or empty sex checks ALL (id 1), and "2" checks button 3, the WOMAN choice; a
        // non-numeric value makes parseInt throw.
        sexGroup.check((Util.isEmpty(sexId) ? 0 : Integer.parseInt(sexId)) + 1);
        root.addView(sexGroup);
        final List<CheckBox> catBoxes = new ArrayList<CheckBox>();
        if (userInfo != null && userInfo.getCats() != null) {
            for (UserPreferenceBean.CatBean cat : userInfo.getCats()) {
                CheckBox box = new CheckBox(getActivity());
                box.setText(cat.getCatName());
                // The tag carries the category id, so the save handler can read it back from the
                // box alone.
                box.setTag(cat.getCatId());
                // Only select == 1 counts as chosen; any other value starts unchecked.
                box.setChecked(cat.getSelect() == 1);
                catBoxes.add(box);
                root.addView(box);
            }
        }
        Button save = new Button(getActivity());
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder ids = new StringBuilder();
                for (CheckBox box : catBoxes) {
                    // Checked ids are joined in list order, with commas only between them: ids 3
                    // and 7 give "3,7", and nothing checked sends an empty cats value.
                    if (box.isChecked()) ids.append(ids.length() > 0 ? "," : "").append(box.getTag());
                }
                // The checked view id minus one is the server sex id, e.g. button 2 → "1".
                save(String.valueOf(sexGroup.getCheckedRadioButtonId() - 1), ids.toString());
            }
        });
        root.addView(save);
        // Screen width minus margin padding units on each side: a 1080px screen with pad 30 and
        // margin 1 gives 1020px. The -2 below is WRAP_CONTENT for the height.
        int width = getResources().getDisplayMetrics().widthPixels - (int) (2 * margin * pad);
        dialog.setContentView(root, new ViewGroup.LayoutParams(width, -2));
        return dialog;
    }

    /**
     * Sends one GET with the device id, sex and cats; a missing or unsuccessful response leaves
     * the dialog open and calls nothing.
     */
    private void save(String sex, String cats) {
        String url = JsonRequest.HOST + "m=Users&a=saveUserInfo&imei=" + Util.getDeviceId(getActivity())
                + "&sex=" + sex + "&cats=" + cats;
        JsonRequest.get(getActivity(), url, new FastJsonHttpResponseHandler(getActivity(), BaseBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object obj) {
                BaseBean bean = (BaseBean) obj;
                if (bean != null && bean.success()) {
                    // dismissAllowingStateLoss lets the close go through even if the response
                    // arrives after the host has saved its state; the listener runs after the
                    // dismiss.
                    dismissAllowingStateLoss();
                    if (onChangedClickListener != null) onChangedClickListener.onChanged();
                }
            }
        });
    }
}
