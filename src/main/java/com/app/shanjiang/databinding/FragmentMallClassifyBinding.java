package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shanjiang.mall.viewmodel.MallClassifyListViewModel;
import com.app.shanjiang.ui.CustomClipLoading;

public abstract class FragmentMallClassifyBinding extends ViewDataBinding {
    /**
     * The list the subclass fills from the view model.
     */
    public final RecyclerView classifyRecyler;
    /**
     * Stored but not touched by the subclass's binding pass.
     */
    public final CustomClipLoading loading;
    @Bindable
    protected MallClassifyListViewModel mViewModel;

    protected FragmentMallClassifyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView classifyRecyler, CustomClipLoading loading) {
        super(bindingComponent, root, localFieldCount);
        this.classifyRecyler = classifyRecyler;
        this.loading = loading;
    }

    /**
     * The subclass stores the model, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setViewModel(MallClassifyListViewModel viewModel);
}
