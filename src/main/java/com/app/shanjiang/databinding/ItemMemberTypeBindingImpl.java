/*
 * Binds a member year-type item layout to a model and a click listener through a dirty-bit mask:
 * model 0x1, listener 0x2. Each setter stores its value, sets its bit, notifies its property id
 * and requests a rebind. executeBindings takes and clears the mask under the lock. It rebuilds the
 * row click handler when either bit is set and rewrites the name and original price only when the
 * model bit is set.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.user.model.MemberYearTypeBean;

public class ItemMemberTypeBindingImpl extends ItemMemberTypeBinding {
    /**
     * R.id.price_tv is mapped to slot 4, so mapBindings places that view there for the base type's
     * price field.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price_tv, 4);
    }
    private final LinearLayout itemYearLayout;
    private final TextView nameTv;
    private long mDirtyFlags = -1L;

    public ItemMemberTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A 5-slot array is used. Slot 1 is the clickable row layout, slot 2 the name, slot 3 the
        // original price and slot 4 the id-mapped price view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemMemberTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[4]);
        itemYearLayout = (LinearLayout) bindings[1];
        nameTv = (TextView) bindings[2];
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
        // Id 18 sets the model and id 7 the listener. Any other id returns false.
        switch (variableId) {
            case 18:
                setModel((MemberYearTypeBean) variable);
                return true;
            case 7:
                setListener((OnViewItemClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(MemberYearTypeBean model) {
        mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setListener(OnViewItemClickListener listener) {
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
            dirty = mDirtyFlags;
            // Reading and zeroing the mask together under the lock lets a setter that runs during
            // binding set a new bit for the next pass.
            mDirtyFlags = 0;
        }
        MemberYearTypeBean model = mModel;
        OnViewItemClickListener listener = mListener;
        // 0x3 covers both bits because the click handler captures the current model. For example,
        // after only setModel (dirty 0x1), the handler is still rebuilt so clicks report the new
        // model. A null listener clears the click handler.
        if ((dirty & 0x3L) != 0) {
            View.OnClickListener l = listener == null ? null : v -> listener.onItemViewClick(v, model);
            itemYearLayout.setOnClickListener(l);
        }
        // A null model leaves the name and original price views unchanged.
        if ((dirty & 0x1L) != 0 && model != null) {
            nameTv.setText(model.getName());
            originalPriceTv.setText(model.getOriginalPrice());
        }
    }
}
