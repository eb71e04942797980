/*
 * Base activity for swipe-back screens. It registers each instance in the app-wide activity list,
 * enables edge swipe, and reports page and session analytics on resume and pause. Overriding
 * setContentView wires the shared header views to this class's onClick after each inflation, so
 * subclasses get those clicks just by using the ids in their layout. When nesting is true the page
 * start/end events are skipped and only the session events are sent. SpecialGoodsActivity sets
 * that flag in onCreate. Pending requests tied to the activity are cancelled on destroy.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.UseTimeUtils;
import com.ss.android.common.applog.TeaAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * 提供 getHandler 以更新ui
 *
 */
public class SwipeBackBaseActivity extends AnalysisSwipeBackActivity implements View.OnClickListener, TitleBarListener {
    public View titleBarLayout;
    public boolean nesting = false;
    public void setNestingFragment(boolean nesting){
        this.nesting = nesting;
    }
    /**
     * Lazily creates one Handler on the main looper. The field is static, so every instance of
     * every subclass shares it.
     */
    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        return handler;
    }
    private static Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApp.getAppInstance().allActivitys.add(this);//收集所有在使用的Activity
        getSwipeBackLayout().setEdgeTrackingEnabled(1);//左侧边缘滑动返回
    }
	@Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after each inflation so the listeners attach to the new views. Ids missing from the
        // layout are skipped.
        initHeadListener();
    }
    
	private void initHeadListener(){
	    View textAction = findViewById(R.id.text_action);
	    if (textAction!=null) {
	    	textAction.setOnClickListener(this);
	    }
	    View btnAction = findViewById(R.id.btn_action);
	    if (btnAction!=null) {
	    	btnAction.setOnClickListener(this);
	    }
	    View textBack = findViewById(R.id.text_back);
	    if (textBack!=null) {
	    	textBack.setOnClickListener(this);
	    }
	    View btnBack = findViewById(R.id.btn_back);
	    if (btnBack!=null) {
	    	btnBack.setOnClickListener(this);
	    }
	}
	
	@Override
	public String getCurrentPageCode() {//返回 null
		return null;
	}
    
	@Override
	public String getTitleName() {
		return "";
	}
	
	public View getTitleBarLayout() {
		return titleBarLayout;
	}
	
	public void setTitleBarLayout(View titleBarLayout) {
		this.titleBarLayout = titleBarLayout;
	}
	
	protected void setHeadTitle(String txt){
		setHeadTitle(txt, null);
	}
	
    protected void setHeadTitle(String titleText, String actionText) {
        View titleLayout = getTitleBarLayout();
        // Does nothing until setTitleBarLayout has been called.
        if (titleLayout == null) {
            return;
        }
        TextView tvTitle = (TextView) titleLayout.findViewById(R.id.title_tv);
        tvTitle.setText(titleText);
        // The action view is filled, wired and shown only for non-empty text. An empty value
        // leaves it as it was.
        if(!Util.isEmpty(actionText)){
            TextView tvAction = (TextView) titleLayout.findViewById(R.id.text_action);
            tvAction.setText(actionText);
            tvAction.setOnClickListener(this);
            tvAction.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //非嵌套Fragment的页面在此统计
        if(!nesting){
	        UseTimeUtils.newInstance(this).submitUserTime();//该页面的使用时间统计(xx页面有多久没使用了)
	        MobclickAgent.onPageStart(getClass().getSimpleName());//统计页面进入手动方式--页面开始
        }
        MobclickAgent.onResume(this);//统计启动时长方式
        TeaAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if(!nesting){
	        MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
        MobclickAgent.onPause(this);
        TeaAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	JsonRequest.cancelRequest(this);//cancel销毁页面时的请求
        MainApp.getAppInstance().allActivitys.remove(this);//销毁对象的缓存
    }

    @SuppressLint("ShowToast") protected void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onClick(View v) {
        // text_back and the action views also reach this method but fall through to default;
        // subclasses override it to handle them.
        switch (v.getId()) {
            case R.id.btn_back:
            finish();
            break;
        default:
            break;
        }
    }
}
