/*
 * Fills the bask single fragment's views from a ViewOnClickListener and a
 * BaskSingleFragmentViewModel. Each setter records its input, sets a dirty bit (0x1 for the view
 * model, 0x2 for the listener) and requests a rebind. executeBindings then snapshots the flags
 * under the lock, clears them and applies only the parts whose bit was set. The listener goes to
 * the show-more image. The view model supplies the RecyclerView's layout manager, item click
 * handler, item views and items through BindingConfig helpers.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.order.viewmodel.BaskSingleFragmentViewModel;
import com.app.shanjiang.order.views.CatTagFlowLayout;
import com.app.shanjiang.ui.CustomClipLoading;

public class FragmentBaskSingleBindingImpl extends FragmentBaskSingleBinding {
    /**
     * Maps layout ids to slots in the bindings array so mapBindings can place those views. Slots 1
     * and 2 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bask_single_refresh_layout, 3);
        sViewsWithIds.put(R.id.cart_main_layout, 4);
        sViewsWithIds.put(R.id.cart_flowlayout, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }
    private long mDirtyFlags = -1L;

    public FragmentBaskSingleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus seven views, matching the highest slot index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentBaskSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 2 is the RecyclerView, 3 the refresh
        // layout, 5 the flow layout, 4 the main layout, 6 the empty view, 7 the loading view and 1
        // the show-more image.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (BGARefreshLayout) bindings[3], (CatTagFlowLayout) bindings[5], (LinearLayout) bindings[4], (ImageView) bindings[6], (CustomClipLoading) bindings[7], (ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        // With every flag set, the first pass binds whatever has been set by then.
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
            // Id 37 is the view model and id 7 the listener. Any other id returns false.
            case 37:
                setViewModel((BaskSingleFragmentViewModel) variable);
                return true;
            case 7:
                setListener((ViewOnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BaskSingleFragmentViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Setting the same model twice still marks it dirty, so the list setup runs again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setListener(ViewOnClickListener listener) {
        mListener = listener;
        synchronized (this) {
            // Example: setListener and then setViewModel before the pass leave dirty at 0x3, so
            // both blocks in executeBindings run in one pass.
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
        BaskSingleFragmentViewModel viewModel = mViewModel;
        ViewOnClickListener listener = mListener;
        // Only the listener bit is tested here, so a view model change alone does not touch the
        // image's handler.
        if ((dirty & 0x2L) != 0) {
            View.OnClickListener l = listener == null ? null : listener::onClick;
            showMoreImag.setOnClickListener(l);
        }
        // A null view model skips the list setup and leaves the RecyclerView as it was. The flag
        // is still cleared, so only a later setViewModel brings the setup back.
        if ((dirty & 0x1L) != 0 && viewModel != null) {
            BindingConfig.setLayoutManager(baskSingleRecyler, viewModel.getLayoutManager());
            BindingConfig.addOnItemClick(baskSingleRecyler, viewModel.onItemClickListener);
            // The adapter class is named only by this string, so renaming or moving that class is
            // not caught at compile time.
            BindingConfig.setAdapter(baskSingleRecyler, BindingConfig.toItemViewArg(viewModel.getItemViews()), viewModel.getItems(), BindingConfig.toRecyclerViewAdapterFactory("com.app.shanjiang.order.adapter.BaskSingleListAdapter"), null, null);
        }
    }
}
