/*
 * Declares the tab strip, view pager and title bar of the fashion shop fragment, plus its bindable
 * FashionShopViewModel and ViewOnClickListener. The constructor stores the views handed in by the
 * subclass, and the subclass implements both setters.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.shanjiang.fashionshop.viewmodel.FashionShopViewModel;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class FragmentFashionShopBinding extends ViewDataBinding {
    /**
     * The SlidingTabLayout from com.flyco.tablayout. It is exposed so code outside the binding can
     * pair it with fashionShopVp.
     */
    public final SlidingTabLayout fashionShopSt;
    public final ViewPager fashionShopVp;
    public final RelativeLayout titleBarLayout;
    @Bindable
    protected FashionShopViewModel mViewModel;
    @Bindable
    protected ViewOnClickListener mListener;

    protected FragmentFashionShopBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SlidingTabLayout fashionShopSt, ViewPager fashionShopVp, RelativeLayout titleBarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.fashionShopSt = fashionShopSt;
        this.fashionShopVp = fashionShopVp;
        this.titleBarLayout = titleBarLayout;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(FashionShopViewModel viewModel);

    public FashionShopViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setListener(ViewOnClickListener listener);
}
