/*
 * Declares the bindable CompeProductsViewModel and ViewOnClickListener for the compe products
 * fragment, together with its RecyclerView, refresh layout and an included FloatingActionBinding.
 * The constructor stores the views and links the included binding, and the subclass implements
 * both setters.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.fashionshop.viewmodel.CompeProductsViewModel;
import com.app.shanjiang.listener.ViewOnClickListener;

public abstract class FragmentCompeProductsBinding extends ViewDataBinding {
    public final RecyclerView compeProductsRv;
    /**
     * The binding of the included floating action layout, not a plain view. It receives this
     * fragment's listener.
     */
    public final FloatingActionBinding floatingActionIc;
    public final BGARefreshLayout swipeRefreshLayout;
    @Bindable
    protected CompeProductsViewModel mViewModel;
    @Bindable
    protected ViewOnClickListener mListener;

    protected FragmentCompeProductsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView compeProductsRv, FloatingActionBinding floatingActionIc, BGARefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.compeProductsRv = compeProductsRv;
        this.floatingActionIc = floatingActionIc;
        // Links the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(floatingActionIc);
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setViewModel(CompeProductsViewModel viewModel);

    public CompeProductsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setListener(ViewOnClickListener listener);
}
