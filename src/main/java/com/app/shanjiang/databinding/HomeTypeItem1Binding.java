/*
 * Declares a binding for the first home type item layout, with no variables or view fields beyond
 * the base.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class HomeTypeItem1Binding extends ViewDataBinding {

    protected HomeTypeItem1Binding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
