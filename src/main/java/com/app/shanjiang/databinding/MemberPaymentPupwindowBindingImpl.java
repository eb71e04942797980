/*
 * Binds a payment popup: a click listener on dirty bit 0x1 and a MemberPayDetailBean model on bit
 * 0x2. Each setter stores its value, sets its bit, notifies listeners of the property change and
 * requests a rebind. executeBindings takes and clears the mask under lock, then updates only the
 * parts whose bit is set. The listener goes on buyBtn, and the model's price goes into buyBtn's
 * text.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.model.MemberPayDetailBean;

public class MemberPaymentPupwindowBindingImpl extends MemberPaymentPupwindowBinding {
    /**
     * Puts the views found by id into slots 3 and 4 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.member_renew_tv, 3);
        sViewsWithIds.put(R.id.payment_layout, 4);
    }
    private long mDirtyFlags = -1L;

    public MemberPaymentPupwindowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots. The constructor reads slot 0 as paymentPupWindow, 1 as paymentCloseBtn, 2 as
        // buyBtn, 3 as memberRenewTv and 4 as paymentLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MemberPaymentPupwindowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order. Slot 2 comes first
        // because buyBtn is the first view parameter.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[0]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        // Setting every bit makes the first pass handle both the listener and the model.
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
            // Id 7 takes a ViewOnClickListener and id 18 takes a MemberPayDetailBean. A wrong type
            // throws ClassCastException, and other ids return false.
            case 7:
                setListener((ViewOnClickListener) variable);
                return true;
            case 18:
                setModel((MemberPayDetailBean) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setListener(ViewOnClickListener listener) {
        mListener = listener;
        synchronized (this) {
            // OR-ing keeps a pending model bit. A listener change followed by a model change
            // leaves 0x3, and one pass then handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setModel(MemberPayDetailBean model) {
        mModel = model;
        synchronized (this) {
            // The model bit is separate from the listener bit, so a model-only change does not
            // reset buyBtn's click handler.
            mDirtyFlags |= 0x2L;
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
            // Copying and zeroing the mask together means changes made during this pass set new
            // bits for the next pass.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewOnClickListener listener = mListener;
        MemberPayDetailBean model = mModel;
        if ((dirty & 0x1L) != 0) {
            // A null listener installs no handler. Otherwise each buyBtn click is forwarded to
            // listener.onClick.
            View.OnClickListener l = listener == null ? null : listener::onClick;
            buyBtn.setOnClickListener(l);
        }
        // The text changes only when the model bit is set and both the model and its price are
        // non-null. A null model or price leaves buyBtn's current text as it is.
        if ((dirty & 0x2L) != 0 && model != null && model.getPrice() != null) {
            // Concatenation uses the price's string form. A price that prints as 99 gives the
            // fixed label, a space, then 99.
            buyBtn.setText("立即支付 " + model.getPrice());
        }
    }
}
