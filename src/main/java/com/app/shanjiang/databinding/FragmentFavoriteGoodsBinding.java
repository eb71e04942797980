/*
 * Declares the favourite goods fragment's RecyclerView and its bindable FavoriteGoodsViewModel and
 * ViewOnClickListener. The subclass implements both setters and attaches them to the views.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.viewmodel.FavoriteGoodsViewModel;

public abstract class FragmentFavoriteGoodsBinding extends ViewDataBinding {
    /**
     * The list that the subclass sets up from the view model.
     */
    public final RecyclerView goodsRecyler;
    @Bindable
    protected FavoriteGoodsViewModel mViewModel;
    @Bindable
    protected ViewOnClickListener mListener;

    /**
     * Takes only the RecyclerView. The other bound view stays private in the subclass.
     */
    protected FragmentFavoriteGoodsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView goodsRecyler) {
        super(bindingComponent, root, localFieldCount);
        this.goodsRecyler = goodsRecyler;
    }

    public abstract void setViewModel(FavoriteGoodsViewModel viewModel);

    public FavoriteGoodsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setListener(ViewOnClickListener listener);
}
