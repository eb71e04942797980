package com.app.shanjiang.goods.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.dao.CbdGoods;
import com.app.shanjiang.dao.CbdGoodsDao;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.goods.model.MarqueeGroupModel;
import com.app.shanjiang.main.ImagesActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderItemView;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.model.StartResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.FlowIndicator;
import com.app.shanjiang.ui.MyScrollView;
import com.app.shanjiang.ui.MyViewPager;
import com.app.shanjiang.ui.ZoomableLayout;
import com.app.shanjiang.util.JuZanAlert;
import com.app.shanjiang.util.NotificationUtils;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.NoticeView;
import com.app.shanjiang.view.PullToRefreshView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@SuppressLint("HandlerLeak")
public class GoodsDetailActivity extends SwipeBackBaseActivity implements
		View.OnTouchListener, MainApp.OnOrderListSizeChangeListener,
		MyScrollView.ScrollViewListener, IsCanRefresh, NoticeView.Notify,
		PullToRefreshView.OnFooterRefreshListener {

	OrderItemView oiv;
	OrderItemView attrIv;
	private TextView mClickTextView;
	Context context;
	private View blurView;
	private MyViewPager mViewPager;
	private FlowIndicator mIndicator;
	private ZoomableLayout mImgLayout;
	private MyScrollView mscroll;
	private ImageView img_cover;
	
	private ImageView iv_activity;
	private ImageView iv_top;

	private ImageView iv_bag;
	GifImageView top_gif;
	GifDrawable gdrawable = null;

	private ImageView btnCollect;

	private StartResponce startData;

	private LinearLayout bagLayout;
	private RelativeLayout buyLayout;
	private TextView tvAddBag;

	private LinearLayout likeLayout;

	private TextView tvSettlementPrice;
	private TextView tvPreferentialPrice;
	private TextView tvBagNum;

	private DataGoods mDataGs;
	private DataGoodsDetail gsd;
	private String goodsId;
	OrderItem item;
	DataGoodsNorms norm;
	DataGoodsNorms[] dgns;
	private LinearLayout serviceLin;
	private TagFlowLayout mImpressTagFlowLayout;
	private NoticeView mNoticeView;
	private PullToRefreshView mPullView;
	private LinearLayout mPickGoodsLayout;
	private LinearLayout mPickGoodsMainLayout;
	private LinearLayout mImpressMainLayout;
	private View mTranslucenceView;
	private TextView mBaskSingleNumTv;
	private View flashTimeLayout;
	private TextView flashTimeTv;
	private TextView flashTimeHintTv;
	private int statusBarHeight;
	private boolean isReturn = true;

	public enum KEFU_CONTACT_TYPE {
		PHONE_IM, PHONE, IM
	}

	/**
	 * Any failure is swallowed and logged, so no read record is stored. This covers a gsId that
	 * does not parse as an int and a failed insert.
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

	@SuppressWarnings("null")
	void initView() {
		statusBarHeight = (int) getResources().getDimension(R.dimen.gsd_bottom_h);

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
		// Without goods detail data the preferential price keeps its layout text.
		if (gsd != null) {
			tvPreferentialPrice.setText(gsd.makeAmount);
		}

		// mDataGs must be set before initView runs; it is dereferenced here, before the null check
		// near the end.
		tvSettlementPrice.setText("¥"+ Util.floatTrans(mDataGs.gsLowPrice));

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
		
		bagLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The cart needs a login. Request code 0x68 lets the result handler tell this flow
				// apart from 0x66 and 0x69.
				if (!Util.getLoginStatus(context)) {
					Intent intent = new Intent(context, LoginActivity.class);
					intent.putExtra("type", 1);
					startActivityForResult(intent, 0x68);
				} else {
					Intent intent = new Intent(GoodsDetailActivity.this,
							OrderNewActivity.class);
					intent.putExtra("fromPage", "购物车图标");
					startActivity(intent);
				}
			}
		});
	    findViewById(R.id.bask_single_main_layout).setOnClickListener(new OnClickListener() {//晒单

			@Override
			public void onClick(View arg0) {
				// A non-empty impression list opens list type 0; otherwise, type 1 opens.
				if (gsd != null && gsd.impressList != null
						&& gsd.impressList.size() > 0) {
					startShowList(0);
				} else {
					startShowList(1);
				}
			}
		});
		serviceLin.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Every contact path needs the order item and both norm fields loaded, or only a
				// toast is shown.
				if (item == null || dgns == null || norm == null) {
					Toast.makeText(GoodsDetailActivity.this, "无商品详细信息", 0).show();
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
						startActivityForResult(intent, 0x69);
					} else {
						consultIMService();
					}
				}
			}

		});
		iv_activity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Login is prompted only once. After the first redirect isReturn stays false, and
				// later clicks go straight to showGoodDialog(1) whatever the login state.
				if (isReturn) {
					if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
						Intent intent = new Intent(GoodsDetailActivity.this,
								LoginActivity.class);
						intent.putExtra("type", 1);
						startActivityForResult(intent, 0x66);
						isReturn = false;
						return;
					}
				}
				showGoodDialog(1);
			}
			
		});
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
		findViewById(R.id.btn_tel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Util.callPhone(context, startData.getCustomerPhone());
			}
		});

		mViewPager.setOnItemClickListener(new MyViewPager.OnItemClickListener() {

			@Override
			public void onItemClick(int index) {
				// Page 0 with a cover URL plays the GIF inline. Any other page, or a missing
				// cover, opens the full gallery. topImgUrl is passed as both images and
				// thumbnails.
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
					// The GIF is fetched only once per activity. Later taps on page 0 do nothing
					// once it has decoded.
					if(gdrawable != null){
						return;
					}
					img_cover.setVisibility(View.GONE);
					findViewById(R.id.layout_round).setVisibility(View.GONE);
					findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
					JsonRequest.loadImageByte(context, mDataGs.gifurl,
							new APIManager.OnLoadBytes() {

								@Override
								public void onLoadBytesOk(byte[] data) {
									// If decoding fails, gdrawable stays null. The GIF view is
									// then shown with no drawable and never started.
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
				// The jump to the top runs 400 ms later on the application handler, not
				// immediately.
				MainApp.getAppInstance().mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						mscroll.scrollTo(0, 0);
					}
				}, 400);

			}
		});

		// This replaces the tv_more listener set above. Only the last setOnClickListener call
		// takes effect.
		findViewById(R.id.tv_more).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MainApp.getAppInstance().goHome();
			}
		});
		
		// Everything below reads goods fields, so it is skipped when no goods data is present.
		if (mDataGs == null) {
			return;
		}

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
	 * The view is stored first, so it is kept even when neither item view exists yet. It is then
	 * pushed to whichever item views are present.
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

	private List<MarqueeGroupModel> mList;

	@Override
	public void notifyDataSetChanged() {
		// A null or empty list leaves the notice view showing its current entries.
		if (mList == null || mList.isEmpty()) {
			return;
		}
		mNoticeView.setUpdateList(mList);
	}

	@Override
	public void extractData() {
		loadCommodityNoticeData(false);
	}

	@Override
	public String getEventCode(int paramInt) {
		RequestParams params = new RequestParams();
		params.put("page", "02700000000");

		switch (paramInt) {
			case R.id.tv_add_bag:
				params.put("content_id", mDataGs == null ? goodsId : mDataGs.gsId);
				params.put("action_code", "017");
				params.put("z_action_code", "000");
				break;
		}

		String returnStr = params.formJsonString();
		// The JSON string is built before the params are cleared, so clearing does not affect the
		// returned value.
		params.clear();
		return returnStr;
	}

	/**
	 * 通知推送弹窗
	 */
	public void showPushDialog() {
		// The first-time flag is cleared even when notifications are already enabled. So the
		// dialog is considered at most once, on the first call.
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
	}
}
