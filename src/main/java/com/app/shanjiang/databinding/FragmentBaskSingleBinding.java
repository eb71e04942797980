/*
 * Declares the views and the two bindable inputs of the bask single fragment layout, a
 * BaskSingleFragmentViewModel and a ViewOnClickListener, and leaves both setters to the concrete
 * subclass. The constructor only stores the view references handed in by the subclass, which picks
 * them out of its mapped view array.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.order.viewmodel.BaskSingleFragmentViewModel;
import com.app.shanjiang.order.views.CatTagFlowLayout;
import com.app.shanjiang.ui.CustomClipLoading;

public abstract class FragmentBaskSingleBinding extends ViewDataBinding {
    public final RecyclerView baskSingleRecyler;
    public final BGARefreshLayout baskSingleRefreshLayout;
    public final CatTagFlowLayout cartFlowlayout;
    public final LinearLayout cartMainLayout;
    public final ImageView emptyView;
    public final CustomClipLoading loading;
    public final ImageView showMoreImag;
    /**
     * Read by the subclass when it binds the list. getViewModel returns whatever was last stored,
     * or null before any set.
     */
    @Bindable
    protected BaskSingleFragmentViewModel mViewModel;
    @Bindable
    protected ViewOnClickListener mListener;

    /**
     * localFieldCount is forwarded to ViewDataBinding. The subclass passes 0.
     */
    protected FragmentBaskSingleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView baskSingleRecyler, BGARefreshLayout baskSingleRefreshLayout, CatTagFlowLayout cartFlowlayout, LinearLayout cartMainLayout, ImageView emptyView, CustomClipLoading loading, ImageView showMoreImag) {
        super(bindingComponent, root, localFieldCount);
        this.baskSingleRecyler = baskSingleRecyler;
        this.baskSingleRefreshLayout = baskSingleRefreshLayout;
        this.cartFlowlayout = cartFlowlayout;
        this.cartMainLayout = cartMainLayout;
        this.emptyView = emptyView;
        this.loading = loading;
        this.showMoreImag = showMoreImag;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(BaskSingleFragmentViewModel viewModel);

    public BaskSingleFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass applies this listener to the show-more image on the next binding pass.
     */
    public abstract void setListener(ViewOnClickListener listener);
}
