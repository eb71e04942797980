/*
 * Declares the return-goods message row binding. It has one bindable ReturnOrderMessageBean, which
 * the implementing class stores through setModel and renders on its next binding pass.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.user.model.ReturnOrderMessageBean;

public abstract class ItemReturnGoodsMessageBinding extends ViewDataBinding {
    @Bindable
    protected ReturnOrderMessageBean mModel;

    protected ItemReturnGoodsMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(ReturnOrderMessageBean model);
}
