/*
 * Shows the detail page of one goods item. onCreate takes a DataGoods from MainApp or a goods id
 * from the intent, and netData fetches the goods info JSON. Its callback parses gsd, dgns and
 * mDataGs, then calls render methods for prices, images, attributes, favourites and reviews. Buy,
 * cart, favourite, coupon, chat and member actions send a logged-out user to LoginActivity with a
 * request code, and onActivityResult maps that code back to the interrupted action. The shared
 * OrderItem item, edited through the spec popup, is what entraceOrderView adds to MainApp's order,
 * cart or bargain lists. onDestroy detaches EventBus, the timer callback and the cart-size
 * listener.
 */
package com.app.shanjiang.goods.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.ant.liao.GifView;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.event.EventBusUtils;
import com.app.shanjiang.goods.model.CollocationGoodsDetailBean;
import com.app.shanjiang.goods.model.MarqueeGroupModel;
import com.app.shanjiang.goods.viewmodel.GoodsDetailViewModel;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderItemView;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.model.StartResponce;
import com.app.shanjiang.ui.FlowIndicator;
import com.app.shanjiang.ui.MyScrollView;
import com.app.shanjiang.ui.MyViewPager;
import com.app.shanjiang.ui.ZoomableLayout;
import com.app.shanjiang.util.UMLouDou;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.NoticeView;
import com.app.shanjiang.view.PullToRefreshView;
import com.app.shanjiang.view.marquee.XMarqueeView;
import com.nineoldandroids.view.animation.AnimatorProxy;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View.OnClickListener;
import android.widget.Button;
import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.dao.CbdGoods;
import com.app.shanjiang.dao.CbdGoodsDao;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.main.ImagesActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.JuZanAlert;
import com.app.shanjiang.util.NotificationUtils;
import com.app.shanjiang.util.SharedSetting;
import java.io.IOException;
import java.util.Date;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import com.allen.library.RxHttpUtils;
import com.app.shanjiang.goods.adapter.GoodsDetailVerticalMarqueeViewAdapter;
import com.app.shanjiang.goods.model.GroupListSuccessBean;
import com.app.shanjiang.http.CommonObserver;
import com.app.shanjiang.http.CommonTransformer;
import com.app.shanjiang.http.api.ApiService;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.model.ConsultSourceBean;
import com.app.shanjiang.order.activity.BaskSingleActivity;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.util.PhoneBindUtils;
import com.app.shanjiang.util.StringUtils;
import com.qiyukf.unicorn.api.ProductDetail;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Window;
import com.app.shanjiang.adapter.MyViewPagerAdapter;
import com.app.shanjiang.user.activity.MemberCenterActivity;
import com.app.shanjiang.user.common.MemberTypeEnum;
import com.app.shanjiang.util.SpannableTextViewUtils;
import com.app.shanjiang.util.UITool;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.util.DisplayMetrics;
import android.widget.AdapterView;
import android.widget.ScrollView;
import com.app.shanjiang.adapter.GsDetailImgAdapter;
import com.app.shanjiang.data.DataGoodsDetailAttr;
import com.app.shanjiang.data.DataGoodsDetailRec;
import com.app.shanjiang.main.SpecialGoodsActivity;
import com.app.shanjiang.ui.ImgGridView;
import com.app.shanjiang.util.TeaAgentUtil;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow.OnDismissListener;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.main.OrderItemView.OnColorSelectlistener;
import com.app.shanjiang.main.OrderItemView.OnSpecSelectlistener;
import com.app.shanjiang.util.StatusBarUtils;
import com.loopj.android.http.tools.RequestListener;
import com.loopj.android.http.tools.RequestManager;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import com.app.shanjiang.data.ParseJsonData;
import com.app.shanjiang.databinding.ItemRvPickGoodsBinding;
import com.app.shanjiang.order.model.CatTypeModel;
import com.app.shanjiang.view.CircleImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import org.json.JSONException;
import android.app.Activity;
import android.view.MotionEvent;
import com.galnovel.statistics.aop.annotation.ClickTrace;
import com.galnovel.statistics.aop.aspect.TraceAspect;
import com.app.shanjiang.data.BottomDialog;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.model.GoodsData;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressLint("HandlerLeak")
public class GoodsDetailActivity extends SwipeBackBaseActivity implements View.OnTouchListener, MainApp.OnOrderListSizeChangeListener,
		MyScrollView.ScrollViewListener, IsCanRefresh, NoticeView.Notify, PullToRefreshView.OnFooterRefreshListener {

	/**
	 * Request codes given to startActivityForResult when an action needs a login. onActivityResult
	 * matches each one to resume that action: buy, cart, activity icon, favourite, the cart page,
	 * service chat, coupons, collocation or the member center.
	 */
	private static final int ACTIONRETURN = 102;
	private static final int BAGRETURN = 103;
	private static final int BOTTOM_VIEW_HEIGHT = 64;
	private static final int BUYRETURN = 101;
	private static final int FAVRETURN = 100;
	private static final int LOGIN_COLLOCATION = 107;
	private static final int LOGIN_COUPONS = 106;
	private static final int LOGIN_MEMBER = 108;
	private static final int LOGIN_SUCCESS = 104;
	private static final int LOGIN_SUCCESS_FOR_CHAT = 105;
	/**
	 * Milliseconds in a day (24 × 3,600,000) and in an hour. setLimitHourMinStr and setHourMinStr
	 * compare a remaining time against these to choose a day, hour or minute countdown format.
	 */
	static final int TIME_DAY = 86400000;
	static final int TIME_HOUR = 3600000;

	/**
	 * Goods id from the GoodsDetailActivity_gsId extra, read only when no DataGoods was waiting in
	 * MainApp. It stands in for mDataGs.gsId in the tracking JSON and is sent again by the
	 * ACTIONRETURN reload.
	 */
	private String goodsId;
	/**
	 * Summary of the goods: the object MainApp held at creation, if any, and after each successful
	 * load the one parsed from the response's data object.
	 */
	private DataGoods mDataGs;

	/**
	 * Full detail of the goods parsed by netData. It stays null until a response with a result of
	 * at least 1 arrives, and the render methods that read it are called from that callback after
	 * it is set.
	 */
	private DataGoodsDetail gsd;
	private View flashTimeLayout;
	private TextView flashTimeTv;

	private PullToRefreshView mPullView;
	private NoticeView mNoticeView;


	/**
	 * Built anew on every successful load from gsd, conllocationItem and a callback that starts
	 * the spec flow for the pairing the user picked.
	 */
	private GoodsDetailViewModel viewModel;

	/**
	 * Start-up data from MainApp, holding the customer phone number. It may be null, so the phone
	 * button text is set only when it exists.
	 */
	private StartResponce startData;
	private ImageView iv_top;

	/**
	 * Base URL of the activity page, copied from gsd.activityUrl when the activity button is
	 * shown. getParamsUrl appends the user, goods, count and spec to it.
	 */
	private String activityUrl;
	private View addGsLayout;
	Animation anim;
	private ViewGroup anim_fav_layout;
	private ViewGroup anim_mask_layout;
	OrderItemView attrIv;
	private LinearLayout attrLayout;
	private LinearLayout bagLayout;
	private ViewStub bargainStub;
	/**
	 * Last blurred strip set as blurView's background. setBlurImg recycles the previous one before
	 * it stores a new one.
	 */
	private Bitmap blurBmp;
	private View blurView;
	private ImageView btnCollect;
	private RelativeLayout buyLayout;
	/**
	 * Whether the goods is in the user's favourites. The like button and the FAVRETURN result both
	 * use it to choose between AddFavorites and CancelFavorites.
	 */
	private boolean collect;
	/**
	 * The pairing the user picked through the view model's callback, with its spec groups. They
	 * are kept so onActivityResult can reopen the spec flow with them after LOGIN_COLLOCATION.
	 */
	public CollocationGoodsDetailBean collocationBean;
	public DataGoodsNorms collocationNormse;
	/**
	 * Second order line for a pairing purchase, handed to the view model. conllocationCart adds
	 * it, together with item, to MainApp's collocation cart list.
	 */
	OrderItem conllocationItem;
	String content;
	Context context;
	private int curScrollY;
	/**
	 * Server time taken from gsd.currentTime on each load. GoodsTimeUpdater adds 1000 ms on every
	 * call and compares the result with the open and close times, so that countdown does not read
	 * the device clock.
	 */
	private long currentTime;
	private WebView detailWvBottom;
	private WebView detailWvTop;
	/**
	 * Spec groups parsed from the response. Index 0 belongs to this goods: it receives the goods
	 * image URL on load and supplies the fallback picture in the spec popup.
	 */
	DataGoodsNorms[] dgns;
	/**
	 * Local favourite count, seeded from gsd.favCount. The add and cancel responses move it up or
	 * down before the handler redraws the label.
	 */
	private int favCount;
	private TextView flashTimeHintTv;
	private ViewStub gsStub;
	private ImageView img_cover;
	/**
	 * Set inside getGsDesc once the paired short attributes are used up, so each long attribute
	 * that follows gets its own row.
	 */
	private boolean isGoOn;
	/**
	 * Copied from gsd.isSelectSpec when the detail has isWap set to 1. A value of 1 lets
	 * showGoodDialog(1) skip the spec popup.
	 */
	private int isSelectSpec;
	/**
	 * Order line being configured. getGoodsAttr creates it on each load, the spec views write
	 * specId, num and chooseSpecImagUrl into it, and the cart, order and bargain lists receive
	 * item.clone() results.
	 */
	OrderItem item;
	private ImageView iv_activity;
	private ImageView iv_bag;
	/**
	 * Handed to MainApp.setJSONObjectTmp after an item has been added to the order and cart lists.
	 */
	JSONObject jsb;
	private LinearLayout layoutDesc;
	private LinearLayout layoutRecommend;
	private LinearLayout likeLayout;
	GifView loadAttrGif;
	AnimatorProxy mButtonProxy;
	private Dialog mCallServiceDialog;
	private TextView mClickTextView;
	private LinearLayout mImpressMainLayout;
	private TagFlowLayout mImpressTagFlowLayout;
	private FlowIndicator mIndicator;
	LinearLayout mLayout;
	private List<MarqueeGroupModel> mList;
	private TextView mMarketPriceTv;
	private LinearLayout mPickGoodsLayout;
	private LinearLayout mPickGoodsMainLayout;
	/**
	 * Spec popup shared by showGoodDlg and showCooloGoodDailog. Whichever runs first creates it,
	 * and each call rebuilds its spec content for the current item.
	 */
	PopupWindow mSpecPopWindow;
	private View mTranslucenceView;
	private MyViewPager mViewPager;
	private XMarqueeView mXMarQueeView;
	private MyScrollView mscroll;
	/**
	 * Load state. netData sets 1 when a request starts and 2 when the response JSON is null.
	 * onFooterRefresh retries only in state 2 while gsd is still null.
	 */
	private int netState;
	DataGoodsNorms norm;
	/**
	 * oiv is the spec view inside the popup and attrIv the one on the page. Both edit the same
	 * item, and each popup build gives each one the other as otherView.
	 */
	OrderItemView oiv;
	private View payGsLayout;
	/**
	 * Favourite record id, taken from gsd.fav_id on load or from the result of a successful add.
	 */
	String recId;
	/**
	 * RenderScript context and blur intrinsic. Both are created together on the first blurBitmap
	 * call and reused for later blurs.
	 */
	private RenderScript rs;
	private ScriptIntrinsicBlur script;
	private LinearLayout serviceLayout;
	private LinearLayout serviceLin;
	/**
	 * Copied into item.source when getGoodsAttr builds the order line.
	 */
	private String sourcePageCode;
	/**
	 * Set only when MainApp holds a special id and the brand extra is false; an empty id becomes
	 * "0". netData sends it as special_id.
	 */
	private String specialId;
	/**
	 * Bottom bar height in pixels from R.dimen.gsd_bottom_h, read in initView. setBlurImg captures
	 * a strip this tall.
	 */
	private int bottomBarHeight;
	String title;
	GifImageView top_gif;
	private TextView tvAddBag;
	private TextView tvBagNum;
	private TextView tvCheapBuy;
	private TextView tvPreferentialPrice;
	private TextView tvSettlementPrice;
	/**
	 * Cover GIF once its bytes have loaded. While it is non-null, further taps on the cover page
	 * return at once.
	 */
	GifDrawable gdrawable = null;
	/**
	 * Gate for the buy and add-to-cart buttons. It is cleared for zero stock, a non-zero state or
	 * a flash discount outside its window, and set again when those no longer hold.
	 */
	private boolean isCanClick = true;
	/**
	 * Changed together with isCanClick by the flash-sale checks.
	 */
	boolean isCanBillClick = true;
	/**
	 * False while an add-to-cart is in progress. AddOrderItem clears it for type 2, and the end of
	 * the fly-to-bag animation or an over-limit toast sets it back. While it is false, further
	 * adds return and badge updates are skipped.
	 */
	private boolean isAdd = true;
	/**
	 * Pages of the top pager: an optional cover page first, then one page per top image.
	 * updateDetailView rebuilds it.
	 */
	private List<View> viewList = new ArrayList<>();
	/**
	 * Returned by isCanRefresh. It is set to false once the detail images or the stock state have
	 * been shown.
	 */
	private boolean isRefresh = true;
	/**
	 * True until the activity icon first sends a logged-out user to login. After that, taps on the
	 * icon go straight to showGoodDialog(1).
	 */
	private boolean isReturn = true;
	/** Set when the activity icon's login returns: the spec sheet opens once the goods has reloaded. */
	private boolean showActionAfterLoad;
	/**
	 * Lets setFlashEndTextView write the end hint only once.
	 */
	private boolean isSale = false;
	/**
	 * Full-width, wrap-height params used when the popup's spec view is added to mLayout.
	 */
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);

	// Updates the like button and shows the result of the favourite request
	Handler rsHandler = new Handler() {
		// The handler is created with the activity on the main thread, so the favourite response
		// handlers post codes here and the view changes run on that thread.
		@Override
		public void handleMessage(Message message) {
			int what = message.what;
			// 404 is sent from the finally block of both AddFavorites and CancelFavorites. The
			// like button, disabled when it is clicked, is therefore enabled again after every
			// handled response.
			if (what == 404) {
				likeLayout.setEnabled(true);
			} else if (what == 504) {
				// 504 is sent when handling a response throws, for example when an add result is
				// not a number.
				Toast.makeText(GoodsDetailActivity.this, getString(R.string.fav_fail), Toast.LENGTH_SHORT).show();
			} else if (what == 604) {
				// 604 follows an add whose result is "-604". The icon shows as favourited while
				// favCount is left unchanged.
				btnCollect.setImageResource(R.drawable.det_like_press);
				Toast.makeText(GoodsDetailActivity.this, getString(R.string.faved), Toast.LENGTH_SHORT).show();
			} else {
				switch (what) {
					// 0 follows a successful cancel, after favCount was decremented. The icon
					// returns to the unliked image and the count label is redrawn.
					case 0:
						btnCollect.setImageResource(R.drawable.det_like);
						if (favCount == 0) {
							((TextView) findViewById(R.id.textViewLike)).setVisibility(View.INVISIBLE);
						}
						updateLikeNum(favCount, false);
						Toast.makeText(GoodsDetailActivity.this, getString(R.string.fav_fail), Toast.LENGTH_SHORT).show();
						break;
					// 1 follows a successful add, after favCount was incremented and recId stored.
					case 1:
						btnCollect.setImageResource(R.drawable.det_like_press);
						new ImageView(context).setImageResource(R.drawable.det_like_press);
						updateLikeNum(favCount, true);
						Toast.makeText(GoodsDetailActivity.this, getString(R.string.fav_success), Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
				}
			}
		}
	};

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Sets the layout, picks up the handed-over goods or the id extra, and starts the first load.
	 * EventBus registration comes last, after the early finish for a missing id.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		startData = MainApp.getAppInstance().getStartData();
		UMLouDou.goodsPageShow(getApplicationContext(), getIntent().getStringExtra("fromPage"));
		setContentView(R.layout.gs_detail_new);

		// The loading GIF stays visible until getGoodsAttr hides it after the first response. Its
		// movie is set only above API 10.
		loadAttrGif = (GifView) findViewById(R.id.attr_gif);
		loadAttrGif.setVisibility(View.VISIBLE);
		if (loadAttrGif != null && android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
			Movie movie = MainApp.getAppInstance().getMovie();
			loadAttrGif.setMovie(movie);
		}

		initWebview();

		RelativeLayout viewpager_bg=(RelativeLayout) findViewById(R.id.viewpager_bg);
		// Sets the top image area's height to the screen width, which makes it square.
		viewpager_bg.getLayoutParams().height= MainApp.getAppInstance().getScreenWidth();

		layoutDesc = (LinearLayout) findViewById(R.id.layoutdesc);
		layoutRecommend = (LinearLayout) findViewById(R.id.layout_recommend);
		iv_activity = (ImageView) findViewById(R.id.iv_activity);

		mNoticeView = (NoticeView) findViewById(R.id.commodity_goods_notice);
		mXMarQueeView = (XMarqueeView) findViewById(R.id.marquee_view);
		mNoticeView.setNotify(this);

		// Takes the DataGoods that another screen left in MainApp and clears the slot, so the next
		// detail page does not pick up the same goods.
		mDataGs = MainApp.getAppInstance().getTmpDataGoods();
		MainApp.getAppInstance().setTmpDataGoods(null);

		// Brand pages pass SpecialGoodsActivity_isBrand as true, which leaves specialId unset.
		boolean isBrand = getIntent().getBooleanExtra("SpecialGoodsActivity_isBrand", false);
		if (MainApp.getAppInstance().getSpecial_id() != null && !isBrand) {
			specialId = TextUtils.isEmpty(MainApp.getAppInstance().getSpecial_id().toString()) ? "0" : MainApp.getAppInstance().getSpecial_id().toString();
		}
		initBg();
		// Without a handed-over DataGoods, the id extra is required and initView waits for the
		// response. With one, initView binds the known summary at once and netData takes the id
		// from mDataGs.
		if (mDataGs == null) {
			goodsId = getIntent().getStringExtra("GoodsDetailActivity_gsId");
			if (TextUtils.isEmpty(goodsId)) {
				finish();
				return;
			}
			// tvBagNum is needed before initView runs on this path, because onResume's initBuyBag
			// posts a runnable that writes the bag count into it.
			tvBagNum = (TextView) findViewById(R.id.tv_bg_num);
			netData(true, goodsId);
		} else {
			initView();
			netData(true, null);
		}
		// Registers chooseSpecDialogEventBus and refreshGoodsDetail for events; onDestroy
		// unregisters them.
		EventBusUtils.register(this);
	}

	/**
	 * Applies the app's WebView settings to both detail WebViews.
	 */
	private void initWebview() {
		detailWvTop = (WebView) findViewById(R.id.goods_detail_wv_top);
		detailWvBottom = (WebView) findViewById(R.id.goods_detail_wv_bottom);
		MainApp.getAppInstance().setWebViewSetting(detailWvTop, true);
		MainApp.getAppInstance().setWebViewSetting(detailWvBottom, true);
	}

	/**
	 * Both WebViews load the same cwap URL. An empty URL hides both containers, and nothing
	 * happens before gsd is loaded.
	 */
	private void initWeviewData() {
		if (gsd == null) {
			return;
		}
		String cwap = gsd.cwap;
		if (TextUtils.isEmpty(cwap)) {
			findViewById(R.id.goods_detail_ll_top).setVisibility(View.GONE);
			findViewById(R.id.goods_detail_ll_bootom).setVisibility(View.GONE);
			return;
		} else {
			findViewById(R.id.goods_detail_ll_top).setVisibility(View.VISIBLE);
			findViewById(R.id.goods_detail_ll_bootom).setVisibility(View.VISIBLE);
		}
		detailWvTop.loadUrl(cwap);
		detailWvBottom.loadUrl(cwap);
	}

	/**
	 * Hides the back-to-top arrow. onTouch removes any pending post of it from the app handler.
	 */
	private Runnable hideViewRunnable = new Runnable() {
		@Override
		public void run() {
			iv_top.setVisibility(View.GONE);
		}
	};
	private ZoomableLayout mImgLayout;
	private Dialog mGoodsServiceDialog;

	private TextView mBaskSingleNumTv;

	/**
	 * Refreshes the bag badge on every return to the screen, because the cart can change
	 * elsewhere, and restarts the notice view that onPause paused.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		hideSoftKeyword();
		initBuyBag();
		if (mNoticeView != null) {
			mNoticeView.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mNoticeView != null) {
			mNoticeView.pause();
		}
	}

	GoodsTimeUpdater refreshTime;

	/**
	 * Countdown that reads the device clock rather than currentTime; updateSubtract registers it.
	 * With the close time 90,000 ms away it passes 90,000 to setLimitHourMinStr, which shows 01
	 * minutes 30 seconds. After the close time it hides the flash layout.
	 */
	class FlashTimeUpdater implements MainApp.UpdateTimeInterface {
		@Override
		public void updateLimitTime() {
			// This local shadows the currentTime field, so the tick reads only the device clock.
			long currentTime = System.currentTimeMillis();
			// An open or close time of zero or below means there is no flash window, so the tick
			// does nothing.
			if (gsd.gsOpenTime <= 0 || gsd.gsCloseTime <= 0) {
				return;
			}
			if (currentTime <= gsd.gsCloseTime) {
				long deltTime = gsd.gsCloseTime - currentTime;
				setLimitHourMinStr(deltTime);
			} else {
				flashTimeLayout.setVisibility(View.GONE);
			}

		}
	}

	FlashTimeUpdater limitTime;



	/**
	 * Ways the service button reaches support; getContactType picks one from kfShow and
	 * gsd.phones.
	 */
	public enum KEFU_CONTACT_TYPE {
		PHONE_IM, PHONE, IM
	}

	/**
	 * Inserts a read record for the goods with the current date. A goods id that is not an
	 * integer, or a failed insert, is caught and printed.
	 */
	private void createGoodsReadEntity(CbdGoodsDao cbdGoodsDao){
		try{
			CbdGoods mCbdGoods = new CbdGoods();
			mCbdGoods.setGoodsId(Integer.parseInt(mDataGs.gsId));
			mCbdGoods.setCreateDate(new Date());
			mCbdGoods.setRead(true);
			cbdGoodsDao.insert(mCbdGoods);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the page views and sets their listeners. It reads mDataGs.gsLowPrice without a
	 * check, so it runs only once mDataGs exists: from onCreate for a handed-over goods and again
	 * after each successful load, which sets the listeners anew.
	 */
	@SuppressWarnings("null")
	void initView() {
		bottomBarHeight = (int) getResources().getDimension(R.dimen.gsd_bottom_h);

		mImpressTagFlowLayout = (TagFlowLayout) findViewById(R.id.impress_flowlayout);
		mImpressMainLayout = (LinearLayout) findViewById(R.id.impress_main_layout);
		mTranslucenceView = findViewById(R.id.translucence_view);
		mPickGoodsMainLayout = (LinearLayout) findViewById(R.id.pick_goods_main_layout);
		mPickGoodsLayout = (LinearLayout) findViewById(R.id.pick_goods_layout);
		mBaskSingleNumTv = (TextView) findViewById(R.id.bask_single_num_tv);
		mPullView = (PullToRefreshView) this
				.findViewById(R.id.PullToRefreshView2);
		mPullView.setOnFooterRefreshListener(this);
		mPullView.setIsCanRefresh(this);
		mPullView.setIsExtend(true);

		flashTimeLayout = findViewById(R.id.flash_time_layout);
		flashTimeTv = (TextView) findViewById(R.id.tv_top_countdown);
		flashTimeHintTv = (TextView) findViewById(R.id.flash_time_hint_tv);
		mViewPager = (MyViewPager) findViewById(R.id.viewpager);
		mIndicator = (FlowIndicator) findViewById(R.id.mIndicator);
		mImgLayout = (ZoomableLayout) findViewById(R.id.layoutimgs);
		blurView = findViewById(R.id.relativeLayout1);
		iv_top = (ImageView) findViewById(R.id.iv_top);
		serviceLin = (LinearLayout) findViewById(R.id.gs_detail_service_lin);
		iv_bag = (ImageView) findViewById(R.id.iv_bag);
		bagLayout = (LinearLayout) findViewById(R.id.layout_bag);
		tvBagNum = (TextView) findViewById(R.id.tv_bg_num);
		likeLayout = (LinearLayout) findViewById(R.id.layout_like);
		btnCollect = (ImageView) findViewById(R.id.buttonSave);
		buyLayout = (RelativeLayout) findViewById(R.id.buy_layout);
		tvAddBag = (TextView) findViewById(R.id.tv_add_bag);
		tvSettlementPrice = (TextView) findViewById(R.id.tv_price);
		tvPreferentialPrice = (TextView) findViewById(R.id.tv_price_preferential);
		// tvCheapBuy is the same TextView as tvPreferentialPrice. updateStockNum and
		// GoodsTimeUpdater write the off-shelf or arrival-notice text into it.
		tvCheapBuy = tvPreferentialPrice;
		// gsd is still null when onCreate calls this, so the make-amount text appears only on the
		// calls that follow a load.
		if (gsd != null) {
			tvPreferentialPrice.setText(gsd.makeAmount);
		}

		tvSettlementPrice.setText("¥"+ Util.floatTrans(mDataGs.gsLowPrice));

		// Each listener keeps the TextView it belongs to and passes it to setClickTextView, so
		// spec views built later know which button opened them.
		tvAddBag.setOnClickListener(new AddCartOnClickListener(tvAddBag));
		buyLayout.setOnClickListener(new BuyClickListener(tvSettlementPrice));

		mscroll = (MyScrollView) findViewById(R.id.scrollView1);
		Button customerPhoneBtn = (Button) findViewById(R.id.btn_tel);
		String tel = getResources().getString(R.string.tel);
		if (startData != null) {
			customerPhoneBtn
					.setText(String.format(tel, startData.getCustomerPhone()));
		}
		mscroll.setOnScrollViewListener(this);
		mscroll.setOnTouchListener(this);
		 // 获取状态栏的高度
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        mImgLayout.setParentView(mscroll, frame.top);
		
		// On return from that login, onActivityResult opens the cart page itself; a logged-in user
		// goes to the cart page at once.
		bagLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The cart needs a login. Request code LOGIN_SUCCESS lets the result handler tell
				// this flow apart from ACTIONRETURN and LOGIN_SUCCESS_FOR_CHAT.
				if (!Util.getLoginStatus(context)) {
					Intent intent = new Intent(context, LoginActivity.class);
					intent.putExtra("type", 1);
					startActivityForResult(intent, LOGIN_SUCCESS);
				} else {
					Intent intent = new Intent(GoodsDetailActivity.this,
							OrderNewActivity.class);
					intent.putExtra("fromPage", "购物车图标");
					startActivity(intent);
				}
			}
		});
	    // Opens the review list on tab 0 when impression tags exist and on tab 1 otherwise.
	    // startShowList does nothing until both mDataGs and gsd are loaded.
	    findViewById(R.id.bask_single_main_layout).setOnClickListener(new OnClickListener() {//晒单

			@Override
			public void onClick(View arg0) {
				if (gsd != null && gsd.impressList != null
						&& gsd.impressList.size() > 0) {
					startShowList(0);
				} else {
					startShowList(1);
				}
			}
		});
		// item, dgns and norm are set only once getGoodsAttr has run after a load, so earlier taps
		// get a toast. The IM path needs a login and resumes through LOGIN_SUCCESS_FOR_CHAT.
		serviceLin.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				if (item == null || dgns == null || norm == null) {
					Toast.makeText(GoodsDetailActivity.this, "无商品详细信息", Toast.LENGTH_SHORT).show();
					return;
				}
				KEFU_CONTACT_TYPE type = getContactType();
				if (KEFU_CONTACT_TYPE.PHONE_IM == type) {
					showChooseIMDialog();
				} else if (KEFU_CONTACT_TYPE.PHONE == type) {
					showCustomerPhoneDialog();
				} else if (KEFU_CONTACT_TYPE.IM == type) {
					if (!Util.getLoginStatus(context)) {
						Intent intent = new Intent(context, LoginActivity.class);
						intent.putExtra("type", 1);
						startActivityForResult(intent, LOGIN_SUCCESS_FOR_CHAT);
					} else {
						consultIMService();
					}
				}
			}

		});
		// Opens the spec flow in mode 1, which ends in sendGiftUrl opening the activity page with
		// the chosen spec.
		iv_activity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (isReturn) {
					if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
						Intent intent = new Intent(GoodsDetailActivity.this,
								LoginActivity.class);
						intent.putExtra("type", 1);
						startActivityForResult(intent, ACTIONRETURN);
						isReturn = false;
						return;
					}
				}
				showGoodDialog(1);
			}
			
		});
		// The hot-remark preview opens the review list on tab 1.
		findViewById(R.id.ll_hot_remark).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startShowList(1);
			}
		});
		findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		findViewById(R.id.home_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				goHome();
			}
		});
		findViewById(R.id.tv_more).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				goHome();
			}
		});
		findViewById(R.id.share_btn).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new ShareDialog(context, false, 0, null, mDataGs, null, 0,
						null);

			}
		});
		// Dials the customer number from the start-up data.
		findViewById(R.id.btn_tel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Util.callPhone(context, startData.getCustomerPhone());
			}
		});

		// Page 0 is the cover page when a cover URL exists, and tapping it loads and plays the
		// GIF. Every other page, or page 0 without a cover, opens the full-screen image viewer at
		// that index.
		mViewPager.setOnItemClickListener(new MyViewPager.OnItemClickListener() {

			@Override
			public void onItemClick(int index) {
				if (index != 0 || Util.isEmpty(mDataGs.coverurl)) {
					Intent intent = new Intent(GoodsDetailActivity.this,
							ImagesActivity.class);
					intent.putExtra("ImagesActivity_index", index);
					intent.putExtra("ImagesActivity_show", true);
					intent.putExtra("ImagesActivity_imgs", mDataGs.topImgUrl);
					intent.putExtra("ImagesActivity_thumbs", mDataGs.topImgUrl);
					intent.putExtra("ImagesActivity_gsId", mDataGs.gsId);
					startActivity(intent);
				} else {
					if(gdrawable != null){
						return;
					}
					img_cover.setVisibility(View.GONE);
					findViewById(R.id.layout_round).setVisibility(View.GONE);
					findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
					// Loads the GIF bytes and builds a GifDrawable from them. If decoding throws,
					// gdrawable stays null and the GIF view is shown without starting playback.
					JsonRequest.loadImageByte(context, mDataGs.gifurl,
							new APIManager.OnLoadBytes() {

								@Override
								public void onLoadBytesOk(byte[] data) {
									try {
										gdrawable = new GifDrawable(data);
									} catch (IOException e) {
										e.printStackTrace();
									}
									findViewById(R.id.progressBar1).setVisibility(
											View.GONE);
									top_gif.setVisibility(View.VISIBLE);
									top_gif.setImageDrawable(gdrawable);
									if (gdrawable != null) {
										gdrawable.start();
										findViewById(R.id.progressBar1).setVisibility(
												View.VISIBLE);
									}

								}
							});
				}
			}
		});
		iv_top.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Scrolls to the top after 400 ms through the app-wide handler.
				MainApp.getAppInstance().mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						mscroll.scrollTo(0, 0);
					}
				}, 400);

			}
		});

		// This replaces the listener set on tv_more above; both send the user home.
		findViewById(R.id.tv_more).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MainApp.getAppInstance().goHome();
			}
		});
		
		if (mDataGs == null) {
			return;
		}

		// Break text, stock and sold counts, name and discount are bound from the summary so they
		// show before the detail response arrives. updateDetailView binds them again afterwards.
		if (!TextUtils.isEmpty(mDataGs.gsBreakText)) {

			findViewById(R.id.RelativeLayout4).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.textView1))
					.setText(mDataGs.gsBreakText);
		}

		((TextView) findViewById(R.id.left_tv))
				.setText(getString(R.string.stock)
						+ String.valueOf(mDataGs.gsStockNum));
		((TextView) findViewById(R.id.right_tv))
				.setText(getString(R.string.sold)
						+ String.valueOf(mDataGs.baseMarketNum));
		setGoodNameText();

		setDiscountText();
		
	}

	/**
	 * Stores the button that opened the spec flow and passes it to whichever spec views exist. The
	 * popup's dismiss listener passes null here.
	 */
	public void setClickTextView(TextView clickTv) {
		mClickTextView = clickTv;
		if (oiv != null) {
			oiv.setClickTv(mClickTextView);
		}
		if (attrIv != null) {
			attrIv.setClickTv(mClickTextView);
		}
	}

	/**
	 * NoticeView.Notify callback. It hands the cached notice list to the view and does nothing
	 * until a notice load has filled mList.
	 */
	@Override
	public void notifyDataSetChanged() {
		if (mList == null || mList.isEmpty()) {
			return;
		}
		mNoticeView.setUpdateList(mList);
	}

	/**
	 * NoticeView.Notify callback. It reloads the notices without pushing them into the view;
	 * notifyDataSetChanged does that later.
	 */
	@Override
	public void extractData() {
		loadCommodityNoticeData(false);
	}

	/**
	 * Builds the tracking JSON for a clicked view. Every id gets the page code. The add-to-cart id
	 * also gets the goods id, or the intent id before mDataGs exists, plus its action codes. The
	 * params object is cleared after serialising.
	 */
	@Override
	public String getEventCode(int viewId) {
		RequestParams params = new RequestParams();
		params.put("page", "02700000000");

		switch (viewId) {
			case R.id.tv_add_bag:
				params.put("content_id", mDataGs == null ? goodsId : mDataGs.gsId);
				params.put("action_code", "017");
				params.put("z_action_code", "000");
				break;
		}

		String returnStr = params.formJsonString();
		params.clear();
		return returnStr;
	}

	/**
	 * 通知推送弹窗
	 */
	public void showPushDialog() {
		// Runs only on the first IM use: the flag is cleared whether or not the alert appeared,
		// and the alert appears only when notifications are turned off.
		if (SharedSetting.isFirstQiuyuIM(this)) {
			if (!NotificationUtils.isNotificationEnabled(this)) {
				JuZanAlert dialog = JuZanAlert.newInstance(2.0f);
				dialog.setHintContent(getString(R.string.notice_push_hint));
				dialog.setHintMessage(getString(R.string.notice_hint_message));
				dialog.setButtonName(getString(R.string.off_hand));
				dialog.show(getSupportFragmentManager(), "pushDialog");
			}
			SharedSetting.setFirstQiuyuIM(this, false);
		}
	}//是否已设置结束提示
    /**
     * Tapping agree closes the dialog and calls showGoodDialog with the given mode. The buy
     * listener passes 0 and the cart listener passes 2.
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
        // Called only once item, dgns and norm exist. The page URL is the share_good_url pattern
        // filled with the goods id, or shareUrl when the id is empty. The product card's note
        // carries getGoodsPrice.
        showPushDialog();

        ConsultSourceBean sourceBean = new ConsultSourceBean();
        sourceBean.setShopId(mDataGs.shopId);
        sourceBean.setGroupId(mDataGs.groupId);
        sourceBean.setStaffId(mDataGs.staffId);
        sourceBean.setVipLevel(UserInfoCache.getInstance().getVipLevel(context));

        String pageUrl;
        if (!Util.isEmpty(mDataGs.gsId)) {
            pageUrl = new MessageFormat(context.getString(R.string.share_good_url)).format(new Object[]{mDataGs.gsId});
        } else {
            pageUrl = mDataGs.shareUrl;
        }

        ProductDetail.Builder detailBuilder = new ProductDetail.Builder();
        detailBuilder.setTitle(mDataGs.gsName);
        detailBuilder.setDesc(mDataGs.gsName);
        detailBuilder.setPicture(mDataGs.gsImgUrl2);
        detailBuilder.setNote(getGoodsPrice());
        detailBuilder.setUrl(pageUrl);
        detailBuilder.setShow(1);
        detailBuilder.setAlwaysSend(true);
        ProductDetail detail = detailBuilder.create();

        MainApp.consultService(this,pageUrl,getString(R.string.title_gs_detail),detail,sourceBean);
    }
    /**
     * 设置，选择IM联系弹窗
     */
    private void showChooseIMDialog(){
        // Built on the first call and reused. The content is stretched to the screen width, and
        // the window is anchored to the bottom with the bottom-bar animation.
        if (mCallServiceDialog ==null){
            mCallServiceDialog = new Dialog(this, R.style.dialog_choose_attr);
            View view = LayoutInflater.from(this).inflate(R.layout.item_goodsdetail_services, null);
            mCallServiceDialog.setContentView(view);
            mCallServiceDialog.setCanceledOnTouchOutside(true);

            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = getResources().getDisplayMetrics().widthPixels;
            view.setLayoutParams(params);

            TextView callPhoneTv = (TextView) view.findViewById(R.id.call_phone_tv);
            TextView callServiceTv = (TextView) view.findViewById(R.id.call_service_tv);

            callPhoneTv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    mCallServiceDialog.dismiss();
                    // The phone choice closes this dialog and opens the customer phone list.
                    showCustomerPhoneDialog();
                }
            });
            callServiceTv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    mCallServiceDialog.dismiss();
                    // Logged-out users are sent to login with request code
                    // LOGIN_SUCCESS_FOR_CHAT and type 1, and no consultation starts from this click.
                    if (!Util.getLoginStatus(context)){
                        Intent it = new Intent(context, LoginActivity.class);
                        it.putExtra("type",1);
                        startActivityForResult(it, LOGIN_SUCCESS_FOR_CHAT);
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
        // Every successful result is cached in mList for notifyDataSetChanged. With isShowDialog
        // true, as on each netData completion, the list is also pushed into the notice view.
        RxHttpUtils.createApi(ApiService.class).getNoticeData()
            .compose(CommonTransformer.switchSchedulers())
            .subscribe(new CommonObserver<GroupListSuccessBean>(GoodsDetailActivity.this) {

                @Override
                protected void onSuccess(GroupListSuccessBean respone) {
                    handleResult(respone);
                }

                protected void handleResult(GroupListSuccessBean data) {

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
        // Fills the vertical marquee after each netData completion; a result that is not a success
        // leaves it unchanged.
        RxHttpUtils.createApi(ApiService.class).getScrollingMessage()
                .compose(CommonTransformer.switchSchedulers())
                .subscribe(new CommonObserver<GroupListSuccessBean>(GoodsDetailActivity.this) {

                    @Override
                    protected void onSuccess(GroupListSuccessBean respone) {
                        handleResult(respone);
                    }

                    protected void handleResult(GroupListSuccessBean data) {

                        if (data.success()) {
                            if (mXMarQueeView != null){
                                mXMarQueeView.setAdapter(new GoodsDetailVerticalMarqueeViewAdapter(data.getData(),GoodsDetailActivity.this));
                            }
                        }
                    }
                });
    }

    /**
     * Adds one tappable row to the dialog's phone list. The number is kept as the row's tag and
     * read back on click, while the row shows only the label.
     */
    private void addPhoneViewItem(final Dialog dialog, final String phone, final String label) {

        LinearLayout phonesLayout = (LinearLayout) dialog.findViewById(R.id.phones_layout);
        View itemView = LayoutInflater.from(this).inflate(R.layout.customer_phone_item, null);
        itemView.setTag(phone);
        TextView phoneTv = (TextView) itemView.findViewById(R.id.phone_tv);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = (String)v.getTag();
                dialog.dismiss();
                callPhone(phone);
            }
        });

        phoneTv.setText(label);

        phonesLayout.addView(itemView);
    }

    /**
     * Dials the number in every case. When the user's own phone is stored and the target is an
     * extension number, PhoneBindUtils first requests a binding between the two.
     */
    private void callPhone(String phone) {
        String userPhoneNumber = SharedSetting.getUserPhone(this, "");
        if (Util.isEmpty(userPhoneNumber)) {
            Util.callPhone(context,phone);
        } else {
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
        // Needs start-up data and a loaded gsd. When the detail has no phones, an after-sale entry
        // is built from the start-up phone. Rows are added only for non-empty pre-sale and
        // after-sale numbers.
        StartResponce startResponce = MainApp.getAppInstance().getStartData();
        if (startResponce == null){
            return;
        }
        final Dialog dialog = new CustomDialog(this, R.style.dialog);
        dialog.setContentView(R.layout.customer_phone_dialog);

        DataGoodsDetail.PhoneDetail phoneDetail = gsd.phones;
        if (phoneDetail == null){
            phoneDetail = gsd.new PhoneDetail();
            phoneDetail.afterSalePhone = startResponce.getCustomerPhone();
            phoneDetail.afterLabel = "售后   ".concat(startResponce.getCustomerPhone());
        }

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

    /**
     * Sale type 3 marks a flash discount, which changes the discount label and the button enabling
     * during the countdown.
     */
    private boolean isFlashDiscount(){
        if (mDataGs != null){
            if (mDataGs.gsSaleType == 3){
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the discount badge only for a non-empty gsDiscount, using the flash format for sale
     * type 3.
     */
    private void setDiscountText(){
        if (!TextUtils.isEmpty(mDataGs.gsDiscount)){
            TextView discountView = (TextView) findViewById(R.id.right_discount);
            discountView.setVisibility(View.VISIBLE);
            if (isFlashDiscount()){
                discountView.setText(String.format(getResources().getString(R.string.gs_flash_numzhe),mDataGs.gsDiscount));
            } else {
                discountView.setText(String.format(getResources().getString(R.string.gs_numzhe),mDataGs.gsDiscount));
            }
        }
    }

    /**
     * Price note for the service chat. For gsLowPrice 59.9, sale type 3 and cutPrice "-10", it
     * yields ¥, then Util.floatTrans of 59.9, then -10. Other sale types leave cutPrice out.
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

        // Builds the flash price from ¥ and the formatted low price, adding cutPrice for sale
        // types 3 and 4 when it is set. markPos is 0, so the 15 dp span covers only the leading ¥.
        // Any exception is caught so the rest of the page still renders.
        try {
            TextView flashPriceView = (TextView) findViewById(R.id.crazy_price_tv);
            StringBuilder price = new StringBuilder();
            //价格符号
            price.append("¥");

            price.append(Util.floatTrans(mDataGs.gsLowPrice));

            if ((mDataGs.gsSaleType == 3 || mDataGs.gsSaleType == 4)
                    && !Util.isEmpty(mDataGs.cutPrice)){
                price.append(mDataGs.cutPrice);

                SpannableStringBuilder ssbPrice = new SpannableStringBuilder(price.toString());
                //标识符在字符串中的位置
                int markPos = price.indexOf("¥");  //第一个出现的位置
                int endPos = price.indexOf("-");  //第一个出现的位置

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
        // Shows the promotions block only when gsd has at least one promotion.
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

        // Adds one row per promotion. position holds the 13 dp divider indent in pixels.
        final int position = Util.dip2px(GoodsDetailActivity.this,13);

        final int length = promotions.length;
        for (int i = 0; i < length; i++) {

            final DataGoodsDetail.PromotionDetail promotion = promotions[i];

            View item = View.inflate(this,R.layout.gs_promotion_item,null);

            // The click listener below reads the link back from this tag.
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

            // Type 3 rows open the coupon dialog. This listener is set after the link listener, so
            // it wins when a type 3 row also has a link.
            if (promotion.type == 3){
                View arrowIView = item.findViewById(R.id.arrow_iv);
                arrowIView.setVisibility(View.VISIBLE);
                item.setOnClickListener(new CouponClickListener());
            }

            // Every row but the last gets its divider indented by 13 dp.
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
        // Hides the special note block for a null or empty note; otherwise it renders the note as
        // HTML.
        View specialLayout = (View)findViewById(R.id.special_note_layout);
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
        // With a flash price, the title reads the flash price, a middle dot, then the name. A null
        // name leaves the title as it was.
        if (mDataGs.gsName == null){
            return;
        }

        TextView goodName = (TextView) findViewById(R.id.goods_name_tv);
        if (!Util.isEmpty(mDataGs.flashPrice)){
            goodName.setText(new StringBuilder(mDataGs.flashPrice).append(" · ").append(mDataGs.gsName));
        } else {
            goodName.setText(mDataGs.gsName);
            goodName.invalidate();
        }
    }

    /**
     * Puts the two dotted dividers on software layers on API 11 and later, where setLayerType
     * exists.
     */
    @SuppressLint("NewApi")
    void initBg() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            View v2 = findViewById(R.id.dotted_line2);
            v2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            v2 = findViewById(R.id.dotted_line3);
            v2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Loads the bag animation and registers this activity for cart-size changes. When the cart has
     * goods or there is an unpaid order, it also updates the badge 300 ms later, unless an add is
     * in progress.
     */
    void initBuyBag() {
        anim = AnimationUtils.loadAnimation(this, R.anim.bag_start);
        // Registers this activity, once, for onOrderListSizeChange callbacks from the app.
        if (!MainApp.getAppInstance().onChangeLis.contains(this)) {
            // The contains check keeps repeated onResume calls from adding the listener twice.
            MainApp.getAppInstance().onChangeLis.add(this);
        }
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

    /**
     * Called by MainApp when the order list size changes. With nothing to show, the badge becomes
     * invisible and keeps its space. An unpaid order keeps it visible even at size 0, with empty
     * text.
     */
    @Override
    public void onOrderListSizeChange(int size) {
        if (isAdd){
            findViewById(R.id.layout_bg_num).setVisibility(size > 0 || MainApp.getAppInstance().hasNoPay ? View.VISIBLE : View.INVISIBLE);
            String items = size > 0 ? String.valueOf(size) : "";
            tvBagNum.setText(items);
        }
    }

    /**
     * Opens the review list for this goods on the given tab. It does nothing until both mDataGs
     * and gsd exist.
     */
    void startShowList(int attPos) {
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
        // Formats a duration as a clock time in GMT, so the hours count from zero rather than from
        // a time-zone offset. 3,723,000 ms with HH:mm:ss gives 01:02:03. HH wraps at 24, so longer
        // durations show only the part past whole days.
        SimpleDateFormat df = new SimpleDateFormat(format);
        df.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String date = df.format(time);
        return date;
    }
    /**
     * 闪购可点击背景
     */

    void setEnabelBackgroud(){
        // Gives the cart and buy buttons their active backgrounds.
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
        // Greys out the cart and buy buttons and browns the price texts, so they look disabled.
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
        // Sets the flash hint from currentTime and mDataGs's open and close times: the start label
        // before opening, and the end label inside the window. Flash discounts are disabled before
        // and after the window and enabled inside it. It returns at once when neither time is
        // positive.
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
        // Picks a countdown format. A day or more shows the day count before the hour pattern, so
        // 90,061,000 ms shows day 1 and then 01, 01, 01. More than an hour shows hours, minutes
        // and seconds; the rest shows minutes and seconds.
        if (time >= TIME_DAY) {
            long day = time/TIME_DAY;
            flashTimeTv.setText(day + "天" + getTimeStr(time,"HH时mm分ss秒"));
        } else {
            //大于60分钟
            if (time>TIME_HOUR){
                flashTimeTv.setText(getTimeStr(time, "HH时mm分ss秒"));
            }else {
                //不足1小时
                flashTimeTv.setText(getTimeStr(time,"mm分ss秒"));
            }
        }
    }

    /**
     * Disables buying when stock is zero or below, or when gsd.state is not 0. State 2 labels the
     * button off shelf; any other state labels it for an arrival notice. The attribute grids are
     * cleared and the activity icon loses its listener.
     */
    void updateStockNum() {
        if (mDataGs == null) {
            return;
        }
        if (mDataGs.gsStockNum <= 0 || gsd.state != 0) {
            isCanClick = false;
            setBackgroundResource();

            if (gsd.state == 2) {
                tvCheapBuy.setText(R.string.off_shelf);
            }else {
                tvCheapBuy.setText(R.string.gs_arrivalnotice);
            }
            if (attrIv != null) {
                attrIv.setAllGridNotSele();
            }
            // Without its listener, the activity icon cannot start the gift flow for goods that
            // cannot be bought.
            iv_activity.setOnClickListener(null);
        } else {
            isCanClick = true;
            setEnabelBackgroud();
        }
        if (gsd == null) {
            return;
        }
    }


    /**
     * Creates and registers GoodsTimeUpdater once per activity, and starts the app timer on every
     * load, so repeated loads keep a single updater.
     */
    void updateSaleType() {
            // The flash countdown layout is hidden here until the time updater's first tick.
            flashTimeLayout.setVisibility(View.GONE);
            if (refreshTime == null) {
                refreshTime = new GoodsTimeUpdater();
                MainApp.getAppInstance().setUpdateTimeInterface(refreshTime);
            }
            MainApp.getAppInstance().startTimer();

    }

    /**
     * Sizes the text from the start through the first ¥ to textSize dp. With no ¥, indexOf returns
     * -1 and the span is empty.
     */
    private void setTextViewSpannabel(TextView textView, String priceStr, int textSize) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(priceStr);
        int index = priceStr.indexOf("¥");
        ssb.setSpan(new AbsoluteSizeSpan(textSize, true), 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }

    /**
     * The service dialog is built on the first tap and reused. The listener is set again on each
     * load.
     */
    private void setThreeServiceLayout() {
        serviceLayout = (LinearLayout) findViewById(R.id.three_service_layout);
        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mGoodsServiceDialog==null){
                    mGoodsServiceDialog = new Dialog(GoodsDetailActivity.this,R.style.dialog_choose_attr);
                    View view_inflater = LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.item_dialog_goodsservice, null);
                    mGoodsServiceDialog.setContentView(view_inflater);
                    mGoodsServiceDialog.setCanceledOnTouchOutside(true);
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

    /**
     * Hides the service button only when IM is off (kfShow null or "0") and the detail has no
     * phones. Reads gsd, so it runs after a load.
     */
    private boolean isKeFuGone() {
        return (mDataGs.kfShow == null || mDataGs.kfShow.equals("0")) && gsd.phones == null;
    }

    /**
     * The IM flag "1" together with phones gives PHONE_IM, the flag alone gives IM, and phones
     * alone give PHONE. With neither it returns IM, although isKeFuGone hides the button when
     * kfShow is null or "0".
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

    /**
     * Renders the summary and detail sections after a load. The helpers it calls read gsd without
     * checks, so it runs only from the load callback once gsd is set.
     */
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
        // Strikes through the old high price and smooths its text.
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
        // The goods label image and the break block appear only when their URLs or texts are
        // present; otherwise the layout keeps them as they were.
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
        // The high price is set as plain text first and then replaced with a version whose ¥ is
        // sized to 12.
        String strHighPrice = "¥" + Util.floatTrans(mDataGs.gsHighPrice);
        ((TextView) findViewById(R.id.shop_price_tv)).setText(strHighPrice);
        setTextViewSpannabel(((TextView) findViewById(R.id.shop_price_tv)), strHighPrice, SpannableTextViewUtils.TEXT_SIZE_12);

        // The cover page is inflated on every call but is added only when a cover URL exists.
        View gifView = View.inflate(this, R.layout.gsd_gif_view, null);
        top_gif = (GifImageView) gifView.findViewById(R.id.imageviewGif);
        img_cover = (ImageView) gifView.findViewById(R.id.imgCover);
        gifView.findViewById(R.id.layout_round).getBackground().setAlpha(90);
        // The cover page is only added when detail data exists and a cover URL is set. It comes
        // before the top images, so it is page 0. A reload starts the pages again.
        viewList.clear();
        if (gsd != null && !Util.isEmpty(mDataGs.coverurl)) {
            APIManager.loadUrlImage(mDataGs.coverurl, img_cover);
            viewList.add(gifView);
        }

        if (mDataGs.topImgUrl != null) {
            // Page 0 first shows the small gsImgUrl2 image and the other pages a default picture,
            // until urlImage delivers each full image.
            for (int i = 0, length = mDataGs.topImgUrl.length; i < length; i++) {
                View topItemView = View.inflate(this, R.layout.gs_top_item, null);
                final ImageView topImageView = (ImageView) topItemView.findViewById(R.id.topImg);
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
                        // Fits each loaded image to the screen width. On a 1080 px screen an
                        // 800×600 image has proportion 0.75 and becomes 1080×810, a 600×800 one
                        // becomes 810×1080, and a square one 1080×1080.
                        float proportion = (float) height / width;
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
        // The indicator counts every page, the cover page included.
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

    /**
     * Shows the discount banner only when gsd.salePoint is set, and lifts the indicator 60 dp so
     * it clears the banner. A bad colour string makes Color.parseColor throw; this is caught and
     * logged, and the default colours remain.
     */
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
            discountContent.setText(SpannableTextViewUtils.getPriceBoldStyle(gsd.salePoint, SpannableTextViewUtils.TEXT_SIZE_20));
            // The real price is drawn as ¥ plus gsd.buyPrice in the bold price style, with 30 as
            // its size.
            realityMoneyView.setText(SpannableTextViewUtils.getPriceBoldStyle("¥" + gsd.buyPrice, 30));
            realityLabelView.setText(gsd.priceLabel);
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
                    // Scales the banner to the screen width. A 750×200 image on a 1080 px screen
                    // gets height 200 / 750 × 1080 = 288, which also becomes the layout's height.
                    // Util.getYScale and getXScale give the bottom margin and the width relative
                    // to that scale.
                    float picWidth = resource.getWidth();
                    float imageViewWidth = MainApp.getAppInstance().getScreenWidth();
                    float imageViewHeight = resource.getHeight() / picWidth * imageViewWidth;
                    bottomIcon.getLayoutParams().height = (int) imageViewHeight;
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

    /**
     * Runs only when gsd carries member info. It shows the member price and opens the member
     * center on tap, after a login if needed.
     */
    private void setMemberInfoText() {
        if (gsd.memberInfo != null) {
            findViewById(R.id.member_info_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A logged-out user is sent to login with request code LOGIN_MEMBER instead of
                    // the member center.
                    if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                        Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, LOGIN_MEMBER);
                        return;
                    }
                    MemberCenterActivity.start(GoodsDetailActivity.this, true);
                }
            });
            TextView memberText = (TextView) findViewById(R.id.member_price_tv);
            TextView memberIconText = (TextView) findViewById(R.id.member_icon_tv);
            SpannableTextViewUtils.setTextViewSpannabel(memberText, gsd.memberInfo.getMemberPrice(), SpannableTextViewUtils.TEXT_SIZE_16);
            // Member types other than NON and SVIP get the VIP icon, and those two get the SVIP
            // icon. Both branches set the same explanation text.
            if (MemberTypeEnum.NON.getValue() != gsd.memberInfo.getMemberType() && MemberTypeEnum.SVIP.getValue() != gsd.memberInfo.getMemberType()) {
                memberIconText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.me_vip, 0, 0, 0);
                ((TextView) findViewById(R.id.member_explain_tv)).setText(SpannableTextViewUtils.getIntNumberHighLightStyle(gsd.memberInfo.getMemberExplain(), getResources().getColor(R.color.flash_red)));
            } else {
                memberIconText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.me_svip, 0, 0, 0);
                ((TextView) findViewById(R.id.member_explain_tv)).setText(SpannableTextViewUtils.getIntNumberHighLightStyle(gsd.memberInfo.getMemberExplain(), getResources().getColor(R.color.flash_red)));
            }
        }
    }


    /**
     * Starts the app timer and registers a new FlashTimeUpdater for it.
     */
    void updateSubtract() {
        MainApp.getAppInstance().startTimer();
        limitTime = new FlashTimeUpdater();
        MainApp.getAppInstance().setUpdateTimeInterface(limitTime);
    }

    /**
     * Day-long and multi-hour times are shown only when isStart is true. Under an hour, both cases
     * show minutes and seconds.
     */
    void setHourMinStr(int leftTime, boolean isStart) {
        if (leftTime >= TIME_DAY) {
            if (!isStart) return;
            int dayLeft = leftTime / TIME_DAY;
            TextView textStartEnd = (TextView) findViewById(R.id.start_end1);
            textStartEnd.setVisibility(View.VISIBLE);
            String nujStr = isStart ? getString(R.string.gsd_start) : getString(R.string.gsd_close);
            String startEndStr = String.format(nujStr, dayLeft);
            SpannableString spStart = new SpannableString(startEndStr);
            spStart.setSpan(new TextAppearanceSpan(this, R.style.gsd_startclose), 3, spStart.length() - 4, 0);
            textStartEnd.setText(spStart);
        } else if (leftTime > TIME_HOUR) {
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

    /**
     * Shows the collect label for counts below 1 and the number otherwise, and makes the label
     * visible in both cases.
     */
    private void updateLikeNum(int num, boolean animate){
        TextView likeTV = (TextView)findViewById(R.id.textViewLike);
        likeTV.setVisibility(View.VISIBLE);
        if(num<1) likeTV.setText(getString(R.string.collect));
        else {
            likeTV.setText(String.valueOf(num));
        }
    }



    /**
     * Seeds the like count, favCount and recId from gsd. An isfav of 1 marks the button as
     * favourited.
     */
    private void updateFavCount() {
        updateLikeNum(gsd.favCount, false);
        favCount = gsd.favCount;
        recId = String.valueOf(gsd.fav_id);
        if (gsd.isfav == 1) {
            collect = true;
            btnCollect.setImageResource(R.drawable.det_like_press);
            ((TextView) findViewById(R.id.textViewLike)).setTextColor(Color.parseColor("#4d4d4d"));
        }

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login with request code FAVRETURN before any
                // favorite change.
                if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                    Intent intent = new Intent(
                            GoodsDetailActivity.this,
                            LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, FAVRETURN);
                    return;
                }
                // The button stays disabled until the handler's 404 message re-enables it, so a
                // second tap cannot start another request in the meantime.
                likeLayout.setEnabled(false);
                if (!collect) {
                    AddFavorites();
                } else {
                    CancelFavorites();
                }

            }
        });
    }

    /**
     * Fills the attribute rows and the intro text, then the recommendation grid, whose errors are
     * caught and printed.
     */
    private void updateRecView() {

        getGsDesc(gsd.dgdAtt);
        findViewById(R.id.tv_dec).setVisibility(
                TextUtils.isEmpty(gsd.introduceDec) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_dec)).setText(gsd.introduceDec);
        try {
            getGsRecommend(gsd.dgdRec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one image row per detail image, with the size table first when gsd.sizeTableUrl is
     * set. It also stops pull-to-refresh and shows the pull layout.
     */
    private void updateImgsView() {

        if (gsd == null) {
            return;
        }
        isRefresh = false;
        findViewById(R.id.layoutpull).setVisibility(View.VISIBLE);
        // A reload builds the images again in place of the old ones.
        mImgLayout.removeAllViews();
        int sizeOff;
        // With HTML text the detail text view shows it; without, the second text view is shown
        // instead.
        if (!TextUtils.isEmpty(gsd.html)) {
            TextView txt = ((TextView) findViewById(R.id.txt_gsd_det));
            txt.setVisibility(View.VISIBLE);
            txt.setText(Html.fromHtml(gsd.html));
        } else {
            findViewById(R.id.txt_gsd_det2).setVisibility(View.VISIBLE);
        }
        // 有尺码表时第一张显示尺码表
        sizeOff = TextUtils.isEmpty(gsd.sizeTableUrl) ? 0 : 1;
        // Without an image array the method returns here, so even a size table is then not shown.
        if (gsd.imgUrl == null) {
            return;
        }
        // With a size table and 3 images, size is 4: index 0 loads the table and indexes 1 to 3
        // load imgUrl[0] to imgUrl[2].
        int size = gsd.imgUrl.length + sizeOff;
        if (size - sizeOff == 0
                && StringUtils.isEmpty(gsd.sizeTableUrl)) {// 无图且无尺码表时隐藏分割线

            findViewById(R.id.goods_imgs_top_divider).setVisibility(View.GONE);
        }
        for (int i = 0; i < size; i++) {
            final int position = i;
            View view = View.inflate(this, R.layout.gs_detail_img, null);
            // A placeholder row is added at index i right away, so each callback can replace its
            // own slot and the rows keep their order whatever order the images arrive in.
            mImgLayout.addView(view);
            String imgUrl = null;
            if (sizeOff == 1) {
                imgUrl = (i == 0) ? gsd.sizeTableUrl
                        : gsd.imgUrl[i - 1];
            } else {
                imgUrl = gsd.imgUrl[i];
            }
            ImageView imgGs = (ImageView) view.findViewById(R.id.imageView1);
            APIManager.urlImage(imgUrl, imgGs,
                    new APIManager.LoadEndCallBackBitmap() {
                        @Override
                        public void callback(Bitmap bitmap) {
                            if (bitmap == null || mImgLayout == null) {
                                return;
                            }
                            int bitmapWidth = bitmap.getWidth();
                            float bitmapHeight = bitmap.getHeight();
                            if (bitmapWidth == 0 || bitmapHeight == 0) {
                                return;
                            }
                            View view = View.inflate(GoodsDetailActivity.this, R.layout.gs_detail_img, null);
                            ImageView imgGs = (ImageView) view.findViewById(R.id.imageView1);
                            // Titles are matched by row position, so with a size table gsTit[0]
                            // labels the table.
                            if (gsd.gsTit != null && position < gsd.gsTit.length) {
                                TextView tv = (TextView) view.findViewById(R.id.textView1);
                                tv.setText(gsd.gsTit[position]);
                            }
                            // Rows span the screen width less 20 dp and keep the image's ratio. A
                            // 750×1000 image with w 1040 gives scale 1.333 and height 1386.
                            int w = MainApp.getAppInstance().getScreenWidth() - Util.dip2px(null, 20);
                            float scale = (float) (bitmapHeight / bitmapWidth);
                            int ih = (int) (w * scale);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                            params.width = w;
                            params.height = ih;
                            view.setLayoutParams(params);
                            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) imgGs.getLayoutParams();
                            params2.width = params.width;
                            params2.height = params.height;
                            imgGs.setLayoutParams(params2);
                            imgGs.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imgGs.setImageBitmap(bitmap);
                            mImgLayout.removeViewAt(position);
                            mImgLayout.addView(view, position);
                        }
                    });
        }
    }

    /**
     * Lays out the attributes as grey name-value HTML rows. isMax returns false for every length,
     * so every attribute lands in shortList and is shown two per row.
     */
    void getGsDesc(DataGoodsDetailAttr[] arrstr) {
        int isComplete = 0;
        if (arrstr == null) {
            return;
        }
        // Clearing first keeps a reload from stacking a second set of rows.
        layoutDesc.removeAllViews();
        if (arrstr.length > 0) {
            findViewById(R.id.layout_arr).setVisibility(View.VISIBLE);
        }
        List<String> shortList = new ArrayList<>();
        List<String> longList = new ArrayList<>();
        for (int i = 0; i < arrstr.length; i++) {
            DataGoodsDetailAttr data = new DataGoodsDetailAttr();
            data = arrstr[i];
            int allCount = (data.attributeName + data.attributeValue).length();

            if (isMax(allCount)) {
                longList.add("<font color=#808080>" + data.attributeName + "</font> <font color=#808080>" + data.attributeValue + "</font>");
            } else {
                shortList.add("<font color=#808080>" + data.attributeName + "</font> <font color=#808080>" + data.attributeValue + "</font>");
            }
        }
        try {
            // 如果没有超长的属性
            if (longList.size() == 0) {
                int n = 0;
                try {
                    // 越界异常用于结束循环
                    for (int i = 0; i <= shortList.size(); ++i) {
                        // ceil(n / 2) rows are needed. With 5 attributes that is 3 rows holding
                        // (0,1), (2,3) and (4). On the third row get(5) throws after the left text
                        // is set, which ends the loop. With an even count, one extra layout is
                        // inflated but is never added before get throws.
                        LinearLayout lavLayout = (LinearLayout) View.inflate(this, R.layout.good_desc_double, null);
                        if (n < Math.ceil(Double.valueOf(shortList.size()) / 2)) {
                            lavLayout.setId(n++);
                            layoutDesc.addView(lavLayout);
                            isComplete++;
                            // Only the first three rows stay visible; the rest start hidden behind
                            // the dropdown.
                            if (isComplete > 3) {
                                lavLayout.setVisibility(View.GONE);
                            }
                        }
                        TextView textView0 = (TextView) lavLayout.findViewById(R.id.textView1);
                        TextView textView1 = (TextView) lavLayout.findViewById(R.id.textView2);
                        textView0.setText(Html.fromHtml(shortList.get(i)));
                        textView1.setText(Html.fromHtml(shortList.get(++i)));
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
                if (isComplete > 3) {
                    addDropdownView(3);
                }
                return;
            }
            int n = 0;
            for (int p = 0; p < longList.size(); ++p) {
                // The first long attribute gets a single row. At p 1 the paired short rows are
                // laid out, and the exception that ends them steps p back; isGoOn then gives each
                // remaining long attribute its own row.
                if (p == 0 || isGoOn) {
                    LinearLayout lavLayout = (LinearLayout) View.inflate(this, R.layout.good_desc_single, null);
                    lavLayout.setId(p);
                    layoutDesc.addView(lavLayout);
                    isComplete++;
                    if (isComplete > 3) {
                        lavLayout.setVisibility(View.GONE);
                    }
                    TextView textView = (TextView) lavLayout.findViewById(R.id.textView1);
                    textView.setText(Html.fromHtml(longList.get(p)));
                } else {//不超长的属性，两个一排
                    try {
                        for (int i = 0; i <= shortList.size(); ++i) {
                            LinearLayout lavLayout = (LinearLayout) View.inflate(this, R.layout.good_desc_double, null);
                            if (n < Math.ceil(Double.valueOf(shortList.size()) / 2)) {
                                lavLayout.setId(n++);
                                layoutDesc.addView(lavLayout);
                                isComplete++;
                                if (isComplete > 3) {
                                    lavLayout.setVisibility(View.GONE);
                                }
                            }
                            TextView textView0 = (TextView) lavLayout.findViewById(R.id.textView1);
                            TextView textView1 = (TextView) lavLayout.findViewById(R.id.textView2);
                            textView0.setText(Html.fromHtml(shortList.get(i)));
                            textView1.setText(Html.fromHtml(shortList.get(++i)));
                        }
                    } catch (Exception e) {
                        // 两个一排的属性已加完，重新处理当前超长属性
                        --p;
                        isGoOn = true;
                    }
                }
            }
            // More than three rows adds the toggle, which collapses back to three.
            if (isComplete > 3) {
                addDropdownView(3);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Appends a toggle row whose tag "0" means collapsed and "1" means expanded. Expanding shows
     * every child; collapsing hides the children from index isComplete onward.
     */
    private void addDropdownView(final int isComplete) {
        final View dropdownView = View.inflate(this, R.layout.good_desc_dropdown, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, Util.dip2px(this, 5), 0, 0);
        dropdownView.setPadding(0, Util.dip2px(this, 5), 0, 0);
        dropdownView.setLayoutParams(params);
        layoutDesc.addView(dropdownView);

        dropdownView.setTag("0");
        dropdownView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String tag = (String) dropdownView.getTag();
                ImageView imageView = (ImageView) dropdownView.findViewById(R.id.dropdown_iv);

                if ("0".equals(tag)) {
                    v.setTag("1");
                    imageView.setImageResource(R.drawable.details_dropup);

                    showChildView(layoutDesc);
                } else {
                    v.setTag("0");
                    imageView.setImageResource(R.drawable.details_dropdown);

                    hideChildView(layoutDesc, isComplete);
                }
            }
        });
    }


    private void showChildView(ViewGroup parentView) {
        int count = parentView.getChildCount();
        for (int i = 0; i < count; i++) {
            parentView.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the first isComplete children and any child whose id is R.id.dropdown_layout, so the
     * toggle row itself stays visible.
     */
    private void hideChildView(ViewGroup parentView, int isComplete) {
        int count = parentView.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i >= isComplete) {
                if (parentView.getChildAt(i).getId() != R.id.dropdown_layout) {//注意：忽略下拉的button
                    parentView.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Shows the recommended goods in a grid. A tap opens SpecialGoodsActivity for that entry's
     * specialId, reusing an instance already on top through FLAG_ACTIVITY_SINGLE_TOP.
     */
    void getGsRecommend(final DataGoodsDetailRec[] recs) throws Exception {

        if (recs == null) {
            return;
        }
        layoutRecommend.removeAllViews();
        if (recs.length > 0) {
            findViewById(R.id.layout_rec).setVisibility(View.VISIBLE);
        }
        // The adapter receives only the image URLs; the click handler maps the tapped position
        // back to recs for the id.
        String[] imgRecurls = new String[recs.length];
        for (int i = 0; i < recs.length; i++) {
            imgRecurls[i] = recs[i].imgurl;
        }
        LinearLayout lavLayout = (LinearLayout) View.inflate(this,
                R.layout.gs_gridview_layout, null);
        ImgGridView mGridView = (ImgGridView) lavLayout
                .findViewById(R.id.gridView4);
        GsDetailImgAdapter adapter = new GsDetailImgAdapter(imgRecurls, this);
        mGridView.setAdapter(adapter);
        layoutRecommend.addView(lavLayout);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(context, SpecialGoodsActivity.class);
                intent.putExtra("fromType", "商品详情，推荐商品");
                intent.putExtra("SpecialGoodsActivity_gsId",
                        String.valueOf(recs[arg2].specialId));
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        });
    }

    void goHome() {
        MainApp.getAppInstance().goHome();
    }

    /**
     * Returns a blurred copy and writes nothing into the input. ScriptIntrinsicBlur accepts radii
     * above 0 up to 25. U8_4 matches the ARGB_8888 bitmaps that getBitmapByView creates.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint({"NewApi", "NewApi"})
    public Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {

        // Mutable copy of the bitmap that receives the blurred result
        Bitmap outBitmap = bitmap.copy(bitmap.getConfig(), true);

        if (rs == null) {
            rs = RenderScript.create(context);
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        }
        //Intrinsic Gausian blur filter
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
        // The output allocation shares the input's type, so its size matches the copy the result
        // is written into.
        Allocation allOut = Allocation.createTyped(rs, allIn.getType());
        script.setRadius(radius);
        script.setInput(allIn);
        script.forEach(allOut);
        allOut.copyTo(outBitmap);

        return outBitmap;
    }

    void startOrderView() {
        startOrderView(false);
    }


    /**
     * Opens the order page. Bargain goods (sale type 4) and collocation purchases add their
     * extras.
     */
    void startOrderView(boolean isCollocation) {
        Intent intent = new Intent(this, OrderNewActivity.class);
        intent.putExtra("OrderNewActivity_isShowNo", true);
        if(mDataGs.gsSaleType == 4){
            intent.putExtra("bargain",true);
        }
        if (isCollocation) {
            intent.putExtra("collocation", true);
        }
        intent.putExtra("fromPage", "商品详情页");
        startActivity(intent);
    }


    /**
     * Carries out the chosen action once a spec is set: 0 buys, 1 opens the gift page and 2 adds
     * to the cart. The spec popup is dismissed afterwards in every case.
     */
    void entraceOrderView(int type) {
        switch (type) {
            case 0:// buy
                // Bargain goods remember the first chosen spec and count in mDataGs, and later
                // buys copy them back into item, so the same spec is kept. The purchase itself
                // starts from the share dialog's buy button.
                if(mDataGs.gsSaleType == 4){
                    if(mDataGs.cBargainSpecId<=0){
                        mDataGs.cBargainGoodsNum = item.num;
                        mDataGs.cBargainSpecId = item.specId;
                    }else{
                        item.num = mDataGs.cBargainGoodsNum;
                        item.specId = mDataGs.cBargainSpecId;
                    }
                    ShareDialog sd = new ShareDialog(context, false, 0, null, mDataGs, null, 0, null, true, ShareDialog.ShareSource.GOODS_DETAILST_DISCOUNT_BUY);
                    sd.setBuyOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            AddOrderItem(0);
                        }
                    });
                }else{
                    AddOrderItem(type);
                    startOrderView();
                }
                break;

            case 1:// 送TA
                sendGiftUrl(getParamsUrl());
                break;

            case 2:// 添加到购物车
                // Adds to the cart and reports the event. For bargain goods AddOrderItem opens the
                // order page itself, and no animation runs.
                AddOrderItem(type);
                TeaAgentUtil.setAddCart(this, "add_cart", mDataGs.gsName, gsd.gsId, item.num, true);
                if(mDataGs.gsSaleType != 4){
                    // The fly-to-bag animation runs only while the cart is still under its upper
                    // limit.
                    if (!MainApp.getAppInstance().isCartGoodsNumberUpperLimit()) {
                        UMLouDou.cartPageShow(getApplicationContext());
                        // 加入购物车动画效果
                        int[] locat = new int[2];
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int screenWidth = dm.widthPixels;// 屏幕宽（像素，如：480px）
                        int screenHeight = dm.heightPixels;
                        int start_x = screenWidth / 2;
                        int start_y = screenHeight / 2;

                        // The animated icon starts 35 dp left of the screen centre.
                        locat[0] = start_x - Util.dip2px(context, 35);
                        locat[1] = start_y;
                        ImageView img = new ImageView(context);
                        img.setImageResource(R.drawable.shopping_icon);
                        setAnim(img, locat);
                    }
                }

                break;
        }

        dismissSpecPop();
    }

    /**
     * 隐藏popwindwo
     */
    public void dismissSpecPop(){
        // Also hides the translucent overlay shown behind the popup.
        if (mSpecPopWindow != null) {
            mSpecPopWindow.dismiss();
        }
        mTranslucenceView.setVisibility(View.GONE);
    }

    /**
     * 加入订单或购物车
     */
    private void AddOrderItem(int type) {
        // Bargain goods go into the bargain list and straight to the order page. Other goods are
        // refused while another add is running or when the cart is at its limit.
        if (mDataGs.gsSaleType == 4) {
            MainApp.getAppInstance().addBargainGoodsCartList(item.clone());
            startOrderView();
        } else {
            if (!isAdd) {
                return;
            }
            if (MainApp.getAppInstance().isCartGoodsNumberUpperLimit()) {
                Toast.makeText(this, getString(R.string.cart_upper_limit), Toast.LENGTH_SHORT).show();
                return;
            }
            OrderItem cartItem = MainApp.getAppInstance().getOrderItemByIdAndSpId(item.gsId, item.specId);
            // goodsCount counts this goods across all its specs. With buyup_num 3, 2 already in
            // the cart and item.num 2, the total of 4 exceeds 3 and the limit toast shows.
            int goodsCount = MainApp.getAppInstance().countnumById(item.gsId);
            if (type == 2) {
                isAdd = false;
            }
            boolean overLimit;
            // An existing line for the same spec is topped up by item.num. Otherwise item.clone()
            // results go into both the order and the cart lists.
            if (cartItem != null && cartItem.specId == item.specId) {
                if (item.num + goodsCount > norm.buyup_num) {
                    overLimit = true;
                } else {
                    cartItem.num += item.num;
                    MainApp.getAppInstance().updateCartGsItem(cartItem);
                    MainApp.getAppInstance().addCartList(item.clone(), true);
                    overLimit = false;
                }
            } else if (item.num + goodsCount > norm.buyup_num) {
                overLimit = true;
            } else {
                MainApp.getAppInstance().addOrderList(item.clone(), true);
                MainApp.getAppInstance().addCartList(item.clone(), true);
                overLimit = false;
            }
            // isAdd is set back so the user can try again after the limit toast.
            if (overLimit) {
                Toast.makeText(this, "限购" + norm.buyup_num + "件", Toast.LENGTH_SHORT).show();
                isAdd = true;
                return;
            }
            // With history set, the next showGoodDialog opens the spec popup instead of reusing
            // this spec.
            item.history = true;
            MainApp.getAppInstance().setJSONObjectTmp(jsb);
        }
    }

    /**
     * 获取blurbitmap
     */
    public static Bitmap getBitmapByView(ScrollView view, int top, int height) {
        // Draws the view into an ARGB_8888 bitmap of the view's width and the given height, after
        // shifting the canvas by top. A negative top brings lower content into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.translate(0, top);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 设置活动页的模糊背景
     */
    void setBlurImg() {
        // Captures a strip bottomBarHeight tall starting at scrollY plus the view height in
        // content coordinates; with scrollY 300, height 1000 and a 60px bottom bar that is content
        // rows 1300 to 1360.
        Bitmap bmp = getBitmapByView(mscroll, -mscroll.getScrollY() - mscroll.getHeight(), bottomBarHeight);
        // Recycles the previous blur before replacing it. The unblurred capture is recycled right
        // after blurring, since only the blurred copy is kept.
        if (blurBmp != null && !blurBmp.isRecycled()) {
            blurBmp.recycle();
        }
        blurBmp = blurBitmap(GoodsDetailActivity.this, bmp, 5);
        bmp.recycle();
        blurView.setBackgroundDrawable(new BitmapDrawable(blurBmp));
    }

    /**
     * A touch at y counts as over the pager when it has more than one child and y is above its
     * visible bottom. With pager height 1080 and scrollY 300, that is y below 780.
     */
    public boolean canHorizontalScroll(int y) {
        return mViewPager.getChildCount() > 1 && y < mViewPager.getHeight() - mscroll.getScrollY();
    }

    /**
     * 小球下落
     * @param goodsImage
     */
    private void setAnim(final ImageView goodsImage, final int[] startLocation) {
        // Each call adds a new full-screen overlay to the decor view and places the icon in it at
        // startLocation. A 100 ms fade-in comes first, and its end starts the flight.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(goodsImage);
        final View view = addViewToAnimLayout(anim_mask_layout, goodsImage, startLocation);
        final int[] bagLocation = new int[2];
        iv_bag.getLocationInWindow(bagLocation);

        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(100);
        goodsImage.startAnimation(alphaAnim);
        alphaAnim.startNow();
        alphaAnim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                final ScaleAnimation anim = new ScaleAnimation(
                        1, 0.18f,
                        1, 0.18f,
                        -1, 0,
                        -1, 0
                );
                anim.setDuration(1200L);
                // dx moves the icon to 45 dp from the left edge, or to 75 dp when the service
                // button is visible. dy brings it to the bag's y in the window.
                final int dx = 0 - startLocation[0] + Util.dip2px(context, serviceLin.getVisibility() == View.GONE?45.0F:75.0F);
                int dy = bagLocation[1] - startLocation[1];
                final TranslateAnimation translateX = new TranslateAnimation(0f, dx,0, 0);
                translateX.setInterpolator(new LinearInterpolator());
                translateX.setRepeatCount(0);
                translateX.setFillAfter(true);
                TranslateAnimation translateY = new TranslateAnimation(0f, 0f,0, dy);
                translateY.setInterpolator(new AccelerateInterpolator());
                translateY.setRepeatCount(0);
                translateX.setFillAfter(true);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.setFillAfter(false);
                animationSet.addAnimation(anim);
                animationSet.addAnimation(translateY);
                animationSet.addAnimation(translateX);
                // The set's 800 ms duration is passed to its children, overriding the scale's own
                // 1200 ms, so scaling and both moves run together.
                animationSet.setDuration(800);
                view.startAnimation(animationSet);
                animationSet.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        goodsImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // At the end the icon is hidden, the badge fades in with the new count,
                        // isAdd is reset so the next add can run, and the icon leaves the overlay.
                        goodsImage.setVisibility(View.GONE);
                        //完成动画，回退
                        final ValueAnimator anim = ObjectAnimator.ofFloat(findViewById(R.id.layout_bg_num), "alpha", 0f, 1f);
                        anim.setDuration(800);
                        anim.start();
                        findViewById(R.id.layout_bg_num).setVisibility(MainApp.getAppInstance().getOrderList().isEmpty() ? View.GONE : View.VISIBLE);
                        tvBagNum.setText(MainApp.getAppInstance().getOrderList() != null ? String.valueOf(MainApp.getAppInstance().getShopCarGoodsTotalCount()) : "");
                        isAdd = true;
                        anim_mask_layout.removeView(goodsImage);
                    }
                });

            }
        });

    }

    /**
     * @Description: 创建动画层
     */
    private ViewGroup createAnimLayout() {
        // Full-screen transparent layout added on top of the window's decor view to host the fly
        // animations.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        ViewGroup animLayout = new LinearLayout(this);
        animLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        animLayout.setId(R.id.gs_detail_fav_id);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * @param vg   动画层
     * @param view 要移动的View
     * @Description: 将View添加到动画层
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        // Places the view inside the overlay through its left and top margins.
        int x = location[0];
        int y = location[1];

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }


    /**
     * Sends a GET to the actionSpec endpoint with the given source and ignores the result.
     */
    void commitAttrInfo(int action_from) {

        RequestManager.getInstance(context).get(JsonRequest.HOST + "m=Other&a=actionSpec&action_from=" + action_from, new RequestListener() {
            public void onCompleted(int id, JSONObject jsonObject, String url, int rCode) {

            }

            public void onProgress(int id, int progress, int total) {
            }

            public void onStart() {
            }
        }, 0);
    }

    /**
     * Needs a loaded item, dgns and norm. Bargain goods with a saved spec and count go straight to
     * the action.
     */
    void showGoodDialog(int buy_type) {
        if (item == null || dgns == null || norm == null) {
            Toast.makeText(GoodsDetailActivity.this, "无商品详细信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mDataGs.gsSaleType == 4 && mDataGs.cBargainSpecId > 0 && mDataGs.cBargainGoodsNum > 0) {//砍价商品已指定规格
            entraceOrderView(buy_type);
            return;
        }
        // A chosen spec, or mode 1 when isSelectSpec is 1, skips the popup, but only while
        // item.history is false. After a completed add history is true, so the popup opens again.
        if ((item.specId > -1 || (buy_type == 1 && isSelectSpec == 1)) && !item.history) {// 上次规则已经指定新规则
            entraceOrderView(buy_type);
        } else {
            showGoodDlg(buy_type);
        }
    }

    /**
     * Runs on the main thread, as it builds and shows the spec popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseSpecDialogEventBus(Event event) {
        // Event code 65538 carries the spec groups of a paired goods and starts its spec flow
        // without a bean.
        if (65538 == event.getEventCode()) {
            chooseSpecDialogEvent(null, (DataGoodsNorms)event.getData());
        }
    }

    /**
     * 再次刷新商品详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGoodsDetail(Event event) {
        // Event code 65544 reloads the goods detail.
        if (65544 == event.getEventCode()) {
            netData(true, null);
        }
    }

    /**
     * Goods without colours or sizes take the first spec with a count of 1. A chosen spec opens
     * CollocationActivity at once; otherwise the collocation popup opens. It reads norm, which
     * getGoodsAttr sets.
     */
    private void chooseSpecDialogEvent(CollocationGoodsDetailBean item, DataGoodsNorms datails) {
        if (norm.colors == null && norm.sizes == null) {
            this.item.specId = norm.attrs[0].specId;
            this.item.num = 1;
        }
        if (this.item.specId > -1) {// 上次规则已经指定新规则
            startCollocationActivity(item, datails);
        } else {
            showCooloGoodDailog(item, datails);
        }
    }

    /**
     * Adds item and the pairing item together to the collocation cart, then opens the order page
     * in collocation mode.
     */
    private void conllocationCart(){
        List<OrderItem> list = new ArrayList<>();
        list.add(item);
        list.add(conllocationItem);
        MainApp.getAppInstance().addCollocationGoodsCartList(list);
        startOrderView(true);
    }

    /**
     * Collocation version of showGoodDlg. It uses the same popup, but confirming opens
     * CollocationActivity instead of an order action.
     */
    private void showCooloGoodDailog(final CollocationGoodsDetailBean item, final DataGoodsNorms datails) {
        if (mSpecPopWindow == null) {
            mSpecPopWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT,
                    MainApp.getAppInstance().getScreenHeight() - UITool.dip2px(64) - StatusBarUtils.getStatusBarHeight());
            View view = View.inflate(this, R.layout.good_det_bg, null);
            mSpecPopWindow.setContentView(view);
            mSpecPopWindow.setFocusable(false);
            mSpecPopWindow.setOutsideTouchable(false);
            mSpecPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mSpecPopWindow.setAnimationStyle(R.style.anim_pop_bottombar);
            mLayout=(LinearLayout) view.findViewById(R.id.linearLayout1);
            view.findViewById(R.id.button1).setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    dismissSpecPop();
                }
            });
        }
        final ImageView img = (ImageView) mSpecPopWindow.getContentView().findViewById(R.id.goods_pic);
        final TextView priceTv = (TextView) mSpecPopWindow.getContentView().findViewById(R.id.goods_price);
        final TextView descTv = (TextView) mSpecPopWindow.getContentView().findViewById(R.id.color_desc);
        try {
            // Shows the last chosen colour image, or else the first spec's small image. The try
            // covers spec groups with no attributes.
            APIManager.loadUrlImage(StringUtils.isEmpty(this.item.chooseSpecImagUrl) ? dgns[0].attrs[0].smallImgUrl : this.item.chooseSpecImagUrl, img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(gsd.proposal)) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setText(Html.fromHtml(gsd.proposal));
        }
        final View confirmBtn = mSpecPopWindow.getContentView().findViewById(R.id.textView1);
        confirmBtn.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (dgns == null) {
                    return;
                }
                if (GoodsDetailActivity.this.item.specId < 0) {
                    Toast.makeText(GoodsDetailActivity.this, "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                startCollocationActivity(item, datails);
                // The page's attribute view at index 1 is swapped for a fresh one that reflects
                // the updated item.
                attrLayout.removeViewAt(1);
                addAttrIv();
                dismissSpecPop();
            }
        });
        // 图片、规格可以动态的
        mLayout.removeAllViews();
        oiv = new OrderItemView(this, dgns, true,
                this.item, null, false, new OnSpecSelectlistener() {

            @Override
            public void onSelect(String price) {
                if (!StringUtils.isEmpty(price)) {
                    priceTv.setText(price);
                }
            }
        });
        mLayout.addView(oiv.view, lp);

        oiv.setOnColorSelectlistener(new OnColorSelectlistener() {

            @Override
            public void onSelect(String url) {
                ImageView img = (ImageView) mSpecPopWindow.getContentView().findViewById(R.id.goods_pic);
                if (!StringUtils.isEmpty(url)) {
                    APIManager.loadUrlImage(url, img);
                    GoodsDetailActivity.this.item.chooseSpecImagUrl = url;
                }
            }
        });
        oiv.otherView = attrIv;
        attrIv.otherView = oiv;

        final LinearLayout layout = (LinearLayout) mSpecPopWindow.getContentView().findViewById(R.id.spec_ll);
        // Keeps the spec list at the bottom of the popup while it fits, and sets gravity -1 when
        // it is taller than the popup.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                if (layout.getHeight() > mSpecPopWindow.getHeight()) {
                    ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity = -1;
                } else {
                    ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity = Gravity.BOTTOM;
                }

            }
        });
        // A call while the popup is already open acts like the confirm button.
        if (mSpecPopWindow != null && mSpecPopWindow.isShowing()) {
            if (dgns == null) {
                return;
            }
            if (this.item.specId < 0) {
                Toast.makeText(this, "请选择规格", Toast.LENGTH_SHORT).show();
                return;
            }

            startCollocationActivity(item, datails);
            attrLayout.removeViewAt(1);
            addAttrIv();
            dismissSpecPop();
        } else {
            mTranslucenceView.setVisibility(View.VISIBLE);
            // Shows the popup at the bottom of blurView, with the translucent overlay behind it.
            mSpecPopWindow.showAtLocation(blurView, Gravity.BOTTOM, 0,
                    MainApp.getAppInstance().getScreenHeight() - UITool.dip2px(64)
                            - StatusBarUtils.getStatusBarHeight());
        }
    }

    /**
     * Passes the main order line, the paired goods' specs, the full detail and the pairing bean to
     * CollocationActivity.
     */
    private void startCollocationActivity(CollocationGoodsDetailBean item, DataGoodsNorms datails) {
        Intent intent = new Intent(GoodsDetailActivity.this, CollocationActivity.class);
        intent.putExtra("main_goods",this.item);
        intent.putExtra("collocation_goods",datails);
        intent.putExtra("goods_detail", gsd);
        intent.putExtra("collocation_item", item);
        startActivity(intent);
    }

    /**
     * Spec popup for buy (0), gift (1) and cart (2). Goods without colours or sizes skip it
     * through noNormAttr.
     */
    private void showGoodDlg(final int type) {
        if (mSpecPopWindow == null) {
            mSpecPopWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT,
                    MainApp.getAppInstance().getScreenHeight() - UITool.dip2px(64) - StatusBarUtils.getStatusBarHeight());
            View view = View.inflate(this, R.layout.good_det_bg, null);
            mSpecPopWindow.setContentView(view);
            mSpecPopWindow.setFocusable(false);
            mSpecPopWindow.setOutsideTouchable(false);
            mSpecPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mSpecPopWindow.setAnimationStyle(R.style.anim_pop_bottombar);
            mLayout=(LinearLayout) view.findViewById(R.id.linearLayout1);
            view.findViewById(R.id.button1).setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    dismissSpecPop();
                }
            });
            // Dismissing the popup tells the spec views that no button is active any more.
            mSpecPopWindow.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    setClickTextView(null);
                }
            });
        }

        if (noNormAttr(type)) {
            return;
        }

        final ImageView img = (ImageView) mSpecPopWindow.getContentView().findViewById(R.id.goods_pic);
        final TextView priceTv = (TextView) mSpecPopWindow.getContentView().findViewById(R.id.goods_price);
        final TextView descTv = (TextView) mSpecPopWindow.getContentView().findViewById(R.id.color_desc);
        try {
            APIManager.loadUrlImage(StringUtils.isEmpty(this.item.chooseSpecImagUrl) ? dgns[0].attrs[0].smallImgUrl : this.item.chooseSpecImagUrl, img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(gsd.proposal)) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(Html.fromHtml(gsd.proposal));
        }
        final View confirmBtn = mSpecPopWindow.getContentView().findViewById(R.id.textView1);
        confirmBtn.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (dgns == null) {
                    return;
                }
                // A spec must be chosen before the action runs; otherwise a toast asks for one.
                if (item.specId < 0) {
                    Toast.makeText(GoodsDetailActivity.this, "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // After the action, the page's attribute view at index 1 is rebuilt for the
                // updated item, and history makes the popup open next time.
                entraceOrderView(type);
                attrLayout.removeViewAt(1);
                addAttrIv();
                item.history = true;
                dismissSpecPop();
            }
        });
        // 图片、规格可以动态的
        mLayout.removeAllViews();
        // The popup's spec view is told whether the popup was opened in mode 1.
        oiv = new OrderItemView(this, dgns, true,
                this.item, null, type == 1, new OnSpecSelectlistener() {

            @Override
            public void onSelect(String price) {
                if (!StringUtils.isEmpty(price)) {
                    priceTv.setText(price);
                }
            }
        });
        oiv.setClickTv(mClickTextView);
        oiv.setOnColorSelectlistener(new OnColorSelectlistener() {

            @Override
            public void onSelect(String url) {
                ImageView img = (ImageView) mSpecPopWindow.getContentView().findViewById(R.id.goods_pic);
                if (!StringUtils.isEmpty(url)) {
                    APIManager.loadUrlImage(url, img);
                    item.chooseSpecImagUrl = url;
                }
            }
        });
        mLayout.addView(oiv.view, lp);
        oiv.otherView = attrIv;
        attrIv.otherView = oiv;

        final LinearLayout layout = (LinearLayout) mSpecPopWindow.getContentView().findViewById(R.id.spec_ll);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                if (layout.getHeight() > mSpecPopWindow.getHeight()) {
                    ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity = -1;
                } else {
                    ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity = Gravity.BOTTOM;
                }

            }
        });
        // A call while the popup is open confirms it with the current selection, like the confirm
        // button.
        if (mSpecPopWindow != null && mSpecPopWindow.isShowing()) {
            if (dgns == null) {
                return;
            }
            if (item.specId < 0) {
                Toast.makeText(this, "请选择规格", Toast.LENGTH_SHORT).show();
                return;
            }

            entraceOrderView(type);
            attrLayout.removeViewAt(1);
            addAttrIv();
            item.history = true;
            dismissSpecPop();
        } else {
            mTranslucenceView.setVisibility(View.VISIBLE);
            mSpecPopWindow.showAtLocation(blurView, Gravity.BOTTOM, 0,
                    MainApp.getAppInstance().getScreenHeight() - UITool.dip2px(64)
                            - StatusBarUtils.getStatusBarHeight());
        }
    }


    /**
     * Appends the query fields straight onto activityUrl, so it must already end where a parameter
     * can follow. For user 12, goods 34, 2 items and spec 56 the tail is
     * user_id=12&goods_id=34&num=2&spec_id=56. A spec id of 0 or below leaves spec_id empty.
     */
    private  String  getParamsUrl(){
        return  activityUrl + "user_id=" + MainApp.getAppInstance().getUser_id() + "&goods_id=" + item.gsId + "&num=" + item.num + "&spec_id=" + (item.specId > 0 ? item.specId : "");
    }

    /**
     * Opens the activity page URL, passes gsd.isShare, and stores the goods id as MainApp's
     * special id.
     */
    void sendGiftUrl(String url) {
        Intent intent = new Intent(GoodsDetailActivity.this, PromotionDetailActivity.class);
        intent.putExtra("PromotionDetailActivity_activeUrl", url);
        intent.putExtra("WebviewActivity_isShare", gsd.isShare);
        MainApp.getAppInstance().setSpecial_id(mDataGs.gsId);
        startActivity(intent);
    }


    /**
     * 因为要在加载数据的线程里，设置属性图片为不选状态
     */
    void getGoodsAttr(JSONObject json) {


        // Builds a fresh order line on every load, so a spec chosen before a reload is not carried
        // over. norm is the spec group whose goods id matches. The loading GIF is hidden here.
        item = new OrderItem();
        item.gsId = mDataGs.gsId;
        item.gsImgSmallUrl = mDataGs.gsImgSmallUrl;
        item.gsDesc = mDataGs.gsDesc;
        item.source = sourcePageCode;
        item.saleType = mDataGs.gsSaleType;
        norm = MainApp.getDataGoodsNormsById(item.gsId, dgns);
        findViewById(R.id.attr_gif_layout).setVisibility(View.GONE);

        loadAttrGif.setVisibility(View.GONE);

        // Goods without sizes and colours get no attribute view, and attrIv is left as it was.
        if (norm == null || (norm.sizes == null && norm.colors == null)) {
            findViewById(R.id.attr_gif_top_line).setVisibility(View.GONE);
            return;
        }

        // attrLayout is looked up here, so the spec flows that insert at its index 1 run only
        // after this point.
        attrLayout = (LinearLayout) findViewById(R.id.layout_attr);
        attrLayout.setVisibility(View.VISIBLE);

        findViewById(R.id.layout_attr_total).setVisibility(View.VISIBLE);

        addAttrIv();

        // One second later, goods with zero stock have every attribute grid cell disabled.
        attrLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mDataGs.gsStockNum < 1) {
                    attrIv.setAllGridNotSele();
                }
            }
        }, 1000);

    }


    /**
     * Inserts the page's spec view at index 1 of attrLayout. The confirm handlers remove index 1
     * before calling this again, so one view occupies that slot. A colour pick saves its image for
     * the popup's picture.
     */
    void addAttrIv() {
        attrIv = new OrderItemView(this, dgns, false, item, gsd.sizeTableUrl, false, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = Util.dip2px(null, 0f);
        lp.bottomMargin = Util.dip2px(null, 10f);
        attrLayout.addView(attrIv.view, 1, lp);

        attrIv.setOnColorSelectlistener(new OrderItemView.OnColorSelectlistener() {
            @Override
            public void onSelect(String imgUrl) {
                if (!StringUtils.isEmpty(imgUrl)) {//详情点击颜色进入颜色图
                    item.chooseSpecImagUrl = imgUrl;
                }
            }
        });
    }

    /**
     * For goods without colours or sizes, it takes the first spec with a count of 1, runs the
     * action for type 0, 1 or 2, and returns true so the popup is skipped. norm.attrs must have an
     * entry.
     */
    boolean noNormAttr(int type) {
        if (norm.colors == null && norm.sizes == null) {
            item.specId = norm.attrs[0].specId;
            item.num = 1;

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
     * Sizes window params to the full screen width and to the screen height less the status bar,
     * taken as the top of the visible frame.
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

    /**
     * Pull-to-refresh is allowed only until the detail has loaded.
     */
    @Override
    public boolean isCanRefresh() {
        return isRefresh;
    }


    /**
     * super.onDestroy runs first, and teardown errors from destoryView are logged rather than
     * thrown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The time updater and the bag listener are removed so MainApp stops calling back into this
        // destroyed screen.
        EventBusUtils.unregister(this);
        if (refreshTime != null) {
            MainApp.getAppInstance().removeUpdateTimeInterface(refreshTime);
        }
        MainApp.getAppInstance().onChangeLis.remove(this);
        try {
            destoryView();
        } catch (Exception e) {
            Logger.e("GoodsDetailActivity destoryView ERROR  " + e.getMessage(), e);
        }
    }

    /**
     * Drops view references and empties the pager pages and the detail image rows.
     */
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
        // Retries the load when the footer is pulled, but only after a request that returned no
        // JSON and left no detail.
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
     * Requests the goods info. With no mDataGs, replaceId "123" and specialId "0", the query reads
     * m=Goods&a=info&goods_id=123&special_id=0, with ad_source appended when the intent has one.
     * The callback rebuilds the page.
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
        // Marks the load pending, so onFooterRefresh does not start another request.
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
                // Notices and the marquee are requested after every response, failed ones
                // included.
                loadCommodityNoticeData(true);
                loadScrollingMessageData();
                if (mDataGs != null) {
                    // 4: footer is loading
                    if (mPullView.getFootState() == 4) {
                        mPullView.onFooterRefreshComplete();
                    }
                }
                if (json == null) {
                    netState = 2;
                    return;
                }
                try {
                    // A result below 1 leaves the page as it is and only rebinds the back button
                    // to finish.
                    if (json.getInt("result") < 1) {
                        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }

                        });
                        return;
                    }
                    // Parse order matters: gsd first, then dgns attached to it, then mDataGs,
                    // whose fields are copied into dgns[0] and gsd before initView and the
                    // renderers read them.
                    gsd = ParseJsonData.parseDataGoodsDetail(json);
                    uploadTouTiaoData(gsd.gsId);
                    dgns = ParseJsonData.parseDataGoodsNorms(json);
                    gsd.mainNormses = dgns;
                    conllocationItem = new OrderItem();
                    viewModel = new GoodsDetailViewModel(gsd, conllocationItem, GoodsDetailActivity.this, new GoodsDetailViewModel.CollocationCallback() {
                        @Override
                        public void call(CollocationGoodsDetailBean bean, int pos) {
                            collocationBean = bean;
                            // The chosen pairing is kept in fields so the spec dialog can be
                            // resumed after login returns with request code LOGIN_COLLOCATION.
                            collocationNormse = gsd.normses[pos];
                            // The pairing's spec flow needs a login; without one, the login result
                            // resumes it.
                            if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                                Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                                intent.putExtra("type", 1);
                                GoodsDetailActivity.this.startActivityForResult(intent, LOGIN_COLLOCATION);
                            } else {
                                chooseSpecDialogEvent(bean, gsd.normses[pos]);
                            }
                        }
                    });
                    mDataGs = ParseJsonData.parseDataGoodsItem(json.getJSONObject("data"));
                    if (mDataGs != null) {
                        // Runs only when the data object parses. The first spec group takes the
                        // goods image, and gsd takes the low price and the cut price.
                        dgns[0].img320url = mDataGs.gsImgUrl2;
                        gsd.goodsPrice = String.valueOf(mDataGs.gsLowPrice);
                        gsd.cutPirce = mDataGs.cutPrice;

                        initView();
                    }
                    initWeviewData();
                    // getGoodsAttr runs before the other renderers and the favourite binding,
                    // because it creates item and norm, which the action and favourite code read.
                    getGoodsAttr(json);
                    updateDetailView();
                    updateImpressView();
                    updatePickGoodsView();
                    updateBaskView();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Without a parsed detail there is nothing below to show.
                    if (gsd == null) {
                        return;
                    }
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


                // Favourites, detail images and recommendations are bound after the summary views.
                updateFavCount();
                updateImgsView();

                updateRecView();
                if (gsd != null && mDataGs != null) {
                    // Keeps the summary's stock and base market count in line with the detail.
                    if (gsd.gsStockNum != mDataGs.gsStockNum) {
                        mDataGs.gsStockNum = gsd.gsStockNum;//更新商品库存
                        mDataGs.baseMarketNum = gsd.baseMarketNum;//更新起售数量
                    }
                    // When isWap is 1, the activity button shows its icon and takes the activity
                    // URL, but only if btnShow is 1. Otherwise the button is hidden.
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
                    isRefresh = false;
                    // The countdown starts from the server's time, which GoodsTimeUpdater then
                    // advances.
                    currentTime = gsd.currentTime;
                    updateSaleType();
                }
                // A pending ACTIONRETURN is served here, after item, dgns and norm have been
                // rebuilt.
                if (showActionAfterLoad) {
                    showActionAfterLoad = false;
                    showGoodDialog(1);
                }
            }
        }, false, 0);

    }


    /**
     * With a total of "0" only the review entry shows. Otherwise the top review preview shows,
     * with up to three images.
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
                        // The middle image gets equal side margins that spread the three across
                        // the screen. At density 3 on a 1080 px screen, 104 dp is 312 px and 13 dp
                        // is 39 px, so each margin is (1080 − 936 − 78) / 2 = 33 px.
                        if (i == 1) {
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
     * Reports a goods view with its id and the login state as the text true or false.
     */
    private void uploadTouTiaoData(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        bundle.putString("login_state", Util.getLoginStatus(GoodsDetailActivity.this) + "");
        TeaAgentUtil.onEventUpLoad(GoodsDetailActivity.this, "goods_detail", bundle);
    }


    /**
     * Shows at most three picked goods, each a square one third of the screen width less 48 dp
     * wide. With 1080 px and 144 px, that gives 312 px.
     */
    private void updatePickGoodsView() {
        if (gsd.pickGoodsList == null || gsd.pickGoodsList.size() == 0) {
            return;
        }
        mPickGoodsMainLayout.setVisibility(View.VISIBLE);
        mPickGoodsLayout.removeAllViews();
        RelatedGoodsClickListener clickListener = new RelatedGoodsClickListener();
        int pickGoodsSize = gsd.pickGoodsList.size() > 3 ? 3 : gsd.pickGoodsList.size();
        for (int i = 0; i < pickGoodsSize; i++) {
            ItemRvPickGoodsBinding binding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.item_rv_pick_goods, null));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.goodsPic.getLayoutParams();
            layoutParams.width = (MainApp.getAppInstance().getScreenWidth() - UITool.dip2px(48)) / 3;
            layoutParams.height = layoutParams.width;
            layoutParams.setMargins(UITool.dip2px(11), 0, 0, 0);
            binding.setModel(gsd.pickGoodsList.get(i));
            binding.setListener(clickListener);
            binding.executePendingBindings();
            mPickGoodsLayout.addView(binding.getRoot());
        }
    }

    /**
     * Shows the impression tags, highlighting the flagged ones. Tapping any tag opens the review
     * list on tab 0.
     */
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
                startShowList(0);
                return false;
            }
        });
    }

    /**
     * Reports a favourite with the goods id, specialId under spec_id, and the goods name.
     */
    private void uploadTouTiaoData() {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", mDataGs.gsId);
        bundle.putString("spec_id", specialId);
        bundle.putString("goods_name", mDataGs.gsName);
        TeaAgentUtil.onEventUpLoad(this, "collect_goods", bundle);
    }
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login for favoriting uses request code FAVRETURN and is checked by login status alone,
        // whatever the result code. It then toggles the favorite and returns early, skipping
        // super.
        if (requestCode == FAVRETURN && Util.getLoginStatus(this)) {
            if (!collect) {
                AddFavorites();
            } else {
                CancelFavorites();
            }
            return;
        }
        // Request codes BUYRETURN, BAGRETURN and LOGIN_COLLOCATION reopen the dialog that the
        // login interrupted: BUYRETURN for buy, BAGRETURN for cart, LOGIN_COLLOCATION for the
        // collocation spec.
        if (resultCode == Activity.RESULT_OK && requestCode == BUYRETURN) {
            showGoodDialog(0);
        }else if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_MEMBER) {
            MemberCenterActivity.start(this, true);
        } else if (resultCode == Activity.RESULT_OK && requestCode == ACTIONRETURN) {
            // Goods data is fetched again; the dialog for mode 1 opens when it has arrived.
            showActionAfterLoad = true;
            netData(false, goodsId);
        } else if (resultCode == Activity.RESULT_OK && requestCode == BAGRETURN) {
            showGoodDialog(2);

        } else if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_SUCCESS) {
            // LOGIN_SUCCESS came from the bag icon, so the cart page opens.
            Intent intent = new Intent(this, OrderNewActivity.class);
            intent.putExtra("fromPage", "购物车图标");
            startActivity(intent);
        } else if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_COUPONS) {
            // LOGIN_COUPONS reopens the coupon dialog, which shows only when coupons exist.
            BottomDialog bottomDialog = new BottomDialog(this, null, false);
            if (gsd.coupons != null && !gsd.coupons.isEmpty()) {
                bottomDialog.showEventReceiveCouponDialog(gsd.coupons);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_SUCCESS_FOR_CHAT) {
            // Chat resumes only when item, dgns and norm are loaded.
            if (item == null || dgns == null || norm == null) {
                Toast.makeText(this, "无商品详细信息", Toast.LENGTH_SHORT).show();
                return;
            }
            consultIMService();
        } else if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_COLLOCATION) {
            chooseSpecDialogEvent(collocationBean, collocationNormse);
        }
        // Every other result reaches here, including results that are not RESULT_OK, which match
        // no branch above.
        super.onActivityResult(requestCode, resultCode, data);
    }

     /**
      * Pops a view from 15 dp right of the like button. It scales from 0.3 to 1.5 and moves about
      * 80 dp left and up over 600 ms in a new overlay, then hides.
      */
     void setFavAnim(final View view) {
        view.setVisibility(View.VISIBLE);
        anim_fav_layout = null;
        anim_fav_layout = createAnimLayout();
        anim_fav_layout.addView(view);

        int[] location = new int[2];
        btnCollect.getLocationInWindow(location);
        location[0] += Util.dip2px(context, 15);
        location[1] = location[1];
        final View animView = addViewToAnimLayout(anim_fav_layout, view,
                location);
        Animation mScaleAnimation = new ScaleAnimation(0.3f, 1.5f, 0.3f, 1.5f, -1, 0.0F, -1, 0.0F);
        mScaleAnimation.setDuration(600);

        int xLocation = -Util.dip2px(context, 80);
        int yLocation = -Util.dip2px(context, 80);
        TranslateAnimation mPopupTranslate = new TranslateAnimation(-10, xLocation, 0, 0);
        mPopupTranslate.setInterpolator(new LinearInterpolator());
        mPopupTranslate.setRepeatCount(0);
        mPopupTranslate.setFillAfter(true);

        TranslateAnimation mPopupTranslate_y = new TranslateAnimation(0, 0, 0, yLocation);
        mPopupTranslate_y.setInterpolator(new AccelerateInterpolator());
        mPopupTranslate_y.setRepeatCount(0);
        mPopupTranslate.setFillAfter(true);

        AnimationSet set_popup = new AnimationSet(false);
        set_popup.setFillAfter(false);
        set_popup.addAnimation(mScaleAnimation);
        set_popup.addAnimation(mPopupTranslate_y);
        set_popup.addAnimation(mPopupTranslate);
        set_popup.setDuration(600);
        animView.startAnimation(set_popup);
        set_popup.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * spec_id is sent only for a spec id other than 0 and -1. A successful result is the new
     * record id, a result of "-604" counts as already favourited, and any other failure shows the
     * server's message.
     */
    private void AddFavorites() {
        String specId = "";
        if (item.specId != 0 && item.specId != -1) {
            specId = String.valueOf(item.specId);
        }
        uploadTouTiaoData();
        JsonRequest.get(this, JsonRequest.HOST + "m=Favorites&a=add&goods_id=" + mDataGs.gsId + "&user_id=" + MainApp.getAppInstance().getUser_id() + "&spec_id=" + specId, new FastJsonHttpResponseHandler(this, BaseResponce.class) {
            @Override
            public void onSuccess(int i, Header[] headers, Object o) {
                handleAddResult(i, headers, (BaseResponce) o);
            }

            public void handleAddResult(int i, Header[] headers, BaseResponce response) {
                try {
                    if (response != null) {
                        if (response.success()) {
                            // A non-numeric result throws here and is reported as code 504.
                            int rec_id = Integer.parseInt(response.getResult());
                            collect = true;
                            favCount++;
                            recId = String.valueOf(rec_id);
                            rsHandler.sendEmptyMessage(1);
                        } else {
                            if ("-604".equals(response.getResult().toString())) {
                                collect = true;
                                rsHandler.sendEmptyMessage(604);
                            } else {
                                Toast.makeText(GoodsDetailActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    rsHandler.sendEmptyMessage(504);
                    e.printStackTrace();
                } finally {
                    // The finally block re-enables the like button through code 404 on every path,
                    // failures included.
                    rsHandler.sendEmptyMessage(404);
                }
            }
        });
    }

    /**
     * A removal counts only when the result parses to 1. Any other result changes nothing, but the
     * button is still re-enabled.
     */
    private void CancelFavorites() {
        JsonRequest.get(this, JsonRequest.HOST + "m=Favorites&a=del&goods_id=" + mDataGs.gsId + "&user_id=" + MainApp.getAppInstance().getUser_id(), new FastJsonHttpResponseHandler(this, BaseResponce.class) {
            @Override
            public void onSuccess(int i, Header[] headers, Object o) {
                handleCancelResult(i, headers, (BaseResponce) o);
            }

            public void handleCancelResult(int i, Header[] headers, BaseResponce response) {
                try {
                    if (response != null && Integer.parseInt(response.getResult()) == 1) { //商品收藏移除成功
                        collect = false;
                        favCount--;
                        rsHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    rsHandler.sendEmptyMessage(504);
                    e.printStackTrace();
                } finally {
                    rsHandler.sendEmptyMessage(404);
                }
            }
        });
    }

    /**
     * Tracking JSON for the page: the page code and the goods id, falling back to the intent id
     * before mDataGs exists.
     */
    @Override
    public String getCurrentPageCode() {
        RequestParams params = new RequestParams();
        params.put("page", "02700000000");
        params.put("content_id", mDataGs == null ? goodsId : mDataGs.gsId);
        String json = params.formJsonString();
        params.clear();
        return json;
    }

    @Override
    public void scrollStart() {
    }

    @Override
    public void scrollStop() {
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        // Back closes the spec popup first; only the next press leaves the screen.
        if (mSpecPopWindow != null && mSpecPopWindow.isShowing()) {
            dismissSpecPop();
        } else {
            super.onBackPressed();
        }
    }

    private void hideSoftKeyword() {
    }

    private void showConllocationDialog() {
    }

    /**
     * Decides whether an attribute needs a full row; it returns false for every length.
     */
    boolean isMax(int ql) {
        return false;
    }

    // 点击推荐商品，打开其详情页
    class GoodsItemClickListener implements View.OnClickListener {
        /**
         * Reads the GoodsData tag and opens a new detail page for its goods id. An untagged view
         * is ignored.
         */
        @Override
        public void onClick(View view) {
            GoodsData tag = (GoodsData) view.getTag();
            if (tag == null) {
                return;
            }
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("fromPage", "商品详情页");
            intent.putExtra("GoodsDetailActivity_gsId", tag.getGoodsId());
            GoodsDetailActivity.this.startActivity(intent);
        }
    }

    /**
     * Per-tick flash-sale updater registered by updateSaleType. A tick does nothing unless both
     * the open and close times are non-zero.
     */
    class GoodsTimeUpdater implements MainApp.UpdateTimeInterface {

        @Override
        public void updateLimitTime() {
            if (gsd.gsOpenTime != 0 && gsd.gsCloseTime != 0) {
                // State 2 means off shelf: the buttons are disabled and the countdown hidden, and
                // currentTime is not advanced.
                if (gsd.state == 2) {
                    isCanClick = false;
                    tvCheapBuy.setText(R.string.off_shelf);
                    flashTimeLayout.setVisibility(View.GONE);
                    setBackgroundResource();
                    return;
                }
                // Advances the server-based clock by 1000 ms on each call.
                currentTime += 1000;
                // Sold-out goods, or state 1, show the time left to closing under the
                // arrival-notice label.
                if ((gsd.gsStockNum < 1 || gsd.state == 1)) {
                    isCanClick = false;
                    flashTimeLayout.setVisibility(View.VISIBLE);
                    tvCheapBuy.setText(R.string.gs_arrivalnotice);
                    int Closingtime = (int) (gsd.gsCloseTime - currentTime);
                    setBackgroundResource();
                    // 设置剩余的时分秒
                    setLimitHourMinStr(Closingtime);
                    return;
                }


                // Before opening, it counts down to the open time. With currentTime 10,000 and
                // open time 70,000, the 60,000 ms left show as 01 minutes 00 seconds.
                if (currentTime <= gsd.gsOpenTime) {//秒杀之前
                    flashTimeLayout.setVisibility(View.VISIBLE);
                    long timeToOpen = gsd.gsOpenTime - currentTime;
                    // 设置剩余的时分秒
                    setLimitHourMinStr((int) timeToOpen);
                    if (isFlashDiscount()) {
                        isCanClick = false;
                        isCanBillClick = false;
                        setBackgroundResource();
                    }
                } else if (currentTime <= gsd.gsCloseTime) {//秒杀之中
                    flashTimeLayout.setVisibility(View.VISIBLE);
                    setFlashEndTextView();
                    long Closingtime = gsd.gsCloseTime - currentTime;
                    // 设置剩余的时分秒
                    setLimitHourMinStr(Closingtime);
                    if (isFlashDiscount()) {
                        isCanClick = true;
                        isCanBillClick = true;
                        setEnabelBackgroud();
                    }
                } else {//秒杀过后
                    flashTimeLayout.setVisibility(View.GONE);
                    if (isFlashDiscount()) {
                        isCanClick = false;
                        isCanBillClick = false;
                        setBackgroundResource();
                    }
                    hideSubtract();
                }
            }
        }
    }

    /**
     * Click handler for type 3 promotion rows. Logged-in users get the coupon dialog only when gsd
     * has coupons.
     */
    private class CouponClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!Util.getLoginStatus(context)) {
                Intent intent1 = new Intent(context, LoginActivity.class);
                intent1.putExtra("type", 1);
                // After login, code LOGIN_COUPONS brings back the coupon dialog, which shows only
                // when coupons exist.
                startActivityForResult(intent1, LOGIN_COUPONS);
            } else {
                BottomDialog bottomDialog = new BottomDialog(GoodsDetailActivity.this, null, false);
                if (gsd.coupons != null && !gsd.coupons.isEmpty()) {
                    bottomDialog.showEventReceiveCouponDialog(gsd.coupons);
                }
            }
        }
    }

    /**
     * Buy button. Taps are ignored while isCanClick is false, and goods with an agreement show it
     * before the spec flow.
     */
    private class BuyClickListener implements View.OnClickListener {
        private TextView clickTextView;

        public BuyClickListener(TextView clickTextView) {

            this.clickTextView = clickTextView;
        }

        @Override
        public void onClick(View view) {
            if (isCanClick) {
                if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                    Intent intent1 = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    intent1.putExtra("type", 1);
                    // After login, onActivityResult with code BUYRETURN opens the buy dialog
                    // directly.
                    startActivityForResult(intent1, BUYRETURN);
                } else {
                    if ((mDataGs.agreement)) {
                        showAgreementDialog(0);
                    } else {
                        showGoodDialog(0);
                    }
                    // The buy button is recorded as the one that opened the spec flow.
                    setClickTextView(clickTextView);
                }
            }
        }
    }

    /**
     * Static join point for AddCartOnClickListener.onClick, built once in the static block. Each
     * click wraps it, with the listener and the view, for TraceAspect.
     */
    private static JoinPoint.StaticPart addCartOnClickJoinPoint;

    static {
        Factory factory = new Factory("GoodsDetailActivity.java", AddCartOnClickListener.class);
        addCartOnClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.app.shanjiang.goods.activity.GoodsDetailActivity$AddCartOnClickListener", "android.view.View", "v", "", "void"), 3685);
    }

    // Rethrows any throwable unchecked, so onClick need not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Add-to-cart button. The handling itself is in onClick_aroundBody0, which is reached through
     * TraceAspect.
     */
    class AddCartOnClickListener implements View.OnClickListener {
        private TextView clickTextView;

        public AddCartOnClickListener(TextView clickTextView) {

            this.clickTextView = clickTextView;
        }
        /**
         * Clicks pass through TraceAspect; the handling is in onClick_aroundBody0.
         */
        @Override
        @ClickTrace
        public void onClick(View v) {
            try {
                TraceAspect.aspectOf().weaveJoinPoint(new GoodsDetailActivity$AddCartOnClickListener$AjcClosure1(new Object[]{this,
                        v, Factory.makeJP(addCartOnClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Same flow as BuyClickListener, but in cart mode 2 and resumed through BAGRETURN after
         * login.
         */
        void onClick_aroundBody0(View v, JoinPoint joinPoint) {
            if (isCanClick) {
                if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                    Intent intent1 = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    intent1.putExtra("type", 1);
                    startActivityForResult(intent1, BAGRETURN);
                    return;
                }
                if (mDataGs.agreement) {
                    showAgreementDialog(2);
                } else {
                    showGoodDialog(2);
                }
                setClickTextView(clickTextView);
            }
        }
    }
    /**
     * Shows the back-to-top arrow once the scroll passes 1000 px, unless the scroll view holds
     * focus.
     */
    @Override
    public void onScrollChanged(int scrollY) {//滑动监听
        curScrollY = scrollY;
        if (scrollY > 1000 && !mscroll.isFocused()) {//滑动距离大于1000时显示返回顶部箭头
            iv_top.setVisibility(View.VISIBLE);
        } else {
            iv_top.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels any pending hide of the arrow on up, move or cancel. Returning false lets the scroll
     * view handle the touch as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                MainApp.getAppInstance().mHandler.removeCallbacks(hideViewRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                MainApp.getAppInstance().mHandler.removeCallbacks(hideViewRunnable);
                break;
            case MotionEvent.ACTION_CANCEL:
                MainApp.getAppInstance().mHandler.removeCallbacks(hideViewRunnable);

                break;
            default:
                break;
        }
        return false;
    }
}
