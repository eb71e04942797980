/*
 * Declares a binding for the fourth home type item layout, which exposes no variables or view
 * fields.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class HomeTypeItem4Binding extends ViewDataBinding {

    protected HomeTypeItem4Binding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
