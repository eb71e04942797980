/*
 * Abstract binding for a category row with one bindable model; setModel is left to the subclass,
 * which fills up to four text cells from the model's items.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.mall.model.MallClassifyTransBean;

public abstract class ItemCatTypeBinding extends ViewDataBinding {
    @Bindable
    protected MallClassifyTransBean mModel;

    protected ItemCatTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(MallClassifyTransBean model);
}
