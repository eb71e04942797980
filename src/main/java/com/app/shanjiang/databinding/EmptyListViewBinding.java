/*
 * Abstract binding for a layout whose one exposed child is a text view, kept in emptyView; no
 * bindable variables are declared.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class EmptyListViewBinding extends ViewDataBinding {
    /**
     * Set once by the constructor and never replaced.
     */
    public final TextView emptyView;

    protected EmptyListViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
    }
}
