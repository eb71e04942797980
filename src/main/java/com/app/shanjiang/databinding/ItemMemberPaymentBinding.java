/*
 * Base binding type for a member payment item. It exposes the pay check button and pay icon as
 * public fields and holds a bindable PayData model set through the abstract setModel.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.app.shanjiang.model.PayTypeResponce.PayData;

public abstract class ItemMemberPaymentBinding extends ViewDataBinding {
    public final ImageView payCheckBtn;
    public final ImageView payIcon;
    @Bindable
    protected PayData mModel;

    /**
     * The two image views come in as separate arguments. The implementation passes slot 3 as
     * payCheckBtn and slot 2 as payIcon, matching this parameter order.
     */
    protected ItemMemberPaymentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView payCheckBtn, ImageView payIcon) {
        super(bindingComponent, root, localFieldCount);
        this.payCheckBtn = payCheckBtn;
        this.payIcon = payIcon;
    }

    public abstract void setModel(PayData model);
}
