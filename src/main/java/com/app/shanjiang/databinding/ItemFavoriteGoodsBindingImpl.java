/*
 * Binds a favorite-goods item layout to its three variables through a bit mask of pending changes.
 * Each setter stores its value, sets its own bit (delete 0x1, listener 0x2, model 0x4), fires a
 * property-change notice and requests a rebind. executeBindings then takes and clears the mask
 * under the lock and updates only the views tied to the set bits. The constructor marks every bit
 * dirty, so the first pass fills all views.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.user.model.FavoriteGoodsTransBean;

public class ItemFavoriteGoodsBindingImpl extends ItemFavoriteGoodsBinding {
    private final ImageView chooseIv;
    private final ImageView goodsIv;
    private final TextView nameTv;
    private final TextView priceTv;
    /**
     * Starts at -1, with all bits set, so the first pass binds everything. A value of zero means
     * nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public ItemFavoriteGoodsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's tagged views into a 5-slot array. Slots 1 to 4 are
        // cast to the item views below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemFavoriteGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        chooseIv = (ImageView) bindings[1];
        goodsIv = (ImageView) bindings[2];
        nameTv = (TextView) bindings[3];
        priceTv = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        // Runs after the views' layout tags are cleared. It stores this binding on the root view
        // so the root can be mapped back to it.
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
        // Ids 11, 7 and 18 go to the delete, listener and model setters. Any other id returns
        // false, which tells the caller this layout has no such variable.
        switch (variableId) {
            case 11:
                setDelete((Boolean) variable);
                return true;
            case 7:
                setListener((OnViewItemClickListener) variable);
                return true;
            case 18:
                setModel((FavoriteGoodsTransBean) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setDelete(Boolean delete) {
        mDelete = delete;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setListener(OnViewItemClickListener listener) {
        mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setModel(FavoriteGoodsTransBean model) {
        mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
            // Reading and clearing the mask in one locked step matters: a setter that runs during
            // binding sets a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        Boolean delete = mDelete;
        OnViewItemClickListener listener = mListener;
        FavoriteGoodsTransBean model = mModel;
        if ((dirty & 0x1L) != 0) {
            // A null delete flag counts as false, so the choose icon stays hidden unless the flag
            // is exactly true.
            chooseIv.setVisibility(delete != null && delete ? View.VISIBLE : View.GONE);
        }
        // 0x6 is the listener bit 0x2 plus the model bit 0x4. The click handler captures the
        // current model, so it is rebuilt when either changes. For example, dirty 0x4 after
        // setModel still replaces it with one that passes the new model.
        if ((dirty & 0x6L) != 0) {
            View.OnClickListener l = listener == null ? null : v -> listener.onItemViewClick(v, model);
            chooseIv.setOnClickListener(l);
        }
        // With a null model, the image, name and price views keep whatever they showed before.
        if ((dirty & 0x4L) != 0 && model != null) {
            BindingConfig.loadImage(goodsIv, model.getImgUrl());
            nameTv.setText(model.getName());
            priceTv.setText(model.getPrice());
        }
    }
}
