/*
 * Binds one click listener, tracked by dirty bit 0x1, to a private shoppingBtn text view.
 * setListener stores the listener, sets the bit and requests a rebind. executeBindings then takes
 * and clears the mask under lock and attaches the listener when the bit is set.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.listener.ViewOnClickListener;

public class OrderEmptyViewBindingImpl extends OrderEmptyViewBinding {
    /**
     * Kept private because only executeBindings uses it. The base class exposes just the root
     * layout.
     */
    private final TextView shoppingBtn;
    private long mDirtyFlags = -1L;

    public OrderEmptyViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is passed to the base class as orderEmptyLayout, and 1 becomes shoppingBtn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private OrderEmptyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        // This field is assigned after the super call, because the base constructor takes only the
        // layout.
        shoppingBtn = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        // Marks all bits dirty, so the first pass sets the click handler even if no listener was
        // given.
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
            // Only id 7 is handled, with a cast that throws on a non-ViewOnClickListener. Other
            // ids return false.
            case 7:
                setListener((ViewOnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setListener(ViewOnClickListener listener) {
        mListener = listener;
        synchronized (this) {
            // The bit is set under lock so it cannot be lost between executeBindings' read and
            // reset.
            mDirtyFlags |= 0x1L;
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
            // Zeroing together with the read means a listener set during the pass is picked up by
            // the next one.
            mDirtyFlags = 0;
        }
        ViewOnClickListener listener = mListener;
        if ((dirty & 0x1L) != 0) {
            // A null listener clears the handler. Otherwise clicks go to listener.onClick.
            View.OnClickListener l = listener == null ? null : listener::onClick;
            shoppingBtn.setOnClickListener(l);
        }
    }
}
