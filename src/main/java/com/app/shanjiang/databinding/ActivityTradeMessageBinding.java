/*
 * Holds the views of a screen with a sliding tab strip above a view pager, plus a bindable title
 * bar listener, and leaves the setter to a subclass.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.shanjiang.listener.TitleBarListener;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityTradeMessageBinding extends ViewDataBinding {
    public final SlidingTabLayout typeTabLayout;
    public final ViewPager viewPager;
    @Bindable
    protected TitleBarListener mTitleBar;

    protected ActivityTradeMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SlidingTabLayout typeTabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.typeTabLayout = typeTabLayout;
        this.viewPager = viewPager;
    }

    /**
     * The implementation stores the listener and passes it on to the included title bar binding
     * during its next binding pass.
     */
    public abstract void setTitleBar(TitleBarListener titleBar);
}
