/*
 * Declares the binding for the history search header layout. It holds a bindable click listener
 * and a bindable history search view model. Each is set through an abstract setter that the
 * concrete subclass implements to flag the change and schedule a rebind.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.mall.viewmodel.MallHistorySearchViewModel;

public abstract class HeadHistorySearchBinding extends ViewDataBinding {
    @Bindable
    protected ViewOnClickListener mListener;
    @Bindable
    protected MallHistorySearchViewModel mViewModel;

    protected HeadHistorySearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setListener(ViewOnClickListener listener);

    public abstract void setViewModel(MallHistorySearchViewModel viewModel);
}
