/*
 * Stores an OrderListDataModel and marks dirty bit 0x1 when it changes. setModel stores the model,
 * sets the bit, notifies listeners of the property change and requests a rebind. executeBindings
 * only resets the mask and reads no field.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.app.shanjiang.order.model.OrderListDataModel;

public class OrderFooterBindingImpl extends OrderFooterBinding {
    /**
     * -1L starts with every bit dirty until the first pass.
     */
    private long mDirtyFlags = -1L;

    public OrderFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private OrderFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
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
            // Id 18 casts to OrderListDataModel and throws ClassCastException on another type.
            // Other ids return false.
            case 18:
                setModel((OrderListDataModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(OrderListDataModel model) {
        mModel = model;
        synchronized (this) {
            // The bit is set under lock, matching the reset in executeBindings.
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
        synchronized (this) {
            // Clearing the mask is all the pass does, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
