/*
 * Binds the member center screen to a MemberCenterViewModel, a click listener, a payment detail
 * model and a title bar listener using Android data binding. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the object's lock, reads every variable once, and updates only the view groups whose bits
 * are set. The member type inside viewModel.memberInfo decides which of the member and non-member
 * layouts is shown, and which of two color, drawable and text sets is used. The title bar and
 * payment popup layouts are included here; they receive their variables from this binding and are
 * executed at the end of each pass.
 */
package com.app.shanjiang.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.model.MemberInfoBean;
import com.app.shanjiang.user.model.MemberPayDetailBean;
import com.app.shanjiang.user.viewmodel.MemberCenterViewModel;

public class ActivityMemberCenterBindingImpl extends ActivityMemberCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The capacity of 24 matches the 24 binding slots passed to mapBindings. The root (index
        // 0) includes title_bar into slot 13, and the RelativeLayout at index 1 includes
        // member_payment_pupwindow into slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {13},
            new int[] {com.app.shanjiang.R.layout.title_bar});
        sIncludes.setIncludes(1, 
            new String[] {"member_payment_pupwindow"},
            new int[] {14},
            new int[] {com.app.shanjiang.R.layout.member_payment_pupwindow});
        // These views have ids but no expressions of their own. Mapping them to slots 15 to 23 is
        // what places them in the bindings array, where the private constructor passes them to the
        // base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.app.shanjiang.R.id.non_card_layout, 15);
        sViewsWithIds.put(com.app.shanjiang.R.id.non_explain_layout, 16);
        sViewsWithIds.put(com.app.shanjiang.R.id.non_member_explain, 17);
        sViewsWithIds.put(com.app.shanjiang.R.id.card_layout, 18);
        sViewsWithIds.put(com.app.shanjiang.R.id.card_info_layout, 19);
        sViewsWithIds.put(com.app.shanjiang.R.id.member_type_layout, 20);
        sViewsWithIds.put(com.app.shanjiang.R.id.protocol_name_prefix_tv, 21);
        sViewsWithIds.put(com.app.shanjiang.R.id.stipulation_tv, 22);
        sViewsWithIds.put(com.app.shanjiang.R.id.layout_bg, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This is the RelativeLayout at slot 1, the one that hosts the payment popup include. It is
     * kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * This TextView at slot 4 shows the same memberExplain string as memberExplainTv, but it gets
     * no color change.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentPupLayout
        flag 1 (0x2L): titleBarLayout
        flag 2 (0x4L): viewModel.memberInfo
        flag 3 (0x8L): listener
        flag 4 (0x10L): model
        flag 5 (0x20L): titleBar
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/

    public ActivityMemberCenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Every view found under root is resolved into a 24-element array, indexed by the slot
        // numbers used in sIncludes and sViewsWithIds, and the private constructor then consumes
        // that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityMemberCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding can watch: the payment layout (0), the
        // title bar layout (1) and memberInfo (2). The onFieldChange cases use the same ids. The
        // array indices below must follow the order of the base class constructor's parameters.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (com.app.shanjiang.databinding.MemberPaymentPupwindowBinding) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Button) bindings[11]
            , (com.app.shanjiang.databinding.TitleBarBinding) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // This clears the tags that identified each bound view while mapBindings ran.
        this.cardHead.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.memberExplainTv.setTag(null);
        this.memberLayout.setTag(null);
        this.memberNameTv.setTag(null);
        this.memberProtocolTv.setTag(null);
        this.nonLayout.setTag(null);
        this.nonNameTv.setTag(null);
        this.submitBtn.setTag(null);
        this.userNameTv.setTag(null);
        this.validityTimeTv.setTag(null);
        // The root view is linked to this binding so the binding can be retrieved from the view
        // later.
        setRootTag(root);
        // This marks the binding fully dirty and schedules the first pass, so the views are filled
        // before any variable is set.
        invalidateAll();
    }

    /**
     * The flags are replaced, not ORed, with 0x80 (flag 7). Every mask in executeBindings (0x88,
     * 0xc4, 0x90, 0xa0) contains 0x80, so one bit forces all groups to refresh. The includes are
     * invalidated too, so they also rebind completely.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        titleBarLayout.invalidateAll();
        paymentPupLayout.invalidateAll();
        requestRebind();
    }

    /**
     * This returns true when this binding has unprocessed bits, or when either included binding
     * still has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarLayout.hasPendingBindings()) {
            return true;
        }
        if (paymentPupLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Numeric variable ids are routed to their setters: 7 to the listener, 18 to the model, 15 to
     * the title bar and 37 to the view model. Any other id changes nothing and returns false. A
     * value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
        }
        else if (18 == variableId) {
            setModel((com.app.shanjiang.user.model.MemberPayDetailBean) variable);
        }
        else if (15 == variableId) {
            setTitleBar((com.app.shanjiang.listener.TitleBarListener) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.app.shanjiang.user.viewmodel.MemberCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 takes part only in the 0x88 group. That group rebuilds the click stub for protocolTv
     * and submitBtn and passes the listener on to the payment popup.
     */
    @Override
    public void setListener(@Nullable com.app.shanjiang.listener.ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is tested only by mask 0x90, so the model never touches this layout's own views; it
     * is only forwarded to paymentPupLayout.
     */
    @Override
    public void setModel(@Nullable com.app.shanjiang.user.model.MemberPayDetailBean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is tested only by mask 0xa0, which forwards the title bar listener to
     * titleBarLayout.
     */
    @Override
    public void setTitleBar(@Nullable com.app.shanjiang.listener.TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is part of mask 0xc4. A new view model therefore makes executeBindings fetch its
     * memberInfo field again, re-register it and redraw every member-info view.
     */
    @Override
    public void setViewModel(@Nullable com.app.shanjiang.user.viewmodel.MemberCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * The owner is passed down so that LiveData inside the included layouts follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBarLayout.setLifecycleOwner(lifecycleOwner);
        paymentPupLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the id given to updateRegistration. For all three sources, only fieldId 0
     * marks this binding dirty; any other property id returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaymentPupLayout((com.app.shanjiang.databinding.MemberPaymentPupwindowBinding) object, fieldId);
            case 1 :
                return onChangeTitleBarLayout((com.app.shanjiang.databinding.TitleBarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelMemberInfo((android.databinding.ObservableField<com.app.shanjiang.user.model.MemberInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentPupLayout(com.app.shanjiang.databinding.MemberPaymentPupwindowBinding PaymentPupLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleBarLayout(com.app.shanjiang.databinding.TitleBarBinding TitleBarLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A new value in memberInfo sets 0x4, which lies inside mask 0xc4. The next pass then re-reads
     * every field of the bean and recomputes all colors, drawables and visibilities.
     */
    private boolean onChangeViewModelMemberInfo(android.databinding.ObservableField<com.app.shanjiang.user.model.MemberInfoBean> ViewModelMemberInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside one lock. A setter that runs during this pass
     * therefore sets fresh bits and causes another pass, rather than being wiped out.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMemberInfoMemberTypeGt1 = false;
        boolean viewModelMemberInfoMemberTypeLe1 = false;
        boolean viewModelMemberInfoMemberTypeEq2 = false;
        int viewModelMemberInfoMemberType = 0;
        java.lang.String viewModelMemberInfoMemberExplain = null;
        java.lang.String viewModelMemberInfoUserName = null;
        java.lang.String viewModelMemberInfoValidityTime = null;
        java.lang.String viewModelMemberInfoNonMemberExplain = null;
        java.lang.String memberNameText = null;
        Drawable cardHeadDrawable = null;
        Drawable memberLayoutBackground = null;
        int memberExplainTextColor = 0;
        int validityTimeTextColor = 0;
        int userNameTextColor = 0;
        int memberNameTextColor = 0;
        int memberLayoutVisibility = 0;
        int nonLayoutVisibility = 0;
        MemberCenterViewModel viewModel = mViewModel;
        ViewOnClickListener Listener = mListener;
        MemberPayDetailBean Model = mModel;
        TitleBarListener TitleBar = mTitleBar;
        OnClickListenerImpl AndroidViewViewOnClickListener = null;
        ObservableField<MemberInfoBean> ViewModelMemberInfo = null;
        MemberInfoBean viewModelMemberInfoModel = null;

        // Only one OnClickListenerImpl is ever created, and later passes reuse it. When Listener
        // is null the stub stays null, so both views end up with a null click listener.
        if ((dirtyFlags & 0x88L) != 0) {
                if (Listener != null) {
                    // read listener::onClick
                    AndroidViewViewOnClickListener = (((mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mListenerOnClickAndroidViewViewOnClickListener)).setValue(Listener));
                }
        }
        // Mask 0xc4 covers a memberInfo change (0x4), a new view model (0x40) and the initial
        // invalidation (0x80).
        if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.memberInfo
                    ViewModelMemberInfo = viewModel.getMemberInfo();
                }
                // The registration runs even when ViewModelMemberInfo is null. This moves
                // observation to the current field and releases the field of any previous view
                // model.
                updateRegistration(2, ViewModelMemberInfo);

                if (ViewModelMemberInfo != null) {
                    // read viewModel.memberInfo.get()
                    viewModelMemberInfoModel = ViewModelMemberInfo.get();
                }

                // When the bean or the view model is null, all strings stay null and memberType
                // stays 0, so the non-member layout is shown.
                if (viewModelMemberInfoModel != null) {
                    // read viewModel.memberInfo.get().userName
                    viewModelMemberInfoUserName = viewModelMemberInfoModel.getUserName();
                    // read viewModel.memberInfo.get().nonMemberExplain
                    viewModelMemberInfoNonMemberExplain = viewModelMemberInfoModel.getNonMemberExplain();
                    // read viewModel.memberInfo.get().memberExplain
                    viewModelMemberInfoMemberExplain = viewModelMemberInfoModel.getMemberExplain();
                    // read viewModel.memberInfo.get().memberType
                    viewModelMemberInfoMemberType = viewModelMemberInfoModel.getMemberType();
                    // read viewModel.memberInfo.get().validityTime
                    viewModelMemberInfoValidityTime = viewModelMemberInfoModel.getValidityTime();
                }

                // read viewModel.memberInfo.get().memberType > 1
                viewModelMemberInfoMemberTypeGt1 = (viewModelMemberInfoMemberType) > (1);
                // read viewModel.memberInfo.get().memberType == 2
                viewModelMemberInfoMemberTypeEq2 = (viewModelMemberInfoMemberType) == (2);
                // read viewModel.memberInfo.get().memberType <= 1
                viewModelMemberInfoMemberTypeLe1 = (viewModelMemberInfoMemberType) <= (1);
            // The bits above 0x80 are set only in the local copy, to record which branch was
            // taken. They are never written back to mDirtyFlags.
            if((dirtyFlags & 0xc4L) != 0) {
                if(viewModelMemberInfoMemberTypeGt1) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            // For example, memberType 2 gives Gt1 true, Eq2 true and Le1 false: the member layout
            // is visible with the vip drawables, colors and text, and the non-member layout is
            // gone. memberType 3 still shows the member layout, but with the svip set. memberType
            // 0 or 1 shows only the non-member layout; the hidden member views still get the svip
            // set.
            if((dirtyFlags & 0xc4L) != 0) {
                if(viewModelMemberInfoMemberTypeEq2) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0xc4L) != 0) {
                if(viewModelMemberInfoMemberTypeLe1) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read viewModelMemberInfoMemberTypeGt1 ? View.VISIBLE : View.GONE
                memberLayoutVisibility = ((viewModelMemberInfoMemberTypeGt1) ? (View.VISIBLE) : (View.GONE));
                // read viewModelMemberInfoMemberTypeEq2 ? @color/canary_vip : @color/canary_svip
                memberExplainTextColor = ((viewModelMemberInfoMemberTypeEq2) ? (getColorFromResource(memberExplainTv, R.color.canary_vip)) : (getColorFromResource(memberExplainTv, R.color.canary_svip)));
                // read viewModelMemberInfoMemberTypeEq2 ? @color/canary_vip : @color/canary_svip
                validityTimeTextColor = ((viewModelMemberInfoMemberTypeEq2) ? (getColorFromResource(validityTimeTv, R.color.canary_vip)) : (getColorFromResource(validityTimeTv, R.color.canary_svip)));
                // read viewModelMemberInfoMemberTypeEq2 ? @drawable/vip_card_head : @drawable/svip_card_head
                cardHeadDrawable = ((viewModelMemberInfoMemberTypeEq2) ? (getDrawableFromResource(cardHead, R.drawable.vip_card_head)) : (getDrawableFromResource(cardHead, R.drawable.svip_card_head)));
                // read viewModelMemberInfoMemberTypeEq2 ? @color/label_vip_color : @color/label_svip_color
                memberNameTextColor = ((viewModelMemberInfoMemberTypeEq2) ? (getColorFromResource(memberNameTv, R.color.label_vip_color)) : (getColorFromResource(memberNameTv, R.color.label_svip_color)));
                // read viewModelMemberInfoMemberTypeEq2 ? @color/canary_vip : @color/canary_svip
                userNameTextColor = ((viewModelMemberInfoMemberTypeEq2) ? (getColorFromResource(userNameTv, R.color.canary_vip)) : (getColorFromResource(userNameTv, R.color.canary_svip)));
                // read viewModelMemberInfoMemberTypeEq2 ? @drawable/vip_bg : @drawable/svip_bg
                memberLayoutBackground = ((viewModelMemberInfoMemberTypeEq2) ? (getDrawableFromResource(memberLayout, R.drawable.vip_bg)) : (getDrawableFromResource(memberLayout, R.drawable.svip_bg)));
                // read viewModelMemberInfoMemberTypeEq2 ? @string/vip_zh : @string/svip_zh
                memberNameText = ((viewModelMemberInfoMemberTypeEq2) ? (this.memberNameTv.getResources().getString(R.string.vip_zh)) : (this.memberNameTv.getResources().getString(R.string.svip_zh)));
                // read viewModelMemberInfoMemberTypeLe1 ? View.VISIBLE : View.GONE
                nonLayoutVisibility = ((viewModelMemberInfoMemberTypeLe1) ? (View.VISIBLE) : (View.GONE));
        }
        // Both visibilities are applied in the same pass. Since Gt1 and Le1 are exact complements,
        // exactly one of memberLayout and nonLayout is visible.
        if ((dirtyFlags & 0xc4L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.cardHead, cardHeadDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelMemberInfoMemberExplain);
            TextViewBindingAdapter.setText(this.memberExplainTv, viewModelMemberInfoMemberExplain);
            this.memberExplainTv.setTextColor(memberExplainTextColor);
            ViewBindingAdapter.setBackground(this.memberLayout, memberLayoutBackground);
            this.memberLayout.setVisibility(memberLayoutVisibility);
            TextViewBindingAdapter.setText(this.memberNameTv, memberNameText);
            this.memberNameTv.setTextColor(memberNameTextColor);
            this.nonLayout.setVisibility(nonLayoutVisibility);
            TextViewBindingAdapter.setText(this.nonNameTv, viewModelMemberInfoNonMemberExplain);
            TextViewBindingAdapter.setText(this.userNameTv, viewModelMemberInfoUserName);
            this.userNameTv.setTextColor(userNameTextColor);
            TextViewBindingAdapter.setText(this.validityTimeTv, viewModelMemberInfoValidityTime);
            this.validityTimeTv.setTextColor(validityTimeTextColor);
        }
        // The same stub handles clicks on the protocol text and the submit button. The popup
        // receives the raw listener and builds its own click handling from it.
        if ((dirtyFlags & 0x88L) != 0) {
            this.memberProtocolTv.setOnClickListener(AndroidViewViewOnClickListener);
            this.paymentPupLayout.setListener(Listener);
            this.submitBtn.setOnClickListener(AndroidViewViewOnClickListener);
        }
        // The model is used only by the payment popup, so it is forwarded and nothing else happens
        // here.
        if ((dirtyFlags & 0x90L) != 0) {
            this.paymentPupLayout.setModel(Model);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.titleBarLayout.setTitleBar(TitleBar);
        }
        // The includes run after their variables have been forwarded, so they show this pass's
        // values without waiting for another frame.
        executeBindingsOn(titleBarLayout);
        executeBindingsOn(paymentPupLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.app.shanjiang.listener.ViewOnClickListener value;
        /**
         * Returning null for a null listener lets the caller set no listener at all, instead of a
         * stub that would call a null target.
         */
        public OnClickListenerImpl setValue(com.app.shanjiang.listener.ViewOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This is reached only from views that received this stub, and that happens only after
            // setValue was called with a non-null listener.
            this.value.onClick(arg0);
        }
    }
}
