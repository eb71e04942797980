/*
 * Concrete binding for the order list layout. It maps the inflated views to fields and tracks
 * which of its two variables changed in a bit mask. Setters only set a bit and request a rebind.
 * The real work happens in executeBindings: it pushes the listener into the included empty view,
 * and pushes the view model's layout manager, item decoration, click listener, items and adapter
 * into the recycler.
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
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.order.viewmodel.OrderFragmentViewModel;
import com.app.shanjiang.ui.CustomClipLoading;

public class FragmentOrderListBindingImpl extends FragmentOrderListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots. The include of the empty-view layout hangs off slot 0 and its
        // binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"order_empty_view"}, new int[] {2}, new int[] {R.layout.order_empty_view});
        sViewsWithIds = new SparseIntArray();
        // Views referenced only by id get fixed slots 3 and 4. Slot 1 is the recycler, whose tag
        // the constructor clears.
        sViewsWithIds.put(R.id.order_refresh_layout, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }
    /**
     * Bit 0x1 marks the view model and bit 0x2 the listener. Starting at -1 sets every bit, so the
     * first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public FragmentOrderListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed to super: 2 is the empty layout, 4 the loading view, 1 the recycler and 3
        // the refresh layout.
        super(bindingComponent, root, 0, (OrderEmptyViewBinding) bindings[2], (CustomClipLoading) bindings[4], (RecyclerView) bindings[1], (BGARefreshLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        // Schedules the first bind with every dirty bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        // The included binding is invalidated too, so it rebinds fully along with this one.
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
        // Pending work in the included empty view also counts, even when this binding's own mask
        // is clear.
        return emptyLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 37 routes to the view model setter and 7 to the listener setter. Any other id
            // returns false so the caller knows it was not handled.
            case 37:
                setViewModel((OrderFragmentViewModel) variable);
                return true;
            case 7:
                setListener((ViewOnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(OrderFragmentViewModel viewModel) {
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
            // The mask is copied and zeroed under the lock. A setter called during this pass
            // therefore sets fresh bits for the next pass instead of being lost.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderFragmentViewModel viewModel = mViewModel;
        ViewOnClickListener listener = mListener;
        if ((dirty & 0x2L) != 0) {
            emptyLayout.setListener(listener);
        }
        // With a null view model the recycler keeps its previous setup; nothing is cleared.
        if ((dirty & 0x1L) != 0 && viewModel != null) {
            BindingConfig.setLayoutManager(orderRecyler, viewModel.getLayoutManager());
            BindingConfig.addItemDecoration(orderRecyler, viewModel.getItemDecoration());
            BindingConfig.addOnItemClick(orderRecyler, viewModel.onItemClickListener);
            // The adapter class is named by string and built through BindingConfig. The last two
            // arguments are passed as null.
            BindingConfig.setAdapter(orderRecyler, BindingConfig.toItemViewArg(viewModel.getItemViews()), viewModel.getItems(), BindingConfig.toRecyclerViewAdapterFactory("com.app.shanjiang.order.adapter.OrderListAdapter"), null, null);
        }
        // Runs the included empty view's pending bindings in the same pass.
        executeBindingsOn(emptyLayout);
    }
}
