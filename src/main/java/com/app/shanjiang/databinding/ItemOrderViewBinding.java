/*
 * Exposes the views of one order row in an order list as public final fields: a header with the
 * order number and state, a container for goods items, totals, a delivery line, a countdown view,
 * a rounded layout and a row of action text views. Three bindable values feed the row: the order
 * query type, a shared item click listener and the order list model. The class implementing the
 * abstract setters decides how those values appear in the views.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.view.countdown.CountdownView;
import com.app.shanjiang.view.drawable.RoundLinearLayout;

public abstract class ItemOrderViewBinding extends ViewDataBinding {
    /**
     * Each field is final and set once in the constructor, so code holding this binding reaches
     * these views directly instead of looking them up by id.
     */
    public final LinearLayout actionLayout;
    public final View btnLine;
    public final View btnsLine;
    public final TextView buyAgainBtn;
    public final TextView cancelOrderBtn;
    public final TextView confirmationReceiptBtn;
    public final TextView contactKefuBtn;
    public final TextView deleteOrderBtn;
    public final RelativeLayout deliveryLayout;
    public final TextView deliveryText;
    public final LinearLayout goodsItemsLayout;
    public final TextView goodsNumTv;
    public final TextView goodsPriceTv;
    public final CountdownView helpCountDownBt;
    public final RoundLinearLayout helpLayout;
    public final RelativeLayout orderHeadLayout;
    public final TextView orderNo;
    public final TextView orderState;
    public final TextView otherPayAgainBtn;
    public final TextView otherPaySuccessBtn;
    public final TextView payBtn;
    public final TextView waitOtherPayTv;
    /**
     * The query type, listener and model are stored only through the abstract setters. The fields
     * are protected so the implementing class can read them during binding.
     */
    @Bindable
    protected OrderQueryType mQueryType;
    @Bindable
    protected OnViewItemClickListener mListener;
    @Bindable
    protected OrderListDataModel mModel;

    /**
     * The argument order must match the order the implementing class passes in. Swapping two
     * parameters of the same type, such as two TextViews, would still compile but would wire the
     * wrong view to the wrong field.
     */
    protected ItemOrderViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout actionLayout, View btnLine, View btnsLine, TextView buyAgainBtn, TextView cancelOrderBtn, TextView confirmationReceiptBtn, TextView contactKefuBtn, TextView deleteOrderBtn, RelativeLayout deliveryLayout, TextView deliveryText, LinearLayout goodsItemsLayout, TextView goodsNumTv, TextView goodsPriceTv, CountdownView helpCountDownBt, RoundLinearLayout helpLayout, RelativeLayout orderHeadLayout, TextView orderNo, TextView orderState, TextView otherPayAgainBtn, TextView otherPaySuccessBtn, TextView payBtn, TextView waitOtherPayTv) {
        super(bindingComponent, root, localFieldCount);
        this.actionLayout = actionLayout;
        this.btnLine = btnLine;
        this.btnsLine = btnsLine;
        this.buyAgainBtn = buyAgainBtn;
        this.cancelOrderBtn = cancelOrderBtn;
        this.confirmationReceiptBtn = confirmationReceiptBtn;
        this.contactKefuBtn = contactKefuBtn;
        this.deleteOrderBtn = deleteOrderBtn;
        this.deliveryLayout = deliveryLayout;
        this.deliveryText = deliveryText;
        this.goodsItemsLayout = goodsItemsLayout;
        this.goodsNumTv = goodsNumTv;
        this.goodsPriceTv = goodsPriceTv;
        this.helpCountDownBt = helpCountDownBt;
        this.helpLayout = helpLayout;
        this.orderHeadLayout = orderHeadLayout;
        this.orderNo = orderNo;
        this.orderState = orderState;
        this.otherPayAgainBtn = otherPayAgainBtn;
        this.otherPaySuccessBtn = otherPaySuccessBtn;
        this.payBtn = payBtn;
        this.waitOtherPayTv = waitOtherPayTv;
    }

    public abstract void setQueryType(OrderQueryType queryType);

    public abstract void setListener(OnViewItemClickListener listener);

    public abstract void setModel(OrderListDataModel model);
}
