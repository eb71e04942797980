/*
 * Holds the system message screen's views: an EmptyView, a CustomClipLoading view and a
 * BGARefreshLayout. It has a bindable title bar listener and view model, whose setters a subclass
 * implements.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.user.viewmodel.SystemMessageViewModel;
import com.app.shanjiang.view.EmptyView;

public abstract class ActivitySystemMessageBinding extends ViewDataBinding {
    public final EmptyView empty;
    public final CustomClipLoading loading;
    public final BGARefreshLayout refreshLayout;
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected SystemMessageViewModel mViewModel;

    /**
     * Only three views are public on this type; the subclass keeps the list and the title bar
     * private.
     */
    protected ActivitySystemMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EmptyView empty, CustomClipLoading loading, BGARefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.empty = empty;
        this.loading = loading;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setTitleBar(TitleBarListener titleBar);

    public abstract void setViewModel(SystemMessageViewModel viewModel);

    /**
     * Returns the field as it stands, which is null until something assigns it.
     */
    public SystemMessageViewModel getViewModel() {
        return mViewModel;
    }
}
