/*
 * Shows a return-goods message bean in a row. setModel records the bean and sets a dirty bit.
 * executeBindings, scheduled by requestRebind, copies the title and content into text views and
 * sets the visibility of the read marker. All bits start set, so the first pass binds everything.
 * The bean is never observed, so changes inside it appear only after another setModel or
 * invalidateAll.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.user.model.ReturnOrderMessageBean;

public class ItemReturnGoodsMessageBindingImpl extends ItemReturnGoodsMessageBinding {
    private final TextView titleTv;
    private final View readIv;
    private final TextView contentTv;
    private long mDirtyFlags = -1L;

    public ItemReturnGoodsMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views by their binding tags into slots 0 to 3, with slot 0
        // holding the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemReturnGoodsMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        titleTv = (TextView) bindings[1];
        readIv = (View) bindings[2];
        contentTv = (TextView) bindings[3];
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
            case 18:
                setModel((ReturnOrderMessageBean) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(ReturnOrderMessageBean model) {
        mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Always false, because the model is never registered with updateRegistration and the local
     * field count is zero, so no field change can arrive.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // The flags are read and reset under the same lock setModel uses. A bit set by setModel
        // just after the reset is therefore kept for the next pass instead of being lost.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReturnOrderMessageBean model = mModel;
        if ((dirty & 0x1L) != 0 && model != null) {
            titleTv.setText(model.getTitle());
            contentTv.setText(model.getContent());
            readIv.setVisibility(model.isRead() ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
