/*
 * Holds the views of a brand list screen: a RecyclerView, a BGARefreshLayout, a CustomClipLoading
 * view, a LinearLayout for the empty case and an included title bar binding. A subclass passes
 * these in and implements the three setters for the click listener, the title bar listener and the
 * view model.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.fashionshop.viewmodel.FashionBrandListViewModel;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.ui.CustomClipLoading;

public abstract class ActivityFashionBrandListBinding extends ViewDataBinding {
    public final LinearLayout emptyBrandLayout;
    public final RecyclerView fashionBrandRv;
    public final CustomClipLoading loading;
    public final BGARefreshLayout swipeRefreshLayout;
    public final TitleBarBinding titleBarInclude;
    @Bindable
    protected ViewOnClickListener mListener;
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected FashionBrandListViewModel mViewModel;

    protected ActivityFashionBrandListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout emptyBrandLayout, RecyclerView fashionBrandRv, CustomClipLoading loading, BGARefreshLayout swipeRefreshLayout, TitleBarBinding titleBarInclude) {
        super(bindingComponent, root, localFieldCount);
        this.emptyBrandLayout = emptyBrandLayout;
        this.fashionBrandRv = fashionBrandRv;
        this.loading = loading;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleBarInclude = titleBarInclude;
        // Registers the included title bar binding as contained by this one, so a rebind the child
        // requests is routed through this parent instead of being scheduled on its own.
        setContainedBinding(titleBarInclude);
    }

    public abstract void setListener(ViewOnClickListener listener);

    public abstract void setTitleBar(TitleBarListener titleBar);

    public abstract void setViewModel(FashionBrandListViewModel viewModel);
}
