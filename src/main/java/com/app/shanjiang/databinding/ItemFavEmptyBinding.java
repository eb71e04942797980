/*
 * Abstract binding for an empty favorites layout with one bindable model, a
 * FavoriteGoodsTransBean; the subclass records it but binds it to no view.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.user.model.FavoriteGoodsTransBean;

public abstract class ItemFavEmptyBinding extends ViewDataBinding {
    @Bindable
    protected FavoriteGoodsTransBean mModel;

    protected ItemFavEmptyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(FavoriteGoodsTransBean model);
}
