/*
 * Abstract binding for a layout with no exposed child views and no variables, holding only a root
 * view.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class EmptyMsgViewBinding extends ViewDataBinding {

    protected EmptyMsgViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
