/*
 * Exposes the views of a payment section: a buy control with a price, a renewal text, a divider,
 * and two method rows, each with its own icon, label and check image. Its single bindable input is
 * a ViewOnClickListener set through setListener. No data model is bound.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.listener.ViewOnClickListener;

public abstract class ItemTempMemberPaymentBinding extends ViewDataBinding {
    public final LinearLayout buyBtn;
    public final TextView buyPriceTv;
    public final View line;
    public final TextView memberRenewTv;
    public final ImageView payCheckBtn1;
    public final ImageView payCheckBtn2;
    public final ImageView payIconWx;
    public final ImageView payIconZfb;
    public final LinearLayout payMethod;
    public final TextView payWxTv;
    public final TextView payZfbTv;
    public final RelativeLayout relWx;
    public final RelativeLayout relZfb;
    /**
     * Only the listener is bindable here. The implementing class reads it when it rebinds.
     */
    @Bindable
    protected ViewOnClickListener mListener;

    /**
     * Thirteen views are stored in declaration order. Several ImageView and TextView parameters
     * sit side by side, so the argument order must match exactly or views end up crossed without
     * any error.
     */
    protected ItemTempMemberPaymentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout buyBtn, TextView buyPriceTv, View line, TextView memberRenewTv, ImageView payCheckBtn1, ImageView payCheckBtn2, ImageView payIconWx, ImageView payIconZfb, LinearLayout payMethod, TextView payWxTv, TextView payZfbTv, RelativeLayout relWx, RelativeLayout relZfb) {
        super(bindingComponent, root, localFieldCount);
        this.buyBtn = buyBtn;
        this.buyPriceTv = buyPriceTv;
        this.line = line;
        this.memberRenewTv = memberRenewTv;
        this.payCheckBtn1 = payCheckBtn1;
        this.payCheckBtn2 = payCheckBtn2;
        this.payIconWx = payIconWx;
        this.payIconZfb = payIconZfb;
        this.payMethod = payMethod;
        this.payWxTv = payWxTv;
        this.payZfbTv = payZfbTv;
        this.relWx = relWx;
        this.relZfb = relZfb;
    }

    public abstract void setListener(ViewOnClickListener listener);
}
