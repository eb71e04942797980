/*
 * Declares a binding with no view fields of its own and a single bindable title bar listener,
 * whose setter a subclass implements.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.listener.TitleBarListener;

public abstract class ActivityOrderListBinding extends ViewDataBinding {
    @Bindable
    protected TitleBarListener mTitleBar;

    /**
     * With no views to store, the constructor only forwards to ViewDataBinding.
     */
    protected ActivityOrderListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitleBar(TitleBarListener titleBar);
}
