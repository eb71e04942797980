/*
 * Binds a member-label item layout to one model and shows the member name. The year-type layout is
 * found through its view id and handed to the base type. setModel sets dirty bit 0x1 and requests
 * a rebind, and executeBindings writes the name when that bit is set and a model exists.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.user.model.MemberTypeBean;

public class ItemMemberLabelBindingImpl extends ItemMemberLabelBinding {
    /**
     * Maps view ids to slots in the bindings array. R.id.year_type_layout goes to slot 2, so
     * mapBindings places that view there.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.year_type_layout, 2);
    }
    private final TextView nameTv;
    private long mDirtyFlags = -1L;

    public ItemMemberLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A 3-slot array is used: slot 1 is the name view and slot 2 is the id-mapped year-type
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemMemberLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2]);
        nameTv = (TextView) bindings[1];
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
            // Only id 18 is recognized. Any other id returns false.
            case 18:
                setModel((MemberTypeBean) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(MemberTypeBean model) {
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
            // Swapping the mask to zero under the lock means a setModel that arrives during
            // binding sets bit 0x1 again and triggers another pass.
            mDirtyFlags = 0;
        }
        MemberTypeBean model = mModel;
        // A null model leaves the name view unchanged.
        if ((dirty & 0x1L) != 0 && model != null) {
            nameTv.setText(model.getMemberName());
        }
    }
}
