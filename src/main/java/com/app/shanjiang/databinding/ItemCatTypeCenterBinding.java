/*
 * Abstract binding for a layout with no variables; it hands the binding component, root view and
 * field count to the base class.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ItemCatTypeCenterBinding extends ViewDataBinding {

    protected ItemCatTypeCenterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
