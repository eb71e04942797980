/*
 * Hosts a goods-list fragment and configures it from the launching intent's extras. onCreate
 * builds the request URL, reads the extras, and picks one of three fragment setups by the
 * "fromType" extra: "classify" passes a category id and mall flags, "search" passes the search
 * word, and any other value passes the list URL, top image and special id. Each setup adds a title
 * callback only when no title was passed. Non-brand pages also get a share-data callback that
 * fills mDataSp, which the share button hands to ShareDialog. onPostCreate runs after onCreate has
 * assigned sgFragment and replays the bag animation.
 */
package com.app.shanjiang.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataShare;
import com.app.shanjiang.data.DataSpeciallist;
import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.util.UMLouDou;

public class SpecialGoodsActivity extends SwipeBackBaseActivity {
	/**
	 * Host prefix plus the goodsList query, with "&ad_source=..." appended when that extra is
	 * non-empty.
	 */
	private String url;
	private String gsId;
	private String templateId;
	private String topImgUrl;
	SpecialGoodsFragment sgFragment;
	/**
	 * Share data. It starts from the "dataSp" extra, is replaced by the app-wide share data on a
	 * share click when that exists, and is built from the fragment's callback if still null.
	 */
	private DataSpeciallist mDataSp;
	private DataGoods mDataGs;
	Context context;
	/**
	 * Lets the fragment report share data so the activity can fill or update mDataSp.
	 */
	public interface ShareDataCall{
		void shareCallBack(DataShare ds);		
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Reads the app-wide order count once. With 3 orders, startBagAnim(3) runs 300 ms later on
		// the app's handler; with none, nothing is posted.
		final int orderCount = MainApp.getAppInstance().getOrderList().size();
		if(orderCount>0){
			MainApp.getAppInstance().mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					sgFragment.startBagAnim(orderCount);
				}
			}, 300);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UMLouDou.specialPageShow(getApplicationContext(),getIntent().getStringExtra("fromType"));
		setContentView(R.layout.gs_special_view);
		// Set before onResume, so the base class skips its page start/end events for this screen.
		super.setNestingFragment(true);
		context = this;
		// With adSource "x" the URL ends in "m=Goods&a=goodsList&ad_source=x"; an empty or missing
		// extra adds nothing.
		url = JsonRequest.HOST+"m=Goods&a=goodsList";
		//专题商品列表(专题详情) 手淘.联盟参数
		String ad_source = getIntent().getStringExtra("adSource");
		if(!TextUtils.isEmpty(ad_source)){
			url+= "&ad_source="+ad_source;
		}
		final boolean isBrand = getIntent().getBooleanExtra("SpecialGoodsActivity_isBrand", false);
		//直接商城跳出结果
		final boolean isMall = getIntent().getBooleanExtra("isMall", false);
		//来自类型
		JumpPageData.FromType fromType  = (JumpPageData.FromType) getIntent().getSerializableExtra("from_type");
		//直接单列表显示
		boolean isDown = getIntent().getBooleanExtra("isDown", false);
		String mallSex = getIntent().getStringExtra("mallSex");
		gsId = getIntent().getStringExtra("SpecialGoodsActivity_gsId");
		templateId = getIntent().getStringExtra("templateId");
		final String title = getIntent().getStringExtra("SpecialGoodsActivity_title");
		// Only non-brand pages read the top image and the serialized share and goods data; on
		// brand pages these fields stay null.
		if(!isBrand){
			topImgUrl = getIntent().getStringExtra("SpecialGoodsActivity_imgurl");
			mDataSp = (DataSpeciallist) getIntent().getSerializableExtra("dataSp");
			mDataGs = (DataGoods) getIntent().getSerializableExtra("dataGs");
		}
		//标题早前加载
		TextView tvTitle = (TextView) findViewById(R.id.btn_title);
		tvTitle.setText(title);
		 // Replaces the listener that setContentView attached to btn_back; both end up finishing
		 // the activity.
		 findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		final ImageView btnShare =(ImageView)findViewById(R.id.btn_share);
		//收藏品牌按钮
		final ImageView btnLike = (ImageView) findViewById(R.id.btn_like_brand);
		// Brand pages hide both buttons and attach no listeners. Other pages attach listeners but
		// also start hidden, so the buttons stay invisible until something shows them, such as the
		// scroll callback below.
		if(isBrand){
			btnShare.setVisibility(View.INVISIBLE);
			btnLike.setVisibility(View.INVISIBLE);
		}else{
			btnShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// App-wide share data wins when present and overwrites mDataSp, so later
					// clicks keep using it.
					if (MainApp.getAppInstance().getDsShare()!= null ) {
						mDataSp = MainApp.getAppInstance().getDsShare();
					}
					new ShareDialog(context, false, 0, null, mDataGs, mDataSp, 0, null, ShareDialog.ShareSource.SPEC_GOODS_LIST);
				}
			});
			btnLike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(sgFragment != null){
						sgFragment.startSpecialFllow();
					}
				}
			});
			//默认隐藏分享,收藏按钮
			btnShare.setVisibility(View.INVISIBLE);
			btnLike.setVisibility(View.INVISIBLE);
		}
		// "classify" and "search" keep both buttons hidden regardless of isBrand. Every other
		// value uses the special-list constructor and the scroll callback.
		boolean isClassify = getIntent().getStringExtra("fromType").equals("classify");
		if(isClassify){
			String catId = getIntent().getStringExtra("SpecialGoodsActivityCatId");
			SpecialGoodsFragment.UpdateParentTitle imgTitle = null;
			//标题改变外部传进来的标题.或者商品列表样式返回
			if(TextUtils.isEmpty(title)){
				imgTitle = new SpecialGoodsFragment.UpdateParentTitle() {
					@Override
					public void setParentTitleImg(String title) {
						TextView tvTitle = (TextView) findViewById(R.id.btn_title);
						tvTitle.setText(title);
					}
				};
			}
			sgFragment = new SpecialGoodsFragment(url, isMall, catId, mallSex, imgTitle);
			sgFragment.setTemplateId(templateId);
			btnShare.setVisibility(View.INVISIBLE);
			btnLike.setVisibility(View.INVISIBLE);
		//搜索传递
		}else if(getIntent().getStringExtra("fromType").equals("search")){
			String word = getIntent().getStringExtra("word");
			SpecialGoodsFragment.UpdateParentTitle imgTitle = null;
			//标题改变外部传进来的标题.或者商品列表样式返回
			if(TextUtils.isEmpty(title)){
				imgTitle = new SpecialGoodsFragment.UpdateParentTitle() {
					@Override
					public void setParentTitleImg(String title) {
						TextView tvTitle = (TextView) findViewById(R.id.btn_title);
						tvTitle.setText(title);
					}
				};
			}
			// The search word is passed as both constructor arguments.
			sgFragment = new SpecialGoodsFragment(word, word, imgTitle);
			btnShare.setVisibility(View.INVISIBLE);
			btnLike.setVisibility(View.INVISIBLE);
		}else{
			SpecialGoodsFragment.UpdateParentTitle imgTitle = null;
			//标题改变外部传进来的标题.或者商品列表样式返回
			if(TextUtils.isEmpty(title)){
				imgTitle = new SpecialGoodsFragment.UpdateParentTitle() {
					@Override
					public void setParentTitleImg(String title) {
						TextView tvTitle = (TextView) findViewById(R.id.btn_title);
						tvTitle.setText(title);
					}
				};
				
			}
			sgFragment = new SpecialGoodsFragment(url, topImgUrl, gsId, isBrand,false, isDown, imgTitle,fromType);
			//滚动时切换分享,收藏按钮的显示
			sgFragment.setScollTitleActionBar(new SpecialGoodsFragment.TitleActionBarCall() {
				@Override
				public void execute(boolean fling, boolean showTitle) {
					// Buttons appear only when fling is true and showTitle is false; every other
					// combination hides them.
					if(fling && !showTitle){
						findViewById(R.id.btn_share).setVisibility(View.VISIBLE);
						findViewById(R.id.btn_like_brand).setVisibility(View.VISIBLE);
					}else{
						findViewById(R.id.btn_share).setVisibility(View.INVISIBLE);
						findViewById(R.id.btn_like_brand).setVisibility(View.INVISIBLE);
					}
					
				}
			});
		}
		if (!isBrand) {
			sgFragment.setShareDataCall(new ShareDataCall() {
				@Override
				public void shareCallBack(DataShare ds) {
					// A missing mDataSp is built from the reported data. The mini-program fields
					// are copied in either case, overwriting those that came from the intent.
					if(mDataSp == null){
						mDataSp = new DataSpeciallist();
						mDataSp.imgUrl = ds.shImgUrl;
						mDataSp.share_content = ds.share_content;
						mDataSp.share_title = ds.share_title;
						mDataSp.spId = ds.shId;
					}
					mDataSp.wxMini = ds.wxMini;
					mDataSp.wxMiniPath = ds.wxMiniPath;
				}
			});
		}
		// The fragment receives the button views so it can act on them as well.
		sgFragment.setBtnLike(btnLike);
		sgFragment.setBtnShare(btnShare);
		// On recreation the configured sgFragment replaces the one the fragment manager restored,
		// which has none of the callbacks above.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment, sgFragment).commit();

	}
}
