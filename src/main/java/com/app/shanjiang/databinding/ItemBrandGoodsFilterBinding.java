/*
 * Declares the abstract binding for a brand goods filter bar row: it holds the chooseType arrow
 * view and three bindable variables (bean, listener and scene view model), and leaves their
 * setters to the subclass, which marks dirty bits and schedules a rebind.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.fashionshop.viewmodel.BrandSceneViewModel;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel.ChooseBarBean;
import com.app.shanjiang.view.ArrowTextView;

public abstract class ItemBrandGoodsFilterBinding extends ViewDataBinding {
    public final ArrowTextView chooseType;
    @Bindable
    protected ChooseBarBean mBean;
    @Bindable
    protected ViewOnClickListener mListener;
    @Bindable
    protected BrandSceneViewModel mSceneViewModel;

    /**
     * localFieldCount tells the base class how many objects it observes; the subclass passes 1,
     * for the bean.
     */
    protected ItemBrandGoodsFilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ArrowTextView chooseType) {
        super(bindingComponent, root, localFieldCount);
        this.chooseType = chooseType;
    }

    public abstract void setBean(ChooseBarBean bean);

    public abstract void setListener(ViewOnClickListener listener);

    public abstract void setSceneViewModel(BrandSceneViewModel sceneViewModel);
}
