/*
 * Declares the base type for the member center screen's binding: final references to each view in
 * the activity_member_center layout, two included bindings, and four bindable variables. The
 * subclass constructor fills the view fields, and the subclass implements the abstract setters.
 * The static inflate and bind methods create or attach an instance, using the default
 * DataBindingComponent unless one is passed in.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.model.MemberPayDetailBean;
import com.app.shanjiang.user.viewmodel.MemberCenterViewModel;

public abstract class ActivityMemberCenterBinding extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once, in the constructor, from the view passed by the
     * subclass; none is reassigned later.
     */
    @NonNull
    public final ImageView cardHead;
    @NonNull
    public final LinearLayout cardInfoLayout;
    @NonNull
    public final RelativeLayout cardLayout;
    @NonNull
    public final View layoutBg;
    @NonNull
    public final TextView memberExplainTv;
    @NonNull
    public final RelativeLayout memberLayout;
    @NonNull
    public final TextView memberNameTv;
    @NonNull
    public final TextView memberProtocolTv;
    @NonNull
    public final LinearLayout memberTypeLayout;
    @NonNull
    public final RelativeLayout nonCardLayout;
    @NonNull
    public final RelativeLayout nonExplainLayout;
    @NonNull
    public final RelativeLayout nonLayout;
    @NonNull
    public final ImageView nonMemberExplain;
    @NonNull
    public final TextView nonNameTv;
    @NonNull
    public final MemberPaymentPupwindowBinding paymentPupLayout;
    @NonNull
    public final TextView protocolNamePrefixTv;
    @NonNull
    public final TextView stipulationTv;
    @NonNull
    public final Button submitBtn;
    @NonNull
    public final TitleBarBinding titleBarLayout;
    @NonNull
    public final TextView userNameTv;
    @NonNull
    public final TextView validityTimeTv;
    /**
     * The four variables below are written only by the subclass setters; the getters just return
     * the current value, which is null until a setter runs.
     */
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected MemberCenterViewModel mViewModel;
    @Bindable
    protected ViewOnClickListener mListener;
    @Bindable
    protected MemberPayDetailBean mModel;

    /**
     * _localFieldCount is passed to ViewDataBinding, which sizes its tracking of observed fields
     * by it. The view arguments are stored in the same order as they are declared.
     */
    protected ActivityMemberCenterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView cardHead
        , LinearLayout cardInfoLayout
        , RelativeLayout cardLayout
        , View layoutBg
        , TextView memberExplainTv
        , RelativeLayout memberLayout
        , TextView memberNameTv
        , TextView memberProtocolTv
        , LinearLayout memberTypeLayout
        , RelativeLayout nonCardLayout
        , RelativeLayout nonExplainLayout
        , RelativeLayout nonLayout
        , ImageView nonMemberExplain
        , TextView nonNameTv
        , MemberPaymentPupwindowBinding paymentPupLayout
        , TextView protocolNamePrefixTv
        , TextView stipulationTv
        , Button submitBtn
        , TitleBarBinding titleBarLayout
        , TextView userNameTv
        , TextView validityTimeTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardHead = cardHead;
        this.cardInfoLayout = cardInfoLayout;
        this.cardLayout = cardLayout;
        this.layoutBg = layoutBg;
        this.memberExplainTv = memberExplainTv;
        this.memberLayout = memberLayout;
        this.memberNameTv = memberNameTv;
        this.memberProtocolTv = memberProtocolTv;
        this.memberTypeLayout = memberTypeLayout;
        this.nonCardLayout = nonCardLayout;
        this.nonExplainLayout = nonExplainLayout;
        this.nonLayout = nonLayout;
        this.nonMemberExplain = nonMemberExplain;
        this.nonNameTv = nonNameTv;
        this.paymentPupLayout = paymentPupLayout;
        // Registers the included payment popup binding with this one; titleBarLayout is registered
        // the same way below.
        setContainedBinding(this.paymentPupLayout);
        this.protocolNamePrefixTv = protocolNamePrefixTv;
        this.stipulationTv = stipulationTv;
        this.submitBtn = submitBtn;
        this.titleBarLayout = titleBarLayout;
        setContainedBinding(this.titleBarLayout);
        this.userNameTv = userNameTv;
        this.validityTimeTv = validityTimeTv;
    }
    /**
     * Each setter is abstract, so how a new value is stored and rebound is decided by the concrete
     * binding class.
     */
    public abstract void setTitleBar(@Nullable TitleBarListener TitleBar);
    @Nullable
    public TitleBarListener getTitleBar() {
        return mTitleBar;
    }
    public abstract void setViewModel(@Nullable MemberCenterViewModel ViewModel);
    @Nullable
    public MemberCenterViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setListener(@Nullable ViewOnClickListener Listener);
    @Nullable
    public ViewOnClickListener getListener() {
        return mListener;
    }
    public abstract void setModel(@Nullable MemberPayDetailBean Model);
    @Nullable
    public MemberPayDetailBean getModel() {
        return mModel;
    }
    /**
     * Inflates activity_member_center into the given parent. When attachToRoot is false, root is
     * used only for layout parameters.
     */
    @NonNull
    public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMemberCenterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_member_center, root, attachToRoot, bindingComponent);
    }
    /**
     * Without a parent, this overload inflates with a null root and attachToRoot set to false, so
     * the returned root view is detached.
     */
    @NonNull
    public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMemberCenterBinding)DataBindingUtil.inflate(inflater, R.layout.activity_member_center, null, false, bindingComponent);
    }
    /**
     * Attaches to an already inflated view using the default component.
     */
    public static ActivityMemberCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMemberCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The base bind is tied to R.layout.activity_member_center, and its result is cast to this
        // type.
        return (ActivityMemberCenterBinding)bind(bindingComponent, view, R.layout.activity_member_center);
    }
}
