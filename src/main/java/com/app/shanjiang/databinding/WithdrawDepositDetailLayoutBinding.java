/*
 * Declares the view fields, the bindable variables and the inflate and bind entry points for the
 * withdraw_deposit_detail_layout binding, and leaves the setters and the update logic to a
 * subclass. Callers get an instance through inflate or bind, then set the show flag, the click
 * listener and the detail model. Each subclass setter stores its value into the protected m-fields
 * here, and the getters return those values as they are. The eight view references are fixed at
 * construction and never reassigned.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.order.model.WithdrawDepositDetailModel;

public abstract class WithdrawDepositDetailLayoutBinding extends android.databinding.ViewDataBinding {
    /**
     * This is a Boolean object rather than a boolean, so it can be null. The getter returns that
     * null unchanged, and the subclass unboxes null as false.
     */
    @Bindable
    protected Boolean mShowWithdrawDetail;
    @Bindable
    protected ViewOnClickListener mListener;
    @Bindable
    protected WithdrawDepositDetailModel mModel;

    /**
     * localFieldCount goes straight to ViewDataBinding to size its observable slots. The views
     * arrive already cast from the subclass's bindings array, in this parameter order.
     */
    protected WithdrawDepositDetailLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , com.app.shanjiang.view.drawable.RoundButton shareFriendWithdrawDepositDetailBtn
        , android.widget.TextView withdrawDepositDetailCountDownTv
        , android.widget.TextView withdrawDepositDetailMoney
        , com.app.shanjiang.view.ProgressNumberBar withdrawDepositDetailSeek
        , android.widget.TextView withdrawDepositMessageTv
        , com.app.shanjiang.view.roundimage.RadiusImageView withdrawDepositProgressHeadIv
        , android.widget.ImageView withdrawDepositSuccessOrExpireIv
        , android.widget.TextView withdrawDepositSuccessOrExpireTv
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.shareFriendWithdrawDepositDetailBtn = shareFriendWithdrawDepositDetailBtn;
        this.withdrawDepositDetailCountDownTv = withdrawDepositDetailCountDownTv;
        this.withdrawDepositDetailMoney = withdrawDepositDetailMoney;
        this.withdrawDepositDetailSeek = withdrawDepositDetailSeek;
        this.withdrawDepositMessageTv = withdrawDepositMessageTv;
        this.withdrawDepositProgressHeadIv = withdrawDepositProgressHeadIv;
        this.withdrawDepositSuccessOrExpireIv = withdrawDepositSuccessOrExpireIv;
        this.withdrawDepositSuccessOrExpireTv = withdrawDepositSuccessOrExpireTv;
    }
    /**
     * The setter is abstract so the subclass can mark the change and schedule a rebind, not only
     * store the value.
     */
    public abstract void setShowWithdrawDetail(@Nullable Boolean showWithdrawDetail);
    @Nullable
    public Boolean getShowWithdrawDetail() {
        return mShowWithdrawDetail;
    }
    public abstract void setListener(@Nullable ViewOnClickListener listener);
    @Nullable
    public ViewOnClickListener getListener() {
        return mListener;
    }
    public abstract void setModel(@Nullable WithdrawDepositDetailModel model);
    @Nullable
    public WithdrawDepositDetailModel getModel() {
        return mModel;
    }

    @NonNull
    public final com.app.shanjiang.view.drawable.RoundButton shareFriendWithdrawDepositDetailBtn;
    @NonNull
    public final android.widget.TextView withdrawDepositDetailCountDownTv;
    @NonNull
    public final android.widget.TextView withdrawDepositDetailMoney;
    @NonNull
    public final com.app.shanjiang.view.ProgressNumberBar withdrawDepositDetailSeek;
    @NonNull
    public final android.widget.TextView withdrawDepositMessageTv;
    @NonNull
    public final com.app.shanjiang.view.roundimage.RadiusImageView withdrawDepositProgressHeadIv;
    @NonNull
    public final android.widget.ImageView withdrawDepositSuccessOrExpireIv;
    @NonNull
    public final android.widget.TextView withdrawDepositSuccessOrExpireTv;
    @NonNull
    public static WithdrawDepositDetailLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WithdrawDepositDetailLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding registered for
        // withdraw_deposit_detail_layout. If another binding type came back, the cast would throw
        // ClassCastException.
        return (WithdrawDepositDetailLayoutBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.app.shanjiang.R.layout.withdraw_deposit_detail_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WithdrawDepositDetailLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component, as the three-argument inflate does.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WithdrawDepositDetailLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot set to false, so the caller must add the root
        // view to a hierarchy itself.
        return (WithdrawDepositDetailLayoutBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.app.shanjiang.R.layout.withdraw_deposit_detail_layout, null, false, bindingComponent);
    }
    public static WithdrawDepositDetailLayoutBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WithdrawDepositDetailLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id is passed along, and the result is cast to this type as in inflate.
        return (WithdrawDepositDetailLayoutBinding)bind(bindingComponent, view, com.app.shanjiang.R.layout.withdraw_deposit_detail_layout);
    }
}
