/*
 * Declares the binding for a favourite-brand item layout. It holds a bindable click listener and a
 * bindable brand item model, which the concrete subclass uses to fill the item and route its
 * clicks.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.fashionshop.model.FashionBrandItemModel;
import com.app.shanjiang.listener.OnViewItemClickListener;

public abstract class ItemBrandFavBinding extends ViewDataBinding {
    @Bindable
    protected OnViewItemClickListener mListener;
    @Bindable
    protected FashionBrandItemModel mModel;

    protected ItemBrandFavBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setListener(OnViewItemClickListener listener);

    public abstract void setModel(FashionBrandItemModel model);
}
