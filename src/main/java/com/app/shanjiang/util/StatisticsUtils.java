/*
 * Sends fire-and-forget statistics GET requests. Each method builds a URL from JsonRequest.HOST
 * plus fixed query parameters and passes it to JsonRequest.get with a handler that does nothing on
 * success or failure. getInstance lazily creates one shared instance on the application context.
 */
package com.app.shanjiang.util;

import android.content.Context;

import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.net.JsonRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**统计请求工具*/
public class StatisticsUtils 
{
	public static StatisticsUtils mUtilsInstance;
	/**
	 * Static, so every constructor call, including one through newInstance, replaces the context
	 * used by all instances, the shared one too.
	 */
	public static Context mContext;
	
	
	public StatisticsUtils(Context context)
	{
		mContext=context;
	}
	
	public static StatisticsUtils newInstance(Context context)
	{
		return new StatisticsUtils(context);
	}
	
	public static StatisticsUtils getInstance()
	{
		if(mUtilsInstance==null)
		{
			mUtilsInstance=newInstance(MainApp.getAppInstance());
		}
		return mUtilsInstance;
	}
	
	/**统计商城的bannerId*/
	public void mallBrannerLog(String brannrId)
	{
		StringBuffer sb=new StringBuffer();
		sb.append(JsonRequest.HOST).append("m=statistics&a=mallBanner");
		// For example, id 12 gives HOST + "m=statistics&a=mallBanner&brannrId=12".
		sb.append("&brannrId=").append(brannrId);
		
		JsonRequest.get(mContext, sb.toString(), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

			}
			
		});
	}
	
	
	/**统计商城入口次数*/
	public void mallEntranceLog()
	{
		StringBuffer sb=new StringBuffer();
		sb.append(JsonRequest.HOST).append("m=statistics&a=mall");
		
		JsonRequest.get(mContext, sb.toString(), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				
			}
		});
	}
}
