/*
 * Abstract binding for a layout that declares no bindable variables; it forwards the binding
 * component, root view and field count upward.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ItemFashionBrandStyleBinding extends ViewDataBinding {

    protected ItemFashionBrandStyleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
