/*
 * Shows logistics messages in a RecyclerView built in code over the fragment_logistics layout,
 * with a centered empty-state text above it. Each onCreateView fetches the list, and a successful
 * response replaces messages, which the adapter reads directly. When nothing comes back, the empty
 * text is shown. Tapping a row opens the order detail. If the message was unread, the tap also
 * marks it read locally and tells the server; when the server confirms, event 65539 is published
 * with the LOGISTICS tab so the trade message screen updates its badge.
 */
package com.app.shanjiang.user.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.main.BaseFragment;
import com.app.shanjiang.main.UserOrderDetailActivity;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.user.viewmodel.TradeMessageViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/** Trade messages, logistics tab: shipping news per order; a tap marks it read and opens the order. */
public class LogisticsFragment extends BaseFragment {
    /**
     * The adapter's only data source; it is cleared and refilled as a whole on each successful
     * load.
     */
    private final List<LogisticsMessage> messages = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private View emptyView;

    /**
     * Filled from the server JSON by field name; isRead also changes locally when a row is opened.
     */
    public static class LogisticsMessage {
        public String messageId;
        public String title;
        public String content;
        public String orderNo;
        public String time;
        public boolean isRead;
    }

    public static class LogisticsListBean extends BaseBean {
        /**
         * May be null in a successful response, which is treated as an empty list.
         */
        public List<LogisticsMessage> items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated root must be a ViewGroup, since the list and the empty text are added to it
        // as children.
        ViewGroup root = (ViewGroup) DataBindingUtil.inflate(inflater, R.layout.fragment_logistics, container, false).getRoot();
        RecyclerView recycler = new RecyclerView(getContext());
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        root.addView(recycler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView empty = new TextView(getContext());
        empty.setText("暂无物流消息");
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(View.GONE);
        // Both children fill the root; the empty text starts hidden and is shown only after a
        // successful load that returns nothing.
        root.addView(empty, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = empty;
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // onBindViewHolder reads children 0 to 2 as title, content and time, so this
                // relies on item_logistics having no children of its own before the three
                // TextViews are added.
                LinearLayout row = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logistics, parent, false);
                row.setOrientation(LinearLayout.VERTICAL);
                int pad = Util.dip2px(parent.getContext(), 12);
                row.setPadding(pad, pad, pad, pad);
                for (int i = 0; i < 3; i++) {
                    row.addView(new TextView(parent.getContext()));
                }
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final LogisticsMessage message = messages.get(position);
                ViewGroup row = (ViewGroup) holder.itemView;
                ((TextView) row.getChildAt(0)).setText(message.title);
                ((TextView) row.getChildAt(1)).setText(message.content);
                ((TextView) row.getChildAt(2)).setText(message.time);
                // Read rows are dimmed to 60% opacity.
                holder.itemView.setAlpha(message.isRead ? 0.6f : 1f);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message is captured at each bind, so a recycled row opens whichever
                        // message it was last bound to.
                        openMessage(message);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        };
        recycler.setAdapter(adapter);
        loadMessages();
        return root;
    }

    private void loadMessages() {
        JsonRequest.get(getContext(), JsonRequest.HOST + "m=Message&a=logisticsMessage",
                new FastJsonHttpResponseHandler<LogisticsListBean>(getContext(), LogisticsListBean.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, LogisticsListBean response) {
                        // A missing or unsuccessful response leaves the current list and the empty
                        // text's visibility as they are.
                        if (response != null && response.success()) {
                            messages.clear();
                            if (response.items != null) {
                                messages.addAll(response.items);
                            }
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    private void openMessage(LogisticsMessage message) {
        // Already-read messages skip the server call and go straight to the order.
        if (!message.isRead) {
            message.isRead = true;
            // The flag flips before the request, so the row dims at once; it is not reset if the
            // request fails.
            adapter.notifyDataSetChanged();
            JsonRequest.get(getContext(), JsonRequest.HOST + "m=Message&a=readMessage&message_id=" + message.messageId,
                    new FastJsonHttpResponseHandler<BaseBean>(getContext(), BaseBean.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, BaseBean response) {
                            if (response != null && response.success()) {
                                // TradeMessageActivity.onReadMessage receives this and passes it
                                // to the view model's logistics count update.
                                EventPublish.sendEvent(new Event<>(65539, TradeMessageViewModel.TradeTypeTab.LOGISTICS));
                            }
                        }
                    });
        }
        // The detail screen opens on every tap, whether or not the read request succeeds;
        // goods_name is sent empty.
        Intent intent = new Intent(getContext(), UserOrderDetailActivity.class);
        intent.putExtra("order_no", message.orderNo);
        intent.putExtra("goods_name", "");
        startActivity(intent);
    }
}
