/*
 * Splash screen that requires three permissions before it continues, then opens the home screen
 * once at least one second has passed. If the activity is brought to the front while already
 * running, it only forwards an app-scheme link and finishes. Otherwise readPhoneState checks the
 * permissions. When they are granted, it requests start data if none is cached and starts a worker
 * thread (run). That thread loads saved user settings, sleeps out the rest of the second and posts
 * to handler, which calls toHomePage on the main thread. When they are denied, a rationale dialog
 * or direct request follows. Both a later grant and a return from the settings screen call
 * readPhoneState again.
 */
package com.app.shanjiang.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.widget.RelativeLayout;

import cn.jpush.android.api.InstrumentedActivity;

import com.app.shanjiang.R;
import com.app.shanjiang.model.SchemeBean;
import com.app.shanjiang.model.StartResponce;
import com.app.shanjiang.permissions.AppSettingsDialog;
import com.app.shanjiang.permissions.SDPermissions;
import com.app.shanjiang.tool.CommJumpPage;
import com.app.shanjiang.tool.Util;
import com.ss.android.common.applog.TeaAgent;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class StartupActivity extends InstrumentedActivity implements Runnable, EasyPermissions.PermissionCallbacks {

    private RelativeLayout startLayout;
    
    /**
     * Set in onCreate; run subtracts it from the current time to decide how long to sleep.
     */
    private long startTime; //进入页面的时间
    private long endTime; 	//离开页面的时间
    private long disTime;   //两者相减算出显示页面的时间
    
    /**
     * Created on the main thread, so toHomePage runs there; the message contents are ignored.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	toHomePage();
        }
    };
    
    /**
     * One request code serves the permission request, both settings dialogs and onActivityResult,
     * so every path leads back to readPhoneState.
     */
    private static final int RC_READ_PHONE_STATE = 0x01;
    private static String[] PERMISSIONS_MUST = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an existing task is brought forward, the splash flow is skipped entirely and only a
        // scheme link, if any, is opened.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){//已在前台时只处理外部跳转并结束
            SchemeBean bean = getScheme();
            if(bean != null){
                CommJumpPage.startFromWebActivity(this, bean);
            }
            finish();
            return;
        }
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_startup);
        initViews();
    }

    private void initViews(){
        startLayout = (RelativeLayout) findViewById(R.id.layout_start);
        readPhoneState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TeaAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TeaAgent.onPause(this);
    }

    @AfterPermissionGranted(RC_READ_PHONE_STATE)
    public void readPhoneState() {
        // Each call with all permissions granted loads data and starts a new worker thread. It is
        // reached from initViews, onActivityResult and, through the annotation, after a grant.
        if(EasyPermissions.hasPermissions(StartupActivity.this, PERMISSIONS_MUST)){
            loadData();
            new Thread(this).start();
        }else{
            showPhoneStateDenied();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen opened by AppSettingsDialog checks the permissions
        // again.
        if(requestCode == RC_READ_PHONE_STATE){
            readPhoneState();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied. Once all
        // permissions are granted, it also invokes the method annotated with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Permanently denied permissions can only be changed in system settings, so this dialog
        // leads there. Otherwise the rationale flow repeats.
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)){
            String tipMsg = String.format(getString(R.string.rationale_phone_ask_again),
                                                 getString(R.string.app_name));
            new AppSettingsDialog.Builder(this, tipMsg)
                                 .setPositiveButton(getString(R.string.setting))
                                 .setRequestCode(RC_READ_PHONE_STATE)
                                 .build().show();
        }else{
            showPhoneStateDenied();
        }
    }

    private void showPhoneStateDenied(){
        String appName = getString(R.string.app_name);
        // The rationale string takes the app name twice.
        String rationale = String.format(getString(R.string.rationale_phone), appName, appName);
        // An explanation dialog comes first when the system reports a rationale should be shown;
        // otherwise the request is made directly.
        if(SDPermissions.isShouldShowRationale(this, PERMISSIONS_MUST)){
            new AppSettingsDialog.Builder(this, rationale)
                                 .setRequestCode(RC_READ_PHONE_STATE)
                                 .setPositiveButton(getString(R.string.rationale_allow), new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {
                                         SDPermissions.executePermissionsRequest(StartupActivity.this, PERMISSIONS_MUST, RC_READ_PHONE_STATE);
                                     }
                                 })
                                 .build().show();
        }else{
            SDPermissions.executePermissionsRequest(StartupActivity.this, PERMISSIONS_MUST, RC_READ_PHONE_STATE);
        }
    }

    private void loadData(){
        // Start data is requested only if none is cached. The observer is empty, so this screen
        // never waits for the result.
        if(MainApp.getAppInstance().getStartData() == null){
            MainApp.getAppInstance().setStartDataObservable(new MeFragment.StartDataObservable() {
                                                                @Override
                                                                public void updateStartData(StartResponce data) {
                                                                }
                                                            });
            MainApp.getAppInstance().loadStartData();
        }
    }

    public void showNewWelPage(StartResponce data) {
        try {
            if (data.getStartImage() == null || data.getStartImage().isEmpty()) {
                return;
            }
            startLayout.setBackground(null);
        } catch (Exception e) {
        }

    }


    private void initSP() {
        // Runs on the worker thread. Multi-process mode is used above API 10.
        final SharedPreferences preferences = getSharedPreferences("com.app.shanjiang.main.user",
                Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ? MODE_MULTI_PROCESS : MODE_PRIVATE);
        // A missing key counts as true; only a stored false logs the user out. The icon defaults
        // to an empty string.
        boolean isLoginUpdate = preferences.getBoolean("isLoginUpdate", true);
        MainApp.getAppInstance().headIcon = preferences.getString("mkf_user_icon", "");

        if (!isLoginUpdate) {
            Util.loginout(this, false);
        }
    }

	private void toHomePage() {
		Intent intent = new Intent(this, HomeActivity.class);
		Intent intentScheme = getIntent();
		String strScheme = intentScheme.getScheme();
		// Scheme data is forwarded only when three things hold: the intent uses the app's scheme,
		// it carries a data URI, and its flags differ from the fixed value compared here.
		if(getIntent().getFlags()!=0x10104000 && getResources().getString(R.string.scheme).equals(strScheme)){
			if (intentScheme.getData() != null) {
				Bundle bundle = new Bundle();
				SchemeBean data = getSchemeData(intentScheme);
				bundle.putSerializable("schemeData", data);
				intent.putExtras(bundle);
			}
		}
		startActivity(intent);
		finish();
        // Called right after finish so the switch to the home screen fades.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
	}
    
    @Override
	public void run() {
    	initSP();
        endTime = System.currentTimeMillis();
        disTime = (endTime - startTime);
        // Pads the splash to one second. If 400 ms have passed since onCreate it sleeps 600 ms; at
        // 1000 ms or more it does not sleep.
        if(disTime < 1000){
        	SystemClock.sleep(1000-disTime);
        }
        // The worker thread cannot touch views, so navigation is handed to the main-thread
        // handler.
        handler.sendEmptyMessage(0);

	}
    // 获取外部跳转的参数
    private SchemeBean getScheme(){
        // Returns null unless the scheme equals the app's scheme string and a data URI is present.
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        if(getResources().getString(R.string.scheme).equals(scheme)){
            if (intent.getData() != null) {
            	return getSchemeData(intent);
            }
        }
        return null;
    }
    
    // 获取外部跳转的具体参数
    private SchemeBean getSchemeData(Intent intent){
        // Needs a non-null data URI, which both callers check. Query parameters that are absent
        // are stored as null.
        Uri uri = intent.getData();
        SchemeBean bean = new SchemeBean();
        bean.setHost(uri.getHost());
        bean.setPath(uri.getPath());
        bean.setEncodedPath(uri.getEncodedPath());
        bean.setQuery(uri.getQuery());
        bean.setDataString(intent.getDataString());
        bean.setId(uri.getQueryParameter("id"));
        bean.setUrl(uri.getQueryParameter("url"));
        bean.setAdSource(uri.getQueryParameter("ad_source"));
        return bean;
    }
    
}
