/*
 * Declares a binding for the sixth home type item layout, holding no variables and no view fields.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class HomeTypeItem6Binding extends ViewDataBinding {

    protected HomeTypeItem6Binding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
