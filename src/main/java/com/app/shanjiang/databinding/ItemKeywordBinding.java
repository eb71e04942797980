/*
 * Base binding type for a keyword item. It holds one bindable KeywordBean model that the
 * implementation sets through the abstract setModel.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.mall.model.KeywordBean;

public abstract class ItemKeywordBinding extends ViewDataBinding {
    @Bindable
    protected KeywordBean mModel;

    protected ItemKeywordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(KeywordBean model);
}
