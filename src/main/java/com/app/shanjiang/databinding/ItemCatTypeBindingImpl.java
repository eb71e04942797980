/*
 * Shows up to four category names from the model's item list in four text cells. setModel sets
 * dirty bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock,
 * and only when the model was replaced and is non-null does it rewrite each cell's text, tag and
 * visibility. Nothing inside the model is observed, so changes inside it show only after setModel
 * or invalidateAll.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.mall.model.MallCatTypeBean;
import com.app.shanjiang.mall.model.MallClassifyTransBean;
import java.util.List;

public class ItemCatTypeBindingImpl extends ItemCatTypeBinding {
    private final TextView cat1;
    private final TextView cat2;
    private final TextView cat3;
    private final TextView cat4;
    private long mDirtyFlags = -1L;

    public ItemCatTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 is the root and 1 to 4 are the cells; no views are looked up by id
        // alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemCatTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so nothing inside the model is watched.
        super(bindingComponent, root, 0);
        cat1 = (TextView) bindings[1];
        cat2 = (TextView) bindings[2];
        cat3 = (TextView) bindings[3];
        cat4 = (TextView) bindings[4];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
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
            mDirtyFlags = 0;
        }
        MallClassifyTransBean model = mModel;
        // A null model leaves the cells as they were rather than clearing them.
        if ((dirty & 0x1L) != 0 && model != null) {
            TextView[] cells = {cat1, cat2, cat3, cat4};
            List<MallCatTypeBean> items = model.getItems();
            for (int i = 0; i < cells.length; i++) {
                // An index past the list end, or a null list, gives no bean. For example, two
                // items fill cat1 and cat2 and hide cat3 and cat4 with INVISIBLE, which keeps
                // their space in the row.
                MallCatTypeBean bean = items != null && i < items.size() ? items.get(i) : null;
                cells[i].setText(bean == null ? null : bean.getCatName());
                // Stores the item, or null for an empty cell, as the cell's tag.
                cells[i].setTag(bean);
                cells[i].setVisibility(bean == null ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }
}
