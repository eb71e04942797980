/*
 * Binds order rows and builds each order's goods lines by hand. For ItemOrderViewBinding rows it
 * sets the query type and order listener, fills the goods container from the order's goods, sets
 * the amount text and starts the help countdown from the boost expiry. The setters store values
 * without refreshing, so they must be called before rows bind; other bindings go straight to the
 * base adapter.
 */
package com.app.shanjiang.order.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ItemOrderViewBinding;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.model.OrderGoodsModel;
import com.app.shanjiang.order.model.OrderListDataModel;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

/** Order rows: binds the order, its goods lines (item_order_goods_view), the amount paid, the list type, the click listeners and the help countdown. */
public class OrderListAdapter extends BindingRecyclerViewAdapter<OrderListDataModel> {

    private OrderQueryType orderQueryType;
    private OnViewItemClickListener<OrderListDataModel> orderListener;
    private OnViewItemClickListener<OrderGoodsModel> goodsListener;

    public OrderListAdapter(ItemViewArg<OrderListDataModel> arg) {
        super(arg);
    }

    public void setOrderQueryType(OrderQueryType orderQueryType) {
        // No notifyDataSetChanged here, so rows already bound keep the old type until they bind
        // again.
        this.orderQueryType = orderQueryType;
    }

    public void setOnOrderViewItemClickListener(OnViewItemClickListener<OrderListDataModel> listener) {
        orderListener = listener;
    }

    public void setOnGoodsViewItemClickListener(OnViewItemClickListener<OrderGoodsModel> listener) {
        goodsListener = listener;
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, OrderListDataModel item) {
        // Only the order row layout gets this extra work; any other layout is bound by super
        // alone.
        if (binding instanceof ItemOrderViewBinding) {
            ItemOrderViewBinding b = (ItemOrderViewBinding) binding;
            b.setVariable(BR.queryType, orderQueryType);
            b.setVariable(BR.listener, orderListener);
            // A recycled row still holds the previous order's goods views, so they are removed
            // before the new ones are added.
            b.goodsItemsLayout.removeAllViews();
            if (item.getGoods() != null) {
                LayoutInflater inflater = LayoutInflater.from(b.getRoot().getContext());
                for (OrderGoodsModel goods : item.getGoods()) {
                    // With attachToParent true, each goods view joins the container at once, in
                    // list order.
                    ViewDataBinding gb = DataBindingUtil.inflate(inflater, R.layout.item_order_goods_view, b.goodsItemsLayout, true);
                    gb.setVariable(BR.model, goods);
                    gb.setVariable(BR.goodsListener, goodsListener);
                    // Each goods line also gets the parent order's state.
                    gb.setVariable(BR.orderState, item.getOrderState());
                    // Binds at once so the new line shows its values now instead of on a later
                    // frame.
                    gb.executePendingBindings();
                }
            }
            // The order amount is put into the order_allPromotionPrice string resource.
            b.goodsPriceTv.setText(b.getRoot().getContext().getString(R.string.order_allPromotionPrice, item.getOrderAmount()));
            // Started on every bind, so a recycled row restarts its countdown with the new order's
            // expiry.
            b.helpCountDownBt.start(item.getBoostExpire());
        }
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
    }
}
