/*
 * Runs a pull-to-refresh list backed by CompeProductsAdapter and registers itself as the adapter's
 * template and goods click listener. A pull-down reloads through the view model, and load-more is
 * declined. Banner autoplay follows the fragment's start and stop. The like button asks for login
 * first, using LIKE as the request code, and opens the goods favourites once login returns
 * RESULT_OK. getCurrentPageCode serializes the view model's analytics params and then empties
 * them.
 */
package com.app.shanjiang.fashionshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.galnovel.statistics.activity.AnalysisActivity;
import com.app.shanjiang.R;
import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.databinding.FragmentCompeProductsBinding;
import com.app.shanjiang.fashionshop.adapter.CompeProductsAdapter;
import com.app.shanjiang.fashionshop.viewmodel.CompeProductsViewModel;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.goods.viewmodel.FavorViewModel;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.main.BindingBaseFragment;
import com.app.shanjiang.main.FavorActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.mall.adapter.MallRecycleAdapter;
import com.app.shanjiang.mall.fragment.MallTemplateFragment;
import com.app.shanjiang.mall.model.MallTemplateBean;
import com.app.shanjiang.mall.model.MallTemplateItemBean;
import com.app.shanjiang.tool.CommJumpPage;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.viewmodel.BaseViewModel;

public class CompeProductsFragment extends BindingBaseFragment<FragmentCompeProductsBinding> implements BGARefreshLayout.BGARefreshLayoutDelegate, OnViewItemClickListener<MallTemplateBean.MallGoodsItemBean.MallGoodsBean>, MallRecycleAdapter.OnTemplateViewItemClickListener {

    /**
     * Request code for the login round trip started by the like button; onActivityResult matches
     * on it.
     */
    public static final int LIKE = 105;

    @Override
    public BaseViewModel getViewModel() {
        // The host activity must be an AnalysisActivity, or this cast throws ClassCastException.
        return new CompeProductsViewModel((AnalysisActivity) getActivity(), getBinding());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs first; the casts below assume the RecyclerView's adapter is already a
        // CompeProductsAdapter when it returns.
        super.initView(savedInstanceState);
        getBinding().swipeRefreshLayout.setDelegate(this);
        // INVISIBLE rather than GONE, so the button keeps its space in the floating layout.
        getBinding().floatingActionIc.likeBtn.setVisibility(View.INVISIBLE);
        ((CompeProductsAdapter)getBinding().compeProductsRv.getAdapter()).setOnTemplateItemClickListener(this);
        ((CompeProductsAdapter)getBinding().compeProductsRv.getAdapter()).setOnGoodsItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.list_top_btn:
                // Jumps straight to the first row without animating.
                getBinding().compeProductsRv.scrollToPosition(0);
                break;
            case R.id.like_btn:
                // A logged-out user goes to login first, and onActivityResult opens favourites
                // after it succeeds.
                if (!Util.getLoginStatus(getContext())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type",1);
                    startActivityForResult(intent, LIKE);
                } else {
                    startFavActivity();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        // Autoplay starts here and stops in onStop, so the banner only cycles while the fragment
        // is started.
        super.onStart();
        ((CompeProductsAdapter) getBinding().compeProductsRv.getAdapter()).bannerStartAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((CompeProductsAdapter) getBinding().compeProductsRv.getAdapter()).bannerStopAutoPlay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_compe_products;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getBinding().getViewModel().loadData(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load, so no load-more is
        // shown.
        return false;
    }

    @Override
    public void onTemplateItemClick(View view, MallTemplateItemBean templateItemBean) {
        // A null template item is ignored.
        if (templateItemBean != null) {
            // Navigation is tagged with FromType.TREND and passes no extra data.
            CommJumpPage.JumpTo(getContext(),MallTemplateFragment.pageData(templateItemBean, JumpPageData.FromType.TREND,null),null);
        }
    }

    @Override
    public void onItemViewClick(View view, MallTemplateBean.MallGoodsItemBean.MallGoodsBean model) {
        // A null goods item is ignored.
        if (model != null) {
            Intent it = new Intent(getContext(), GoodsDetailActivity.class);
            it.putExtra("fromPage", "潮堂");
            // The goods id is sent as a String extra.
            it.putExtra("GoodsDetailActivity_gsId", String.valueOf(model.getGoodsId()));
            // SINGLE_TOP reuses a detail activity that is already on top instead of stacking a new
            // one.
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(it);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK login leads anywhere; a cancelled login does nothing.
        if (FragmentActivity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case LIKE:
                    startFavActivity();
                    break;
            }
        }
        // Called after the local handling so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startFavActivity() {
        Intent intent = new Intent(getActivity(), FavorActivity.class);
        // The enum constant travels as a Serializable extra.
        intent.putExtra("favor_type", FavorViewModel.FavorTypeEnume.FAVOR_GOODS);
        getActivity().startActivity(intent);
    }

    @Override
    public boolean isPageAspect() {
        return false;
    }

    @Override
    public String getCurrentPageCode() {
        // A fixed default page code is used only when nothing else has been put into the params.
        if(getBinding().getViewModel().getAnalysisParams().empty()) {
            getBinding().getViewModel().getAnalysisParams().put("page", "06400000000");
        }
        // For example, with empty params a call puts the default, serializes it and clears the
        // params, so the next call again starts empty and gets the default.
        String page = getBinding().getViewModel().getAnalysisParams().formJsonString();
        // Clearing means each call consumes the params; values put between calls appear in one
        // page string only.
        getBinding().getViewModel().getAnalysisParams().clear();
        return page;
    }

}
