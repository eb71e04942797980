/*
 * Base binding for a layout with no variables and no views to hold. It only forwards the root and
 * field count to ViewDataBinding.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentFashionFavBinding extends ViewDataBinding {

    protected FragmentFashionFavBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
