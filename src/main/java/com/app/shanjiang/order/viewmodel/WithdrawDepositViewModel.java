/*
 * Runs a withdraw screen in one of two modes, chosen by a boolean Intent extra. In pay-success
 * mode it fetches the pay result and shows a success dialog, and if the user accepts it creates a
 * withdrawal and shows its amount and countdown. In detail mode it fetches an existing withdrawal
 * and shows its status, progress bar, message and either a helper list or a notice loop. Both
 * paths share the order number, one replaceable CountDownTimer and two observable booleans read by
 * the layout. Pull-to-refresh re-runs the same mode's request, and click, share and give-up logic
 * depend on which responses have already arrived.
 */
package com.app.shanjiang.order.viewmodel;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.allen.library.RxHttpUtils;
import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.aop.annotation.ClickTrace;
import com.galnovel.statistics.aop.aspect.TraceAspect;
import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityWithdrawDepositBinding;
import com.app.shanjiang.goods.model.GroupListSuccessBean;
import com.app.shanjiang.http.CommonObserver;
import com.app.shanjiang.http.CommonTransformer;
import com.app.shanjiang.http.api.ApiService;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.HomeActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.model.PayResultResponce;
import com.app.shanjiang.model.ShareInfoModel;
import com.app.shanjiang.order.activity.WithdrawDepositActivity;
import com.app.shanjiang.order.adapter.WithDrawDepositAdapter;
import com.app.shanjiang.order.adapter.WithdrawDepositListAdapter;
import com.app.shanjiang.order.model.CreateWithdrawDepositResult;
import com.app.shanjiang.order.model.WithdrawDepositDetailModel;
import com.app.shanjiang.ui.BGASDJJRefreshViewHolder;
import com.app.shanjiang.util.EmptyUtil;
import com.app.shanjiang.util.ShareUtil;
import com.app.shanjiang.util.SpannableTextViewUtils;
import com.app.shanjiang.util.TimeUtils;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.view.dialog.CommonPopDialog;
import com.app.shanjiang.view.dialog.PaySuccessDialog;
import com.app.shanjiang.viewmodel.BaseViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as refresh delegate for the screen's refresh layout and as click listener for the detail
 * header bound in addWithDepositHeadView.
 */
public class WithdrawDepositViewModel extends BaseViewModel<ActivityWithdrawDepositBinding> implements BGARefreshLayout.BGARefreshLayoutDelegate, ViewOnClickListener {

    /**
     * Converts server seconds into CountDownTimer milliseconds, so 90 seconds becomes 90000 ms.
     */
    private static final long TIME = 1000;
    /**
     * Tick interval in milliseconds, so the countdown text is rebuilt roughly every 10 ms.
     */
    private static final long DELAYED_TIME = 10;
    /**
     * Holds at most one live timer, because startCountDown cancels the previous one before
     * creating another.
     */
    private CountDownTimer mTimeCount;
    /**
     * Assigned only after a successful detail response; onClick, share and showGiveUpDialog read
     * it.
     */
    private WithdrawDepositDetailModel mWithdrawDetailModel;
    /**
     * Assigned only after a successful create response; share uses it in preference to the detail
     * model.
     */
    private CreateWithdrawDepositResult mCreateWithdrawModel;
    /**
     * True selects pay-success mode, and it defaults to true when the Intent lacks the extra;
     * onTick also reads it to pick which countdown view to update.
     */
    private ObservableBoolean mPaySuccess = new ObservableBoolean(true);
    /**
     * Set to true when the detail carries helper entries; nothing in this class sets it back to
     * false.
     */
    private ObservableBoolean mFriendHelp = new ObservableBoolean(false);
    private String mOrderNumber;
    /**
     * Scale for getProgress, so the result is a percentage from the ratio of reduced amount to
     * total amount.
     */
    private static final int MAX_PROGRESS = 100;

    public ObservableBoolean isPaySuccess() {
        return mPaySuccess;
    }

    public ObservableBoolean isFriendHelp() {
        return mFriendHelp;
    }

    /**
     * All loading starts here through parseIntent; with a null Intent no request runs and the
     * refresh layout is left unconfigured.
     */
    public WithdrawDepositViewModel(ActivityWithdrawDepositBinding viewBinding, Intent intent) {
        super(viewBinding);
        parseIntent(intent);
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            // The "pay_no" extra is the key for both getPayResult and getWithdrawDepositDetail.
            mOrderNumber = intent.getStringExtra("pay_no");
            mPaySuccess.set(intent.getBooleanExtra("withdraw_deposit", true));
            requestData();
            initRefresh();
        }
    }


    /**
     * Picks the request for the current mode; pull-down refresh calls it again with the same
     * choice.
     */
    private void requestData() {
        if (mPaySuccess.get()) {
            initPaySuccessData();
        } else {
            initOrderData();
        }
    }

    private void initRefresh() {
        BGASDJJRefreshViewHolder refreshViewHolder = new BGASDJJRefreshViewHolder(getContext(), false);
        // Pull-down refresh is enabled only in detail mode, when mPaySuccess is false.
        binding.refreshWithdrawDeposit.setPullDownRefreshEnable(!mPaySuccess.get());
        binding.refreshWithdrawDeposit.setRefreshViewHolder(refreshViewHolder);
        binding.refreshWithdrawDeposit.setDelegate(this);
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // In detail mode handleDetail calls endRefreshing when the response arrives, which stops
        // the refresh indicator.
        requestData();
    }

    /**
     * 支付成功之后数据的显示View
     */
    private void bindWithdrawFirstView(CreateWithdrawDepositResult model) {
        // Fills the pay-success panel from a freshly created withdrawal; expiredTime is treated as
        // seconds by startCountDown.
        binding.paySuccessWithdrawDeposit.withdrawDepositTitleTv.setText(model.getAccountDesc());
        startCountDown(model.getExpiredTime());

        String withdrawDepositMoneyContent = String.format(mContext.getString(R.string.now_withdraw_deposit_money), model.getAmount());
        SpannableStringBuilder moneyBuilder = new SpannableStringBuilder(withdrawDepositMoneyContent);
        // The red span runs from the ¥ sign to the end, while the 24 dip size starts one character
        // later, so for text ending "¥12.50" all of "¥12.50" is red but only "12.50" is enlarged.
        int moneyIndex = withdrawDepositMoneyContent.indexOf("¥");
        moneyBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.new_red)), moneyIndex, withdrawDepositMoneyContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyBuilder.setSpan(new AbsoluteSizeSpan(24, true), moneyIndex + 1, withdrawDepositMoneyContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.paySuccessWithdrawDeposit.withdrawDepositMoneyTv.setText(moneyBuilder);
        binding.paySuccessWithdrawDeposit.shareFriendWithdrawDepositBtn.setText(model.getShareDesc());

        SpannableStringBuilder builder = new SpannableStringBuilder(model.getMoreContent());
        // The link covers the know-more text through the end of the string, and tapping it opens
        // moreUrl in PromotionDetailActivity.
        int index = model.getMoreContent().indexOf(mContext.getString(R.string.know_more));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PromotionDetailActivity.start(mContext, model.getMoreUrl(), "");
            }
        };
        builder.setSpan(clickableSpan, index, model.getMoreContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan under = new UnderlineSpan();
        builder.setSpan(under, index, model.getMoreContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getColor(R.color.member_protocol_color)), index, model.getMoreContent().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.paySuccessWithdrawDeposit.withdrawDepositKnowMore.setText(builder);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        binding.paySuccessWithdrawDeposit.withdrawDepositKnowMore.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Cancelling first keeps two timers from writing the same TextView; a value of zero or below
     * leaves no timer, so the countdown text keeps whatever it last showed.
     */
    private void startCountDown(long secondsUntilFinished) {
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
        if (secondsUntilFinished > 0) {
            // For example, 3600 seconds becomes a 3,600,000 ms countdown ticking every 10 ms.
            mTimeCount = new WithdrawCountDownTimer(secondsUntilFinished * TIME, DELAYED_TIME);
            mTimeCount.start();
        }
    }


    /**
     * Stops ticking but keeps the reference; a later startCountDown still cancels it and replaces
     * it.
     */
    public void cancelCountDown() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }


    /**
     * Non-static so each tick can reach binding, mContext and mPaySuccess of the enclosing view
     * model.
     */
    class WithdrawCountDownTimer extends CountDownTimer {

        WithdrawCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // The formatted remaining time is placed into the template and highlighted red; the
            // target view is chosen again on every tick from the current mode.
            String currentTime = TimeUtils.formatTime(millisUntilFinished, true);
            String content = String.format(mContext.getString(R.string.withdraw_deposit_count_down), currentTime);
            if (mPaySuccess.get()) {
                binding.paySuccessWithdrawDeposit.withdrawDepositCountDownTv.setText(SpannableTextViewUtils.getHighlightStyle(currentTime, content, getColor(R.color.new_red)));
            } else {
                binding.withdrawDepositDetailLayout.withdrawDepositDetailCountDownTv.setText(SpannableTextViewUtils.getHighlightStyle(currentTime, content, getColor(R.color.new_red)));
            }
        }

        @Override
        public void onFinish() {
            // No text update happens here, so the view keeps the text from the last tick.
            mTimeCount.cancel();
        }
    }


    /**
     * Detail-mode request keyed by the order number; results arrive through CommonObserver built
     * with mContext.
     */
    private void initOrderData() {
        RxHttpUtils.createApi(ApiService.class)
                .getWithdrawDepositDetail(mOrderNumber)
                .compose(CommonTransformer.<WithdrawDepositDetailModel>switchSchedulers())
                .subscribe(new CommonObserver<WithdrawDepositDetailModel>(mContext) {
                    @Override
                    protected void onSuccess(WithdrawDepositDetailModel data) {
                        handleDetail(data);
                    }

                    protected void handleDetail(WithdrawDepositDetailModel detail) {
                        // The refresh indicator is stopped before the success check, so it stops
                        // even when the detail reports failure.
                        binding.refreshWithdrawDeposit.endRefreshing();
                        if (detail.success()) {
                            // On failure neither the stored model nor the views change, so a
                            // refresh that fails leaves the earlier data on screen.
                            mWithdrawDetailModel = detail;
                            bindWithdrawDepositDetailView(detail);
                        }
                    }
                });
    }


    /**
     * 发起提现页面的View
     */
    private void bindWithdrawDepositDetailView(WithdrawDepositDetailModel detail) {
        // The header is always bound first; the helper list and the notice loop are alternatives
        // chosen by whether reduce entries exist.
        addWithDepositHeadView(detail);
        if (EmptyUtil.isNotEmpty(detail.getReduceArr())) {
            mFriendHelp.set(true);
            binding.withdrawDepositDetail.setAdapter(new WithdrawDepositListAdapter(mContext, R.layout.item_good_friend_assistance_team, detail.getReduceArr(), true));
        } else {
            // With no helper entries the notice loop is shown instead, fetched at most while the
            // loop has no adapter.
            requestWithdrawDeposit();
        }
    }

    /**
     * Status 0 hides the badge, 1 shows the success badge and 2 the expire badge; any other value
     * leaves the badge visible with its background unchanged.
     */
    private void addWithDepositHeadView(final WithdrawDepositDetailModel detail) {
        binding.withdrawDepositDetailLayout.setListener(this);
        binding.withdrawDepositDetailLayout.setModel(detail);
        binding.withdrawDepositDetailLayout.withdrawDepositSuccessOrExpireTv.setText(detail.getWithdrawDepositDes());
        binding.withdrawDepositDetailLayout.withdrawDepositSuccessOrExpireIv.setVisibility(detail.getStatus() == 0 ? View.GONE : View.VISIBLE);
        if (detail.getStatus() == 1) {
            binding.withdrawDepositDetailLayout.withdrawDepositSuccessOrExpireIv.setBackgroundResource(R.drawable.withdraw_deposit_success);
        } else if (detail.getStatus() == 2) {
            binding.withdrawDepositDetailLayout.withdrawDepositSuccessOrExpireIv.setBackgroundResource(R.drawable.withdraw_deposit_expire);
        }
        // Down time is taken in seconds, like expiredTime on the pay-success path.
        startCountDown(detail.getDownTime());
        bindSeekBar(detail);
        bindWithdrawMessage(detail);
        bindWithdrawDepositMoney(detail);
    }


    private void bindWithdrawDepositMoney(WithdrawDepositDetailModel detail) {
        // Both amount strings are required; if either is empty the money text is left as it was.
        if (TextUtils.isEmpty(detail.getAmount()) || TextUtils.isEmpty(detail.getAmountReduce())) {
            return;
        }
        // Status 0 formats the amount with withdraw_deposit_money, any other status with
        // withdraw_deposit_joint.
        String moneyContet = String.format(mContext.getString(detail.getStatus() == 0 ? R.string.withdraw_deposit_money : R.string.withdraw_deposit_joint), detail.getAmount());
        SpannableStringBuilder builder = new SpannableStringBuilder(moneyContet);
        int index = moneyContet.indexOf("¥");
        builder.setSpan(new ForegroundColorSpan(getColor(R.color.new_red)), index, moneyContet.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same ¥ split as the pay-success panel, but the digits use 32 dip instead of 24.
        builder.setSpan(new AbsoluteSizeSpan(32, true), index + 1, moneyContet.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.withdrawDepositDetailLayout.withdrawDepositDetailMoney.setText(builder);
    }

    /**
     * 提现说明消息
     */
    private void bindWithdrawMessage(final WithdrawDepositDetailModel detail) {
        // The description goes into a template that also holds the know-more text, and the link
        // spans from that text to the end.
        String content = String.format(mContext.getString(R.string.joint_know_more), detail.getDescription());
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder(content);
        int messageIndex = content.indexOf(mContext.getString(R.string.know_more));
        ClickableSpan withdrawDepositClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PromotionDetailActivity.start(mContext, detail.getLink(), "");
            }
        };
        int length = content.length();
        messageBuilder.setSpan(withdrawDepositClickableSpan, messageIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageBuilder.setSpan(new UnderlineSpan(), messageIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.member_protocol_color)), messageIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.withdrawDepositDetailLayout.withdrawDepositMessageTv.setText(messageBuilder);
        binding.withdrawDepositDetailLayout.withdrawDepositMessageTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The message is visible only while status is 0.
        binding.withdrawDepositDetailLayout.withdrawDepositMessageTv.setVisibility(detail.getStatus() == 0 ? View.VISIBLE : View.GONE);
    }




    /**
     * 提现进度条的显示
     */
    private void bindSeekBar(WithdrawDepositDetailModel detail) {
        // Status 2 switches the seek bar into its expired look.
        binding.withdrawDepositDetailLayout.withdrawDepositDetailSeek.isExpire(detail.getStatus() == 2);
        int max = getProgress(detail);
        // Passes the computed percentage together with the raw reduced amount string.
        binding.withdrawDepositDetailLayout.withdrawDepositDetailSeek.setProgress(max, detail.getAmountReduce());
    }

    /**
     * Returns the reduced share as a truncated percentage: amount "50" with reduce "12.5" gives
     * 12.5 / 50 * 100 = 25, and "33.3" of "100" gives 33; either string empty gives 0.
     */
    private int getProgress(WithdrawDepositDetailModel detail) {
        if (TextUtils.isEmpty(detail.getAmount()) || TextUtils.isEmpty(detail.getAmountReduce())) {
            return 0;
        }
        float amount = Float.parseFloat(detail.getAmount());
        float amountReduce = Float.parseFloat(detail.getAmountReduce());
        return (int) (amountReduce / amount * MAX_PROGRESS);
    }




    /**
     * 支付结果数据
     */
    private void initPaySuccessData() {
        // Pay-success request keyed by the order number; only a successful result leads to the
        // dialog.
        RxHttpUtils.createApi(ApiService.class)
                .getPayResult(mOrderNumber)
                .compose(CommonTransformer.<PayResultResponce.PayResultData>switchSchedulers())
                .subscribe(new CommonObserver<PayResultResponce.PayResultData>(mContext) {
                    @Override
                    protected void onSuccess(PayResultResponce.PayResultData data) {
                        handlePayResult(data);
                    }

                    protected void handlePayResult(final PayResultResponce.PayResultData data) {
                        if (data.success()) {
                            // The analytics event is sent before the dialog is shown.
                            paySuccessDialogRequest();
                            PaySuccessDialog.create(data, getFragmentManager()).setWithDepositCallBack(new PaySuccessDialog.SaveMoneyMineAccountCallBack() {
                                @Override
                                public void callBack() {
                                    // Accepting traces the click with "1" and then creates the
                                    // withdrawal using the order id from the pay result.
                                    aspectOnClick(binding.withdrawDepositDetail, "1");
                                    requestWithdrawDepositData(data.getOrderId());
                                }
                            }).setDismissClickCallBack(new PaySuccessDialog.DismissCallBack() {
                                @Override
                                public void callBack(PaySuccessDialog paySuccessDialog) {
                                    // Dismissing the success dialog opens a confirmation asking
                                    // whether to give up the reward.
                                    showSureCloseDialog(data);
                                }
                            }).show();
                            // The notice loop is fetched while the dialog is showing.
                            requestWithdrawDeposit();
                        }

                    }
                });
    }

    /**
     * Builds nested parameters: the event fields are serialized to JSON and stored under
     * event_code next to the last page code, then sent through AnalysisManager.
     */
    private void paySuccessDialogRequest() {
        RequestParams eventParams = new RequestParams();
        eventParams.put("page", "01200000000");
        eventParams.put("action_code", "020");
        eventParams.put("content_id", mOrderNumber);
        eventParams.put("z_action_code", "001");
        String eventCode = eventParams.formJsonString();
        RequestParams requestParams = new RequestParams();
        requestParams.put("event_code", eventCode);
        requestParams.put("last_page_code", AnalysisManager.getLastPageCode());
        AnalysisManager.requestEventActionHttp(requestParams);
    }

    /**
     * The body (aspectOnClick_aroundBody0) is empty; the click trace aspect records the call.
     */
    @ClickTrace
    private void aspectOnClick(View view, Object object) {
        // The closure carries this, the arguments and a join point built from the static part, and
        // TraceAspect runs it around the empty body.
        try {
            TraceAspect.aspectOf().weaveJoinPoint(new WithdrawDepositViewModel$AjcClosure1(new Object[]{this,
                    view, object, Factory.makeJP(aspectOnClickJoinPoint, this, this, view, object)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets any Throwable from the aspect escape without being declared.
            throw rethrow(thrown);
        }
    }

    /**
     * The empty body means a call to aspectOnClick only gives the aspect the view and the "0" or
     * "1" marker to record.
     */
    static final void aspectOnClick_aroundBody0(WithdrawDepositViewModel viewModel, View view, Object object, JoinPoint joinPoint) {
    }

    /**
     * Back press and outside taps cannot close this dialog; only the cancel button is given a
     * listener here, and it traces "0" before going home.
     */
    private void showSureCloseDialog(final PayResultResponce.PayResultData data) {
        CommonPopDialog.create(getFragmentManager())
                .setTitle(getCommonTitle(data))
                .setCancelEnable(false)
                .setCancelOutsideEnable(false)
                .titleIsBoldStyle(true)
                .setBodyMessage(R.string.give_up_withdraw_deposit)
                .setCancelContent(R.string.regret_to_give_up)
                .setSureContent(R.string.receive_red_gift)
                .setCancelButtonListener(new CommonPopDialog.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        aspectOnClick(binding.withdrawDepositDetail, "0");
                        MainApp.getAppInstance().goHome();
                    }
                }).show();
    }


    /**
     * Formats the amount into a phrase, then highlights that phrase inside the title template.
     */
    private SpannableStringBuilder getCommonTitle(PayResultResponce.PayResultData data) {
        String unknown = String.format(mContext.getString(R.string.unknown_money), data.getAmount());
        return SpannableTextViewUtils
                .getHighlightStyle(unknown, String.format(mContext.getString(R.string.give_up_how_money), unknown), getColor(R.color.home_pager_price_color));
    }

    /**
     * Creates the withdrawal; success binds the pay-success panel, and failure shows the server
     * message as a toast.
     */
    private void requestWithdrawDepositData(String orderId) {
        RxHttpUtils.createApi(ApiService.class)
                .createWithdrawDeposit(orderId)
                .compose(CommonTransformer.<CreateWithdrawDepositResult>switchSchedulers())
                .subscribe(new CommonObserver<CreateWithdrawDepositResult>(mContext) {
                    @Override
                    protected void onSuccess(CreateWithdrawDepositResult data) {
                        handleCreateResult(data);
                    }

                    protected void handleCreateResult(CreateWithdrawDepositResult data) {
                        if (data.success()) {
                            // Stored before binding so share() can use the created withdrawal's
                            // share fields.
                            mCreateWithdrawModel = data;
                            bindWithdrawFirstView(data);
                        } else {
                            ToastUtils.showToast(data.getMessage());
                        }
                    }
                });
    }


    /**
     * Skips the request when the loop view already has an adapter, so refreshes and repeat calls
     * do not refetch the notices.
     */
    private void requestWithdrawDeposit() {
        if (binding.withdrawDepositLoopView.getAdapter() == null) {
            RxHttpUtils.createApi(ApiService.class)
                    .getNoticeData()
                    .compose(CommonTransformer.<GroupListSuccessBean>switchSchedulers())
                    .subscribe(new CommonObserver<GroupListSuccessBean>(mContext) {
                        @Override
                        protected void onSuccess(GroupListSuccessBean data) {
                            handleNotice(data);
                        }

                        protected void handleNotice(GroupListSuccessBean list) {
                            binding.withdrawDepositLoopView.setAdapter(new WithDrawDepositAdapter(list.getItems(), mContext));
                        }
                    });
        }

    }


    /**
     * Clicks pass through TraceAspect; the handling is in onClick_aroundBody2.
     */
    @Override
    @ClickTrace
    public void onClick(View v) {
        try {
            TraceAspect.aspectOf().weaveJoinPoint(new WithdrawDepositViewModel$AjcClosure3(new Object[]{this,
                    v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Handles only the share button; status 0 shares, and any other status opens HomeActivity. It
     * reads the detail model, which is set only after a successful detail response.
     */
    static final void onClick_aroundBody2(WithdrawDepositViewModel viewModel, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.share_friend_withdraw_deposit_detail_btn) {
            if (viewModel.mWithdrawDetailModel.getStatus() == 0) {
                viewModel.share();
            } else {
                viewModel.mContext.startActivity(new Intent(viewModel.mContext, HomeActivity.class));
            }

        }
    }

    /**
     * Static join point descriptions built once in the static block and passed to Factory.makeJP
     * on every traced call.
     */
    private static JoinPoint.StaticPart aspectOnClickJoinPoint;
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        // Registers the method signatures of aspectOnClick and onClick so each traced call can
        // build its join point.
        Factory factory = new Factory("WithdrawDepositViewModel.java", WithdrawDepositViewModel.class);
        aspectOnClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "aspectOnClick",
                "com.app.shanjiang.order.viewmodel.WithdrawDepositViewModel", "android.view.View:java.lang.Object", "view:object", "", "void"), 402);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.app.shanjiang.order.viewmodel.WithdrawDepositViewModel", "android.view.View", "v", "", "void"), 481);
    }

    // Rethrows any throwable unchecked, so the traced methods need not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Fields from the created withdrawal take precedence over the detail model; if neither has
     * arrived, an empty ShareInfoModel is still passed to ShareUtil.
     */
    public void share() {
        ShareInfoModel model = new ShareInfoModel();
        if (mCreateWithdrawModel != null) {
            model.setImgUrl(mCreateWithdrawModel.getShareIcon());
            model.setShowTitle(mCreateWithdrawModel.getShareTitle());
            model.setLinkUrl(mCreateWithdrawModel.getShareLink());
        } else if (mWithdrawDetailModel != null) {
            model.setImgUrl(mWithdrawDetailModel.getShareIcon());
            model.setLinkUrl(mWithdrawDetailModel.getShareLink());
            model.setShowTitle(mWithdrawDetailModel.getShareTitle());
        }
        ShareUtil.shareWebWithdrawDeposit(model);
    }

    /**
     * Detail mode without a loaded model, or a status of 1 or 2, finishes the activity at once;
     * any other case asks for confirmation.
     */
    public void showGiveUpDialog() {
        if (!mPaySuccess.get() && mWithdrawDetailModel == null) {
            ((WithdrawDepositActivity) mContext).finish();
            return;
        }
        if (mWithdrawDetailModel != null && (mWithdrawDetailModel.getStatus() == 2 || mWithdrawDetailModel.getStatus() == 1)) {
            ((WithdrawDepositActivity) mContext).finish();
        } else {
            CommonPopDialog.create(getFragmentManager())
                    .setTitle(R.string.give_up_this_time_withdraw_deposit)
                    .setBodyMessage(R.string.give_up_withdraw_deposit_message)
                    .titleIsBoldStyle(true)
                    .setCancelContent(R.string.temporary_give_up)
                    .setSureContent(R.string.think_over_again)
                    .setCancelButtonListener(new CommonPopDialog.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            // The cancel button finishes the activity when a detail model exists,
                            // otherwise it goes home through MainApp.
                            if (mWithdrawDetailModel != null) {
                                ((WithdrawDepositActivity) mContext).finish();
                            } else {
                                MainApp.getAppInstance().goHome();
                            }
                        }
                    }).show();
        }
    }

}
