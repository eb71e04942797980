/*
 * Abstract binding for a compensation message row with one bindable model; the subclass implements
 * setModel and copies the model's title, content and time into text views.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.user.model.CompensateMessageBean;

public abstract class ItemCompensateMessageBinding extends ViewDataBinding {
    @Bindable
    protected CompensateMessageBean mModel;

    protected ItemCompensateMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(CompensateMessageBean model);
}
