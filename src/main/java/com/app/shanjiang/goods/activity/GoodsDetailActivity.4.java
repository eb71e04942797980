package com.app.shanjiang.goods.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.app.shanjiang.R;
import com.app.shanjiang.adapter.MyViewPagerAdapter;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderItemView;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.FlowIndicator;
import com.app.shanjiang.ui.MyScrollView;
import com.app.shanjiang.ui.MyViewPager;
import com.app.shanjiang.user.activity.MemberCenterActivity;
import com.app.shanjiang.user.common.MemberTypeEnum;
import com.app.shanjiang.util.SpannableTextViewUtils;
import com.app.shanjiang.util.UITool;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.NoticeView;
import com.app.shanjiang.view.PullToRefreshView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;
import pl.droidsonroids.gif.GifImageView;

/**
 * Goods detail screen. It fills the image pager, prices, member and discount info, favorites and
 * the flash-sale countdown from mDataGs and gsd.
 */
@SuppressLint("HandlerLeak")
public class GoodsDetailActivity extends SwipeBackBaseActivity implements View.OnTouchListener, MainApp.OnOrderListSizeChangeListener, MyScrollView.ScrollViewListener,
        IsCanRefresh, NoticeView.Notify, PullToRefreshView.OnFooterRefreshListener {
    Context context;
    private MyViewPager mViewPager;
    private FlowIndicator mIndicator;
    private List<View> viewList = new ArrayList<>();
    private ImageView btnCollect;
    private LinearLayout likeLayout;
    private DataGoods mDataGs;
    private TextView tvCheapBuy;
    private View flashTimeLayout;
    FlashTimeUpdater limitTime;
    private LinearLayout serviceLin;
    private ImageView iv_activity;
    private DataGoodsDetail gsd;
    GifImageView top_gif;
    private ImageView img_cover;
    private TextView mBaskSingleNumTv;
    OrderItemView attrIv;

    String recId;
    private boolean collect;
    private boolean isCanClick = true;

    private Dialog mGoodsServiceDialog;
    private LinearLayout serviceLayout;
    private int favCount;

    void updateStockNum() {
        if (mDataGs == null) {
            return;
        }
        // The buy button is disabled when stock is zero or below, or when the state is anything
        // but 0.
        if (mDataGs.gsStockNum <= 0 || gsd.state != 0) {
            isCanClick = false;
            setBackgroundResource();

            // State 2 shows the off-shelf text. Zero stock and any other non-zero state show the
            // arrival-notice text.
            if (gsd.state == 2) {
                tvCheapBuy.setText(R.string.off_shelf);
            }else {
                tvCheapBuy.setText(R.string.gs_arrivalnotice);
            }
            if (attrIv != null) {
                attrIv.setAllGridNotSele();
            }
            // Clearing the listener keeps the activity image from reacting while buying is
            // disabled.
            iv_activity.setOnClickListener(null);
        } else {
            isCanClick = true;
            setEnabelBackgroud();
        }
        if (gsd == null) {
            return;
        }
    }


    void updateSaleType() {
            // The flash countdown layout is always hidden here.
            flashTimeLayout.setVisibility(View.GONE);

    }

    private void setTextViewSpannabel(TextView textView, String priceStr, int textSize) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(priceStr);
        int index = priceStr.indexOf("¥");
        // The span covers the text up to and including the first "¥", sized in dp. For "¥99" only
        // the "¥" is resized. Without a "¥" the index is -1 and the span is empty.
        ssb.setSpan(new AbsoluteSizeSpan(textSize, true), 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }

    private void setThreeServiceLayout() {
        serviceLayout = (LinearLayout) findViewById(R.id.three_service_layout);
        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built once on first tap and reused, filling the screen width and
                // sliding up from the bottom.
                if(mGoodsServiceDialog==null){
                    mGoodsServiceDialog = new Dialog(GoodsDetailActivity.this,R.style.dialog_choose_attr);
                    View view_inflater = LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.item_dialog_goodsservice, null);
                    mGoodsServiceDialog.setContentView(view_inflater);
                    mGoodsServiceDialog.setCanceledOnTouchOutside(true);
                    // Read the params only after setContentView. The view is inflated with a null
                    // parent and has no layout params until the dialog attaches it.
                    ViewGroup.LayoutParams params = view_inflater.getLayoutParams();
                    params.width = getResources().getDisplayMetrics().widthPixels;
                    view_inflater.setLayoutParams(params);
                    Window window = mGoodsServiceDialog.getWindow();
                    window.setWindowAnimations(R.style.anim_pop_bottombar);
                    window.setGravity(Gravity.BOTTOM);
                }
                mGoodsServiceDialog.show();
            }
        });

    }

    private boolean isKeFuGone() {
        // Customer service is hidden only when kfShow is null or "0" and no phones are given.
        return (mDataGs.kfShow == null || mDataGs.kfShow.equals("0")) && gsd.phones == null;
    }

    /**
     * "1" with phones gives PHONE_IM, "1" alone gives IM, phones alone gives PHONE. Anything else
     * falls back to IM.
     */
    private KEFU_CONTACT_TYPE getContactType(){
        if (mDataGs.kfShow != null && mDataGs.kfShow.equals("1") && gsd.phones != null){
            return KEFU_CONTACT_TYPE.PHONE_IM;
        }else if(mDataGs.kfShow != null && mDataGs.kfShow.equals("1")){
            return KEFU_CONTACT_TYPE.IM;
        }else if(gsd.phones != null){
            return KEFU_CONTACT_TYPE.PHONE;
        }else {
            return KEFU_CONTACT_TYPE.IM;
        }
    }

    @SuppressLint("NewApi")
    public void updateDetailView() {
        if (mDataGs == null) {
            return;
        }

        if (!TextUtils.isEmpty(mDataGs.gsBreakText)) {
            findViewById(R.id.RelativeLayout4).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textView1)).setText(mDataGs.gsBreakText);
        }

        if (isKeFuGone())
            serviceLin.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.left_tv)).setText(getString(R.string.stock) + String.valueOf(mDataGs.gsStockNum));
        ((TextView) findViewById(R.id.right_tv)).setText(getString(R.string.sold) + String.valueOf(mDataGs.baseMarketNum));
        TextView mOldPriceTxtView = ((TextView) findViewById(R.id.shop_price_tv));
        // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing has to be
        // turned back on after it. The order matters.
        mOldPriceTxtView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mOldPriceTxtView.getPaint().setAntiAlias(true);
        setMemberInfoText();
        setFlashPriceText();
        setGoodNameText();
        setSalePointAndFlashStockText();
        setThreeServiceLayout();
        setSpecialNoteText();
        setDiscountInfo();
        setDiscountText();
        if (!TextUtils.isEmpty(mDataGs.iconLabel)) {
            APIManager.loadUrlImage(mDataGs.iconLabel, ((ImageView) findViewById(R.id.goods_label)));
        }

        if (!TextUtils.isEmpty(mDataGs.entryLabel)) {
            mBaskSingleNumTv.setText(mDataGs.entryLabel);
        }
        if (!TextUtils.isEmpty(mDataGs.gsBreakImg) && !TextUtils.isEmpty(mDataGs.gsBreakTit)) {
            findViewById(R.id.layoutbreak).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.textView10)).setText(mDataGs.gsBreakTit);
            APIManager.loadUrlImage(mDataGs.gsBreakImg, ((ImageView) findViewById(R.id.imageView1)));
        }
        String strHighPrice = "¥" + Util.floatTrans(mDataGs.gsHighPrice);
        ((TextView) findViewById(R.id.shop_price_tv)).setText(strHighPrice);
        setTextViewSpannabel(((TextView) findViewById(R.id.shop_price_tv)), strHighPrice, 12);

        View gifView = View.inflate(this, R.layout.gsd_gif_view, null);
        top_gif = (GifImageView) gifView.findViewById(R.id.imageviewGif);
        img_cover = (ImageView) gifView.findViewById(R.id.imgCover);
        // Background alpha uses the 0-255 range, so 90 is roughly 35% opaque.
        gifView.findViewById(R.id.layout_round).getBackground().setAlpha(90);
        // The cover page is only added when detail data exists and a cover URL is set. It comes
        // before the top images, so it is page 0.
        if (gsd != null && !Util.isEmpty(mDataGs.coverurl)) {
            APIManager.loadUrlImage(mDataGs.coverurl, img_cover);
            viewList.add(gifView);
        }

        if (mDataGs.topImgUrl != null) {
            for (int i = 0, length = mDataGs.topImgUrl.length; i < length; i++) {
                View topItemView = View.inflate(this, R.layout.gs_top_item, null);
                final ImageView topImageView = (ImageView) topItemView.findViewById(R.id.topImg);
                // The first page shows gsImgUrl2 while its full image loads. Later pages start
                // with the default drawable.
                if (i == 0) {
                    APIManager.loadUrlImage(mDataGs.gsImgUrl2, topImageView);
                } else {
                    topImageView.setImageResource(R.drawable.ic_default);
                }
                APIManager.urlImage(mDataGs.topImgUrl[i], topImageView, new APIManager.LoadEndCallBackBitmap() {
                    @Override
                    public void callback(Bitmap bitmap) {
                        if (bitmap == null) {
                            return;
                        }
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        if (width == 0 || height == 0) {
                            return;
                        }
                        // Guarding null and zero sizes keeps the division below finite.
                        float proportion = (float) height / width;
                        // The longer side is fitted to the screen width. On a 1080-px screen an
                        // 800x600 bitmap gives 0.75 and 1080x810, while 600x800 gives about 1.333
                        // and 810x1080.
                        if (width > height) {
                            topImageView.getLayoutParams().width = MainApp.getAppInstance().getScreenWidth();
                            topImageView.getLayoutParams().height = (int) (MainApp.getAppInstance().getScreenWidth() * proportion);

                        } else if (width < height) {
                            topImageView.getLayoutParams().height = MainApp.getAppInstance().getScreenWidth();
                            topImageView.getLayoutParams().width = (int) (MainApp.getAppInstance().getScreenWidth() / proportion);
                        } else {
                            topImageView.getLayoutParams().width = MainApp.getAppInstance().getScreenWidth();
                            topImageView.getLayoutParams().height = MainApp.getAppInstance().getScreenWidth();
                        }
                        topImageView.setImageBitmap(bitmap);
                    }
                });
                viewList.add(topItemView);
            }
        }
        // The indicator count is taken after every page is added, so it matches the adapter's page
        // count.
        mIndicator.setCount(viewList.size());
        MyViewPagerAdapter adp = new MyViewPagerAdapter(viewList);
        mViewPager.setAdapter(adp);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                mIndicator.setSeletion(position);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setDiscountInfo() {
        if (!TextUtils.isEmpty(gsd.salePoint)) {
            ((RelativeLayout.LayoutParams) mIndicator.getLayoutParams()).setMargins(0, 0, 0, UITool.dip2px(60));
            final RelativeLayout discountInfoLayout = (RelativeLayout) findViewById(R.id.discount_info_rela);
            discountInfoLayout.setVisibility(View.VISIBLE);
            final LinearLayout realityLayout = (LinearLayout) findViewById(R.id.reality_layout);
            final TextView discountContent = (TextView) findViewById(R.id.discount_content);
            final ImageView bottomIcon = (ImageView) findViewById(R.id.bottom_icon);
            TextView realityLabelView = (TextView) findViewById(R.id.reality_label);
            final TextView realityMoneyView = (TextView) findViewById(R.id.reality_money);
            discountContent.setTextSize(20);
            realityLabelView.setTextSize(16);
            discountContent.setText(SpannableTextViewUtils.getPriceBoldStyle(gsd.salePoint, 20));
            realityMoneyView.setText(SpannableTextViewUtils.getPriceBoldStyle("¥" + gsd.buyPrice, 30));
            realityLabelView.setText(gsd.priceLabel);
            // Color.parseColor throws on an unparsable string. Both colors share one try, so a bad
            // priceColor also skips pointColor.
            try {
                if (!TextUtils.isEmpty(gsd.priceColor)) {
                    realityMoneyView.setTextColor(Color.parseColor(gsd.priceColor));
                    realityLabelView.setTextColor(Color.parseColor(gsd.priceColor));
                }
                if (!TextUtils.isEmpty(gsd.pointColor)) {
                    discountContent.setTextColor(Color.parseColor(gsd.pointColor));
                }
            } catch (Exception e) {
                Logger.e("parseColor error");
            }
            APIManager.loadUrlImage(context, gsd.bottomIcon, new SimpleTarget() {
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    applyBitmap((Bitmap) resource, transition);
                }

                // Scales the banner to screen width and places the price texts relative to it
                public void applyBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    bottomIcon.setImageBitmap(resource);
                    float picWidth = resource.getWidth();
                    float imageViewWidth = MainApp.getAppInstance().getScreenWidth();
                    // The banner is scaled to screen width keeping its aspect ratio. A 750x120
                    // image on a 1080-px screen gives 172.8, truncated to 172.
                    float imageViewHeight = resource.getHeight() / picWidth * imageViewWidth;
                    bottomIcon.getLayoutParams().height = (int) imageViewHeight;
                    // The container takes the same height so the price texts sit over the banner.
                    discountInfoLayout.getLayoutParams().height = (int) imageViewHeight;
                    int bottom = Util.getYScale(resource.getHeight(), imageViewHeight, 8);
                    ((RelativeLayout.LayoutParams) discountContent.getLayoutParams()).setMargins(Util.dip2px(context, 10), 0, 0, bottom);
                    RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) realityLayout.getLayoutParams());
                    layoutParams.width = Util.getXScale(picWidth, imageViewWidth, 110);
                    layoutParams.setMargins(0, 0, 0, bottom);
                }
            });
        }
    }

    private void setMemberInfoText() {
        if (gsd.memberInfo != null) {
            findViewById(R.id.member_info_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-out user is sent to login with request code 108 instead of the
                    // member center.
                    if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                        Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 108);
                        return;
                    }
                    MemberCenterActivity.start(GoodsDetailActivity.this, true);
                }
            });
            TextView memberText = (TextView) findViewById(R.id.member_price_tv);
            TextView memberIconText = (TextView) findViewById(R.id.member_icon_tv);
            SpannableTextViewUtils.setTextViewSpannabel(memberText, gsd.memberInfo.getMemberPrice(), 16);
            // Every member type except NON and SVIP gets the VIP icon. NON and SVIP both get the
            // SVIP icon. The explain text is the same either way.
            if (MemberTypeEnum.NON.getValue() != gsd.memberInfo.getMemberType() && MemberTypeEnum.SVIP.getValue() != gsd.memberInfo.getMemberType()) {
                memberIconText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.me_vip, 0, 0, 0);
                ((TextView) findViewById(R.id.member_explain_tv)).setText(SpannableTextViewUtils.getIntNumberHighLightStyle(gsd.memberInfo.getMemberExplain(), getResources().getColor(R.color.flash_red)));
            } else {
                memberIconText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.me_svip, 0, 0, 0);
                ((TextView) findViewById(R.id.member_explain_tv)).setText(SpannableTextViewUtils.getIntNumberHighLightStyle(gsd.memberInfo.getMemberExplain(), getResources().getColor(R.color.flash_red)));
            }
        }
    }

    public enum KEFU_CONTACT_TYPE {PHONE_IM,PHONE,IM}


    void updateSubtract() {
        // A new updater replaces the app's time callback on each call.
        MainApp.getAppInstance().startTimer();
        limitTime = new FlashTimeUpdater();
        MainApp.getAppInstance().setUpdateTimeInterface(limitTime);
    }

    void setHourMinStr(int leftTime, boolean isStart) {
        // 86400000 ms is 24 hours. 90000000 ms gives 1 day left by integer division. Exactly
        // 86400000 also lands here.
        if (leftTime >= 86400000) {
            if (!isStart) return;
            int dayLeft = leftTime / (24 * 60 * 60 * 1000);
            TextView textStartEnd = (TextView) findViewById(R.id.start_end1);
            textStartEnd.setVisibility(View.VISIBLE);
            String nujStr = isStart ? getString(R.string.gsd_start) : getString(R.string.gsd_close);
            String startEndStr = String.format(nujStr, dayLeft);
            SpannableString spStart = new SpannableString(startEndStr);
            // The span runs from index 3 to length - 4, so the formatted day string must be at
            // least 7 characters or setSpan throws.
            spStart.setSpan(new TextAppearanceSpan(this, R.style.gsd_startclose), 3, spStart.length() - 4, 0);
            textStartEnd.setText(spStart);
        } else if (leftTime > 3600000) {
            if (!isStart) return;
            findViewById(R.id.start_end1).setVisibility(View.GONE);
            findViewById(R.id.start_end2).setVisibility(View.VISIBLE);
            String str = getTimeStr(leftTime, "HH:mm:ss");
            ((TextView) findViewById(R.id.time_1)).setText(str);

        } else {
            findViewById(R.id.start_end1).setVisibility(View.GONE);
            findViewById(R.id.start_end2).setVisibility(View.VISIBLE);
            String str = getTimeStr(leftTime, "mm:ss");
            ((TextView) findViewById(R.id.time_1)).setText(str);
        }
    }

    private void updateLikeNum(int num, boolean animate){
        TextView likeTV = (TextView)findViewById(R.id.textViewLike);
        likeTV.setVisibility(View.VISIBLE);
        // Counts below 1 show the "collect" label instead of a number.
        if(num<1) likeTV.setText(getString(R.string.collect));
        else {
            likeTV.setText(String.valueOf(num));
        }
    }



    private void updateFavCount() {
        updateLikeNum(gsd.favCount, false);
        favCount = gsd.favCount;
        recId = String.valueOf(gsd.fav_id);
        // Only isfav == 1 marks the item collected. Any other value leaves the current collect
        // flag and icon unchanged.
        if (gsd.isfav == 1) {
            collect = true;
            btnCollect.setImageResource(R.drawable.det_like_press);
            ((TextView) findViewById(R.id.textViewLike)).setTextColor(Color.parseColor("#4d4d4d"));
        }

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login with request code 100 before any favorite
                // change.
                if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                    Intent intent = new Intent(
                            GoodsDetailActivity.this,
                            LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 100);
                    return;
                }
                // The layout is disabled before the add or cancel call so repeated taps cannot
                // start a second request.
                likeLayout.setEnabled(false);
                if (!collect) {
                    AddFavorites();
                } else {
                    CancelFavorites();
                }

            }
        });
    }

    // Counts down the flash sale until its close time
    class FlashTimeUpdater implements MainApp.UpdateTimeInterface {


        @Override
        public void updateLimitTime() {
            long currentTime = System.currentTimeMillis();
            // Both times are epoch milliseconds. The countdown only runs when both are positive.
            if (gsd.gsOpenTime > 0 && gsd.gsCloseTime > 0) {
                if (currentTime <= gsd.gsCloseTime) {
                    long time = gsd.gsCloseTime - currentTime;
                    setLimitHourMinStr(time);
                } else {
                    flashTimeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

}
