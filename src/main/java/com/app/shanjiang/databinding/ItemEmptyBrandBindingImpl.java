/*
 * Shows a hint string and wires a click listener onto a go text view for an empty-brand
 * placeholder. Each setter stores its value, sets its own dirty bit (0x1 for the hint, 0x2 for the
 * listener), notifies its property id and requests a rebind. executeBindings then applies only the
 * parts whose bit was set, so changing the hint leaves the click handler untouched.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.listener.ViewOnClickListener;

public class ItemEmptyBrandBindingImpl extends ItemEmptyBrandBinding {
    private final TextView hintTv;
    private final TextView goTv;
    private long mDirtyFlags = -1L;

    public ItemEmptyBrandBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemEmptyBrandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        hintTv = (TextView) bindings[1];
        goTv = (TextView) bindings[2];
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
            // 36 is the hint's property id and 7 the listener's. Any other id returns false, which
            // tells the caller this layout has no such variable.
            case 36:
                setHint((String) variable);
                return true;
            case 7:
                setListener((ViewOnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setHint(String hint) {
        mHint = hint;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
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
            // Reading and zeroing the flags in one locked block keeps a setter called mid-pass
            // from having its bit wiped.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String hint = mHint;
        ViewOnClickListener listener = mListener;
        if ((dirty & 0x1L) != 0) {
            // A null hint is passed through, which empties the text rather than keeping the old
            // one.
            hintTv.setText(hint);
        }
        if ((dirty & 0x2L) != 0) {
            // A null listener removes any click action from goTv; otherwise each click is
            // forwarded to listener.onClick.
            View.OnClickListener l = listener == null ? null : listener::onClick;
            goTv.setOnClickListener(l);
        }
    }
}
