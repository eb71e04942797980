/*
 * Holds the views of a screen with a SlidingTabLayout, a ViewPager and an included title bar
 * binding, and declares setters for the title bar listener and the view model that a subclass
 * implements.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.shanjiang.goods.viewmodel.FavorViewModel;
import com.app.shanjiang.listener.TitleBarListener;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityFavorBinding extends ViewDataBinding {
    public final SlidingTabLayout favorTabLayout;
    public final ViewPager favorViewPager;
    public final TitleBarBinding titleBarLayout;
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected FavorViewModel mViewModel;

    protected ActivityFavorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SlidingTabLayout favorTabLayout, ViewPager favorViewPager, TitleBarBinding titleBarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.favorTabLayout = favorTabLayout;
        this.favorViewPager = favorViewPager;
        this.titleBarLayout = titleBarLayout;
        // Marks the title bar binding as contained, so its rebind requests are routed to this
        // binding rather than scheduled separately.
        setContainedBinding(titleBarLayout);
    }

    public abstract void setTitleBar(TitleBarListener titleBar);

    public abstract void setViewModel(FavorViewModel viewModel);
}
