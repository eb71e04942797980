/*
 * Renders one session row from a SessionListResponce: shop icon, name, unread count, last message
 * and time. setModel also registers the model as observed field 0, so property changes inside it
 * raise their own dirty bit through onFieldChange. executeBindings then refreshes all five views
 * whenever the model was replaced or the model reported a change.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.user.model.SessionListResponce;

public class ItemRvSessionListBindingImpl extends ItemRvSessionListBinding {
    private final ImageView shopIconIv;
    private final TextView shopNameTv;
    private final TextView unReadTv;
    private final TextView lastMessageTv;
    private final TextView sessionTimeTv;
    /**
     * Bit 0x1 means the model reference changed, and bit 0x2 means observed field 0 reported a
     * change. The value -1L starts with all bits set, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;

    public ItemRvSessionListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ItemRvSessionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved here for the model that setModel registers.
        super(bindingComponent, root, 1);
        shopIconIv = (ImageView) bindings[1];
        shopNameTv = (TextView) bindings[2];
        unReadTv = (TextView) bindings[3];
        lastMessageTv = (TextView) bindings[4];
        sessionTimeTv = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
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
                setModel((SessionListResponce) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(SessionListResponce model) {
        // updateRegistration moves the change listener from any previous model to this one, so
        // only the current model can mark the row dirty.
        updateRegistration(0, model);
        mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Example: a change on local field 0 sets 1L << 1 = 0x2, which the 0x3 mask in
            // executeBindings picks up. Any field id counts, so every reported property change
            // refreshes all five views.
            mDirtyFlags |= 1L << (1 + localFieldId);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SessionListResponce model = mModel;
        if ((dirty & 0x3L) != 0 && model != null) {
            BindingConfig.loadImage(shopIconIv, model.getShopIcon());
            shopNameTv.setText(model.getShopName());
            unReadTv.setText(String.valueOf(model.getUnReadCount()));
            // Example: a count of 0 still sets the text to "0" but hides the view with GONE, so it
            // takes no space. A count of 3 shows "3".
            unReadTv.setVisibility(model.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
            lastMessageTv.setText(model.getLastMessage());
            sessionTimeTv.setText(model.getSessionTime());
        }
    }
}
