/*
 * Binds the favourite goods fragment from a FavoriteGoodsViewModel and a ViewOnClickListener. The
 * setters set dirty bits 0x1 (model) and 0x2 (listener) and request a rebind. executeBindings
 * snapshots and clears the flags under the lock. It then sets the look-goods text's click handler
 * for bit 0x2, and for bit 0x1 with a non-null model it applies the layout manager, item click
 * handler, item views and items to the RecyclerView.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.viewmodel.FavoriteGoodsViewModel;

public class FragmentFavoriteGoodsBindingImpl extends FragmentFavoriteGoodsBinding {
    /**
     * Private, because only this class attaches the listener to it.
     */
    private final TextView lookGoodsTv;
    private long mDirtyFlags = -1L;

    public FragmentFavoriteGoodsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No include or id table: the three slots are the root, the RecyclerView in slot 1 and the
        // text view in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private FragmentFavoriteGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        lookGoodsTv = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs. With no listener yet, that pass sets a
        // null handler on the text view.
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
            case 37:
                setViewModel((FavoriteGoodsViewModel) variable);
                return true;
            case 7:
                setListener((ViewOnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FavoriteGoodsViewModel viewModel) {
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
        FavoriteGoodsViewModel viewModel = mViewModel;
        ViewOnClickListener listener = mListener;
        // Example: setViewModel alone leaves dirty at 0x1, so this block is skipped and the text
        // view keeps its current handler.
        if ((dirty & 0x2L) != 0) {
            View.OnClickListener l = listener == null ? null : listener::onClick;
            lookGoodsTv.setOnClickListener(l);
        }
        // A null model skips the list setup even though its flag has already been cleared.
        if ((dirty & 0x1L) != 0 && viewModel != null) {
            BindingConfig.setLayoutManager(goodsRecyler, viewModel.getLayoutManager());
            BindingConfig.addOnItemClick(goodsRecyler, viewModel.onItemClickListener);
            // The adapter class is referenced only by this string, so a rename is not caught at
            // compile time.
            BindingConfig.setAdapter(goodsRecyler, BindingConfig.toItemViewArg(viewModel.getItemViews()), viewModel.getItems(), BindingConfig.toRecyclerViewAdapterFactory("com.app.shanjiang.user.adapter.FavoriteGoodsAdapter"), null, null);
        }
    }
}
