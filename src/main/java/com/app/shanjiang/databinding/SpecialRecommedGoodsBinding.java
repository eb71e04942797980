/*
 * Holds a recommended-goods layout's views and its RecommendGoodsViewModel variable: a hint text,
 * a RecyclerView for the goods, their wrapping layout and a CustomWebView. The views are fixed at
 * construction; only the view model changes later, through setViewModel.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.ui.CustomWebView;
import com.app.shanjiang.viewmodel.RecommendGoodsViewModel;

public abstract class SpecialRecommedGoodsBinding extends ViewDataBinding {
    public final TextView goodsHintTv;
    public final RecyclerView recommGoodsRv;
    public final LinearLayout recommendLayout;
    public final CustomWebView visWebview;
    @Bindable
    protected RecommendGoodsViewModel mViewModel;

    /**
     * Each view argument lands in the field of the same name; localFieldCount goes to
     * ViewDataBinding.
     */
    protected SpecialRecommedGoodsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView goodsHintTv, RecyclerView recommGoodsRv, LinearLayout recommendLayout, CustomWebView visWebview) {
        super(bindingComponent, root, localFieldCount);
        this.goodsHintTv = goodsHintTv;
        this.recommGoodsRv = recommGoodsRv;
        this.recommendLayout = recommendLayout;
        this.visWebview = visWebview;
    }

    public abstract void setViewModel(RecommendGoodsViewModel viewModel);
}
