/*
 * Popup listing one TextView per model, each labelled through OnShowDataListener. Tapping a row
 * highlights it through select, dismisses the popup, and then reports the position and model to
 * OnPopItemListener. The rows are built once in the constructor, so a different list needs a new
 * window.
 */
package com.app.shanjiang.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/** Drop-down list of sort options under a filter bar; the chosen option is shown in red. */
public class CommonPopSortWindow<T> extends PopupWindow {

    public enum ShowTemplet {
        GOODS_LIST
    }

    public interface OnShowDataListener<T> {
        String getShowData(T model);
    }

    public interface OnPopItemListener<T> {
        void onItemClick(int pos, T model);
    }

    private OnPopItemListener<T> onPopItemListener;
    private final LinearLayout layout;
    /**
     * Index of the highlighted row; it starts at 0.
     */
    private int selected;

    public CommonPopSortWindow(Context context, final List<T> models, OnShowDataListener<T> showData, ShowTemplet templet) {
        super(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        // A null list yields a popup with no rows. showData is called once for each model.
        for (int i = 0; models != null && i < models.size(); i++) {
            final int pos = i;
            TextView tv = new TextView(context);
            tv.setPadding(pad, pad, pad, pad);
            tv.setText(showData.getShowData(models.get(i)));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight is set before dismiss and the callback, so the popup shows the
                    // new choice when it is opened again.
                    select(pos);
                    dismiss();
                    if (onPopItemListener != null) onPopItemListener.onItemClick(pos, models.get(pos));
                }
            });
            layout.addView(tv);
        }
        // The first option starts highlighted. With no rows, the loop in select does nothing.
        select(0);
        setContentView(layout);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets back or a tap outside close the popup. A
        // background drawable is set as well, because PopupWindow relies on one for outside
        // touches on older platform versions.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
    }

    private void select(int pos) {
        selected = pos;
        // Every child is a TextView added in the constructor, so the cast holds.
        for (int i = 0; i < layout.getChildCount(); i++) {
            ((TextView) layout.getChildAt(i)).setTextColor(i == selected ? 0xFFE8383D : 0xFF333333);
        }
    }

    public void setOnPopItemListener(OnPopItemListener<T> listener) {
        onPopItemListener = listener;
    }
}
