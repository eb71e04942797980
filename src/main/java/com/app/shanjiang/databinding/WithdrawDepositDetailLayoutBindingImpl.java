/*
 * Turns three variables into view state: a Boolean show flag, a ViewOnClickListener and a
 * WithdrawDepositDetailModel. Together they set the visibility of the whole panel and of the
 * status-dependent views, two texts, an avatar image and two click handlers. Each setter sets its
 * own bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under
 * the lock and touches only the views whose bit, or the full-rebind bit 0x8, is set. Clicks pass
 * through one reused OnClickListenerImpl that forwards to the current listener. Nothing inside the
 * model is observed, so model changes show only after setModel or invalidateAll.
 */
package com.app.shanjiang.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.order.model.WithdrawDepositDetailModel;

public class WithdrawDepositDetailLayoutBindingImpl extends WithdrawDepositDetailLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The money text and the progress bar go to slots 8 and 9. Slots 0 to 7 are not listed
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.withdraw_deposit_detail_money, 8);
        sViewsWithIds.put(R.id.withdraw_deposit_detail_seek, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 6 has no public field in the base class; executeBindings writes the model's amount
     * description into it.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;

    public WithdrawDepositDetailLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9, matching the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private WithdrawDepositDetailLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.app.shanjiang.view.drawable.RoundButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.app.shanjiang.view.ProgressNumberBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.app.shanjiang.view.roundimage.RadiusImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The root LinearLayout and the slot-6 text are kept only in this class, because the base
        // constructor takes no parameters for them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.shareFriendWithdrawDepositDetailBtn.setTag(null);
        this.withdrawDepositDetailCountDownTv.setTag(null);
        this.withdrawDepositMessageTv.setTag(null);
        this.withdrawDepositProgressHeadIv.setTag(null);
        this.withdrawDepositSuccessOrExpireIv.setTag(null);
        this.withdrawDepositSuccessOrExpireTv.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches all three masks tested in executeBindings (0x9, 0xa and 0xc), so
                // every view is refreshed.
                mDirtyFlags = 0x8L;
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
        // Ids 4, 7 and 18 select the show flag, the listener and the model. Any other id returns
        // false and changes nothing.
        if (4 == variableId) {
            setShowWithdrawDetail((Boolean) variable);
        }
        else if (7 == variableId) {
            setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
        }
        else if (18 == variableId) {
            setModel((com.app.shanjiang.order.model.WithdrawDepositDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowWithdrawDetail(@Nullable Boolean ShowWithdrawDetail) {
        this.mShowWithdrawDetail = ShowWithdrawDetail;
        // Each setter sets its own bit (0x1, 0x2 or 0x4) under the lock before requesting the
        // rebind, so the pass sees it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable WithdrawDepositDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a setter that runs during this pass
        // sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The three variables are read once into locals, so the whole pass works from one
        // consistent set even if a setter runs meanwhile.
        java.lang.Boolean showWithdrawDetail = mShowWithdrawDetail;
        com.app.shanjiang.listener.ViewOnClickListener listener = mListener;
        com.app.shanjiang.order.model.WithdrawDepositDetailModel model = mModel;
        java.lang.String modelAmountDescription = null;
        android.view.View.OnClickListener listenerOnClickAndroidViewViewOnClickListener = null;
        boolean modelStatusInt0 = false;
        int modelStatus = 0;
        java.lang.String modelButText = null;
        java.lang.String modelAvatar = null;
        int showWithdrawDetailViewGoneViewVisible = 0;
        int modelStatusInt0ViewGoneViewVisible = 0;
        int modelStatusInt0ViewVisibleViewGone = 0;

        // 0x9 means the show flag changed or a full rebind is due. A null flag unboxes to false,
        // giving View.VISIBLE. True gives View.GONE, which hides the entire root layout.
        if ((dirtyFlags & 0x9L) != 0) {


            // read ViewDataBinding.safeUnbox(showWithdrawDetail)
            boolean showWithdrawDetailBoolean = ViewDataBinding.safeUnbox(showWithdrawDetail);
                if ((dirtyFlags & 0x9L) != 0) {
                    if(showWithdrawDetailBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read showWithdrawDetail ? View.GONE : View.VISIBLE
                showWithdrawDetailViewGoneViewVisible = showWithdrawDetailBoolean ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0xa means the listener changed or a full rebind is due. A null listener leaves the local
        // click listener null, so both clickable views get no handler.
        if ((dirtyFlags & 0xaL) != 0) {

                // One OnClickListenerImpl is created the first time it is needed and reused
                // afterwards; setValue only swaps the ViewOnClickListener it forwards to.
                if (listener != null) {
                    // read listener::onClick
                    listenerOnClickAndroidViewViewOnClickListener = (((mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerOnClickAndroidViewViewOnClickListener).setValue(listener));
                }
        }
        // 0xc means the model changed or a full rebind is due. With a null model, the status stays
        // 0 and the strings stay null, so the views take the status-0 layout with empty texts.
        if ((dirtyFlags & 0xcL) != 0) {

                if (model != null) {
                    // read model.status
                    modelStatus = model.getStatus();
                    // read model.butText
                    modelButText = model.getButText();
                    // read model.amountDescription
                    modelAmountDescription = model.getAmountDescription();
                    // read model.avatar
                    modelAvatar = model.getAvatar();
                }


                // read model.status == 0
                modelStatusInt0 = (modelStatus) == (0);
            // Example: status 0 shows the count-down text and the avatar and hides the
            // success-or-expire icon and text. Status 3, or any nonzero value, gives the reverse.
            if((dirtyFlags & 0xcL) != 0) {
                if(modelStatusInt0) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read model.status == 0 ? View.GONE : View.VISIBLE
                modelStatusInt0ViewGoneViewVisible = modelStatusInt0 ? android.view.View.GONE : android.view.View.VISIBLE;
                // read model.status == 0 ? View.VISIBLE : View.GONE
                modelStatusInt0ViewVisibleViewGone = modelStatusInt0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Visibility of the whole root follows the show flag alone.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView0.setVisibility(showWithdrawDetailViewGoneViewVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The amount description goes to the slot-6 text and the button label to the share
            // button. The avatar string is handed to BindingConfig.loadImage, and the avatar is
            // then shown or hidden with the count-down text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelAmountDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shareFriendWithdrawDepositDetailBtn, modelButText);
            this.withdrawDepositDetailCountDownTv.setVisibility(modelStatusInt0ViewVisibleViewGone);
            com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.withdrawDepositProgressHeadIv, modelAvatar);
            this.withdrawDepositProgressHeadIv.setVisibility(modelStatusInt0ViewVisibleViewGone);
            this.withdrawDepositSuccessOrExpireIv.setVisibility(modelStatusInt0ViewGoneViewVisible);
            this.withdrawDepositSuccessOrExpireTv.setVisibility(modelStatusInt0ViewGoneViewVisible);
        }
        // The share button and the message text both get the same forwarding listener, so a click
        // on either reaches the one ViewOnClickListener.
        if ((dirtyFlags & 0xaL) != 0) {

            this.shareFriendWithdrawDepositDetailBtn.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
            this.withdrawDepositMessageTv.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ViewOnClickListener value;
        /**
         * Returns null for a null listener, so the caller would install no click handler rather
         * than one without a target.
         */
        public OnClickListenerImpl setValue(ViewOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view to the stored listener; a later setValue changes where clicks go
         * without re-registering on the views.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
