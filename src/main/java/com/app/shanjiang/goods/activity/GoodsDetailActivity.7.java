package com.app.shanjiang.goods.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ant.liao.GifView;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.data.ParseJsonData;
import com.app.shanjiang.databinding.ItemRvPickGoodsBinding;
import com.app.shanjiang.event.EventBusUtils;
import com.app.shanjiang.goods.model.CollocationGoodsDetailBean;
import com.app.shanjiang.goods.viewmodel.GoodsDetailViewModel;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderItemView;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.model.CatTypeModel;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.FlowIndicator;
import com.app.shanjiang.ui.MyScrollView;
import com.app.shanjiang.ui.MyViewPager;
import com.app.shanjiang.ui.ZoomableLayout;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.TeaAgentUtil;
import com.app.shanjiang.util.UITool;
import com.app.shanjiang.view.CircleImageView;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.NoticeView;
import com.app.shanjiang.view.PullToRefreshView;
import com.loopj.android.http.tools.RequestListener;
import com.loopj.android.http.tools.RequestManager;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail screen. Its content is loaded by netData; the footer pull retries a failed load,
 * and isCanRefresh gates pulling.
 */
@SuppressLint("HandlerLeak")
public class GoodsDetailActivity extends SwipeBackBaseActivity implements View.OnTouchListener,
        MainApp.OnOrderListSizeChangeListener, MyScrollView.ScrollViewListener, IsCanRefresh, NoticeView.Notify, PullToRefreshView.OnFooterRefreshListener {
    private String activityUrl;
    @SuppressWarnings("FieldCanBeLocal")
    OrderItemView attrIv;
    private LinearLayout attrLayout;
    private ImageView btnCollect;
    public CollocationGoodsDetailBean collocationBean;
    public DataGoodsNorms collocationNormse;
    OrderItem conllocationItem;
    Context context;
    private long currentTime;
    DataGoodsNorms[] dgns;
    private DataGoodsDetail gsd;
    private int isSelectSpec;
    OrderItem item;
    private ImageView iv_activity;
    GifView loadAttrGif;
    private Dialog mCallServiceDialog;
    private DataGoods mDataGs;
    private ZoomableLayout mImgLayout;
    private LinearLayout mImpressMainLayout;
    private TagFlowLayout mImpressTagFlowLayout;
    private FlowIndicator mIndicator;
    private LinearLayout mPickGoodsLayout;
    private LinearLayout mPickGoodsMainLayout;
    private PullToRefreshView mPullView;
    private MyViewPager mViewPager;
    private MyScrollView mscroll;
    private int netState;
    DataGoodsNorms norm;
    GoodsTimeUpdater refreshTime;
    private String sourcePageCode;
    private String specialId;
    private GoodsDetailViewModel viewModel;
    private List<View> viewList = new ArrayList<>();
    private boolean isRefresh = true;


    /**
     * 因为要在加载数据的线程里，设置属性图片为不选状态
     */
    void getGoodsAttr(JSONObject json) {


        // Builds the order item from mDataGs, so this must run after mDataGs has been replaced by
        // the parsed response.
        item = new OrderItem();
        item.gsId = mDataGs.gsId;
        item.gsImgSmallUrl = mDataGs.gsImgSmallUrl;
        item.gsDesc = mDataGs.gsDesc;
        item.source = sourcePageCode;
        item.saleType = mDataGs.gsSaleType;
        norm = MainApp.getDataGoodsNormsById(item.gsId, dgns);
        findViewById(R.id.attr_gif_layout).setVisibility(View.GONE);

        loadAttrGif.setVisibility(View.GONE);

        // When the goods have neither sizes nor colors, the attribute panel stays hidden and only
        // the loading gif and its top line are removed.
        if (norm == null || (norm.sizes == null && norm.colors == null)) {
            findViewById(R.id.attr_gif_top_line).setVisibility(View.GONE);
            return;
        }

        attrLayout = (LinearLayout) findViewById(R.id.layout_attr);
        attrLayout.setVisibility(View.VISIBLE);

        findViewById(R.id.layout_attr_total).setVisibility(View.VISIBLE);

        addAttrIv();

        // Out-of-stock goods (stock below 1) have every attribute cell greyed out one second
        // later, after the attribute view has been built.
        attrLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mDataGs.gsStockNum < 1) {
                    attrIv.setAllGridNotSele();
                }
            }
        }, 1000);

    }


    void addAttrIv() {
        // Needs gsd, dgns and item to be set first. The view goes in at index 1, so attrLayout
        // must already hold at least one child or addView throws.
        attrIv = new OrderItemView(this, dgns, false, item, gsd.sizeTableUrl, false, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = Util.dip2px(null, 0f);
        lp.bottomMargin = Util.dip2px(null, 10f);
        attrLayout.addView(attrIv.view, 1, lp);

        attrIv.setOnColorSelectlistener(new OrderItemView.OnColorSelectlistener() {
            @Override
            public void onSelect(String imgUrl) {
                // An empty url keeps the previously chosen spec image.
                if (!StringUtils.isEmpty(imgUrl)) {//详情点击颜色进入颜色图
                    item.chooseSpecImagUrl = imgUrl;
                }
            }
        });
    }

    /**
     * Handles only goods with no colors and no sizes by taking the first attr spec with quantity
     * 1; norm.attrs must be non-empty. Returns false when the buyer has to choose a spec.
     */
    boolean noNormAttr(int type) {
        if (norm.colors == null && norm.sizes == null) {
            item.specId = norm.attrs[0].specId;
            item.num = 1;

            // Types 0 and 2 open the order view and 1 claims a gift; any other type still returns
            // true without acting.
            switch (type) {
                case 0:
                    entraceOrderView(type);

                    break;

                // 领取赠品
                case 1:
                    sendGiftUrl(getParamsUrl());
                    break;

                case 2:
                    entraceOrderView(type);
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Sizes the window to the full screen minus the status bar, e.g. 1920 px high with frame.top
     * 72 gives 1848. frame.top is only meaningful once the decor view has been laid out.
     */
    private void setParams(WindowManager.LayoutParams lp) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Rect frame = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        lp.height = metrics.heightPixels - statusBarHeight;
        lp.width = metrics.widthPixels;
    }

    @Override
    public boolean isCanRefresh() {
        return isRefresh;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The time updater is removed so MainApp stops calling back into this destroyed screen.
        EventBusUtils.unregister(this);
        if (refreshTime != null) {
            MainApp.getAppInstance().removeUpdateTimeInterface(refreshTime);
        }
        // A failure while releasing views is logged rather than allowed to crash teardown.
        try {
            destoryView();
        } catch (Exception e) {
            Logger.e("GoodsDetailActivity destoryView ERROR  " + e.getMessage(), e);
        }
    }

    private void destoryView() {
        mscroll = null;
        mViewPager = null;
        mIndicator = null;
        mCallServiceDialog = null;
        if (viewList != null) {
            viewList.clear();
            viewList = null;
        }
        if (mImgLayout != null) {
            mImgLayout.removeAllViews();
            mImgLayout = null;
        }
    }

    //上拉加载
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Retries only when no detail has arrived and the last request returned no json (netState
        // 2).
        if (gsd == null && netState == 2) {
            netData(false, null);
        }
    }

    private long getCurrentTimeMillis(long endTime) {
        if (endTime > System.currentTimeMillis()) {
            long t1 = endTime - System.currentTimeMillis();
            return System.currentTimeMillis() + t1;
        } else if (endTime < System.currentTimeMillis()) {
            long t1 = System.currentTimeMillis() - endTime;
            return System.currentTimeMillis() - t1;
        } else {
            return System.currentTimeMillis();
        }
    }

    /**
     * replaceId is used as goods_id only when mDataGs is null. netState is 1 while the request is
     * in flight.
     */
    void netData(boolean isShowDialog, String replaceId) {
        StringBuilder sb = new StringBuilder(JsonRequest.HOST);

        sb.append("m=" + "Goods" + "&a=" + "info" + "");
        sb.append("&goods_id=" + (mDataGs != null ? mDataGs.gsId : replaceId) + "");

        sb.append("&special_id=" + specialId + "");
        String adSource = getIntent().getStringExtra("adSource");
        if (!TextUtils.isEmpty(adSource)) {
            sb.append("&ad_source=").append(adSource);
        }
        netState = 1;
        RequestManager.getInstance(context).get(sb.toString(), null, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int i, int i1, int i2) {

            }

            @Override
            public void onCompleted(int state, JSONObject json, String info, int result) {
                // Notices and scrolling messages are reloaded on every completion, including
                // failures.
                loadCommodityNoticeData(true);
                loadScrollingMessageData();
                if (mDataGs != null) {
                    // 4: footer is loading
                    if (mPullView.getFootState() == 4) {
                        mPullView.onFooterRefreshComplete();
                    }
                }
                // Marks the load as failed so a footer pull can retry it.
                if (json == null) {
                    netState = 2;
                    return;
                }
                try {
                    // A result below 1 leaves the page unfilled and only wires the back button.
                    if (json.getInt("result") < 1) {
                        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }

                        });
                        return;
                    }
                    gsd = ParseJsonData.parseDataGoodsDetail(json);
                    uploadTouTiaoData(gsd.gsId);
                    dgns = ParseJsonData.parseDataGoodsNorms(json);
                    // Detail and norms come from the same response; mainNormses shares the dgns
                    // array.
                    gsd.mainNormses = dgns;
                    conllocationItem = new OrderItem();
                    viewModel = new GoodsDetailViewModel(gsd, conllocationItem, GoodsDetailActivity.this, new GoodsDetailViewModel.CollocationCallback() {
                        @Override
                        public void call(CollocationGoodsDetailBean bean, int pos) {
                            collocationBean = bean;
                            // The chosen pairing is kept in fields so the spec dialog can be
                            // resumed after login returns with request code 107.
                            collocationNormse = gsd.normses[pos];
                            if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                                Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                                intent.putExtra("type", 1);
                                GoodsDetailActivity.this.startActivityForResult(intent, 107);
                            } else {
                                chooseSpecDialogEvent(bean, gsd.normses[pos]);
                            }
                        }
                    });
                    // mDataGs is replaced by the server copy, so everything below reads the fresh
                    // item. initView runs only when that parse succeeds.
                    mDataGs = ParseJsonData.parseDataGoodsItem(json.getJSONObject("data"));
                    if (mDataGs != null) {
                        // Requires at least one norm in the response.
                        dgns[0].img320url = mDataGs.gsImgUrl2;
                        gsd.goodsPrice = String.valueOf(mDataGs.gsLowPrice);
                        gsd.cutPirce = mDataGs.cutPrice;

                        initView();
                    }
                    initWeviewData();
                    // Must follow the mDataGs and dgns assignments above, since getGoodsAttr reads
                    // both.
                    getGoodsAttr(json);
                    updateDetailView();
                    updateImpressView();
                    updatePickGoodsView();
                    updateBaskView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (json == null) {
                    btnCollect.setVisibility(View.VISIBLE);
                    AlphaAnimation aa = new AlphaAnimation(0, 0.5f);
                    aa.setDuration(1000);
                    aa.setRepeatCount(0);//一次
                    aa.setRepeatMode(Animation.RESTART);
                    aa.setFillEnabled(true);
                    aa.setFillAfter(true);
                    btnCollect.setAnimation(aa);
                    aa.startNow();

                } else {
                    btnCollect.setVisibility(View.VISIBLE);
                }


                updateFavCount();
                updateImgsView();

                updateRecView();
                if (gsd != null && mDataGs != null) {
                    // Stock and minimum sale quantity are copied from the detail only when the
                    // stock counts differ.
                    if (gsd.gsStockNum != mDataGs.gsStockNum) {
                        mDataGs.gsStockNum = gsd.gsStockNum;//更新商品库存
                        mDataGs.baseMarketNum = gsd.baseMarketNum;//更新起售数量
                    }
                    // The activity icon shows only when isWap and btnShow are both 1. With isWap 1
                    // and any other btnShow, the icon's visibility is left unchanged.
                    if (gsd.isWap == 1) {
                        isSelectSpec = gsd.isSelectSpec;
                        if (gsd.btnShow == 1) {
                            APIManager.loadUrlImage(gsd.btnIcon, iv_activity);
                            activityUrl = gsd.activityUrl;
                            iv_activity.setVisibility(View.VISIBLE);
                        }
                    } else {
                        iv_activity.setVisibility(View.GONE);
                    }
                    updateStockNum();
                    // Disables further pull refresh once the detail has loaded.
                    isRefresh = false;
                    currentTime = gsd.currentTime;
                    updateSaleType();
                }
            }
        }, false, 0);

    }


    /**
     * A review total of "0" shows the empty-state layout. Otherwise the first review is shown with
     * up to three images. getImages must not be null.
     */
    private void updateBaskView() {
        if (mDataGs.baskInfo != null) {
            if ("0".equals(mDataGs.baskInfo.getTotal())) {
                findViewById(R.id.bask_single_main_layout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_hot_remark).setVisibility(View.VISIBLE);
                TextView tvRemarkNum = (TextView) findViewById(R.id.tv_remark_num);
                CircleImageView ivHeadIcon = (CircleImageView) findViewById(R.id.iv_head_icon);
                TextView tvName = (TextView) findViewById(R.id.tv_user_name);
                TextView tvRemarkDate = (TextView) findViewById(R.id.tv_remark_date);
                TextView tvHotRemark = (TextView) findViewById(R.id.tv_hot_remark);
                LinearLayout orderImageLayout = (LinearLayout) findViewById(R.id.order_image_layout);
                if (!TextUtils.isEmpty(mDataGs.baskInfo.getTotal())) {
                    tvRemarkNum.setText(String.format(getResources().getString(R.string.bask_num), mDataGs.baskInfo.getTotal()));
                }
                APIManager.loadImage(mDataGs.baskInfo.getAvatar(), ivHeadIcon);
                tvName.setText(mDataGs.baskInfo.getNickName());
                tvRemarkDate.setText(mDataGs.baskInfo.getDate());
                tvHotRemark.setText(mDataGs.baskInfo.getContent());
                if (!mDataGs.baskInfo.getImages().isEmpty()) {
                    orderImageLayout.setVisibility(View.VISIBLE);
                    // at most three images
                    for (int i = 0; i < 3 && i < mDataGs.baskInfo.getImages().size(); i++) {
                        ImageView imageView = new ImageView(this);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Util.dip2px(this, 104f), Util.dip2px(this, 104f));
                        if (i == 1) {
                            // The middle image takes half of the leftover width as each side
                            // margin. At density 3 on a 1080 px screen: (1080 - 3*312 - 2*39) / 2
                            // = 33 px.
                            layoutParams.leftMargin = layoutParams.rightMargin = (MainApp.getAppInstance().getScreenWidth() - Util.dip2px(this, 104f) * 3 - Util.dip2px(this, 13f) * 2) / 2;
                        }
                        imageView.setLayoutParams(layoutParams);
                        APIManager.loadImage(mDataGs.baskInfo.getImages().get(i), imageView);
                        orderImageLayout.addView(imageView);
                    }
                }
            }
        }
    }

    /**
     * The login state is sent as the string "true" or "false".
     */
    private void uploadTouTiaoData(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        bundle.putString("login_state", Util.getLoginStatus(GoodsDetailActivity.this) + "");
        TeaAgentUtil.onEventUpLoad(GoodsDetailActivity.this, "goods_detail", bundle);
    }


    private void updatePickGoodsView() {
        if (gsd.pickGoodsList == null || gsd.pickGoodsList.size() == 0) {
            return;
        }
        mPickGoodsMainLayout.setVisibility(View.VISIBLE);
        // Cleared first so a repeated load does not append duplicate cards.
        mPickGoodsLayout.removeAllViews();
        RelatedGoodsClickListener clickListener = new RelatedGoodsClickListener();
        // Shows at most three picks.
        int pickGoodsSize = gsd.pickGoodsList.size() > 3 ? 3 : gsd.pickGoodsList.size();
        for (int i = 0; i < pickGoodsSize; i++) {
            ItemRvPickGoodsBinding binding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.item_rv_pick_goods, null));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.goodsPic.getLayoutParams();
            // Three square pictures share the width left after 48dp. At density 3 on 1080 px:
            // (1080 - 144) / 3 = 312 px.
            layoutParams.width = (MainApp.getAppInstance().getScreenWidth() - UITool.dip2px(48)) / 3;
            layoutParams.height = layoutParams.width;
            layoutParams.setMargins(UITool.dip2px(11), 0, 0, 0);
            binding.setModel(gsd.pickGoodsList.get(i));
            binding.setListener(clickListener);
            binding.executePendingBindings();
            mPickGoodsLayout.addView(binding.getRoot());
        }
    }

    private void updateImpressView() {
        List<CatTypeModel> catTypeModels = gsd.impressList;
        if (catTypeModels == null || catTypeModels.size() == 0) {
            return;
        }
        mImpressMainLayout.setVisibility(View.VISIBLE);
        TagAdapter adapter = new TagAdapter<CatTypeModel>(catTypeModels) {
            @Override
            public View getView(FlowLayout parent, int position, CatTypeModel catTypeModel) {
                return createImpressView(parent, position, catTypeModel);
            }

            public View createImpressView(FlowLayout parent, int position, CatTypeModel catTypeModel) {
                TextView tv = (TextView) LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.item_goodsdetail_impress,
                        parent, false);
                tv.setText(catTypeModel.getImpressName());
                // The flag selects the highlighted colour and background.
                if (catTypeModel.getFlag()) {
                    tv.setTextColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.pick_discount_color));
                    tv.setBackground(ContextCompat.getDrawable(GoodsDetailActivity.this, R.drawable.shape_bg_good_impres));
                } else {
                    tv.setTextColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.common_gray_text_color));
                    tv.setBackground(ContextCompat.getDrawable(GoodsDetailActivity.this, R.drawable.order_detail_return_border));
                }
                return tv;
            }
        };
        mImpressTagFlowLayout.setAdapter(adapter);
        mImpressTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Any tag opens the same list, whichever tag was tapped.
                startShowList(0);
                return false;
            }
        });
    }

    /**
     * Collect event. The spec_id key carries specialId.
     */
    private void uploadTouTiaoData() {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", mDataGs.gsId);
        bundle.putString("spec_id", specialId);
        bundle.putString("goods_name", mDataGs.gsName);
        TeaAgentUtil.onEventUpLoad(this, "collect_goods", bundle);
    }

}
