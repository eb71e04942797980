/*
 * Backs a two-column goods listing screen: it reads filter context from the launching Intent,
 * loads the available filter attributes first, and only after that succeeds requests the first
 * page of goods. The sort dropdown, the stock and recommend toggles and the attribute filter
 * dialog each update shared query state (sortType, chooseBarBean, attrType, attrTypeId, prices)
 * and call beginRefreshing, which resets nextPage to 1. Each goods response goes through
 * GoodsListResponseHandler, which either appends a page or replaces the list and records nextPage
 * and totals. A scroll listener slides floating buttons in and out and shows the current position
 * out of totals once the list is scrolled past item 12.
 */
package com.app.shanjiang.mall.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.databinding.ActivityClassifyGoodsBinding;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.mall.adapter.MenuListAdapter;
import com.app.shanjiang.mall.dialog.GoodsFilterDialog;
import com.app.shanjiang.mall.model.AttributeTypeBean;
import com.app.shanjiang.mall.model.DropdownItemBean;
import com.app.shanjiang.mall.model.GoodsFilterBean;
import com.app.shanjiang.mall.model.GoodsSelectedAttributeBean;
import com.app.shanjiang.mall.model.MallGoodsInfoBean;
import com.app.shanjiang.mall.model.MallGoodsListBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.ui.BGASDJJRefreshViewHolder;
import com.app.shanjiang.ui.ThreadUtil;
import com.app.shanjiang.view.NoAlphaItemAnimator;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.LayoutManagers;

import org.apache.http.Header;

public class ClassifyGoodsViewModel extends BaseRecyclerViewModel<MallGoodsInfoBean, ActivityClassifyGoodsBinding> {

    private ActivityClassifyGoodsBinding binding;

    private Context mContext;
    private JumpPageData.FromType fromType;

    private String sex;
    private String catId;
    private String specialId;
    private String templateId;
    private boolean fromMallHome;

    private Animation dropdownIn;
    private Animation dropdownOut;
    private Animation dropdownMaskOut;

    private ChooseBarBean chooseBarBean;
    /**
     * Index of the chosen sort entry, sent as sort_type; it is the array position from
     * R.array.sort_items, so 0 is the first entry.
     */
    private int sortType = 0;
    private String[] shortSortTypes;
    private String titleName;

    /**
     * Filter attributes from the type-selection request; showDialog does nothing until this list
     * is non-null and non-empty.
     */
    private List<AttributeTypeBean> attributeDatas;
    private GoodsFilterDialog filterDialog;
    /**
     * Filter choices from the dialog; all four are null when no filter is set, and then only
     * attr_type and attr_type_id are still sent, with empty values.
     */
    private String attrType;
    private String attrTypeId;
    private String minimumPrice;
    private String highestPrice;

    /**
     * Page to request next, taken from each successful response; loadMoreData treats zero or below
     * as no more pages.
     */
    private int nextPage = 1;

    private View likeBtn, listTopBtn, indexRelayBtn;
    private TextView gsIndexTextTv, gsTotalTextTv;
    /**
     * Total goods count from the last full refresh, shown as the denominator of the position
     * indicator.
     */
    private int totals;

    public ClassifyGoodsViewModel(ActivityClassifyGoodsBinding binding, Intent intent) {
        super(R.layout.item_goods_info);

        this.binding = binding;
        mContext = binding.getRoot().getContext();

        sex = intent.getStringExtra("sex");
        catId = intent.getStringExtra("cat_id");
        specialId = intent.getStringExtra("special_id");
        templateId = intent.getStringExtra("template_id");
        fromType = (JumpPageData.FromType) intent.getSerializableExtra("from_type");
        fromMallHome = intent.getBooleanExtra("from_mall_home", false);
        titleName = intent.getStringExtra("title");
        chooseBarBean = new ChooseBarBean();
        binding.setBean(chooseBarBean);

        // The order matters: the float buttons are only looked up in initFloatActionView, and the
        // scroll listener added here uses them, so this must all finish before any scroll event
        // arrives.
        initViewPage(binding);
        setRefreshLayout();
        initDropdownTab();
        initFloatActionView();

        setEmptyTextHint();
        // Starts the load chain; the goods list is requested from AttrTypeResponseHandler once
        // attributes arrive, not from here.
        loadAttrTypeData();
    }

    /**
     * Routes a goods-list response either to appending a page (loadMore true) or to replacing the
     * whole list.
     */
    private class GoodsListResponseHandler extends FastJsonHttpResponseHandler {

        private boolean loadMore;

        public GoodsListResponseHandler(Context context, Class<MallGoodsListBean> clz, boolean loadMore) {
            super(context, clz);
            this.loadMore = loadMore;
        }

        @Override
        public void onSuccess(int i, Header[] headers, Object o) {
            handleResponse(i, headers, (MallGoodsListBean) o);
        }

        public void handleResponse(int i, Header[] headers, final MallGoodsListBean response) {
            // On a load-more, a failed or unsuccessful response leaves items and nextPage
            // unchanged, so the same page is asked for again on the next load-more.
            if (loadMore) {
                endLoadingMore();
                if (response != null && response.success()) {
                    nextPage = response.getNextPage();
                    if (response.getGoodsList() != null) {
                        items.addAll(response.getGoodsList());
                    }
                }
            } else {
                // A refresh into an empty list runs at once; otherwise the replacement is posted
                // to the UI thread through ThreadUtil.
                if (items.isEmpty()) {
                    refreshGoods(response);
                } else {
                    ThreadUtil.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshGoods(response);
                        }
                    });
                }
            }
        }

        /**
         * Always clears items. If the response is missing or unsuccessful, the list stays empty
         * and the empty layout keeps whatever visibility it had before.
         */
        private void refreshGoods(MallGoodsListBean response) {
            endRefreshing();
            items.clear();
            if (response != null && response.success()) {
                List<MallGoodsInfoBean> goodsList = response.getGoodsList();
                if (goodsList != null && !goodsList.isEmpty()) {
                    setEmptyLayout(false);

                    nextPage = response.getNextPage();
                    totals = response.getTotals();
                    items.addAll(goodsList);
                    // The button offsets are computed on a short delayed post, after the list has
                    // been filled, so startFobAction reads view sizes from a later pass.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startFobAction();
                        }
                    }, 2);
                } else {
                    setEmptyLayout(true);
                }
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            // Both load-more and refresh indicators are stopped so the refresh layout never stays
            // in a loading state after an error.
            if (loadMore) {
                endLoadingMore();
            }
            endRefreshing();
        }

        @Override
        public void onFailureClick() {
            beginRefreshing();
        }
    }

    private class AttrTypeResponseHandler extends FastJsonHttpResponseHandler {

        public AttrTypeResponseHandler(Context context, Class<GoodsFilterBean> clz) {
            super(context, clz);
        }

        @Override
        public void onSuccess(int i, Header[] headers, Object o) {
            handleResponse(i, headers, (GoodsFilterBean) o);
        }

        /**
         * On success the goods request follows straight away. If the response is unsuccessful,
         * only the indicators are stopped and no goods are requested, and a null response does
         * nothing at all.
         */
        public void handleResponse(int i, Header[] headers, GoodsFilterBean goodsFilterBean) {
            if (goodsFilterBean != null) {
                if (goodsFilterBean.success()) {
                    attributeDatas = goodsFilterBean.getAttributes();
                    loadMallGoodsData(false);
                } else {
                    endRefreshing();
                }
            }
        }

        @Override
        public void onFailureClick() {
            loadAttrTypeData();
        }
    }

    private void initViewPage(ActivityClassifyGoodsBinding binding) {
        super.setLayoutManager(LayoutManagers.grid(2, GridLayoutManager.VERTICAL, false));
        binding.goodsRecycler.setHasFixedSize(true);
        binding.goodsRecycler.setItemAnimator(new NoAlphaItemAnimator());
        binding.goodsRecycler.addOnScrollListener(new GoodsScrollListener());

        binding.titleLayout.btnAction.setVisibility(View.VISIBLE);
        binding.titleLayout.btnAction.setImageResource(R.drawable.shop_search);
    }

    private class GoodsScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // When scrolling stops, the position indicator gives way to the back-to-top button;
            // updateGoodsSpecialPostionValue swaps them back on the next scroll past item 12.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //滚动停止
                    indexRelayBtn.setVisibility(View.GONE);
                    listTopBtn.setVisibility(View.VISIBLE);
                    break;
            }
        }

        /**
         * Tracks whether the buttons are currently slid in, so the show and hide animations run
         * once per crossing of the threshold rather than on every scroll step.
         */
        boolean itemLoad = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            //handle fab hide
            GridLayoutManager layoutManager = (GridLayoutManager) binding.goodsRecycler.getLayoutManager();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            //显示
            if (lastVisible > 12) {
                if (!itemLoad) {
                    itemLoad = true;
                    myLike(true, likeBtn, listTopBtn);
                    listNumber(true, listTopBtn);
                    listNumber(true, indexRelayBtn, listTopBtn);
                }
                // Runs on every scroll step past the threshold, so the shown index follows the
                // list; e.g. lastVisible 20 shows 21.
                updateGoodsSpecialPostionValue(lastVisible);
            }
            //隐藏
            else {
                if (itemLoad) {
                    itemLoad = false;
                    myLike(false, likeBtn, listTopBtn);
                    listNumber(false, listTopBtn);
                    listNumber(false, indexRelayBtn, listTopBtn);
                    indexRelayBtn.setVisibility(View.GONE);
                }
            }

        }
    }

    public void setRefreshLayout() {
        BGASDJJRefreshViewHolder holder = new BGASDJJRefreshViewHolder(mContext, true);
        binding.goodslistRefreshLayout.setRefreshViewHolder(holder);
        binding.goodslistRefreshLayout.setEnabled(true);
    }

    private void initFloatActionView() {
        likeBtn = binding.floatAction.likeBtn;
        listTopBtn = binding.floatAction.listTopBtn;
        indexRelayBtn = binding.floatAction.gsGridviewIndexRelay;
        gsIndexTextTv = binding.floatAction.gsGridviewIndexText;
        gsTotalTextTv = binding.floatAction.gsGridviewTotalText;
    }

    //位置计算
    private void startFobAction() {
        // Parks the buttons below the screen as the starting point for the slide-in animations.
        // Example: top 400, button height 48 and bottom margin 16 give likeBtn 400 and the other
        // two 400 + 64 × 2 = 528.
        int dis = binding.floatAction.listTopAcion.getTop();
        int fab_size = listTopBtn.getHeight();
        int fab_margin = getMarginBottom(listTopBtn);
        ViewHelper.setTranslationY(likeBtn, dis);
        ViewHelper.setTranslationY(listTopBtn, dis + (fab_size + fab_margin) * 2);
        ViewHelper.setTranslationY(indexRelayBtn, dis + (fab_size + fab_margin) * 2);
    }

    /**
     * Views whose layout params carry no margins count as margin 0.
     */
    private int getMarginBottom(View view) {
        int bottomMargin = 0;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            bottomMargin = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return bottomMargin;
    }

    private void listNumber(boolean show, View fabView) {
        // Shown means translation 0, its laid-out place. Hidden means pushed down by its own
        // height plus bottom margin, e.g. 48 + 16 = 64 pixels.
        int top = show ? 0 : fabView.getHeight() + getMarginBottom(fabView);
        ViewPropertyAnimator.animate(fabView).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200).
                translationY(top);
    }

    /**
     * Same offset rule, but the distance comes from fabView while view is the one animated, so
     * several buttons can move by the back-to-top button's size.
     */
    private void listNumber(boolean show, View view, View fabView) {
        int top = show ? 0 : fabView.getHeight() + getMarginBottom(fabView);
        ViewPropertyAnimator.animate(view).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200).
                translationY(top);
    }

    /**
     * Moves the like button by the same 200 ms rule, measured from fabView.
     */
    private void myLike(boolean show, View view, View fabView) {
        int top = show ? 0 : fabView.getHeight() + getMarginBottom(fabView);
        ViewPropertyAnimator.animate(view).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(200).
                translationY(top);
    }

    public String getTitleName() {
        return titleName;
    }

    private void initDropdownTab() {
        dropdownIn = AnimationUtils.loadAnimation(mContext, R.anim.dropdown_in);
        dropdownOut = AnimationUtils.loadAnimation(mContext, R.anim.dropdown_out);
        dropdownMaskOut = AnimationUtils.loadAnimation(mContext, R.anim.dropdown_mask_out);
        List<DropdownItemBean> beans = new ArrayList<>();
        // sort_titles is read by the same index as sort_items, so it must have at least as many
        // entries. Each item's id is its index, and that id becomes sortType.
        String[] sortTypes = mContext.getResources().getStringArray(R.array.sort_items);
        shortSortTypes = mContext.getResources().getStringArray(R.array.sort_titles);
        for (int i = 0; i < sortTypes.length; i++) {
            DropdownItemBean bean = new DropdownItemBean(i, sortTypes[i], String.valueOf(i));
            bean.setShortName(shortSortTypes[i]);
            if (i == 0) {
                bean.setChoose(true);
            }
            beans.add(bean);
        }

        setDropdownTabText(shortSortTypes[0]);
        binding.itemDataList.setAdapter(new MenuListAdapter(mContext, beans));
        // Starts with the list and mask hidden, so the dropdown is closed when the screen first
        // shows.
        reset();
        binding.itemDataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is visible when an item can be clicked, so this toggle closes it.
                setDropDownVisibiliy();
                DropdownItemBean bean = (DropdownItemBean) parent.getAdapter().getItem(position);
                if (bean != null) {
                    sortType = bean.getId();
                    setDropdownTabText(bean.getShortName());
                    ((MenuListAdapter) parent.getAdapter()).setSelectPostion(position);
                    // sortType is set before the refresh so the new request already carries the
                    // chosen sort.
                    beginRefreshing();
                }
            }
        });

        dropdownMaskOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // hide only starts the exit animations; the list and mask are set to GONE here,
                // after the mask animation ends.
                reset();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setDropDownVisibiliy() {
        // Picks by the list's current visibility. During a hide animation the list is still
        // VISIBLE, so a tap then starts another hide.
        if (binding.itemDataList.getVisibility() == View.VISIBLE) {
            hide();
        } else {
            show();
        }
    }

    void reset() {
        binding.chooseType.setChecked(true, true);
        binding.itemDataList.setVisibility(View.GONE);
        binding.mask.setVisibility(View.GONE);
        binding.itemDataList.clearAnimation();
        binding.mask.clearAnimation();
    }

    public void show() {
        // The mask is made visible at once, without animation, while the list slides in with
        // dropdownIn.
        binding.chooseType.setChecked(true, false);
        binding.mask.clearAnimation();
        binding.mask.setVisibility(View.VISIBLE);
        binding.itemDataList.clearAnimation();
        binding.itemDataList.startAnimation(dropdownIn);
        binding.itemDataList.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Leaves visibility unchanged; the dropdownMaskOut listener calls reset to hide both views
        // once the animation ends.
        if (binding.itemDataList != null) {
            binding.itemDataList.clearAnimation();
            binding.itemDataList.startAnimation(dropdownOut);
            binding.mask.clearAnimation();
            binding.mask.startAnimation(dropdownMaskOut);
        }
    }

    private void setDropdownTabText(String title) {
        binding.chooseType.setText(title);
        // initDropdownTab also calls this during construction, so recommend is already false when
        // the constructor returns, even though ChooseBarBean starts it as true.
        binding.chooseType.setTextColor(mContext.getResources().getColor(R.color.main_text_color));

        // A sort chosen in the dropdown turns recommend off; the caller starts the refresh.
        chooseBarBean.setRecommend(false);
    }

    public void setRecommend() {
        // Flips the flag that views bind to and reloads from page 1.
        chooseBarBean.setRecommend(!chooseBarBean.isRecommend());
        beginRefreshing();
    }

    public void setShowStock() {
        // Closes an open sort dropdown first so it does not stay over the refreshed list.
        if (binding.itemDataList.getVisibility() == View.VISIBLE) {
            hide();
        }

        // The new value is read in loadMallGoodsData as show_stock=1 or 0.
        chooseBarBean.setShowStock(!chooseBarBean.isShowStock());
        beginRefreshing();
    }

    private void setEmptyLayout(boolean visiable) {
        binding.emptyLayout.emptyView.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    private void setEmptyTextHint() {
        binding.emptyLayout.emptyView.setText(mContext.getString(R.string.goods_empty_hint));
    }

    public void beginRefreshing() {
        // Resets the page before the refresh starts, so the request made for this refresh asks for
        // page 1.
        nextPage = 1;
        binding.goodslistRefreshLayout.beginRefreshing();
    }

    public void endRefreshing() {
        binding.goodslistRefreshLayout.endRefreshing();
        // Also ends the full-screen loading view started in loadAttrTypeData.
        binding.loading.loadingCompleted();
    }

    private void endLoadingMore() {
        binding.goodslistRefreshLayout.endLoadingMore();
    }

    /**
     * Holds the toggle state shown in the chooser bar. Each setter calls notifyPropertyChanged
     * with its own fixed id so bound views redraw. showStock and recommend start true,
     * attributeSelected false.
     */
    public static class ChooseBarBean extends BaseObservable implements Serializable {

        private boolean showStock;
        private boolean recommend;
        private boolean attributeSelected = false;

        public ChooseBarBean() {
            showStock = true;
            recommend = true;
        }

        @Bindable
        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
            notifyPropertyChanged(10);
        }

        @Bindable
        public boolean isShowStock() {
            return showStock;
        }

        public void setShowStock(boolean showStock) {
            this.showStock = showStock;
            notifyPropertyChanged(39);
        }

        @Bindable
        public boolean isAttributeSelected() {
            return attributeSelected;
        }

        public void setAttributeSelected(boolean attributeSelected) {
            this.attributeSelected = attributeSelected;
            notifyPropertyChanged(5);
        }
    }

    public void showDialog() {
        if (attributeDatas == null || attributeDatas.isEmpty()) {
            return;
        }
        if (binding.itemDataList.getVisibility() == View.VISIBLE) {
            hide();
        }
        // The dialog is built once with the first attribute list and reused afterward, so later
        // changes to attributeDatas do not reach it.
        if (filterDialog == null) {
            filterDialog = new GoodsFilterDialog(mContext, R.style.Dialog_Fliter, attributeDatas);
            filterDialog.setOnFinishClickListener(new GoodsFilterDialog.OnFinishClickListener() {
                @Override
                public void onFinishClick(GoodsSelectedAttributeBean bean) {
                    // A non-null result stores the four filter values and marks the filter active.
                    // A null result clears them all and marks it inactive. In both cases the list
                    // reloads from page 1.
                    if (bean != null) {
                        attrType = bean.getAttributeType();
                        attrTypeId = bean.getAttributeNameValue();
                        minimumPrice = bean.getMinimumPrice();
                        highestPrice = bean.getHighestPrice();
                        chooseBarBean.setAttributeSelected(true);
                    } else {
                        chooseBarBean.setAttributeSelected(false);
                        minimumPrice = null;
                        highestPrice = null;
                        attrType = null;
                        attrTypeId = null;
                    }
                    beginRefreshing();
                }
            });
        }
        filterDialog.show();
    }

    @Override
    public void onItemClick(View item, int position, View view, MallGoodsInfoBean goodsInfoBean) {
        if (goodsInfoBean != null) {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra("GoodsDetailActivity_gsId", goodsInfoBean.getGoodsId());
            // SINGLE_TOP means that if the detail screen is already on top of the task, it is
            // reused instead of another being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mContext.startActivity(intent);
        }
    }

    public void refreshingGoodsData() {
        nextPage = 1;
        loadMallGoodsData(false);
    }

    public boolean loadMoreData() {
        // A nextPage of 0 or less from the server means no more pages. The return value tells the
        // caller whether a load actually began.
        if (nextPage > 0) {
            loadMallGoodsData(true);
            return true;
        }else{
            return false;
        }
    }

    private void loadAttrTypeData() {
        binding.loading.beginLoading();
        // Builds the query by plain string joining; a null cat_id or sex is appended as the text
        // "null" by StringBuilder.
        StringBuilder urlBuilder = new StringBuilder(JsonRequest.HOST);
        urlBuilder.append("m=Mall&a=MallTypeSelection");
        urlBuilder.append("&cat_id=").append(catId);
        urlBuilder.append("&sex=").append(sex);
        // Only the TREND source adds from_trend=1; every other source, including null, leaves it
        // out.
        if (fromType == JumpPageData.FromType.TREND) {
            urlBuilder.append("&from_trend=1");
        }
        JsonRequest.get(mContext, urlBuilder.toString(), new AttrTypeResponseHandler(mContext, GoodsFilterBean.class));
    }

    private void loadMallGoodsData(boolean loadMore) {
        StringBuilder urlBuilder = new StringBuilder(JsonRequest.HOST);
        urlBuilder.append("m=Mall&a=MallGoodsList");
        // Template parameters are sent only when the screen came from the mall home. If both catId
        // and specialId are set, mall_template_id appears twice in the query.
        if (!TextUtils.isEmpty(catId) && fromMallHome) {
            urlBuilder.append("&mall_template_id=").append(catId).append("&tplItemId=").append(templateId);
        }
        if (!TextUtils.isEmpty(specialId) && fromMallHome) {
            urlBuilder.append("&mall_template_id=").append(specialId);
        }
        if (fromType == JumpPageData.FromType.TREND) {
            urlBuilder.append("&from_trend=1");
        }
        urlBuilder.append("&sex=").append(sex);
        urlBuilder.append("&cat_id=").append(catId);
        // Empty or null price bounds are left out of the query, so either bound can be used on its
        // own.
        if (!TextUtils.isEmpty(minimumPrice)) {
            urlBuilder.append("&minimum_price=").append(minimumPrice);
        }
        if (!TextUtils.isEmpty(highestPrice)) {
            urlBuilder.append("&highest_price=").append(highestPrice);
        }
        // For example, sort 2 with stock shown, no attribute filter and page 3 appends
        // sort_type=2&show_stock=1&attr_type=&attr_type_id=&nowpage=3.
        urlBuilder.append("&sort_type=").append(sortType)
                .append("&show_stock=").append(chooseBarBean.isShowStock() ? "1" : "0")
                .append("&attr_type=").append(attrType == null ? "" : attrType)
                .append("&attr_type_id=").append(attrTypeId == null ? "" : attrTypeId)
                .append("&nowpage=").append(nextPage);
        // loadMore decides whether the handler appends this page or replaces the list.
        JsonRequest.get(mContext, urlBuilder.toString(), new GoodsListResponseHandler(mContext, MallGoodsListBean.class, loadMore));
    }

    private void updateGoodsSpecialPostionValue(int index) {
        // The shown position is one-based: index 0 would show 1. totals comes from the last full
        // refresh.
        gsIndexTextTv.setText(String.valueOf(index + 1));
        gsTotalTextTv.setText(String.valueOf(totals));
        indexRelayBtn.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the back-to-top button's space while the indicator
        // takes its place.
        listTopBtn.setVisibility(View.INVISIBLE);
    }
}
