/*
 * Shows the chat sessions from POPManager as rows, loading them when constructed and again
 * whenever loadSessions runs. A click on a row opens the customer service chat.
 */
package com.app.shanjiang.user.viewmodel;

import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentSessionListBinding;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.user.model.SessionListResponce;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;
import com.qiyukf.unicorn.api.pop.POPManager;
import com.qiyukf.unicorn.api.pop.Session;

/** The customer-service chat sessions under the message types. */
public class SessionListViewModel extends BaseRecyclerViewModel<SessionListResponce, FragmentSessionListBinding> {

    public SessionListViewModel(FragmentSessionListBinding binding) {
        super(R.layout.item_rv_session_list, binding);
        loadSessions();
    }

    public void loadSessions() {
        items.clear();
        for (Session session : POPManager.getSessionList()) {
            // Only the unread count differs between rows. The text arguments are constants, and
            // the time argument is taken at load time, so it changes on every reload.
            items.add(new SessionListResponce("", "在线客服", "", session.getUnreadCount(), System.currentTimeMillis(), ""));
        }
    }

    /** Called as the message center closes; the chat SDK stand-in keeps no session listener to drop. */
    public void unRemoveSesstionListener() {
        // Empties the list, so no rows remain after the screen closes.
        items.clear();
    }

    @Override
    public void onItemClick(View view, int position, View parentView, SessionListResponce item) {
        // Opens the service chat with the message_center source and the row's shop name.
        MainApp.consultService(mContext, "message_center", item.getShopName(), null, null);
    }
}
