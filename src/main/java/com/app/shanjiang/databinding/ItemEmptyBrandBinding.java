/*
 * Abstract binding for an empty-brand placeholder with two bindable variables, a hint string and a
 * click listener. The subclass implements their setters to update the hint text and the go button.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.listener.ViewOnClickListener;

public abstract class ItemEmptyBrandBinding extends ViewDataBinding {
    @Bindable
    protected String mHint;
    @Bindable
    protected ViewOnClickListener mListener;

    protected ItemEmptyBrandBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setHint(String hint);

    public abstract void setListener(ViewOnClickListener listener);
}
