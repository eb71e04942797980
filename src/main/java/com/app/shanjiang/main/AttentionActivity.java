/*
 * Shows a goods list in a SpecialGoodsFragment that loads from the "listbyfavour" endpoint, under
 * a fixed hot title with a back button and a hidden share button. The group id and optional title
 * come from the launching intent. The fragment is placed into the layout's fragment container on
 * every create. Swipe-back is set up with a transparent scrim.
 */
package com.app.shanjiang.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.swipeback.SwipeBackLayout;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataShare;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.util.UMLouDou;

public  class AttentionActivity extends AnalysisSwipeBackActivity{
	  SpecialGoodsFragment sgFragment;
	private String url;
	private String topImgUrl;
	private String gsId;
	Context context;
	@Override
		public String getCurrentPageCode() {
			return null;
		}
    private SwipeBackLayout mSwipeBackLayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reports the page view, passing the "fromType" extra from the intent as given, which may
		// be null.
		UMLouDou.specialPageShow(getApplicationContext(), getIntent().getStringExtra("fromType"));
		
		this.setContentView(R.layout.gs_special_view);
		context = this;
		url = JsonRequest.HOST + "m=Goods&a=listbyfavour";
		// The group id is passed on to the fragment; topImgUrl is never assigned in this class, so
		// the fragment receives null for it.
		gsId = getIntent().getStringExtra("SpecialGoodsActivity_gsId");
		String specialTitle = getIntent().getStringExtra("SpecialGoodsActivity_title");
		((TextView) findViewById(R.id.btn_title)).setText(getString(R.string.hot_title));
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_share).setVisibility(View.INVISIBLE);

		// A title callback is built only when the intent carries no title (null or empty). When
		// called, it sets the same hot title again and ignores imgUrl. With a title extra such as
		// "Sale", the fragment gets null instead.
		sgFragment = new SpecialGoodsFragment(url, topImgUrl, gsId,false,true,false,TextUtils.isEmpty(specialTitle) ? new SpecialGoodsFragment.UpdateParentTitle(){
			
			@Override
			public void setParentTitleImg(String imgUrl) {
				((TextView) findViewById(R.id.btn_title)).setText(getString(R.string.hot_title));
			}} : null,null);
		// Also after a restore: the fragment the fragment manager brings back is built with the
		// no-argument constructor and has neither the URL nor the title callback.
		getSupportFragmentManager()
			.beginTransaction()
			.replace(R.id.fragment, sgFragment)
			.commit();
		//滑动返回
        mSwipeBackLayout = getSwipeBackLayout();
        // A transparent scrim keeps the screen behind from being darkened while the user swipes
        // back.
        mSwipeBackLayout.setScrimColor(Color.TRANSPARENT);
        mSwipeBackLayout.setEdgeTrackingEnabled(1);
	}

	

	/**
	 * Callback type that hands a DataShare to a listener.
	 */
	public interface ShareDataCall {

		void shareCallBack(DataShare Data);

	}

	
}
