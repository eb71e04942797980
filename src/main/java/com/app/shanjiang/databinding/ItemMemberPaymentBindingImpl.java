/*
 * Binds a member payment item layout to one PayData model and shows the payment name. The pay icon
 * and check button are found through view ids and handed to the base type for callers to use
 * directly. setModel sets dirty bit 0x1 and requests a rebind. executeBindings writes the name
 * when that bit is set and a model exists.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.model.PayTypeResponce.PayData;

public class ItemMemberPaymentBindingImpl extends ItemMemberPaymentBinding {
    /**
     * Maps view ids to array slots for mapBindings: R.id.pay_icon goes to slot 2 and
     * R.id.pay_check_btn to slot 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pay_icon, 2);
        sViewsWithIds.put(R.id.pay_check_btn, 3);
    }
    private final TextView payNameTv;
    private long mDirtyFlags = -1L;

    public ItemMemberPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A 4-slot array is used. Slot 1 is the payment name view and slots 2 and 3 come from the
        // id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemMemberPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2]);
        payNameTv = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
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
            // Only id 18 is handled. Other ids return false.
            case 18:
                setModel((PayData) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(PayData model) {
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
            // Clearing the mask inside the lock keeps a setModel made during binding from being
            // lost.
            mDirtyFlags = 0;
        }
        PayData model = mModel;
        // A null model skips the update, so the name view keeps its earlier text.
        if ((dirty & 0x1L) != 0 && model != null) {
            payNameTv.setText(model.getPayName());
        }
    }
}
