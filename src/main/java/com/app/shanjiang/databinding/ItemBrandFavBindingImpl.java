/*
 * Concrete binding for a brand item, where the listener uses bit 0x1 and the model bit 0x2 of a
 * dirty mask. Each bind pass rebuilds the root's click handler when either bit changed. It reloads
 * the logo and name only when the model changed and is not null. Setters only record the value,
 * set a bit and request a rebind.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.fashionshop.model.FashionBrandItemModel;
import com.app.shanjiang.listener.OnViewItemClickListener;

public class ItemBrandFavBindingImpl extends ItemBrandFavBinding {
    private final ImageView logoIv;
    private final TextView nameTv;
    /**
     * All bits are set at first, so both the click handler and the content are bound on the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public ItemBrandFavBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemBrandFavBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        logoIv = (ImageView) bindings[1];
        nameTv = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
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
            // Id 7 is the listener and 18 the model; any other id is left unhandled and returns
            // false.
            case 7:
                setListener((OnViewItemClickListener) variable);
                return true;
            case 18:
                setModel((FashionBrandItemModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setListener(OnViewItemClickListener listener) {
        mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setModel(FashionBrandItemModel model) {
        mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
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
        OnViewItemClickListener listener = mListener;
        FashionBrandItemModel model = mModel;
        // Mask 0x3 covers both bits because the handler captures both the listener and the current
        // model. For example, a new model with the same listener gives dirty 0x2, which still
        // rebuilds the handler so clicks report the new item.
        if ((dirty & 0x3L) != 0) {
            View.OnClickListener l = listener == null ? null : v -> listener.onItemViewClick(v, model);
            getRoot().setOnClickListener(l);
        }
        // A null model leaves the logo and name as they were after the last bind.
        if ((dirty & 0x2L) != 0 && model != null) {
            BindingConfig.loadImage(logoIv, model.getLogo());
            nameTv.setText(model.getBrandName());
        }
    }
}
