package com.app.shanjiang.user.viewmodel;

import android.content.Context;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityProblemOrderBinding;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.order.model.OrderListModel;
import com.app.shanjiang.ui.BGASDJJRefreshViewHolder;
import com.app.shanjiang.view.RecycleViewDivider;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import java.util.List;

import org.apache.http.Header;

public class ProblemOrderViewModel extends BaseRecyclerViewModel<OrderListDataModel, ActivityProblemOrderBinding > {
    private Context mContext;
    private int nextPage = 1;
    private ActivityProblemOrderBinding binding;

    public ProblemOrderViewModel(ActivityProblemOrderBinding binding) {
        super(R.layout.item_problem_order);
        mContext = binding.getRoot().getContext();
        this.binding = binding;

        initPageView();
        binding.loading.beginLoading();
        loginOrderList(false);
    }

    private void initPageView() {
        setItemDecoration(new RecycleViewDivider(mContext, 0, R.drawable.divide_line));
        setRefreshLayout();

    }

    public void setRefreshLayout() {
        BGASDJJRefreshViewHolder refreshViewHolder = new BGASDJJRefreshViewHolder(mContext, true);
        binding.orderRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        binding.orderRefreshLayout.setEnabled(true);
    }

    public void beginRefreshing() {
        nextPage = 1;
        binding.orderRefreshLayout.beginRefreshing();
    }

    public void endRefreshing() {
        binding.orderRefreshLayout.endRefreshing();
        binding.loading.loadingCompleted();
    }

    public void refreshingOrderData() {
        nextPage = 1;
        this.loginOrderList(false);
    }

    public boolean loadMoreData() {
        if (nextPage > 0) {
            loginOrderList(true);
        } else {
            return false;
        }
        return true;
    }

    private void endLoadingMore() {
        binding.orderRefreshLayout.endLoadingMore();
    }

    private void setEmptyLayout(boolean isEnpty) {
        binding.emptyLayout.orderEmptyLayout.setVisibility(isEnpty ? View.VISIBLE : View.GONE);
        binding.orderRefreshLayout.setPullDownRefreshEnable(!isEnpty);
    }

    private void loginOrderList(boolean isLoadingMore) {
        StringBuffer urlbuilder = new StringBuffer();
        urlbuilder.append(APIManager.HTTPS).append("m=Safe").append("&a=orderList").append("&type=1").append("&nowpage=").append(nextPage);
        JsonRequest.get(MainApp.getAppInstance(), urlbuilder.toString(), new OrderListResponseHandler(mContext, OrderListModel.class, isLoadingMore));
    }

    @Override
    public void onItemClick(View view, int position, View parentView, OrderListDataModel orderDatas) {

    }

    private class OrderListResponseHandler extends FastJsonHttpResponseHandler<OrderListModel> {
        private boolean isLoadingMore;

        public OrderListResponseHandler(Context context, Class<OrderListModel> clazz, boolean isLoadingMore) {
            super(context, clazz);
            this.isLoadingMore = isLoadingMore;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, OrderListModel orderListModel) {
            handleOrderList(statusCode, headers, orderListModel);
        }

        public void handleOrderList(int responseCode, Header[] headers, OrderListModel orderListModel) {
            if (orderListModel != null && orderListModel.success()) {
                if (isLoadingMore) {
                    endLoadingMore();
                    nextPage = orderListModel.getNextPage();
                    items.addAll(orderListModel.getOrders());
                    if (nextPage == 0) {
                        addFooter(R.layout.order_footer, new OrderListDataModel());
                    }
                } else {
                    items.clear();
                    removeFooters();
                    List<OrderListDataModel> orders = orderListModel.getOrders();
                    if (orders == null || orders.isEmpty()) {
                        setEmptyLayout(true);
                    } else {
                        setEmptyLayout(false);

                        nextPage = orderListModel.getNextPage();
                        items.addAll(orderListModel.getOrders());

                        if (nextPage == 0) {
                            addFooter(R.layout.order_footer, new OrderListDataModel());
                        }

                    }
                    endRefreshing();
                }
            }

        }

        @Override
        public void onFailure(int responseCode, Header[] headers, String s, Throwable throwable) {
            if (isLoadingMore) {
                endLoadingMore();
            } else {
                endRefreshing();
            }

        }

        @Override
        public void onFailureClick() {
        }
    }
}
