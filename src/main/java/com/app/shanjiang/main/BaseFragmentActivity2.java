package com.app.shanjiang.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.util.UseTimeUtils;
import com.ss.android.common.applog.TeaAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * Plain FragmentActivity base with the same registry and request cancellation as the other base
 * screens. On resume it submits use time and reports to TeaAgent and MobclickAgent, and on pause
 * it reports to both, without page-name tracking.
 */
public class BaseFragmentActivity2 extends FragmentActivity {


	/**
	 * 页面初始化
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApp.getAppInstance().allActivitys.add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApp.getAppInstance().allActivitys.remove(this);
		JsonRequest.cancelRequest(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UseTimeUtils.newInstance(this).submitUserTime();
		TeaAgent.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		TeaAgent.onPause(this);
	}

}
