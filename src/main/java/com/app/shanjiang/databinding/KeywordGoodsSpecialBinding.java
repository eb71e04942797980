/*
 * Base binding with no view fields. It holds a SearchDataViewModel and a ViewOnClickListener as
 * @Bindable fields, and leaves their setters for a subclass to implement.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.mall.viewmodel.SearchDataViewModel;

public abstract class KeywordGoodsSpecialBinding extends ViewDataBinding {
    /**
     * Both fields are protected, so only the subclass setters write them. Each setter is declared
     * abstract below.
     */
    @Bindable
    protected SearchDataViewModel mDataViewModel;
    @Bindable
    protected ViewOnClickListener mListener;

    protected KeywordGoodsSpecialBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setDataViewModel(SearchDataViewModel dataViewModel);

    public abstract void setListener(ViewOnClickListener listener);
}
