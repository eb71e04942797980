/*
 * Binds one click listener, tracked by dirty bit 0x1, to the share button. setListener stores the
 * listener, sets the bit, notifies listeners of the property change and requests a rebind.
 * executeBindings then reads and clears the mask under lock and attaches the listener if the bit
 * was set. The other four text views receive nothing from this class.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.ViewOnClickListener;

public class PaySuccessWithdrawDepositLayoutBindingImpl extends PaySuccessWithdrawDepositLayoutBinding {
    /**
     * Maps four view ids to slots 2 to 5 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.withdraw_deposit_title_tv, 2);
        sViewsWithIds.put(R.id.withdraw_deposit_money_tv, 3);
        sViewsWithIds.put(R.id.withdraw_deposit_count_down_tv, 4);
        sViewsWithIds.put(R.id.withdraw_deposit_know_more, 5);
    }
    private long mDirtyFlags = -1L;

    public PaySuccessWithdrawDepositLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is only tag-cleared, 1 is the share button, and 2 to 5 are the views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PaySuccessWithdrawDepositLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order. For example, slot 4 is passed second and
        // becomes withdrawDepositCountDownTv, and slot 2 is passed last and becomes
        // withdrawDepositTitleTv.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        // Makes everything dirty, so the first pass sets the share button's handler.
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
            // Accepts only id 7, whose cast throws on a non-ViewOnClickListener. Other ids return
            // false.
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
            // OR under lock keeps the bit from being lost between executeBindings' read and reset.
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
            // Snapshotting and zeroing at once lets a change during this pass schedule another
            // pass.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewOnClickListener listener = mListener;
        if ((dirty & 0x1L) != 0) {
            // A null listener leaves the share button without a handler. Otherwise clicks go to
            // listener.onClick.
            View.OnClickListener l = listener == null ? null : listener::onClick;
            shareFriendWithdrawDepositBtn.setOnClickListener(l);
        }
    }
}
