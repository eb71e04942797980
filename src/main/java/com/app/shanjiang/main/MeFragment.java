/*
 * Builds the "me" tab from the me_view layout, makes this fragment the click listener of every
 * entry in ITEMS, and refreshes the name line whenever the tab resumes or is shown again. A tap
 * either opens its screen through open or, when the entry needs login and the user is logged out,
 * starts LoginActivity and remembers the tapped id in pendingId. When login comes back with
 * RESULT_OK, onActivityResult repaints the name and replays the remembered entry, so the user
 * lands on the screen they first tapped.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.goods.viewmodel.FavorViewModel;
import com.app.shanjiang.model.StartResponce;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.activity.BaskSingleActivity;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.user.activity.MemberCenterActivity;
import com.app.shanjiang.user.activity.MessageCenterActivity;
import com.app.shanjiang.user.activity.ReferrerActivity;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.user.model.UserInfoBean;

/** The "me" tab: the user's name and the entries to orders, favourites, messages, member center and settings. */
public class MeFragment extends BaseFragment {

    /** Receives the start data once MainApp has loaded it. */
    public interface StartDataObservable {
        void updateStartData(StartResponce data);
    }

    /**
     * Each id must exist in me_view: findViewById returns null for a missing id, and the
     * setOnClickListener call on it then throws.
     */
    private static final int[] ITEMS = {R.id.me_user_name, R.id.me_order_all, R.id.me_order_waitpay, R.id.me_order_waitsend,
            R.id.me_order_waitreceive, R.id.me_order_reject, R.id.me_favor, R.id.me_history, R.id.me_bargain, R.id.me_bask, R.id.me_message,
            R.id.me_member, R.id.me_address, R.id.me_referrer, R.id.me_feedback, R.id.me_setting};
    /**
     * Request code that ties the LoginActivity result back to onActivityResult.
     */
    private static final int LOGIN = 0x1101;

    private View view;
    /**
     * Id of the entry tapped before login, replayed after a successful login; 0 means the name
     * line was tapped and nothing is to open.
     */
    private int pendingId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.me_view, container, false);
        for (int id : ITEMS) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so a login or logout done on another screen shows on return.
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by show and hide get no onResume, so the name is also refreshed here
        // when the tab becomes visible.
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        // Guards calls made before onCreateView has inflated the layout.
        if (view == null) {
            return;
        }
        TextView nameTv = (TextView) view.findViewById(R.id.me_user_name);
        if (UserInfoCache.getInstance().isLogin(getActivity())) {
            UserInfoBean user = UserInfoCache.getInstance().getUserInfo(getActivity());
            // The nickname wins when set; an empty or null nickname falls back to the account
            // name, e.g. nickname "" and user name "abc" shows "abc".
            nameTv.setText(TextUtils.isEmpty(user.getNickName()) ? user.getUserName() : user.getNickName());
        } else {
            nameTv.setText("登录/注册");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        boolean login = UserInfoCache.getInstance().isLogin(getActivity());
        // The name line acts only when logged out; a tap while logged in does nothing.
        if (id == R.id.me_user_name) {
            if (!login) {
                startLogin(0);
            }
        } else if (id == R.id.me_feedback || id == R.id.me_setting || login) {
            open(id);
        } else {
            // Keeps the id so the entry opens once login succeeds.
            startLogin(id);
        }
    }

    private void startLogin(int id) {
        pendingId = id;
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login changes nothing, and the pending entry is not opened.
        if (requestCode == LOGIN && resultCode == Activity.RESULT_OK) {
            showUser();
            // Skips the replay after a name-line login, which stored 0.
            if (pendingId != 0) {
                open(pendingId);
            }
        }
    }

    private void open(int id) {
        Activity ac = getActivity();
        // Some entries start their screen through a helper and leave intent null; the rest build
        // an intent that is started once at the end. An id matching no branch opens nothing.
        Intent intent = null;
        if (id == R.id.me_order_all) {
            UIHelper.toOrderActivity(ac, OrderQueryType.ALL_ORDER, null);
        } else if (id == R.id.me_order_waitpay) {
            UIHelper.toOrderActivity(ac, OrderQueryType.WAITPAY, null);
        } else if (id == R.id.me_order_waitsend) {
            UIHelper.toOrderActivity(ac, OrderQueryType.WAITSEND, null);
        } else if (id == R.id.me_order_waitreceive) {
            UIHelper.toOrderActivity(ac, OrderQueryType.WAITRECEIVE, null);
        } else if (id == R.id.me_order_reject) {
            UIHelper.toOrderActivity(ac, OrderQueryType.REJECT, null);
        } else if (id == R.id.me_favor || id == R.id.me_history) {
            intent = new Intent(ac, FavorActivity.class);
            // One FavorActivity serves both entries; this extra picks favourites or browsing
            // history.
            intent.putExtra("favor_type", id == R.id.me_favor ? FavorViewModel.FavorTypeEnume.FAVOR_GOODS
                    : FavorViewModel.FavorTypeEnume.LOOK_HISTORY);
        } else if (id == R.id.me_bargain) {
            intent = new Intent(ac, MyBargainActivity.class);
        } else if (id == R.id.me_bask) {
            BaskSingleActivity.start(ac, BaskSingleTypeEnum.MY_BASK_SINGLE, "", 0, 0);
        } else if (id == R.id.me_message) {
            intent = new Intent(ac, MessageCenterActivity.class);
        } else if (id == R.id.me_member) {
            MemberCenterActivity.start(ac);
        } else if (id == R.id.me_address) {
            intent = new Intent(ac, UserAddrsActivity.class);
        } else if (id == R.id.me_referrer) {
            intent = new Intent(ac, ReferrerActivity.class);
        } else if (id == R.id.me_feedback) {
            intent = new Intent(ac, FeedbackActivity.class);
        } else if (id == R.id.me_setting) {
            intent = new Intent(ac, SettingActivity.class);
            intent.putExtra("startData", MainApp.getAppInstance().getStartData());
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public String getCurrentPageCode() {
        return "";
    }
}
