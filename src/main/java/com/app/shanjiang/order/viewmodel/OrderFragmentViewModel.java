/*
 * Drives one order-list page: it requests orders from the server, fills the recycler items from
 * the answer, and tracks the next page for pull-up loading. Each request carries whether it was a
 * refresh or a load-more, and the response handler uses that to choose between replacing and
 * appending items and which spinner to end. Local actions such as cancel, confirm receipt and
 * delete change the items directly and redraw the list without a new request. It also shows a
 * one-time notification hint and a bottom dialog that either calls the after-sale phone or opens a
 * customer-service chat with an order card.
 */
package com.app.shanjiang.order.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentOrderListBinding;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.UserOrderDetailActivity;
import com.app.shanjiang.model.ConsultSourceBean;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.OrderStatus;
import com.app.shanjiang.order.fragment.OrderListFragment;
import com.app.shanjiang.order.model.OrderGoodsModel;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.order.model.OrderListModel;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.BGASDJJRefreshViewHolder;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.util.JuZanAlert;
import com.app.shanjiang.util.NotificationUtils;
import com.app.shanjiang.util.PhoneBindUtils;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.view.RecycleViewDivider;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;
import com.qiyukf.unicorn.api.ProductDetail;

import java.util.List;

import org.apache.http.Header;

public class OrderFragmentViewModel extends BaseRecyclerViewModel<OrderListDataModel, FragmentOrderListBinding> {
    private Context mContext;
    /**
     * Next page to ask the server for; 1 at start and after a refresh, then taken from each
     * answer, and 0 or less means no more pages.
     */
    private int nextPage = 1;
    private FragmentOrderListBinding binding;
    private OrderQueryType orderQueryType;
    private Dialog mCallServiceDialog;
    /**
     * Detail pages are started through this fragment so their result returns to it.
     */
    private OrderListFragment mOrderListFragment;

    public OrderFragmentViewModel(FragmentOrderListBinding bindingg, OrderQueryType queryType, OrderListFragment orderListFragment) {
        super(R.layout.item_order_view);
        mContext = bindingg.getRoot().getContext();
        binding = bindingg;
        this.orderQueryType = queryType;
        mOrderListFragment = orderListFragment;
        initPageView();
        // The loading view started here is stopped by endRefreshing once the first answer or
        // failure arrives.
        binding.loading.beginLoading();
        loginOrderList(queryType,false);
    }

    private void initPageView() {
        setItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, R.drawable.divide_line));
        setRefreshLayout();
    }

    public void setRefreshLayout() {
        BGASDJJRefreshViewHolder refreshViewHolder = new BGASDJJRefreshViewHolder(mContext, true);
        binding.orderRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        binding.orderRefreshLayout.setEnabled(true);
    }

    /**
     * Resets paging before the layout starts its refresh animation, so the next load begins at
     * page 1.
     */
    public void beginRefreshing() {
        nextPage = 1;
        binding.orderRefreshLayout.beginRefreshing();
    }
    /**
     * Also completes the initial loading view, so every non-load-more answer or failure clears it.
     */
    public void endRefreshing() {
        binding.orderRefreshLayout.endRefreshing();
        binding.loading.loadingCompleted();
    }
    
    private void endLoadingMore(){
        binding.orderRefreshLayout.endLoadingMore();
    }
    
    /**
     * Pull-down refresh is turned off while the empty view shows and turned back on when orders
     * are present.
     */
    private void setEmptyLayout(boolean show){
        binding.emptyLayout.orderEmptyLayout.setVisibility(show?View.VISIBLE:View.GONE);
        binding.orderRefreshLayout.setPullDownRefreshEnable(!show);
    }

    @Override
    public void onItemClick(View view, int type, View viewTag, OrderListDataModel orderListDataModel) {
        // A null model, such as a tap with no bound order, does nothing; "goods_name" is always
        // sent as an empty string.
        if (null != orderListDataModel) {
            Intent intent = new Intent(mContext, UserOrderDetailActivity.class);
            intent.putExtra("order_no", orderListDataModel.getOrderNo());
            intent.putExtra("goods_name", "");
            intent.putExtra("payamount", orderListDataModel.getOrderAmount());
            // request code for the order detail page result
            mOrderListFragment.startActivityForResult(intent, OrderListFragment.DELETE_ORDER);
        }
    }

    /**
     * Reloads page 1 directly, without the refresh layout's animation.
     */
    public  void refreshingOrderData(){
        nextPage = 1;
        loginOrderList(orderQueryType,false);
    }

    /**
     * Returns false once the server has reported no next page, so callers can stop the load-more
     * state; otherwise fires a load-more request for nextPage.
     */
    public boolean loadMoreData(){
        if(nextPage >0){
            loginOrderList(orderQueryType,true);
            return true;
        }
        return false;
    }

    /**
     * Builds a GET URL from the query type; only the all-orders list sends a page number, so other
     * lists come back without one, e.g. all orders on page 2 gives
     * "m=Safe&a=orderList&type=<value>&nowpage=2".
     */
    private void loginOrderList(OrderQueryType queryType, boolean loadMore) {

        StringBuffer url = new StringBuffer();
        url.append(APIManager.HTTPS);
        url.append("m=Safe");
        url.append("&a=orderList");
        url.append("&type=");

        url.append(queryType.getValue());
        if (queryType ==OrderQueryType.ALL_ORDER){
            url.append("&nowpage=");
            url.append(nextPage);
        }

        // The request uses the application context, while the handler keeps the page's context and
        // the loadMore flag for its answer.
        JsonRequest.get(MainApp.getAppInstance(),url.toString(), new OrderListResponseHandler(mContext, OrderListModel.class,loadMore));
    }

    public void cancelOrder(OrderListDataModel orderListDataModel){
        // In the waiting-for-payment list a cancelled order no longer belongs, so it is removed
        // and the empty view may appear; other lists keep it and show the cancelled state.
        if(orderQueryType ==OrderQueryType.WAITPAY){
            items.remove(orderListDataModel);
            if(hasNoOrders()){
                setEmptyLayout(true);
            }
        }else {
            // Both the stored state code and the visible state text are updated so the row matches
            // without a reload.
            orderListDataModel.setOrderState(OrderStatus.USER_CANCEL.getStatusCode());
            orderListDataModel.getStateText().setText(OrderStatus.USER_CANCEL.getOrderName());
        }
        binding.orderRecyler.getAdapter().notifyDataSetChanged();
    }

    public  void confirmationReceiptOrder(OrderListDataModel orderListDataModel){
          // In the all-orders list the order stays and is marked complete; in the
          // waiting-to-receive list it is removed; other list types only redraw.
          if(orderQueryType ==OrderQueryType.ALL_ORDER){
              orderListDataModel.setOrderState(OrderStatus.COMPLETE.getStatusCode());
              orderListDataModel.getStateText().setText(OrderStatus.COMPLETE.getOrderName());
          }else if(orderQueryType==OrderQueryType.WAITRECEIVE){
              // deleteOrder redraws on its own, so this branch redraws twice.
              deleteOrder(orderListDataModel);
          }
          binding.orderRecyler.getAdapter().notifyDataSetChanged();
    }

    /**
     * Removes by equality and redraws the whole list; the empty view appears when no real order is
     * left.
     */
    public void deleteOrder(OrderListDataModel orderListDataModel) {
        items.remove(orderListDataModel);
        if(hasNoOrders()){
            setEmptyLayout(true);
        }
        binding.orderRecyler.getAdapter().notifyDataSetChanged();
    }

    /**
     * The end-of-list footer is kept in items too, as a blank model after the orders.
     */
    private boolean hasNoOrders() {
        // A list holding only the blank footer model counts as empty, because its first entry has
        // no order number.
        return items.size() == 0 || items.get(0).getOrderNo() == null;
    }

    private class OrderListResponseHandler extends FastJsonHttpResponseHandler<OrderListModel> {
        private boolean loadMore;

        public OrderListResponseHandler(Context content, Class<OrderListModel> tClass, boolean loadMore) {
            super(content, tClass);
            this.loadMore = loadMore;
        }

        @Override
        public void onFailureClick() {

        }
        @Override
        public void onSuccess(int statusCode, Header[] headers, OrderListModel model) {
            handleOrderList(statusCode,headers,model);
        }

        /**
         * A failed request ends the refresh or the load-more, as an unsuccessful answer does.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
            if (loadMore) {
                endLoadingMore();
            } else {
                endRefreshing();
            }
        }

        /**
         * Only a non-null, successful model changes the items. Load-more appends. A refresh clears
         * items and footers first, so the end footer is never added twice.
         */
        public void handleOrderList(int statusCode, Header[] headers, OrderListModel model) {
            if (model != null && model.success()) {
                   if(loadMore){
                       endLoadingMore();
                       // The server's next page number replaces the local one; 0 turns off further
                       // loading through loadMoreData.
                       nextPage = model.getNextPage();
                       items.addAll(model.getOrders());
                       // Once the last page arrives, a blank model footer marks the end of the
                       // list.
                       if(nextPage==0){
                           addFooter(R.layout.order_footer,new OrderListDataModel());
                       }
                   }else {
                       items.clear();
                       removeFooters();
                       List<OrderListDataModel> orderListDataModels = model.getOrders();
                       // An empty or null order list shows the empty view and leaves nextPage
                       // unchanged, for example 1 after a refresh.
                       if (orderListDataModels != null && !orderListDataModels.isEmpty()) {
                           setEmptyLayout(false);
                           nextPage = model.getNextPage();
                           items.addAll(model.getOrders());
                           if(nextPage==0){
                               addFooter(R.layout.order_footer,new OrderListDataModel());
                           }
                       } else {
                           setEmptyLayout(true);
                       }
                       endRefreshing();
                   }
            } else if (loadMore) {
                // A null or unsuccessful answer leaves the items and nextPage unchanged and only
                // stops the running spinner.
                endLoadingMore();
            } else {
                endRefreshing();
            }
        }
    }

    /**
     * The hint shows only on the first call while the stored first-time flag is set, and only if
     * notifications are off for the app.
     */
    public void showPushDialog(FragmentManager fragmentManager) {
        if (SharedSetting.isFirstQiuyuIM(mContext) ) {
            boolean isNotification = NotificationUtils.isNotificationEnabled(mContext);
            if(!isNotification) {
                JuZanAlert newInstance = JuZanAlert.newInstance(2.0F);
                newInstance.setHintContent(mContext.getString(R.string.notice_push_hint));
                newInstance.setHintMessage(mContext.getString(R.string.notice_hint_message));
                newInstance.setButtonName(mContext.getString(R.string.off_hand));
                newInstance.show(fragmentManager, "pushDialog");
            }
            // Cleared whether or not the alert showed, so later calls do nothing until the flag is
            // set again.
            SharedSetting.setFirstQiuyuIM(mContext, false);
        }
    }

    /**
     * The dialog is created once, spans the screen width and slides from the bottom; it is reused
     * after that.
     */
    public void showChooseIMDialog(String type,final OrderListDataModel orderListDataModel) {
        if(mCallServiceDialog ==null){
            mCallServiceDialog = new Dialog(mContext, R.style.dialog_choose_attr);
            View view =  LayoutInflater.from( mContext).inflate(R.layout.item_goodsdetail_services,null);
            mCallServiceDialog.setContentView(view);
            mCallServiceDialog.setCanceledOnTouchOutside(true);
            ViewGroup.LayoutParams attr = view.getLayoutParams();
            attr.width = mContext.getResources().getDisplayMetrics().widthPixels;
            view.setLayoutParams(attr);
             TextView tvPhone = (TextView) view.findViewById(R.id.call_phone_tv);
            TextView tvService = (TextView) view.findViewById(R.id.call_service_tv);
            Window window = mCallServiceDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_pop_bottombar);
        }
        // Listeners are attached again on every call so they act on the order and type passed this
        // time.
        final TextView  tvPhone = (TextView) mCallServiceDialog.findViewById(R.id.call_phone_tv);
        final TextView tvService = (TextView) mCallServiceDialog.findViewById(R.id.call_service_tv);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallServiceDialog.dismiss();
                // Only type "1" places a call; any other type just closes the dialog.
                if("1".equals(type))
                    callPhone(orderListDataModel.getAfterSalePhone());

            }
        });

        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallServiceDialog.dismiss();
                 toChatActivity(orderListDataModel);
            }
        });

        mCallServiceDialog.show();
    }

    /**
     * Opens the customer-service chat keyed by order number, routed by the order's group and staff
     * ids and the cached VIP level, with an order card attached.
     */
    public void toChatActivity(OrderListDataModel orderListDataModel) {
        ConsultSourceBean sourceBean = new ConsultSourceBean();
        sourceBean.setGroupId(orderListDataModel.getRGroupId());
        sourceBean.setStaffId(orderListDataModel.getRStaffId());
        sourceBean.setVipLevel(UserInfoCache.getInstance().getVipLevel(mContext));
        String title = mContext.getString(R.string.order_detail);
        MainApp.consultService(mContext,orderListDataModel.getOrderNo(),title,getProductDetail(orderListDataModel),sourceBean);
    }

    /**
     * Builds the card sent into the chat: order number as title, order time as description, first
     * goods image and order amount.
     */
    private ProductDetail getProductDetail(OrderListDataModel orderListDataModel) {
        ProductDetail.Builder  builder  = new ProductDetail.Builder();
        builder.setTitle(orderListDataModel.getOrderNo());
        StringBuffer desc = new StringBuffer(" 下单时间：").append(Util.getFullDataTime(orderListDataModel.getOrderTime()));
        builder.setDesc(desc.toString());
        // Needs at least one goods entry on the order, since the image comes from the first one.
        builder.setPicture(((OrderGoodsModel) orderListDataModel.getGoods().get(0)).getImgUrl());
        builder.setNote(orderListDataModel.getOrderAmount());
        builder.setShow(1);
        builder.setAlwaysSend(true);
        ProductDetail detail = builder.create();
        return  detail;
    }

    /**
     * With no stored user phone the number is dialled directly; with one, an extension number is
     * first sent for binding with its code, then dialled.
     */
    private void callPhone(String phone) {
        String  userPhone  = SharedSetting.getUserPhone( mContext,"");
        if(Util.isEmpty(userPhone)){
            Util.callPhone( mContext,phone);
        }else {
            if (PhoneBindUtils.isExtPhone( phone)){
                String extCode = PhoneBindUtils.getExtPhoneCode(phone);
                PhoneBindUtils.requestBindPhone( mContext,userPhone,extCode,phone);
            }
            // The call is placed after any binding request, whether or not the number had an
            // extension.
            Util.callPhone( mContext,phone);
        }
    }
}
