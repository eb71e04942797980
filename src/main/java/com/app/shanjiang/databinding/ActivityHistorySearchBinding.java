/*
 * Holds the views of a search screen: a SearchTextView with a cancel text view, an AppBarLayout, a
 * CollapsingToolbarLayout and a CoordinatorLayout, two RecyclerViews, and two included bindings
 * for the header and the data area. Four variables are declared: a click listener and three view
 * models, each set through an abstract setter that a subclass implements. Only the data and main
 * view models have public getters here.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.mall.viewmodel.KeywordViewModel;
import com.app.shanjiang.mall.viewmodel.MallHistorySearchViewModel;
import com.app.shanjiang.mall.viewmodel.SearchDataViewModel;
import com.app.shanjiang.ui.SearchTextView;

public abstract class ActivityHistorySearchBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordLayout;
    /**
     * coordinatorLayout is a RelativeLayout; the actual CoordinatorLayout is held in coordLayout.
     */
    public final RelativeLayout coordinatorLayout;
    public final KeywordGoodsSpecialBinding dataLayout;
    public final RecyclerView guessGoodsRecycler;
    public final RecyclerView guessKeyRecycler;
    public final HeadHistorySearchBinding headKeywordLayout;
    public final RelativeLayout seachBarLayout;
    public final TextView searchCancelTv;
    public final SearchTextView searchCompleteTv;
    public final CollapsingToolbarLayout toolbarLayout;
    @Bindable
    protected ViewOnClickListener mListener;
    @Bindable
    protected KeywordViewModel mKeyViewModel;
    @Bindable
    protected SearchDataViewModel mDataViewModel;
    @Bindable
    protected MallHistorySearchViewModel mViewModel;

    protected ActivityHistorySearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordLayout, RelativeLayout coordinatorLayout, KeywordGoodsSpecialBinding dataLayout, RecyclerView guessGoodsRecycler, RecyclerView guessKeyRecycler, HeadHistorySearchBinding headKeywordLayout, RelativeLayout seachBarLayout, TextView searchCancelTv, SearchTextView searchCompleteTv, CollapsingToolbarLayout toolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordLayout = coordLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.dataLayout = dataLayout;
        // Each included binding is registered as contained right after it is stored, so its rebind
        // requests are routed to this binding.
        setContainedBinding(dataLayout);
        this.guessGoodsRecycler = guessGoodsRecycler;
        this.guessKeyRecycler = guessKeyRecycler;
        this.headKeywordLayout = headKeywordLayout;
        setContainedBinding(headKeywordLayout);
        this.seachBarLayout = seachBarLayout;
        this.searchCancelTv = searchCancelTv;
        this.searchCompleteTv = searchCompleteTv;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setListener(ViewOnClickListener listener);

    public abstract void setKeyViewModel(KeywordViewModel keyViewModel);

    public abstract void setDataViewModel(SearchDataViewModel dataViewModel);

    /**
     * Returns the mDataViewModel field as it stands; it is null until something assigns it.
     */
    public SearchDataViewModel getDataViewModel() {
        return mDataViewModel;
    }

    public abstract void setViewModel(MallHistorySearchViewModel viewModel);

    /**
     * Works the same way as getDataViewModel, but for mViewModel.
     */
    public MallHistorySearchViewModel getViewModel() {
        return mViewModel;
    }
}
