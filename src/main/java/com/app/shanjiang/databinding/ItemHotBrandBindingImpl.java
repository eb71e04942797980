/*
 * Binds a hot-brand item layout to one model. setModel records the bean, sets dirty bit 0x1,
 * notifies listeners of property 18 and requests a rebind. executeBindings later loads the brand
 * image and writes the brand name. The constructor starts with all bits dirty, so the first pass
 * binds whatever model is present.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.mall.model.MallClassifyTransBean;

public class ItemHotBrandBindingImpl extends ItemHotBrandBinding {
    private final ImageView brandIv;
    private final TextView brandNameTv;
    /**
     * -1 marks everything pending until the first pass runs. Zero means the views match the model.
     */
    private long mDirtyFlags = -1L;

    public ItemHotBrandBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 3-slot array. Slot 1 is the brand image and slot 2 the brand name
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemHotBrandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        brandIv = (ImageView) bindings[1];
        brandNameTv = (TextView) bindings[2];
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
            // Only id 18 maps to a setter. Other ids return false.
            case 18:
                setModel((MallClassifyTransBean) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(MallClassifyTransBean model) {
        mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
            // Taking and zeroing the mask inside the lock keeps a concurrent setModel from being
            // dropped, because its bit lands in the fresh mask.
            mDirtyFlags = 0;
        }
        MallClassifyTransBean model = mModel;
        // A null model skips both updates, leaving the previous image and name on screen.
        if ((dirty & 0x1L) != 0 && model != null) {
            BindingConfig.loadImage(brandIv, model.getImgUrl());
            brandNameTv.setText(model.getBrandName());
        }
    }
}
