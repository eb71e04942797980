/*
 * Binds the temporary member payment item, whose only variable is a click listener. setListener
 * stores it and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings wraps the listener
 * in a reused OnClickListenerImpl and installs that one adapter on the buy button and on the two
 * payment rows, or installs null on all three when no listener is set. No observable slots are
 * reserved, so onFieldChange always returns false.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.shanjiang.R;

/**
 * Binding Class
 */
public class ItemTempMemberPaymentBindingImpl extends ItemTempMemberPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {

        sViewsWithIds = new SparseIntArray();
        // Views found by resource id fill slots 4 to 13; slots 0 to 3 hold the views with binding
        // expressions.
        sViewsWithIds.put(R.id.member_renew_tv, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.pay_method, 6);
        sViewsWithIds.put(R.id.pay_check_btn1, 7);
        sViewsWithIds.put(R.id.pay_icon_wx, 8);
        sViewsWithIds.put(R.id.pay_wx_tv, 9);
        sViewsWithIds.put(R.id.pay_check_btn2, 10);
        sViewsWithIds.put(R.id.pay_icon_zfb, 11);
        sViewsWithIds.put(R.id.pay_zfb_tv, 12);
        sViewsWithIds.put(R.id.buy_price_tv, 13);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

    public ItemTempMemberPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one entry for each slot index from 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemTempMemberPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: nothing here is observed for property changes.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.buyBtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relWx.setTag(null);
        this.relZfb.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; with 0x1 for the listener, the mask 0x3 covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the listener's variable id; other ids return false.
        if (7 == variableId) {
            setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.app.shanjiang.listener.ViewOnClickListener Listener) {
        // The listener is not registered as observable, so only another setListener call or
        // invalidateAll rebinds the click handlers.
        this.mListener = Listener;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.shanjiang.listener.ViewOnClickListener Listener = mListener;
        android.view.View.OnClickListener ListenerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The wrapper is created on first use and reused on later passes, with only its
                // delegate replaced. A null Listener leaves the local null, so the click handlers
                // are removed.
                if (Listener != null) {
                    // read Listener::onClick
                    ListenerOnClickAndroidViewViewOnClickListener = (((mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerOnClickAndroidViewViewOnClickListener).setValue(Listener));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One adapter serves all three views; the delegate tells the clicks apart by the View
            // passed to onClick.
            this.buyBtn.setOnClickListener(ListenerOnClickAndroidViewViewOnClickListener);
            this.relWx.setOnClickListener(ListenerOnClickAndroidViewViewOnClickListener);
            this.relZfb.setOnClickListener(ListenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Delegate that receives every click; replaced on each bind pass that has a listener.
         */
        private com.app.shanjiang.listener.ViewOnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the delegate.
            value.onClick(arg0);
        }
        public OnClickListenerImpl setValue(com.app.shanjiang.listener.ViewOnClickListener value) {
            this.value = value;
            // Returning null for a null delegate means executeBindings installs no listener,
            // rather than an adapter holding a null delegate.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
