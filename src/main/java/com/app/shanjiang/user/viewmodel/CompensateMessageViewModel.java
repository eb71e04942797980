/*
 * Loads the compensation-type trade messages for a list screen built on BaseRecyclerViewModel.
 * loginLogisticesDatas sends a GET to the message endpoint. On success it either appends the
 * returned items to the inherited items list or shows the empty view when there are none. After
 * adding items it publishes an event carrying the COMPENSATE tab. readMessage marks one message as
 * read and publishes the same event when that succeeds.
 */
package com.app.shanjiang.user.viewmodel;

import android.content.Context;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentCompensateMessageBinding;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.user.model.CompensateMessageBean;
import com.app.shanjiang.user.model.CompensateMessageListBean;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import java.util.List;

import org.apache.http.Header;

/**
 * 交易提醒 - 特惠补偿
 */
public class CompensateMessageViewModel extends BaseRecyclerViewModel<CompensateMessageBean, FragmentCompensateMessageBinding> {
    private Context mContext;
    private FragmentCompensateMessageBinding binding;

    /**
     * Passes the row layout to the base class and keeps the binding so the empty and loading views
     * can be reached.
     */
    public CompensateMessageViewModel(FragmentCompensateMessageBinding binding) {
        super(R.layout.item_compensate_message);
        this.binding = binding;
        this.mContext = binding.getRoot().getContext();
    }

    /**
     * Switches the empty view's background to the default message image.
     */
    private void setEmptyTextHint() {
        binding.emptyLayout.emptyView.setBackgroundResource(R.drawable.message_default);
    }

    /**
     * Items are appended, not replaced, so each call adds the server list after whatever items
     * already holds. A null response or a failure flag leaves the screen unchanged.
     */
    public void loginLogisticesDatas() {
        StringBuilder builder = new StringBuilder(JsonRequest.HOST).append("m=Message").append("&a=compensateMessage");
        JsonRequest.get(mContext, builder.toString(),new FastJsonHttpResponseHandler<CompensateMessageListBean>(mContext, CompensateMessageListBean.class, binding.loading){
            @Override
            public void onSuccess(int statusCode, Header[] headers, CompensateMessageListBean responseObject) {
                handleListResponse(statusCode, headers, responseObject);
            }

            private void handleListResponse(int statusCode, Header[] headers, CompensateMessageListBean responseObject) {
                if (responseObject != null) {
                    if (responseObject.success()) {
                        List<CompensateMessageBean> datas = responseObject.getItems();
                        // A null or empty list shows the empty view and returns before the event,
                        // so no event is sent for an empty result.
                        if (datas == null || datas.isEmpty()) {
                            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        items.addAll(datas);
                        EventPublish.sendEvent(new Event<>(65539, TradeMessageViewModel.TradeTypeTab.COMPENSATE));
                    }
                }
            }
        });
    }

    /**
     * Sends the message id in the query string. Only a successful response publishes the event, so
     * listeners are not notified when marking the message as read fails.
     */
    private void readMessage(String messageId) {
        StringBuilder builder = new StringBuilder(JsonRequest.HOST).append("m=Message").append("&a=readMessage").append("&message_id=").append(messageId);
        JsonRequest.get(mContext, builder.toString(),new FastJsonHttpResponseHandler<BaseBean>(mContext, BaseBean.class){
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseBean responseObject) {
                handleReadResponse(statusCode, headers, responseObject);
            }

            public void handleReadResponse(int statusCode, Header[] headers, BaseBean responseObject) {
                if (responseObject != null) {
                    if (responseObject.success()) {
                        EventPublish.sendEvent(new Event<>(65539, TradeMessageViewModel.TradeTypeTab.COMPENSATE));
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, View root, CompensateMessageBean compensateMessageBean) {
    }
}
