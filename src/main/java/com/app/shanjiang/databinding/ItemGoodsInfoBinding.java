/*
 * Base binding type for a goods-info item. It holds one bindable MallGoodsInfoBean model, written
 * only through the abstract setModel that the implementation provides.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.mall.model.MallGoodsInfoBean;

public abstract class ItemGoodsInfoBinding extends ViewDataBinding {
    @Bindable
    protected MallGoodsInfoBean mModel;

    protected ItemGoodsInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(MallGoodsInfoBean model);
}
