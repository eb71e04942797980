/*
 * Hosts the trade message tabs through TradeMessageViewModel, which starts on the tab passed in
 * the "trade_type" extra. The activity stays subscribed to EventBus from initView until onDestroy.
 * Each read event from a tab fragment lowers that tab's unread count through the view model.
 */
package com.app.shanjiang.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityTradeMessageBinding;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventBusUtils;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.user.viewmodel.TradeMessageViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Trade messages: logistics, returns and compensation tabs with unread badges. */
public class TradeMessageActivity extends BindingBaseActivity<ActivityTradeMessageBinding> {
    private TradeMessageViewModel viewModel;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setNestingFragment(true);
        // Registration here is paired with unregister in onDestroy; without it onReadMessage never
        // fires.
        EventBusUtils.register(this);
    }

    /** A message read in a tab (event 65539) takes one off that tab's badge. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReadMessage(Event event) {
        // Other event codes are ignored, as are events that arrive before getViewModel has built
        // the view model.
        if (event.getEventCode() != 65539 || viewModel == null) {
            return;
        }
        // Tabs are enum constants, so identity comparison works; data of any other kind matches no
        // branch.
        Object tab = event.getData();
        if (tab == TradeMessageViewModel.TradeTypeTab.LOGISTICS) {
            viewModel.updateOrderNumer(true);
        } else if (tab == TradeMessageViewModel.TradeTypeTab.RETURN) {
            viewModel.updateReturnNumer(true);
        } else if (tab == TradeMessageViewModel.TradeTypeTab.COMPENSATE) {
            viewModel.updateCompensateNumber(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    protected BaseViewModel getViewModel() {
        viewModel = new TradeMessageViewModel(getBinding(), getSupportFragmentManager(),
                (TradeMessageViewModel.TradeTypeTab) getIntent().getSerializableExtra("trade_type"));
        return viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_message;
    }

    @Override
    public String getTitleName() {
        return "交易物流";
    }
}
