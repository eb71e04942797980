package com.app.shanjiang.main;

import android.os.Bundle;

import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.util.UseTimeUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Swipe-back base screen that adds itself to MainApp's allActivitys list and, on destroy, removes
 * itself and cancels its requests. Resume submits use time and reports to MobclickAgent. Unlike
 * BaseActivity, it does no TeaAgent or page-name tracking and has no clearData hook.
 */
public class BaseFragmentActivity extends AnalysisSwipeBackActivity{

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
		MobclickAgent.onResume(this);
		UseTimeUtils.newInstance(this).submitUserTime();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/*
     * (non-Javadoc)
     * 
     * @see com.galnovel.statistics.activity.AnalysisSwipeBackActivity#
     * getCurrentPageCode()
     */
    @Override
    public String getCurrentPageCode() {
        return null;
    }

}
