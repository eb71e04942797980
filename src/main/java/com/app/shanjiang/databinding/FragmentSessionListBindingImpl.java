/*
 * Concrete binding for the session list layout, mapping two slots: the root and the recycler. It
 * keeps one dirty bit for its view model. Each bind pass with a changed, non-null view model sets
 * the recycler's layout manager, item click listener and adapter. Setting the view model only
 * marks the bit and requests a rebind.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.user.viewmodel.SessionListViewModel;

public class FragmentSessionListBindingImpl extends FragmentSessionListBinding {
    private final RecyclerView sessionRecycler;
    /**
     * All bits set means the first pass treats the view model as changed.
     */
    private long mDirtyFlags = -1L;

    public FragmentSessionListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are no includes or id-only views, so only the two tagged views fill the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FragmentSessionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        sessionRecycler = (RecyclerView) bindings[1];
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
        // There is no included binding, so only this binding's own mask decides.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 37:
                setViewModel((SessionListViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SessionListViewModel viewModel) {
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
            // Reading and clearing the mask in one locked step keeps any bit set by a concurrent
            // setter for the next pass.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SessionListViewModel viewModel = mViewModel;
        // When the view model is null the recycler is left as it was.
        if ((dirty & 0x1L) != 0 && viewModel != null) {
            BindingConfig.setLayoutManager(sessionRecycler, viewModel.getLayoutManager());
            BindingConfig.addOnItemClick(sessionRecycler, viewModel.onItemClickListener);
            BindingConfig.setAdapter(sessionRecycler, BindingConfig.toItemViewArg(viewModel.getItemViews()), viewModel.getItems(), null, null, null);
        }
    }
}
