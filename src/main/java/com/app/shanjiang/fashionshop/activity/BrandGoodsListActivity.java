/*
 * Shows one brand's goods and routes every user action to a BrandGoodsListViewModel built from the
 * intent's brand id and style id. That view model is shared with a BrandSceneViewModel, so a scene
 * reload and a pull-to-refresh act on one list. The activity is the binding's click listener,
 * title bar listener and refresh delegate, so each tap and pull arrives here and is forwarded.
 */
package com.app.shanjiang.fashionshop.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityBrandGoodsBinding;
import com.app.shanjiang.fashionshop.viewmodel.BrandGoodsListViewModel;
import com.app.shanjiang.fashionshop.viewmodel.BrandSceneViewModel;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.SwipeBackBaseActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Goods of one trend brand: sort, filter, stock toggle, like the brand, history. */
public class BrandGoodsListActivity extends SwipeBackBaseActivity implements ViewOnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    private ActivityBrandGoodsBinding binding;
    private BrandGoodsListViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_brand_goods);
        // brand_style_id may be missing or empty; TextUtils.isEmpty covers both, and the view
        // model then gets "0".
        String styleId = getIntent().getStringExtra("brand_style_id");
        viewModel = new BrandGoodsListViewModel(binding, getIntent().getStringExtra("brand_id"), null,
                TextUtils.isEmpty(styleId) ? "0" : styleId);
        binding.setSceneViewModel(new BrandSceneViewModel(viewModel));
        binding.setViewModel(viewModel);
        binding.setListener(this);
        binding.setTitleBar(this);
        // Binds the variables at once instead of waiting for the next frame.
        binding.executePendingBindings();
        binding.swipeRefreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        viewModel.loadData(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The view model's boolean goes straight back to the refresh layout, which reads it as
        // whether a load-more has started.
        return viewModel.loadMoreData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_action) {
            viewModel.likeBrand();
        } else if (id == R.id.choose_type) {
            viewModel.showSortPop();
        } else if (id == R.id.stock_tv) {
            viewModel.showStock();
        } else if (id == R.id.filter_tv) {
            viewModel.showFilterDialog();
        } else if (v == binding.indexLayoutIc.gsFootprint) {
            viewModel.startHistoryActivity();
        } else if (v == binding.indexLayoutIc.gsGridviewIndexTop) {
            binding.specGoodsRv.scrollToPosition(0);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 288 with RESULT_OK reopens the history page; other results stop after
        // the base class.
        if (requestCode == 288 && resultCode == RESULT_OK) {
            viewModel.startHistoryActivity();
        }
    }

    @Override
    public String getTitleName() {
        // Null when the opener passed no title.
        return getIntent().getStringExtra("title");
    }
}
