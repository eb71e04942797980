/*
 * A category goods screen whose state and loading live in ClassifyGoodsViewModel, built in
 * getViewModel from the binding and the launching intent. Clicks on the sort dropdown, stock
 * toggle, filter dialog, mask and back-to-top button are forwarded to the view model or the list,
 * as are the BGARefreshLayout refresh and load-more callbacks. The activity's own logic is the
 * favorites button, which needs login first, and the search button.
 */
package com.app.shanjiang.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityClassifyGoodsBinding;
import com.app.shanjiang.goods.viewmodel.FavorViewModel;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.main.FavorActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.viewmodel.BaseViewModel;

/** Goods of one category: sort dropdown, stock toggle, filter dialog, 2-column paged grid. */
public class ClassifyGoodsItemsActivity extends BindingBaseActivity<ActivityClassifyGoodsBinding>
        implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Request code for the login screen started from the favorites button.
     */
    private static final int LIKE = 0x71;
    private ClassifyGoodsViewModel viewModel;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Makes this activity receive the layout's refresh and load-more callbacks.
        getBinding().goodslistRefreshLayout.setDelegate(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_type:
                viewModel.setDropDownVisibiliy();
                break;
            case R.id.stock_tv:
                viewModel.setShowStock();
                break;
            case R.id.filter_tv:
                viewModel.showDialog();
                break;
            case R.id.mask:
                viewModel.hide();
                break;
            case R.id.list_top_btn:
                getBinding().goodsRecycler.scrollToPosition(0);
                break;
            case R.id.like_btn:
                // A logged-in user goes straight to favorite goods.
                if (Util.getLoginStatus(this)) {
                    startFavor();
                } else {
                    // Otherwise login opens first, and onActivityResult opens favorites only if
                    // login returns RESULT_OK.
                    startActivityForResult(new Intent(this, LoginActivity.class).putExtra("type", 1), LIKE);
                }
                break;
            case R.id.btn_action:
                // The sex extra this screen was started with is passed on to the search.
                startActivity(new Intent(this, MallSearchActivity.class).putExtra("sex", getIntent().getStringExtra("sex")));
                break;
            default:
                super.onClick(v);
        }
    }

    private void startFavor() {
        startActivity(new Intent(this, FavorActivity.class).putExtra("favor_type", FavorViewModel.FavorTypeEnume.FAVOR_GOODS));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LIKE && resultCode == RESULT_OK) {
            startFavor();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        viewModel.refreshingGoodsData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // BGARefreshLayout shows its loading-more state only when this returns true, so the view
        // model decides whether another page exists.
        return viewModel.loadMoreData();
    }

    @Override
    protected BaseViewModel getViewModel() {
        // viewModel is assigned here, and the click and refresh handlers rely on it being set.
        viewModel = new ClassifyGoodsViewModel(getBinding(), getIntent());
        return viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_goods;
    }

    @Override
    public String getTitleName() {
        // Returns empty text while viewModel is still null.
        return viewModel == null ? "" : viewModel.getTitleName();
    }
}
