/*
 * Holds the views of a classify screen: a SlidingTabLayout, a ViewPager and an included title bar
 * binding. It has one bindable title bar listener, whose setter a subclass implements.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.shanjiang.listener.TitleBarListener;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityMallClassifyBinding extends ViewDataBinding {
    public final SlidingTabLayout classifyTabLayout;
    public final TitleBarBinding titleLayout;
    public final ViewPager viewPager;
    @Bindable
    protected TitleBarListener mTitleBar;

    protected ActivityMallClassifyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SlidingTabLayout classifyTabLayout, TitleBarBinding titleLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.classifyTabLayout = classifyTabLayout;
        this.titleLayout = titleLayout;
        // Registering the title bar binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(titleLayout);
        this.viewPager = viewPager;
    }

    public abstract void setTitleBar(TitleBarListener titleBar);
}
