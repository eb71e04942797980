/*
 * Abstract binding for a fashion brand list row with one bindable model; the subclass implements
 * setModel and shows the model's image and brand name.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.fashionshop.model.FashionBrandItemModel;

public abstract class ItemFashionBrandListBinding extends ViewDataBinding {
    @Bindable
    protected FashionBrandItemModel mModel;

    protected ItemFashionBrandListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(FashionBrandItemModel model);
}
