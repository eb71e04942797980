/*
 * Builds a mall home screen for one sex filter. It requests the mall home JSON and flattens
 * brands, templates, down brands and recommended goods into one typed list for a four-column grid,
 * with a banner carousel added as the adapter header. A second request feeds a rotating notice
 * bar. Scroll position slides floating buttons in and out and drives a goods index counter. Before
 * a brand, goods, template or banner click opens its target screen, the click is recorded through
 * setResetPageCode, and getCurrentPageCode turns that recorded state into a page code once.
 */
package com.app.shanjiang.mall.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.aop.aspect.PageAspect;
import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.data.JumpPageData.FromType;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.goods.model.GroupListSuccessBean;
import com.app.shanjiang.goods.model.MarqueeGroupModel;
import com.app.shanjiang.goods.viewmodel.FavorViewModel;
import com.app.shanjiang.main.FavorActivity;
import com.app.shanjiang.main.JuZanFragment;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.SpecialGoodsActivity;
import com.app.shanjiang.main.frame.LazyFragment;
import com.app.shanjiang.mall.adapter.MallBannerAdapter;
import com.app.shanjiang.mall.adapter.MallRecycleAdapter;
import com.app.shanjiang.mall.model.MallBannerBean;
import com.app.shanjiang.mall.model.MallBrandBean;
import com.app.shanjiang.mall.model.MallBrandItemBean;
import com.app.shanjiang.mall.model.MallTemplateBean;
import com.app.shanjiang.mall.model.MallTemplateDataBean;
import com.app.shanjiang.mall.model.MallTemplateItemBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.CommJumpPage;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.BGASDJJRefreshViewHolder;
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.ui.FlowIndicator;
import com.app.shanjiang.ui.MyAdGallery;
import com.app.shanjiang.ui.UserDialogFragment.Sex;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.StatisticsUtils;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.view.NoAlphaItemAnimator;
import com.app.shanjiang.view.NoticeView;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as its own refresh delegate, click listener and item click listener for the grid adapter,
 * so every user callback comes back to this instance and shares its analysis fields.
 */
public class MallTemplateFragment extends LazyFragment
        implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate,
        MallRecycleAdapter.OnBrandViewItemClickListener, MallRecycleAdapter.OnGoodsViewItemClickListener,
        MallRecycleAdapter.OnTemplateViewItemClickListener {

    private BGARefreshLayout mRefreshLayout;
    /**
     * Default banner height as a fraction of screen width, used when the server sends no ratio; a
     * 1080 px wide screen gives (int)(1080 * 0.375) = 405 px.
     */
    public static final float BANNER_RADIO = 0.375f;
    /**
     * Cached root view. onCreateView hands it back on later calls, so the grid, adapter and banner
     * built earlier survive view re-creation.
     */
    private View mContentView;
    /**
     * Loading overlay. It is passed only to the first, non-refresh request handler, and it is
     * closed on the first successful build or on any failure.
     */
    private CustomClipLoading mLogingLayout;
    /**
     * Set only when the view is inflated for the first time; lazyLoad checks it so no request
     * starts before the views the response handler touches exist.
     */
    private boolean isPrepared;

    private RecyclerView mRecyclerView;
    private FlowIndicator mallIndicator;
    private MallRecycleAdapter adapter;
    private MallBannerAdapter bannerAdapter;
    private MyAdGallery bannerGallery;
    /**
     * Auto-scroll setting passed to the banner gallery's setScrollProp, both when the banner is
     * created and when it is rebound.
     */
    private final int DEFAULT_ANIMATION_DURATION = 3000;
    private NoticeView mNoticeView;
    /**
     * Latest notice list from loadNewsStockInfo. NoticeDataCallback reads it when the notice view
     * asks for fresh data.
     */
    private List<MarqueeGroupModel> newNoticeData;
    /**
     * Becomes true once lazyLoad has actually sent the first request; changedUserRefreshData
     * starts a refresh only after that.
     */
    private boolean initLoadData;
    /**
     * When true, the first load waits until the fragment is prepared and visible and then runs
     * once. When false, it loads as soon as the view is created, and isPageAspect returns true.
     */
    private boolean lazyLoad;
    private Sex sex;
    /**
     * Last user id seen by changedUserRefreshData. It starts empty, so the first non-empty id
     * counts as a change.
     */
    private String uid = "";

    public MallTemplateFragment() {
    }

    /**
     * Two indices that transformationData and createRecommenGoodsItemData fill in place. The same
     * array object is passed to the MallRecycleAdapter constructor, and later loads overwrite its
     * slots instead of replacing it.
     */
    private int[] startEnd = new int[2];


    /**
     * When the fragment is re-created through the no-argument constructor, sex stays null and
     * lazyLoad stays false; loadMallSexTypeData then falls back to Sex.ALL.
     */
    @SuppressLint("ValidFragment")
    public MallTemplateFragment(Sex sex, boolean lazyLoad) {
        this.sex = sex;
        this.lazyLoad = lazyLoad;
    }

    /**
     * Request code for the login screen opened from the favorites button; onActivityResult matches
     * it to go on to favorites.
     */
    public static final int LIKE = 104;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化界面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Second and later calls reuse the cached view. A view can have only one parent, so the
        // cached view is detached from the old container before it is returned.
        if (mContentView != null) {
            // A view can have only one parent, so the cached view is detached before it is
            // returned again.
            if (mContentView.getParent() != null) {
                ViewGroup parent = (ViewGroup) mContentView.getParent();
                parent.removeView(mContentView);
            }
            return mContentView;
        } else {
            // Only reached on the first inflate, which is what lets lazyLoad proceed.
            isPrepared = true;
        }
        mContentView = inflater.inflate(R.layout.mall_template_view, container, false);

        // 初始化View
        initView();
        // Must come after initView, because the response handler uses mRecyclerView,
        // mRefreshLayout and mLogingLayout as soon as data arrives.
        lazyLoad();
        return mContentView;
    }

    private void initView() {
        // 初始化加载动画
        mLogingLayout = (CustomClipLoading) mContentView.findViewById(R.id.loading);
        mNoticeView = (NoticeView) mContentView.findViewById(R.id.homeNoticeView);
        mNoticeView.setNotify(new NoticeDataCallback());
        mRefreshLayout = (BGARefreshLayout) mContentView.findViewById(R.id.swipe_refresh_Layout);
        mRefreshLayout.setDelegate(this);
        BGASDJJRefreshViewHolder refreshViewHolder = new BGASDJJRefreshViewHolder(getContext(), false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.setEnabled(true);

        mRecyclerView = (RecyclerView) mContentView.findViewById(R.id.mall_recyler);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new NoAlphaItemAnimator());
        // ScrollListener reads the layout manager in its field initializer, so the listener has to
        // be created after setLayoutManager above.
        mRecyclerView.addOnScrollListener(new ScrollListener());


        initFloatActionView();

        // Passing true makes the first notice response go straight into the notice view; later
        // fetches from NoticeDataCallback.extractData pass false and only store the list.
        loadNewsStockInfo(true);
    }

    /**
     * Slides the floating buttons and updates the goods counter from the last visible grid
     * position.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Captured once, when the listener is built; it depends on the layout manager set in
         * initView.
         */
        GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // When scrolling stops, the goods index badge is hidden and the back-to-top button
            // takes its place.
            if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                indexRelayBtn.setVisibility(View.GONE);
                listTopBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            // Positions above 15 show the buttons (translation 0), and 15 or below hides them.
            // itemLoad lets each animation start only when the threshold is crossed, not on every
            // scroll tick.
            if (lastPosition > 15) {
                if (!itemLoad) {
                    itemLoad = true;
                    // The like button is moved by the back-to-top button's size, so both slide the
                    // same distance.
                    myLike(true, likeBtn, listTopBtn);
                    listNumber(true, listTopBtn);
                    listNumber(true, indexRelayBtn, listTopBtn);
                }
            } else {
                if (itemLoad) {
                    itemLoad = false;
                    myLike(false, likeBtn, listTopBtn);
                    listNumber(false, listTopBtn);
                    listNumber(false, indexRelayBtn, listTopBtn);
                }
            }
            // Runs on every scroll event, so the index badge follows the goods item at the bottom
            // of the screen.
            updateGoodsPostionValue(lastPosition);
        }
    }

    /**
     * Floating buttons found in initFloatActionView and moved only through translationY.
     */
    private View likeBtn;
    private View listTopBtn;
    private View indexRelayBtn;
    private TextView gsIndexTextTv;
    private TextView gsTotalTextTv;

    private void initFloatActionView() {
        likeBtn = mContentView.findViewById(R.id.like_btn);
        listTopBtn = mContentView.findViewById(R.id.list_top_btn);
        indexRelayBtn = mContentView.findViewById(R.id.gs_gridview_index_relay);
        // Delayed by 200 ms so that layout has run and getTop, getHeight and the margins read in
        // startFobAction are measured values.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startFobAction();
            }
        }, 200);
        gsIndexTextTv = (TextView) mContentView.findViewById(R.id.gs_gridview_index_text);
        gsTotalTextTv = (TextView) mContentView.findViewById(R.id.gs_gridview_total_text);
        likeBtn.setOnClickListener(this);
        listTopBtn.setOnClickListener(this);
    }

    /**
     * Sets the starting offsets: likeBtn at the anchor view's top, and the two others two button
     * slots lower. For example, top 0, height 100 and bottom margin 20 give endTop = 0 + (100 +
     * 20) * 2 = 240.
     */
    private void startFobAction() {
        View view = mContentView.findViewById(R.id.list_top_acion);
        int top = view.getTop();
        int endTop = top + (listTopBtn.getHeight() + getMarginBottom(listTopBtn)) * 2;
        ViewHelper.setTranslationY(likeBtn, top);
        ViewHelper.setTranslationY(listTopBtn, endTop);
        ViewHelper.setTranslationY(indexRelayBtn, endTop);
    }

    /**
     * Returns 0 when the layout params carry no margins.
     */
    private int getMarginBottom(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return 0;
    }

    private static final int DEFAULT_ANIMATION_DURATION_2 = 200;

    /**
     * Slides a view to its resting place (0) or down by its own height plus bottom margin; height
     * 120 and margin 16 hide it at 136.
     */
    private void listNumber(boolean istuang, View view) {
        int tuangTop = istuang ? 0 : view.getHeight() + getMarginBottom(view);
        ViewPropertyAnimator.animate(view)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(DEFAULT_ANIMATION_DURATION_2)
                .translationY(tuangTop);
    }

    /**
     * Same slide, but the hidden offset comes from anchor's size, so target moves exactly as far
     * as the anchor button.
     */
    private void listNumber(boolean istuang, View target, View anchor) {
        int tuangTop = istuang ? 0 : anchor.getHeight() + getMarginBottom(anchor);
        ViewPropertyAnimator.animate(target)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(DEFAULT_ANIMATION_DURATION_2)
                .translationY(tuangTop);
    }

    /**
     * Computes the same offset as the three-argument listNumber.
     */
    private void myLike(boolean tuanView, View target, View anchor) {
        int tuangTop = tuanView ? 0 : anchor.getHeight() + getMarginBottom(anchor);
        ViewPropertyAnimator.animate(target)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(DEFAULT_ANIMATION_DURATION_2)
                .translationY(tuangTop);
    }

    /**
     * Shows "index / total" while a goods entry (type 4) is at the bottom edge, and the
     * back-to-top button otherwise.
     */
    private void updateGoodsPostionValue(int lastPosition) {

        // findLastVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when nothing is
        // visible.
        if (lastPosition < 0) {
            return;
        }
        // A null item leaves both buttons as they are.
        MallTemplateDataBean templateDataBean = adapter.getItem(lastPosition - 1);
        if (templateDataBean != null) {
            if (4 == templateDataBean.getType()) {
                //计算商品的排序
                int index = lastPosition - templateDataBean.getPosition();
                gsIndexTextTv.setText(String.valueOf(index));
                gsTotalTextTv.setText(String.valueOf(templateDataBean.getGoodsTotal()));
                indexRelayBtn.setVisibility(View.VISIBLE);
                listTopBtn.setVisibility(View.GONE);
            } else {
                indexRelayBtn.setVisibility(View.GONE);
                listTopBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Whether the floating buttons are currently slid in; flipped only when position 15 is
     * crossed.
     */
    private boolean itemLoad = false;


    /**
     * 监听用户信息改变
     */
    public void changedUserRefreshData() {
        // Any exception here is logged and swallowed, so a user change never propagates an error
        // out of this method.
        try {
            String oldUser_id = SharedSetting.getUser_id(getActivity(), "");
            if (oldUser_id.equals(uid)) {
                // 更换前的USER_ID 和 更新后的USER_ID相同 ,不需要处理
                return;
            }
            // The new id is stored even if data has not loaded yet, so the same id does not
            // trigger a refresh later.
            uid = oldUser_id;
            if (initLoadData) {
                // Shows the pull-to-refresh header and, through the refresh delegate, ends in
                // loadMallSexTypeData(true).
                mRefreshLayout.beginRefreshing();
            }
        } catch (Exception e) {
            Logger.e("getSharedPreferences(java.lang.String, int)' on a null object reference", e);
        }
    }

    @Override
    protected void lazyLoad() {
        // In lazy mode the load runs only when prepared and visible, and never again once an
        // adapter exists. In eager mode every call reloads.
        if (lazyLoad) {
            if (!isPrepared || !isVisible)
                return;
            if (adapter != null) {
                return;
            }
        }
        // A non-refresh load uses the loading overlay instead of the pull header.
        loadMallSexTypeData(false);
        initLoadData = true;
    }

    private void loadMallSexTypeData(boolean isRefresh) {
        // Builds HOST + "m=Mall&a=home&sex=" + id. A null sex, or a sex with a null id, sends
        // Sex.ALL's id.
        StringBuffer uri = new StringBuffer();
        uri.append(JsonRequest.HOST);
        uri.append("m=Mall&a=home");
        uri.append("&sex=");
        uri.append((sex != null && sex.getId() != null ? sex : Sex.ALL).getId());
        // Refresh requests get a handler without the loading view, so only the pull header signals
        // progress.
        if (isRefresh) {
            JsonRequest.get(getActivity(), uri.toString(), new MallTemplateResponseHandler(getActivity(),
                    MallTemplateBean.class, isRefresh));
        } else {
            JsonRequest.get(getActivity(), uri.toString(), new MallTemplateResponseHandler(getActivity(),
                    MallTemplateBean.class, isRefresh, mLogingLayout));
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadMallSexTypeData(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means load-more is never started; the whole list arrives in one
        // response.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until onCreateView has run; the notice rotation runs only while the fragment is
        // resumed.
        if (mNoticeView != null) {
            mNoticeView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mNoticeView != null) {
            mNoticeView.pause();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like_btn:
                // Without login, the login screen is opened for a result with type 1.
                // onActivityResult then opens favorites when it returns RESULT_OK with LIKE.
                if (!Util.getLoginStatus(getContext())) {
                    Intent in = new Intent(getActivity(), LoginActivity.class);
                    in.putExtra("type", 1);
                    // Reports this activity start to PageAspect before it happens, using the
                    // static join point built in ajc$preClinit.
                    PageAspect.aspectOf().onStartActivityForResultJoinPoint(Factory.makeJP(ajc$tjp_0, this, this, in,
                            Conversions.intObject(LIKE)));
                    startActivityForResult(in, LIKE);
                } else {
                    startFavActivity();
                }
                break;
            case R.id.list_top_btn:
                // Jumps straight to the top without a smooth scroll.
                mRecyclerView.scrollToPosition(0);
                break;
        }

    }

    /**
     * Static join point descriptors are built once in static initializers and passed to PageAspect
     * with each page jump they describe.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MallTemplateFragment.java", MallTemplateFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivityForResult", "com.app.shanjiang.mall.fragment.MallTemplateFragment", "android.content.Intent:int", "intent:requestCode", "", "void"), 373);
    }

    /**
     * Opens the goods favorites list. Both PageAspect hooks receive the same join point before the
     * activity is started.
     */
    private void startFavActivity() {
        Intent intent = new Intent(getActivity(), FavorActivity.class);
        intent.putExtra("favor_type", FavorViewModel.FavorTypeEnume.FAVOR_GOODS);
        FragmentActivity activity = getActivity();
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, activity, intent);
        PageAspect.aspectOf().onStartActivityJoinPoint(point);
        PageAspect.aspectOf().onContextStartActivityJoinPoint(point);
        activity.startActivity(intent);
    }

    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit1();
    }

    private static void ajc$preClinit1() {
        Factory factory = new Factory("MallTemplateFragment.java", MallTemplateFragment.class);
        ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "android.support.v4.app.FragmentActivity", "android.content.Intent", "intent", "", "void"), 387);
    }

    /***
     * 品牌Item点击
     */
    @Override
    public void onBrandItemClick(View v, MallTemplateDataBean templateDataBean) {
        if (templateDataBean != null) {
            // Recording the clicked view id first lets getCurrentPageCode see it when the page
            // code is taken.
            setResetPageCode(v);
            if (templateDataBean.isMore()) {
                Intent intent = new Intent(getContext(), JuZanFragment.class);
                intent.putExtra("likeBrand", templateDataBean.isLikeBrand());
                PageAspect.aspectOf().onContextStartFragmentJoinPoint(Factory.makeJP(ajc$tjp_2, this, this, intent));
                startActivity(intent);
            } else {
                Intent loadData = new Intent(getContext(), SpecialGoodsActivity.class);
                loadData.putExtra("fromType", "聚赞");
                loadData.putExtra("SpecialGoodsActivity_isBrand", true);
                loadData.putExtra("isDown", templateDataBean.isDown());
                loadData.putExtra("SpecialGoodsActivity_gsId", templateDataBean.getBrandId());
                loadData.putExtra("SpecialGoodsActivity_title", templateDataBean.getBrandName());
                // SINGLE_TOP reuses the target if it is already on top instead of stacking a copy.
                loadData.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PageAspect.aspectOf().onContextStartFragmentJoinPoint(Factory.makeJP(ajc$tjp_3, this, this, loadData));
                startActivity(loadData);
            }
        }
    }

    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        ajc$preClinit2();
    }

    private static void ajc$preClinit2() {
        Factory factory = new Factory("MallTemplateFragment.java", MallTemplateFragment.class);
        ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.app.shanjiang.mall.fragment.MallTemplateFragment", "android.content.Intent", "intent", "", "void"), 398);
        ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.app.shanjiang.mall.fragment.MallTemplateFragment", "android.content.Intent", "intent", "", "void"), 407);
        ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.app.shanjiang.mall.fragment.MallTemplateFragment", "android.content.Intent", "intent", "", "void"), 421);
    }

    /***
     * 商品Item点击
     */
    @Override
    public void onGoodsItemClick(View v, MallTemplateDataBean templateDataBean) {
        // Null beans are ignored; otherwise the goods id is sent as a string extra to the detail
        // screen.
        if (templateDataBean != null) {
            setResetPageCode(v);
            Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
            intent.putExtra("fromPage", "商城首页");
            intent.putExtra("GoodsDetailActivity_gsId", String.valueOf(templateDataBean.getGoodsId()));
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PageAspect.aspectOf().onContextStartFragmentJoinPoint(Factory.makeJP(ajc$tjp_4, this, this, intent));
            startActivity(intent);
        }

    }


    /**
     * Last tapped banner, set by the banner click listener and cleared when getCurrentPageCode
     * reports it.
     */
    private MallBannerBean analysisBannerbean;

    /***
     * 模板Item点击
     */
    @Override
    public void onTemplateItemClick(View v, MallTemplateItemBean itemBean) {
        if (itemBean != null) {
            // Stored before setResetPageCode so getCurrentPageCode reports this template's codes.
            this.analysisTemplateBean = itemBean;
            setResetPageCode();
            JumpPageData obj = pageData(itemBean, FromType.MALL, sex);
            CommJumpPage.JumpTo(getContext(), obj, null);
        }
    }

    /**
     * Maps a template item to a jump target. itemBean.getType() must be a non-null numeric string,
     * because it is compared with "6" and then parsed with Integer.parseInt. From MALL, type "6"
     * marks a mall category with template id and sex, and any sex other than ALL is also carried.
     * From TREND, type "6" carries the template id and sex is cleared. For example, MALL with type
     * "3" and Sex.MAN sets sex; MALL with type "3" and Sex.ALL leaves it unset.
     */
    public static JumpPageData pageData(MallTemplateItemBean itemBean, FromType type, Sex sex) {
        JumpPageData jumpPageData = new JumpPageData();
        boolean isMallFromType = (type == FromType.MALL);
        boolean isTrendFromType = (type == FromType.TREND);

        if (isMallFromType) {
            if (itemBean.getType().equals("6")) {
                jumpPageData.setMallCat(true);
                jumpPageData.setTemplateId(itemBean.getTplItemId());
                if (sex != null) {
                    jumpPageData.setSex(sex.getId());
                }
            }

            if (isSexLikeCats(sex)) {
                if (sex != null) {
                    jumpPageData.setSex(sex.getId());
                }
            }
        }

        if (isTrendFromType) {
            if (itemBean.getType().equals("6")) {
                jumpPageData.setTemplateId(itemBean.getTplItemId());
            }
            jumpPageData.setSex(null);
        }

        jumpPageData.setFromType(type);
        jumpPageData.setLinkId(itemBean.getLink());
        jumpPageData.setType(Integer.parseInt(itemBean.getType()));
        jumpPageData.setName(itemBean.getName());
        jumpPageData.setImgUrl(itemBean.getImgUrl());
        jumpPageData.setEventCode(itemBean.getEventCode());
        return jumpPageData;
    }

    /**
     * Banner types 4 and 5 swap, 6 becomes 8, and all others pass through; for example, banner
     * type 5 jumps as type 4.
     */
    public static JumpPageData pageMallBannerData(MallBannerBean itemBean, FromType type) {
        JumpPageData jumpPageData = new JumpPageData();
        jumpPageData.setLinkId(itemBean.getLink());
        jumpPageData.setFromType(type);
        // 轮播图类型映射为跳转类型
        if (4 == itemBean.getType()) {
            jumpPageData.setType(5);
        } else if (5 == itemBean.getType()) {
            jumpPageData.setType(4);
        } else if (6 == itemBean.getType()) {
            jumpPageData.setType(8);
        } else {
            jumpPageData.setType(itemBean.getType());
        }
        // An event code is set only when the banner has one; it is formatted with the banner id
        // through the pagecode_format string.
        if (!StringUtils.isEmpty(itemBean.getEventCode())) {
            jumpPageData.setEventCode(String.format(MainApp.getAppInstance().getString(R.string.pagecode_format), itemBean.getEventCode(), itemBean.getBannerId()));
        }
        return jumpPageData;
    }

    /**
     * True only for a non-null sex with a non-empty id that differs from Sex.ALL's id.
     */
    private static boolean isSexLikeCats(Sex sex) {
        if (sex == null) {
            return false;
        }

        if (Util.isEmpty(sex.getId())) {
            return false;
        }

        return !Sex.ALL.getId().equals(sex.getId()) ? true : false;
    }


    /**
     * Id of the last clicked brand or goods view. getCurrentPageCode resets it to 0 after
     * reporting it.
     */
    private int analysisViewId;
    private MallTemplateItemBean analysisTemplateBean;

    /***
     * 头部轮播图
     */
    private View addHeadBannderView(List<MallBannerBean> bannerData, String bannerRatio) {

        int bannerHeight = (int) (MainApp.getAppInstance().getScreenWidth() * BANNER_RADIO);
        View bannerView = View.inflate(getContext(), R.layout.mall_banner, null);
        if (!Util.isEmpty(bannerRatio)) {
            String[] ub = bannerRatio.split(":");
            float div = Float.parseFloat(ub[1]) / Float.parseFloat(ub[0]);
            bannerHeight = (int) (div * MainApp.getAppInstance().getScreenWidth());
        }
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));

        // These fields are assigned here; a non-null bannerGallery tells the refresh path that a
        // banner header already exists.
        mallIndicator = (FlowIndicator) bannerView.findViewById(R.id.mall_indicator);
        bannerGallery = (MyAdGallery) bannerView.findViewById(R.id.mall_banner);
        int bannerSize = bannerData.size();
        mallIndicator.setCount(bannerSize);
        mallIndicator.setDrawHuan();
        // A single banner gets no indicator.
        mallIndicator.setVisibility(bannerSize <= 1 ? View.GONE : View.VISIBLE);
        bannerGallery.setScrollProp(DEFAULT_ANIMATION_DURATION, bannerSize);

        bindBannerViewData(bannerData, bannerGallery);
        return bannerView;
    }

    /**
     * The first call creates the banner adapter, starts auto-scroll and attaches listeners. Later
     * calls update the count, the scroll settings and the list. An empty or null list returns
     * early and keeps the banners already shown.
     */
    private void bindBannerViewData(List<MallBannerBean> bannerData, MyAdGallery bannerGallery) {
        if (bannerData == null || bannerData.isEmpty()) {
            return;
        }
        if (bannerAdapter == null) {
            bannerAdapter = new MallBannerAdapter(getContext(), bannerData);
            bannerGallery.setAdapter(bannerAdapter);
            bannerGallery.startTimer();
            bannerGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int savePosition, long id) {
                    // The gallery position is mapped through bannerAdapter.getPosition before the
                    // indicator is moved.
                    mallIndicator.setSeletion(bannerAdapter.getPosition(savePosition));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            bannerGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped banner is recorded before setResetPageCode, so the page code
                    // names it; then the jump is made and the click is logged.
                    MallBannerBean bannerBean = (MallBannerBean) parent.getAdapter().getItem(position);
                    analysisBannerbean = bannerBean;
                    setResetPageCode(view);
                    JumpPageData obj = pageMallBannerData(bannerBean, FromType.MALL);
                    CommJumpPage.JumpTo(getContext(), obj, null);
                    stasticsMallBannerLog(bannerBean);
                }
            });
        } else {
            int bannerSize = bannerData.size();
            mallIndicator.setCount(bannerSize);
            mallIndicator.setVisibility(bannerSize <= 1 ? View.GONE : View.VISIBLE);
            bannerGallery.setScrollProp(DEFAULT_ANIMATION_DURATION, bannerSize);
            bannerAdapter.setListData(bannerData);
            bannerAdapter.notifyDataSetChanged();
        }

    }

    /***
     * 商城首页统计
     */
    private void stasticsMallBannerLog(MallBannerBean bannerBean) {
        StatisticsUtils.newInstance(getContext()).mallBrannerLog(bannerBean.getBannerId());
    }


    /**
     * Connects the notice view to this fragment's data. notifyDataSetChanged pushes the stored
     * list, and extractData fetches a new one without pushing it.
     */
    private class NoticeDataCallback implements NoticeView.Notify {

        @Override
        public void notifyDataSetChanged() {
            // 这里去做判断 新的通知集合为空就不走
            if (MallTemplateFragment.this.newNoticeData == null || MallTemplateFragment.this.newNoticeData.isEmpty()) {
                return;
            }
            mNoticeView.setUpdateList(MallTemplateFragment.this.newNoticeData);
        }

        @Override
        public void extractData() {
            loadNewsStockInfo(false);
        }
    }

    /***
     * 消息公告栏
     */
    private void loadNewsStockInfo(boolean delayLoad) {
        StringBuilder url = new StringBuilder(JsonRequest.HOST);
        url.append("m=Stock&a=userStockInfo");
        JsonRequest.get(getActivity(), url.toString(), new FastJsonHttpResponseHandler(getActivity(), GroupListSuccessBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleSuccess(statusCode, headers, (GroupListSuccessBean) response);
            }

            public void handleSuccess(int statusCode, Header[] headers, GroupListSuccessBean responseBean) {
                if (responseBean != null && responseBean.success()) {
                    newNoticeData = responseBean.getItems();
                    if (newNoticeData != null) {
                        if (delayLoad) {
                            mNoticeView.setNoticeList(newNoticeData);
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles the mall home response. isRefresh decides whether an existing adapter is updated.
     */
    private class MallTemplateResponseHandler extends FastJsonHttpResponseHandler {

        public MallTemplateResponseHandler(Context context, Class<MallTemplateBean> classType, boolean isRefresh) {
            super(context, classType);
            this.isRefresh = isRefresh;
        }

        public MallTemplateResponseHandler(Context context, Class<MallTemplateBean> classType, boolean isRefresh, View contentView) {
            super(context, classType, contentView);
            this.isRefresh = isRefresh;
        }

        public boolean isRefresh = false;

        @Override
        public void onSuccess(int statusCode, Header[] headers, Object response) {
            handleSuccess(statusCode, headers, (MallTemplateBean) response);
        }

        /**
         * The first response builds the adapter, the banner header and the listeners, then closes
         * the overlay. Later refresh responses add a banner header if none exists yet, replace the
         * list and rebind the banners. A non-refresh response with an existing adapter only ends
         * refreshing.
         */
        public void handleSuccess(int statusCode, Header[] headers, MallTemplateBean responseBean) {
            if (responseBean != null) {
                // transformationData also fills startEnd, so it has to run before the adapter is
                // built with that array.
                List<MallTemplateDataBean> mData = transformationData(responseBean);
                if (mData != null) {
                    if (MallTemplateFragment.this.adapter == null) {
                        adapter = new MallRecycleAdapter(MallTemplateFragment.this.getActivity(), startEnd, mData, sex);
                        List<MallBannerBean> bannerData = responseBean.getBanners();
                        if (bannerData != null && !bannerData.isEmpty()) {
                            View bannerView = addHeadBannderView(responseBean.getBanners(), responseBean.getBannerRatio());
                            adapter.addHeaderView(bannerView);
                        }
                        mRecyclerView.setAdapter(adapter);
                        adapter.setOnBrandItemClickListener(MallTemplateFragment.this);
                        adapter.setOnGoodsItemClickListener(MallTemplateFragment.this);
                        adapter.setOnTemplateItemClickListener(MallTemplateFragment.this);
                        mLogingLayout.loadingCompleted();
                    } else {
                        if (isRefresh) {
                            List<MallBannerBean> bannerData = responseBean.getBanners();
                            if (bannerGallery == null) {
                                if (bannerData != null && !bannerData.isEmpty()) {
                                    adapter.addHeaderView(addHeadBannderView(bannerData, responseBean.getBannerRatio()));
                                }
                            }
                            adapter.setDatas(mData);
                            if (bannerGallery != null) {
                                bindBannerViewData(bannerData, bannerGallery);
                            }
                        }
                    }
                    // transformationData returns null only for a null bean, so every non-null
                    // response ends the pull header.
                    mRefreshLayout.endRefreshing();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            mRefreshLayout.endRefreshing();
            mLogingLayout.loadingCompleted();
        }

        @Override
        public void onFailureClick() {
            loadMallSexTypeData(false);
        }
    }

    /**
     * A null view keeps the previously recorded id. Pending page actions are sent, and then the
     * last page code is taken from getCurrentPageCode, which consumes the click state just
     * recorded.
     */
    private void setResetPageCode(View analysisViewId) {
        if (analysisViewId != null) {
            this.analysisViewId = analysisViewId.getId();
        }
        AnalysisManager.requestPageActionHttp();
        AnalysisManager.setLastPageCode(getCurrentPageCode());
    }

    private void setResetPageCode() {
        setResetPageCode(null);
    }

    /**
     * Builds the grid list in this order: the brand header (type 1) and like brands (type 2),
     * templates (type 3), the down-brand header and items, and finally the goods header and goods
     * (type 4). Missing sections are skipped.
     */
    private List<MallTemplateDataBean> transformationData(MallTemplateBean mallTemplateBean) {
        if (mallTemplateBean == null) {
            return null;
        }
        List<MallTemplateDataBean> mallData = new ArrayList<>(0);
        MallBrandBean brandBean = mallTemplateBean.getBrands();
        if (brandBean != null) {
            MallTemplateDataBean templateDataBean = new MallTemplateDataBean();
            templateDataBean.setHideSeparate(true);
            templateDataBean.setTitleIcon(brandBean.getIcon());
            templateDataBean.setTemplateTitle(brandBean.getTitle());
            templateDataBean.setType(1);
            mallData.add(templateDataBean);
            createBrandItemData(mallData, brandBean.getItems(), false, true);
        }

        createTemplateItemData(mallData, mallTemplateBean.getTemplates());

        MallBrandBean downBrand = mallTemplateBean.getDownBrands();
        int size = mallData.size();
        // Index of the last entry before the down-brand block, or 0 for an empty list. One brand
        // header, 4 brands and 3 templates give size 8, so the value is 7.
        startEnd[0] = (size == 0 ? 0 : size - 1);
        if (downBrand != null) {
            MallTemplateDataBean templateDataBean = new MallTemplateDataBean();
            templateDataBean.setHideSeparate(true);
            templateDataBean.setTitleIcon(downBrand.getIcon());
            templateDataBean.setTemplateTitle(downBrand.getTitle());
            templateDataBean.setType(1);
            mallData.add(templateDataBean);
            createBrandItemData(mallData, downBrand.getItems(), true, false);
        }

        MallTemplateBean.MallGoodsItemBean goodsItemBean = mallTemplateBean.getGoods();
        if (goodsItemBean != null) {
            createRecommenGoodsItemData(mallData, goodsItemBean);
        }
        return mallData;
    }

    /**
     * Copies each brand into a type 2 entry. The two flags mark whether it came from the
     * like-brand block or the down-brand block.
     */
    private void createBrandItemData(List<MallTemplateDataBean> mallData, List<MallBrandItemBean> items, boolean isZanBrand, boolean isLikeBrand) {
        if (items == null || items.isEmpty()) {
            return;
        }
        for (MallBrandItemBean bean : items) {
            MallTemplateDataBean r = new MallTemplateDataBean();
            r.setType(2);
            r.setBrandId(bean.getBrandId());
            r.setBrandName(bean.getBrandName());
            r.setImageUrl(bean.getImgUrl());
            r.setDown(bean.isDown());
            r.setCutPrice(bean.getCutPrice());
            r.setSaleTime(bean.getSaleTime());
            r.setLikeNum(bean.getLikeNum());
            r.setMax(bean.getMax());
            r.setMore(bean.isMore());
            r.setZanBrand(isZanBrand);
            r.setLikeBrand(isLikeBrand);
            mallData.add(r);
        }
    }

    /**
     * Templates with no items are dropped, so each type 3 entry has a non-empty item list.
     */
    private void createTemplateItemData(List<MallTemplateDataBean> mallData, List<MallTemplateBean.MallTemplates> templateBeans) {
        if (templateBeans == null || templateBeans.isEmpty()) {
            return;
        }

        for (MallTemplateBean.MallTemplates templates : templateBeans) {
            List<MallTemplateItemBean> itemData = templates.getItem();
            if (itemData != null && !itemData.isEmpty()) {
                MallTemplateDataBean templateDataBean = new MallTemplateDataBean();
                templateDataBean.setType(3);
                templateDataBean.setTemplateItem(itemData);
                templateDataBean.settType(templates.getTType());
                templateDataBean.setEventCode(templates.getEventCode());
                mallData.add(templateDataBean);
            }
        }

    }

    /**
     * Adds the goods header and one type 4 entry per goods item. The goods header shows its
     * separator, unlike the brand headers. Each goods id must parse as an int.
     */
    private void createRecommenGoodsItemData(List<MallTemplateDataBean> mallData, MallTemplateBean.MallGoodsItemBean goodsItemBean) {
        List<MallTemplateBean.MallGoodsItemBean.MallGoodsBean> goodsBeans = goodsItemBean.getItems();
        MainApp.getAppInstance().getScreenWidth();
        if (goodsBeans == null || goodsBeans.isEmpty()) {
            return;
        }
        MallTemplateDataBean templateDataBean = new MallTemplateDataBean();
        templateDataBean.setHideSeparate(false);
        templateDataBean.setTitleIcon(goodsItemBean.getIcon());
        templateDataBean.setTemplateTitle(goodsItemBean.getTitle());
        templateDataBean.setType(1);
        mallData.add(templateDataBean);
        int total = goodsBeans.size();
        // With 12 entries before the header, the header sits at 12, so startPosition = 13 and
        // startEnd[1] = 11.
        int startPosition = mallData.size();
        startEnd[1] = mallData.size() - 2;
        for (MallTemplateBean.MallGoodsItemBean.MallGoodsBean bean : goodsBeans) {
            MallTemplateDataBean r = new MallTemplateDataBean();
            r.setType(4);
            r.setPosition(startPosition);
            r.setGoodsTotal(total);
            r.setGoodsId(Integer.parseInt(bean.getGoodsId()));
            r.setGoodsName(bean.getGoodsName());
            r.setStocknum(bean.getStocknum());
            r.setLabel(bean.getLabel());
            r.setDiscount(bean.getDiscount());
            r.setSaleType(bean.getSaleType());
            r.setCrazyPrice(bean.getCrazyPrice());
            r.setFlashPrice(bean.getFlashPrice());
            r.setShopPrice(bean.getShopPrice());
            r.setSaleNum(bean.getSaleNum());
            r.setImageUrl(bean.getImgUrl());
            mallData.add(r);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful return from the login screen opened for LIKE continues to favorites.
        if (resultCode == getActivity().RESULT_OK && requestCode == LIKE) {
            startFavActivity();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean isPageAspect() {
        // Page tracking is on only for eagerly loaded instances.
        return !lazyLoad;
    }

    @Override
    public String getCurrentPageCode() {
        if (sex != Sex.MAN) {
            return "";
        }
        RequestParams requestParams = new RequestParams();

        if (this.analysisTemplateBean != null) {
            requestParams.put("page", this.analysisTemplateBean.getEventCode());
            requestParams.put("content_id", this.analysisTemplateBean.getContentCode());
            requestParams.put("position", this.analysisTemplateBean.getIndex());
            this.analysisTemplateBean = null;
        } else if (this.analysisBannerbean != null) {
            requestParams.put("page", "02000200100");
            requestParams.put("content_id", this.analysisBannerbean.getBannerId());
            this.analysisBannerbean = null;
        } else if (R.id.brand_item_layout == this.analysisViewId) {
            requestParams.put("page", "02000200200");
            this.analysisViewId = 0;
        } else if (R.id.goods_view_layout == this.analysisViewId) {
            requestParams.put("page", "02000200300");
            this.analysisViewId = 0;
        } else {
            requestParams.put("page", "02000200000");
        }
        String jsonString = requestParams.formJsonString();
        // The params are emptied once they have been serialized to the returned JSON string.
        requestParams.clear();
        return jsonString;
    }

}
