/*
 * Declares the binding contract for the order list fragment layout. It exposes the included
 * empty-state binding, the loading view, the recycler and the refresh layout as final fields. It
 * also holds two bindable variables, a view model and a click listener, which the concrete
 * subclass applies when it rebinds.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.order.viewmodel.OrderFragmentViewModel;
import com.app.shanjiang.ui.CustomClipLoading;

public abstract class FragmentOrderListBinding extends ViewDataBinding {
    public final OrderEmptyViewBinding emptyLayout;
    public final CustomClipLoading loading;
    public final RecyclerView orderRecyler;
    public final BGARefreshLayout orderRefreshLayout;
    @Bindable
    protected OrderFragmentViewModel mViewModel;
    @Bindable
    protected ViewOnClickListener mListener;

    protected FragmentOrderListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, OrderEmptyViewBinding emptyLayout, CustomClipLoading loading, RecyclerView orderRecyler, BGARefreshLayout orderRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        // Marks the included empty-view binding as contained by this one, so its rebind requests
        // are routed through this binding.
        setContainedBinding(emptyLayout);
        this.loading = loading;
        this.orderRecyler = orderRecyler;
        this.orderRefreshLayout = orderRefreshLayout;
    }

    /**
     * The subclass implements this by storing the value, flagging it dirty and scheduling a
     * rebind.
     */
    public abstract void setViewModel(OrderFragmentViewModel viewModel);

    public OrderFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setListener(ViewOnClickListener listener);
}
