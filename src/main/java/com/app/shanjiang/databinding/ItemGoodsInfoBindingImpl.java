/*
 * Binds a goods-info item layout to a single model. setModel stores the bean, sets dirty bit 0x1,
 * fires a property-change notice and requests a rebind. executeBindings then copies the model's
 * image URL, goods name and price into three views. The constructor marks everything dirty, so a
 * model set before the first pass is shown at once.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.mall.model.MallGoodsInfoBean;

public class ItemGoodsInfoBindingImpl extends ItemGoodsInfoBinding {
    private final ImageView goodsIv;
    private final TextView nameTv;
    private final TextView priceTv;
    /**
     * -1 sets every bit, so the first executeBindings treats the model as changed.
     */
    private long mDirtyFlags = -1L;

    public ItemGoodsInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 4-slot array. Slots 1 to 3 become the image, name and price views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemGoodsInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        goodsIv = (ImageView) bindings[1];
        nameTv = (TextView) bindings[2];
        priceTv = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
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
            // Only id 18 is known here. Any other id returns false and leaves the binding
            // untouched.
            case 18:
                setModel((MallGoodsInfoBean) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(MallGoodsInfoBean model) {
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
            // Clearing the mask under the lock lets a setModel that arrives during binding mark
            // bit 0x1 again, so it gets its own pass.
            mDirtyFlags = 0;
        }
        MallGoodsInfoBean model = mModel;
        // Skipped for a null model, so the views keep their earlier image and text.
        // BindingConfig.loadImage handles the image URL.
        if ((dirty & 0x1L) != 0 && model != null) {
            BindingConfig.loadImage(goodsIv, model.getImgUrl());
            nameTv.setText(model.getGoodsName());
            priceTv.setText(model.getPrice());
        }
    }
}
