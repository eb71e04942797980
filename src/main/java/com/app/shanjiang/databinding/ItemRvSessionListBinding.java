/*
 * Declares a session list row binding with no exposed views and one bindable SessionListResponce.
 * The model is set through setModel and rendered by the implementing class.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.user.model.SessionListResponce;

public abstract class ItemRvSessionListBinding extends ViewDataBinding {
    @Bindable
    protected SessionListResponce mModel;

    protected ItemRvSessionListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(SessionListResponce model);
}
