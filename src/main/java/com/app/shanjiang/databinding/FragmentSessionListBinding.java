/*
 * Declares the binding for the session list fragment layout with a single bindable view model. The
 * model is read through getViewModel and set through the abstract setter, which the concrete
 * subclass implements to schedule a rebind.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.user.viewmodel.SessionListViewModel;

public abstract class FragmentSessionListBinding extends ViewDataBinding {
    @Bindable
    protected SessionListViewModel mViewModel;

    protected FragmentSessionListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(SessionListViewModel viewModel);

    public SessionListViewModel getViewModel() {
        return mViewModel;
    }
}
