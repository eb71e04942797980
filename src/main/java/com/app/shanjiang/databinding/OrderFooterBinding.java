/*
 * Base binding with no view fields. It holds an OrderListDataModel as a @Bindable field, set
 * through an abstract setModel.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.order.model.OrderListDataModel;

public abstract class OrderFooterBinding extends ViewDataBinding {
    @Bindable
    protected OrderListDataModel mModel;

    protected OrderFooterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(OrderListDataModel model);
}
