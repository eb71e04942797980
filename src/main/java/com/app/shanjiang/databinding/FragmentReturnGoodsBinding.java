/*
 * Declares the binding for the return-goods fragment layout. It exposes the included empty list
 * view and the loading view, and holds one bindable view model that the concrete subclass applies.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.user.viewmodel.ReturnGoodsViewModel;

public abstract class FragmentReturnGoodsBinding extends ViewDataBinding {
    public final EmptyListViewBinding emptyLayout;
    public final CustomClipLoading loading;
    @Bindable
    protected ReturnGoodsViewModel mViewModel;

    protected FragmentReturnGoodsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EmptyListViewBinding emptyLayout, CustomClipLoading loading) {
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        // Registers the included binding as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(emptyLayout);
        this.loading = loading;
    }

    public abstract void setViewModel(ReturnGoodsViewModel viewModel);
}
