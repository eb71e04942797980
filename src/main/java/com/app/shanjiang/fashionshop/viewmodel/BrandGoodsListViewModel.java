/*
 * Drives a brand's goods screen: a two-column grid filled from a paged list request, plus a filter
 * dialog, a sort popup, a stock toggle, a like button and floating index widgets at the bottom.
 * The constructor sets up the views and then requests the filter attributes. When that request
 * succeeds, either the first page is loaded here (style id "0") or the scene view model on the
 * binding is asked to load. The filter, sort and stock controls change the shared query fields and
 * then start a refresh on the refresh layout, so the next list request reads the new values. Each
 * list response updates mNextPage and the inherited items list, which the scroll listener also
 * reads to show the position readout.
 */
package com.app.shanjiang.fashionshop.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityBrandGoodsBinding;
import com.app.shanjiang.fashionshop.model.BrandFilterModel;
import com.app.shanjiang.fashionshop.model.GoodsSortModel;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.goods.viewmodel.FavorViewModel;
import com.app.shanjiang.main.FavorActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.mall.dialog.GoodsFilterDialog;
import com.app.shanjiang.mall.model.AttributeTypeBean;
import com.app.shanjiang.mall.model.GoodsSelectedAttributeBean;
import com.app.shanjiang.mall.model.MallGoodsInfoBean;
import com.app.shanjiang.mall.model.MallGoodsListBean;
import com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.model.CommonFilterModel;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.BGASDJJRefreshViewHolder;
import com.app.shanjiang.ui.ThreadUtil;
import com.app.shanjiang.view.CommonPopSortWindow;
import com.app.shanjiang.view.NoAlphaItemAnimator;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.LayoutManagers;

import org.apache.http.Header;

/**
 * Holds the query state for the list request; items and setLayoutManager come from the base
 * recycler view model, and each row uses the item_goods_info layout.
 */
public class BrandGoodsListViewModel extends BaseRecyclerViewModel<MallGoodsInfoBean, ActivityBrandGoodsBinding> {
    private ActivityBrandGoodsBinding mBinding;
    private Context mContext;

    private GoodsFilterDialog mFilterDialog;
    private CommonPopSortWindow mSortPop;
    private String mBrandId;
    private String mBrandPic;
    private String mBrandStyleId;
    /**
     * True while the floating widgets are in their shown position, so the slide animations run
     * once each time position 15 is crossed and not on every scroll event.
     */
    private boolean mItemLoad = false;

    /**
     * Sent as scene_id on every request, even while empty; only setSceneId changes it.
     */
    private String mSceneId = "";

    /**
     * Both attribute fields are always sent, as empty strings when no filter is chosen; resetting
     * the filter puts them back to "".
     */
    private String mAttrType = "";
    private String mAttrTypeId = "";
    /**
     * Price bounds stay null until the filter sets them, and they are appended to the URL only
     * when non-empty.
     */
    private String mMinimumPrice;
    private String mHighestPrice;

    /**
     * Page number for the next request: reset to 1 on refresh and replaced by the server's next
     * page after a successful response; loadMoreData stops once it is 0 or less.
     */
    private int mNextPage = 1;
    private List<AttributeTypeBean> attributeDatas;
    private boolean isLike;
    private ClassifyGoodsViewModel.ChooseBarBean chooseBarBean;
    /**
     * Index of the chosen entry in the sort popup, sent as sort_type; 0 is the first entry, which
     * is also the default.
     */
    private int mSortType = 0;
    /**
     * Header image URL for data binding, replaced on every successful list response.
     */
    private ObservableField<String> mheardImageUrl = new ObservableField<>();

    /**
     * Binding and context are stored first because initViews and loadAttrTypeData use them;
     * chooseBarBean is bound before any request reads its stock flag.
     */
    public BrandGoodsListViewModel(ActivityBrandGoodsBinding binding, String brandId, String brandPic, String btyleId) {
        super(R.layout.item_goods_info);
        this.mBinding = binding;
        this.mContext = mBinding.getRoot().getContext();
        this.mBrandId = brandId;
        this.mBrandPic = brandPic;
        this.mBrandStyleId = btyleId;

        chooseBarBean = new ClassifyGoodsViewModel.ChooseBarBean();
        mBinding.setBean(chooseBarBean);

        initViews();
        loadAttrTypeData();
    }

    private void initViews() {
        // The 200 ms delay lets layout run first, because startFobAction reads getTop and
        // getHeight, which give 0 before views are measured.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startFobAction();
            }
        }, 200);

        setRefreshLayout();

        //底部悬浮效果显示
        mBinding.indexLayoutIc.gsFootprint.setVisibility(View.VISIBLE);
        mBinding.indexLayoutIc.gsGridviewIndexRelay.setVisibility(View.VISIBLE);

        // Two columns, vertical, not reversed.
        setLayoutManager(LayoutManagers.grid(2, GridLayoutManager.VERTICAL, false));
        mBinding.specGoodsRv.setHasFixedSize(true);

        mBinding.specGoodsRv.setItemAnimator(new NoAlphaItemAnimator());
        mBinding.specGoodsRv.addOnScrollListener(new RecyclerViewOnScrollListener());

        mBinding.brandGoodsFilterInclude.chooseType.setChecked(true, true);
        mBinding.brandGoodsFilterInclude.chooseType.setText(mContext.getResources().getString(R.string.default_sort));
    }

    public void setRefreshLayout() {
        // 设置下拉刷新和加载更多的风格
        BGASDJJRefreshViewHolder refreshViewHolder = new BGASDJJRefreshViewHolder(mContext, true);
        mBinding.swipeRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mBinding.swipeRefreshLayout.setEnabled(true);
    }

    /**
     * Builds the list URL from every current query field; with refresh the page goes back to 1,
     * e.g. brand_id=5 with default state gives "...&sort_type=0&nowpage=1".
     */
    public void loadData(final boolean refresh) {
        if (refresh) {
            mNextPage = 1;
        }

        StringBuffer sb = new StringBuffer();
        sb.append(JsonRequest.HOST);
        sb.append("m=Trend&a=TrendGoodsList");
        sb.append("&brand_id=" + mBrandId);
        sb.append("&scene_id=" + mSceneId);
        sb.append("&attr_type=" + mAttrType);
        sb.append("&attr_type_id=" + mAttrTypeId);
        // The stock toggle is sent as 1 or 0 from the bound chooseBarBean.
        sb.append("&show_stock=" + (chooseBarBean.isShowStock() ? "1" : "0"));
        sb.append("&sort_type=" + mSortType);
        sb.append("&nowpage=" + mNextPage);

        if (!TextUtils.isEmpty(mMinimumPrice)) {
            sb.append("&minimum_price=");
            sb.append(mMinimumPrice);
        }
        if (!TextUtils.isEmpty(mHighestPrice)) {
            sb.append("&highest_price=");
            sb.append(mHighestPrice);
        }

        // The style id is added only when non-empty; a null id is left out.
        if (!TextUtils.isEmpty(mBrandStyleId)) {
            sb.append("&brand_style_id=" + mBrandStyleId);
        }

        JsonRequest.get(mContext, sb.toString(), new FastJsonHttpResponseHandler(mContext, MallGoodsListBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object baseBean) {
                handleGoodsListResponse(statusCode, headers, (MallGoodsListBean) baseBean);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
                // A failed refresh empties the list and stops the pull indicator; a failed
                // load-more only stops the footer indicator and keeps the rows already shown.
                if (refresh) {
                    items.clear();
                    mBinding.swipeRefreshLayout.endRefreshing();
                } else {
                    mBinding.swipeRefreshLayout.endLoadingMore();
                }
            }

            // Updates the like icon and header image straight away, then does the list changes
            // inside a runnable posted to the UI thread.
            public void handleGoodsListResponse(int statusCode, Header[] headers, final MallGoodsListBean bean) {
                mBinding.titleBarInclude.btnAction.setVisibility(View.VISIBLE);
                isLike = bean.isFollow();
                mheardImageUrl.set(bean.getHeardImageUrl());
                updataLikeStatus();
                ThreadUtil.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // On refresh the old rows are cleared before the new page is added, and
                        // the empty view is shown when this response carries no goods.
                        if (refresh) {
                            mBinding.swipeRefreshLayout.endRefreshing();
                            items.clear();

                            mBinding.titleBarInclude.titleTv.setText(bean.getTitle());
                            if (bean.getGoodsList() == null || bean.getGoodsList().isEmpty()) {
                                mBinding.emptyBrandGoodsLayout.emptyView.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.emptyBrandGoodsLayout.emptyView.setVisibility(View.GONE);
                            }
                        } else {
                            mBinding.swipeRefreshLayout.endLoadingMore();
                        }
                        // The page and rows change only on a successful response; e.g. page 1
                        // returning next page 2 sets mNextPage to 2, and a next page of 0 stops
                        // further loading.
                        if (bean != null && bean.success()) {
                            mNextPage = bean.getNextPage();
                            if (bean.getGoodsList() != null) {
                                items.addAll(bean.getGoodsList());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true when a next-page request was sent, and false once the server has reported no
     * further page (mNextPage of 0 or less).
     */
    public boolean loadMoreData() {
        if (mNextPage > 0) {
           loadData(false);
            return true;
        }
        return false;
    }

    /**
     * Acts as a toggle: a showing popup is dismissed, otherwise the popup is built on first use
     * and shown below the sort button.
     */
    public void showSortPop() {
        if (mSortPop != null && mSortPop.isShowing()) {
            mSortPop.dismiss();
            mBinding.brandGoodsFilterInclude.chooseType.setChecked(true, true);
        } else {
            if (mSortPop == null) {
                // The two arrays are read by the same index, so sort_titles must have at least as
                // many entries as sort_items.
                String[] sortItems = mContext.getResources().getStringArray(R.array.sort_items);
                String[] sortTitles = mContext.getResources().getStringArray(R.array.sort_titles);
                List<CommonFilterModel<GoodsSortModel>> models = new ArrayList<>();
                for (int i = 0; i < sortItems.length; i ++) {
                    CommonFilterModel<GoodsSortModel> model = new CommonFilterModel<>();
                    GoodsSortModel data = new GoodsSortModel(sortTitles[i], sortItems[i]);
                    model.setData(data);
                    // The first entry starts as chosen, to match the default mSortType of 0.
                    if (i == 0) {
                        model.setChoose(true);
                    }
                    models.add(model);
                }

                mSortPop = new CommonPopSortWindow(mContext, models, new CommonPopSortWindow.OnShowDataListener<CommonFilterModel<GoodsSortModel>>() {
                    @Override
                    public String getShowData(CommonFilterModel<GoodsSortModel> model) {
                        return model.getData().getSortDesc();
                    }
                }, CommonPopSortWindow.ShowTemplet.GOODS_LIST);

                mSortPop.setOnPopItemListener(new CommonPopSortWindow.OnPopItemListener<CommonFilterModel<GoodsSortModel>>() {
                    @Override
                    public void onItemClick(int pos, CommonFilterModel<GoodsSortModel> model) {
                        // Picking the sort already in use returns early, so no reload starts.
                        if (mSortType == pos) {
                            return;
                        }
                        mSortType = pos;
                        mBinding.brandGoodsFilterInclude.chooseType.setChecked(true, true);
                        mBinding.brandGoodsFilterInclude.chooseType.setText(model.getData().getSortName());
                        // The new mSortType is set before the refresh starts, so the refreshed
                        // request sends the new sort.
                        mBinding.swipeRefreshLayout.beginRefreshing();
                    }
                });

                mSortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mBinding.brandGoodsFilterInclude.chooseType.setChecked(true, true);
                    }
                });
            }
            mSortPop.showAsDropDown(mBinding.brandGoodsFilterInclude.chooseType, 0, 1);
            mBinding.brandGoodsFilterInclude.chooseType.setChecked(true, false);
        }
    }


    /**
     * Opens the detail screen for the tapped goods id; SINGLE_TOP reuses a detail activity already
     * at the top of the task instead of stacking another.
     */
    @Override
    public void onItemClick(View view, int index, View convertView, MallGoodsInfoBean goods) {
        if (goods != null) {
            Intent i = new Intent(mContext, GoodsDetailActivity.class);
            i.putExtra("GoodsDetailActivity_gsId", goods.getGoodsId());
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mContext.startActivity(i);
        }
    }


    /**
     * Fetches the filter attributes for this brand; the handler is given the loading view, and
     * onFailureClick retries by calling this method again.
     */
    public void loadAttrTypeData() {
        StringBuilder sb = new StringBuilder(JsonRequest.HOST).append("m=Trend&a=TrendTypeSelection").append("&brand_id=").append(mBrandId);
        JsonRequest.get(mContext, sb.toString(), new FastJsonHttpResponseHandler(mContext, BrandFilterModel.class, mBinding.loading) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object baseBean) {
                handleBrandFilterResponse(statusCode,headers,(BrandFilterModel)baseBean);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
            }

            public void handleBrandFilterResponse(int statusCode, Header[] headers, BrandFilterModel baseBean) {
                if (baseBean != null && baseBean.success()) {
                    attributeDatas = baseBean.getAttributes();
                    // Only a style id of exactly "0" loads the list here; any other value, null
                    // included, hands loading to the scene view model.
                    if ("0".equals(mBrandStyleId)) {
                        loadData(true);
                    } else {
                        mBinding.getSceneViewModel().loadData();
                    }
                }
            }
            @Override
            public void onFailureClick() {
                loadAttrTypeData();
            }
        });
    }

    /**
     * Does nothing until attributes have loaded and are non-empty; the dialog is built once, with
     * the attribute list present at that first call.
     */
    public void showFilterDialog(){
        if(attributeDatas==null || attributeDatas.isEmpty()){
            return;
        }
        if(mFilterDialog == null){
            mFilterDialog = new GoodsFilterDialog(mContext,R.style.Dialog_Fliter,attributeDatas);
            mFilterDialog.setOnFinishClickListener(new GoodsFilterDialog.OnFinishClickListener() {
                @Override
                public void onFinishClick(GoodsSelectedAttributeBean attributeBean) {
                    // A non-null selection copies its type, value and price bounds into the query
                    // fields; null clears them all back to their defaults.
                    if (attributeBean != null) {
                        mAttrType = attributeBean.getAttributeType();
                        mAttrTypeId = attributeBean.getAttributeNameValue();
                        mMinimumPrice = attributeBean.getMinimumPrice();
                        mHighestPrice = attributeBean.getHighestPrice();
                        chooseBarBean.setAttributeSelected(true);

                    } else {
                        chooseBarBean.setAttributeSelected(false);

                        mMinimumPrice = null;
                        mHighestPrice = null;
                        mAttrType = "";
                        mAttrTypeId = "";
                    }
                    beginRefreshing();
                }
            });
        }
        mFilterDialog.show();
    }

    /**
     * Flips the stock flag, so the refreshed request sends the opposite show_stock value.
     */
    public void showStock() {
        chooseBarBean.setShowStock(!chooseBarBean.isShowStock());
        beginRefreshing();
    }

    public void beginRefreshing(){
        mBinding.swipeRefreshLayout.beginRefreshing();
    }

    /**
     * Also marks the loading view as completed, besides stopping the pull indicator.
     */
    public void endRefreshing() {
        mBinding.swipeRefreshLayout.endRefreshing();
        mBinding.loading.loadingCompleted();
    }


    public String getBrandPic() {
        return mBrandPic;
    }

    /**
     * Keeps a 375:189 aspect ratio on the screen width using integer division, e.g. 1080 gives
     * 1080 * 189 / 375 = 544.
     */
    public int getBrandPicHeight() {
        return getBrandPicWidth() * 189 / 375;
    }

    public int getBrandPicWidth() {
        return MainApp.getAppInstance().getScreenWidth();
    }

    /**
     * Switches the bottom widgets between the position readout and the scroll-to-top button based
     * on how far the grid has scrolled.
     */
    public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // State 0 is RecyclerView.SCROLL_STATE_IDLE; once scrolling stops, the readout is
            // hidden and the top button shown.
            if (newState == 0) {
                mBinding.indexLayoutIc.gsGridviewIndexRelay.setVisibility(View.GONE);
                mBinding.indexLayoutIc.gsGridviewIndexTop.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The cast relies on the grid layout manager set in initViews.
            int position = ((GridLayoutManager) mBinding.specGoodsRv.getLayoutManager()).findLastVisibleItemPosition();
            // Past position 15 (the 17th item onward) the widgets slide in once, and the readout
            // is updated on every scroll event; scrolling back slides them out once.
            if (position > 15) {
                if (!mItemLoad) {
                    mItemLoad = true;
                    myLike(true, mBinding.indexLayoutIc.gsFootprint, mBinding.indexLayoutIc.gsGridviewIndexTop);
                    listNumber(true, mBinding.indexLayoutIc.gsGridviewIndexTop);
                    listNumber(true, mBinding.indexLayoutIc.gsGridviewIndexRelay, mBinding.indexLayoutIc.gsGridviewIndexTop);

                }
                updateGoodsPostionValue(position);

            } else {
                if (mItemLoad) {
                    mItemLoad = false;
                    myLike(false, mBinding.indexLayoutIc.gsFootprint, mBinding.indexLayoutIc.gsGridviewIndexTop);
                    listNumber(false, mBinding.indexLayoutIc.gsGridviewIndexTop);
                    listNumber(false, mBinding.indexLayoutIc.gsGridviewIndexRelay, mBinding.indexLayoutIc.gsGridviewIndexTop);
                }
            }
        }
    }

    /**
     * Moves the widgets off the bottom edge: the footprint goes down by allTop, and the other two
     * go further by twice the top button's height plus margin; e.g. allTop 100, height 40, margin
     * 10 gives 200.
     */
    private void startFobAction() {
        int allTop = mBinding.indexLayoutIc.gsGridviewIndexAll.getTop();
        int topHeight = mBinding.indexLayoutIc.gsGridviewIndexTop.getHeight();
        int marginBottom = getMarginBottom(mBinding.indexLayoutIc.gsGridviewIndexTop);
        ViewHelper.setTranslationY(mBinding.indexLayoutIc.gsFootprint, allTop);
        ViewHelper.setTranslationY(mBinding.indexLayoutIc.gsGridviewIndexTop, allTop + (topHeight + marginBottom) * 2);
        ViewHelper.setTranslationY(mBinding.indexLayoutIc.gsGridviewIndexRelay, allTop + (topHeight + marginBottom) * 2);

    }

    //获取底部距离
    private int getMarginBottom(View v) {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }

    /**
     * Shown returns the view to its laid-out place; hidden moves it down by its own height plus
     * bottom margin, over 200 ms.
     */
    private void listNumber(boolean shown, View view) {
        int translationY = shown ? 0 : view.getHeight() + getMarginBottom(view);
        ViewPropertyAnimator.animate(view).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200).translationY(translationY);
    }

    /**
     * The offset comes from otherView, so the readout moves the same distance as the top button it
     * shares a slot with.
     */
    private void listNumber(boolean shown, View view, View otherView) {
        int translationY = shown ? 0 : otherView.getHeight() + getMarginBottom(otherView);
        ViewPropertyAnimator.animate(view).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200).translationY(translationY);
    }


    /**
     * Same motion as the three-argument listNumber, used here for the footprint button.
     */
    private void myLike(boolean shown, View view, View otherView) {
        int translationY = shown ? 0 : otherView.getHeight() + getMarginBottom(otherView);
        ViewPropertyAnimator.animate(view).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200).translationY(translationY);
    }

    /**
     * Position is zero-based, so one is added; the total is the number of loaded rows, not a
     * server count.
     */
    private void updateGoodsPostionValue(int position) {
        mBinding.indexLayoutIc.gsGridviewIndexText.setText(String.valueOf(position + 1));
        mBinding.indexLayoutIc.gsGridviewTotalText.setText(String.valueOf(items.size()));
        mBinding.indexLayoutIc.gsGridviewIndexRelay.setVisibility(View.VISIBLE);
        mBinding.indexLayoutIc.gsGridviewIndexTop.setVisibility(View.INVISIBLE);
    }

    public void scrollToTop() {
        mBinding.specGoodsRv.smoothScrollToPosition(0);
    }

    /**
     * Sends cancel or add based on the current isLike; the flag and icon change only after the
     * server reports success.
     */
    public void likeBrand() {
        StringBuilder sb = new StringBuilder(JsonRequest.HOST);

        if (isLike) {
            sb.append("m=Trend&a=brandCancel");
        } else {
            sb.append("m=Trend&a=brandAdd");
        }

        sb.append("&brand_id=").append(mBrandId);

        JsonRequest.get(mContext, sb.toString(), new FastJsonHttpResponseHandler(mContext, BaseBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object baseBean) {
                handleLikeResponse(statusCode, headers, (BaseBean) baseBean);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                super.onFailure(statusCode, headers, content, error);
            }

            public void handleLikeResponse(int statusCode, Header[] headers, BaseBean baseBean) {
                if (baseBean != null && baseBean.success()) {
                    isLike = !isLike;
                    updataLikeStatus();
                }
            }
        });
    }

    private void updataLikeStatus() {
        if (isLike) {
            mBinding.titleBarInclude.btnAction.setImageResource(R.drawable.item_like_press);
        } else {
            mBinding.titleBarInclude.btnAction.setImageResource(R.drawable.item_like);
        }
    }

    public void startHistoryActivity() {
        // Without login, the login screen opens with request code 288; the cast requires the
        // binding's context to be an Activity.
        if (!Util.getLoginStatus(mContext)) {
            Intent i = new Intent(mContext, LoginActivity.class);
            i.putExtra("type", 1);
            ((Activity) mContext).startActivityForResult(i, 288);
        } else {
            Intent i = new Intent(mContext, FavorActivity.class);
            i.putExtra("title", "浏览记录");
            i.putExtra("favor_type", FavorViewModel.FavorTypeEnume.LOOK_HISTORY);
            mContext.startActivity(i);
        }
    }

    public ObservableField<String> getHeardImageUrl() {
        return mheardImageUrl;
    }

    public void setSceneId(String sceneId) {
        mSceneId = sceneId;
    }
}
