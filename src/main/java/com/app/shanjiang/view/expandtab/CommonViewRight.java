/*
 * Stacks one padded TextView per string in a white column. A tap recolours every row so that only
 * the tapped one is red, then passes its index to the listener. Row indexes match positions in the
 * list passed in.
 */
package com.app.shanjiang.view.expandtab;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/** A drop-down list of choices for an ExpandTabView tab; the chosen one is red and reported by index. */
public class CommonViewRight extends LinearLayout {

    public interface OnSelectListener {
        void updateIndexValue(int index);
    }

    private OnSelectListener onSelectListener;

    public CommonViewRight(Activity activity, ArrayList<String> items) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView tv = new TextView(activity);
            tv.setText(items.get(i));
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    // Recolouring comes first, so the listener sees the new highlight already in
                    // place.
                    if (onSelectListener != null) onSelectListener.updateIndexValue(index);
                }
            });
            addView(tv);
        }
        // The first row starts highlighted without a listener call; with an empty list, nothing is
        // coloured.
        select(0);
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? 0xFFE8383D : 0xFF333333);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }
}
