/*
 * Acts as the main home screen, preparing app-wide state on creation and routing launch payloads.
 * onCreate registers the device, records screen density, opens the user preference file, requests
 * version info, resets per-user lists and follows any scheme or push data carried by the launching
 * intent. A push payload is first reported as a click, then mapped by returnToIntent to a target
 * intent, which is passed through the page aspect hooks before startActivity. loadStartData and
 * loadUserPreference fetch data asynchronously and may show the user-preference dialog, whose
 * change callback refreshes the current goods fragment or flags the me fragment.
 */
package com.app.shanjiang.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.galnovel.statistics.PushNotificationRecord;
import com.galnovel.statistics.aop.aspect.PageAspect;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.fragment.AnalysisFragment;
import com.app.shanjiang.R;
import com.app.shanjiang.data.VersionInfo;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.model.JpushDataBean;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.model.SchemeBean;
import com.app.shanjiang.model.StartResponce;
import com.app.shanjiang.model.UserPreferenceBean;
import com.app.shanjiang.model.VersionInfoResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.CommJumpPage;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.ui.UserDialogFragment;
import com.app.shanjiang.user.activity.BindingUserActivity;
import com.app.shanjiang.user.activity.TradeMessageActivity;
import com.app.shanjiang.user.common.SynchronizeUserInfo;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.user.model.UserInfoBean;
import com.app.shanjiang.user.viewmodel.TradeMessageViewModel;
import com.app.shanjiang.util.BannerSpreadUtils;
import com.app.shanjiang.util.DANUtils;
import com.app.shanjiang.util.JuZanAlert;
import com.app.shanjiang.util.NotificationUtils;
import com.app.shanjiang.util.PersonalLinkUtils;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.TraceUtil;
import com.app.shanjiang.util.VersionManage;
import com.orhanobut.logger.Logger;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeActivity extends MainActivity {
    /**
     * Built once in the static initializer and reused to make a join point for each push-driven
     * startActivity in onCreate.
     */
    private static JoinPoint.StaticPart startActivityJoinPoint = null;
    Context context;
    private UserDialogFragment userfragment;

    private SharedPreferences settings;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        startActivityJoinPoint = (factory = new Factory("HomeActivity.java", HomeActivity.class))
                .makeSJP("method-call",
                factory.makeMethodSig("1", "startActivity", "com.app.shanjiang.main.HomeActivity",
                "android.content.Intent", "intent", "", "void"), 136);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // Registration failures are only logged, so the rest of onCreate still runs.
        try {
            DANUtils.activatedDeviceId(this);
        } catch (Exception e) {
            Logger.e("SM DNA ERROR ");
        }

        // Attempted only while SharedSetting.spered returns false; errors are logged and ignored.
        if (!SharedSetting.spered(this)) {
            try {
                BannerSpreadUtils.spered(this);
            } catch (Exception e) {
                Logger.e("get device_id error ", e);
            }
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        MainApp.getAppInstance().density = displayMetrics.density;
        // Above Gingerbread MR1 the file is opened with MODE_MULTI_PROCESS so values written by
        // other processes are reloaded; older versions use MODE_PRIVATE.
        settings = context.getSharedPreferences("com.app.shanjiang.main.user",
                Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);

        // Called after settings is assigned because the response handler reads isAttetion and
        // version from it.
        getVersionInfo();

        // Null when no user id is stored; passed on unchanged.
        String user_id = settings.getString("mkf_user_id", null);
        MainApp.getAppInstance().resetOrderList(user_id);
        MainApp.getAppInstance().getSingleList(0, null, null);
        MainApp.getAppInstance().clearAllActivity(this);

        Intent intent = getIntent();
        SchemeBean schemeBean = (SchemeBean) intent.getSerializableExtra("schemeData");
        if (schemeBean != null) {
            CommJumpPage.startFromWebActivity(this, schemeBean);
        }
        // Loaded only when the app instance has no cached conf links yet.
        if (MainApp.getAppInstance().getConfLinks() == null) {
            PersonalLinkUtils.newInstance(this).loadCenterConf();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        SynchronizeUserInfo.loadUserType(this);

        // The analysis record may be null for push types other than 1, 2 and 4, and is passed on
        // as is. Both PageAspect hooks are invoked by hand with the join point before
        // startActivity, so page tracing sees this launch.
        JpushDataBean pushData = (JpushDataBean) intent.getSerializableExtra("jpush_data");
        if (pushData != null) {
            PushNotificationRecord.getInstance().onNotificationsClicked(this, getCbdAnalysisByPushData(pushData));
            Intent pushIntent = returnToIntent(this, pushData);
            // returnToIntent yields null for type 2 without a URL, for type 6 and for unknown
            // types; then nothing is started here.
            if (pushIntent != null) {
                JoinPoint point = Factory.makeJP(startActivityJoinPoint, this, this, pushIntent);
                PageAspect.aspectOf().onStartActivityJoinPoint(point);
                PageAspect.aspectOf().onContextStartActivityJoinPoint(point);
                startActivity(pushIntent);
            }
        }
        compareVersionShowPushDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent makes parseIntent, which reads getIntent, see the new one
        // rather than the intent that created the activity.
        setIntent(intent);
        parseIntent();
    }

    /**
     * Fills a base analysis record with param2 "-1", function name "推送" and type "SYS0". Param1 is
     * the activity URL for types 1 and 2 and the goods id for type 4; any other type returns null,
     * so an order push (type 0) produces no record.
     */
    private CbdAnalysis getCbdAnalysisByPushData(JpushDataBean pushData) {
        CbdAnalysis cbdAnalysis = TraceUtil.getBaseCbdAnalysis(this);
        cbdAnalysis.setParam2("-1");
        cbdAnalysis.setFunName("推送");
        cbdAnalysis.setFunType("SYS0");
        switch (pushData.getType()) {
            case 1:
            case 2:
                cbdAnalysis.setParam1(pushData.getActivity_url());
                break;
            case 4:
                cbdAnalysis.setParam1(pushData.getGoods_id());
                break;
            default:
                return null;
        }
        return cbdAnalysis;
    }


    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            // Resetting to an empty intent means a later parseIntent on the same activity finds no
            // extra and does not open the service again.
            MainApp.consultService(this, null, null, null, null);
            //清除旧数据
            setIntent(new Intent());
        }
    }

    /**
     * Acts only for a logged-in user whose user name is not a phone number and whose account is
     * not bound. The cached fields are copied into an auto-login response before clearCache, since
     * they are read from the cached bean; the binding screen then receives that response.
     */
    private void otherLoginBindingPhone() {
        UserInfoBean userInfoBean = UserInfoCache.getInstance().getUserInfo(this);
        if (UserInfoCache.getInstance().isLogin(this) && !StringUtils.isPhoneNum(userInfoBean.getUserName()) && !userInfoBean.binding()) {
            LoginResponce responce = new LoginResponce();
            responce.setUserId(userInfoBean.getUserId());
            responce.setAutoLogin(true);
            responce.setLevel(userInfoBean.getLevel());
            responce.setHeadIcon(userInfoBean.getAvatar());
            responce.setNickName(userInfoBean.getNickName());
            responce.setUserType(userInfoBean.getUserType().getValue());
            UserInfoCache.getInstance().clearCache(this);
            BindingUserActivity.start(this, responce);
        }
    }

    /**
     * Returns at once when notifications are enabled. Otherwise the hint dialog shows when no
     * version name is stored, or when Util.compare_version(app version, stored version) returns
     * true.
     */
    public void compareVersionShowPushDialog() {
        boolean sdkVersionEnable = NotificationUtils.isNotificationEnabled(this);
        if (sdkVersionEnable) return;
        String updateVersion = SharedSetting.getVersionName(this);
        if (TextUtils.isEmpty(updateVersion)) {
            showPuahDialog();
        } else if (Util.compare_version(MainApp.getVersion(), updateVersion)) {
            showPuahDialog();
        }

    }

    private void showPuahDialog() {
        JuZanAlert juZanAlert = JuZanAlert.newInstance(2f);
        juZanAlert.setHintContent(getString(R.string.notice_push_hint));
        juZanAlert.setHintMessage(getString(R.string.notice_hint_message));
        juZanAlert.setButtonName(getString(R.string.off_hand));
        // Tagged "pushDialog" in the support fragment manager.
        juZanAlert.show(getSupportFragmentManager(), "pushDialog");
    }

    public void loadStartData() {
        // The observer is registered before loadStartData is called so the result delivery finds
        // it.
        MainApp.getAppInstance().setStartDataObservable(new MeFragment.StartDataObservable() {
            @Override
            public void updateStartData(StartResponce data) {
                // Null data is ignored; the binding check runs only when isBinding is exactly the
                // string "1".
                if (data != null) {
                    showUserSettingDialog(data);
                    if ("1".equals(data.getIsBinding())) {
                        otherLoginBindingPhone();
                    }
                }
            }
        });
        MainApp.getAppInstance().loadStartData();
    }

    public void showUserSettingDialog(StartResponce data) {
        // No dialog when isCollect is true; otherwise the dialog is seeded with the returned
        // categories and sex.
        if (data.isCollect()) return;
        UserPreferenceBean userPreferenceBean = new UserPreferenceBean();
        userPreferenceBean.setCats(data.getCats());
        userPreferenceBean.setSex(data.getSex());
        showUserDialog(userPreferenceBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showUserDialog(UserPreferenceBean userInfo) {
        // Replaces userfragment on each call. Showing after state is saved throws
        // IllegalStateException, which is logged, so no dialog appears.
        try {
            userfragment = UserDialogFragment.newInstance(2f, userInfo);
            userfragment.setOnChangedClickListener(new UserDialogFragment.OnChangedClickListener() {

                @Override
                public void onChanged() {
                    // A goods fragment refreshes its header; a me fragment instead gets the
                    // app-wide preference flag set; any other fragment is left alone.
                    AnalysisFragment fragment = HomeActivity.this.getCurrentFragment();
                    if (fragment instanceof GoodsFragment) {
                        GoodsFragment goodsFragment = (GoodsFragment) fragment;
                        goodsFragment.onHeaderRefresh(null);
                    } else if (fragment instanceof MeFragment) {
                        MainApp.getAppInstance().setPreferenceSetting(true);
                    }
                }
            });
            userfragment.show(getSupportFragmentManager(), "userInfoDialog");
        } catch (IllegalStateException exception) {
            Log.e("dialogFragment", "Can not perform this action after onSaveInstanceState", exception);
        }
    }


    private void getVersionInfo() {
        // The returned registration id is not used.
        JPushInterface.getRegistrationID(this);
        String url = JsonRequest.HOST + "m=Other&a=version&app=android&version=" + MainApp.getVersion() + "&user_id=" + MainApp.getAppInstance().getUser_id();
        JsonRequest.get(this, url, new FastJsonHttpResponseHandler(this, VersionInfoResponce.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, Object object) {
                handleVersionInfo(statusCode, headers, (VersionInfoResponce) object);
            }

            public void handleVersionInfo(int statusCode, Header[] headers, VersionInfoResponce responceinfo) {
                // Null or unsuccessful responses return before the stored version info is touched.
                if (responceinfo == null || !responceinfo.success()) {
                    return;
                }
                // Cleared first; set again below only when the server type is non-zero.
                MainApp.getAppInstance().setVersionInfo(null);
                String versionName = responceinfo.getData().getNow();
                if (Util.isEmpty(versionName)) {
                    return;
                }
                // Nothing more happens when the server version equals the installed version name,
                // ignoring case.
                if (versionName.equalsIgnoreCase(Util.getVersionName(HomeActivity.this.context))) {
                    return;
                }
                // Remarks are joined with "<p>" between entries and none after the last:
                // ["a","b","c"] gives "a<p>b<p>c"; an empty array gives "".
                String[] descArray = responceinfo.getData().getRemark();
                String subDesc = "";
                for (int i = 0; i < descArray.length; i++) {
                    if (i == descArray.length - 1) {
                        subDesc = subDesc + descArray[i];
                    } else {
                        subDesc = subDesc + descArray[i] + "<p>";
                    }
                }
                String title = responceinfo.getData().getTitle();
                String address = responceinfo.getData().getAddress();
                int type = 0;
                if (responceinfo.getData().getType() != 0) {
                    type = responceinfo.getData().getType();
                }
                VersionInfo versionInfo = new VersionInfo();
                versionInfo.setNow(versionName);
                versionInfo.setType(type);
                versionInfo.setTitle(title);
                versionInfo.setRemark(subDesc);
                versionInfo.setAddress(address);
                // Type 0 leaves no version info stored and shows no dialog.
                if (type == 0) return;
                MainApp.getAppInstance().setVersionInfo(versionInfo);
                // When isAttetion is 1, processing continues only if Util.compare_version(server
                // version, stored "version") returns true.
                int isAttetion = HomeActivity.this.settings.getInt("isAttetion", 0);
                if (isAttetion == 1) {
                    String version = HomeActivity.this.settings.getString("version", "");
                    if (!Util.compare_version(versionName, version)) {
                        return;
                    }
                }
                // The dialog needs Util.compare_version(server version, app version) to return
                // true and a type other than 1; type 1 stores the info without a dialog here.
                if (Util.compare_version(versionName, MainApp.getVersion())) {
                    if (type != 1) {
                        new VersionManage(HomeActivity.this).showDialogMethod(HomeActivity.this, versionInfo);
                    }
                }
            }

        });
    }

    /**
     * Requests the user's preference data by device id and shows the preference dialog on a
     * successful response. The loading dialog is handed to the response handler; it can be
     * cancelled with back but not by touching outside.
     */
    public void loadUserPreference() {
        CustomDialog loadingDialog = CustomDialog.createDialog(this);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        JsonRequest.get(this, new StringBuffer().append(JsonRequest.HOST).append("m=Users&a=getUserInfo").append("&imei=").append(Util.getDeviceId(this)).toString(),
                new FastJsonHttpResponseHandler(this, UserPreferenceBean.class, loadingDialog) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, Object object) {
                        handleUserPreference(statusCode, headers, (UserPreferenceBean) object);
                    }

                    public void handleUserPreference(int statusCode, Header[] headers, UserPreferenceBean userInfo) {
                        if (userInfo != null && userInfo.success()) {
                            showUserDialog(userInfo);
                        }
                    }

                });
    }

    /**
     * Maps the push type to a target: 0 order detail, 1 promotion detail, 2 a VIEW intent on the
     * URL, 3 special goods and 4 goods detail (both single-top), 5 the trade message compensate
     * tab. Type 6 and unknown types return null. A null payload or any exception yields an intent
     * back to HomeActivity.
     */
    private Intent returnToIntent(Context context, JpushDataBean pushData) {
        Intent intent = null;
        try {
            if (pushData == null) {
                intent = new Intent(this, HomeActivity.class);
            } else {
                int type = pushData.getType();
                if (type == 0) {
                    intent = new Intent(context, UserOrderDetailActivity.class);
                    intent.putExtra("order_no", pushData.getOrder_no());
                } else if (type == 1) {
                    intent = new Intent(context, PromotionDetailActivity.class);
                    intent.putExtra("PromotionDetailActivity_activeUrl", pushData.getActivity_url());
                } else if (type == 2) {
                    // An empty URL returns null so the caller starts nothing; a parse failure
                    // falls back to HomeActivity.
                    if (TextUtils.isEmpty(pushData.getActivity_url())) return null;
                    try {
                        Uri uri = Uri.parse(pushData.getActivity_url());
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        Log.i("activity_url ", pushData.getActivity_url());
                    } catch (Exception e) {
                        intent = new Intent(this, HomeActivity.class);
                    }

                } else if (type == 3) {
                    intent = new Intent(context, SpecialGoodsActivity.class);
                    intent.putExtra("SpecialGoodsActivity_gsId", pushData.getSpecial_id());
                    intent.putExtra("fromType", "推送");
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if (type == 4) {
                    intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("GoodsDetailActivity_gsId", pushData.getGoods_id());
                    intent.putExtra("fromPage", "推送");
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if (type == 5) {
                    intent = new Intent(context, TradeMessageActivity.class);
                    intent.putExtra("trade_type", TradeMessageViewModel.TradeTypeTab.COMPENSATE);
                } else if (type == 6) {
                    // The return detail is loaded directly and intent stays null, so the caller
                    // launches nothing itself.
                    Util.loadReturnDetailData(this, pushData.getReturn_no());
                }

            }
        } catch (Exception e) {
            intent = new Intent(this, HomeActivity.class);
        }
        return intent;
    }

}
