package com.app.shanjiang.goods.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.goods.adapter.GoodsDetailVerticalMarqueeViewAdapter;
import com.app.shanjiang.goods.model.GroupListSuccessBean;
import com.app.shanjiang.goods.model.MarqueeGroupModel;
import com.app.shanjiang.http.CommonObserver;
import com.app.shanjiang.http.CommonTransformer;
import com.app.shanjiang.http.api.ApiService;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.model.ConsultSourceBean;
import com.app.shanjiang.model.StartResponce;
import com.app.shanjiang.order.activity.BaskSingleActivity;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.ui.MyScrollView;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.util.PhoneBindUtils;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.NoticeView;
import com.app.shanjiang.view.PullToRefreshView;
import com.app.shanjiang.view.marquee.XMarqueeView;
import com.qiyukf.unicorn.api.ProductDetail;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

/**
 * Goods detail screen: it shows price, promotions, flash-sale state and notices, and opens the
 * phone and IM service dialogs.
 */
@SuppressLint("HandlerLeak")
public class GoodsDetailActivity extends SwipeBackBaseActivity
        implements View.OnTouchListener,
        MainApp.OnOrderListSizeChangeListener,
        MyScrollView.ScrollViewListener,
        IsCanRefresh,
        NoticeView.Notify,
        PullToRefreshView.OnFooterRefreshListener {
    Context context;
    private Dialog mCallServiceDialog; //呼叫服务弹窗
    private RelativeLayout buyLayout;
    Animation anim;
    private DataGoodsDetail gsd;
    private DataGoods mDataGs;
    private TextView tvAddBag;
    private TextView tvBagNum;
    /**
     * initSaleTypeString always sets this flag and isCanBillClick together.
     */
    private boolean isCanClick = true;//判断当不当前时间是否是可以抢购Bill
    boolean isCanBillClick = true;//判断当不当前时间是否是可以抢购
    private boolean isAdd = true;
    private TextView tvSettlementPrice;//结算价
    private TextView tvPreferentialPrice;//优惠价
    private XMarqueeView mXMarQueeView;//公告View
    private List<MarqueeGroupModel> mList;//跑马灯公告内容
    private TextView flashTimeHintTv;//抢购时间提示TextView
    private View flashTimeLayout;//抢购时间布局
    private TextView flashTimeTv;//抢购时间TextView
    private NoticeView mNoticeView;//公告视图
    /**
     * Compared directly with gsOpenTime and gsCloseTime, so it must use the same time base.
     */
    private long currentTime;//当前时间
    private boolean isSale = false;//是否已设置结束提示
    /**
     * Agreeing dismisses this dialog and then opens the goods dialog for the same index.
     */
    private void showAgreementDialog(final int index){
        final Dialog dialog = new CustomDialog(this, R.style.dialog);
        dialog.setContentView(R.layout.agreement_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((Button) dialog.findViewById(R.id.agree_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showGoodDialog(index);
            }
        });
        dialog.show();
    }
    /**
     * 组装商品信息并发起客服咨询
     */
    private void consultIMService(){
        showPushDialog();

        ConsultSourceBean sourceBean = new ConsultSourceBean();
        sourceBean.setShopId(mDataGs.shopId);
        sourceBean.setGroupId(mDataGs.groupId);
        sourceBean.setStaffId(mDataGs.staffId);
        sourceBean.setVipLevel(UserInfoCache.getInstance().getVipLevel(context));

        String pageUrl;
        // With a goods id the URL comes from the share_good_url template; otherwise shareUrl is
        // used as it is.
        if (!Util.isEmpty(mDataGs.gsId)) {
            pageUrl = new MessageFormat(context.getString(R.string.share_good_url)).format(new Object[]{mDataGs.gsId});
        } else {
            pageUrl = mDataGs.shareUrl;
        }

        ProductDetail.Builder detailBuilder = new ProductDetail.Builder();
        ProductDetail detail = detailBuilder.create();
        detailBuilder.setTitle(mDataGs.gsName);
        detailBuilder.setDesc(mDataGs.gsName);
        detailBuilder.setPicture(mDataGs.gsImgUrl2);
        detailBuilder.setNote(getGoodsPrice());
        detailBuilder.setUrl(pageUrl);
        detailBuilder.setShow(1);
        detailBuilder.setAlwaysSend(true);

        MainApp.consultService(this,pageUrl,getString(R.string.title_gs_detail),detail,sourceBean);
    }
    /**
     * 设置，选择IM联系弹窗
     */
    private void showChooseIMDialog(){
        // The dialog is built once and reused; later calls only show it again.
        if (mCallServiceDialog ==null){
            mCallServiceDialog = new Dialog(this, R.style.dialog_choose_attr);
            View view = LayoutInflater.from(this).inflate(R.layout.item_goodsdetail_services, null);
            mCallServiceDialog.setContentView(view);
            mCallServiceDialog.setCanceledOnTouchOutside(true);

            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Full screen width, so the bottom-anchored dialog spans the display.
            params.width = getResources().getDisplayMetrics().widthPixels;
            view.setLayoutParams(params);

            TextView callPhoneTv = (TextView) view.findViewById(R.id.call_phone_tv);
            TextView callServiceTv = (TextView) view.findViewById(R.id.call_service_tv);

            callPhoneTv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    mCallServiceDialog.dismiss();
                    showCustomerPhoneDialog();
                }
            });
            callServiceTv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    mCallServiceDialog.dismiss();
                    // Logged-out users are sent to login with request code 105 and type 1, and no
                    // consultation starts from this click.
                    if (!Util.getLoginStatus(context)){
                        Intent it = new Intent(context, LoginActivity.class);
                        it.putExtra("type",1);
                        startActivityForResult(it, 105);
                    }else {
                        consultIMService();
                    }
                }
            });
            mCallServiceDialog.getWindow().setGravity(Gravity.BOTTOM);
            mCallServiceDialog.getWindow().setWindowAnimations(R.style.anim_pop_bottombar);
        }
        mCallServiceDialog.show();
    }
    /**
     * 获取公告数据
     */
    private void loadCommodityNoticeData(boolean isShowDialog) {
        RxHttpUtils.createApi(ApiService.class).getNoticeData()
            .compose(CommonTransformer.switchSchedulers())
            .subscribe(new CommonObserver<GroupListSuccessBean>(GoodsDetailActivity.this) {

                @Override
                protected void onSuccess(GroupListSuccessBean respone) {
                    handleResult(respone);
                }

                protected void handleResult(GroupListSuccessBean data) {

                    // On success mList is always replaced, but the notice view is filled only when
                    // isShowDialog is true. A failed response changes nothing.
                    if (data.success()) {
                        //公告集合数据

                        mList = data.getItems();
                        if (isShowDialog){
                            mNoticeView.setNoticeList(data.getItems());
                        }
                    }
                }
            });
    }
    /**
     * 获取滚动字幕的数据
     */
    private void loadScrollingMessageData() {
        RxHttpUtils.createApi(ApiService.class).getScrollingMessage()
                .compose(CommonTransformer.switchSchedulers())
                .subscribe(new CommonObserver<GroupListSuccessBean>(GoodsDetailActivity.this) {

                    @Override
                    protected void onSuccess(GroupListSuccessBean respone) {
                        handleResult(respone);
                    }

                    protected void handleResult(GroupListSuccessBean data) {

                        if (data.success()) {
                            // If the marquee view is absent, the fetched data is dropped.
                            if (mXMarQueeView != null){
                                mXMarQueeView.setAdapter(new GoodsDetailVerticalMarqueeViewAdapter(data.getData(),GoodsDetailActivity.this));
                            }
                        }
                    }
                });
    }

    private void addPhoneViewItem(final Dialog dialog, final String phone, final String label) {

        LinearLayout phonesLayout = (LinearLayout) dialog.findViewById(R.id.phones_layout);
        View itemView = LayoutInflater.from(this).inflate(R.layout.customer_phone_item, null);
        itemView.setTag(phone);
        TextView phoneTv = (TextView) itemView.findViewById(R.id.phone_tv);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the tag set in addPhoneViewItem.
                final String phone = (String)v.getTag();
                dialog.dismiss();
                callPhone(phone);
            }
        });

        phoneTv.setText(label);

        phonesLayout.addView(itemView);
    }

    private void callPhone(String phone) {
        String userPhoneNumber = SharedSetting.getUserPhone(this, "");
        if (Util.isEmpty(userPhoneNumber)) {
            Util.callPhone(context,phone);
        } else {
            // A bind request goes out first only when the user's phone is known and the number is
            // an extension. The call is placed in every branch.
            if (PhoneBindUtils.isExtPhone(phone)) {
                String phoneCode = PhoneBindUtils.getExtPhoneCode(phone);
                PhoneBindUtils.requestBindPhone(context, userPhoneNumber, phoneCode, phone);
            }
            Util.callPhone(context,phone);
        }
    }

    /**
     * 客服电话弹窗
     */
    private void showCustomerPhoneDialog(){
        StartResponce startResponce = MainApp.getAppInstance().getStartData();
        // Without start data the dialog is not shown at all.
        if (startResponce == null){
            return;
        }
        final Dialog dialog = new CustomDialog(this, R.style.dialog);
        dialog.setContentView(R.layout.customer_phone_dialog);

        // When the goods detail has no phones, only an after-sale entry is built from the start
        // data's customer phone.
        DataGoodsDetail.PhoneDetail phoneDetail = gsd.phones;
        if (phoneDetail == null){
            phoneDetail = gsd.new PhoneDetail();
            phoneDetail.afterSalePhone = startResponce.getCustomerPhone();
            phoneDetail.afterLabel = "售后   ".concat(startResponce.getCustomerPhone());
        }

        // Empty numbers are skipped, so if both are empty the dialog shows only the cancel button.
        if (!Util.isEmpty(phoneDetail.preSalePhone)) {
            addPhoneViewItem(dialog, phoneDetail.preSalePhone, phoneDetail.preLabel);
        }

        if (!Util.isEmpty(phoneDetail.afterSalePhone)) {
            addPhoneViewItem(dialog, phoneDetail.afterSalePhone, phoneDetail.afterLabel);
        }

        dialog.show();
        View cancel = dialog.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private boolean isFlashDiscount(){
        if (mDataGs != null){
            // Sale type 3 marks a flash discount; with no goods loaded the answer is false.
            if (mDataGs.gsSaleType == 3){
                return true;
            }
        }
        return false;
    }

    private void setDiscountText(){
        if (!TextUtils.isEmpty(mDataGs.gsDiscount)){
            TextView discountView = (TextView) findViewById(R.id.right_discount);
            discountView.setVisibility(View.VISIBLE);
            // Flash discounts use their own format string, with the same discount value.
            if (isFlashDiscount()){
                discountView.setText(String.format(getResources().getString(R.string.gs_flash_numzhe),mDataGs.gsDiscount));
            } else {
                discountView.setText(String.format(getResources().getString(R.string.gs_numzhe),mDataGs.gsDiscount));
            }
        }
    }

    /**
     * Plain-text price for the customer-service card, with no size spans.
     */
    private String getGoodsPrice(){
        StringBuilder price = new StringBuilder();
        //价格符号
        price.append("¥");

        price.append(Util.floatTrans(mDataGs.gsLowPrice));
        if (mDataGs.gsSaleType == 3){
            price.append(mDataGs.cutPrice);
        }
        return price.toString();
    }
    /**
     * Set flash price
     */
    private void setFlashPriceText() {

        // Any failure while building the price is only logged, and the view keeps its previous
        // text.
        try {
            TextView flashPriceView = (TextView) findViewById(R.id.crazy_price_tv);
            StringBuilder price = new StringBuilder();
            //价格符号
            price.append("¥");

            price.append(Util.floatTrans(mDataGs.gsLowPrice));

            // Types 3 and 4 append cutPrice here, and only when it is not empty. getGoodsPrice
            // appends it for type 3 alone.
            if ((mDataGs.gsSaleType == 3 || mDataGs.gsSaleType == 4)
                    && !Util.isEmpty(mDataGs.cutPrice)){
                price.append(mDataGs.cutPrice);

                SpannableStringBuilder ssbPrice = new SpannableStringBuilder(price.toString());
                //标识符在字符串中的位置
                int markPos = price.indexOf("¥");  //第一个出现的位置
                int endPos = price.indexOf("-");  //第一个出现的位置

                // "¥" is always the first character, so markPos is 0 and the 15dp span covers just
                // the symbol. The digits keep the view's own text size.
                ssbPrice.setSpan(new AbsoluteSizeSpan(15, true), 0, markPos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                flashPriceView.setText(ssbPrice);


            } else {
                SpannableStringBuilder ssbPrice = new SpannableStringBuilder(price.toString());
                //标识符在字符串中的位置
                int markPos = price.indexOf("¥");  //第一个出现的位置
                ssbPrice.setSpan(new AbsoluteSizeSpan(15, true), 0, markPos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                flashPriceView.setText(ssbPrice);

            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Set sale promotion points
     */
    private void setSalePointAndFlashStockText(){
        //设置促销信息
        LinearLayout promotionLayout = (LinearLayout)findViewById(R.id.promotions_layout);
        if (gsd.promotions != null && gsd.promotions.length > 0){
            promotionLayout.setVisibility(View.VISIBLE);
            addPromotionItemView(promotionLayout, gsd.promotions);

        } else {
            promotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Add promotion item view
     */
    private void addPromotionItemView(LinearLayout promotionLayout, DataGoodsDetail.PromotionDetail[] promotions){

        final int position = Util.dip2px(GoodsDetailActivity.this,13);

        final int length = promotions.length;
        for (int i = 0; i < length; i++) {

            final DataGoodsDetail.PromotionDetail promotion = promotions[i];

            View item = View.inflate(this,R.layout.gs_promotion_item,null);

            // The link travels in the tag and is read back when the item is clicked.
            item.setTag(promotion.promotionLink);

            TextView labelView = (TextView) item.findViewById(R.id.item_label_tv);

            String label = promotion.promotionLabel;
            if (StringUtils.isEmpty(label)) {
                labelView.setVisibility(View.GONE);
            } else {
                labelView.setVisibility(View.VISIBLE);
            }
            labelView.setText(label);

            TextView hintView = (TextView) item.findViewById(R.id.item_hint_tv);
            hintView.setText(promotion.promotionInfo);

            if (!StringUtils.isEmpty(promotion.promotionLink)) {
                View arrowIView = item.findViewById(R.id.arrow_iv);
                arrowIView.setVisibility(View.VISIBLE);

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(GoodsDetailActivity.this, PromotionDetailActivity.class);
                        it.putExtra("PromotionDetailActivity_activeUrl", (String)v.getTag());
                        startActivity(it);
                    }
                });
            }

            // For type 3 the coupon listener is set after the link listener, so it replaces it.
            // The arrow also shows when there is no link.
            if (promotion.type == 3){
                View arrowIView = item.findViewById(R.id.arrow_iv);
                arrowIView.setVisibility(View.VISIBLE);
                item.setOnClickListener(new CouponClickListener());
            }

            // Every item except the last has its divider inset by 13dp; the last keeps the
            // layout's own margins.
            if (length-1 != i){
                View lineView = item.findViewById(R.id.item_line);
                //对控件参数的调整
                LinearLayout.LayoutParams lineLp = (LinearLayout.LayoutParams ) lineView.getLayoutParams();
                lineLp.setMargins(position, 0, 0, 0);
            }

            promotionLayout.addView(item);
        }
    }
    /**
     * Set special note text
     */
    private void setSpecialNoteText(){
        View specialLayout = (View)findViewById(R.id.special_note_layout);
        // A null or empty note hides the whole section; otherwise the note is rendered as HTML.
        if (mDataGs.specialNote == null || "".equals(mDataGs.specialNote)){
            specialLayout.setVisibility(View.GONE);
        } else {
            specialLayout.setVisibility(View.VISIBLE);
            TextView specialNoteView = (TextView) findViewById(R.id.special_note_tv);
            specialNoteView.setText(Html.fromHtml(mDataGs.specialNote));
        }
    }

    /**
     * Set good name text
     */
    private void setGoodNameText(){
        // A null name returns early and leaves the view's previous text in place.
        if (mDataGs.gsName == null){
            return;
        }

        TextView goodName = (TextView) findViewById(R.id.goods_name_tv);
        // A flash price is shown before the name, as "price · name".
        if (!Util.isEmpty(mDataGs.flashPrice)){
            goodName.setText(new StringBuilder(mDataGs.flashPrice).append(" · ").append(mDataGs.gsName));
        } else {
            goodName.setText(mDataGs.gsName);
            goodName.invalidate();
        }
    }

    @SuppressLint("NewApi")
    void initBg() {
        // setLayerType exists only from API 11. The dotted-line views are drawn on software
        // layers.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            View v2 = findViewById(R.id.dotted_line2);
            v2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            v2 = findViewById(R.id.dotted_line3);
            v2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    void initBuyBag() {
        anim = AnimationUtils.loadAnimation(this, R.anim.bag_start);
        // Registers this activity for onOrderListSizeChange callbacks from the app.
        MainApp.getAppInstance().onChangeLis.add(this);
        // Runs only when the cart has items or an unpaid order exists. After 300 ms it checks
        // isAdd again, and the badge visibility then depends on the cart alone.
        if (!MainApp.getAppInstance().getOrderList().isEmpty() || MainApp.getAppInstance().hasNoPay){
            MainApp.getAppInstance().mHandler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    if (isAdd){
                        findViewById(R.id.layout_bg_num).setVisibility(MainApp.getAppInstance().getOrderList().isEmpty() ? View.GONE : View.VISIBLE);
                        String item_count = MainApp.getAppInstance().getOrderList()!=null?String.valueOf(MainApp.getAppInstance().getShopCarGoodsTotalCount()) : "";
                        tvBagNum.setText(item_count);
                    }
                }
            },300);

        }
    }

    @Override
    public void onOrderListSizeChange(int size) {
        if (isAdd){
            // INVISIBLE keeps the badge's space. If an unpaid order exists the badge stays visible
            // with empty text even when size is 0.
            findViewById(R.id.layout_bg_num).setVisibility(size > 0 || MainApp.getAppInstance().hasNoPay ? View.VISIBLE : View.INVISIBLE);
            String items = size > 0 ? String.valueOf(size) : "";
            tvBagNum.setText(items);
        }
    }

    void startShowList(int attPos) {
        // Needs both the goods and its detail to be loaded; otherwise nothing happens.
        if (mDataGs == null || gsd == null){
            return;
        }
        BaskSingleActivity.start(this,BaskSingleTypeEnum.CURRENT_GOODS,mDataGs.gsId,attPos,0);
    }
    /**
     * 按指定格式格式化时间（GMT）
     */
    @SuppressLint("SimpleDateFormat")
    String getTimeStr(long time,String format) {
        // The zone is fixed to GMT so that a millisecond duration formats as time since zero, with
        // no local offset added to the hours.
        SimpleDateFormat df = new SimpleDateFormat(format);
        df.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String date = df.format(time);
        return date;
    }
    /**
     * 闪购可点击背景
     */

    void setEnabelBackgroud(){
        // Both branches apply the same two backgrounds; only the order differs.
        if (mDataGs.gsSaleType == 4){
            tvAddBag.setBackgroundResource(R.drawable.selector_add_shopcar);
            buyLayout.setBackgroundResource(R.drawable.color_red_selector);
        }else {
            buyLayout.setBackgroundResource(R.drawable.color_red_selector);
            tvAddBag.setBackgroundResource(R.drawable.selector_add_shopcar);
        }
    }
    /**
     * 设置背景色
     */
    void setBackgroundResource(){
        // Grey backgrounds and brown price text give the look used when buying is closed.
        tvAddBag.setBackgroundColor(Color.parseColor("#e5e5e5"));
        buyLayout.setBackgroundColor(Color.parseColor("#d2d2d2"));
        tvAddBag.setTextColor(Color.WHITE);
        tvSettlementPrice.setTextColor(getResources().getColor(R.color.text_brown));
        tvPreferentialPrice.setTextColor(getResources().getColor(R.color.text_brown));
    }
    /**
     * 根据当前时间设置闪购状态
     */
    void initSaleTypeString(){
        // When both times are zero or negative there is no flash window, so the flags and hint
        // text stay as they were. A currentTime equal to gsOpenTime still counts as not started,
        // and one equal to gsCloseTime counts as still open. Only sale type 3 changes the click
        // flags and button colours; other types get the hint text alone.
        if ((mDataGs.gsOpenTime <= 0 && mDataGs.gsCloseTime <= 0)){
            return;
        }
        if (currentTime <= mDataGs.gsOpenTime){
            flashTimeHintTv.setText(getResources().getString(R.string.flash_start_label));
            if (isFlashDiscount()){
                isCanClick = false;
                isCanBillClick = false;
                setBackgroundResource();
            }
        }else if (currentTime <= mDataGs.gsCloseTime){
            if (isFlashDiscount()) {
                isCanClick = true;
                isCanBillClick = true;
                setEnabelBackgroud();
            }
            setFlashEndTextView();
        } else {
            if (isFlashDiscount()) {
                isCanClick = false;
                isCanBillClick = false;
                setBackgroundResource();
            }
        }
    }
    /**
     * 设置时间距离结束的时间
     */
    private void setFlashEndTextView(){
        // isSale latches the end label, so it is written once per activity instance; only this
        // method sets it.
        if (!isSale){
            flashTimeHintTv.setText(getResources().getString(R.string.flash_end_label));
            isSale = true;
        }
    }
    /**
     * 隐藏抢购倒计时布局
     */
    void hideSubtract(){
        flashTimeLayout.setVisibility(View.GONE);
    }
    /**
     * 设置头部的倒计时
     */
    void setLimitHourMinStr(long time){
        // Durations of one day (86400000 ms) or more show a day count first, and getTimeStr's HH
        // then gives only the hours left within that day. For example, 90000000 ms is 1 day plus
        // 3600000 ms and shows "1天01时00分00秒". Exactly 3600000 ms is not over the hour limit, so it
        // takes the minutes-only format, where mm wraps to "00分00秒".
        if (time >= 86400000L) {
            long day = time/86400000L;
            flashTimeTv.setText(day + "天" + getTimeStr(time,"HH时mm分ss秒"));
        } else {
            //大于60分钟
            if (time>3600000){
                flashTimeTv.setText(getTimeStr(time, "HH时mm分ss秒"));
            }else {
                //不足1小时
                flashTimeTv.setText(getTimeStr(time,"mm分ss秒"));
            }
        }
    }
}
