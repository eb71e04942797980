/*
 * Base binding for a payment popup layout. It holds a buy text button, a renew text, a close image
 * button and two linear layouts. It carries a @Bindable click listener and a MemberPayDetailBean
 * model, each written only through the abstract setters a subclass implements.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.model.MemberPayDetailBean;

public abstract class MemberPaymentPupwindowBinding extends ViewDataBinding {
    public final TextView buyBtn;
    public final TextView memberRenewTv;
    public final ImageView paymentCloseBtn;
    public final LinearLayout paymentLayout;
    public final LinearLayout paymentPupWindow;
    /**
     * The listener the subclass attaches to buyBtn when the listener bit is dirty.
     */
    @Bindable
    protected ViewOnClickListener mListener;
    /**
     * The payment details whose price the subclass writes into buyBtn's text.
     */
    @Bindable
    protected MemberPayDetailBean mModel;

    /**
     * paymentLayout and paymentPupWindow are both LinearLayouts, so the order of those two
     * arguments must match the field order, or the fields would swap without a compile error.
     */
    protected MemberPaymentPupwindowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView buyBtn, TextView memberRenewTv, ImageView paymentCloseBtn, LinearLayout paymentLayout, LinearLayout paymentPupWindow) {
        super(bindingComponent, root, localFieldCount);
        this.buyBtn = buyBtn;
        this.memberRenewTv = memberRenewTv;
        this.paymentCloseBtn = paymentCloseBtn;
        this.paymentLayout = paymentLayout;
        this.paymentPupWindow = paymentPupWindow;
    }

    public abstract void setListener(ViewOnClickListener listener);

    public abstract void setModel(MemberPayDetailBean model);
}
