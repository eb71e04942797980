/*
 * Base screen that adds itself to MainApp's allActivitys list on create and removes itself on
 * destroy. On destroy it also cancels requests made with this activity and then runs the clearData
 * hook. Each resume submits use time and starts TeaAgent and MobclickAgent tracking, with the
 * class's simple name as the page name; pause ends it. It also gives header helpers, where
 * initHeadViews must run before setHeadTitle because the title view is looked up there.
 */
package com.app.shanjiang.main;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovel.statistics.activity.AnalysisActivity;
import com.app.shanjiang.R;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.util.UseTimeUtils;
import com.ss.android.common.applog.TeaAgent;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AnalysisActivity implements View.OnClickListener {

	protected ImageView backIv, submitIv;
	protected TextView centreTv,rightTextTv;
	private String mCurrentPageCode;

	protected NotificationManager notificationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApp.getAppInstance().allActivitys.add(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApp.getAppInstance().allActivitys.remove(this);
		// Cancels the JsonRequest calls registered with this activity as context.
		JsonRequest.cancelRequest(BaseActivity.this);
		// Subclass hook, which runs after the registry removal and request cancellation.
		clearData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UseTimeUtils.newInstance(this).submitUserTime();
		TeaAgent.onResume(this);
		// The simple class name is the page name, so each subclass is tracked separately. It is
		// paired with onPageEnd in onPause.
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
		TeaAgent.onPause(this);
	}

	public void setOnClick(int... ids) {
		// Each id must exist in the current layout, or findViewById returns null and the call
		// fails.
		for (int ele : ids) {
			findViewById(ele).setOnClickListener(this);
		}
	}
	
	public void setOnClick(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(this);
        }
    }

	@Override
	public void onClick(View v) {
		// Only the two back ids are handled here. Subclasses that register other views must handle
		// them in their own onClick.
		switch (v.getId()) {
			case R.id.img_back:
			case R.id.btn_back:
				finish();
				break;
		}
	}

	/**
	 * 初始化头部视图
	 * */
	protected void initHeadViews(){
		backIv = (ImageView) findViewById(R.id.btn_back);
		centreTv = (TextView) findViewById(R.id.title_tv);
		rightTextTv = (TextView) findViewById(R.id.right_tv);
		submitIv = (ImageView) findViewById(R.id.img_submit);
		// Requires a btn_back view in the layout; a null backIv would fail inside setOnClick.
		setOnClick(backIv);
	}
	
	/**
	 * 设置头部标题
	 * */
	protected void setHeadTitle(String title,boolean isSubmitFlag){
		centreTv.setText(title);
		// Only true hides the submit image; false leaves its visibility unchanged.
		if(isSubmitFlag&&submitIv!=null){
			submitIv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置头部标题
	 * */
	protected void setHeadTitle(String title,String rightTitle){
		centreTv.setText(title);
		if(submitIv!=null){
			submitIv.setVisibility(View.GONE);
		}
		if(rightTextTv!=null){
			rightTextTv.setVisibility(View.VISIBLE);
			// Clicks on the right text reach onClick, which ignores right_tv here.
			rightTextTv.setOnClickListener(this);
			rightTextTv.setText(rightTitle);
		}
	}
  
	/**
	 * 显示Toast
	 */
	protected void showToast(String msg) {
		 Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 关闭当前Activity
	 */
	public void back(View view) {
		finish();
	}
	
	protected void clearData(){

	}
}
