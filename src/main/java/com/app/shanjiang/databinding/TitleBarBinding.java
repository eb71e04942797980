/*
 * Holds a title bar's views and the TitleBarListener that drives them. The views are back and
 * action controls in both icon and text form, the bar layout and the title text. The views are
 * fixed at construction, and the listener arrives only through setTitleBar.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.listener.TitleBarListener;

public abstract class TitleBarBinding extends ViewDataBinding {
    public final ImageView btnAction;
    public final ImageView btnBack;
    public final TextView textAction;
    public final TextView textBack;
    public final RelativeLayout titleBarLayout;
    public final TextView titleTv;
    @Bindable
    protected TitleBarListener mTitleBar;

    protected TitleBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView btnAction, ImageView btnBack, TextView textAction, TextView textBack, RelativeLayout titleBarLayout, TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.btnAction = btnAction;
        this.btnBack = btnBack;
        this.textAction = textAction;
        this.textBack = textBack;
        this.titleBarLayout = titleBarLayout;
        this.titleTv = titleTv;
    }

    /**
     * The subclass keeps the listener in mTitleBar and rebinds the bar with it.
     */
    public abstract void setTitleBar(TitleBarListener titleBar);
}
