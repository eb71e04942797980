package com.app.shanjiang.user.viewmodel;

import android.content.Intent;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivitySystemMessageBinding;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.main.RejectDetailActivity;
import com.app.shanjiang.main.UserOrderDetailActivity;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.activity.WithdrawDepositActivity;
import com.app.shanjiang.user.model.SystemMsgBean;
import com.app.shanjiang.user.model.SystemMsgListBean;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import java.util.List;

import org.apache.http.Header;

//消息中心-平台消息
public class SystemMessageViewModel extends BaseRecyclerViewModel<SystemMsgBean, ActivitySystemMessageBinding> {

    private int page = 1;

    public SystemMessageViewModel(ActivitySystemMessageBinding binding) {
        super(R.layout.item_system_msg, binding);

        loadData(false);
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否刷新
     */
    public boolean loadData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        String paramUrl = JsonRequest.HOST;
        StringBuilder sbUrl = new StringBuilder(paramUrl).append("m=Message").append("&a=sysMsg")
                .append("&page=" + page);
        JsonRequest.get(getContext(), sbUrl.toString(), new
                FastJsonHttpResponseHandler<SystemMsgListBean>(getContext(), SystemMsgListBean.class, isRefresh ? null :
                getBinding().loading) {
                    @Override
                    public void onSuccess(int i, Header[] headers, SystemMsgListBean systemMsgListBean) {
                        handleMessages(i, headers, systemMsgListBean);
                    }

                    public void handleMessages(int i, Header[] headers, SystemMsgListBean bean) {
                        if (bean.success()) {
                            if (isRefresh) {
                                List<SystemMsgBean> datas = bean.getData();
                                getBinding().refreshLayout.endRefreshing();
                                items.clear();
                                items.addAll(datas);
                            } else {
                                List<SystemMsgBean> datas = bean.getData();
                                if (datas == null || datas.isEmpty()) {
                                    getBinding().empty.setVisibility(View.VISIBLE);
                                    getBinding().empty.updateEmptyType(31);
                                } else {
                                    items.addAll(datas);
                                }
                            }
                        } else if (isRefresh) {
                            getBinding().refreshLayout.endRefreshing();
                        }
                    }
                });
        return true;
    }

    @Override
    public void onItemClick(View view, int position, View parentView, SystemMsgBean msg) {
        if (msg.getType() == 0) { //订单

            Intent intent = new Intent(mContext, UserOrderDetailActivity.class);
            intent.putExtra("order_no", msg.getOrderNo());

            mContext.startActivity(intent);

        } else if (msg.getType() == 1) { //活动跳转
            Intent intent = new Intent(getContext(), PromotionDetailActivity.class);
            intent.putExtra("PromotionDetailActivity_activeUrl", msg.getLinkUrl());
            getContext().startActivity(intent);

        } else if (msg.getType() == 2) { //退货跳转
            RejectDetailActivity.start(getContext(), msg.getOrderNo(), "AskForReturnPage");

        } else if (msg.getType() == 3) { //提现跳转
            WithdrawDepositActivity.star(getContext(), false, msg.getOrderNo());
        }
    }

}
