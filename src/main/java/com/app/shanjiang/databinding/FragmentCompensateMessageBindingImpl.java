/*
 * Binds the compensate message fragment's RecyclerView from a CompensateMessageViewModel and keeps
 * the included empty-list binding in step. setViewModel sets dirty bit 0x1 and requests a rebind.
 * The pass applies the layout manager, item click handler, item views and items when the model is
 * non-null, then runs the included binding's pending work. invalidateAll and hasPendingBindings
 * cover the included binding as well.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.user.viewmodel.CompensateMessageViewModel;

public class FragmentCompensateMessageBindingImpl extends FragmentCompensateMessageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The empty_list_view layout is bound as an EmptyListViewBinding in slot 2 of the
        // four-slot array.
        sIncludes.setIncludes(0, new String[] {"empty_list_view"}, new int[] {2}, new int[] {R.layout.empty_list_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 3);
    }
    /**
     * Private, unlike emptyLayout and loading: only this class reaches the RecyclerView.
     */
    private final RecyclerView messageRecycler;
    private long mDirtyFlags = -1L;

    public FragmentCompensateMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentCompensateMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EmptyListViewBinding) bindings[2], (CustomClipLoading) bindings[3]);
        // Slot 1 is the RecyclerView, slot 2 the included binding and slot 3 the loading view.
        messageRecycler = (RecyclerView) bindings[1];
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
        // The included binding is invalidated too, so a full refresh reaches the empty-list view.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return emptyLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 37, the view model, is accepted. There is no listener here.
            case 37:
                setViewModel((CompensateMessageViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CompensateMessageViewModel viewModel) {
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
        CompensateMessageViewModel viewModel = mViewModel;
        // A null model skips the list setup, leaving the RecyclerView unchanged.
        if ((dirty & 0x1L) != 0 && viewModel != null) {
            BindingConfig.setLayoutManager(messageRecycler, viewModel.getLayoutManager());
            BindingConfig.addOnItemClick(messageRecycler, viewModel.onItemClickListener);
            // The factory argument is null here, whereas the other lists in these bindings name an
            // adapter class.
            BindingConfig.setAdapter(messageRecycler, BindingConfig.toItemViewArg(viewModel.getItemViews()), viewModel.getItems(), null, null, null);
        }
        // The empty-list binding gets no variable from this class, but its pending bindings still
        // run in this pass.
        executeBindingsOn(emptyLayout);
    }
}
