/*
 * Holds the views of a problem-order screen: a BGARefreshLayout, a CustomClipLoading view and an
 * included empty-state binding. It has a bindable title bar listener, view model and click
 * listener, each set through an abstract setter.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.user.viewmodel.ProblemOrderViewModel;

public abstract class ActivityProblemOrderBinding extends ViewDataBinding {
    /**
     * emptyLayout is a nested binding and the only include exposed here. It is registered as
     * contained in the constructor, so its rebinds route through this binding.
     */
    public final OrderEmptyViewBinding emptyLayout;
    public final CustomClipLoading loading;
    public final BGARefreshLayout orderRefreshLayout;
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected ProblemOrderViewModel mViewModel;
    @Bindable
    protected ViewOnClickListener mListener;

    /**
     * The view arguments follow the alphabetical order of the field names, not their order in the
     * layout.
     */
    protected ActivityProblemOrderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, OrderEmptyViewBinding emptyLayout, CustomClipLoading loading, BGARefreshLayout orderRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        setContainedBinding(emptyLayout);
        this.loading = loading;
        this.orderRefreshLayout = orderRefreshLayout;
    }

    public abstract void setTitleBar(TitleBarListener titleBar);

    public abstract void setViewModel(ProblemOrderViewModel viewModel);

    public abstract void setListener(ViewOnClickListener listener);
}
