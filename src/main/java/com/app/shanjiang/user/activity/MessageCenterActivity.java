/*
 * Message-center screen whose list and state live in MessageCenterViewModel. All messages can be
 * marked read from the title bar's action text or from an EventBus event, and both paths end in
 * the same view-model call. The activity stays registered on the bus from onCreate until onDestroy
 * and refreshes its data on each resume. On destroy it detaches a session listener held by the
 * view model's fragment, if that fragment exists.
 */
package com.app.shanjiang.user.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityMessageCenterBinding;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventBusUtils;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.user.viewmodel.MessageCenterViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCenterActivity extends SwipeBackBaseActivity {
    private ActivityMessageCenterBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_message_center);
        bindView();
    }

    private void bindView(){
        // The view model gets the activity and the binding but no intent, so no launch extras
        // reach it.
        MessageCenterViewModel viewModel = new MessageCenterViewModel(this, binding);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        setTitleBarLayout(binding.titleBarLayoutIc.titleBarLayout);
        // The second string is the one-key-read label; taps on R.id.text_action run that action in
        // onClick.
        setHeadTitle(getString(R.string.message_centre), getString(R.string.one_key_read));
        // Registered once per creation and matched by the unregister in onDestroy; the subscriber
        // method below receives events on the main thread.
        EventBusUtils.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, not only on first display.
        binding.getViewModel().refreshData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.text_action:
                binding.getViewModel().oneKeyReadMsg();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneKeyReadMsgEventBus(Event msgEvent) {
        // 65537: event asking to mark all messages as read
        switch (msgEvent.getEventCode()) {
            case 65537:
                binding.getViewModel().oneKeyReadMsg();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        // The fragment may not exist, so it is checked before reaching through its binding to its
        // own view model.
        if(null!=binding.getViewModel().getFragment()){
            binding.getViewModel().getFragment().getBinding().getViewModel().unRemoveSesstionListener();
        }
    }

    @Override
    public String getCurrentPageCode() {
        // Builds the one-key "page" JSON and clears the params before returning the string.
        RequestParams params=new RequestParams();
        params.put("page","03900000000");
        String pageCode = params.formJsonString();
        params.clear();
        return pageCode;
    }
}
