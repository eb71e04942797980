/*
 * Holds typed references to the views of one ordered-goods row, plus the three bindable values the
 * row shows: a click listener, the goods model and an order state string. A concrete subclass
 * receives the views from the inflated layout through the constructor. It also implements the
 * setters, which store the values in the protected fields below for use when it binds.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.order.model.OrderGoodsModel;

public abstract class ItemOrderGoodsViewBinding extends ViewDataBinding {
    public final TextView colorTv;
    public final ImageView goodsItemIv;
    public final LinearLayout goodsLayout;
    public final View gsLine;
    public final LinearLayout layoutCor;
    public final RelativeLayout llTextview;
    public final TextView nameTv;
    public final TextView numberTv;
    public final TextView priceTv;
    public final Button showBtn;
    public final RelativeLayout showReturnLayout;
    public final TextView sizeTv;
    public final TextView stateTv;
    @Bindable
    protected OnViewItemClickListener mGoodsListener;
    @Bindable
    protected OrderGoodsModel mModel;
    @Bindable
    protected String mOrderState;

    /**
     * The views arrive already resolved from the layout. localFieldCount is passed to the base
     * class as the number of observable fields the subclass tracks.
     */
    protected ItemOrderGoodsViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView colorTv, ImageView goodsItemIv, LinearLayout goodsLayout, View gsLine, LinearLayout layoutCor, RelativeLayout llTextview, TextView nameTv, TextView numberTv, TextView priceTv, Button showBtn, RelativeLayout showReturnLayout, TextView sizeTv, TextView stateTv) {
        super(bindingComponent, root, localFieldCount);
        this.colorTv = colorTv;
        this.goodsItemIv = goodsItemIv;
        this.goodsLayout = goodsLayout;
        this.gsLine = gsLine;
        this.layoutCor = layoutCor;
        this.llTextview = llTextview;
        this.nameTv = nameTv;
        this.numberTv = numberTv;
        this.priceTv = priceTv;
        this.showBtn = showBtn;
        this.showReturnLayout = showReturnLayout;
        this.sizeTv = sizeTv;
        this.stateTv = stateTv;
    }

    public abstract void setGoodsListener(OnViewItemClickListener goodsListener);

    public abstract void setModel(OrderGoodsModel model);

    public abstract void setOrderState(String orderState);
}
