/*
 * Runs the checkout screen: it fetches cart pricing from the server, lists the chosen goods
 * grouped by special, shows promotions, address, invoice, remark, balance and payment options,
 * then submits the order and starts payment or a pay-for-another share. onCreate wires the views
 * and starts the stock-notice, payment-type and address loads, and onResume calls netData while
 * isFirst is set, so the first successful response renders the page through parseJson. Later edits
 * such as a count change, deletion, promotion toggle or balance switch each install an
 * OnUpdatedClickListener and call netData, whose response refreshes prices and then runs that
 * listener. The canSele flag blocks further selection changes while such a request is pending, and
 * dops holds the promotion list that every request and the final order URL serialize.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovel.statistics.aop.annotation.ClickTrace;
import com.galnovel.statistics.aop.aspect.PageAspect;
import com.galnovel.statistics.aop.aspect.TraceAspect;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.app.shanjiang.R;
import com.app.shanjiang.controller.CartController;
import com.app.shanjiang.data.BottomDialog;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.data.ParseJsonData;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.data.SpecialDataNorms;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventBusUtils;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.goods.activity.RemarkActivity;
import com.app.shanjiang.goods.model.GroupListSuccessBean;
import com.app.shanjiang.goods.model.MarqueeGroupModel;
import com.app.shanjiang.model.AddResponce;
import com.app.shanjiang.model.AddressData;
import com.app.shanjiang.model.AddrlistResponce;
import com.app.shanjiang.model.CartItemResponce;
import com.app.shanjiang.model.CartMemberInfo;
import com.app.shanjiang.model.CartSpecilal;
import com.app.shanjiang.model.DataPromotion;
import com.app.shanjiang.model.GoodsData;
import com.app.shanjiang.model.GoodsPriceResponce;
import com.app.shanjiang.model.PayTypeResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.model.TouTiaoOrderModel;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.ui.Payment;
import com.app.shanjiang.user.activity.MemberCenterActivity;
import com.app.shanjiang.user.activity.UserAddressDetailActivity;
import com.app.shanjiang.user.common.MemberTypeEnum;
import com.app.shanjiang.util.PayTools;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.SpannableTextViewUtils;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.util.UMLouDou;
import com.app.shanjiang.view.NoticeView;
import com.app.shanjiang.view.PayWayDialog;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.tools.RequestManager;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.appcpa.Order;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 功能：结算页面
 */
public class OrderNewActivity extends SwipeBackBaseActivity implements OnClickListener {
	/**
	 * Request code for the coupon page opened by sendCouponUrl; onActivityResult matches it to
	 * read back the chosen coupon code.
	 */
	private static final int COUPON = 110;
	/**
	 * Goods total, item count, payable amount and discount, all copied from the latest
	 * CartItemResponce by updatePrice; getUrl refuses to build an order while totalPrice is below
	 * 0.0001.
	 */
	private float allPrice = 0;
	private int allNum;
	private float totalPrice;
	private float couponPrice;
	/**
	 * Specials parsed from the first cart response by parseJson, each holding its goodsNorms;
	 * updateView rebuilds the item rows from it and netData passes it to
	 * CartController.getRequestBagUrl.
	 */
	private SpecialDataNorms[] dgns;
	private TextView phoneTv, consigneeTv, addressTv;
	private TextView commentsOnFormTv;
	private TextView receiptTv;
	private LinearLayout mLayout;
	/**
	 * The two pay buttons; updateIsCommit recolours both from isCommit, and onClick ignores them
	 * while isCommit is false.
	 */
	TextView tvNowPay, tvOtherPay;
	private View scrollView;
	private View layoutContent, layoutPayBottom;
	private ProgressBar progressBar1;
	private TextView orderTypeTv;
	private TextView dateTv;
	private TextView mPayWayTv;
	/**
	 * Balance widgets: the switch toggles isBalanceOpen, which netData and getUrl send as 1 or 0.
	 */
	private ImageView mBalanceSwitch;
	private TextView mAccountBlance, mBalanceRule;
	private LinearLayout mBalanceLayout;
	/**
	 * Built once by initPayWayDialog and shown when the pay row is tapped.
	 */
	private PayWayDialog mPayWayDialog;
	private BottomDialog orderTypeDialog;
	private BottomDialog bottomDialog;
	private ShareDialog shareDialog;
	/**
	 * Set from the launching intent; initData also sets bargain whenever collocation is set, so
	 * code that branches on bargain treats both cases alike.
	 */
	private boolean bargain = false;
	private boolean collocation = false;
	private NoticeView mNoticeView;
	private List<MarqueeGroupModel> newNoticeData;
	/**
	 * Latest successful cart response; the rule-link clicks read their URLs from it, so they need
	 * at least one response to have arrived.
	 */
	private CartItemResponce mCartItemResponce;
	private boolean isBalanceOpen;
	private RelativeLayout layoutPay;

	/**
	 * isCommit enables the pay buttons and is recomputed by updatePrice; isGo turns false when the
	 * unpaid-order countdown ends, after which tapping the banner hides it instead of opening the
	 * order list.
	 */
	boolean isShare = false;
	boolean isCommit = true;
	boolean isGo = true;
	private AddResponce.AddData addData;
	/**
	 * Flag sent with price requests; promotion toggles and discountBack set it to "1", while
	 * countAllPrice and the first successful netData response put it back to "0".
	 */
	private String isDiscontHand = "0";
	/**
	 * Coupon chosen on the coupon page; sent with price requests and the order, and emptied once
	 * an order is created.
	 */
	private String couponCode;
	/**
	 * Private and never reassigned, so the promotion refresh paths guarded by it always run.
	 */
	private boolean isCorrelation = true;
	/**
	 * Starts from the app-wide cur_pos; successCreatOrder routes 1 to the Alipay client, 2 to
	 * Alipay web and 3 to WeChat.
	 */
	private int selectPayType = MainApp.getAppInstance().cur_pos;
	private int mOrderType = 0;// 0线上  1线下门店
	/**
	 * Made non-cancelable in initView and also handed to the order request handler and the pay
	 * tools.
	 */
	private CustomDialog progressDialog;
	Payment payMent;

	/**
	 * goodsnum is summed by getUrl; the other fields are filled for the pay-for-another flow and
	 * passed on by toOtherPaySuccess.
	 */
	private int goodsnum;
	private String orderNum;
	private String orderPrice;
	private int payTime;
	private String proxyPayUrl;

	/**
	 * Reset by getUrl, set true once successCreatOrder has finished starting payment and false
	 * when creation fails.
	 */
	boolean commitIsOk;
	/**
	 * Address sent with the order; set from the default address by successUserAddress or from the
	 * address screen result, and required for online orders.
	 */
	String adress_id;
	String strRemark;
	private IWXAPI api;

	/**
	 * Used only to post the delayed finish after the last item is deleted.
	 */
	Handler mHandler = new Handler();

	/**
	 * Links a goods id to a promotion activity; gsIdHasActId and getActIdByGoodsId search gsActIds
	 * for these pairs.
	 */
	class GoodsActivityPair {
		String goodsId;
		String activityId;
	}

	/**
	 * dops is the promotion list shown on screen; its order fixes the positions in the comma lists
	 * sent as activity_id and check.
	 */
	ArrayList<DataPromotion> dops = new ArrayList<DataPromotion>();
	List<DataPromotion> initDops = new ArrayList<DataPromotion>();
	ArrayList<GoodsActivityPair> gsActIds = new ArrayList<GoodsActivityPair>();

	/**
	 * True only when one pair matches both ids; a goods id linked to a different activity does not
	 * count.
	 */
	boolean gsIdHasActId(String actId, String gsId) {
		for (GoodsActivityPair g : gsActIds) {
			if (gsId.equals(g.goodsId) && actId.equals(g.activityId))
				return true;
		}
		return false;
	}

	/**
	 * Returns the activity of the first pair with this goods id, or null when none matches.
	 */
	String getActIdByGoodsId(String gsId) {
		for (GoodsActivityPair g : gsActIds) {
			if (gsId.equals(g.goodsId))
				return g.activityId;
		}
		return null;
	}

	/**
	 * Copies the response totals into the fields, recomputes isCommit, then redraws the count
	 * line, the flash line, the discount line and the payable total; e.g. goods 100 and flash cut
	 * 20 show 80 next to the item count.
	 */
	void updatePrice(CartItemResponce responce) {
		allPrice = (float) responce.getGoodsPrice();
		allNum = responce.getNum();
		totalPrice = (float) responce.getTotalPrice();
		float cutPrice = (float) responce.getFlashPrice();
		couponPrice = (float) responce.getCutPrice();
		float priceTemp = allPrice - cutPrice;
		// A zero goods total or a response with getIsSale() of 0 disables both pay buttons.
		if (allPrice == 0 || responce.getIsSale() == 0) {
			isCommit = false;
		} else {
			isCommit = true;
		}
		// updateVoice runs before updateIsCommit so the invoice flag is settled before the buttons
		// are repainted.
		updateVoice(responce);
		updateIsCommit();
		TextView txtAllNum = ((TextView) findViewById(R.id.txt_allnum));
		txtAllNum.setText(String.format(getResources().getString(R.string.goods_bag_price), allNum, Util.floatTrans(priceTemp)));
		TextView cutAllPriceTv = (TextView) findViewById(R.id.cut_all_price_tv);
		if (cutAllPriceTv != null) {
			cutAllPriceTv.setText(allPrice + "-" + couponPrice);
		}
		setFlashPriceText(responce);
		String couponPriceStr = String.format(getString(R.string.cart_all_price), Util.floatTrans(couponPrice));
		TextView allPriceTv = (TextView) findViewById(R.id.all_price_tv);
		allPriceTv.setText(couponPriceStr);


		String price = Util.floatTrans(totalPrice);
		String tipTxt = String.format(getString(R.string.order_allPromotionPrice), price);
		SpannableString sp = new SpannableString(tipTxt);
		// The style covers the price plus the one character before it, counted from the end of the
		// formatted text.
		sp.setSpan(new TextAppearanceSpan(this, R.style.orderAllPriceNum), tipTxt.length() - 1 - price.length(), tipTxt.length(), 0);
		// Relies on the formatted text containing ¥, whose glyph alone is then shrunk.
		int pricestart = tipTxt.indexOf("¥");
		sp.setSpan(new AbsoluteSizeSpan(10, true), pricestart, pricestart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //10为字体大小
		TextView txtAllPromotionPrice = (TextView) findViewById(R.id.txt_allPromotionPrice);
		txtAllPromotionPrice.setText(sp);
	}

	/**
	 * Copies the server invoice flag into the app only while isCheckBox is below 1; deleting the
	 * last item sets it to -1 so the next response copies it again.
	 */
	void updateVoice(CartItemResponce responce) {
		if (MainApp.getAppInstance().isCheckBox < 1) {
			MainApp.getAppInstance().isCheckBox = responce.isInvoice() ? 1 : 0;
		}
	}

	/**
	 * Asks the goodsPrice endpoint for promotions on the selected items; each list is
	 * comma-terminated, so items 11 and 12 with counts 1 and 2 send goods_id=11,12, and num=1,2,
	 * and the success response replaces dops and redraws them.
	 */
	void countAllPrice() {
		StringBuilder goodsIds = new StringBuilder();
		StringBuilder nums = new StringBuilder();
		StringBuilder specIds = new StringBuilder();
		StringBuilder promotionIds = new StringBuilder();
		StringBuilder isSeles = new StringBuilder();
		List<OrderItem> orders = MainApp.getAppInstance().getOrderGoodsList(bargain);
		int size = orders.size();
		for (int i = 0; i < size; i++) {
			OrderItem item = orders.get(i);
			if (item.isSele) {
				goodsIds.append(item.gsId);
				nums.append(item.num);
				specIds.append(item.specId);
				goodsIds.append(',');
				nums.append(',');
				specIds.append(',');
			}
		}
		// Activity ids and their selection bits go in matching positions, e.g. two promotions with
		// the second selected give check=0,1,.
		for (DataPromotion p : dops) {
			promotionIds.append(p.activityId);
			promotionIds.append(',');
			isSeles.append(p.isSele ? '1' : '0');
			isSeles.append(',');
		}
		StringBuffer url = new StringBuffer();
		url.append(JsonRequest.HOST);
		url.append("m=Cart");
		url.append("&a=goodsPrice");
		url.append("&goods_id=");
		url.append(goodsIds.toString());
		url.append("&num=");
		url.append(nums.toString());
		url.append("&spec_id=");
		url.append(specIds.toString());
		url.append("&user_id=");
		url.append(MainApp.getAppInstance().getUser_id());
		url.append("&activity_id=");
		url.append(promotionIds.toString());
		url.append("&user_cntl=");
		url.append(isDiscontHand);
		url.append("&check=");
		url.append(isSeles.toString());
		// The coupon is added only when one has been chosen; an empty string adds nothing.
		if (couponCode != null && couponCode.length() > 0) {
			url.append("&coupon_code=");
			url.append(couponCode);
		}
		FastJsonHttpResponseHandler cb = new FastJsonHttpResponseHandler(this, GoodsPriceResponce.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, Object response) {
				handleResponse(statusCode, headers, (GoodsPriceResponce) response);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
				// A failed request reopens selection so the user is not locked out.
				canSele = true;
				super.onFailure(statusCode, headers, responseBody, error);
			}

			public void handleResponse(int statusCode, Header[] headers, GoodsPriceResponce responce) {
				if (responce == null || !responce.success())
					return;
				canSele = true;
				if (isCorrelation) {
					if (dops != null) {
						dops.clear();
						dops.addAll(responce.getActivitys());
					}
					updatePromotion();
				}
			}
		};
		JsonRequest.get(this, url.toString(), cb);
		// Reset right after the request is queued, so the user flag is sent once per manual
		// change.
		isDiscontHand = "0";
	}

	/**
	 * Run by netData after each later successful response; callers set it just before calling
	 * netData, and it stays until replaced, so a netData started elsewhere reruns the last one
	 * set.
	 */
	public OnUpdatedClickListener mOnUpdatedClickListener;

	public void setOnUpdatedClickListener(OnUpdatedClickListener mOnUpdatedClickListener) {
		this.mOnUpdatedClickListener = mOnUpdatedClickListener;
	}

	/**
	 * Clears mLayout and adds one CartSpecialView per special, with a CartItemView for each of its
	 * goods inside the special's gsView; only the last item of a special gets the separating line.
	 */
	void updateView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayout.removeAllViews();
		for (int i = 0; i < dgns.length; i++) {
			SpecialDataNorms specialDataNorms = dgns[i];
			CartSpecialView goodsView = new CartSpecialView(this, specialDataNorms, eventcb);
			mLayout.addView(goodsView.view);
			DataGoodsNorms[] gns = dgns[i].goodsNorms;
			int size = gns.length;
			for (int j = 0; j < size; j++) {
				DataGoodsNorms goodsNorms = gns[j];
				CartItemView cartItemView = new CartItemView(this, goodsNorms, cartcb, goodsView, specialDataNorms.specialId, bargain, collocation);
				if (size - 1 == j) {
					cartItemView.setSeparateLine(true);
				}
				goodsView.gsView.addView(cartItemView.view, params);
			}
		}
	}

	/**
	 * initView must run first because initData's requests and callbacks use the views it looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_view);
		initView();
		initData();
	}

	/**
	 * Looks up the views and makes this activity the click listener for most of them;
	 * onClick_aroundBody2 sorts the clicks by view id.
	 */
	private void initView() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		progressDialog = CustomDialog.createDialog(this);
		progressDialog.setCancelable(false);
		tvOtherPay = (TextView) findViewById(R.id.tv_other_pay);
		tvOtherPay.setOnClickListener(this);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		mLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		scrollView = findViewById(R.id.scrollView1);
		tvNowPay = (TextView) findViewById(R.id.tv_now_pay);
		orderTypeTv = (TextView) findViewById(R.id.order_type_tv);
		layoutContent = findViewById(R.id.layout_content);
		layoutPayBottom = findViewById(R.id.layout_pay_bottom);
		layoutPay = (RelativeLayout) findViewById(R.id.pay_layout);
		findViewById(R.id.layout_address).setOnClickListener(this);
		findViewById(R.id.layout_addads).setOnClickListener(this);
		findViewById(R.id.tv_now_pay).setOnClickListener(this);
		findViewById(R.id.layout_order_type).setOnClickListener(this);

		findViewById(R.id.layout_des).setOnClickListener(this);
		findViewById(R.id.layout_remark).setOnClickListener(this);

		consigneeTv = (TextView) findViewById(R.id.txt_consignee);
		addressTv = (TextView) findViewById(R.id.txt_address);
		phoneTv = (TextView) findViewById(R.id.txt_phone);
		dateTv = (TextView) findViewById(R.id.txt_date);
		commentsOnFormTv = (TextView) findViewById(R.id.txt_bz);
		receiptTv = (TextView) findViewById(R.id.txt_fp);
		mNoticeView = (NoticeView) findViewById(R.id.stock_msg_view);
		mNoticeView.setNotify(new StockNoticeCallback());
		mPayWayTv = (TextView) findViewById(R.id.pay_way_tv);
		mBalanceSwitch = findViewById(R.id.ivBalanceSwitch);
		mAccountBlance = findViewById(R.id.tvBalanceSum);
		mBalanceRule = findViewById(R.id.tvRuleUrl);
		mBalanceLayout = findViewById(R.id.balanceLayout);
		findViewById(R.id.account_rule).setOnClickListener(this);
		mBalanceRule.setOnClickListener(this);
		mBalanceSwitch.setOnClickListener(this);
		layoutPay.setOnClickListener(this);
	}

	/**
	 * Styles the free-shipping text from its ¥ sign to the end and shrinks the sign itself.
	 */
	private void setBaoyouText() {
		String txtStr = getString(R.string.cart_free);
		SpannableString sp = new SpannableString(txtStr);
		int pricestart = txtStr.indexOf("¥");
		sp.setSpan(new TextAppearanceSpan(this, R.style.orderAllFlashNum), pricestart, txtStr.length(), 0);
		sp.setSpan(new AbsoluteSizeSpan(10, true), pricestart, pricestart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //10为字体大小
		TextView txtFree = (TextView) findViewById(R.id.txt_free);
		txtFree.setText(sp);
	}

	@SuppressLint({"InlinedApi", "NewApi"})
	private void initData() {
		EventBusUtils.register(OrderNewActivity.this);
		setBaoyouText();
		IntentFilter endIntentFilter = new IntentFilter();
		// Any component that broadcasts this action closes the screen; onDestroy unregisters the
		// receiver.
		endIntentFilter.addAction("EndOrderNewActivity");
		registerReceiver(endReceiver, endIntentFilter);
		Intent intent = getIntent();
		bargain = intent.getBooleanExtra("bargain", false);
		// When bargain is not set, the collocation flag is copied into both fields.
		if (!bargain) {
			collocation = intent.getBooleanExtra("collocation", false);
			bargain = collocation;
		}
		// The top layout is shown unless the launcher asked to hide it.
		if (intent != null && !intent.getBooleanExtra("OrderNewActivity_isShowNo", false)) {
			findViewById(R.id.layout_top).setVisibility(View.VISIBLE);
		}
		loadNewsStockInfo(true);
		loadPaymentData();
		getUseAddress();
	}

	/**
	 * Fetches stock notices; the first load passes true to fill the notice view at once, while
	 * reloads from extractData pass false and only refresh newNoticeData for notifyDataSetChanged
	 * to hand over.
	 */
	private void loadNewsStockInfo(final boolean isExecuteNews) {
		JsonRequest.get(this, JsonRequest.HOST + "m=Stock&a=userStockInfo", new FastJsonHttpResponseHandler(this, GroupListSuccessBean.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, Object response) {
				handleStockInfo(statusCode, headers, (GroupListSuccessBean) response);
			}

			public void handleStockInfo(int statusCode, Header[] headers, GroupListSuccessBean responce) {
				if (responce != null && responce.success()) {
					newNoticeData = responce.getItems();
					if (newNoticeData != null && isExecuteNews) {
						mNoticeView.setNoticeList(newNoticeData);
					}
				}
			}
		});
	}

	/**
	 * Uses the app's cached payment types when present; otherwise registers an observer and asks
	 * the app to fetch them, showing the pay-for-another button with the server's proxy flag or
	 * with "0" on failure.
	 */
	private void loadPaymentData() {
		PayTypeResponce payTypeResponce = MainApp.getAppInstance().getPayment();
		if (payTypeResponce == null) {
			MainApp.getAppInstance().setPaymentDataObservable(new MainApp.PaymentDataObservable() {
				@Override
				public void notifyData(PayTypeResponce payTypeResponce) {
					initPayWayDialog(payTypeResponce.getData());
					if (payTypeResponce != null && payTypeResponce.success()) {
						CartController.showShare(payTypeResponce.getProxy(), tvOtherPay);
					} else {
						CartController.showShare("0", tvOtherPay);
					}
				}

				@Override
				public void error() {
					CartController.showShare("0", tvOtherPay);
				}
			});
			MainApp.getAppInstance().getPayType();
		} else {
			CartController.showShare(payTypeResponce.getProxy(), tvOtherPay);
			initPayWayDialog(payTypeResponce.getData());
		}
	}
	/**
	 * A zero boost balance hides the balance row; otherwise the rule text and the amount with a ¥
	 * prefix are filled in.
	 */
	private void updateBalance(CartItemResponce cartItem) {
		if (cartItem.getBoostBalance() == 0) {
			mBalanceLayout.setVisibility(View.GONE);
		} else {
			mBalanceRule.setText(cartItem.getRuleText());
			mAccountBlance.setText("¥" + cartItem.getBoostBalance());
		}
	}
	/**
	 * The dialog is built only once, so later calls with another list change nothing; a choice
	 * updates selectPayType and the app-wide cur_pos so the next checkout starts from it.
	 */
	private void initPayWayDialog(List<PayTypeResponce.PayData> payDataList) {
		if (mPayWayDialog == null) {
			mPayWayDialog = new PayWayDialog(this, payDataList, new PayWayDialog.OnPayWayChooseListener() {
				@Override
				public void OnPayWayChoose(int payType, String payWay, int resId) {
					selectPayType = payType;
					MainApp.getAppInstance().cur_pos = payType;
					mPayWayTv.setText(payWay);
					mPayWayTv.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, R.drawable.arrow_right, 0);
				}
			});
		}
	}

	/**
	 * Inflates one row per payment type, preselecting the first and storing its id in
	 * selectPayType, with the shared line view added after a row while more rows follow.
	 */
	private void addPaymentLayoutView(List<PayTypeResponce.PayData> payTypeList) {
		layoutPay.removeAllViews();
		if (payTypeList == null || payTypeList.isEmpty()) {
			return;
		}
		// Icons and descriptions are picked by payId - 1, so a pay id must lie from 1 to 3 and
		// within the pay_descs array.
		int[] imgs = new int[]{R.drawable.det_share_zfb, R.drawable.det_share_zfb, R.drawable.det_share_wx};
		String[] payMethod = getResources().getStringArray(R.array.pay_descs);
		View line = new View(this);
		LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		vp.setMargins(Util.dip2px(this, 11), 0, Util.dip2px(this, 11), 0);
		line.setLayoutParams(vp);
		line.setBackgroundColor(Color.parseColor("#e5e5e5"));
		int payTypeSize = payTypeList.size();
		int i = 0;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(this, 45));
		for (PayTypeResponce.PayData data : payTypeList) {
			View orderView = View.inflate(this, R.layout.pay_layout, null);
			orderView.setLayoutParams(lp);
			orderView.setTag(data);
			TextView tvPayName = orderView.findViewById(R.id.pay_name_tv);
			TextView tvPayDesc = orderView.findViewById(R.id.pay_desc_tv);
			ImageView ivPayIcon = orderView.findViewById(R.id.iv_pay);
			View pay_check_btn = orderView.findViewById(R.id.pay_check_btn);
			pay_check_btn.setTag(data.getPayId());
			if (i == 0) {
				ImageView selectBtn = orderView.findViewById(R.id.pay_check_btn);
				selectBtn.setImageResource(R.drawable.comment_selecte);
				selectPayType = data.getPayId();
			}
			i++;
			int payIdIndex = data.getPayId() - 1;
			tvPayDesc.setText(payMethod[payIdIndex]);
			tvPayName.setText(data.getPayName());
			ivPayIcon.setImageResource(imgs[payIdIndex]);
			// Tapping the already selected row does nothing; another row updates selectPayType and
			// repaints the check marks.
			orderView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PayTypeResponce.PayData data = (PayTypeResponce.PayData) v.getTag();
					if (data != null) {
						if (selectPayType == data.getPayId()) {
							return;
						}
						selectPayType = data.getPayId();
						updatePayCheckStatus(data.getPayId());
					}
				}
			});
			layoutPay.addView(orderView);
			if (payTypeSize > i) {
				layoutPay.addView(line);
			}
		}
	}

	/**
	 * Treats the first child of each row as its check image, tagged with the pay id, and marks
	 * only the row whose tag equals payId.
	 */
	private void updatePayCheckStatus(int payId) {
		int childCount = layoutPay.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childView = layoutPay.getChildAt(i);
			if (childView instanceof ViewGroup) {
				View imagView = ((ViewGroup) childView).getChildAt(0);
				if (imagView instanceof ImageView) {
					int tagId = (int) imagView.getTag();
					if (tagId == payId) {
						((ImageView) imagView).setImageResource(R.drawable.comment_selecte);
					} else {
						((ImageView) imagView).setImageResource(R.drawable.comment_noselecte);
					}
				}
			}
		}
	}

	/**
	 * Closes the screen when the end broadcast arrives, reporting the finish to PageAspect first
	 * as every finish in this class does.
	 */
	BroadcastReceiver endReceiver = new BroadcastReceiver() {
		private final JoinPoint.StaticPart finishJoinPoint = makeFinishJoinPoint(getClass(), 2217);

		@Override
		public void onReceive(Context context, Intent intent) {
			OrderNewActivity activity = OrderNewActivity.this;
			JoinPoint finishPoint = Factory.makeJP(finishJoinPoint, this, activity);
			PageAspect.aspectOf().onfinishJoinPoint(finishPoint);
			activity.finish();
		}
	};

	// Static join point describing a finish() call made from the given (anonymous) class
	private static JoinPoint.StaticPart makeFinishJoinPoint(Class<?> type, int line) {
		// Each anonymous caller passes its own class, so the join point names the class that
		// actually calls finish.
		Factory factory = new Factory("OrderNewActivity.java", type);
		return factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "com.app.shanjiang.main.OrderNewActivity", "", "", "",
				"void"), line);
	}

	/**
	 * Disabled buttons get the greyed backgrounds; the other-pay text stays white in both states
	 * while the pay-now text turns dark only when enabled.
	 */
	void updateIsCommit() {
		findViewById(R.id.tv_now_pay).setBackgroundResource(isCommit ? R.drawable.color_red_selector : R.drawable.btn_not_comit_other);
		tvOtherPay.setBackgroundResource(isCommit ? R.drawable.selector_add_shopcar : R.drawable.btn_not_comit_now);
		if (!isCommit) {
			((TextView) findViewById(R.id.tv_now_pay)).setTextColor(Color.parseColor("#ffffff"));
			tvOtherPay.setTextColor(Color.parseColor("#ffffff"));
		} else {
			((TextView) findViewById(R.id.tv_now_pay)).setTextColor(Color.parseColor("#333333"));
			tvOtherPay.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	/**
	 * Removes every selected item from the app's order list.
	 */
	private void deleOrderItem() {
		List<OrderItem> list = MainApp.getAppInstance().getOrderList();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).isSele) {
					MainApp.getAppInstance().removeOrderItem(list.get(i));
					// Steps back one index after a removal, so when the removal shrinks this list
					// the element that slides into slot i is still checked.
					i -= 1;
				}
			}
		}
	}

	/**
	 * Asks before deleting an item; on confirm a bargain checkout clears the whole bargain list
	 * and closes, while a normal one removes the item and its view and then refreshes the data.
	 */
	void showDialog(final CartSpecialView goodsView, final String gsId, final CartItemView cartItemView, final String skey) {
		final OrderItem item = cartItemView.item;
		final View view = cartItemView.view;
		final Dialog dialog = new CustomDialog(OrderNewActivity.this, R.style.dialog);
		dialog.setContentView(R.layout.custom_dialog);
		TextView txtContent = (TextView) dialog.findViewById(R.id.txt_content);
		txtContent.setText(R.string.order_isdel);
		dialog.show();
		dialog.findViewById(R.id.btn_sure).setOnClickListener(new OnClickListener() {
			private final JoinPoint.StaticPart finishJoinPoint = makeFinishJoinPoint(getClass(), 1677);

			@Override
			public void onClick(View v) {
				if (bargain) {
					MainApp.getAppInstance().getBargainGoodsList().clear();
					OrderNewActivity activity = OrderNewActivity.this;
					JoinPoint finishPoint = Factory.makeJP(finishJoinPoint, this, activity);
					PageAspect.aspectOf().onfinishJoinPoint(finishPoint);
					activity.finish();
				} else {
					MainApp.getAppInstance().removeOrderItem(item);
					goodsView.removeGoodsView(mLayout, view);
					deleteGoodsItemUpdateData(item, goodsView, gsId, skey, cartItemView);
				}
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * With no rows left, clears the invoice flag and promotions and finishes shortly after;
	 * otherwise, only when the removed item was selected, requests new cart data and updates the
	 * special's name and stock figures from it.
	 */
	private void deleteGoodsItemUpdateData(OrderItem item, final CartSpecialView goodsView, final String gsId, final String skey, final CartItemView cartItemView) {
		if (mLayout.getChildCount() == 0) {
			MainApp.getAppInstance().isCheckBox = -1;
			removeAllDopsIsSele();
			mHandler.postDelayed(new Runnable() {
				private final JoinPoint.StaticPart finishJoinPoint = makeFinishJoinPoint(getClass(), 1707);

				@Override
				public void run() {
					OrderNewActivity activity = OrderNewActivity.this;
					JoinPoint finishPoint = Factory.makeJP(finishJoinPoint, this, activity);
					PageAspect.aspectOf().onfinishJoinPoint(finishPoint);
					activity.finish();
				}
			}, 5);
		} else if (item.isSele) {
			setOnUpdatedClickListener(new OnUpdatedClickListener() {
				@Override
				public void execute(CartItemResponce responce) {
					List<CartSpecilal> cartSpecils = responce.getSpecials();
					// When the server no longer lists this special, its events are removed and
					// only the totals and promotions are refreshed.
					if (!goodsView.existSpecialId(gsId, cartSpecils)) {
						goodsView.removeEvents();
						updatePrice(responce);
						updateActivityView(responce.getActivitys());
						return;
					}
					int listSize = cartSpecils.size();
					for (int i = 0; i < listSize; i++) {
						CartSpecilal cardSpecial = cartSpecils.get(i);
						if (gsId.equals(cardSpecial.getSpecialId())) {
							goodsView.updateSpecialName(cardSpecial.getEvents());
						}
						List<GoodsData> goodsDatas = cardSpecial.getGoods();
						int goodsDataSize = goodsDatas.size();
						for (int j = 0; j < goodsDataSize; j++) {
							GoodsData goodsData = goodsDatas.get(j);
							// Only the row whose key equals the goods id plus spec id gets the new
							// stock figures.
							if (skey.equals(goodsData.getGoodsId() + goodsData.getSpecId())) {
								cartItemView.updateGoodsStockNum(goodsData);
							}
						}
					}
					updatePrice(responce);
					updateActivityView(responce.getActivitys());
				}
			});
			// An unselected item's removal sends no request, since it did not count toward the
			// prices.
			netData();
		}
	}

	/**
	 * Drops the cached entry of each promotion, empties dops, and updatePromotion then hides the
	 * promotion area.
	 */
	void removeAllDopsIsSele() {
		for (DataPromotion d : dops) {
			MainApp.getAppInstance().mCache.remove("activityid" + d.activityId);
		}
		dops.clear();
		updatePromotion();
	}

	/**
	 * Drops the removed item's promotion once no remaining order item is linked to it; callers
	 * remove the item from the order list first, or it would keep its own promotion alive.
	 */
	void removeDopByOrderItem(OrderItem oi) {
		String actId = getActIdByGoodsId(oi.gsId);
		if (actId != null) {
			boolean ok = false;
			for (OrderItem item : MainApp.getAppInstance().getOrderList()) {
				String id = getActIdByGoodsId(item.gsId);
				if (id == null)
					continue;
				if (actId.equals(id)) {
					ok = true;
					break;
				}
			}
			if (!ok) {
				Iterator<DataPromotion> it = dops.iterator();
				while (it.hasNext()) {
					DataPromotion p = it.next();
					if (p.activityId.equals(actId)) {
						it.remove();
						MainApp.getAppInstance().mCache.remove("activityid" + p.activityId);
					}
				}
				updatePromotion();
			}
		}
	}

	/**
	 * Deletes every selected item row, pruning promotions left without goods, then either hides
	 * the middle area and clears promotions when nothing remains or recalculates prices.
	 */
	void removeAllSeleItem() {
		for (int ii = 0; ii < mLayout.getChildCount(); ii++) {
			View temViws = mLayout.getChildAt(ii);
			Object object = temViws.getTag();
			if (object instanceof CartItemView) {
				CartItemView ts = (CartItemView) object;
				OrderItem item = ts.item;
				if (item.isSele) {
					MainApp.getAppInstance().removeOrderItem(item);
					mLayout.removeView(temViws);
					// Compensates for the removed child so the next view, now at index ii, is not
					// skipped.
					ii--;
					removeDopByOrderItem(item);
				}
			}
		}
		if (mLayout.getChildCount() == 0) {
			findViewById(R.id.layout_middle).setVisibility(View.INVISIBLE);
			removeAllDopsIsSele();
		} else {
			countAllPrice();
		}
		// Stored remarks are cleared in both cases.
		SharedSetting.clearRemark(this);
	}

	/**
	 * When a special's events change, refreshes that special's name from the response and then the
	 * totals.
	 */
	CartSpecialView.EventCallBack eventcb = new CartSpecialView.EventCallBack() {
		@Override
		public void updateEventItem(final CartSpecialView goodsView, final String goodsId) {
			setOnUpdatedClickListener(new OnUpdatedClickListener() {
				@Override
				public void execute(CartItemResponce responce) {
					List<CartSpecilal> cartSpecils = responce.getSpecials();
					int listSize = cartSpecils.size();
					for (int i = 0; i < listSize; i++) {
						CartSpecilal cardSpecial = cartSpecils.get(i);
						if (goodsId.equals(cardSpecial.getSpecialId())) {
							goodsView.updateSpecialName(cardSpecial.getEvents());
						}
					}
					updatePrice(responce);
				}
			});
			netData();
		}
	};

	/**
	 * Item callbacks: deletion goes through the confirm dialog, a count change refreshes like a
	 * deletion does, and the check methods share the canSele lock with the promotion toggles.
	 */
	CartItemView.ItemCallback cartcb = new CartItemView.ItemCallback() {
		@Override
		public void onDeleteRequested(CartSpecialView goodsView, String gsId, CartItemView cartItemView, String goodsKey) {
			showDialog(goodsView, gsId, cartItemView, goodsKey);
		}

		@Override
		public void onCountChanged(final CartSpecialView goodsView, final String gsId, final CartItemView cartItemView, final String skey) {
			setOnUpdatedClickListener(new OnUpdatedClickListener() {
				@Override
				public void execute(CartItemResponce responce) {
					List<CartSpecilal> cartSpecils = responce.getSpecials();
					if (!goodsView.existSpecialId(gsId, cartSpecils)) {
						updatePrice(responce);
						updateActivityView(responce.getActivitys());
						goodsView.removeEvents();
						return;
					}
					int listSize = cartSpecils.size();
					for (int i = 0; i < listSize; i++) {
						if (gsId.equals(cartSpecils.get(i).getSpecialId())) {
							goodsView.updateSpecialName(cartSpecils.get(i).getEvents());
						}
						List<GoodsData> goodsDatas = cartSpecils.get(i).getGoods();
						int goodsDataSize = goodsDatas.size();
						for (int j = 0; j < goodsDataSize; j++) {
							GoodsData goodsData = goodsDatas.get(j);
							if (skey.equals(goodsData.getGoodsId() + goodsData.getSpecId())) {
								cartItemView.updateGoodsStockNum(goodsData);
							}
						}
					}
					updatePrice(responce);
					updateActivityView(responce.getActivitys());
				}
			});
			netData();
		}

		@Override
		public void onItemUpdated(OrderItem item) {
		}

		@Override
		public boolean isCheckAllowed() {
			return canSele;
		}

		@Override
		public void onBeforeCheck() {
			canSele = false;
		}
	};

	/**
	 * Builds total-cut=¥net and stores the goods total in the app; parts formatted as 100, 20 and
	 * 80 give 100-20=¥80, with -20 styled and the ¥ shrunk.
	 */
	private void setFlashPriceText(CartItemResponce responce) {
		float cutPrice = (float) responce.getFlashPrice();
		float priceTemp = allPrice - cutPrice;
		MainApp.getAppInstance().setAllprice(allPrice);
		StringBuilder priceStr = new StringBuilder(Util.floatTrans(allPrice));
		priceStr.append("-");
		priceStr.append(Util.floatTrans(cutPrice));
		priceStr.append("=");
		priceStr.append("¥");
		priceStr.append(Util.floatTrans(priceTemp));
		String txtPrice = Util.floatTrans(allPrice);
		int end = priceStr.indexOf("=");
		SpannableString sp = new SpannableString(priceStr);
		int pricestart = priceStr.indexOf("¥");
		// The style runs from the end of the first number up to the equals sign, so it covers only
		// the minus sign and the cut.
		sp.setSpan(new TextAppearanceSpan(this, R.style.orderAllFlashNum), txtPrice.length(), end, 0);
		sp.setSpan(new AbsoluteSizeSpan(10, true), pricestart, pricestart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //10为字体大小
		TextView txtAllprice = (TextView) findViewById(R.id.txt_allprice);
		txtAllprice.setText(sp);
	}

	/**
	 * Central cart request whose URL carries the current flags, promotions, coupon, order type and
	 * balance switch; the first successful response renders the page, later ones refresh totals
	 * and run the pending listener.
	 */
	void netData() {
		FastJsonHttpResponseHandler cb = new FastJsonHttpResponseHandler(this, CartItemResponce.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, Object response) {
				handleResponse(statusCode, headers, (CartItemResponce) response);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
				// A failure also ends the first-load phase, so onResume does not keep refetching.
				isFirst = false;
				canSele = true;
				super.onFailure(statusCode, headers, responseBody, error);
			}

			public void handleResponse(int statusCode, Header[] headers, CartItemResponce responce) {
				canSele = true;
				if (responce != null && responce.success()) {
					MainApp.getAppInstance().clearCartList();
					JSONObject json = MainApp.getAppInstance().getJSONObjectTmp();
					// A server-side invoice flag wins; otherwise the stored preference is kept and
					// redrawn.
					if (responce.isInvoice()) {
						setInvoiceInfo(responce.isInvoice());
					} else {
						boolean boo = SharedSetting.isInvoice(OrderNewActivity.this);
						setInvoiceInfo(boo);
					}
					mCartItemResponce = responce;
					// Later responses only refresh the banner, totals and balance and then run the
					// pending listener.
					if (!isFirst) {
						updateNoPay(responce);
						updatePrice(responce);
						updateBalance(responce);
						if (mOnUpdatedClickListener != null) {
							mOnUpdatedClickListener.execute(responce);
						}
						return;
					}
					isDiscontHand = "0";
					isFirst = false;
					// A JSON object stashed in the app is parsed once and then cleared.
					if (json != null) {
						parseJson(responce);
						MainApp.getAppInstance().setJSONObjectTmp(null);
					} else {
						List<OrderItem> items = MainApp.getAppInstance().getOrderGoodsList(bargain);
						setAddressVisibility();
						// With no goods to check out, only the unpaid-order area stays on screen,
						// with the content and pay bar hidden.
						if (items.isEmpty()) {
							progressBar1.setVisibility(View.GONE);
							scrollView.setVisibility(View.VISIBLE);
							updateNoPay(responce);
							layoutContent.setVisibility(View.GONE);
							layoutPayBottom.setVisibility(View.GONE);
							return;
						} else {
							parseJson(responce);
						}
					}
				} else if (responce != null) {
					ToastUtils.showToast(responce.getMessage());
				}
			}
		};
		JsonRequest.get(this, CartController.getRequestBagUrl(isFirst, bargain, collocation, dops, dgns, couponCode, isDiscontHand, mOrderType, isBalanceOpen ? 1 : 0), cb);
	}

	/**
	 * Draws the invoice and remark rows from stored settings: invoice types 1 and 2 show the
	 * stored title, any other type shows the empty text, and invoicing off shows "无".
	 */
	private void setInvoiceInfo() {
		boolean isInvoice = SharedSetting.isInvoice(this);
		String remark = SharedSetting.getRemark(this);
		if (isInvoice) {
			String invoice = SharedSetting.getInvoice(this);
			int invoiceType = SharedSetting.getInvoiceType(this);
			if (invoiceType == 2) {
				receiptTv.setText(invoice);
			} else if (invoiceType == 1) {
				receiptTv.setText(invoice);
			} else {
				receiptTv.setText(getString(R.string.bill_type_null));
			}
		} else {
			receiptTv.setText("无");
		}
		commentsOnFormTv.setText(Util.isEmpty(remark) ? getString(R.string.bill_type_null) : remark);
	}

	/**
	 * Stores the flag as 1 or 0 before redrawing, so the rows and later order URLs use the same
	 * value.
	 */
	private void setInvoiceInfo(boolean isInvoice) {
		SharedSetting.setIsInvoice(this, isInvoice ? 1 : 0);
		setInvoiceInfo();
	}

	/**
	 * Replaces dops with the server list, sorts it with CartController.comparatorPromotions, and
	 * redraws the rows.
	 */
	private void updateActivityView(List<DataPromotion> activitys) {
		if (isCorrelation) {
			dops.clear();
			dops.addAll(activitys);
			CartController.comparatorPromotions(dops);
			updatePromotion();
		}
	}

	/**
	 * Null member info hides the row; non-members see the explanation with SVIP highlighted and
	 * can open the member center, while VIP and SVIP members see their label and explanation
	 * without a click target.
	 */
	private void setMemberInfoView(CartMemberInfo cartMemberInfo) {
		if (cartMemberInfo == null) {
			findViewById(R.id.member_info_layout).setVisibility(View.GONE);
			return;
		}
		findViewById(R.id.member_info_layout).setVisibility(View.VISIBLE);
		TextView tvMemberExplain, tvMemberLabel;
		tvMemberExplain = findViewById(R.id.member_hint_tv);
		tvMemberLabel = findViewById(R.id.member_label_tv);
		// 不是会员才有权限设置点击事件
		if (cartMemberInfo.getMemberType() != MemberTypeEnum.VIP.getValue() && cartMemberInfo.getMemberType() != MemberTypeEnum.SVIP.getValue()) {
			tvMemberExplain.setVisibility(View.GONE);
			findViewById(R.id.member_arrow).setVisibility(View.VISIBLE);
			tvMemberLabel.setText(SpannableTextViewUtils.getIntNumberHighLightStyle(cartMemberInfo.getMemberExplain(), getResources().getColor(R.color.flash_red), "SVIP"));
			findViewById(R.id.member_info_layout).setOnClickListener(this);
		} else {
			tvMemberExplain.setTextColor(getResources().getColor(R.color.red));
			SpannableTextViewUtils.setTextViewSpannabel(tvMemberExplain,cartMemberInfo.getMemberExplain(),SpannableTextViewUtils.TEXT_SIZE_11);
			findViewById(R.id.member_arrow).setVisibility(View.GONE);
			tvMemberLabel.setText(cartMemberInfo.getLabel());
			tvMemberExplain.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * First-load render: shows the scroll view and member and unpaid areas, and then, unless the
	 * goods list is empty, parses the specials, draws the rows, promotions, totals and balance.
	 */
	public void parseJson(CartItemResponce responce) {
		progressBar1.setVisibility(View.GONE);
		findViewById(R.id.tv_fail).setVisibility(View.GONE);
		findViewById(R.id.scrollView1).setVisibility(View.VISIBLE);
		setMemberInfoView(responce.getMemberInfo());
		updateNoPay(responce);
		List<OrderItem> items = MainApp.getAppInstance().getOrderGoodsList(bargain);
		if (items.isEmpty()) {
			findViewById(R.id.layout_content).setVisibility(View.GONE);
			findViewById(R.id.layout_pay_bottom).setVisibility(View.GONE);
		} else {
			// updateView runs only when parsing returns specials, but promotions and totals are
			// refreshed either way.
			dgns = ParseJsonData.parseDataOrderSpecials(responce);
			if (dgns != null) {
				updateView();
			}
			updateActivityView(responce.getActivitys());
			updatePrice(responce);
			updateBalance(responce);
		}
	}

	/**
	 * isFirst stays true until the first netData response or failure; canSele is the request lock;
	 * activityItemLayout is looked up on first use.
	 */
	boolean isFirst = true;
	boolean canSele = true;
	LinearLayout activityItemLayout;

	@SuppressLint("NewApi")
	void updatePromotion() {
		LinearLayout layout2 = (LinearLayout) findViewById(R.id.layout_promotion2);
		if (dops.isEmpty()) {
			layout2.setVisibility(View.GONE);
			return;
		}
		layout2.setVisibility(View.VISIBLE);
		if (activityItemLayout == null)
			activityItemLayout = (LinearLayout) findViewById(R.id.layout_promotion2);
		activityItemLayout.removeAllViews();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int i = 0;
		int listSize = dops.size();
		for (; i < listSize; i++) {
			View orderView = View.inflate(this, R.layout.order_promotion_view, null);
			// Only an enable value of exactly "1" counts as selected.
			dops.get(i).isSele = dops.get(i).enable.equals("1");
			activityItemLayout.addView(orderView, lp);
			orderView.setTag(dops.get(i));
			updatePromotionItem(orderView);
		}
	}

	/**
	 * Fills one promotion row from the DataPromotion in its tag and wires its clicks; types 4 and
	 * 5 hide the check box and right-align the title beside the label.
	 */
	void updatePromotionItem(View view) {
		final DataPromotion d = (DataPromotion) view.getTag();
		TextView titleTxt = (TextView) view.findViewById(R.id.tit);
		titleTxt.setText(Html.fromHtml(d.title));
		TextView labelTxt = (TextView) view.findViewById(R.id.label_tv);
		labelTxt.setText(d.label);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleTxt.getLayoutParams();
		final ImageView selectBtn = ((ImageView) view.findViewById(R.id.img_sele));
		if ("4".equals(d.type) || "5".equals(d.type)) {
			selectBtn.setVisibility(View.GONE);
			titleTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			lp.addRule(RelativeLayout.RIGHT_OF, R.id.label_tv);
			titleTxt.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		} else {
			selectBtn.setVisibility(View.VISIBLE);
			titleTxt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			lp.addRule(RelativeLayout.RIGHT_OF, R.id.img_sele);
			titleTxt.setGravity(Gravity.CENTER_VERTICAL);
		}

		selectBtn.setImageResource(d.isSele ? R.drawable.comment_selecte : R.drawable.comment_noselecte);
		// A coupon row opens the coupon page when the row itself is tapped, remembering the view
		// so the result can mark it.
		if (d.activityId.equals("coupon")) {
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (d.activityId.equals("coupon")) {
						view.setTag(d);
						selectBtView = view;
						if (d.activityId.equals("coupon")) {
							sendCouponUrl(d.url);
						}
					}
				}
			});
		}
		// The check box keeps the view for onActivityResult, respects the canSele lock and marks
		// the change as user-made before requesting new prices.
		selectBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				view.setTag(d);
				selectBtView = view;
				if (!canSele) {
					return;
				}
				canSele = false;
				isDiscontHand = "1";
				if (d.isSele) {
					d.isSele = !d.isSele;
					selectBtn.setImageResource(R.drawable.comment_noselecte);
					setOnUpdatedClickListener(new ActivityUpdateListener());
					netData();
				} else {
					// Selecting the coupon without a code reopens the lock and sends the user to
					// pick one instead of requesting.
					if (d.activityId.equals("coupon")) {
						if (couponCode != null && couponCode.length() > 0) {
							d.isSele = !d.isSele;
							setOnUpdatedClickListener(new ActivityUpdateListener());
							netData();
						} else {
							canSele = true;
							sendCouponUrl(d.url);
						}
					} else {
						d.isSele = !d.isSele;
						selectBtn.setImageResource(R.drawable.comment_selecte);
						setOnUpdatedClickListener(new ActivityUpdateListener());
						netData();
					}
				}
			}
		});
		// The detail arrow shows for type 1, 4, 5 and the coupon; other rows with group 0 hide it
		// and get no detail listeners.
		if (d.type.equals("1") || d.activityId.equals("coupon") || d.type.equals("4") || d.type.equals("5")) {
			view.findViewById(R.id.img_click).setVisibility(View.VISIBLE);
		} else if (d.group == 0) {
			view.findViewById(R.id.img_click).setVisibility(View.INVISIBLE);
			return;
		}
		// Non-coupon rows open click(d) from both the arrow and the title.
		if (!d.activityId.equals("coupon")) {
			view.findViewById(R.id.img_click).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					click(d);
				}
			});
			view.findViewById(R.id.tit).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					click(d);
				}
			});
		}
	}

	private static JoinPoint.StaticPart sendCouponJoinPoint;

	static {
		// The static parts declared further down carry no initializers, so these assignments
		// survive; adding an initializer there would reset them to that value after this block.
		initJoinPoints();
	}

	/**
	 * Builds every static join-point description once at class load, naming the call or execution
	 * that PageAspect and TraceAspect are told about.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("OrderNewActivity.java", OrderNewActivity.class);
		forwardToJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivityForResult", "com.app.shanjiang.main" +
				".OrderNewActivity", "android.content.Intent:int", "intent:requestCode", "", "void"), 487);
		sendCouponJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivityForResult", "com.app.shanjiang.main" +
				".OrderNewActivity", "android.content.Intent:int", "intent:requestCode", "", "void"), 827);
		backFinishJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "com.app.shanjiang.main" +
				".OrderNewActivity", "", "", "", "void"), 2130);
		addressStartJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivityForResult", "com.app.shanjiang.main" +
				".OrderNewActivity", "android.content.Intent:int", "intent:requestCode", "", "void"), 2144);
		addAddressStartJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivityForResult", "com.app.shanjiang.main" +
				".OrderNewActivity", "android.content.Intent:int", "intent:requestCode", "", "void"), 2150);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.app.shanjiang.main.OrderNewActivity",
				"android.view.View", "v", "", "void"), 2123);
		specialGoodsJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.app.shanjiang.main" +
				".OrderNewActivity", "android.content.Intent", "intent", "", "void"), 837);
		promotionDetailJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.app.shanjiang.main" +
				".OrderNewActivity", "android.content.Intent", "intent", "", "void"), 841);
		goodsDetailJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "com.app.shanjiang.main" +
				".OrderNewActivity", "android.content.Intent", "intent", "", "void"), 848);
		jumpToOrderFinishJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "com.app.shanjiang.main" +
				".OrderNewActivity", "", "", "", "void"), 962);
		aspectOnClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "aspectOnClick", "com.app.shanjiang.main" +
				".OrderNewActivity", "android.view.View:java.lang.Object", "view:object", "", "void"), 983);
		onKeyBackJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "com.app.shanjiang.main.OrderNewActivity"
				, "", "", "", "void"), 1018);
		otherPaySuccessStartJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity",
				"com.app.shanjiang" +
						".main.OrderNewActivity", "android.content.Intent", "intent", "", "void"), 2116);
		otherPaySuccessFinishJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "com.app.shanjiang.main" +
				".OrderNewActivity", "", "", "", "void"), 2117);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void jumpToUserOrderEventBus(Event event) throws Throwable {
		if (65540 == event.getEventCode()) {
			aspectOnClick(scrollView, 0);
			UIHelper.toOrderActivity(this, OrderQueryType.WAITPAY, null);
			JoinPoint finishPoint = Factory.makeJP(jumpToOrderFinishJoinPoint, this, this);
			PageAspect.aspectOf().onfinishJoinPoint(finishPoint);
			finish();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateMemberInfoEventBus(Event event) {
		if (65544 == event.getEventCode()) {
			netData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void paySuccss(Event event) throws Throwable {
		if (65560 == event.getEventCode()) {
			aspectOnClick(scrollView, 1);
		}
	}

	@ClickTrace
	private void aspectOnClick(View view, Object isSuccess) throws Throwable {
		JoinPoint joinPoint = Factory.makeJP(aspectOnClickJoinPoint, this, this, view, isSuccess);
		TraceAspect.aspectOf().weaveJoinPoint(new OrderNewActivity$AjcClosure1(new Object[]{this,
				view, isSuccess, joinPoint}).linkClosureAndJoinPoint(69648));
	}

	@Override
	public CbdAnalysis getCodeParams(Object object, View view) {
		return super.getCodeParams(object, view);
	}

	/**
	 * Opens the promotion page for a result; the row click handlers set selectBtView before
	 * calling, so the result can mark the right row.
	 */
	void sendCouponUrl(String url) {
		Intent intent = new Intent(OrderNewActivity.this, PromotionDetailActivity.class);
		intent.putExtra("PromotionDetailActivity_activeUrl", url);
		JoinPoint startPoint = Factory.makeJP(sendCouponJoinPoint, this, this, intent, Conversions.intObject(COUPON));
		PageAspect.aspectOf().onStartActivityForResultJoinPoint(startPoint);
		startActivityForResult(intent, COUPON);
	}

	/**
	 * Opens a special for type 0, a promotion page for type 1 and goods detail for type 2, the
	 * coupon page for type 3 only when the id is "coupon", and the discount dialog for types 4 and
	 * 5; other types do nothing.
	 */
	void click(DataPromotion d) {
		Intent intent;
		if (d.type.equals("0")) {
			intent = new Intent(OrderNewActivity.this, SpecialGoodsActivity.class);
			intent.putExtra("fromType", getString(R.string.shopping_car));
			intent.putExtra("SpecialGoodsActivity_gsId", d.activityId);
			intent.putExtra("SpecialGoodsActivity_title", d.typeName);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			JoinPoint startPoint = Factory.makeJP(specialGoodsJoinPoint, this, this, intent);
			PageAspect.aspectOf().onStartActivityJoinPoint(startPoint);
			PageAspect.aspectOf().onContextStartActivityJoinPoint(startPoint);
			startActivity(intent);
		} else if (d.type.equals("1")) {
			intent = new Intent(OrderNewActivity.this, PromotionDetailActivity.class);
			intent.putExtra("PromotionDetailActivity_activeUrl", d.activityId);
			JoinPoint startPoint = Factory.makeJP(promotionDetailJoinPoint, this, this, intent);
			PageAspect.aspectOf().onStartActivityJoinPoint(startPoint);
			PageAspect.aspectOf().onContextStartActivityJoinPoint(startPoint);
			startActivity(intent);
		} else if (d.type.equals("2")) {
			intent = new Intent(OrderNewActivity.this, GoodsDetailActivity.class);
			intent.putExtra("fromPage", "购物车");
			intent.putExtra("GoodsDetailActivity_gsId", d.activityId);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			JoinPoint startPoint = Factory.makeJP(goodsDetailJoinPoint, this, this, intent);
			PageAspect.aspectOf().onStartActivityJoinPoint(startPoint);
			PageAspect.aspectOf().onContextStartActivityJoinPoint(startPoint);
			startActivity(intent);
		} else if (d.type.equals("3")) {
			if (d.activityId.equals("coupon")) {//优惠券
				sendCouponUrl(d.url);
			}
		} else if (d.type.equals("4") || d.type.equals("5")) {
			choseDiscount(d);
		}

	}

	/**
	 * Sets the selection of each item row whose goods is linked to the activity in gsActIds.
	 */
	void setSeleActivityId(boolean isSele, String activityId) {
		for (int i = 0; i < mLayout.getChildCount(); i++) {
			Object obj = mLayout.getChildAt(i).getTag();
			if (obj instanceof CartItemView) {
				CartItemView cv = (CartItemView) obj;
				if (gsIdHasActId(activityId, cv.item.gsId)) {
					cv.updateIsSele(isSele);
				}
			}
		}
	}

	/**
	 * Draws the unpaid-order banner: it needs both an unpaid count and a remaining pay time above
	 * zero, tells app listeners when that state changes, and runs a countdown that hides the
	 * banner at its end.
	 */
	void updateNoPay(CartItemResponce responce) {
		if (responce == null) {
			return;
		}
		setMemberInfoView(responce.getMemberInfo());
		int payLessCount = responce.getNopayGoodsNum();
		if (payLessCount != 0) {
			if (responce.getShareData() != null) {
				initShareData(responce);
			}
			int nopayCount = responce.getNopayCount();
			// This local payTime shadows the field; a non-numeric value throws
			// NumberFormatException.
			int payTime = Integer.valueOf(responce.getPayTime());
			boolean hasNoPay = nopayCount > 0 && payTime > 0;
			if (hasNoPay != MainApp.getAppInstance().hasNoPay) {
				MainApp.getAppInstance().hasNoPay = hasNoPay;
				MainApp.getAppInstance().triggerOnOrderListSizeChangeListener();
			}
			hideLayout(hasNoPay);
			if (!hasNoPay) {
				findViewById(R.id.layout_nopay).setVisibility(View.GONE);
				return;
			}
			// With no goods left, the empty fragment shows the unpaid count and end time.
			if (MainApp.getAppInstance().getOrderGoodsList(bargain).isEmpty()) {
				findViewById(R.id.layout_nopay).setVisibility(View.GONE);
				addEmptyFragment(nopayCount, payTime);
			}
			final View nopayLayout = findViewById(R.id.layout_nopay);
			nopayLayout.setVisibility(View.VISIBLE);
			// While the countdown runs the banner opens pending orders; after timeEnd a tap hides
			// it.
			nopayLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (isGo) {
						UIHelper.toOrderActivity(OrderNewActivity.this, OrderQueryType.WAITPAY, null);
					} else {
						nopayLayout.setVisibility(View.GONE);
					}
				}
			});
			TextView txtTitle = (TextView) findViewById(R.id.txt_title);
			txtTitle.setText(String.format(getString(R.string.nopay_data), nopayCount));
			final TextView timeView = (TextView) findViewById(R.id.txt_tv);
			if (payTime > 0) {
				MainApp.getAppInstance().refreshLimitedPayTime(payTime, timeView, new MainApp.RefreshViewTimeCallBack() {
					@Override
					public void callback() {
						timeEnd(timeView);
						nopayLayout.setVisibility(View.GONE);
					}
				});
			} else {
				timeEnd(timeView);
			}
		} else {
			hideLayout(false);
		}
	}

	/**
	 * Sets the app's share state only when none exists yet.
	 */
	private void initShareData(CartItemResponce responce) {
		if (MainApp.getAppInstance().shareState == null) {
			MainApp.getAppInstance().setOtherPayShareState(responce);
		}
	}

	/**
	 * Set once the empty fragment has been shown for an empty checkout; onResume then skips
	 * starting the notice view.
	 */
	boolean isShowNo;//是否显示无数据

	/**
	 * Shows the empty fragment only when there are no goods and no unpaid order to show.
	 */
	private void hideLayout(boolean isShow) {
		if (MainApp.getAppInstance().getOrderGoodsList(bargain).isEmpty() && !isShow) {
			isShowNo = true;
			addEmptyFragment();
		}
	}

	private void addEmptyFragment() {
		CartEmptyFragment fragment = new CartEmptyFragment();
		changeFragment(fragment);
	}
	private void addEmptyFragment(int payCount, int endTime) {
		CartEmptyFragment fragment = new CartEmptyFragment(payCount, endTime);
		changeFragment(fragment);
	}
	/**
	 * Replaces the empty-state container and adds it to the back stack; commitAllowingStateLoss
	 * keeps a network callback arriving after onSaveInstanceState from throwing.
	 */
	public void changeFragment(Fragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.replace(R.id.cart_empty_layout, fragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Marks the countdown as over, shows "已结束", and notifies the app listeners.
	 */
	void timeEnd(TextView view) {
		isGo = false;
		view.setText("已结束");
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		MainApp.getAppInstance().triggerOnOrderListSizeChangeListener();
	}

	/**
	 * Fetches cart data until the first load has completed, then restarts the notice view unless
	 * the empty state is showing.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (isFirst) {
			netData();
		}
		if (isShowNo) {
			return;
		}
		if (mNoticeView != null) {
			mNoticeView.start();
		}
	}

	@Override
	public String getCurrentPageCode() {
		com.galnovel.statistics.http.RequestParams requestParams = new com.galnovel.statistics.http.RequestParams();
		requestParams.put("page", "03200000000");
		String code = requestParams.formJsonString();
		requestParams.clear();
		return code;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			JoinPoint finishPoint = Factory.makeJP(onKeyBackJoinPoint, this, this);
			PageAspect.aspectOf().onfinishJoinPoint(finishPoint);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * paymentType 0 pays directly with the selected method; 1 is pay-for-another with payWay as
	 * the share dialog index. getUrl runs first, and a null URL or a missing address on an online
	 * order stops the request.
	 */
	private void commitOrder(final int paymentType, final int payWay) {
		progressDialog.setMessage(this.getString(R.string.create_ordering));
		String url = getUrl(paymentType, payWay);
		String remark = SharedSetting.getRemark(this);
		String invoiceTitle = SharedSetting.getInvoice(this);
		String invoiceCode = SharedSetting.getInvoiceCode(this);
		RequestParams param = new RequestParams();
		// Invoice and remark go in the post body; everything else is in the URL built by getUrl.
		param.add("invoice_title", invoiceTitle);
		param.add("invoice_code", invoiceCode);
		param.add("remark", remark);
		if (TextUtils.isEmpty(url))
			return;
		if (TextUtils.isEmpty(adress_id)) {
			if (orderTypeTv.getText().toString().equals(getString(R.string.online_order))) {
				Toast.makeText(OrderNewActivity.this, getString(R.string.no_address), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		RequestManager.getInstance(OrderNewActivity.this).post(OrderNewActivity.this, url, param, new FastJsonHttpResponseHandler(this, AddResponce.class, progressDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, Object response) {
				handleResponse(statusCode, headers, (AddResponce) response);
			}

			public void handleResponse(int statusCode, Header[] headers, AddResponce responce) {
				if (responce != null) {
					if (responce.success()) {
						// The coupon is consumed by the new order, so it is cleared before payment
						// starts.
						couponCode = "";
						successCreatOrder(paymentType, payWay, responce);
					} else {
						Toast.makeText(OrderNewActivity.this, responce.getMessage(), Toast.LENGTH_SHORT).show();
						commitIsOk = false;
					}
				} else {
					Toast.makeText(OrderNewActivity.this, OrderNewActivity.this.getString(R.string.date_parse_wrong), Toast.LENGTH_SHORT).show();
					commitIsOk = false;
				}
			}
		});
	}

	/**
	 * Returns null to abort the order; the callers send nothing in that case. It also resets
	 * commitIsOk and sets goodsnum to the selected items' total count as side effects.
	 */
	private String getUrl(int paymentType, int payWay) {
		// Resets the commit flag and goods count before any check can return.
		commitIsOk = false;
		goodsnum = 0;
		String addrInfo = addressTv.getText().toString();
		// Addresses that start with the Hong Kong, Macau or Taiwan strings are refused with a
		// prompt to change the address.
		if (addrInfo.startsWith(getString(R.string.Hong_Kong)) || addrInfo.startsWith(getString(R.string.Aomen)) || addrInfo.startsWith(getString(R.string.Taiwan))) {
			Toast.makeText(OrderNewActivity.this, getString(R.string.change_address), Toast.LENGTH_LONG).show();
			return null;
		}
		// A total below 0.0001 aborts without a message.
		if (totalPrice < 0.0001) {
			return null;
		}
		StringBuilder goodsIds = new StringBuilder();
		StringBuilder nums = new StringBuilder();
		StringBuilder specIds = new StringBuilder();
		StringBuilder promotionIds = new StringBuilder();
		StringBuilder isSeles = new StringBuilder();
		StringBuilder source = new StringBuilder();
		boolean ok = true;
		List<OrderItem> orders = MainApp.getAppInstance().getOrderGoodsList(bargain);
		// Selected items only: two items counted 2 and 1 with specs 5 and 7 give num=2,1, and
		// spec_id=5,7, with goodsnum 3.
		for (OrderItem item : orders) {
			if (!item.isSele)
				continue;
			goodsnum += item.num;
			goodsIds.append(item.gsId);
			goodsIds.append(',');
			nums.append(item.num);
			nums.append(',');
			specIds.append(item.specId);
			specIds.append(',');
			source.append(item.getSource());
			source.append(",");
			// A spec id of -1 makes the whole order fail with the choose-spec message.
			if (item.specId == -1) {
				ok = false;
			}
		}
		if (!ok) {
			Toast.makeText(this, R.string.order_tipnosel, Toast.LENGTH_LONG).show();
			return null;
		}
		for (DataPromotion p : dops) {
			promotionIds.append(p.activityId);
			promotionIds.append(',');
			isSeles.append(p.isSele ? '1' : '0');
			isSeles.append(',');
		}
		// CartController.getSelectedCoupons receives both builders after dops has been written
		// into them.
		CartController.getSelectedCoupons(promotionIds, isSeles);
		if (strRemark == null) {
			strRemark = "";
		}
		boolean isInvoice = SharedSetting.isInvoice(this);
		StringBuilder url = new StringBuilder(JsonRequest.HOST);
		url.append("m=Order&a=add");
		url.append("&address_id=");
		url.append(adress_id);
		url.append("&amount=");
		url.append(Util.floatTrans(totalPrice));
		url.append("&goods_id=");
		url.append(goodsIds.toString());
		url.append("&num=");
		url.append(nums.toString());
		url.append("&spec_id=");
		url.append(specIds.toString());
		url.append("&activity_id=");
		url.append(promotionIds.toString());
		url.append("&check=");
		url.append(isSeles.toString());
		url.append("&is_invoice=");
		url.append(isInvoice ? "1" : "0");
		url.append("&collocation=");
		url.append(collocation ? 1 : 0);
		url.append("&source=");
		url.append(source.toString());
		url.append("&boost_balance=");
		url.append(isBalanceOpen ? 1 : 0);
		// Only the first "coupon" entry in dops is looked at, and its code is sent only when it is
		// selected.
		for (DataPromotion pp : dops) {
			if (pp.activityId.equals("coupon")) {
				if (pp.isSele) {
					url.append("&coupon_code=");
					url.append(couponCode);
				}
				break;
			}
		}
		// Pay-for-another adds proxy_type as the share index plus one, so index 0 sends 1.
		if (paymentType == 1) {
			url.append("&proxy_type=");
			url.append(payWay + 1);
			url.append("&payment_id=");
			url.append(selectPayType);
		} else {
			url.append("&payment_id=");
			url.append(selectPayType);
		}
		url.append("&share_count=");
		url.append("&user_hash=");
		url.append(JsonRequest.getParamsUserHash());
		url.append("&order_type=");
		// The order type comes from the label text, online giving 0 and anything else 1.
		url.append(orderTypeTv.getText().toString().equals(getString(R.string.online_order)) ? "0" : "1");
		return url.toString();
	}

	/**
	 * Records the order in analytics, clears the checkout UI, then starts payment: pay-for-another
	 * with a proxy URL opens the share and the success screen, while direct payment picks the
	 * route by selectPayType.
	 */
	private void successCreatOrder(int paymentType, int payWay, AddResponce responce) {
		UMLouDou.orderPageShow(getApplicationContext());
		addData = responce.getData();
		String orderNo;
		float orderAmount;
		String orderName = addData.getOrderName();
		orderNo = addData.getOrderNo();
		orderAmount = Float.valueOf(addData.getOrderAmount());
		// Runs before payment starts, so the submitted goods are cleared and both buttons disabled
		// whatever the payment outcome.
		updateCommitUI();
		// Each analytics block is in its own try so a failure there does not stop payment; the
		// amount goes in cents truncated to int, so 12.345 becomes 1234.
		try {
			Order order = Order.createOrder(addData.getOrderNo(), (int) (orderAmount * 100), "CNY");
			TalkingDataAppCpa.onPlaceOrder(MainApp.getAppInstance().getUser_id(), order);
			String paymentName =selectPayType == 1 ? getString(R.string.alipay) : getString(R.string.weixing_pay);
			Tracking.setPaymentStart(addData.getOrderNo(),paymentName,"CNY",orderAmount);
			MainApp.getAppInstance().setTalkingDataOrder(order);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			TouTiaoOrderModel order = new TouTiaoOrderModel();
			order.contentType = "order_purchase";
			order.conentName = orderName;
			order.contentId = orderNo;
			order.contentNum = goodsnum;
			order.paymentChannel = selectPayType == 1 ? "zhifubao" : "weixin";
			order.currency = "CNY";
			// The cast truncates, so 12.9 is reported as 12.
			order.currencyAmount = (int) orderAmount;
			MainApp.getAppInstance().setOrderModel(order);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (paymentType == 1) {
			// Without a proxy pay URL nothing is launched.
			if (!TextUtils.isEmpty(addData.getProxyPayUrl())) {
				orderNum = orderNo;
				orderPrice = addData.getOrderAmount();
				payTime = Integer.parseInt(addData.getPayTime());
				proxyPayUrl = addData.getProxyPayUrl();
				getOtherPayInfo(proxyPayUrl, payWay);
				toOtherPaySuccess();
			}
		} else {
			if (selectPayType == 1) {
				PayTools.alipayClientPay(this, orderNo, progressDialog, getString(R.string.shopping_car), selectPayType);
			} else if (selectPayType == 3) {
				PayTools.weixinPay(this, progressDialog, orderNo, orderName, orderAmount, getString(R.string.shopping_car), selectPayType);
			} else if (selectPayType == 2) {
				PayTools.alipayWebPay(this, orderNo, getString(R.string.shopping_car), selectPayType);
			}
		}
		commitIsOk = true;
	}

	/**
	 * Removes the submitted goods from the app lists, zeroes the totals, disables the buttons and
	 * clears the stored remark, so the same order cannot be submitted twice.
	 */
	private void updateCommitUI() {
		isShare = true;
		if (bargain) {
			MainApp.getAppInstance().getBargainGoodsList().clear();
		} else {
			deleOrderItem();
		}
		mLayout.removeAllViews();
		MainApp.getAppInstance().setAllprice(0);
		TextView txtAllprice = (TextView) findViewById(R.id.txt_allprice);
		MainApp.getAppInstance().setAllPrice(txtAllprice, 0, 0);
		String floatStr = Util.floatTrans(0);
		String price = String.format(getString(R.string.order_allPromotionPrice), floatStr);
		SpannableString sp = new SpannableString(price);
		sp.setSpan(new TextAppearanceSpan(this, R.style.orderAllPriceNum), price.length() - 1 - floatStr.length(), price.length(), 0);
		TextView txtAllPromotionPrice = (TextView) findViewById(R.id.txt_allPromotionPrice);
		txtAllPromotionPrice.setText(sp);
		isCommit = false;
		updateIsCommit();
		SharedSetting.clearRemark(this);
	}

	/**
	 * Builds the share content from the order price and the proxy URL; shareDialog is created by
	 * otherPayInfo, the only path that leads to paymentType 1.
	 */
	private void getOtherPayInfo(String proxyPayUrl, int shareType) {
		DataGoods dg = new DataGoods();
		dg.gsImgSmallUrl = "http://static.shop.example/wapsite/default/images/logo.png";
		dg.share_title = getResources().getString(R.string.share_otherpay_title);
		dg.share_content = String.format(getString(R.string.share_otherpay_context), orderPrice);
		dg.proxyPayUrl = proxyPayUrl;
		shareDialog.clickMethod(this, shareType, dg, 0, 1, false);
	}

	/**
	 * The progress dialog is dismissed and the notice ticker paused whenever the screen leaves the
	 * foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (mNoticeView != null) {
			mNoticeView.pause();
		}
	}

	/**
	 * Handles the three child screens: the coupon page stores the code and marks the remembered
	 * row, the address screen fills or hides the address, and the remark screen redraws the
	 * invoice rows.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == COUPON && resultCode == RESULT_OK) {
			couponCode = data.getStringExtra("couponCode");
			// selectBtView may be the check box itself; findViewById returns the view itself when
			// its own id matches, so the image is found in either case.
			DataPromotion d = (DataPromotion) selectBtView.getTag();
			ImageView selectBtn = ((ImageView) selectBtView.findViewById(R.id.img_sele));
			d.isSele = true;
			selectBtn.setImageResource(R.drawable.order_select);
			setOnUpdatedClickListener(new ActivityUpdateListener());
			netData();
		} else if (requestCode == 200 && resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			adress_id = data.getStringExtra("addressId");
			// The array holds consignee, address and phone in that order; without it the
			// add-address prompt is shown.
			String[] addressInfo = data.getStringArrayExtra("addressInfo");
			if (addressInfo != null) {
				consigneeTv.setText(addressInfo[0]);
				addressTv.setText(addressInfo[1]);
				phoneTv.setText(addressInfo[2]);
				findViewById(R.id.layout_addads).setVisibility(View.GONE);
				findViewById(R.id.layout_address).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.layout_addads).setVisibility(View.VISIBLE);
				findViewById(R.id.layout_address).setVisibility(View.GONE);
			}
		} else if (requestCode == 300 && resultCode == RESULT_OK) {
			if (data == null) {
				return;
			}
			// The rows are redrawn only when the remark screen returned extras.
			if (data.getExtras() != null) {
				setInvoiceInfo();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Callback that netData runs after a non-first successful response.
	 */
	public interface OnUpdatedClickListener {
		void execute(CartItemResponce cartItem);
	}

	/**
	 * Default refresh after a promotion or coupon change: totals first, then the promotion rows
	 * from the response.
	 */
	public class ActivityUpdateListener implements OnUpdatedClickListener {

		@Override
		public void execute(CartItemResponce responce) {
			updatePrice(responce);
			updateActivityView(responce.getActivitys());
		}
	}

	/**
	 * Lets the notice view pull new data: extractData reloads quietly and notifyDataSetChanged
	 * passes on any non-empty list.
	 */
	private class StockNoticeCallback implements NoticeView.Notify {
		@Override
		public void notifyDataSetChanged() {
			if (newNoticeData != null && !newNoticeData.isEmpty()) {
				mNoticeView.setUpdateList(newNoticeData);
			}
		}

		@Override
		public void extractData() {
			loadNewsStockInfo(false);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void reloadCart() {
	}

	/**
	 * Last clicked promotion row or check box, tagged with its DataPromotion.
	 */
	private View selectBtView;

	/**
	 * Finds the first selected row for this activity, deselects it, switches its icon and clears
	 * the linked item rows.
	 */
	private void updateDopSelectStatus(String activityId) {
		int count = activityItemLayout.getChildCount();
		for (int ii = 0; ii < count; ii++) {
			View orderView = activityItemLayout.getChildAt(ii);
			DataPromotion d = (DataPromotion) orderView.getTag();
			if (d.activityId.equals(activityId) && d.isSele) {
				d.isSele = !d.isSele;
				((ImageView) orderView.findViewById(R.id.img_sele)).setImageResource(R.drawable.order_select_press);
				setSeleActivityId(false, d.activityId);
				break;
			}
		}
	}

	/**
	 * Loads the first page of the address list; on result "1" it fills the default address and
	 * then hides both address areas if there are no goods.
	 */
	private void getUseAddress() {
		StringBuffer url = new StringBuffer();
		url.append(APIManager.HTTPS);
		url.append("m=Safe&a=addrlist&nowpage=1");
		FastJsonHttpResponseHandler responseHandler = new FastJsonHttpResponseHandler(OrderNewActivity.this,
				AddrlistResponce.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, Object response) {
				handleResponse(statusCode, headers, (AddrlistResponce) response);
			}

			public void handleResponse(int statusCode, Header[] headers, AddrlistResponce responce) {
				if (responce != null) {
					if (responce.getResult().equals("1")) {
						successUserAddress(responce);
						setAddressVisibility();
					}
				}
			}
		};
		JsonRequest.get(OrderNewActivity.this,  url.toString(), responseHandler);
	}

	/**
	 * A total of "0" shows the add-address prompt; otherwise each entry marked default fills the
	 * rows and adress_id, so the last default entry wins.
	 */
	private void successUserAddress(AddrlistResponce response) {
		if (response.getTotals().equals("0")) {
			findViewById(R.id.layout_address).setVisibility(View.GONE);
			findViewById(R.id.layout_addads).setVisibility(View.VISIBLE);
			return;
		}
		findViewById(R.id.layout_address).setVisibility(View.VISIBLE);
		findViewById(R.id.layout_addads).setVisibility(View.GONE);
		List<AddressData> dataList = response.getData();
		for (int i = 0; i < dataList.size(); i++) {
			AddressData addressData = dataList.get(i);
			if (addressData.getDefaultAddress().equals("1")) {
				adress_id = addressData.getAddressId();
				consigneeTv.setText(addressData.getConsignee());
				String city = addressData.getCityText();
				// An empty city is left out of the joined address text.
				if (Util.isEmpty(city)) {
					city = "";
				}
				String address = addressData.getProvinceText() + city + addressData.getDistrictText() + addressData.getAddress();
				addressTv.setText(address);
				phoneTv.setText(addressData.getMobile());
				((TextView) findViewById(R.id.txt_phone)).setText(addressData.getMobile());
			}
		}
	}

	/**
	 * Hides both address areas when there is nothing to check out.
	 */
	private void setAddressVisibility() {
		List<OrderItem> itemList = MainApp.getAppInstance().getOrderGoodsList(bargain);
		if (itemList == null || itemList.isEmpty()) {
			findViewById(R.id.layout_address).setVisibility(View.GONE);
			findViewById(R.id.layout_addads).setVisibility(View.GONE);
		}
	}
	/**
	 * Undoes the registrations from initData, resets the app's selection state and event list, and
	 * drops references after super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		EventBusUtils.unregister(this);
		unregisterReceiver(endReceiver);
		MainApp.getAppInstance().resetOrderListSelect();
		MainApp.getAppInstance().getEvents().clear();
		super.onDestroy();
		clearData();
	}

	protected void clearData() {
		dgns = null;
		progressDialog = null;
		payMent = null;
		shareDialog = null;
	}

	/**
	 * Only the pay-now button yields page and action codes; any other id serializes empty params.
	 */
	@Override
	public String getEventCode(int resId) {
		com.galnovel.statistics.http.RequestParams requestParams = new com.galnovel.statistics.http.RequestParams();
		switch (resId) {
			case R.id.tv_now_pay:
				requestParams.put("page", "03200000000");
				requestParams.put("action_code", "027");
				requestParams.put("z_action_code", "000");
				break;
		}
		String code = requestParams.formJsonString();
		requestParams.clear();
		return code;
	}

	private static JoinPoint.StaticPart goodsDetailJoinPoint;
	/**
	 * Passes the click to TraceAspect as a closure whose body is onClick_aroundBody2, so the
	 * tracing wraps the real handling.
	 */
	@Override
	@ClickTrace
	public void onClick(View v) {
		try {
			TraceAspect.aspectOf().weaveJoinPoint(new OrderNewActivity$AjcClosure3(new Object[]{this,
					v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// Any throwable from the aspect chain is rethrown unchanged without a checked
			// declaration.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable unchecked, so onClick need not declare it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets the original throwable pass through unchanged; the return type
		// exists only so callers can write throw rethrow(...).
		throw (T) thrown;
	}

	private static JoinPoint.StaticPart jumpToOrderFinishJoinPoint;
	private static JoinPoint.StaticPart aspectOnClickJoinPoint;
	private static JoinPoint.StaticPart forwardToJoinPoint;
	private static JoinPoint.StaticPart specialGoodsJoinPoint;
	private static JoinPoint.StaticPart promotionDetailJoinPoint;
	private static JoinPoint.StaticPart onClickJoinPoint;
	private static JoinPoint.StaticPart addressStartJoinPoint;
	private static JoinPoint.StaticPart addAddressStartJoinPoint;
	private static JoinPoint.StaticPart backFinishJoinPoint;
	/**
	 * Opens the remark and invoice screen with the stored values; is_des tells it which part was
	 * tapped, and the 300 result redraws the rows.
	 */
	void forwardTo(boolean isDescription) {
		Intent intent = new Intent(OrderNewActivity.this, RemarkActivity.class);
		boolean isInvoice = SharedSetting.isInvoice(this);
		intent.putExtra("remark", SharedSetting.getRemark(this));
		intent.putExtra("invoice", SharedSetting.getInvoice(this));
		intent.putExtra("is_invoice", isInvoice);
		intent.putExtra("is_des", isDescription);
		JoinPoint startPoint = Factory.makeJP(forwardToJoinPoint, this, this, intent, Conversions.intObject(300));
		PageAspect.aspectOf().onStartActivityForResultJoinPoint(startPoint);
		startActivityForResult(intent, 300);
	}

	private static JoinPoint.StaticPart onKeyBackJoinPoint;
	private static JoinPoint.StaticPart otherPaySuccessStartJoinPoint;
	private static JoinPoint.StaticPart otherPaySuccessFinishJoinPoint;
	/**
	 * Opens the pay-for-another success page with the order data, leaving the id and name extras
	 * empty, and closes this screen right away.
	 */
	private void toOtherPaySuccess() {
		Intent intent = new Intent(this, OtherPaySuccessActivity.class);
		intent.putExtra("order_no", orderNum);
		intent.putExtra("order_id", "");
		intent.putExtra("goods_id", "");
		intent.putExtra("goods_name", "");
		intent.putExtra("payamount", orderPrice);
		intent.putExtra("proxyPayUrl", proxyPayUrl);
		intent.putExtra("endTime", payTime);
		intent.putExtra("fromPage", "commitOrderPager");
		JoinPoint startPoint = Factory.makeJP(otherPaySuccessStartJoinPoint, this, this, intent);
		PageAspect.aspectOf().onStartActivityJoinPoint(startPoint);
		PageAspect.aspectOf().onContextStartActivityJoinPoint(startPoint);
		startActivity(intent);
		JoinPoint finishPoint = Factory.makeJP(otherPaySuccessFinishJoinPoint, this, this);
		PageAspect.aspectOf().onfinishJoinPoint(finishPoint);
		finish();
	}

	/**
	 * Sorts the clicks for the activity passed in; each navigation reports to PageAspect before
	 * starting or finishing.
	 */
	static final void onClick_aroundBody2(OrderNewActivity orderNewActivity, View view, JoinPoint joinPoint) {
		switch (view.getId()) {
			case R.id.btn_back:
				JoinPoint finishPoint = Factory.makeJP(backFinishJoinPoint, orderNewActivity, orderNewActivity);
				PageAspect.aspectOf().onfinishJoinPoint(finishPoint);
				orderNewActivity.finish();
				break;
			case R.id.layout_addads:
				Intent addAddressIntent = new Intent(orderNewActivity, UserAddressDetailActivity.class);
				addAddressIntent.putExtra("add_address", true);
				addAddressIntent.putExtra("set_default", true);
				JoinPoint addressStartPoint = Factory.makeJP(addAddressStartJoinPoint, orderNewActivity, orderNewActivity, addAddressIntent, Conversions.intObject(200));
				PageAspect.aspectOf().onStartActivityForResultJoinPoint(addressStartPoint);
				orderNewActivity.startActivityForResult(addAddressIntent, 200);
				break;
			case R.id.layout_address:
				Intent intent = new Intent(orderNewActivity, UserAddrsActivity.class);
				intent.putExtra("isOrder", true);
				if (!TextUtils.isEmpty(orderNewActivity.adress_id)) {
					intent.putExtra("selectedAddressId", orderNewActivity.adress_id);
				}
				JoinPoint startPoint = Factory.makeJP(addressStartJoinPoint, orderNewActivity, orderNewActivity, intent, Conversions.intObject(200));
				PageAspect.aspectOf().onStartActivityForResultJoinPoint(startPoint);
				orderNewActivity.startActivityForResult(intent, 200);
				break;
			case R.id.layout_des:
				orderNewActivity.forwardTo(true);
				break;
			case R.id.layout_order_type:
				orderNewActivity.chooseOrderType();
				break;
			case R.id.layout_remark:
				orderNewActivity.forwardTo(false);
				break;
			case R.id.tv_now_pay:
				// Pay now needs isCommit, and WeChat (type 3) also needs the WeChat app installed
				// and supported.
				if (orderNewActivity.isCommit) {
					if (orderNewActivity.selectPayType == 3 && !Util.isWXAppInstalledAndSupported(orderNewActivity, orderNewActivity.api)) {
						return;
					}
					orderNewActivity.commitOrder(0, -1);
				} else {
					return;
				}
				break;
			case R.id.tv_other_pay:
				if (orderNewActivity.isCommit) {
					orderNewActivity.otherPayInfo();
				} else {
					return;
				}
				break;
			case R.id.ivBalanceSwitch:
				// The switch flips the balance flag, icon and amount row, then requests prices
				// with the new setting.
				orderNewActivity.isBalanceOpen = !orderNewActivity.isBalanceOpen;
				orderNewActivity.mBalanceSwitch.setImageResource(orderNewActivity.isBalanceOpen ? R.drawable.balance_switch : R.drawable.balance_switch_off);
				orderNewActivity.mAccountBlance.setVisibility(orderNewActivity.isBalanceOpen ? View.VISIBLE : View.GONE);
				orderNewActivity.netData();
				break;
			case R.id.tvRuleUrl:
				// Both rule links read mCartItemResponce, so they need a response to have arrived
				// first.
				PromotionDetailActivity.start(orderNewActivity, orderNewActivity.mCartItemResponce.getRuleUrl(), "");
				break;
			case R.id.account_rule:
				PromotionDetailActivity.start(orderNewActivity, orderNewActivity.mCartItemResponce.getAccountRuleLink(), "");
				break;
			case R.id.pay_layout:
				if (orderNewActivity.mPayWayDialog != null) {
					orderNewActivity.mPayWayDialog.show();
				}
				break;
			case R.id.member_info_layout:
				MemberCenterActivity.start(orderNewActivity, true);
				break;
		}
	}

	static final void aspectOnClick_aroundBody0(OrderNewActivity orderNewActivity, View view, Object object, JoinPoint joinPoint) {
	}

	/**
	 * The order-type dialog is built once and told whether this is its first show; a choice stores
	 * mOrderType and updates the label that getUrl reads.
	 */
	private void chooseOrderType() {
		if (orderTypeDialog == null) {
			orderTypeDialog = new BottomDialog(this, new BottomDialog.BottomDialogCallBack() {
				@Override
				public void onResult(int type) {
					mOrderType = type;
					orderTypeTv.setText(type == 0 ? getString(R.string.online_order) : getString(R.string.offline_order));
				}

				@Override
				public void closeDialog() {

				}
			});
			orderTypeDialog.showOrderTypeDialog(true);
		} else {
			orderTypeDialog.showOrderTypeDialog(false);
		}
	}

	/**
	 * The discount dialog is built once and reused for each type 4 or 5 promotion; closing it
	 * applies the options through discountBack.
	 */
	private void choseDiscount(DataPromotion dp) {
		if (bottomDialog == null) {
			bottomDialog = new BottomDialog(this, new BottomDialog.BottomDialogCallBack() {
				@Override
				public void onResult(int state) {

				}

				@Override
				public void closeDialog() {
					discountBack();
				}
			});
		}
		bottomDialog.showDiscountDialog(dp);

	}

	/**
	 * For each type 4 or 5 promotion, the selected option's couponId becomes its activityId and
	 * marks it selected; with no option selected it stays off, and with several the last wins. The
	 * change is then sent as user-made.
	 */
	private void discountBack() {
		if (dops == null) {
			return;
		}
		for (DataPromotion dp : dops) {
			if (dp.type.equals("4") || dp.type.equals("5")) {
				dp.isSele=false;
				List<DataPromotion.Option> options = dp.options;
				if (options!=null){
					for (DataPromotion.Option o : options) {
						if (o.isSele) {
							dp.activityId = o.couponId;
							dp.isSele=true;
						}
					}
				}
			}
		}
		isDiscontHand = "1";
		setOnUpdatedClickListener(new ActivityUpdateListener());
		netData();
	}

	/**
	 * Opens the pay-for-another share dialog, defaulting the share state when the app has none;
	 * index 0 needs WeChat, index 2 needs checkApkExist or shows the install hint, and every other
	 * index submits directly.
	 */
	private void otherPayInfo() {
		if (MainApp.getAppInstance().shareState == null) {
			MainApp.getAppInstance().shareState = new int[]{1, 3, 6};
		}
		DataGoods dg = new DataGoods();
		shareDialog = new ShareDialog(this, true, 0, MainApp.getAppInstance().shareState, dg, null, 1, new ShareDialog.ShareDialogCallBack() {
			@Override
			public void onResult(int index) {
				switch (index) {
					case 0:
						if (Util.isWXAppInstalledAndSupported(OrderNewActivity.this, api)) {
							commitOrder(1, index);
						}
						break;
					case 2:
						if (Util.checkApkExist(OrderNewActivity.this)) {
							commitOrder(1, index);
						} else {
							Util.isExistWxOrQQ(OrderNewActivity.this, 2);
						}
						break;
					default:
						commitOrder(1, index);
						break;
				}
			}

			@Override
			public void closeDialog() {

			}

			@Override
			public void shareState(int state) {

			}
		}, ShareDialog.ShareSource.SHOP_CART_PAY_FOR_ANOTHER);
	}

}
