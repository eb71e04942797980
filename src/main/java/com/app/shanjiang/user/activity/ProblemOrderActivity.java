/*
 * Screen for picking one or more orders. The view model fills viewModel.items and handles
 * pull-to-refresh and load-more, while row taps flip each order's choose flag. The title bar
 * action then collects the flagged orders into the activity result. The selection lives on the
 * OrderListDataModel objects themselves, so only the orders that items holds when the action is
 * tapped are returned.
 */
package com.app.shanjiang.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityProblemOrderBinding;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.user.viewmodel.ProblemOrderViewModel;
import com.app.shanjiang.util.RecyclerViewItemClickSupport;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.viewmodel.BaseViewModel;

import java.util.ArrayList;

/** Picks the orders a feedback is about: tap rows to choose, "确定" returns them as "selectOrder". */
public class ProblemOrderActivity extends BindingBaseActivity<ActivityProblemOrderBinding>
        implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Assigned only in getViewModel; the tap, action and refresh handlers all read it.
     */
    private ProblemOrderViewModel viewModel;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBarLayout(findViewById(R.id.title_bar_layout));
        setHeadTitle(getTitleName(), getString(R.string.sure));
        getBinding().orderRefreshLayout.setDelegate(this);
        // Click support goes on each RecyclerView that is a direct child of the refresh layout; a
        // list nested deeper gets none.
        for (int i = 0; i < getBinding().orderRefreshLayout.getChildCount(); i++) {
            View child = getBinding().orderRefreshLayout.getChildAt(i);
            if (child instanceof RecyclerView) {
                RecyclerViewItemClickSupport.addTo((RecyclerView) child).setOnItemClickListener(new RecyclerViewItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // Taps past the end of items, or on rows without an order number, change
                        // nothing.
                        if (position < viewModel.items.size() && viewModel.items.get(position).getOrderNo() != null) {
                            OrderListDataModel order = viewModel.items.get(position);
                            order.setChoose(!order.isChoose());
                            // A chosen order carries all its goods as the selected goods;
                            // unchoosing clears them to null.
                            order.setSeleGoods(order.isChoose() ? order.getGoods() : null);
                            // The tint is set on the tapped row view itself: light red when
                            // chosen, white otherwise.
                            v.setBackgroundColor(order.isChoose() ? 0xFFFFEEEE : 0xFFFFFFFF);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar action is handled here; every other click goes to the base activity.
        if (v.getId() != R.id.text_action) {
            super.onClick(v);
            return;
        }
        ArrayList<OrderListDataModel> chosen = new ArrayList<>();
        for (OrderListDataModel order : viewModel.items) {
            if (order.isChoose()) {
                chosen.add(order);
            }
        }
        // An empty selection shows a toast and keeps the screen open with no result.
        if (chosen.isEmpty()) {
            ToastUtils.showToast("请选择问题订单");
            return;
        }
        // The list goes in as a serializable extra under "selectOrder", with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("selectOrder", chosen));
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        viewModel.refreshingOrderData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The view model's boolean is passed straight back to the refresh layout.
        return viewModel.loadMoreData();
    }

    @Override
    protected BaseViewModel getViewModel() {
        viewModel = new ProblemOrderViewModel(getBinding());
        return viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_order;
    }

    @Override
    public String getTitleName() {
        return "选择问题订单";
    }
}
