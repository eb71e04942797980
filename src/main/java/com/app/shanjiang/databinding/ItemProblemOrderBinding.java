/*
 * Holds the header, goods container and totals views of an order row variant that binds only an
 * order list model, with no listener or query type. A subclass implements setModel to hand the
 * model to these views.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.order.model.OrderListDataModel;

public abstract class ItemProblemOrderBinding extends ViewDataBinding {
    public final LinearLayout goodsItemsLayout;
    public final TextView goodsNumTv;
    public final TextView goodsPriceTv;
    public final RelativeLayout orderHeadLayout;
    public final TextView orderNo;
    public final TextView orderState;
    public final TextView waitOtherPayTv;
    /**
     * Read by the implementing class when it rebinds after setModel.
     */
    @Bindable
    protected OrderListDataModel mModel;

    /**
     * The seven views are handed in already resolved and stored once. localFieldCount goes to the
     * base class unchanged.
     */
    protected ItemProblemOrderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout goodsItemsLayout, TextView goodsNumTv, TextView goodsPriceTv, RelativeLayout orderHeadLayout, TextView orderNo, TextView orderState, TextView waitOtherPayTv) {
        super(bindingComponent, root, localFieldCount);
        this.goodsItemsLayout = goodsItemsLayout;
        this.goodsNumTv = goodsNumTv;
        this.goodsPriceTv = goodsPriceTv;
        this.orderHeadLayout = orderHeadLayout;
        this.orderNo = orderNo;
        this.orderState = orderState;
        this.waitOtherPayTv = waitOtherPayTv;
    }

    public abstract void setModel(OrderListDataModel model);
}
