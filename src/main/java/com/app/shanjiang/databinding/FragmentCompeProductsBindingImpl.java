/*
 * Drives the compe products fragment and its included floating action binding from a
 * CompeProductsViewModel and a ViewOnClickListener. The setters set dirty bits 0x1 (model) and 0x2
 * (listener) and request a rebind. On the pass, the listener is forwarded to the included binding
 * and the model configures the RecyclerView. The included binding's pending work is then run in
 * the same pass. invalidateAll and hasPendingBindings also reach into the included binding, so
 * both stay in step.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.fashionshop.viewmodel.CompeProductsViewModel;
import com.app.shanjiang.listener.ViewOnClickListener;

public class FragmentCompeProductsBindingImpl extends FragmentCompeProductsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots in total. Index 0 below is the layout that holds the include, and the
        // floating_action layout lands in slot 2 as a FloatingActionBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"floating_action"}, new int[] {2}, new int[] {R.layout.floating_action});
        sViewsWithIds = new SparseIntArray();
        // The refresh layout goes in slot 3. Slot 1, the RecyclerView, is not listed here.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
    }
    private long mDirtyFlags = -1L;

    public FragmentCompeProductsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentCompeProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the RecyclerView, slot 2 the included binding and slot 3 the refresh layout.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (FloatingActionBinding) bindings[2], (BGARefreshLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        // The included binding is invalidated as well, so a full refresh also reaches the floating
        // buttons.
        floatingActionIc.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        return floatingActionIc.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 37:
                setViewModel((CompeProductsViewModel) variable);
                return true;
            case 7:
                setListener((ViewOnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CompeProductsViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setListener(ViewOnClickListener listener) {
        mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompeProductsViewModel viewModel = mViewModel;
        ViewOnClickListener listener = mListener;
        if ((dirty & 0x2L) != 0) {
            // The listener is not attached here. It is handed to the included binding, whose
            // setListener marks its own dirty bit. The executeBindingsOn call below then applies
            // it.
            floatingActionIc.setListener(listener);
        }
        // A null model skips the RecyclerView setup, though the flag is already cleared.
        if ((dirty & 0x1L) != 0 && viewModel != null) {
            BindingConfig.setLayoutManager(compeProductsRv, viewModel.getLayoutManager());
            BindingConfig.addOnItemClick(compeProductsRv, viewModel.onItemClickListener);
            BindingConfig.setAdapter(compeProductsRv, BindingConfig.toItemViewArg(viewModel.getItemViews()), viewModel.getItems(), BindingConfig.toRecyclerViewAdapterFactory("com.app.shanjiang.fashionshop.adapter.CompeProductsAdapter"), null, null);
        }
        // Runs the included binding's pending work after the listener was forwarded above, so the
        // floating buttons pick it up in this same pass.
        executeBindingsOn(floatingActionIc);
    }
}
