/*
 * Abstract binding base for the classify goods screen. It holds the choose type view, mask, list,
 * recycler, refresh layout, loading view and three included bindings as final fields. It declares
 * setters for the title bar, choose bar bean, view model and listener.
 * ActivityClassifyGoodsBindingImpl implements those setters and the dirty-bit binding logic.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel;
import com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel.ChooseBarBean;
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.view.ArrowTextView;

public abstract class ActivityClassifyGoodsBinding extends ViewDataBinding {
    public final ArrowTextView chooseType;
    /**
     * The empty list, floating action and title bar bindings are included layouts and are linked
     * to this binding as children in the constructor.
     */
    public final EmptyListViewBinding emptyLayout;
    public final MallFloatingActionBinding floatAction;
    public final RecyclerView goodsRecycler;
    public final BGARefreshLayout goodslistRefreshLayout;
    public final ListView itemDataList;
    public final CustomClipLoading loading;
    public final View mask;
    public final TitleBarBinding titleLayout;
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected ChooseBarBean mBean;
    @Bindable
    protected ClassifyGoodsViewModel mViewModel;
    @Bindable
    protected ViewOnClickListener mListener;

    /**
     * The subclass passes views taken from the mapped bindings array, and the base stores them and
     * links the three included bindings.
     */
    protected ActivityClassifyGoodsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ArrowTextView chooseType, EmptyListViewBinding emptyLayout, MallFloatingActionBinding floatAction, RecyclerView goodsRecycler, BGARefreshLayout goodslistRefreshLayout, ListView itemDataList, CustomClipLoading loading, View mask, TitleBarBinding titleLayout) {
        super(bindingComponent, root, localFieldCount);
        this.chooseType = chooseType;
        this.emptyLayout = emptyLayout;
        setContainedBinding(emptyLayout);
        this.floatAction = floatAction;
        setContainedBinding(floatAction);
        this.goodsRecycler = goodsRecycler;
        this.goodslistRefreshLayout = goodslistRefreshLayout;
        this.itemDataList = itemDataList;
        this.loading = loading;
        this.mask = mask;
        this.titleLayout = titleLayout;
        setContainedBinding(titleLayout);
    }

    public abstract void setTitleBar(TitleBarListener titleBar);

    public abstract void setBean(ChooseBarBean bean);

    public abstract void setViewModel(ClassifyGoodsViewModel viewModel);

    public abstract void setListener(ViewOnClickListener listener);
}
