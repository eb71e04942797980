/*
 * Base binding for an empty-order layout that exposes its root LinearLayout and holds a @Bindable
 * click listener. A subclass implements setListener.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.app.shanjiang.listener.ViewOnClickListener;

public abstract class OrderEmptyViewBinding extends ViewDataBinding {
    public final LinearLayout orderEmptyLayout;
    /**
     * The listener the subclass attaches to its own button, which is not exposed here.
     */
    @Bindable
    protected ViewOnClickListener mListener;

    protected OrderEmptyViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout orderEmptyLayout) {
        super(bindingComponent, root, localFieldCount);
        this.orderEmptyLayout = orderEmptyLayout;
    }

    public abstract void setListener(ViewOnClickListener listener);
}
