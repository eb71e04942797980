/*
 * Shows the order-placed screen after a payment. onCreate finds the views in init, and when a
 * pay_no extra is present it fetches the pay result. On success the handler stores the order
 * fields and builds mlists, one map per good. It then calls setview to fill the thumbnail row and
 * texts, showReceiveCouponDialog to offer a coupon, and showPushDialog to prompt once for
 * notifications. The customer phone comes from cached start data, or from an observer when none is
 * cached yet.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.model.PayResultResponce;
import com.app.shanjiang.model.PayResultResponce.PayResultData.Goods;
import com.app.shanjiang.model.StartResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.CommImageLoader;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.util.JuZanAlert;
import com.app.shanjiang.util.NotificationUtils;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.UMLouDou;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 刚购买
 *
 */
@SuppressWarnings("deprecation")
public class OrderDealOkActivity extends BaseActivity {
	
	private LinearLayout layout_iv;
	ImageView topImg;
	private TextView textView_order,orderPriceTv;
	/**
	 * These order fields are filled only by a successful getOrderInfo, so they stay null or zero
	 * until then.
	 */
	private String order_no,order_price,order_person,pay_no;
	private int order_num;
	CommImageLoader imgLoad;
	private String flashPrice;
	/**
	 * Each map holds the keys id, name, price, img and shareUrl; the list stays null until
	 * getOrderInfo succeeds.
	 */
	private ArrayList<Map<String, Object>> mlists;
	private TextView telTv;
	private TextView gsNumTv;
	private TextView gsRecipientTv;
	/**
	 * setview saves this to SharedSetting only when it is non-empty.
	 */
	private String myWealth;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_dealok_view);
		
        // init runs first so that the views and imgLoad exist before any response handler touches
        // them.
        init();

		pay_no = getIntent().getStringExtra("pay_no");
		// Without a pay_no no request is made, and the screen keeps its layout defaults.
		if (!Util.isEmpty(pay_no)) {
			getOrderInfo();
		}
		
		// telTv must be found before loadStartData, which writes into it.
		telTv = (TextView) findViewById(R.id.btn_tel);
		
		loadStartData();
		try {
			String pay_method = getIntent().getStringExtra("pay_method");
			String paySourceKey = "";
			// A missing value or "client" gives the Alipay client key, "wxClient" gives the WeChat
			// client key, and "web" or any other value gives the Alipay web key.
			if(TextUtils.isEmpty(pay_method)){
				paySourceKey = "支付宝-客户端";
			}else{
				if(pay_method.equals("client")){
					paySourceKey = "支付宝-客户端";
				}else if(pay_method.equals("web")){
					paySourceKey = "支付宝-网页端";
				}else if(pay_method.equals("wxClient")){
					paySourceKey = "微信-客户端";
				}else{
					paySourceKey = "支付宝-网页端";
				}
			}
			UMLouDou.paySuccessShow(getApplicationContext(), paySourceKey);
		} catch (Exception e) {
			// An analytics failure is only logged, so the screen still opens.
			Logger.e("UMLouDou  paySuccessShow error");
		}

	    findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            goHome();
	        }
	    });
		findViewById(R.id.button1).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				goHome();
			}
			
		});
		// order_no is null until getOrderInfo succeeds, so an early tap passes a null extra.
		findViewById(R.id.button2).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(OrderDealOkActivity.this, UserOrderDetailActivity.class);
				intent.putExtra("order_no", order_no);
				startActivity(intent);
			}
			
		});
		findViewById(R.id.layout_img).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(OrderDealOkActivity.this, UserOrderDetailActivity.class);
				intent.putExtra("order_no", order_no);
				startActivity(intent);
			}
			
		});
		telTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the raw phone number set by loadStartData; it is null until start
                // data has arrived.
                String tel = (String) v.getTag();
                Util.callPhone(OrderDealOkActivity.this, tel);
            }
        });
	}

    void goHome() {
        MainApp.getAppInstance().returnToHome(this, true);
    }

    private void loadStartData() {
        // When start data is cached it is shown at once; otherwise an observer is registered first
        // and the load is started after it.
        StartResponce startData = MainApp.getAppInstance().getStartData();
        if (startData == null) {
            MainApp.getAppInstance().setStartDataObservable(new MeFragment.StartDataObservable() {
                @Override
                public void updateStartData(StartResponce startData) {
                    if (startData != null) {
                        // R.string.tel is a format string filled with the phone; the tag keeps the
                        // bare number for dialing.
                        String tel = String.format(getResources().getString(R.string.tel), startData.getCustomerPhone());
                        telTv.setTag(startData.getCustomerPhone());
                        telTv.setText(tel);
                    }
                }
            });
            MainApp.getAppInstance().loadStartData();
        } else {
            String tel = String.format(getResources().getString(R.string.tel), startData.getCustomerPhone());
            telTv.setTag(startData.getCustomerPhone());
            telTv.setText(tel);
        }
    }
	
	@SuppressLint("NewApi")
	private void init() {
		layout_iv = (LinearLayout) findViewById(R.id.layout_iv);
		
		gsNumTv = (TextView) findViewById(R.id.gs_num_tv);
		gsRecipientTv = (TextView) findViewById(R.id.gs_recipient_tv);
		orderPriceTv = (TextView) findViewById(R.id.order_price_tv);

		textView_order = (TextView) findViewById(R.id.textView_order);

		topImg = (ImageView) findViewById(R.id.topImg);
		imgLoad = new CommImageLoader(this,66);
	}
	
	/**
	 * Assigned when the coupon dialog is built and read later by the image callback to size and
	 * fill it.
	 */
	private PorterShapeImageView couponIv;
	
	public void getReceiveCoupon(final Dialog dialog,String couponId){
	    StringBuffer urlBuffer = new StringBuffer(JsonRequest.HOST); 
		// For example, couponId "12" yields HOST + "m=Goods&a=receiveCoupon&coupon_id=12".
		urlBuffer.append("m=Goods").append("&a=receiveCoupon").append("&coupon_id=").append(couponId);
		JsonRequest.get(this, urlBuffer.toString(), new FastJsonHttpResponseHandler(this, BaseBean.class) {

		    @Override
		    public void onSuccess(int statusCode, Header[] headers, Object data) {
		    	handleCouponResult(statusCode, headers, (BaseBean) data);
		    }
		    
		    public void handleCouponResult(int statusCode, Header[] headers,BaseBean responce){
		    	// A null response leaves the dialog open; on success or failure the server message
		    	// is toasted and the dialog is dismissed.
		    	if(responce!=null){
		    		if(responce.success()){
		    			showToast(responce.getMessage());
		    		}else{
		    			showToast(responce.getMessage());
		    		}
		    		dialog.dismiss();
		    	}
		    }
		});
	}
	
	private void showReceiveCouponDialog(final PayResultResponce.PayResultData data){
		if(data!=null){
			// The dialog appears only when the pay result marks the coupon as receivable.
			if(data.isReceiveCoupon()){
				Dialog dialog = new CustomDialog(this, R.style.dialog);
				dialog.setContentView(R.layout.receive_coupon_dialog);
				// ColorDrawable(0) is fully transparent, so only the dialog layout itself is
				// visible.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				couponIv = (PorterShapeImageView) dialog.findViewById(R.id.coupon_iv);
				// The image arrives asynchronously, and the callback sizes couponIv only after the
				// dialog is already showing.
				APIManager.loadImage(this, data.getCouponImage(), new SimpleTarget<Bitmap>() {
		    		
		    		@Override
		    		public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
		    		    setCouponImage(resource, transition);
		    		}

		    	    public void setCouponImage( @NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

						float h = bitmap.getHeight();
						float w = bitmap.getWidth();
						// The width is fixed at 213dp and the height keeps the bitmap's aspect
						// ratio using float division; for example, if this gives 639 px, a 400×200
						// bitmap gets (int)(639 × 0.5) = 319 px.
						int cropWidth = Util.dip2px(null, 213);
						int cropHeight = (int) (cropWidth * (h / w));
		    			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cropWidth, cropHeight);
		    			couponIv.setLayoutParams(params);
		    			couponIv.setImageBitmap(bitmap);
		    	    }
		    	});
				Button agreeBtn = (Button)dialog.findViewById(R.id.agree_btn);
				// The listener captures this dialog and data, so a tap claims data.getCouponId()
				// and lets the response dismiss this exact dialog.
				agreeBtn.setOnClickListener(new OrderDealOkActivity$13(this, dialog, data));
				dialog.show();
			}
		}
	}

	@Override
	public String getEventCode(int actionType) {
		RequestParams mRequestParams = new RequestParams();
		// Only agree_btn gets page and action codes; for any other id no parameters are put before
		// serializing.
		if(actionType==R.id.agree_btn){
			//统计事件-确定发放商品代金券
			mRequestParams.put("page", "04800000000");
			mRequestParams.put("action_code", "008");
			mRequestParams.put("z_action_code", "000");
		}
		String json = mRequestParams.formJsonString();
		// Clearing happens after the JSON string is built, so the returned value is unaffected.
		mRequestParams.clear();
		return json;
	}

	private void getOrderInfo() {

		JsonRequest.get(this, JsonRequest.HOST + "m=Order&a=payResult&pay_no=" + pay_no,
				new FastJsonHttpResponseHandler(OrderDealOkActivity.this, PayResultResponce.class) {

					@Override
					public void onSuccess(int statusCode, Header[] headers, Object data) {
						handleResult(statusCode, headers, (PayResultResponce) data);
					}

					public void handleResult(int statusCode, Header[] headers, PayResultResponce responce) {
						// On a null or unsuccessful response nothing is stored and no views or
						// dialogs change.
						if (responce != null && responce.success()) {
							order_no = responce.getData().getOrderNo();
							order_num = responce.getData().getNum();
							order_person = responce.getData().getConsignee();
							order_price = responce.getData().getGoodsPrice();

							flashPrice = responce.getData().getFlashStock();
							myWealth = responce.getData().getMyWealth();

							ArrayList<Goods> orderGoods = (ArrayList<Goods>) responce.getData().getGoods();
							// mlists is rebuilt from scratch on each success, one map per good in
							// server order.
							mlists = new ArrayList<Map<String, Object>>();
							for (int i = 0; i < orderGoods.size(); i++) {
								Goods goods = orderGoods.get(i);
								Map<String, Object> map = new HashMap<String, Object>();
								map.put("id", goods.getGoodId());
								map.put("name", goods.getName());
								map.put("price", goods.getPrice());
								map.put("img", goods.getAlbum().getImg120url());
								map.put("shareUrl", goods.getShareUrl());
								mlists.add(map);
							}

							// The order matters: setview needs mlists and myWealth set above, then
							// the coupon dialog, then the push prompt.
							setview(order_no, order_num, order_person, order_price);
							showReceiveCouponDialog(responce.getData());
							showPushDialog();
						}
					}
		});
	}

    public void showPushDialog() {
        // The prompt appears only on the first order and only when notifications are off; the flag
        // is cleared either way, so it is offered at most once.
        if (SharedSetting.isFirstOrder(OrderDealOkActivity.this)) {
            if (!NotificationUtils.isNotificationEnabled(this)) {
                JuZanAlert pushDailog = JuZanAlert.newInstance(2f);
                pushDailog.setHintContent(getString(R.string.notice_push_hint));
                pushDailog.setHintMessage(getString(R.string.notice_hint_message));
                pushDailog.setButtonName(getString(R.string.off_hand));
                pushDailog.show(getSupportFragmentManager(), "pushDialog");
            }
            SharedSetting.setFirstOrder(OrderDealOkActivity.this, false);
        }
    }

	private void setview(String order_no,int order_num,String order_person,String order_price) {
		// One 78dp square framed thumbnail per good is appended to layout_iv; existing children
		// are not removed.
		for (int i = 0; i < mlists.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ScaleType.FIT_XY);
			LayoutParams lp = new LayoutParams(Util.dip2px(this, 78), Util.dip2px(this, 78));
			lp.topMargin = Util.dip2px(this, 1f);
			lp.leftMargin = Util.dip2px(this, 2f);
			lp.bottomMargin = Util.dip2px(this, 1f);
			lp.rightMargin = Util.dip2px(this, 2f);
			iv.setLayoutParams(lp);
			iv.setPadding(Util.dip2px(this, 2f), Util.dip2px(this, 2f), Util.dip2px(this, 2f), Util.dip2px(this, 2f));
			iv.setBackgroundResource(R.drawable.corners_bg_pic);
			String imgurl = mlists.get(i).get("img").toString();
			// When the URL is empty, the thumbnail keeps only its corners_bg_pic background.
			if (!Util.isEmpty(imgurl)) {
				iv.setTag(imgurl);
				imgLoad.DisplayImage(imgurl, null, iv);
			}
			layout_iv.addView(iv);
		}
		
		textView_order.setText(String.format(getResources().getString(R.string.result_order_no),order_no));
		String gs_num = String.format(getResources().getString(R.string.order_gs_num), String.valueOf(order_num));
		gsNumTv.setText(gs_num);
		String gs_recipient = String.format(getResources().getString(R.string.order_gs_recipient), order_person);
		gsRecipientTv.setText(gs_recipient);
		// The price string from the server is inserted as is, with no numeric formatting.
		String gs_price = String.format(getResources().getString(R.string.order_gs_price), order_price);
		orderPriceTv.setText(gs_price);

        if(!Util.isEmpty(myWealth)){
        	SharedSetting.setMyWealth(this, myWealth);
        }
	}

	/**
	 * Adds newPrice to the stored stock value, so a stored "10.5" plus 2.0 saves 12.5; a
	 * non-numeric stored string throws NumberFormatException.
	 */
	private void updateMyStock(double newPrice){
		String oldPrice = SharedSetting.getMyStock(this);
		double _oldPrice = Double.parseDouble(oldPrice);
		SharedSetting.setMyStock(this, _oldPrice+newPrice);
	}

	/**
	 * The default 0 means the first share row shows as checked before any tap.
	 */
	private int cur_pos;//被选中的

	/**
	 * Lists the goods for sharing; tapping a row records its position, closes the list and opens a
	 * ShareDialog for that good.
	 */
	private void showShareDialog(final Context context,final ArrayList<Map<String, Object>> mlists){
        final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.listview_share);
        dialog.setCancelable(true);
        ListView listView = (ListView) dialog.findViewById(R.id.listView1);
        ImageView view1 =(ImageView)dialog.findViewById(R.id.iv_close);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ShareItemAdapter adapter = new ShareItemAdapter(context, mlists);
        listView.setAdapter(adapter);
        dialog.show();
        dialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        listView.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                cur_pos = position;
                dialog.dismiss();
                DataGoods goods = new DataGoods();
                // Reads the activity's mlists field rather than the mlists argument, so both must
                // be the same list for positions to line up.
                goods.gsId = OrderDealOkActivity.this.mlists.get(position).get("id").toString();
                goods.gsName = OrderDealOkActivity.this.mlists.get(position).get("name").toString();
                // The price is parsed from its string form, and a non-numeric value throws
                // NumberFormatException.
                goods.gsLowPrice = Float.parseFloat(OrderDealOkActivity.this.mlists.get(position).get("price").toString());
                goods.gsImgSmallUrl = OrderDealOkActivity.this.mlists.get(position).get("img").toString();
                goods.shareUrl = OrderDealOkActivity.this.mlists.get(position).get("shareUrl").toString();
                new ShareDialog(OrderDealOkActivity.this, false, 0, null, goods, null,3,null);
            }
        });
        view1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
			}
		});
    }

	/**
	 * Builds share rows from the goods maps and checks the outer cur_pos to mark the selected row.
	 */
	class ShareItemAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		ImageView selectedIcon;
		ArrayList<Map<String,Object>> list;

		public ShareItemAdapter(Context context,ArrayList<Map<String,Object>> datas){
			this.context = context;
			inflater = LayoutInflater.from(this.context);
			this.list = datas;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			// convertView is ignored, so every call inflates a fresh row.
			View v = inflater.inflate(R.layout.share_dialog_item, null);
			ImageView	imageView1 = (ImageView) v.findViewById(R.id.imageView1);
			ImageView	imageView2 = (ImageView) v.findViewById(R.id.imageView2);
			TextView name_tv = (TextView) v.findViewById(R.id.text_name);
			name_tv.setText(list.get(position).get("name").toString());
			// Only the row equal to cur_pos gets the pressed checkbox icon; all other rows keep
			// the layout default.
			if(cur_pos==position){
				imageView1.setImageResource(R.drawable.login_checkbox_press);
			}
			APIManager.loadUrlImage(list.get(position).get("img").toString(), imageView2);
			return v;
		}
	}

	@Override
	public String getCurrentPageCode() {
		RequestParams mRequestParams=new RequestParams();
		// 统计页面访问
		mRequestParams.put("page", "04800000000");
		String json=mRequestParams.formJsonString();
		mRequestParams.clear();
		return json;
	}
}
