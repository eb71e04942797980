/*
 * Abstract binding base for the brand goods screen. It holds the recycler, refresh layout, loading
 * view, image and four included layout bindings as final fields. It declares setters for five
 * bindable variables: the listener, title bar, scene view model, choose bar bean and view model. A
 * concrete subclass supplies the views and carries out the binding.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.fashionshop.viewmodel.BrandGoodsListViewModel;
import com.app.shanjiang.fashionshop.viewmodel.BrandSceneViewModel;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel.ChooseBarBean;
import com.app.shanjiang.ui.CustomClipLoading;

public abstract class ActivityBrandGoodsBinding extends ViewDataBinding {
    /**
     * Each included binding field is paired with setContainedBinding in the constructor, so its
     * rebind requests pass through this binding.
     */
    public final ItemBrandGoodsFilterBinding brandGoodsFilterInclude;
    public final EmptyListViewBinding emptyBrandGoodsLayout;
    public final SpGvIndexLayoutBinding indexLayoutIc;
    public final CustomClipLoading loading;
    public final RecyclerView specGoodsRv;
    public final ImageView specIc;
    public final BGARefreshLayout swipeRefreshLayout;
    public final TitleBarBinding titleBarInclude;
    @Bindable
    protected ViewOnClickListener mListener;
    @Bindable
    protected TitleBarListener mTitleBar;
    /**
     * The scene view model is the only variable here with a getter; the others are set only
     * through their setters.
     */
    @Bindable
    protected BrandSceneViewModel mSceneViewModel;
    @Bindable
    protected ChooseBarBean mBean;
    @Bindable
    protected BrandGoodsListViewModel mViewModel;

    /**
     * localFieldCount tells the base how many observable variables the subclass will register for
     * change callbacks.
     */
    protected ActivityBrandGoodsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ItemBrandGoodsFilterBinding brandGoodsFilterInclude, EmptyListViewBinding emptyBrandGoodsLayout, SpGvIndexLayoutBinding indexLayoutIc, CustomClipLoading loading, RecyclerView specGoodsRv, ImageView specIc, BGARefreshLayout swipeRefreshLayout, TitleBarBinding titleBarInclude) {
        super(bindingComponent, root, localFieldCount);
        this.brandGoodsFilterInclude = brandGoodsFilterInclude;
        setContainedBinding(brandGoodsFilterInclude);
        this.emptyBrandGoodsLayout = emptyBrandGoodsLayout;
        setContainedBinding(emptyBrandGoodsLayout);
        this.indexLayoutIc = indexLayoutIc;
        setContainedBinding(indexLayoutIc);
        this.loading = loading;
        this.specGoodsRv = specGoodsRv;
        this.specIc = specIc;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleBarInclude = titleBarInclude;
        setContainedBinding(titleBarInclude);
    }

    public abstract void setListener(ViewOnClickListener listener);

    public abstract void setTitleBar(TitleBarListener titleBar);

    public abstract void setSceneViewModel(BrandSceneViewModel sceneViewModel);

    public BrandSceneViewModel getSceneViewModel() {
        return mSceneViewModel;
    }

    public abstract void setBean(ChooseBarBean bean);

    public abstract void setViewModel(BrandGoodsListViewModel viewModel);
}
