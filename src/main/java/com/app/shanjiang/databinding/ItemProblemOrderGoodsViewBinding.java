/*
 * Base binding for a layout with no referenced views and no variables. It only forwards the
 * component, the root view and the observable field count to ViewDataBinding.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ItemProblemOrderGoodsViewBinding extends ViewDataBinding {

    protected ItemProblemOrderGoodsViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
