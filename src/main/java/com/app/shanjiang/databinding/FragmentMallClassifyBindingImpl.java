/*
 * Sets up the mall classify fragment's RecyclerView from a MallClassifyListViewModel.
 * setViewModel, or setVariable with id 37, stores the model, sets dirty bit 0x1 and requests a
 * rebind. executeBindings snapshots and clears the flags under the lock. When the bit was set and
 * the model is non-null, it applies the layout manager, item click handler, item views and items,
 * using the ClassifyAdapter class named by string.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.mall.viewmodel.MallClassifyListViewModel;
import com.app.shanjiang.ui.CustomClipLoading;

public class FragmentMallClassifyBindingImpl extends FragmentMallClassifyBinding {
    /**
     * Only the loading view is found by id, in slot 2. Slot 1, the RecyclerView, is not listed
     * here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 2);
    }
    private long mDirtyFlags = -1L;

    public FragmentMallClassifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the RecyclerView and the loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentMallClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the RecyclerView and slot 2 the loading view.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (CustomClipLoading) bindings[2]);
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 37 is accepted. Any other id returns false.
            case 37:
                setViewModel((MallClassifyListViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MallClassifyListViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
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
        MallClassifyListViewModel viewModel = mViewModel;
        // A null model skips the setup and leaves the list unchanged until a later setViewModel.
        if ((dirty & 0x1L) != 0 && viewModel != null) {
            BindingConfig.setLayoutManager(classifyRecyler, viewModel.getLayoutManager());
            BindingConfig.addOnItemClick(classifyRecyler, viewModel.onItemClickListener);
            // The adapter is named only by this string, so renaming ClassifyAdapter is not caught
            // at compile time.
            BindingConfig.setAdapter(classifyRecyler, BindingConfig.toItemViewArg(viewModel.getItemViews()), viewModel.getItems(), BindingConfig.toRecyclerViewAdapterFactory("com.app.shanjiang.mall.adapter.ClassifyAdapter"), null, null);
        }
    }
}
