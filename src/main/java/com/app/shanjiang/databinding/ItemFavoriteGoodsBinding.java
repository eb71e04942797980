/*
 * Declares the bindable state of a favorite-goods list item: a Boolean delete flag, a click
 * listener and the goods model. Each one is written only through an abstract setter that the
 * implementing class supplies.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.user.model.FavoriteGoodsTransBean;

public abstract class ItemFavoriteGoodsBinding extends ViewDataBinding {
    @Bindable
    protected Boolean mDelete;
    @Bindable
    protected OnViewItemClickListener mListener;
    @Bindable
    protected FavoriteGoodsTransBean mModel;

    /**
     * localFieldCount goes straight to ViewDataBinding. The implementation passes 0, so no
     * observable fields are tracked.
     */
    protected ItemFavoriteGoodsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setDelete(Boolean delete);

    public abstract void setListener(OnViewItemClickListener listener);

    public abstract void setModel(FavoriteGoodsTransBean model);
}
