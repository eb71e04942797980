/*
 * Drives the member-center screen: the constructor sizes and skins the card area, then loads
 * member info, payment methods and renewal offers, and registers on EventBus. Member-type rows and
 * payment rows are inflated into the binding's layouts, and their click handlers record the chosen
 * option in selectMemberType and the chosen method in selectPayType. openedMember fetches pay
 * details and slides up the payment popup; payBuyMember creates an order, then requests pay
 * parameters (pay id 1 uses the a=alipay endpoint, 3 uses a=wxpay) and hands them to
 * MemberPayment. After a successful payment, updateMemberInfoView closes the popup and reloads
 * member info without inflating the rows again. unRegisterEventBus must be called to balance the
 * registration done in the constructor.
 */
package com.app.shanjiang.user.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityMemberCenterBinding;
import com.app.shanjiang.databinding.ItemMemberLabelBinding;
import com.app.shanjiang.databinding.ItemMemberPaymentBinding;
import com.app.shanjiang.databinding.ItemMemberTypeBinding;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.event.MemberTypeEvent;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.model.PayReturnResponce;
import com.app.shanjiang.model.PayTypeResponce;
import com.app.shanjiang.model.RenewwalsBean;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.ui.MemberPayDialog;
import com.app.shanjiang.ui.RenewalsFragment;
import com.app.shanjiang.user.common.MemberTypeEnum;
import com.app.shanjiang.user.common.SynchronizeUserInfo;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.user.member.MemberPayment;
import com.app.shanjiang.user.member.PaymentCallback;
import com.app.shanjiang.user.model.MemberCenterBean;
import com.app.shanjiang.user.model.MemberFlashInfoBean;
import com.app.shanjiang.user.model.MemberInfoBean;
import com.app.shanjiang.user.model.MemberOrderBean;
import com.app.shanjiang.user.model.MemberPayDetailBean;
import com.app.shanjiang.user.model.MemberPayInfoBean;
import com.app.shanjiang.user.model.MemberTypeBean;
import com.app.shanjiang.user.model.MemberYearTypeBean;
import com.app.shanjiang.viewmodel.BaseViewModel;
import com.orhanobut.logger.Logger;

import java.text.MessageFormat;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员中心
 */

public class MemberCenterViewModel extends BaseViewModel {
    private static final String TAG = "MemberCenterViewModel";

    /**
     * Must be a FragmentActivity, because RenewalsHandler casts it to get a fragment manager; it
     * is also used for resources, inflation and every request.
     */
    private Context mContext;
    /**
     * Filled only by a successful member-center response. setSubmitBg, isMemberUser and
     * getMemberIsBuy all dereference get(), so they are valid only after that first load.
     */
    private ObservableField<MemberInfoBean> memberInfo = new ObservableField<>();
    private ObservableField<MemberFlashInfoBean> flashInfo = new ObservableField<>();
    private ActivityMemberCenterBinding binding;
    /**
     * Member type passed in the intent, defaulting to NON; it only picks the card skin before the
     * server answers.
     */
    private int userCenterMemberType;
    /**
     * Pay id of the payment row the user chose; the first row is preselected. It stays 0 until
     * rows are added, and then createMemberOrder matches neither 1 nor 3 and sends no pay request.
     */
    private int selectPayType;

    /**
     * When the caller asked for it, a successful purchase also publishes an event from
     * updateMemberInfoView.
     */
    private boolean updateInfo;

    /**
     * Created lazily by payBuyMember and handed to the pay-request handlers. Both request methods
     * call setMessage on it, so they rely on payBuyMember having run first.
     */
    private CustomDialog progressDialog;
    /**
     * Extras are read before initPageView because initPageView branches on userCenterMemberType;
     * the three loads run asynchronously, so their callbacks may arrive in any order.
     */
    public MemberCenterViewModel(Context context, ActivityMemberCenterBinding binding, Intent intent) {
        super(binding);
        this.binding = binding;
        this.mContext = context;
        this.updateInfo = intent.getBooleanExtra("update_info", false);

        userCenterMemberType = intent.getIntExtra("member_type", MemberTypeEnum.NON.getValue());
        // Default title-bar look is the SVIP one; initPageView and the member-center response may
        // replace it with the VIP skin.
        binding.titleBarLayout.btnBack.setImageResource(R.drawable.member_back);
        binding.titleBarLayout.titleBarLayout.setBackgroundResource(R.drawable.svip_title_bg);
        binding.titleBarLayout.titleTv.setTextColor(context.getResources().getColor(R.color.white));

        initPageView(context, binding);
        // false means the member-type rows are inflated on this first load; refreshes pass true.
        loadMemberCenterInfo(false);
        loadPaymentData();
        loadRenewalsData();
        EventBus.getDefault().register(this);
    }

    /**
     * Gives the member and non-member card layouts the same height derived from screen width, then
     * places the name and explanation views with Util scaling helpers relative to that height.
     */
    private void initPageView(Context context, ActivityMemberCenterBinding binding){
        // Screen width minus an 8dp margin on each side.
        float width = MainApp.getAppInstance().getScreenWidth() - Util.dip2px(context, 8) * 2;
        // Height is a fixed fraction of width: for a usable width of 1000 px the cards become 501
        // px tall after the int cast.
        float minHeight = width * 0.5013928f;

        ViewGroup.LayoutParams nonLayoutParams = binding.nonCardLayout.getLayoutParams();
        nonLayoutParams.height = (int)minHeight;;
        ViewGroup.LayoutParams infoLayoutParams = binding.cardLayout.getLayoutParams();
        infoLayoutParams.height = (int)minHeight;

        // Margins are computed from the card's real size through Util.getYScale/getXScale, so text
        // keeps its place on the card background across screen sizes.
        float memberNameTopMargin = Util.getYScale(360f, minHeight, 18);
        float memberNameRightMargin = Util.getXScale(718f, width, 46f);
        ((RelativeLayout.LayoutParams)binding.memberNameTv.getLayoutParams()).setMargins(0, (int)memberNameTopMargin, (int)memberNameRightMargin, 0);

        float infoLayoutTopMargin = Util.getYScale(360f, (int)minHeight, 68);
        ((RelativeLayout.LayoutParams)binding.cardInfoLayout.getLayoutParams()).topMargin = (int)infoLayoutTopMargin;
        float memberExplainTopMargin = Util.getYScale(360f, (int)minHeight, 58);
        ((RelativeLayout.LayoutParams)binding.memberExplainTv.getLayoutParams()).topMargin = (int)memberExplainTopMargin;
        float nonNameTopMarign = Util.getYScale(360f, (int)minHeight, 48);
        ((RelativeLayout.LayoutParams)binding.nonNameTv.getLayoutParams()).topMargin = (int)nonNameTopMarign;
        float nonExplainTopMargin = Util.getYScale(360f, (int)minHeight, 40);
        ((RelativeLayout.LayoutParams)binding.nonExplainLayout.getLayoutParams()).topMargin = (int)nonExplainTopMargin;

        // Preliminary skin from the intent; the server response applies the same choice again for
        // the real type. Any other type keeps the layout's default background.
        if(userCenterMemberType == MemberTypeEnum.VIP.getValue().intValue()){
            binding.cardLayout.setBackgroundResource(R.drawable.vipcard_bg);
            binding.titleBarLayout.titleBarLayout.setBackgroundResource(R.drawable.vip_title_bg);
        } else if(userCenterMemberType == MemberTypeEnum.SVIP.getValue().intValue()){
            binding.cardLayout.setBackgroundResource(R.drawable.supercard_bg);
            binding.titleBarLayout.titleBarLayout.setBackgroundResource(R.drawable.svip_title_bg);
        }
    }

    /**
     * Returns the same field instance each time, so observers see later set() calls.
     */
    public ObservableField<MemberInfoBean> getMemberInfo(){
        return memberInfo;
    }

    public ObservableField<MemberFlashInfoBean> getFlashInfo(){
        return flashInfo;
    }


    /**
     * Asks the tempMember endpoint for renewal offers; RenewalsHandler decides whether to show
     * them.
     */
    private void loadRenewalsData(){
        StringBuilder getUrl = new StringBuilder(JsonRequest.HOST).append("m=VipUser&a=tempMember");

        JsonRequest.get(mContext, getUrl.toString(), new RenewalsHandler(mContext, RenewwalsBean.class));
    }


    private class RenewalsHandler extends FastJsonHttpResponseHandler {
        public RenewalsHandler(Context context, Class<RenewwalsBean> clazz) {
            super(context, clazz);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, Object responseString) {
            // The handler was built with RenewwalsBean.class, so the parsed object arrives as that
            // type.
            onRenewalsLoaded(statusCode, headers, (RenewwalsBean) responseString);
        }


        public void onRenewalsLoaded(int statusCode, Header[] headers, RenewwalsBean response){
           // A null or unsuccessful response shows nothing; the fragment appears only when at
           // least one renewal entry exists.
           if(null != response && response.success() ) {
                  if(response.getRenewList().size()>0) {
                      RenewalsFragment.getInstance(response, 1).show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
                  }
           }
        }
    }


    /**
     * Runs on the main thread because it builds a dialog. Only events with type 1 open a
     * MemberPayDialog; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renewVIP(MemberTypeEvent event){
        if (event.type == 1){
            MemberPayDialog memberPayDialog = new MemberPayDialog(mContext,event.memberType,event.yearType,event.explain,event.price);
            // Anchors the dialog to the bottom of the window; it can be dismissed by back or by
            // tapping outside.
            memberPayDialog.getWindow().setGravity(Gravity.BOTTOM);
            memberPayDialog.setCanceledOnTouchOutside(true);
            memberPayDialog.setCancelable(true);
            memberPayDialog.show();
        }
    }

    /**
     * isUpdate travels into the handler as skipMemberTypes; passing true avoids inflating the
     * member-type rows a second time, since they are appended rather than replaced.
     */
    private void loadMemberCenterInfo(boolean isUpdate){
        StringBuilder getUrl = new StringBuilder(JsonRequest.HOST).append("m=VipUser&a=memberCenter");
        JsonRequest.get(mContext, getUrl.toString(), new MemberCenterHandler(mContext, MemberCenterBean.class, isUpdate));
    }


    private class MemberCenterHandler extends FastJsonHttpResponseHandler {
        /**
         * True on refreshes after payment, when the option rows already exist.
         */
        private boolean skipMemberTypes;

        public MemberCenterHandler(Context context, Class<MemberCenterBean> clazz, boolean isUpdate) {
            super(context, clazz);
            skipMemberTypes = isUpdate;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, Object responseString) {
            onMemberCenterLoaded(statusCode, headers, (MemberCenterBean) responseString);
        }


        /**
         * Applies the member-center response: stores the protocol link, fills the stipulation
         * text, sets the display name, formats the explanation and skin for members, publishes
         * memberInfo and then styles the submit button.
         */
        public void onMemberCenterLoaded(int statusCode, Header[] headers, MemberCenterBean response){
            if(null != response && response.success() ){
                memberProtocol = response.getMemberProtocol();
                binding.stipulationTv.setText(Html.fromHtml(response.getStipulation()));
                // The display name prefers the cached nickname and falls back to a formatted form
                // of the user name when the nickname is empty.
                String userName = UserInfoCache.getInstance().getUserName(mContext);
                String nikeName = UserInfoCache.getInstance().getNikeName(mContext);
                if(Util.isEmpty(nikeName)){
                    nikeName = Util.getFormatUserName(userName);
                }
                response.getMemberInfo().setUserName(nikeName);
                int memberType = response.getMemberInfo().getMemberType();
                // Only VIP and SVIP users get the explanation formatted and the card reskinned;
                // non-members keep the server text as is.
                if(memberType == MemberTypeEnum.VIP.getValue().intValue()
                        || memberType == MemberTypeEnum.SVIP.getValue().intValue()){
                    // MessageFormat puts the discount in place of {0}: a pattern "{0} off" with
                    // discount "10%" yields "10% off". A single quote in the pattern acts as an
                    // escape, so a literal one must be doubled.
                    String explain = new MessageFormat(response.getMemberInfo().getMemberExplain()).format(new Object[]{ response.getMemberInfo().getDiscount() });
                    response.getMemberInfo().setMemberExplain(explain);
                    if(memberType == MemberTypeEnum.VIP.getValue().intValue()){
                        binding.cardLayout.setBackgroundResource(R.drawable.vipcard_bg);
                        binding.titleBarLayout.titleBarLayout.setBackgroundResource(R.drawable.vip_title_bg);
                    } else if(memberType == MemberTypeEnum.SVIP.getValue().intValue()){
                        binding.cardLayout.setBackgroundResource(R.drawable.supercard_bg);
                        binding.titleBarLayout.titleBarLayout.setBackgroundResource(R.drawable.svip_title_bg);
                    }
                }
                // Must come before setSubmitBg and isMemberUser, which both read this field.
                getMemberInfo().set(response.getMemberInfo());
                setSubmitBg();

                // Members see the renew label, everyone else the open label.
                if(isMemberUser()){
                    binding.submitBtn.setText(mContext.getResources().getString(R.string.renew));
                } else {
                    binding.submitBtn.setText(mContext.getResources().getString(R.string.opened));
                }

                if(!skipMemberTypes){
                    bindingMemberTypeItems(response);
                }
            }
        }
    }

    /**
     * Three button skins: SVIP, VIP, and a non-member look for any other type value.
     */
    private void setSubmitBg(){
        if(getMemberInfo().get().getMemberType() == MemberTypeEnum.SVIP.getValue().intValue()){
            binding.submitBtn.setBackgroundResource(R.drawable.svip_submit_bg);
            binding.submitBtn.setTextColor(mContext.getResources().getColor(R.color.submit_text_svip_color));
        } else if(getMemberInfo().get().getMemberType() == MemberTypeEnum.VIP.getValue().intValue()){
            binding.submitBtn.setBackgroundResource(R.drawable.vip_submit_bg);
            binding.submitBtn.setTextColor(mContext.getResources().getColor(R.color.submit_text_vip_color));
        } else {
            binding.submitBtn.setBackgroundResource(R.drawable.non_member_submit_bg);
            binding.submitBtn.setTextColor(mContext.getResources().getColor(R.color.submit_text_non_vip_color));
        }
    }

    /**
     * The year option that openedMember and createMemberOrder send. During inflation it defaults
     * to the first SVIP option; if no SVIP option exists it stays null until the user taps one,
     * and openedMember does nothing.
     */
    private MemberYearTypeBean selectMemberType;
    /**
     * Link from the member-center response, opened by memberProtocol().
     */
    private String memberProtocol;

    /**
     * Builds one label row per member type and, inside it, one card per year option, wiring
     * prices, default selection and tap handling.
     */
    private void bindingMemberTypeItems(MemberCenterBean response){
        // If the font asset cannot be loaded the error is logged and prices keep the default
        // typeface.
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/AkzidenzGrotesk-Cond.otf");
        } catch (Exception e) {
            Logger.e("Typeface createFromAsset error ");
        }
        List<MemberTypeBean> memeberInfo = response.getMemberTypeList();
        if(null != memeberInfo && !memeberInfo.isEmpty()) {
            // Counts preselected options so that only the very first SVIP option across all rows
            // gets highlighted.
            int defSelYearTypeCount = 0;
            int margin = Util.dip2px(mContext, 9);
            for(MemberTypeBean info : memeberInfo){
                // attachToRoot is true, so each call appends another row to memberTypeLayout;
                // calling this twice would duplicate the rows.
                ItemMemberLabelBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_member_label, binding.memberTypeLayout, true);
                itemBinding.setModel(info);
                List<MemberYearTypeBean> typeBeans = info.getYearTypeList();
                if(null != typeBeans && !typeBeans.isEmpty()){
                    for(MemberYearTypeBean bean : typeBeans){
                        // Copies the parent's member type into each year option, because
                        // selection, price colour and the order URL all read it from the option
                        // itself.
                        bean.setMemberType(info.getMemberType());
                        ItemMemberTypeBinding memberTypeBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_member_type, itemBinding.yearTypeLayout, true);
                        if(MemberTypeEnum.SVIP.getValue().equals(bean.getMemberType()) && defSelYearTypeCount ==0) {
                            memberTypeBinding.getRoot().findViewById(R.id.item_year_layout).setBackgroundResource(R.drawable.member_type_choose_bg);
                            selectMemberType = bean;
                            defSelYearTypeCount++;
                        }
                        // The cast relies on yearTypeLayout being a LinearLayout; the 9dp left
                        // margin spaces the cards apart.
                        ViewGroup.LayoutParams yearTypeLayoutParams = memberTypeBinding.getRoot().getLayoutParams();
                        ((LinearLayout.LayoutParams)yearTypeLayoutParams).leftMargin = margin;
                        memberTypeBinding.setModel(bean);
                        // The listener stores the tapped option, highlights the tapped view, and
                        // updateMemberTypeView then resets every other option's background.
                        memberTypeBinding.setVariable(7, new OnViewItemClickListener<MemberYearTypeBean>() {
                            @Override
                            public void onItemViewClick(View view, MemberYearTypeBean object) {
                                selectYearType(view, object);
                            }

                            public void selectYearType(View view, MemberYearTypeBean bean){
                                if(null != bean){
                                    selectMemberType = bean;
                                    view.setBackgroundResource(R.drawable.member_type_choose_bg);
                                    updateMemberTypeView(view);
                                }
                            }
                        });
                        // SVIP prices are drawn red, all others black.
                        int color = 0;
                        if(MemberTypeEnum.SVIP.getValue().equals(bean.getMemberType())){
                            color = mContext.getResources().getColor(R.color.red);
                        } else {
                            color = mContext.getResources().getColor(R.color.black);
                        }
                        SpannableStringBuilder builder = getPriceSpannable(bean, color);
                        memberTypeBinding.priceTv.setText(builder);
                        if(null != typeface){
                            memberTypeBinding.priceTv.setTypeface(typeface);
                        }
                        // setFlags replaces all paint flags rather than adding one, which is why
                        // anti-aliasing has to be switched on again right after.
                        memberTypeBinding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        memberTypeBinding.originalPriceTv.getPaint().setAntiAlias(true);//抗锯齿
                    }
                }

            }
        }
    }
    /**
     * Sizes each character of the price separately and colours all of them. For "¥99.9/yr": the ¥
     * is 12dp, the digits and the dot are 24dp, and "/", "y", "r" are 11dp.
     */
    @NonNull
    private SpannableStringBuilder getPriceSpannable(MemberYearTypeBean bean, int color) {
        SpannableStringBuilder builder  =  new SpannableStringBuilder(bean.getPrice());
        char[] characters = bean.getPrice().toCharArray();
        for(int i = 0; i < characters.length; i++){
            if(Character.toString(characters[i]).equals("¥")){
                builder.setSpan(new AbsoluteSizeSpan(12, true), i, i +1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }else {
                if(Character.isDigit(characters[i]) || Character.toString(characters[i]).equals(".")){
                    builder.setSpan(new AbsoluteSizeSpan(24, true), i, i +1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    builder.setSpan(new AbsoluteSizeSpan(11, true), i, i +1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            builder.setSpan(new ForegroundColorSpan(color), i, i +1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return builder;
    }

    /**
     * Uses the payment methods cached in MainApp when present; otherwise registers an observer and
     * triggers the fetch. The error callback is empty, so a failed fetch leaves the payment list
     * empty.
     */
    private void loadPaymentData(){
        PayTypeResponce responce = MainApp.getAppInstance().getPayment();
        if(null == responce) {
            MainApp.getAppInstance().setPaymentDataObservable(new MainApp.PaymentDataObservable() {
                @Override
                public void notifyData(PayTypeResponce response) {
                    addPaymentView(response);
                }

                @Override
                public void error() {

                }
            });

            MainApp.getAppInstance().getPayType();
        } else {
            addPaymentView(responce);
        }
    }

    /**
     * Inflates one row per payment method into the popup. The first row is checked and becomes
     * selectPayType, and each row's click swaps the check icon onto itself.
     */
    private void addPaymentView(PayTypeResponce response){
        int index = 0;
        for(PayTypeResponce.PayData data : response.getData()){
            ItemMemberPaymentBinding itemMemberBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_member_payment, binding.paymentPupLayout.paymentLayout, true);
            int payId = data.getPayId();
            if(payId == 1) {
                itemMemberBinding.payIcon.setImageResource(R.drawable.alipay);
            } else if(payId == 3) {
                itemMemberBinding.payIcon.setImageResource(R.drawable.wechatpay);
            }
            // index is only ever raised once, so it works as a first-row flag.
            if(index == 0) {
                ((ImageView)itemMemberBinding.payCheckBtn.findViewById(R.id.pay_check_btn)).setImageResource(R.drawable.comment_selecte);
                selectPayType = data.getPayId();
                index++;
            } else {
                ((ImageView)itemMemberBinding.payCheckBtn.findViewById(R.id.pay_check_btn)).setImageResource(R.drawable.comment_noselecte);
            }
            itemMemberBinding.setModel(data);
            // The row's PayData is kept as its tag, so the shared listener can tell which method
            // was tapped.
            itemMemberBinding.getRoot().setTag(data);
            itemMemberBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayTypeResponce.PayData paydata = (PayTypeResponce.PayData) v.getTag();
                    if(null != paydata){
                        selectPayType = paydata.getPayId();
                        // Walks every payment row so exactly one shows the selected icon after a
                        // tap.
                        ViewGroup pupView = binding.paymentPupLayout.paymentLayout;
                        int childCount = pupView.getChildCount();
                        for(int i = 0; i < childCount; i++){
                            View view = pupView.getChildAt(i);
                            if(v != view) {
                                ((ImageView)view.findViewById(R.id.pay_check_btn)).setImageResource(R.drawable.comment_noselecte);
                            } else {
                                ((ImageView)view.findViewById(R.id.pay_check_btn)).setImageResource(R.drawable.comment_selecte);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Pay details from the last memberPay response; also set on the binding as its model.
     */
    private MemberPayDetailBean payDetailBean;

    /**
     * Does nothing until an option is selected. It requests pay details for the chosen member and
     * year type, and on success binds them and opens the payment popup.
     */
    public void openedMember() {
        if(null == selectMemberType) {
            return;
        }
        StringBuilder getUrl = new StringBuilder(JsonRequest.HOST).append("m=VipUser&a=memberPay")
                        .append("&member_type=").append(selectMemberType.getMemberType())
                        .append("&year_type=").append(selectMemberType.getYearType());

        JsonRequest.get(mContext, getUrl.toString(), new FastJsonHttpResponseHandler(mContext, MemberPayInfoBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object responseString) {
                onPayInfoLoaded(statusCode, headers, (MemberPayInfoBean) responseString);
            }

            public void onPayInfoLoaded(int statusCode, Header[] headers, MemberPayInfoBean response){
                if(null != response && response.success() ){
                    payDetailBean = response.getMemberInfo();
                    binding.setModel(payDetailBean);
                    showPupwindowPayment(payDetailBean);
                }
            }
        });
    }

    /**
     * Fills the popup message. The buy button is greyed when getMemberIsBuy is false, though the
     * popup still opens.
     */
    private void showPupwindowPayment(MemberPayDetailBean bean){
        binding.paymentPupLayout.memberRenewTv.setText(Html.fromHtml(bean.getMessage()));
        if (!getMemberIsBuy()) {
            binding.paymentPupLayout.buyBtn.setBackgroundColor(Color.parseColor("#e5e5e5"));
        } else {
            binding.paymentPupLayout.buyBtn.setBackgroundColor(mContext.getResources().getColor(R.color.yellow_bg));
        }

        binding.paymentPupLayout.paymentCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePupwindow();
            }
        });

        // Slides the popup in and shows the dimmed background; tapping that background or the
        // close button closes the popup.
        binding.paymentPupLayout.paymentPupWindow.setVisibility(View.VISIBLE);
        binding.paymentPupLayout.paymentPupWindow.clearAnimation();
        binding.paymentPupLayout.paymentPupWindow.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bot_conn_start));
        binding.layoutBg.setVisibility(View.VISIBLE);
        binding.layoutBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePupwindow();
            }
        });
        binding.layoutBg.clearAnimation();
        binding.layoutBg.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bot_cnbg_start));
    }

    /**
     * True for VIP and SVIP, false for any other type.
     */
    public boolean isMemberUser(){
        return (getMemberInfo().get().getMemberType() == MemberTypeEnum.SVIP.getValue().intValue() || getMemberInfo().get().getMemberType() == MemberTypeEnum.VIP.getValue().intValue());
    }

    /**
     * False only when the current user is SVIP and the selected option is VIP: an SVIP user cannot
     * buy VIP. An SVIP user choosing an SVIP option gets true.
     */
    public boolean getMemberIsBuy() {
        return (getMemberInfo().get().getMemberType() != MemberTypeEnum.SVIP.getValue().intValue()
        || selectMemberType.getMemberType() !=MemberTypeEnum.VIP.getValue().intValue());
    }

    /**
     * Each view starts its closing animation and is then set INVISIBLE.
     */
    private void closePupwindow() {
        binding.paymentPupLayout.paymentPupWindow.clearAnimation();
        binding.paymentPupLayout.paymentPupWindow.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bot_conn_close));
        binding.paymentPupLayout.paymentPupWindow.setVisibility(View.INVISIBLE);
        binding.layoutBg.clearAnimation();
        binding.layoutBg.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bot_cnbg_close));
        binding.layoutBg.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the protocol page only when the member-center response supplied a link.
     */
    public void memberProtocol() {
        if(!TextUtils.isEmpty(memberProtocol)){
            Intent promotionIntent = new Intent(mContext, PromotionDetailActivity.class);
            promotionIntent.putExtra("PromotionDetailActivity_activeUrl", memberProtocol);
            mContext.startActivity(promotionIntent);
        }
    }

    /**
     * Repeats the purchase guard from the popup, then creates the non-cancelable progress dialog
     * once and reuses it on later purchases.
     */
    public void payBuyMember() {
        if (!getMemberIsBuy()) {
            return;
        }
        if(null == progressDialog) {
            progressDialog = CustomDialog.createDialog(mContext);
            progressDialog.setCancelable(false);
        }
        createMemberOrder();
    }

    /**
     * Uses the APIManager.HTTPS base, unlike the other requests. A successful order marks MainApp
     * so resumeMemberInfoView knows the payment started here, then picks the pay request by
     * selectPayType; a failed order shows the server message.
     */
    private void createMemberOrder(){
        StringBuilder getUrl = new StringBuilder(APIManager.HTTPS).append("m=Safe&a=createUserOrder")
                .append("&member_type=").append(selectMemberType.getMemberType())
                .append("&year_type=").append(selectMemberType.getYearType());

        JsonRequest.get(mContext, getUrl.toString(), new FastJsonHttpResponseHandler(mContext, MemberOrderBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object responseString) {
                onOrderCreated(statusCode, headers, (MemberOrderBean) responseString);
            }

            public void onOrderCreated(int statusCode, Header[] headers, MemberOrderBean response){
                if(null != response){
                    if(response.success()){
                        MainApp.getAppInstance().setSourceMemberCenter(true);
                        if(selectPayType == 1){
                            requestAlipayPayment(response.getOrderNo());
                        } else if(selectPayType == 3) {
                            requestWeixinPayment(response.getOrderNo());
                        }
                    } else {
                        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Fetches pay parameters for the order on the alipay endpoint; the handler receives
     * progressDialog, which carries the submit message set here.
     */
    private void  requestAlipayPayment(String orderNo){
        progressDialog.setMessage(mContext.getString(R.string.submit_pay));
        String url = new StringBuffer().append(JsonRequest.HOST).append("m=VipUser&a=alipay")
                .append("&order_no=").append(orderNo)
                .toString();
        JsonRequest.get(mContext, url, new FastJsonHttpResponseHandler(mContext, PayReturnResponce.class, progressDialog){

            @Override
            public void onSuccess(int statusCode, Header[] headers, Object responseString) {
                onPayReturnLoaded(statusCode, headers, (PayReturnResponce) responseString);
            }

            public void onPayReturnLoaded(int statusCode, Header[] headers, PayReturnResponce responce){
                if(null != responce) {
                    if(responce.success()) {
                        // The callback refreshes the page once the payment went through.
                        new MemberPayment(mContext, new PaymentCallback() {
                            @Override
                            public void execute(boolean isSuccess) {
                                if (isSuccess) updateMemberInfoView();
                            }
                        }).payment(selectPayType, responce);
                    } else {
                        Toast.makeText(mContext, responce.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Same request on the wxpay endpoint, but MemberPayment gets no callback. The refresh is left
     * to resumeMemberInfoView, which runs only when MainApp reports both its flags set.
     */
    private void requestWeixinPayment(String orderNo) {
        progressDialog.setMessage(mContext.getString(R.string.submit_pay));
        String url = new StringBuffer().append(JsonRequest.HOST).append("m=VipUser&a=wxpay")
                .append("&order_no=").append(orderNo)
                .toString();

        JsonRequest.get(mContext, url, new FastJsonHttpResponseHandler(mContext, PayReturnResponce.class, progressDialog){
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object responseString) {
                onPayReturnLoaded(statusCode, headers, (PayReturnResponce) responseString);
            }

            public void onPayReturnLoaded(int statusCode, Header[] headers, PayReturnResponce responce){
                if(null != responce) {
                    if(responce.success()) {
                        new MemberPayment(mContext).payment(selectPayType, responce);
                    } else {
                        Toast.makeText(mContext, responce.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Common success path: closes the popup, publishes an event if the caller asked for one,
     * resyncs the user type and reloads member info with true so the option rows are not inflated
     * again.
     */
    private void updateMemberInfoView() {
        closePupwindow();
        if(updateInfo) {
            EventPublish.sendEvent(new Event<Object>(65544));
        }
        SynchronizeUserInfo.loadUserType(mContext);
        loadMemberCenterInfo(true);
        Toast.makeText(mContext, mContext.getString(R.string.buy_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * Both MainApp flags are cleared before the refresh, so one payment triggers at most one
     * refresh.
     */
    public void resumeMemberInfoView(){
        if(MainApp.getAppInstance().isSourceMemberCenter() && MainApp.getAppInstance().isMemberPaySuccess()){
            MainApp.getAppInstance().setMemberPaySuccess(false);
            MainApp.getAppInstance().setSourceMemberCenter(false);
            updateMemberInfoView();
        }
    }

    /**
     * Visits the first child of every year-option card in every label row and resets its
     * background, skipping the tapped view. The caller has already highlighted that view, so
     * exactly one option stays highlighted.
     */
    private void updateMemberTypeView(View memberTypeView){
        LinearLayout memberTypeLayout = binding.memberTypeLayout;
        int count = memberTypeLayout.getChildCount();
        for(int i =0; i < count; i++){
            View view = memberTypeLayout.getChildAt(i);
            ViewGroup yearTypeLayout = (ViewGroup)((ViewGroup)view).findViewById(R.id.year_type_layout);
            int childCount =  yearTypeLayout.getChildCount();
            for(int j = 0; j < childCount; j++){
                View childView = ((ViewGroup)yearTypeLayout.getChildAt(j)).getChildAt(0);
                if(memberTypeView != childView) {
                    childView.setBackgroundResource(R.drawable.member_type_bg);
                }
            }
        }
    }

    /**
     * Balances the register call in the constructor; without it EventBus keeps a reference to this
     * object.
     */
    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

}
