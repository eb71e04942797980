/*
 * Base binding for a layout with no named views and no variables. It passes only the component,
 * root and field count upward.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class LayoutShareNewWithdrawDepositBinding extends ViewDataBinding {

    protected LayoutShareNewWithdrawDepositBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
