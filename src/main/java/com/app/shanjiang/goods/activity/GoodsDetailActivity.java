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

/**
 * Suppresses the lint warning for the anonymous Handler below, which keeps a reference to this
 * activity.
 */
@SuppressLint("HandlerLeak")
public class GoodsDetailActivity extends SwipeBackBaseActivity implements View.OnTouchListener, MainApp.OnOrderListSizeChangeListener,
		MyScrollView.ScrollViewListener, IsCanRefresh, NoticeView.Notify, PullToRefreshView.OnFooterRefreshListener {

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
	 * 24 * 60 * 60 * 1000 ms in a day.
	 */
	static final int TIME_DAY = 86400000;
	/**
	 * 60 * 60 * 1000 ms in an hour.
	 */
	static final int TIME_HOUR = 3600000;

	private String goodsId;
	private DataGoods mDataGs;

	private DataGoodsDetail gsd;
	private View flashTimeLayout;
	private TextView flashTimeTv;

	private PullToRefreshView mPullView;
	private NoticeView mNoticeView;


	private GoodsDetailViewModel viewModel;

	private StartResponce startData;
	private ImageView iv_top;

	private String activityUrl;
	private View addGsLayout;
	Animation anim;
	private ViewGroup anim_fav_layout;
	private ViewGroup anim_mask_layout;
	OrderItemView attrIv;
	private LinearLayout attrLayout;
	private LinearLayout bagLayout;
	private ViewStub bargainStub;
	private Bitmap blurBmp;
	private View blurView;
	private ImageView btnCollect;
	private RelativeLayout buyLayout;
	private boolean collect;
	public CollocationGoodsDetailBean collocationBean;
	public DataGoodsNorms collocationNormse;
	OrderItem conllocationItem;
	String content;
	Context context;
	private int curScrollY;
	private long currentTime;
	private WebView detailWvBottom;
	private WebView detailWvTop;
	DataGoodsNorms[] dgns;
	private int favCount;
	private TextView flashTimeHintTv;
	private ViewStub gsStub;
	private ImageView img_cover;
	private boolean isGoOn;
	private int isSelectSpec;
	OrderItem item;
	private ImageView iv_activity;
	private ImageView iv_bag;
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
	PopupWindow mSpecPopWindow;
	private View mTranslucenceView;
	private MyViewPager mViewPager;
	private XMarqueeView mXMarQueeView;
	private MyScrollView mscroll;
	private int netState;
	DataGoodsNorms norm;
	OrderItemView oiv;
	private View payGsLayout;
	String recId;
	private RenderScript rs;
	private ScriptIntrinsicBlur script;
	private LinearLayout serviceLayout;
	private LinearLayout serviceLin;
	private String sourcePageCode;
	private String specialId;
	private int statusBarHeight;
	String title;
	GifImageView top_gif;
	private TextView tvAddBag;
	private TextView tvBagNum;
	private TextView tvCheapBuy;
	private TextView tvPreferentialPrice;
	private TextView tvSettlementPrice;
	GifDrawable gdrawable = null;
	private boolean isCanClick = true;
	boolean isCanBillClick = true;
	private boolean isAdd = true;
	private List<View> viewList = new ArrayList<>();
	private boolean isRefresh = true;
	private boolean isReturn = true;
	private boolean isSale = false;
	/**
	 * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
	 */
	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);

	// Updates the like button and shows the result of the favourite request
	Handler rsHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			int what = message.what;
			// 404 only re-enables the like area so it can be tapped again.
			if (what == 404) {
				likeLayout.setEnabled(true);
			} else if (what == 504) {
				Toast.makeText(GoodsDetailActivity.this, getString(R.string.fav_fail), Toast.LENGTH_SHORT).show();
			} else if (what == 604) {
				btnCollect.setImageResource(R.drawable.det_like_press);
				Toast.makeText(GoodsDetailActivity.this, getString(R.string.faved), Toast.LENGTH_SHORT).show();
			} else {
				// 0 means the favourite was removed and 1 means it was added. Any other code is
				// ignored.
				switch (what) {
					case 0:
						btnCollect.setImageResource(R.drawable.det_like);
						// When the count drops to zero the count label is hidden rather than
						// showing 0.
						if (favCount == 0) {
							((TextView) findViewById(R.id.textViewLike)).setVisibility(View.INVISIBLE);
						}
						updateLikeNum(favCount, false);
						Toast.makeText(GoodsDetailActivity.this, getString(R.string.fav_fail), Toast.LENGTH_SHORT).show();
						break;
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		startData = MainApp.getAppInstance().getStartData();
		UMLouDou.goodsPageShow(getApplicationContext(), getIntent().getStringExtra("fromPage"));
		setContentView(R.layout.gs_detail_new);

		loadAttrGif = (GifView) findViewById(R.id.attr_gif);
		loadAttrGif.setVisibility(View.VISIBLE);
		// The shared Movie is attached only above API level 10.
		if (loadAttrGif != null && android.os.Build.VERSION.SDK_INT > 10) {
			Movie movie = MainApp.getAppInstance().getMovie();
			loadAttrGif.setMovie(movie);
		}

		initWebview();

		RelativeLayout viewpager_bg=(RelativeLayout) findViewById(R.id.viewpager_bg);
		// Setting the height to the screen width makes the image pager area square.
		viewpager_bg.getLayoutParams().height= MainApp.getAppInstance().getScreenWidth();

		layoutDesc = (LinearLayout) findViewById(R.id.layoutdesc);
		layoutRecommend = (LinearLayout) findViewById(R.id.layout_recommend);
		iv_activity = (ImageView) findViewById(R.id.iv_activity);

		mNoticeView = (NoticeView) findViewById(R.id.commodity_goods_notice);
		mXMarQueeView = (XMarqueeView) findViewById(R.id.marquee_view);
		mNoticeView.setNotify(this);

		mDataGs = MainApp.getAppInstance().getTmpDataGoods();
		// The handed-over goods are read once and then cleared, so a later detail page never picks
		// up the same object.
		MainApp.getAppInstance().setTmpDataGoods(null);

		boolean isBrand = getIntent().getBooleanExtra("SpecialGoodsActivity_isBrand", false);
		if (MainApp.getAppInstance().getSpecial_id() != null && !isBrand) {
			// An empty special id becomes "0". Brand pages skip this, which leaves specialId null.
			specialId = TextUtils.isEmpty(MainApp.getAppInstance().getSpecial_id().toString()) ? "0" : MainApp.getAppInstance().getSpecial_id().toString();
		}
		initBg();
		// Without handed-over goods the page needs an id from the intent. A missing or empty id
		// closes the page before anything else runs, including the event bus registration below.
		if (mDataGs == null) {
			goodsId = getIntent().getStringExtra("GoodsDetailActivity_gsId");
			if (TextUtils.isEmpty(goodsId)) {
				finish();
				return;
			}
			tvBagNum = (TextView) findViewById(R.id.tv_bg_num);
			netData(true, goodsId);
		} else {
			initView();
			netData(true, null);
		}
		// Only reached when the page stays open, so registration never happens for a page that
		// finished early.
		EventBusUtils.register(this);
	}

	private void initWebview() {
		detailWvTop = (WebView) findViewById(R.id.goods_detail_wv_top);
		detailWvBottom = (WebView) findViewById(R.id.goods_detail_wv_bottom);
		MainApp.getAppInstance().setWebViewSetting(detailWvTop, true);
		MainApp.getAppInstance().setWebViewSetting(detailWvBottom, true);
	}

	private void initWeviewData() {
		// Does nothing until the goods detail has arrived.
		if (gsd == null) {
			return;
		}
		String cwap = gsd.cwap;
		// An empty detail link hides both web view containers and loads nothing. Otherwise both
		// containers are shown and the same link is loaded into both.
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

	private Runnable hideViewRunnable = new Runnable() {
		@Override
		public void run() {
			iv_top.setVisibility(View.GONE);
		}
	};
	private ZoomableLayout mImgLayout;
	private Dialog mGoodsServiceDialog;

	private TextView mBaskSingleNumTv;

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the page hides the keyboard and refreshes the bag state, so changes made
		// on other pages show up here.
		hideSoftKeyword();
		initBuyBag();
		// The notice view runs only while the page is visible. It is resumed here and paused in
		// onPause.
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

	class FlashTimeUpdater implements MainApp.UpdateTimeInterface {
		@Override
		public void updateLimitTime() {
			long currentTime = System.currentTimeMillis();
			// A non-positive open or close time means there is no flash sale window, and the
			// countdown is left untouched.
			if (gsd.gsOpenTime <= 0 || gsd.gsCloseTime <= 0) {
				return;
			}
			// Up to and including the close time the remaining milliseconds are shown. For
			// example, a close time 90000 ms away passes 90000. After closing, the whole countdown
			// layout is hidden.
			if (currentTime <= gsd.gsCloseTime) {
				long deltTime = gsd.gsCloseTime - currentTime;
				setLimitHourMinStr(deltTime);
			} else {
				flashTimeLayout.setVisibility(View.GONE);
			}

		}
	}

	FlashTimeUpdater limitTime;

}
