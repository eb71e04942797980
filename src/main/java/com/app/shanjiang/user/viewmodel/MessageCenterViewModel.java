/*
 * Drives the message center screen. The recycler lists the message types fetched from the server,
 * and a session list fragment, placed in the content container by the constructor, shows the chat
 * sessions below them. refreshData reloads both parts, and oneKeyReadMsg asks the server to mark
 * everything read and then refreshes. A click on type 1 opens system messages, and any other type
 * opens trade messages.
 */
package com.app.shanjiang.user.viewmodel;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityMessageCenterBinding;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.user.activity.MessageCenterActivity;
import com.app.shanjiang.user.activity.SystemMessageActivity;
import com.app.shanjiang.user.activity.TradeMessageActivity;
import com.app.shanjiang.user.fragment.SessionListFragment;
import com.app.shanjiang.user.model.MessageTypeResponce;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.view.RecycleViewDivider;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import java.util.List;

import org.apache.http.Header;

/** Message center: message types with unread counts, the chat sessions below, read-all. */
public class MessageCenterViewModel extends BaseRecyclerViewModel<MessageTypeResponce, ActivityMessageCenterBinding> {
    /**
     * Created together with the view model and attached in the constructor. Its binding exists
     * only after its view is created, so callers go through getFragment or the null check in
     * refreshData.
     */
    private final SessionListFragment fragment = new SessionListFragment();

    /**
     * Response shape for the message type request: the base fields plus the list of types.
     */
    public static class MessageTypeListResponce extends BaseBean {
        public List<MessageTypeResponce> data;
    }

    public MessageCenterViewModel(MessageCenterActivity activity, ActivityMessageCenterBinding binding) {
        super(R.layout.item_rv_message_type, binding);
        setItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, R.drawable.divide_line));
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state, at the cost of losing the change if that state is later restored.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    public SessionListFragment getFragment() {
        // Returns null until the fragment's view is bound, so callers never get a fragment whose
        // binding is still missing.
        return fragment.getBinding() == null ? null : fragment;
    }

    public void refreshData() {
        JsonRequest.get(mContext, JsonRequest.HOST + "m=Message&a=msgType",
                new FastJsonHttpResponseHandler<MessageTypeListResponce>(mContext, MessageTypeListResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, MessageTypeListResponce response) {
                        // Items are replaced only by a successful response that carries data;
                        // otherwise the previous list stays.
                        if (response != null && response.success() && response.data != null) {
                            items.clear();
                            items.addAll(response.data);
                        }
                    }
                });
        // The sessions reload immediately, without waiting for the type request, and only once the
        // fragment's view exists.
        if (fragment.getBinding() != null) {
            fragment.getBinding().getViewModel().loadSessions();
        }
    }

    public void oneKeyReadMsg() {
        JsonRequest.get(mContext, JsonRequest.HOST + "m=Message&a=readAll",
                new FastJsonHttpResponseHandler<BaseBean>(mContext, BaseBean.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, BaseBean response) {
                        if (response != null && response.success()) {
                            ToastUtils.showToast(response.getMessage());
                            // On success the server's message is toasted and both lists are
                            // reloaded so they show the new read state.
                            refreshData();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position, View parentView, MessageTypeResponce item) {
        // Type 1 opens system messages; every other type, including unknown ones, opens trade
        // messages.
        if (item.getType() == 1) {
            SystemMessageActivity.start(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, TradeMessageActivity.class));
        }
    }
}
