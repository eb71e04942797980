/*
 * Abstract binding for a layout that has no bindable variables; it forwards the component, root
 * view and field count to the base class.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ItemCatTypeRightBinding extends ViewDataBinding {

    protected ItemCatTypeRightBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
