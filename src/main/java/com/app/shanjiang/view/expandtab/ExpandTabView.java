/*
 * Each tab is a ToggleButton, and views[i], when present, is shown in a PopupWindow anchored under
 * the bar, with at most one popup open at a time. selected and popup track the open drop-down.
 * onPressBack, the popup's dismiss listener and onTabClick all reset them, so the checked tab and
 * the popup stay in step. setValue must run before setBargianDrawables or setTopTitle, because it
 * creates the tabs they use.
 */
package com.app.shanjiang.view.expandtab;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;

/**
 * Filter bar of toggle tabs. A tab with a view opens that view as a drop-down below the bar; a tab
 * without one switches the "in stock only" filter and tells OnTopClickListener to reload.
 */
public class ExpandTabView extends LinearLayout {

    public interface OnTopClickListener {
        void updateData(boolean isShowStock, boolean needRefresh, boolean fastDeliery, boolean shopNo);
    }

    private final ArrayList<ToggleButton> tabs = new ArrayList<ToggleButton>();
    private ArrayList<View> views;
    private PopupWindow popup;
    private int selected = -1, style;
    private boolean showStock, defaultChecked;
    private OnTopClickListener onTopClickListener;

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTopClickListener(OnTopClickListener listener) {
        onTopClickListener = listener;
    }

    /** 1: tabs share the width equally; otherwise they wrap their titles. */
    public void setStyle(int style) {
        this.style = style;
    }

    /** Whether the stock tab starts switched on. */
    public void setDefaultChecked(boolean checked) {
        defaultChecked = checked;
        showStock = checked;
    }

    public boolean getShowStockStatus() {
        return showStock;
    }

    public void setShowStockStatus(boolean showStock) {
        this.showStock = showStock;
    }

    /** views[i] is the drop-down of tab i (null: a switch tab); titles are the tab texts. */
    public void setValue(ArrayList<View> views, String[] titles, boolean fastDelivery, Object shop, boolean stock) {
        this.views = views;
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            final ToggleButton tab = new ToggleButton(getContext());
            tab.setText(titles[i]);
            // ToggleButton replaces its text with textOn or textOff when toggled, so both are set
            // to keep the title.
            tab.setTextOn(titles[i]);
            tab.setTextOff(titles[i]);
            tab.setBackgroundColor(0);
            // Only switch tabs can start checked; drop-down tabs start unchecked.
            tab.setChecked(view(i) == null && defaultChecked);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index, tab);
                }
            });
            tabs.add(tab);
            // style 1 uses width 0 with weight 1; otherwise both directions are WRAP_CONTENT (-2).
            addView(tab, style == 1 ? new LayoutParams(0, -2, 1) : new LayoutParams(-2, -2));
        }
    }

    /** Arrow marks on the drop-down tabs. */
    public void setBargianDrawables() {
        for (int i = 0; i < tabs.size(); i++) {
            if (view(i) != null) {
                tabs.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
            }
        }
    }

    public void setTopTitle(int index, String title) {
        if (index < 0 || index >= tabs.size()) return;
        ToggleButton tab = tabs.get(index);
        tab.setText(title);
        tab.setTextOn(title);
        tab.setTextOff(title);
    }

    /** Closes an open drop-down; unchecks its tab when clear is set. Returns whether one was open. */
    public boolean onPressBack(boolean clear) {
        boolean open = popup != null && popup.isShowing();
        if (open) popup.dismiss();
        // With clear false and nothing showing, the tab stays checked; either way, selected ends
        // at -1.
        if (selected >= 0 && (clear || open)) tabs.get(selected).setChecked(false);
        selected = -1;
        return open;
    }

    private View view(int i) {
        // A missing or short views list makes the tab a switch tab.
        return views == null || i >= views.size() ? null : views.get(i);
    }

    private void onTabClick(int index, ToggleButton tab) {
        View content = view(index);
        if (content == null) {
            // The ToggleButton has already toggled itself before onClick runs, so isChecked is the
            // new state.
            showStock = tab.isChecked();
            if (onTopClickListener != null) onTopClickListener.updateData(showStock, true, false, false);
            return;
        }
        // Tapping the open tab again only closes it; tapping another tab closes the old popup and
        // opens the new one.
        boolean reopen = selected != index;
        onPressBack(true);
        if (!reopen) return;
        selected = index;
        // Forces the tab checked, since the click's own toggle flips whatever state the tab had.
        tab.setChecked(true);
        // A View can have only one parent, so the content is detached from its previous popup
        // before it is reused.
        if (content.getParent() != null) ((android.view.ViewGroup) content.getParent()).removeView(content);
        // Being focusable and outside-touchable lets a tap outside or the back key close the
        // popup, which reaches the dismiss listener below.
        popup = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0x66000000));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (selected >= 0) tabs.get(selected).setChecked(false);
                selected = -1;
            }
        });
        popup.showAsDropDown(this, 0, 0, Gravity.START);
    }
}
