/*
 * System-message list with pull-down refresh. onCreate binds a SystemMessageViewModel and makes
 * this activity the BGARefreshLayout delegate. A pull therefore calls loadData(true) on the view
 * model, while load-more is declined by returning false. The back button finishes the screen.
 */
package com.app.shanjiang.user.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivitySystemMessageBinding;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.ui.BGASDJJRefreshViewHolder;
import com.app.shanjiang.user.viewmodel.SystemMessageViewModel;

public class SystemMessageActivity extends SwipeBackBaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private ActivitySystemMessageBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_system_message);
        binding.setTitleBar(this);
        // The view model receives only the binding, with no access to the activity or the intent.
        binding.setViewModel(new SystemMessageViewModel(binding));
        binding.executePendingBindings();
        BGASDJJRefreshViewHolder bgaRefreshViewHolder = new BGASDJJRefreshViewHolder(this, true);
        binding.refreshLayout.setRefreshViewHolder(bgaRefreshViewHolder);
        // Without this delegate, pulls would never reach onBGARefreshLayoutBeginRefreshing.
        binding.refreshLayout.setDelegate(this);
        binding.refreshLayout.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public String getTitleName() {
        // A literal title rather than a string resource, so it is not localized like the other
        // screens' titles.
        return "系统消息";
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Every pull passes true; no other method in this class calls loadData.
        binding.getViewModel().loadData(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout no load-more has started, so the list grows only
        // through refresh.
        return false;
    }

    @Override
    public String getCurrentPageCode() {
        // Same one-key JSON page code pattern, with this screen's fixed value.
        RequestParams params = new RequestParams();
        params.put("page", "03200000000");
        String pageCode = params.formJsonString();
        params.clear();
        return pageCode;
    }
}
