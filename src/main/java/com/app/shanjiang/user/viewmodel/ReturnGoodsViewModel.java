package com.app.shanjiang.user.viewmodel;

import android.content.Context;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentReturnGoodsBinding;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.user.model.ReturnOrderMessageBean;
import com.app.shanjiang.user.model.ReturnOrderMessageListBean;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import java.util.List;

import org.apache.http.Header;

//退货消息
public class ReturnGoodsViewModel extends BaseRecyclerViewModel<ReturnOrderMessageBean, FragmentReturnGoodsBinding> {
    private Context mContext;
    private FragmentReturnGoodsBinding binding;


    public ReturnGoodsViewModel(FragmentReturnGoodsBinding binding) {
        super(R.layout.item_return_goods_message);
        this.binding = binding;
        mContext = binding.getRoot().getContext();
        loginLogisticesDatas();
    }

    private void setEmptyTextHint() {
        binding.emptyLayout.emptyView.setBackgroundResource(R.drawable.message_default);
    }

    private void loginLogisticesDatas() {
        StringBuilder sb = new StringBuilder(JsonRequest.HOST).append("m=Message").append("&a=returnOrderMessage");

        JsonRequest.get(mContext, sb.toString(), new FastJsonHttpResponseHandler<ReturnOrderMessageListBean>(mContext, ReturnOrderMessageListBean.class, binding.loading) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ReturnOrderMessageListBean returnOrderMessageListBean) {
                handleReturnMessages(statusCode, headers, returnOrderMessageListBean);
            }

            public void handleReturnMessages(int statusCode, Header[] headers, ReturnOrderMessageListBean returnOrderMessageBean) {
                if (returnOrderMessageBean != null && returnOrderMessageBean.success()) {
                    List<ReturnOrderMessageBean> returnOrderList = returnOrderMessageBean.getItems();
                    if (returnOrderList != null && !returnOrderList.isEmpty()) {
                        items.addAll(returnOrderList);
                    } else {
                        binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void readMessage(String messageId) {
        StringBuilder sb = new StringBuilder(JsonRequest.HOST).append("m=Message").append("&a=readMessage").append("&message_id=").append(messageId);

        JsonRequest.get(mContext, sb.toString(), new FastJsonHttpResponseHandler<BaseBean>(mContext, BaseBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseBean baseBean) {
                handleReadResult(statusCode, headers, baseBean);
            }

            public void handleReadResult(int statusCode, Header[] headers, BaseBean baseBean) {
                if (baseBean != null && baseBean.success()) {
                    EventPublish.sendEvent(new Event<>(65539, TradeMessageViewModel.TradeTypeTab.RETURN));

                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, View parentView, ReturnOrderMessageBean returnOrderMessageBean) {
        if (returnOrderMessageBean != null) {
            if (!returnOrderMessageBean.isRead()) {
                returnOrderMessageBean.setRead(true);
                readMessage(returnOrderMessageBean.getMessageId());
            }

            Util.loadReturnDetailData(mContext, returnOrderMessageBean.getReturnNo());
        }
    }
}
