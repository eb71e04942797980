/*
 * Builds the app's home screen from one home JSON object fetched from the server and kept in
 * homeJson, and reuses the inflated view across onCreateView calls until a login or preference
 * change forces a rebuild. onCreateView wires views and listeners, then initHomeData fetches the
 * data; its first success runs initUpdateData, and later refreshes call updateHomePage directly,
 * which parses tabs, templates, brands, style and member data and redraws the header, tab strip
 * and title bar. A main-thread handler shows one boost amount at a time from mAmountQueue;
 * onResume starts it through loadTotalBoostAmount and onPause stops it. Server notices, a
 * red-packet float, new-user dialogs and a long-press server switch sit beside it. The EventBus
 * registration made in onCreate is undone in onDestroy.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.RxHttpUtils;
import com.galnovel.statistics.aop.annotation.ClickTrace;
import com.galnovel.statistics.aop.aspect.TraceAspect;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataHomeType;
import com.app.shanjiang.data.DataSpeciallist;
import com.app.shanjiang.data.ParseJsonData;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventBusUtils;
import com.app.shanjiang.event.MemberTypeEvent;
import com.app.shanjiang.goods.model.GroupListSuccessBean;
import com.app.shanjiang.goods.model.MarqueeGroupModel;
import com.app.shanjiang.goods.viewmodel.FavorViewModel;
import com.app.shanjiang.http.CommonObserver;
import com.app.shanjiang.http.CommonTransformer;
import com.app.shanjiang.http.api.ApiService;
import com.app.shanjiang.model.HomeBoostAmountResponse;
import com.app.shanjiang.model.HomeResponce;
import com.app.shanjiang.model.MemberLabelListBean;
import com.app.shanjiang.model.NoticeResponce;
import com.app.shanjiang.model.RenewwalsBean;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.tool.ImageUtil;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.MemberPayDialog;
import com.app.shanjiang.ui.NoticeDialog;
import com.app.shanjiang.ui.RenewalsFragment;
import com.app.shanjiang.ui.UserDialogFragment;
import com.app.shanjiang.user.activity.MessageCenterActivity;
import com.app.shanjiang.user.common.MemberTypeEnum;
import com.app.shanjiang.user.common.MessageUtils;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.user.model.LoadState;
import com.app.shanjiang.user.model.RedPacketModel;
import com.app.shanjiang.user.model.SystemBoostModel;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.SpannableTextViewUtils;
import com.app.shanjiang.util.StatusBarUtils;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.TraceUtil;
import com.app.shanjiang.view.HomeTemplatesView;
import com.app.shanjiang.view.NewClientBootsDialog;
import com.app.shanjiang.view.NoAlphaItemAnimator;
import com.app.shanjiang.view.NoticeView;
import com.app.shanjiang.view.PullToRefreshView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressLint("ValidFragment")
public class GoodsFragment extends SpecialListFragment {

	private static final String TAG = "GoodsFragment";
	/**
	 * Message code for the boost-amount ticker run by mHandler.
	 */
	public static final int SEND_MESSAGE = 1;

	/**
	 * Request code used when a red packet of type 2 needs a login first; onActivityResult has no
	 * case for it.
	 */
	private static final int LOGIN_FOR_WAIT_HELP = 6;

	public static final int BARGAIN_PAY = 200;
	/**
	 * Message code delayHandler receives 800 ms after a scroll goes idle, to swap the page-index
	 * view for the back-to-top arrow.
	 */
	private static final int WAIT_SHOW = 100;

	/**
	 * Request code that onActivityResult answers by tracing a click on tvTopNotice and dismissing
	 * the new-client dialog.
	 */
	public static final int NEWCLIENT_LOGIN = 10;
	/**
	 * REL_LIKE and REL_MESSAGE are the request codes for a login started from the favourites and
	 * message buttons; on RESULT_OK the blocked screen is opened.
	 */
	public static final int REL_LIKE = 104;
	public static final int REL_MESSAGE = 105;

	private LinearLayout typesLayout;
	private LinearLayout tabLayuout;
	private LinearLayout brandsLayout;
	private HorizontalScrollView tabScrollView;
	private ImageView ivFav;
	private ImageView ivSex;
	private ImageView ivMessage;

	//封装的首页数据
	DataHomeType[] mTypes;
	List<HomeResponce.Templates> templates;

	private View messageBtn;
	private NoticeView mNoticeView;
	private List<MarqueeGroupModel> mNewNoticeData;
	private FrameLayout mFloatLayout;
	private TextView mFloatMoney;
	private TextView mFloatWithdraw;
	private RedPacketModel mRedPacketModel;
	JSONObject homeJson;
	View mHeader;
	/**
	 * Static, so all instances share it; onResume refreshes it from the stored login status, and
	 * the click handlers and changeShowMove read it.
	 */
	public static boolean islogin = false;
	/**
	 * Natural height of one bargain row, measured once in initView; updateBargainView multiplies
	 * it by the row count.
	 */
	private int bargainItemHeight;
	private boolean isRelogin;
	private boolean isShowTop;
	/**
	 * Last visible position minus one, stored by changeShowMove; values above 8 decide whether the
	 * index and back-to-top views show.
	 */
	private int visibleItem;
	private boolean isScrollStop = true;
	HashMap<String, Integer> defaultImgId = new HashMap<>();

	private TextView tvTopNotice;


	 /**
	  * FIFO of boost amounts: loadTotalBoostAmount fills it, each SEND_MESSAGE removes one, and
	  * onPause empties it.
	  */
	 LinkedBlockingDeque<HomeBoostAmountResponse.HomeBoostAmount> mAmountQueue = new LinkedBlockingDeque<>();
	/**
	 * Runs on the main looper, so handleMessage may touch views. On SEND_MESSAGE with a non-empty
	 * queue it takes one amount into the label that matches the user: member types 2 and 3 use the
	 * member label, other logged-in users the non-member one, and guests the unregistered one.
	 * When the queue is empty it requests a new batch instead, whose success schedules the next
	 * tick, so the cycle keeps running while the page is resumed.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == SEND_MESSAGE) {
				if(mAmountQueue.size() > 0) {
					if (memberBean != null && (memberBean.getMemberType() == 2 || memberBean.getMemberType() == 3)) {
						myTotalIncomeMember.setText(String.format(getResources().getString(R.string.total_withdraw_money), "¥" + mAmountQueue.poll().getAmount()));
					} else {
						if (Util.getLoginStatus(getContext())) {
							myTotalIncome.setText(String.format(getResources().getString(R.string.total_withdraw_money), "¥" + mAmountQueue.poll().getAmount()));
						} else {
							unRegTotalIncome.setText(String.format(getResources().getString(R.string.total_withdraw_money), "¥" + mAmountQueue.poll().getAmount()));
						}
					}
					// Next tick in 3 to 7 seconds: (int)(Math.random() * 5) is 0 to 4, plus 3,
					// times 1000; e.g. a random value of 0.62 gives (3 + 3) * 1000 = 6000 ms.
					mHandler.sendEmptyMessageDelayed(SEND_MESSAGE, ((int)(Math.random() * 5) + 3) * 1000);
				} else {
					loadTotalBoostAmount();
				}
			}
		}
	};

	/**
	 * Listener shared by every tab in the strip. The leading home tab carries no tag, so it only
	 * moves the underline; other tabs open their target through goClassifyAct first.
	 */
	View.OnClickListener footClik = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			DataHomeType dataSpeciallist =(DataHomeType)v.getTag();
			if(dataSpeciallist != null){
				goClassifyAct(dataSpeciallist);
			}
			
			int tabcout = tabLayuout.getChildCount();
			for (int i = 0; i < tabcout; i++) {
				View viewtab = tabLayuout.getChildAt(i);
				View foot_leftLine = viewtab.findViewById(R.id.foot_leftLine);
				TextView foot_txt = (TextView) viewtab.findViewById(R.id.foot_txt);
				ImageView footImg = (ImageView) viewtab.findViewById(R.id.foot_img);
				if(viewtab == v){

					// A tab of type 1 opens a promotion page, so its own underline is left as it
					// was while all other tabs lose theirs.
					if(dataSpeciallist == null || dataSpeciallist.type != 1){
						foot_leftLine.setVisibility(View.VISIBLE);
					}
				}else{

					foot_leftLine.setVisibility(View.INVISIBLE);
				}
			}
		}
	};

	/**
	 * Sets the fields initHomeData needs (layoutId, url) before any view is created.
	 */
	public GoodsFragment(Activity activity) {
		mActivity=activity;
		initImgData();
	}

	/**
	 * getActivity() returns null before the fragment is attached, so mActivity starts null here;
	 * onCreateView and addHeadView fill it in later.
	 */
	public GoodsFragment() {
		mActivity=getActivity();
		initImgData();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration enables refreshHomeData and renewVIP.
		EventBusUtils.register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		//注销登陆后重写加载首页数据
		if (MainApp.getAppInstance().isLogin || MainApp.getAppInstance().isPreferenceSetting()) {
			// After a logout or a preference change the cached view, adapter and JSON are dropped
			// so the page is rebuilt from a fresh request; clearing isLogin makes this happen only
			// once per change.
			MainApp.getAppInstance().isLogin = false;
			view = null;
			mAdapter = null;
			homeJson = null;
			isRelogin=true;
		}

		// A retained view is returned as is, keeping its scroll position and data; no request is
		// made.
		if(view!=null){
			return view;
		}
		view = inflater.inflate(R.layout.goods_list, container, false);

		// Order matters: initView looks up the views that initListner binds and that
		// setStatusTitleBarHeight resizes, and initListner also uses the index views set up by
		// initGvIndex.
		initGvIndex();
		initView();
		initListner();
		setStatusTitleBarHeight();

		if(mActivity==null){
			mActivity=(Activity) inflater.getContext();
		}

		// A completed lottery triggers a renewal offer request; the renewal handler resets this
		// flag once it shows the offer.
		if (UserInfoCache.getInstance().getLoteryComplete(getActivity())) {
			loadRenewalsData();
		}
		// Without cached JSON the data is requested; with it (a rebuild after the view was reused)
		// the page is redrawn at once.
		if (homeJson == null) {
			initHomeData(false);
		} else {
			initUpdateData();
		}
		return view;
	}

	/**
	 * 沉浸式状态栏
	 */
	private void setStatusTitleBarHeight() {
		// On KitKat and later the title bar grows by the status bar height and the content and tab
		// strip are pushed down by the same total. For example, a 72 px status bar and a 144 px
		// title give a 216 px bar and 216 px top margins.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			LinearLayout rlt = (LinearLayout) (view.findViewById(R.id.rlt));
			View statusView = view.findViewById(R.id.status_bar_view);
			statusView.setVisibility(View.VISIBLE);
			float height = getResources().getDimension(R.dimen.top_title_height);
			int statusHeight = (int) (super.getStatusBarHeight() + height);
			rlt.getLayoutParams().height = statusHeight;
			statusView.getLayoutParams().height = super.getStatusBarHeight();
			LinearLayout contentLayout = (LinearLayout) (view.findViewById(R.id.home_content_layout));
			((RelativeLayout.LayoutParams) (contentLayout.getLayoutParams())).setMargins(0, statusHeight, 0, 0);
			((RelativeLayout.LayoutParams) (tabScrollView.getLayoutParams())).setMargins(0, statusHeight, 0, 0);
		}
	}

	private void initView(){
		// The adapter is assigned before super.init() runs and is later handed to the
		// sex-selection dialog.
		imagerLoaderAdapter = new SpecialTopicImageAdapter();
		super.init();
		tvTopNotice = (TextView) view.findViewById(R.id.tv_top_notice);
		tabLayuout = (LinearLayout) view.findViewById(R.id.tabLayout);
		tabScrollView = (HorizontalScrollView) view.findViewById(R.id.tabScrollView);
		ivFav = (ImageView) view.findViewById(R.id.iv_fav);
		ivSex = (ImageView) view.findViewById(R.id.iv_sex);
		messageBtn = view.findViewById(R.id.message);
		ivMessage = (ImageView) view.findViewById(R.id.message_icon);
		mNoticeView = view.findViewById(R.id.homeNoticeView);
		mFloatLayout = view.findViewById(R.id.red_packet_layout);
		mFloatMoney = view.findViewById(R.id.tv_float_money);
		mFloatWithdraw = view.findViewById(R.id.tv_float_withdraw);
		// measure(0, 0) passes unspecified size specs, so the measured height is the row's natural
		// height.
		View bargainView = View.inflate(mActivity, R.layout.bargain_item, null);
		bargainView.measure(0, 0);
		bargainItemHeight = bargainView.getMeasuredHeight();
		// The notifier lets the scrolling notice view ask for fresh data; loadNewsStockInfo(true)
		// fills it for the first time.
		mNoticeView.setNotify(new NoticeNotifier());
		loadNewsStockInfo(true);
	}

	public void scrollTo(){
		view.findViewById(R.id.scrollView1).scrollTo(0, 0);
	}
	
	private void initListner(){

		ivFav.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A guest is sent to login with request code REL_LIKE; onActivityResult opens
				// favourites on success.
				if(!islogin){
					Intent intent=new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("type", 1);
					startActivityForResult(intent, REL_LIKE);
				}else{
					Intent intent=new Intent(getActivity(), FavorActivity.class);
					intent.putExtra("favor_type", FavorViewModel.FavorTypeEnume.FAVOR_GOODS);
					getActivity().startActivity(intent);
				}


			}
		});



		messageBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!islogin){
					Intent intent=new Intent(getActivity(), LoginActivity.class);
					intent.putExtra("type", 1);
					startActivityForResult(intent, REL_MESSAGE);
				}else{
					Intent intent=new Intent(getActivity(), MessageCenterActivity.class);
					startActivity(intent);
				}


			}
		});
		
		
		ivSex.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The view is stored for getCurrentPageCode, and the click is reported with the
				// event code built by getEventCode for iv_sex.
				analysisView = v;
				MainApp.getAppInstance().onTraceEnd();
				CbdAnalysis analysis = new CbdAnalysis();
				analysis.setRequestId(MainApp.getAppInstance().uqid());
				analysis.setAction("Click");
				analysis.setName("首页性别");
				analysis.setEventCode(getEventCode(R.id.iv_sex));
				analysis.setObject("按钮");
				analysis.setResult("1");
				MainApp.getAppInstance().onTracePageClick(analysis);

				NewSelectUserDialog dialog = new NewSelectUserDialog(getActivity(), imagerLoaderAdapter);
				dialog.getWindow().setGravity(Gravity.CENTER);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setCancelable(true);
				dialog.show();
			}
		});

		mFloatLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens until getFloatWindowInfo has stored a model. Type 1 opens the
				// model's action URL, type 2 opens the waiting-help orders (after a login for
				// guests), and other types are ignored.
				if (mRedPacketModel != null) {
					if (mRedPacketModel.getType() == 1) {
						PromotionDetailActivity.start(getActivity(), mRedPacketModel.getActionUrl(), "");
					} else if (mRedPacketModel.getType() == 2) {
						if (!Util.getLoginStatus(mContext)) {
							Intent intent=new Intent(getActivity(), LoginActivity.class);
							intent.putExtra("type", 1);
							startActivityForResult(intent, LOGIN_FOR_WAIT_HELP);
						} else {
							UIHelper.toOrderActivity(getActivity(), OrderQueryType.WAIT_HELP, null);
						}
					}
				}
			}
		});

		// 初始化楼层快速跳转, 点击该键, 回到顶层
		gvIndexAll.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back-to-top button. The selection is posted so it runs after the current layout
				// pass; the target position depends on whether the first adapter item has viewType
				// "1".
				gvIndexRelay.setBackgroundResource(R.drawable.list_numb_press);
				gvIndexRelay.post(new Runnable() {
					
					@Override
					public void run() {
						if("1".equals(((DataSpeciallist) imagerLoaderAdapter.getItem(0)).viewType))
							gridView.setSelection(0);
						else
							gridView.setSelection(gridView.getAdapter().getViewTypeCount() - 10);
						
					}
				});
				
				// After a 300 ms sleep inside the posted runnable, the index view goes back to
				// showing the page counter and the top arrow is hidden.
				MainApp.getAppInstance().mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						try {
							Thread.sleep(300);
							gvIndexRelay.setBackgroundResource(R.drawable.list_numb_press);
							view.findViewById(R.id.gs_gridview_index_line).setVisibility(View.VISIBLE);
							gvIndexTv.setVisibility(View.VISIBLE);
							gvtotalTv.setVisibility(View.VISIBLE);
							gvIndexTop.setVisibility(View.GONE);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				});
				
			}

		});
	}

	/**
	 * Runs on the main thread. Only the reload event code triggers a refetch.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshHomeData(Event event) {
		// event asking for the home data to be reloaded
		if (event.getEventCode() == 65544) {
			initHomeData(true);
		}
	}

	@Override
	public String getEventCode(int v) {
		// Only the sex button has an event code; it is serialised from RequestParams and the
		// params are cleared afterwards. Any other id yields an empty string.
		if (v == R.id.iv_sex) {
			RequestParams params = new RequestParams();
			params.put("page", "00400000000");
			params.put("action_code", "003");
			params.put("z_action_code", "000");
			String eventCode = params.formJsonString();
			params.clear();
			return eventCode;
		}
		return "";
	}

	/**
	 * Only RESULT_OK acts. REL_LIKE (104) and REL_MESSAGE (105) resume the action that
	 * needed login. 106 reloads the home data.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REL_LIKE:
				Intent intent=new Intent(getActivity(), FavorActivity.class);
				intent.putExtra("favor_type", FavorViewModel.FavorTypeEnume.FAVOR_GOODS);

				startActivity(intent);

				break;
			case REL_MESSAGE:
				Intent intent2 = new Intent(getActivity(), MessageCenterActivity.class);
				startActivity(intent2);
				break;
			case 106:
				initHomeData(true);
				break;
			// A login started from the new-client dialog ends here: the click on tvTopNotice is
			// traced with "1", and dismissNewClientDialog asks the server once more so the boost
			// link can open.
			case NEWCLIENT_LOGIN:
				aspectOnClick(tvTopNotice, "1");
				dismissNewClientDialog();
				break;
			}
		}


		// The superclass gets every result, including those handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// The click is reported by the aspect bound to @ClickTrace; the body is aspectOnClick_aroundBody0.
	@ClickTrace
	private void aspectOnClick(View view, Object object) {
		try {
			// Builds a join point from the static part and the arguments and passes a closure over
			// them to the trace aspect; any throwable is rethrown unchecked through rethrow.
			JoinPoint joinPoint = Factory.makeJP(aspectOnClickJoinPoint, this, this, view, object);
			TraceAspect.aspectOf().weaveJoinPoint(new GoodsFragment$AjcClosure1(new Object[]{this,
					view, object, joinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Empty body: the traced click has no effect of its own beyond what the aspect records.
	 */
	static final void aspectOnClick_aroundBody0(GoodsFragment fragment, View view, Object object, JoinPoint joinPoint) {
	}

	/**
	 * Static description of aspectOnClick, built once in the static block below.
	 */
	private static JoinPoint.StaticPart aspectOnClickJoinPoint;

	static {
		// Describes aspectOnClick as a private void method taking (View, Object).
		Factory factory = new Factory("GoodsFragment.java", GoodsFragment.class);
		aspectOnClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "aspectOnClick",
				"com.app.shanjiang.main.GoodsFragment", "android.view.View:java.lang.Object", "view:object", "", "void"), 530);
	}

	// Rethrows any throwable unchecked, so callers need not declare it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private void initImgData(){
		// url is a relative query that initHomeData appends to JsonRequest.HOST.
		layoutId = R.layout.goods_list;
		url = "m=Goods&a=home";
	}

	private void initHomeData(final boolean flag){
		// flag selects the path: true (pull-to-refresh, reload event, result 106) only replaces
		// homeJson and redraws; false (first load) also hides the loading view, shows the pull
		// frame, runs the full setup, shows the new-client boost and, once per session, the
		// notice.
		StringBuilder url2 = new StringBuilder(JsonRequest.HOST);
		url2.append(url);
		JsonRequest.get(mActivity, url2.toString(), new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] arg1, String res, Throwable e) {
				
				// A status of 0 with no headers and no body means no response arrived, and only
				// then is the error dialog shown; other failures leave the page as is.
				if(statusCode == 0 && arg1 == null && res == null){
					APIManager.showErrorDialog(GoodsFragment.this.mActivity);
				} 
			};

			@Override
			public void onSuccess(int arg0, Header[] arg1, JSONObject result) {
				// A page re-created (or left) before the answer came has no activity to show it in.
				if (getActivity() == null) {
					return;
				}
				if (flag) {
					homeJson = result;
					updateHomePage(false);
				} else {
					homeJson = result;
					view.findViewById(R.id.loading).setVisibility(View.GONE);
					view.findViewById(R.id.pullFrame).setVisibility(View.VISIBLE);
					initUpdateData();
					//加载新用户弹窗
					loadNewClientBoost(LoadState.FIRST_LOAD);
					// loadNotice clears this flag on a successful result, so later first loads do
					// not fetch the notice again.
					if (MainApp.getAppInstance().showNotice) {
						loadNotice();
					}
				}
			}
		});
	}

	private void initInnerState() {
		
		// The server-switch gesture exists only when MainApp.INNER_STATE is non-zero.
		if (MainApp.INNER_STATE != 0) {
			final SharedPreferences sharePrf = getActivity().getSharedPreferences("mainappmkf", Context.MODE_PRIVATE);
			// Read once when the listener is set, so every long press before the restart writes
			// the same value.
			final int innerOrOuter = sharePrf.getInt("InnerOrOuter", 1);
			view.findViewById(R.id.iv_title).setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// Toggles between 1 and 2: a stored 1 writes 2, any other stored value writes
					// 1.
					int temporary = 1;
					if (innerOrOuter == temporary) {
						temporary = 2;
					}

					SharedPreferences.Editor edit = sharePrf.edit();
					edit.putInt("InnerOrOuter", temporary);
					edit.commit();

					Toast.makeText(getActivity(), "服务器切换成功，请等待App自动重启！", Toast.LENGTH_LONG).show();
					// On a worker thread: wait 3 s so the toast can be read, log out, schedule
					// StartupActivity through AlarmManager 1 s ahead, then end the process so the
					// app restarts with the new choice.
					new Thread(new Runnable() {

						@Override
						public void run() {
							SystemClock.sleep(3000);
							Context context = getActivity().getApplicationContext();
							Util.loginout(context);
							Intent intent = new Intent(context, StartupActivity.class);
							PendingIntent restartIntent = PendingIntent.getActivity(
									context, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
							AlarmManager mgr = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
							mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
									restartIntent); // 1秒钟后重启应用

							android.os.Process.killProcess(android.os.Process.myPid());
							System.exit(0);
						}
					}).start();
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});
		}
	}

	public void initUpdateData(){
		// Full redraw used after the first load or when a cached JSON is reused; it also hides the
		// pull view's footer.
		initInnerState();
		mPullToRefreshView.setNotOnFoot();
		updateHomePage(false);
	}

	public void updateHomePage(final boolean isLocal){
		// Does nothing until homeJson holds a response.
		if (homeJson == null){
			return;
		}
		// With isLocal, or with a pending preference change, the sex icon comes from the saved
		// code rather than from the server.
		final boolean isError = isLocal || MainApp.getAppInstance().isPreferenceSetting();
		// loadIconBean returns null on any parse error; the icon, amount and top_stock steps are
		// then skipped, but the rule buttons are still bound and check for null themselves.
		final IconBean iconBean = loadIconBean(homeJson);
		if (iconBean != null) {
			updateSexView(iconBean, isError);
			if (!Util.isEmpty(iconBean.likeIcon)){
				APIManager.loadUrlImage(iconBean.likeIcon, ivFav);
			}
			if (!Util.isEmpty(iconBean.msgIcon)){
				APIManager.loadUrlImage(iconBean.msgIcon, ivMessage);
			}
			SpannableTextViewUtils.setTextViewSpannabel(memberIncome, "¥" + iconBean.getAmount(), SpannableTextViewUtils.TEXT_SIZE_12);
			SpannableTextViewUtils.setTextViewSpannabel(noMemberIncome, "¥" + iconBean.getAmount(), SpannableTextViewUtils.TEXT_SIZE_12);

			mHeader.findViewById(R.id.top_stock).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The top_stock banner opens the boost page only for logged-in users.
					if (Util.getLoginStatus(getActivity())) {
						PromotionDetailActivity.start(getActivity(), iconBean.getBoostUrl(), "");
					}

				}
			});
		}
		ivRule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iconBean != null && !TextUtils.isEmpty(iconBean.getBoostRuleUrl())) {
					PromotionDetailActivity.start(getActivity(), iconBean.getBoostRuleUrl(), "");
				}
			}
		});
		ivRuleMember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (iconBean != null && !TextUtils.isEmpty(iconBean.getBoostRuleUrl())) {
					PromotionDetailActivity.start(getActivity(), iconBean.getBoostRuleUrl(), "");
				}
			}
		});
		// Clears the preference flag so the next redraw takes the sex from the server again.
		MainApp.getAppInstance().setPreferenceSetting(false);
		// Parse before drawing: updateMemberView needs memberBean, updateViewStyle and
		// updateFootView need style, and updateFootView needs mTypes.
		mTypes = ParseJsonData.parseDataHomeTypes(homeJson);
		templates = ParseJsonData.parseDataTemplates(homeJson);
		List<HomeResponce.BrandBean> brandList = ParseJsonData.parseDataBrands(homeJson);
		style = ParseJsonData.parseDataHomeStyle(homeJson);
		memberBean = ParseJsonData.parseDataMemberBean(homeJson);
		updateMemberView();

		updateViewStyle();
		MainApp.getAppInstance().setDataClassify(mTypes);
		handlerLoader(homeJson, null);
		// Builds the template views into typesLayout; a tapped template stores its page, content
		// and position codes and sets analysisView to typesLayout, which getCurrentPageCode maps
		// to those codes.
		new HomeTemplatesView(mActivity, typesLayout, templates, new OnResetCodeListener() {
			@Override
			public void onResetCode(String page, String content, String pos) {
				pageCode = page;
				contentCode = content;
				position = pos;
				analysisView = typesLayout;
				resetPageCode();
			}
		});
		try {
			showNewClientGuideView();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Brands are drawn after the templates, and the tab strip and top notice come last.
		addBrandsLayoutView(brandList, iconBean);
		updateFootView();
		loadTopNotice(homeJson);
	}


	private void loadRenewalsData() {
		// The response goes to RenewalsResponseHandler, which may show the renewal offer.
		StringBuilder url2 = new StringBuilder(JsonRequest.HOST);
		url2.append("m=VipUser&a=tempMember");
		JsonRequest.get(this.mActivity, url2.toString(), new RenewalsResponseHandler(this.mActivity, RenewwalsBean.class));
	}

	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void renewVIP(MemberTypeEvent event) {
		// Only events of type 2 open the pay dialog, anchored to the bottom and cancellable by
		// touching outside.
		if(event.type == 2) {
			MemberPayDialog dialog = new MemberPayDialog(getActivity(), event.memberType,event.yearType, event.explain, event.price);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.show();
		}
	}


	public void loadTotalBoostAmount() {
		// Requests the next batch of amounts and queues all of them in order. On success the first
		// tick is scheduled 3 to 7 s later; a response without success schedules nothing, so the
		// ticker stays stopped until the next onResume.
		RxHttpUtils.createApi(ApiService.class)
				.getHomeAmount()
				.compose(CommonTransformer.switchSchedulers())
				.subscribe(new CommonObserver(getContext()) {
					@Override
					protected void onSuccess(Object o) {
						handleAmountResponse((HomeBoostAmountResponse) o);
					}
					protected void handleAmountResponse(HomeBoostAmountResponse response) {
						if (response.success()) {
							List<HomeBoostAmountResponse.HomeBoostAmount> list = response.getData();
							for(int i = 0; i < list.size(); i++) {
								mAmountQueue.offer(response.getData().get(i));
							}
							mHandler.sendEmptyMessageDelayed(SEND_MESSAGE, ((int)(Math.random() * 5) + 3) * 1000);
						}
					}
				});
	}

	/**
	 * Created on the first shown boost and reused afterwards, so it keeps the data from that first
	 * response.
	 */
	private NewClientBootsDialog mNewClientBootsDialog;

	private void loadNewClientBoost(final LoadState loadState) {
		// A logged-in user gets no boost on first load; REFRESH_LOAD still asks the server.
		if (Util.getLoginStatus(getContext()) && loadState == LoadState.FIRST_LOAD) { //非新用户
			return;
		}
		RxHttpUtils.createApi(ApiService.class)
				.getSystemBoost()
				.compose(CommonTransformer.switchSchedulers())
				.subscribe(new CommonObserver(getContext()) {
					@Override
					protected void onSuccess(Object o) {
						// A page re-created (or left) before the answer came has no activity to show it in.
						if (getActivity() != null) {
							handleSystemBoost((SystemBoostModel) o);
						}
					}
					protected void handleSystemBoost(SystemBoostModel data) {
						// isShow 0 means nothing is shown on either path.
						if(data.getIsShow() == 0) {
							return;
						}
						// FIRST_LOAD shows the dialog; REFRESH_LOAD opens the returned link
						// directly when it is non-empty.
						if (loadState == LoadState.FIRST_LOAD) {
							if (mNewClientBootsDialog == null) {
								mNewClientBootsDialog = new NewClientBootsDialog(GoodsFragment.this);
								Bundle bundle = new Bundle();
								bundle.putSerializable("newclient_red_packet", data);
								mNewClientBootsDialog.setArguments(bundle);
							}
							mNewClientBootsDialog.show(getActivity().getSupportFragmentManager());
						} else {
							if (data != null && !StringUtils.isEmpty(data.getLink())) {
								PromotionDetailActivity.start(mContext, data.getLink(), "");
							}
						}

					}
				});
	}

	public void dismissNewClientDialog() {
		// Nothing happens if the dialog was never created; otherwise a REFRESH_LOAD request is
		// sent before dismissing, so the link opens once its answer arrives.
		if (mNewClientBootsDialog != null) {
			loadNewClientBoost(LoadState.REFRESH_LOAD);
			mNewClientBootsDialog.dismiss();
		}

	}

	private void updateMemberView() {
		// With no memberBean neither the icon nor the banner changes here.
		if (memberBean != null) {
			// An empty icon URL falls back to the VIP or SVIP drawable; other member types keep
			// whatever icon is already set.
			if (TextUtils.isEmpty(memberBean.getMemberIcon())) {
				ImageView memberIcon = (ImageView) memberLayout.findViewById(R.id.member_icon);
				//如果资源为空, 加载默认的会员标识
				if (MemberTypeEnum.VIP.getValue() == memberBean.getMemberType()) {
					memberIcon.setImageResource(R.drawable.home_vip);
				} else if (MemberTypeEnum.SVIP.getValue() == memberBean.getMemberType()) {
					memberIcon.setImageResource(R.drawable.home_svip);
				}
			} else {
				ImageView memberIcon = (ImageView) memberLayout.findViewById(R.id.member_icon);
				if (memberIcon != null) {
					APIManager.loadUrlImage(memberBean.getMemberIcon(), memberIcon);
				}

			}

			setHomeBannerStatus();
		}

	}

	/**
	 * Exactly one of three banners is visible: guests see the register banner, logged-in VIP or
	 * SVIP members the member banner, and other logged-in users the non-member banner.
	 */
	public void setHomeBannerStatus(){
		//是否已经登录
		if (Util.getLoginStatus(getActivity())) {
			if (memberBean != null && (MemberTypeEnum.VIP.getValue() == memberBean.getMemberType() || MemberTypeEnum.SVIP.getValue() == memberBean.getMemberType())) {
				nonMemberLayout.setVisibility(View.GONE);
				memberLayout.setVisibility(View.VISIBLE);
				noRegisterLayout.setVisibility(View.GONE);
			} else {
				nonMemberLayout.setVisibility(View.VISIBLE);
				memberLayout.setVisibility(View.GONE);
				noRegisterLayout.setVisibility(View.GONE);
			}
		} else {
			noRegisterLayout.setVisibility(View.VISIBLE);
			nonMemberLayout.setVisibility(View.GONE);
			memberLayout.setVisibility(View.GONE);
		}
	}

	// 获取右上角角标信息
	public void getFloatWindowInfo() {
		// Fetches the red-packet float shown at the top right.
		RxHttpUtils.createApi(ApiService.class)
				.getFloatWindowInfo()
				.compose(CommonTransformer.switchSchedulers())
				.subscribe(new CommonObserver(getContext()) {
					@Override
					protected void onSuccess(Object o) {
						// A page re-created (or left) before the answer came has no activity to show it in.
						if (getActivity() != null) {
							handleFloatWindow((RedPacketModel) o);
						}
					}
					protected void handleFloatWindow(RedPacketModel model) {
						// A response without success changes nothing.
						if (model.success()) {
							// Only a positive amount stores the model and shows the float; zero or
							// less hides it.
							if (model.getAmount() > 0) {
								mRedPacketModel = model;
								mFloatLayout.setVisibility(View.VISIBLE);
								SpannableTextViewUtils.setTextViewSpannabel(mFloatMoney, "¥" + model.getAmount(), 10);
								mFloatWithdraw.setText(model.getType() == 2 ? getString(R.string.not_take_cash) : getString(R.string.discount_has));
							} else {
								mFloatLayout.setVisibility(View.GONE);
							}
						}
					}
				});
	}


	private void setMemberLablesView() {
		try {
			// Fallback icons by position, used only when a label has no icon URL. Failures such as
			// a bad colour string or a fourth label without an icon are caught and logged, and the
			// labels added so far stay.
			int[] icons = {R.drawable.member_label_discount, R.drawable.member_label_cachet, R.drawable.member_label_chat};
			List<MemberLabelListBean> labels = memberBean.getLabelList();
			if (labels != null && !labels.isEmpty()) {
				memberLabelsLayout.removeAllViews();
				int index = 0;
				for (MemberLabelListBean label : labels) {
					View childView = View.inflate(mActivity, R.layout.item_home_member_label, null);
					childView.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
					TextView labelNameView = (TextView) childView.findViewById(R.id.label_tv);
					ImageView labelNameIcon = (ImageView) childView.findViewById(R.id.label_icon_iv);
					if (!TextUtils.isEmpty(label.getIcon())) {
						APIManager.loadUrlImage(label.getIcon(), labelNameIcon);
					} else {
						// index counts labels in list order, so the first label without a URL uses
						// the first fallback.
						labelNameIcon.setImageDrawable(getResources().getDrawable(icons[index]));
					}
					if (!TextUtils.isEmpty(memberBean.getTextFontColor())) {
						labelNameView.setTextColor(Color.parseColor(memberBean.getTextFontColor()));
					}
					labelNameView.setText(label.getLabelName());
					memberLabelsLayout.addView(childView);
					index++;
				}
			}
		} catch (Exception e) {
			Logger.e("setMemberLablesView error" + e.getMessage());
		}


	}


	private void addBrandsLayoutView(List<HomeResponce.BrandBean> brands, IconBean iconBean) {
		// The section is rebuilt from scratch on every redraw.
		brandsLayout.removeAllViews();
		int screenWidth = MainApp.getAppInstance().getScreenWidth();
		if (brands != null && !brands.isEmpty()) {
			brandsLayout.addView(createBarndsTitleView(getString(R.string.mall_brands_recommed)));
			// Four brands per row: 6 brands give ceil(6 / 4.0) = 2 rows.
			double size = brands.size();
			Double div = size / 4;
			int row = (int) Math.ceil(div);
			int brandImageWidth = Util.dip2px(getActivity(), 60);
			int brandImageHeight = Util.dip2px(getActivity(), 40);
			// Each cell is a quarter of the screen wide and 104/144 of that high; a 1080 px screen
			// gives 270 px wide by (int)(0.7222 * 270) = 195 px high cells.
			int brandItemWidth = screenWidth / 4;
			int brandItemHeight = (int) (((float) 104 / 144) * brandItemWidth);
			LinearLayout linearLayout = null;
			for (int i = 0; i < brands.size(); i++) {
				HomeResponce.BrandBean brand = brands.get(i);
				// A new row is started at brand 0, 4, 8 and so on; the cells that follow go into
				// that row.
				if (i % 4 == 0 && row >= 1) {
					linearLayout = (LinearLayout) View.inflate(mActivity, R.layout.home_type_item, null);
					linearLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, brandItemHeight));
					brandsLayout.addView(linearLayout);
				}
				LinearLayout itemView = new LinearLayout(getActivity());
				itemView.setLayoutParams(new LinearLayout.LayoutParams(brandItemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
				itemView.setBackgroundResource(R.drawable.mall_brand_item_bg);
				itemView.setOrientation(LinearLayout.VERTICAL);
				itemView.setGravity(Gravity.CENTER);
				ImageView brandImage = new ImageView(mActivity);
				brandImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
				brandImage.setId(R.id.brand_iv);
				LinearLayout.LayoutParams brandImageLayoutParams = new LinearLayout.LayoutParams(brandImageWidth, brandImageHeight);
				brandImageLayoutParams.gravity = Gravity.CENTER;
				brandImage.setLayoutParams(brandImageLayoutParams);
				brandImage.setTag(brand);
				if (!TextUtils.isEmpty(brand.getImgUrl())) {
					APIManager.loadUrlImage(brand.getImgUrl(), brandImage);
				}
				brandImage.setOnClickListener(new BrandClickListener());
				itemView.addView(brandImage);
				linearLayout.addView(itemView);

			}
			// Spacer under the brand rows, a quarter of the 40 dp image height.
			View bottomView = new View(getActivity());
			bottomView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, brandImageHeight / 4));
			bottomView.setBackgroundColor(Color.parseColor("#efeff4"));
			brandsLayout.addView(bottomView);
		}
		if (iconBean == null) {
			return;
		}
		// The recommend title is added even when there are no brands.
		if (!StringUtils.isEmpty(iconBean.getRecommendTitle())) {
			TextView tvTitle = new TextView(getContext());
			tvTitle.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, Util.dip2px(getContext(), 62)));
			tvTitle.setText(iconBean.getRecommendTitle());
			tvTitle.setTextSize(16);
			tvTitle.setGravity(Gravity.CENTER);
			tvTitle.setTextColor(getResources().getColor(R.color.main_text_color));
			brandsLayout.addView(tvTitle);
		}

	}


	/**
	 * Title row for the brand section; an empty title is hidden, and the bar gets a 10 dp top
	 * margin.
	 */
	private View createBarndsTitleView(String title) {
		View view = View.inflate(mActivity, R.layout.home_brand_type_title, null);
		LinearLayout mallBrandsLayout = (LinearLayout) view.findViewById(R.id.title_bar_layout);
		LinearLayout.LayoutParams mallBrandsLayoutParams = (LinearLayout.LayoutParams) mallBrandsLayout.getLayoutParams();
		mallBrandsLayoutParams.setMargins(0, Util.dip2px(getContext(), 10), 0, 0);
		TextView textTitle = (TextView) view.findViewById(R.id.tv_title);
		textTitle.setText(title);
		textTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		return view;
	}

	private void updateViewStyle() {
		// A server style colours the refresh header, title bar, status bar, tab strip and scroll
		// view; without one, the bundled drawables are used.
		if (style != null) {
			int color = Color.parseColor(style.getBgColor());
			tabScrollView.setBackgroundColor(color);
			mPullToRefreshView.setRefreshHeadBackground(color);
			view.findViewById(R.id.scrollView1).setBackgroundColor(color);
			setTopLoading();
			view.findViewById(R.id.rlt).setBackgroundColor(color);
			view.findViewById(R.id.status_bar_view).setBackgroundColor(color);
			final ImageView logoImge = (ImageView) view.findViewById(R.id.iv_title);
			if (logoImge != null) {
				// Logo choice: the homeTitle image if given, else titleBg as the logo's background
				// once loaded, else the logo is hidden.
				if (!StringUtils.isEmpty(style.getHomeTitle())) {
					APIManager.loadUrlImage(style.getHomeTitle(), logoImge);
				} else if (!StringUtils.isEmpty(style.getTitleBg())) {
					APIManager.loadImage(getActivity(), style.getTitleBg(), new SimpleTarget(){

						@Override
						public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
							Bitmap bitmap = (Bitmap) o;
							onBitmapReady(bitmap, transition);
						}
						public void onBitmapReady(@NonNull Bitmap resource, @Nullable Transition transition) {
							logoImge.setBackground(new BitmapDrawable(resource));
						}
					});
				} else {
					logoImge.setVisibility(View.GONE);
				}
			}
			// The wealth banner background replaces top_stock's background when its bitmap
			// arrives.
			APIManager.loadImage(getActivity(), style.getWealthBg(), new SimpleTarget(){
				@Override
				public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
					Bitmap bitmap = (Bitmap) o;
					onBitmapReady(bitmap, transition);
				}
				public void onBitmapReady(@NonNull Bitmap resource, @Nullable Transition transition) {
					mHeader.findViewById(R.id.top_stock).setBackground(new BitmapDrawable(resource));
				}
			});

			ImageView registerBtnImage = (ImageView) mHeader.findViewById(R.id.register_btn);
			if (registerBtnImage != null) {
				APIManager.loadImage(style.getGetStockIcon(), registerBtnImage);
			}
		} else {
			view.findViewById(R.id.rlt).setBackgroundResource(R.drawable.home_title_bg);
			view.findViewById(R.id.status_bar_view).setBackgroundResource(R.drawable.home_title_bg);
			//设置主标题
			ImageView logoImage = (ImageView) view.findViewById(R.id.iv_title);
			if (logoImage != null) {
				logoImage.setImageResource(R.drawable.home_title);
			}
			tabScrollView.setBackgroundResource(R.drawable.cat_type_bar_bg);
			view.findViewById(R.id.scrollView1).setBackgroundResource(R.drawable.home_title_bg);
			mPullToRefreshView.setRefreshHeadBackgroundResource(R.drawable.home_title_bg);
			mPullToRefreshView.getLoadingBg().setImageResource(R.drawable.head_loading_pic);
			mPullToRefreshView.getCircleLoading().setImageResource(R.drawable.head_loading_circle);
			mHeader.findViewById(R.id.top_stock).setBackgroundResource(R.drawable.wealth_bg);
			((ImageView) mHeader.findViewById(R.id.register_btn)).setImageResource(R.drawable.home_member_open);
		}
	}
	
	/**
	 * Swaps the pull-to-refresh header images for the server ones once each bitmap is delivered;
	 * until then the current images stay.
	 */
	private void setTopLoading(){

		APIManager.loadImage(getActivity(), style.getLoadingBg(), new SimpleTarget(){
			@Override
			public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
				Bitmap bitmap = (Bitmap) o;
				onBitmapReady(bitmap, transition);
			}
			public void onBitmapReady(@NonNull Bitmap resource, @Nullable Transition transition) {
				mPullToRefreshView.getLoadingBg().setImageBitmap(resource);
			}
		});
		APIManager.loadImage(getActivity(), style.getLoading(), new SimpleTarget(){
			@Override
			public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
				Bitmap bitmap = (Bitmap) o;
				onBitmapReady(bitmap, transition);
			}
			public void onBitmapReady(@NonNull Bitmap resource, @Nullable Transition transition) {
				mPullToRefreshView.getCircleLoading().setImageBitmap(resource);
			}
		});
	}

	private void loadGifImage() {
		// Bytes cached for this GIF URL are used first; otherwise the file is downloaded, saved
		// for next time and shown. A failed download leaves the header as it was.
		byte[] bytes = ImageUtil.getGifTemp(style.getLoadingGif());
		if (bytes != null && bytes.length > 0) {
			try {
				GifDrawable gifFromBytes = new GifDrawable(bytes);
				mPullToRefreshView.getGifImage().setImageDrawable(gifFromBytes);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			JsonRequest.httpByteRequest(getActivity(), style.getLoadingGif(), new BinaryHttpResponseHandler() {
				@Override
				public void onSuccess(int i, Header[] headers, byte[] bytes) {
					try {
						ImageUtil.saveGifTemp(getActivity(), bytes, style.getLoadingGif());
						GifDrawable gifFromBytes = new GifDrawable(bytes);
						mPullToRefreshView.getGifImage().setImageDrawable(gifFromBytes);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

				}
			});
		}
	}

	public void updateSexView(IconBean iconBean, boolean isLocal) {
		String code = iconBean.getSex();

		// isLocal redraws from the saved sex code without server icons; an empty saved code
		// changes nothing.
		if (isLocal) {
			String sexCode = SharedSetting.getSexCode(getActivity());
			if (!Util.isEmpty(sexCode)) {
				setSexImageView(null, sexCode);
			}
		} else {
			// A non-empty server code is saved when it differs from the stored one and drawn with
			// the server icons; an empty server code leaves the icon unchanged.
			if (!Util.isEmpty(code)) {
				String sexCode = SharedSetting.getSexCode(getActivity());
				if (!code.equals(sexCode)){
					SharedSetting.setSexCode(getActivity(), code);
				}
				setSexImageView(iconBean, code);
			}
		}
	}

	/**
	 * Chooses the sex button image. With server icons, MAN or an empty code uses catTypeIcon (else
	 * the cat drawable), and other codes use sexIcon when present. Without server icons, or when
	 * sexIcon is empty, the bundled woman or all drawables are used.
	 */
	private void setSexImageView(IconBean iconBean, String code) {
		if (iconBean != null) {
			if (UserDialogFragment.Sex.MAN.getId().equals(code) || TextUtils.isEmpty(code)) {
				if(!Util.isEmpty(iconBean.getCatTypeIcon())){
					APIManager.loadUrlImage(iconBean.getCatTypeIcon(), ivSex);
				}else {
					ivSex.setImageResource(R.drawable.home_cat_icon);
				}
			} else if (!Util.isEmpty(iconBean.getSexIcon())) {
				APIManager.loadUrlImage(iconBean.getSexIcon(), ivSex);
			} else {
				if (UserDialogFragment.Sex.WOMAN.getId().equals(code)) {
					ivSex.setImageResource(R.drawable.home_woman);
				} else {
					ivSex.setImageResource(R.drawable.home_all);
				}

			}
		} else {
			if (UserDialogFragment.Sex.MAN.getId().equals(code) || TextUtils.isEmpty(code)) {
				ivSex.setImageResource(R.drawable.home_cat_icon);
			} else if (UserDialogFragment.Sex.WOMAN.getId().equals(code)) {
				ivSex.setImageResource(R.drawable.home_woman);
			} else {
				ivSex.setImageResource(R.drawable.home_all);
			}
		}
	}


	@Override
	public CbdAnalysis getCodeParams(Object objTag, View view) {
		CbdAnalysis analysis = TraceUtil.getBaseCbdAnalysis(getActivity());
		// Only the top notice adds its own fields, with the click's tag as param1; every other
		// view is handled by the superclass.
		switch (view.getId()) {
			case R.id.tv_top_notice:
				analysis.setFunName("闪降");
				analysis.setFunType("SJ01");
				analysis.setParam1(String.valueOf(objTag));
				break;
			default:
				return super.getCodeParams(objTag, view);
		}
		return analysis;
	}

	private void goClassifyAct(final DataHomeType dataHomeType) {
		
		Intent intent;
		// Type 1 treats catId as a page URL, type 2 as a special-goods id (single-top, so an open
		// instance is reused), and any other type opens the category screen with id and name.
		if(dataHomeType.type==1){
			intent = new Intent(mActivity, PromotionDetailActivity.class);
			intent.putExtra("PromotionDetailActivity_activeUrl", dataHomeType.catId);
		}else if (dataHomeType.type == 2){
			 intent = new Intent(mActivity, SpecialGoodsActivity.class);
			 intent.putExtra("SpecialGoodsActivity_gsId", dataHomeType.catId);
			 intent.putExtra("fromType","首页");
			 intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}else{
			 intent = new Intent(mActivity, ClassifyActivity.class);
			 intent.putExtra("ClassifyActivity_cartId", dataHomeType.catId);
			 intent.putExtra("ClassifyActivity_title", dataHomeType.catName);
		}
		mActivity.startActivity(intent);
	}

	
	void showTabLayout(boolean show){
		// The running animation is cleared and the visibility set at once; the animation then
		// plays over the new state.
		tabScrollView.clearAnimation();
		tabScrollView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		Animation anim = AnimationUtils.loadAnimation(mActivity, show? R.anim.tip_good_start:R.anim.tip_good_close );
		tabScrollView.setAnimation(anim);
		anim.start();
	}
	
	/**
	 * Rebuilds the tab strip with a leading home tab plus one tab per entry in mTypes, so n types
	 * give n + 1 tabs.
	 */
	@SuppressLint("NewApi")
	void updateFootView(){
		
		tabLayuout.removeAllViews();
		int height = Util.dip2px(mActivity, 28);
		int width;
		
		// With no types the strip stays empty after removeAllViews.
		if(mTypes == null) return;

		// More than four types use fixed sixth-of-screen tabs that scroll: 6 types on 1080 px give
		// 7 tabs of 180 px, 1260 px in all. Up to four share the width with weight 1, e.g. 3 types
		// give 4 tabs of 270 px.
		if(mTypes.length > 4){
			width = MainApp.getAppInstance().getScreenWidth() / 6;
		
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
			params.gravity = Gravity.CENTER_VERTICAL;
						
			// Runs mTypes.length + 1 times; index 0 is the home tab and index i shows mTypes[i -
			// 1].
			for (int i = 0; i <= mTypes.length; i++) {
				View view = View.inflate(mActivity, R.layout.foot_item, null);
				tabLayuout.addView(view, params);
				TextView foot_txt = (TextView) view.findViewById(R.id.foot_txt);
				GifImageView footImg = (GifImageView) view.findViewById(R.id.foot_img);
				if (i > 0) {
					DataHomeType dataSpeciallist = mTypes[i - 1];
					// Tab content: an http icon with a press icon is shown as a GIF when it ends
					// in gif, else as text with a pressed-state drawable; an icon with no press
					// icon is shown as an image; no icon means text.
					if (!TextUtils.isEmpty(dataSpeciallist.icon)) {
						if (!TextUtils.isEmpty(dataSpeciallist.pressIcon)) {
							if (dataSpeciallist.icon.startsWith("http")) {
								//根据获取到的地址是否以gif结尾来区分显示gif和png
								if (dataSpeciallist.icon.toLowerCase().endsWith("gif") ) {
									foot_txt.setVisibility(View.GONE);
									footImg.setVisibility(View.VISIBLE);
									APIManager.loadGifImage(getContext(), dataSpeciallist.icon, footImg);
								}else {
									foot_txt.setVisibility(View.VISIBLE);
									footImg.setVisibility(View.GONE);
									setTextDrawableStateList(foot_txt, dataSpeciallist);
								}
							}
						}else{
							foot_txt.setVisibility(View.GONE);
							footImg.setVisibility(View.VISIBLE);
							if(dataSpeciallist.icon.startsWith("http"))
								if(dataSpeciallist.icon.toLowerCase().endsWith("gif")){
									APIManager.loadGifImage(getContext(), dataSpeciallist.icon, footImg);
								}else{
									APIManager.loadUrlImage(dataSpeciallist.icon, footImg);
								}
						}
					} else {
						// Only type 0 tabs get their name as text.
						if (dataSpeciallist.type == 0)
							foot_txt.setText(dataSpeciallist.catName);
						if(style != null){
							foot_txt.setTextColor(Color.parseColor(style.getMainFontColor()));
						}else{
							foot_txt.setTextColor(mActivity.getResources().getColor(R.color.text_brown));
						}
					}
					// The tag is what footClik passes to goClassifyAct.
					view.setTag(dataSpeciallist);

				} else {
					// The home tab starts selected, with its underline and text in the style's
					// main font colour or in brown.
					foot_txt.setText("首页");
					View foot_leftLine = view.findViewById(R.id.foot_leftLine);
					foot_leftLine.setVisibility(View.VISIBLE);
					if(style != null){
						int color = Color.parseColor(style.getMainFontColor());
						foot_leftLine.setBackgroundColor(color);
						foot_txt.setTextColor(color);
					}else{
						foot_leftLine.setBackgroundColor(mActivity.getResources().getColor(R.color.text_brown));
						foot_txt.setTextColor(mActivity.getResources().getColor(R.color.text_brown));
					}
				}
				view.setOnClickListener(footClik);
			}
		}else {
			
			// Up to four types: with 4 types on a 1080 px screen each of the 5 tabs is 216 px
			// wide.
			width = MainApp.getAppInstance().getScreenWidth() / (mTypes.length + 1);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height, 1);
			params.gravity = Gravity.CENTER_VERTICAL;
			for(int i=0; i <= mTypes.length;i++)
            { 			
            	View v =	View.inflate(mActivity, R.layout.foot_item, null);
            	
            	tabLayuout.addView(v,params);
            	TextView foot_txt =(TextView) v.findViewById(R.id.foot_txt);
				GifImageView footImg = (GifImageView) v.findViewById(R.id.foot_img);
            	if(i > 0){
            		DataHomeType dataSpeciallist = mTypes[i-1];
					if (!TextUtils.isEmpty(dataSpeciallist.icon)) {
						if (!TextUtils.isEmpty(dataSpeciallist.pressIcon)) {
							if (dataSpeciallist.icon.startsWith("http")) {
								if (dataSpeciallist.icon.toLowerCase().endsWith("gif")) {
									foot_txt.setVisibility(View.GONE);
									footImg.setVisibility(View.VISIBLE);
									APIManager.loadGifImage(getContext(), dataSpeciallist.icon, footImg);
								} else {
									foot_txt.setVisibility(View.VISIBLE);
									footImg.setVisibility(View.GONE);
									setTextDrawableStateList(foot_txt, dataSpeciallist);
								}
							}
						} else {
							foot_txt.setVisibility(View.GONE);
							footImg.setVisibility(View.VISIBLE);
							if (dataSpeciallist.icon.startsWith("http"))
								if (dataSpeciallist.icon.toLowerCase().endsWith("gif")) {
									APIManager.loadGifImage(getContext(), dataSpeciallist.icon, footImg);
								} else {
									APIManager.loadUrlImage(dataSpeciallist.icon, footImg);
								}
						}
						} else {
							if (dataSpeciallist.type == 0)
								foot_txt.setText(dataSpeciallist.catName);
							if (style != null) {
								foot_txt.setTextColor(Color.parseColor(style.getMainFontColor()));
							} else {
								foot_txt.setTextColor(mActivity.getResources().getColor(R.color.text_brown));
							}
						}

						v.setTag(dataSpeciallist);
            		
            	}else{
            		foot_txt.setText("首页");	
           		
            		View foot_leftLine = v.findViewById(R.id.foot_leftLine);
            			foot_leftLine.setVisibility(View.VISIBLE);
            		if(style != null){
            			int color = Color.parseColor(style.getMainFontColor());
            			foot_leftLine.setBackgroundColor(color);
            			foot_txt.setTextColor(color);
					}else{
						foot_leftLine.setBackgroundColor(mActivity.getResources().getColor(R.color.text_brown));
						foot_txt.setTextColor(mActivity.getResources().getColor(R.color.text_brown));
					}
            		
            		
            	}
            	v.setOnClickListener(footClik);
            }
		}
	}

	private void setTextDrawableStateList(final TextView foot_txt, final DataHomeType dataSpeciallist) {

		new AsyncTask<Void, Void, Drawable>() {

			@Override
			protected Drawable doInBackground(Void... urls) {

				// Both images are downloaded off the main thread; the pressed state uses pressIcon
				// and the empty state set, which matches all other states, uses icon. A failed
				// download leaves that state's drawable null.
				StateListDrawable stateListDrawableImage = new StateListDrawable();
				Drawable drawableSelect = loadImageFromNetwork(dataSpeciallist.pressIcon);
				Drawable drawableUnSelect = loadImageFromNetwork(dataSpeciallist.icon);

				stateListDrawableImage.addState(new int[]{android.R.attr.state_pressed}, drawableSelect);
				stateListDrawableImage.addState(new int[]{}, drawableUnSelect);

				return stateListDrawableImage;
			}

			@Override
			protected void onPostExecute(Drawable drawable) {
				super.onPostExecute(drawable);
				// On the main thread the drawable is placed left of the tab text.
				foot_txt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			}

		}.execute();

	}


	/**
	 * Blocking download, so callers must be off the main thread, as setTextDrawableStateList is.
	 * Returns null on an I/O error, and the stream is closed by try-with-resources.
	 */
	private Drawable loadImageFromNetwork(String url) {
		Drawable drawable = null;
		try (InputStream stream = new URL(url).openStream()) {
			drawable = Drawable.createFromStream(stream, "image.jpg");
		} catch (IOException exception) {
			Logger.d("loadImageFromNetwork on error", exception.getMessage());
		}
		return drawable;
	}

	/**
	 * Inflates the list header, binds its layouts, adds it to the grid and starts loading the
	 * bargain items.
	 */
	@SuppressLint("NewApi")
	@Override
	public void addHeadView() {
	
		if(mActivity == null)
			mActivity = getActivity();
		
		mHeader = View.inflate(mActivity, R.layout.top_stock, null);
		
		typesLayout = (LinearLayout) mHeader.findViewById(R.id.top_types);
		barLayout = (LinearLayout) mHeader.findViewById(R.id.bar_layout);
		bargainListView = (RecyclerView) mHeader.findViewById(R.id.bargain_list);
		brandsLayout = (LinearLayout) mHeader.findViewById(R.id.brands_layout);
		// The bargain list lives inside the list header, so its own vertical scrolling is off and
		// updateBargainView sets its container's height.
		LinearLayoutManager lm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};

		bargainListView.setHasFixedSize(true);
		bargainListView.setLayoutManager(lm);
		bargainListView.setItemAnimator(new NoAlphaItemAnimator());

		initHeadView(mHeader);
		gridView.addHeaderView(mHeader);
		// The items are fetched now; the existing comment below explains the delayed banner
		// request.
		loadBargainListData(); //加载闪降商品数据
		// The banner request is delayed by 1 s and requires the host activity to be a
		// HomeActivity; a page left (or re-created) within that second has none.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				//Banner数据请求
				if (getActivity() != null) {
					((HomeActivity)getActivity()).loadStartData();
				}
			}
		}, 1000);

	}

	/**
	 * updateView true hands the items to the notice view at once; false only stores them, and the
	 * notifier passes them on when the view calls notifyDataSetChanged.
	 */
	private void loadNewsStockInfo(final boolean updateView) {
		RxHttpUtils.createApi(ApiService.class)
				.getNoticeData()
				.compose(CommonTransformer.switchSchedulers())
				.subscribe(new CommonObserver(getContext()) {
					@Override
					protected void onSuccess(Object o) {
						handleNoticeData((GroupListSuccessBean) o);
					}
					protected void handleNoticeData(GroupListSuccessBean bean) {
						if (bean.success()) {
							mNewNoticeData = bean.getItems();
							if (mNewNoticeData != null && updateView) {
								mNoticeView.setNoticeList(mNewNoticeData);
							}
						}
					}
				});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// The red-packet float shows only while the list is idle and the stored amount is
		// positive; touch scrolling and flinging hide it.
		if(mRedPacketModel != null && mRedPacketModel.getAmount() > 0 && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			mFloatLayout.setVisibility(View.VISIBLE);
		} else {
			mFloatLayout.setVisibility(View.GONE);
		}
		// Touch scrolling past row 8 shows the index view. When the list goes idle a thread waits
		// 800 ms and sends WAIT_SHOW, and delayHandler then swaps the index view for the top arrow
		// if the list is still past row 8 and stopped. Flinging matches neither branch.
		gvIndexTop.setVisibility(View.INVISIBLE);
		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			
			if(visibleItem>8){
				gvIndexRelay.setVisibility(View.VISIBLE);
				isScrollStop = false;
			}
			gvIndexTop.setVisibility(View.INVISIBLE);
		} else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE){
			if(visibleItem>8){
				isScrollStop = true;
			}
			
			new Thread(){
				public void run() {
						try {
							Thread.sleep(800);
							delayHandler.sendEmptyMessage(WAIT_SHOW);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
				}
			}.start();
		}
		
		
		changeShowTab(view);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// headOrFoot 1 marks a header refresh for the superclass; the data reload takes the
		// refresh path.
		headOrFoot = 1;
		initHomeData(true);
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Each scroll event re-checks the tab strip and updates the page counter from the last
		// visible position.
		changeShowTab(view);

		changeShowMove(gridView.getLastVisiblePosition()-1,totalItemCount);
	
	}


	void changeShowTab(AbsListView view){
		
			// Scroll offset is minus the first child's top; when that child is a LinearLayout the
			// header height is added. The strip appears once the offset passes the header height
			// minus 22 dp, e.g. 900 - 66 = 834 px at 3x density.
			View firstView = view.getChildAt(0);
			if(firstView == null || mHeader == null) return;
			int top = -firstView.getTop();
			if(firstView instanceof LinearLayout){
				top += mHeader.getHeight();
			}
			
			// The visibility checks stop the strip from re-running its animation on every scroll
			// event.
			if(top > (mHeader.getHeight() - Util.dip2px(null, 22))){
				if(tabScrollView.getVisibility() == View.INVISIBLE)
					showTabLayout(true);
			}else{
				if(tabScrollView.getVisibility() == View.VISIBLE)
					showTabLayout(false);
			}

	}

	void changeShowMove(int lastRow,int totalSize){
		// Stores the row for the scroll-state handlers. Past row 8 the index view shows; otherwise
		// it hides, and for guests the top arrow hides as well.
		this.visibleItem = lastRow;
		if(!islogin){
			if(lastRow>8){
				gvIndexRelay.setVisibility(View.VISIBLE);
				isShowTop = true;
			}else{
				gvIndexRelay.setVisibility(View.GONE);
				gvIndexTop.setVisibility(View.GONE);
				isShowTop = false;
			}
		}else{
			if(lastRow>8){
				gvIndexRelay.setVisibility(View.VISIBLE);
				isShowTop = true;
			}else{
				gvIndexRelay.setVisibility(View.GONE);
				isShowTop = false;
			}
		}
		// Counter arithmetic: with 44 items last is 40, so the total reads 20, and a last row of
		// 20 reads 10; rows at or beyond 40 read 20.
		int last = totalSize-4;
		if(lastRow>=last){
			gvIndexTv.setText(""+last/2);
		}else{
			gvIndexTv.setText(""+lastRow/2);
		}
		gvtotalTv.setText(""+last/2);
	}
	
	@SuppressLint("HandlerLeak")
	Handler delayHandler = new Handler(){

		public void handleMessage(android.os.Message msg) {
			if(msg.what==WAIT_SHOW){
				gvIndexRelay.setVisibility(View.INVISIBLE);
				// The arrow appears only if the list is still past row 8 and no new touch scroll
				// began during the 800 ms wait.
				if(visibleItem>8&&isScrollStop){
					gvIndexTop.setVisibility(View.VISIBLE);
				}
			}
		};
		
	};

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		// Login status is refreshed first because the ticker, banner and message button below
		// depend on it.
		islogin = Util.getLoginStatus(mActivity);
		//加载助力金额数据
		loadTotalBoostAmount();
		setHomeBannerStatus();

		// The message button and its timer and unread count apply only to logged-in users; guests
		// have the timer stopped.
		view.findViewById(R.id.message).setVisibility(islogin?View.VISIBLE:View.INVISIBLE);
		if(islogin){

			startTimer();

			isNoReadMessage();

		}else{
			stopTimer();
		}
		showNewUserGetStockInfo();

		//获取右上方红包浮窗信息
		getFloatWindowInfo();

		// Resets the tab strip to the home tab: its underline and colour come back, and all other
		// underlines hide.
		if (tabLayuout != null) {
			int tabcout = tabLayuout.getChildCount();
			for (int i = 0; i < tabcout; i++) {
				View viewtab = tabLayuout.getChildAt(i);
				View foot_leftLine = viewtab.findViewById(R.id.foot_leftLine);
				TextView foot_txt = (TextView) viewtab.findViewById(R.id.foot_txt);
				ImageView footImg = (ImageView) viewtab.findViewById(R.id.foot_img);
				if (i == 0) {
					foot_leftLine.setVisibility(View.VISIBLE);
					if (style != null) {
						int color = Color.parseColor(style.getMainFontColor());
						foot_leftLine.setBackgroundColor(color);
						foot_txt.setTextColor(color);
					} else {
						foot_leftLine.setBackgroundColor(mActivity.getResources().getColor(R.color.text_brown));
						foot_txt.setTextColor(mActivity.getResources().getColor(R.color.text_brown));
					}
				} else {
					foot_leftLine.setVisibility(View.INVISIBLE);
				}
		}

		}
		// The strip is scrolled to its start and the top notice hidden before the superclass
		// resumes; the notice view resumes last.
		tabScrollView.scrollTo(0, 0);
		tvTopNotice.setVisibility(View.GONE);
		super.onResume();
		if (mNoticeView != null) {
			mNoticeView.start();
		}
	}

	/**
	 * Shows the unread count on the message icon, hides it at zero, and puts the same number on
	 * the launcher badge.
	 */
	private void isNoReadMessage(){
		final MessageUtils messageUtils = new MessageUtils();
		messageUtils.requestNoReadNumber(getActivity(), new MessageUtils.NoReadNumber() {
			@Override
			public void result(int number) {
				TextView num = (TextView) view.findViewById(R.id.message_num_tv);
				num.setText(messageUtils.getNumber(number));
				num.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
				ShortcutBadger.applyCount(getActivity(),number);
			}
		});

	}

	/**
	 * 是否显示新用户领取库存
	 */
	private void showNewUserGetStockInfo() {
		// One-shot toast: the saved text is cleared right after it is shown.
		String messageText = SharedSetting.getNewStock(getActivity());
		if (messageText != null && !"".equals(messageText)) {
			Toast.makeText(mActivity, messageText, Toast.LENGTH_SHORT).show();
			SharedSetting.setNewStock(getActivity(), "");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mNoticeView != null) {
			mNoticeView.pause();
		}
		// Emptying the queue and dropping the pending tick stops the amount ticker; onResume
		// starts a fresh one.
		mAmountQueue.clear();
		mHandler.removeMessages(SEND_MESSAGE);

		super.stopTimer();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		super.stopTimer();
		EventBusUtils.unregister(this);
	}

	/**
	 * The notice slides in, waits 800 ms after that animation ends, slides out and is then hidden.
	 */
	void showTopNoticeAnim(String message){
		tvTopNotice.setText(message);
		tvTopNotice.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.home_notice_start );
		tvTopNotice.setAnimation(anim);
		anim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				MainApp.getAppInstance().mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						final Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.home_notice_close);
						tvTopNotice.clearAnimation();
						tvTopNotice.setAnimation(anim);
						anim.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {}
							@Override
							public void onAnimationRepeat(Animation animation) {}

							@Override
							public void onAnimationEnd(Animation animation) {
								tvTopNotice.setVisibility(View.GONE);
							}
						});
						anim.start();
						
					}
				}, 800);
			}
		});
		anim.start();
	}


	/**
	 * Reads only the keys present and non-null, leaving missing strings null and missing amounts
	 * 0.
	 */
	private IconBean loadIconBean(JSONObject json) {
		IconBean data = new IconBean();
		try {
			if (!json.isNull("recommendTitle")) {
				data.setRecommendTitle(json.getString("recommendTitle"));
			}
			if (!json.isNull("sex")){
				data.setSex(json.getString("sex"));
			}
			if (!json.isNull("likeIcon")){
				data.setLikeIcon(json.getString("likeIcon"));
			}
			if (!json.isNull("sexIcon")){
				data.setSexIcon(json.getString("sexIcon"));
			}
			if (!json.isNull("msgIcon")){
				data.setMsgIcon(json.getString("msgIcon"));
			}
			if (!json.isNull("catTypeIcon")){
				data.setCatTypeIcon(json.getString("catTypeIcon"));
			}
			if (!json.isNull("total_boost_amount")) {
				data.setTotalBoostAmount(json.getDouble("total_boost_amount"));
			}
			if (!json.isNull("boost_rule_url")) {
				data.setBoostRuleUrl(json.getString("boost_rule_url"));
			}
			if (!json.isNull("amount")) {
				data.setAmount(json.getDouble("amount"));
			}
			if (!json.isNull("boostUrl")) {
				data.setBoostUrl(json.getString("boostUrl"));
			}
		} catch (Exception e) {
			// Any parse error drops all fields and returns null, which updateHomePage checks.
			return null;
		}
		return data;
	}

	/**
	 * Header data read from the home JSON by loadIconBean: icon URLs, sex code, amounts and link
	 * URLs.
	 */
	private class IconBean implements Serializable {
		/**
		 * 金额
		 */
		private double amount;
		private String likeIcon;
		private String sexIcon;
		private String msgIcon;
		private String catTypeIcon;
		private String sex;
		private String recommendTitle;
		private double totalBoostAmount;

		public String getBoostUrl() {
			return boostUrl;
		}

		public void setBoostUrl(String boostUrl) {
			this.boostUrl = boostUrl;
		}

		private String boostUrl;

		public double getAmount() {
			return amount;
		}

		public void setAmount(double amount) {
			this.amount = amount;
		}

		public double getTotalBoostAmount() {
			return totalBoostAmount;
		}

		public void setTotalBoostAmount(double totalBoostAmount) {
			this.totalBoostAmount = totalBoostAmount;
		}

		public String getBoostRuleUrl() {
			return boostRuleUrl;
		}

		public void setBoostRuleUrl(String boostRuleUrl) {
			this.boostRuleUrl = boostRuleUrl;
		}

		private String boostRuleUrl;

		public String getLikeIcon() {
			return likeIcon;
		}

		public void setLikeIcon(String likeIcon) {
			this.likeIcon = likeIcon;
		}

		public String getSexIcon() {
			return sexIcon;
		}

		public void setSexIcon(String sexIcon) {
			this.sexIcon = sexIcon;
		}

		public String getMsgIcon() {
			return msgIcon;
		}

		public void setMsgIcon(String msgIcon) {
			this.msgIcon = msgIcon;
		}

		public String getCatTypeIcon() {
			return catTypeIcon;
		}

		public void setCatTypeIcon(String catTypeIcon) {
			this.catTypeIcon = catTypeIcon;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getRecommendTitle() {
			return recommendTitle;
		}

		public void setRecommendTitle(String recommendTitle) {
			this.recommendTitle = recommendTitle;
		}
	}

	private void loadTopNotice(JSONObject json) {
		try {
			// hintMsg is shown only when hintCode is non-empty and differs from the saved one; the
			// code is saved whenever the key is present, so each code is shown once. Any error is
			// ignored.
			String hintMsg = null;
			if (!json.isNull("hintMsg")){
				hintMsg = json.getString("hintMsg");
			}
			if (!json.isNull("hintCode")){
				String hintCode = json.getString("hintCode");
				if (!TextUtils.isEmpty(hintCode)){
					String sharedHintCode = SharedSetting.getTopNoticeCode(getActivity());
					if (!hintCode.equals(sharedHintCode)){
						showTopNoticeAnim(hintMsg);
					}
				}
				SharedSetting.setTopNoticeCode(getActivity(), hintCode);
			}
		} catch (Exception e) {

		}
	}

	private void loadNotice() {
		String url = JsonRequest.HOST+"m=Other&a=notice";
		// The user id is appended to the notice query.
		url += "&user_id=" + ((MainApp) getActivity().getApplication()).getUser_id();
		
		JsonRequest.get(getActivity(), url, new FastJsonHttpResponseHandler<NoticeResponce>(getActivity(), NoticeResponce.class){
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, NoticeResponce result) {
				// A page re-created (or left) before the answer came has no activity to show it in.
				if (getActivity() != null) {
					handleNotice(arg0, arg1, result);
				}
			}
			
			public void handleNotice(int arg0, Header[] arg1, NoticeResponce result) {
				// A result of "1" clears showNotice for the rest of the session. Text notices take
				// precedence over picture notices.
				if (result != null && result.getResult().equals("1")){
					MainApp.getAppInstance().showNotice = false;
					if (result.getWords() != null){
						// again "0" shows a notice only when its code differs from the saved one
						// and then saves the code; any other value shows it every time without
						// saving.
						if (result.getWords().getAgain().equals("0")){
							if (!result.getWords().getNoticeCode().equals(SharedSetting.getNoticeCode(getActivity()))){
								NoticeDialog dialog = new NoticeDialog(getActivity(), R.style.Dialog_Notice, result, null);
								dialog.show();
							}
							SharedSetting.setNoticeCode(getActivity(), result.getWords().getNoticeCode());
						}else{
							NoticeDialog dialog = new NoticeDialog(getActivity(), R.style.Dialog_Notice, result, null);
							dialog.show();
						}
					}else{
						if (result.getPicture() != null){
							if (result.getPicture().getAgain().equals("0")){
								if (!result.getPicture().getNoticeCode().equals(SharedSetting.getNoticeCode(getActivity()))){
									showPicNotice(result);
								}
								SharedSetting.setNoticeCode(getActivity(), result.getPicture().getNoticeCode());
							}else{
								showPicNotice(result);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * The picture dialog opens only once the image bitmap has loaded; until then nothing is shown.
	 */
	private void showPicNotice(final NoticeResponce result) {
		APIManager.loadImage(getActivity(), result.getPicture().getImgUrl(), new SimpleTarget(){
			@Override
			public void onResourceReady(@NonNull Object o, @Nullable Transition transition) {
				Bitmap bitmap = (Bitmap) o;
				onBitmapReady(bitmap, transition);
			}
			public void onBitmapReady(@NonNull Bitmap resource, @Nullable Transition transition) {
				NoticeDialog dialog2 = new NoticeDialog(getActivity(), R.style.Dialog_Notice, result, resource);
				dialog2.show();
			}
		});
		
	}

	@Override
	public boolean updateBargainView() {
		// Returns false when the header, and so barLayout, has not been built.
		if (barLayout == null) {
			return false;
		}
		if (bargainList != null && !bargainList.isEmpty()) {
			int margin = Util.dip2px(mActivity, 11);
			// Fixed height for the rows: 3 items of 200 px plus an 11 dp margin (33 px at 3x) give
			// 633 px. An empty list falls back to wrap content.
			int height = bargainItemHeight * bargainList.size() + margin ;
			barLayout.getLayoutParams().height = height;
		} else {
			barLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		return true;
	}

	private class BrandClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag is the brand bean set in addBrandsLayoutView; analysisView is set so
			// getCurrentPageCode reports the brand page.
			HomeResponce.BrandBean brandBean = (HomeResponce.BrandBean) v.getTag();
			if (brandBean != null) {
				analysisView = v;
				resetPageCode();
				final int gsId = brandBean.getBrandId();
				Intent intent = new Intent(getActivity(), SpecialGoodsActivity.class);
				 intent.putExtra("fromType","首页");
				intent.putExtra("SpecialGoodsActivity_isBrand", true);
				intent.putExtra("isDown",true);
				intent.putExtra("SpecialGoodsActivity_gsId", String.valueOf(gsId));
				intent.putExtra("SpecialGoodsActivity_title", brandBean.getBrandName());
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				getActivity().startActivity(intent);
			}
		}
	}

	private void showNewClientGuideView() throws JSONException {
		// A missing isNewUser counts as false; the guide is shown only on the first open, and the
		// flag is cleared afterwards.
		boolean isNewUser = homeJson.isNull("isNewUser") ? false : homeJson.getBoolean("isNewUser");
		final boolean isFirst = SharedSetting.isFirstOpen(getActivity());
		if (isFirst && isNewUser) {
			final Dialog dialog = new Dialog(getActivity(), R.style.dialog_choose_attr);
			View view = View.inflate(getActivity(), R.layout.item_dialog_newclient_guide, null);
			ImageView guiddeImage = (ImageView) view.findViewById(R.id.guide_iv);
			dialog.setContentView(view);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.new_client_page);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) guiddeImage.getLayoutParams();
			int screenHeight = MainApp.getAppInstance().getScreenHeight() - StatusBarUtils.getStatusBarHeight();
			// Image height is the screen height minus the status bar, and width keeps the bitmap's
			// ratio: a 750 x 1334 bitmap at 1800 px high gives 750 * 1800 / 1334 = 1011 px wide.
			int screenWidth = bitmap.getWidth() * screenHeight / bitmap.getHeight();
			layoutParams.width = screenWidth;
			layoutParams.height = screenHeight;
			guiddeImage.setLayoutParams(layoutParams);
			dialog.show();
			// The window size is set after show(), stretching the dialog to the full screen.
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = MainApp.getAppInstance().getScreenWidth();
			params.height = MainApp.getAppInstance().getScreenHeight();
			dialog.getWindow().setAttributes(params);
			SharedSetting.setFirstOpen(getActivity(), false);
		}


	}


	/**
	 * Callback through which HomeTemplatesView reports the codes of a tapped template.
	 */
	public interface OnResetCodeListener {
		public void onResetCode(String pageCode, String tabCode, String position);
	}


	@Override
	public String getCurrentPageCode() {
		RequestParams params = new RequestParams();
		// analysisView is cleared after use, so each tapped view sets the page code once; with no
		// view the default home code is used, and an unknown id yields no page key.
		if (analysisView != null) {
			switch (analysisView.getId()) {
				case R.id.top_types:
					params.put("page", pageCode);
					params.put("content_id", contentCode);
					params.put("position", position);
					break;
				case R.id.brand_iv: // 品牌
					params.put("page", "00402700000");
					break;
				case R.id.spec_main_layout:
					params.put("page", "00401400000");
					break;
				default:
					break;
			}
			analysisView = null;
		} else {
			params.put("page", "00400000000");
		}
		String startJson = params.formJsonString();
		params.clear();
		return startJson;
	}

	/**
	 * Feeds the notice view: notifyDataSetChanged hands over stored items when there are any, and
	 * extractData fetches more without redrawing.
	 */
	private class NoticeNotifier implements NoticeView.Notify{
		@Override
		public void notifyDataSetChanged() {
			if (mNewNoticeData != null && !mNewNoticeData.isEmpty()) {
				mNoticeView.setUpdateList(mNewNoticeData);
			}

		}

		@Override
		public void extractData() {
			loadNewsStockInfo(false);
		}
	}

	/**
	 * Handles the renewal offer requested by loadRenewalsData.
	 */
	private class RenewalsResponseHandler extends FastJsonHttpResponseHandler<RenewwalsBean> {
		public RenewalsResponseHandler(Context context, Class<RenewwalsBean> clazz) {
			super(context, clazz);
		}

		@Override
		public void onSuccess(int i, Header[] headers, RenewwalsBean item) {
			handleRenewals(i, headers, item);
		}

		public void handleRenewals(int i,Header[] headers, RenewwalsBean item) {
			// The offer is shown only for a non-null, successful response that allows renewal.
			if(item!=null && item.success()&&item.isRenew()){
				RenewalsFragment fragment = (RenewalsFragment) RenewalsFragment.getInstance(item,2);
				fragment.show(((FragmentActivity) mActivity).getSupportFragmentManager(),"");
				// Clearing the lottery flag stops onCreateView from requesting the offer again.
				UserInfoCache.getInstance().setLotteryComplete(getActivity(), false);
			}
		}
	}
}
