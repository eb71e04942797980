/*
 * Base binding for a layout with five text views: a share button and views for a title, an amount,
 * a countdown and a more-info link. It also holds a @Bindable click listener. The views are public
 * final fields set once by the constructor, and setListener is left to a subclass.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.listener.ViewOnClickListener;

public abstract class PaySuccessWithdrawDepositLayoutBinding extends ViewDataBinding {
    public final TextView shareFriendWithdrawDepositBtn;
    public final TextView withdrawDepositCountDownTv;
    public final TextView withdrawDepositKnowMore;
    public final TextView withdrawDepositMoneyTv;
    public final TextView withdrawDepositTitleTv;
    /**
     * The listener the subclass attaches to shareFriendWithdrawDepositBtn.
     */
    @Bindable
    protected ViewOnClickListener mListener;

    /**
     * All five view parameters are TextViews, so any two swapped arguments would compile but bind
     * the wrong fields. A subclass must keep this order.
     */
    protected PaySuccessWithdrawDepositLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView shareFriendWithdrawDepositBtn, TextView withdrawDepositCountDownTv, TextView withdrawDepositKnowMore, TextView withdrawDepositMoneyTv, TextView withdrawDepositTitleTv) {
        super(bindingComponent, root, localFieldCount);
        this.shareFriendWithdrawDepositBtn = shareFriendWithdrawDepositBtn;
        this.withdrawDepositCountDownTv = withdrawDepositCountDownTv;
        this.withdrawDepositKnowMore = withdrawDepositKnowMore;
        this.withdrawDepositMoneyTv = withdrawDepositMoneyTv;
        this.withdrawDepositTitleTv = withdrawDepositTitleTv;
    }

    public abstract void setListener(ViewOnClickListener listener);
}
