/*
 * Hosts the login and registration screens as two fragments swapped into one container, with an
 * underline view animated between the two tab buttons. Third-party sign-in runs from authorize
 * through the ShareSDK callback to a handler message, then to login3rd. The server's answer either
 * opens the account-binding screen or goes to loginSuccData. loginSuccData stores the user, sends
 * a JPush tag through the same handler, publishes a login event and records analytics values. The
 * `type` extra read at start picks the first tab and is also passed on to UserHolder. Helpers also
 * push the user's name and phone to the Qiyu customer-service SDK.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnovel.statistics.SPUtils;
import com.app.shanjiang.R;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.model.OtherLoginResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.statistics.api.AnalysisHttpClient;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.user.activity.BindingUserActivity;
import com.app.shanjiang.user.common.UserHolder;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.TeaAgentUtil;
import com.app.shanjiang.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.ss.android.common.applog.TeaAgent;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;

public class LoginActivity extends BaseFragmentActivity {

    /**
     * Created with the no-argument constructor, so it handles messages on the thread that built
     * the activity. MSG_SET_TAGS carries a Set<String> in obj. OTHER_LOGIN carries the third-party
     * profile in a Bundle. The same handler also runs the delayed Qiyu retry.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The alias is the stored user id, defaulting to "". The tag set is the one built
                // in setTag.
                case MSG_SET_TAGS:
                    // 调用 JPush 接口来设置别名和标签。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            SharedSetting.getUser_id(LoginActivity.this,""),
                            (Set<String>) msg.obj,
                            null);
                    break;
                case OTHER_LOGIN:
                    // loginType is the field set in onComplete before the message was sent. The
                    // password argument is "", so auth_code goes out empty.
                    login3rd(msg.getData().getString("id"), loginType, msg.getData().getString("name"), msg.getData().getString("icon"), "",msg.getData().getString("unionId"));
                    break;
            }
        }
    };
    /**
     * 0 while the login tab is selected, 1 while the register tab is; decides whether a tab switch
     * animates the underline.
     */
    private int index;
    private FragmentManager mFragmentManager;
    private LoginFragment loginFragment;
    private RegisterFragment rsFragment;
    private Button btn_login, btn_reg;
    private CustomDialog progressDialog;
    private View tabItemLine;
    /**
     * Underline x offset in pixels for the register tab; leftTo is the offset for the login tab.
     */
    private int rigthTo;
    private int leftTo;
    /**
     * 1 for QQ, 2 for SinaWeibo, 4 for Wechat, set in onComplete from the platform name.
     */
    private int loginType;
    private int type; // 0为注册页面, 1为登陆页面
    protected YSFUserInfo userInfo;
    private boolean isYUE;
    Context context;
    private static final int MSG_SET_TAGS = 1001;
    private static final int OTHER_LOGIN = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register);
        context = this;
        mFragmentManager = getSupportFragmentManager();
        // Defaults to 0 when the extra is absent. startForResult sets no extra, so activities it
        // opens start on the register tab.
        type = getIntent().getIntExtra("type", 0);
        initview(type);
        // Both of the first two branches show the login tab without animation; any type other than
        // 1 shows the register tab.
        if (MainApp.getAppInstance().getLoginStatus() == 0 && type == 1) {
            loginView(false);
        } else if (type == 1) {
            loginView(false);
        } else {
            regView(false);
        }
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentFocus can return null, which throws here; the exception is swallowed
                // so that finish still runs.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {

                }
                finish();
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginView(true);
            }
        });
        btn_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hidekeyboard(LoginActivity.this, btn_reg);
                regView(true);
            }
        });
    }


    public static void startForResult(Context context, int requestCode) {
        startForResult(context, requestCode, null);
    }

    /**
     * With no fragment, context is cast to Activity, so it must be one. With a fragment, the
     * result is delivered to that fragment.
     */
    public static void startForResult(Context context, int requestCode, Fragment fragment) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (fragment == null) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }


    private void initview(int type) {
        btn_login = (Button) findViewById(R.id.button1);
        btn_reg = (Button) findViewById(R.id.button2);
        tabItemLine = findViewById(R.id.press_line);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int screenWidth = outMetrics.widthPixels;
        int dip80px = Util.dip2px(this, 80);
        int widthPX = Util.dip2px(this, 36);
        // rigthTo minus leftTo is always dip80px, so the line moves by 80dp. For example, with a
        // 1080px screen, dip80px 240 and widthPX 108: rigthTo = 540+120-54 = 606 and leftTo =
        // 540-240+120-54 = 366.
        rigthTo = screenWidth / 2 + dip80px / 2 - widthPX / 2;// rigthTo距离
        leftTo = screenWidth / 2 - dip80px + dip80px / 2 - widthPX / 2;// leftTo距离
        // The 2ms duration with fillAfter places the line almost at once. It lands at leftTo for
        // login, or moves from leftTo to rigthTo for register, matching index.
        TranslateAnimation an = new TranslateAnimation(0, leftTo, 0, 0);
        if (type == 0) {
            an = new TranslateAnimation(leftTo, rigthTo, 0, 0);
            index = 1;
        } else {
            index = 0;
        }
        an.setDuration(2);
        an.setFillAfter(true);
        tabItemLine.startAnimation(an);

        // context was assigned in onCreate before initview is called, so the dialog gets a
        // non-null context.
        progressDialog = CustomDialog.createDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);// 是否点击界面上其他区域progressDialog消失
        progressDialog.setCancelable(true);// 是否能取消progressDialog，按返回键
    }

    /**
     * Every call replaces the fragment and adds a back-stack entry. commitAllowingStateLoss lets
     * the switch proceed even after the activity state has been saved.
     */
    public void changeFragment(Fragment fragment) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(R.id.content, fragment, "loginFragTag");
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    @SuppressLint("ResourceAsColor")
    void loginView(boolean anim) {
        // Animates only when moving off the other tab. Resetting index makes repeated taps on the
        // same tab skip the animation. Calls with anim false leave index as initview set it.
        if (anim && index == 1) {
            index = 0;
            moveTabBg(btn_login, tabItemLine, rigthTo, leftTo, 0, 0);
        }
        btn_login.setTextColor(getResources().getColor(R.color.text_brown));
        btn_reg.setTextColor(getResources().getColor(R.color.time_detail_grey));
        // Fragments are created lazily once and then reused on later switches.
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
        }
        changeFragment(loginFragment);
    }

    void regView(boolean anim) {
        if (anim && index == 0) {
            index = 1;
            moveTabBg(btn_reg, tabItemLine, leftTo, rigthTo, 0, 0);
        }
        btn_login.setTextColor(getResources().getColor(R.color.time_detail_grey));
        btn_reg.setTextColor(getResources().getColor(R.color.text_brown));
        if (rsFragment == null) {
            rsFragment = new RegisterFragment();
        }
        changeFragment(rsFragment);
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    /**
     * changeFragment always adds a back-stack entry, so Back closes the activity instead of
     * stepping back between the tabs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragmentManager.getBackStackEntryCount() > 0) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Slides tabItemLine horizontally from startP to toP over 200ms and keeps it at the end
     * position.
     */
    public void moveTabBg(View view, View tabItemLine, int startP, int toP, int fromY, int toY) {
        TranslateAnimation anim = new TranslateAnimation(startP, toP, fromY, toY);
        anim.setFillAfter(true);// 设置动画结束后保持结束的画面
        anim.setDuration(200);// 设置动画显示时间
        tabItemLine.startAnimation(anim);
    }

    /**
     * Clears any stored account for the platform before authorizing, so the sign-in starts fresh.
     * showUser starts authorization; the result comes back through the listener set below.
     */
    public void authorize(final Platform plat) {
        plat.getDb().removeAccount();
        ShareSDK.removeCookieOnAuthorize(true);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Logger.e("error=" + arg2);
                // Matches the exception's string form exactly. Only that case shows the
                // QQ-not-installed hint; other errors are only logged.
                if (arg2.toString().equals("cn.sharesdk.tencent.qq.TencentSSOClientNotInstalledException")) {
                    ToastUtils.showToast(getResources().getString(R.string.QQ_client_not_install_hint));
                }
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                String id = arg0.getDb().getUserId();
                String name = arg0.getDb().getUserName();
                String icon = "";
                String unionId = null;
                // The platform name picks the avatar key and loginType. An unmatched platform
                // leaves icon "" and loginType at its previous value. Only Wechat supplies a
                // unionId.
                if ("QQ".equals(arg0.getDb().getPlatformNname())) {
                    icon = (String) arg2.get("figureurl_qq_1"); // 头像
                    loginType = 1;
                } else if ("SinaWeibo".equals(arg0.getDb().getPlatformNname())) {
                    icon = (String) arg2.get("head"); // 头像
                    loginType = 2;
                } else if (Wechat.NAME.equals(arg0.getDb().getPlatformNname())) {
                    icon = (String) arg2.get("headimgurl");
                    loginType = 4;
                    unionId = (String) arg2.get("unionid");
                }
                // The profile is handed to mHandler, so login3rd runs on the handler's thread
                // rather than in the SDK callback.
                Message msg = new Message();
                msg.what = OTHER_LOGIN;
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("name", name);
                bundle.putString("icon", icon);
                bundle.putString("unionId", unionId);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
            }
        });
        plat.showUser(null);
    }

    // 第三方（QQ、微博、微信）登录请求
    private void login3rd(String account, final int loginType, String nickname, String avatar, String password, String unionId) {
        // The query string is built by hand. account and avatar are Uri-encoded, while source,
        // auth_code and union_id are appended as they are. The nickname travels as a request
        // parameter instead.
        String source = Util.getChannel(this);
        progressDialog.setMessage("登录中...");
        StringBuffer sb = new StringBuffer();
        sb.append(JsonRequest.HOST);
        sb.append("m=Users");
        sb.append("&a=otherlogin");
        sb.append("&account=");
        sb.append(Uri.encode(account));
        sb.append("&other_login=");
        sb.append(loginType);
        sb.append("&avatar=");
        sb.append(Uri.encode(avatar));
        sb.append("&source=");
        sb.append(source);
        sb.append("&auth_code=");
        sb.append(password);
        // union_id is sent only when non-empty, which in practice means Wechat sign-ins.
        if (!StringUtils.isEmpty(unionId)) {
            sb.append("&union_id=");
            sb.append(unionId);
        }

        RequestParams rp = new RequestParams();
        rp.put("user_name", nickname);
        // The handler parses the body into OtherLoginResponce; the progress dialog is passed along
        // with it.
        JsonRequest.get(this, sb.toString(), rp, new FastJsonHttpResponseHandler(this, OtherLoginResponce.class, progressDialog) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleLoginResponse(statusCode, headers, (OtherLoginResponce) response);
            }

            public void handleLoginResponse(final int statusCode, Header[] headers, final OtherLoginResponce responce) {
                // A null response does nothing: no toast and no navigation.
                if (responce != null) {
                    if (responce.success()) {
                        if (TeaAgentUtil.isTouTiaoChannel(LoginActivity.this)) {
                            TeaAgent.setUserUniqueID(responce.getData().getUserId());
                        }
                        // This is the final parameter, which shadows the field of the same name.
                        if (loginType == 1) {
                            UserInfoCache.getInstance().setUserLoginType(LoginActivity.this, "QQ");
                            TeaAgentUtil.setLogin(LoginActivity.this, "qq", true);
                        } else if (loginType == 2) {
                            UserInfoCache.getInstance().setUserLoginType(LoginActivity.this, "微博");
                            TeaAgentUtil.setLogin(LoginActivity.this, "weibo", true);
                        } else if (loginType == 4) {
                            UserInfoCache.getInstance().setUserLoginType(LoginActivity.this, "微信");
                            TeaAgentUtil.setLogin(LoginActivity.this, "weixin", true);
                        }
                        responce.getData().setAutoLogin(true);
                        // An unbound account closes this screen and opens the binding screen with
                        // the response data. A bound one copies userName into nickName and passes
                        // user id then user name to loginSuccData.
                        if (!responce.getData().isBinding()) {
                            LoginActivity.this.finish();
                            BindingUserActivity.start(LoginActivity.this, responce.getData());
                        } else {
                            responce.getData().setNickName(responce.getData().getUserName());
                            loginSuccData(responce.getData().getUserId(), responce.getData().getUserName(), false, responce.getData());
                        }
                    } else {
                        // Server-side failure: the server's message is shown and the user stays on
                        // the screen.
                        Toast.makeText(LoginActivity.this, responce.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Transport failure: the throwable's message is shown and the activity stays open.
                Toast.makeText(LoginActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
                Logger.e(throwable.getMessage(), throwable);
            }
        });
    }

    /**
     * Keeps the info in the userInfo field and re-posts itself every second until the Qiyu service
     * is available. There is no retry limit.
     */
    public void loginQiyuIMOld(final String userId, final String name, String phone) {
        userInfo = new YSFUserInfo();
        userInfo.userId = userId;
        // An empty name falls back to the user id as real_name.
        if (!TextUtils.isEmpty(name)) {
            userInfo.data = qiYuUserInfoData(name, phone, "").toJSONString();
        } else {
            userInfo.data = qiYuUserInfoData(userId, phone, "").toJSONString();
        }
        // 客服服务可用前每秒重试一次
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Unicorn.isServiceAvailable()) {
                    Unicorn.setUserInfo(userInfo);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }


    /**
     * Unlike loginQiyuIMOld, this sets the info at once without waiting for the service.
     */
    public void loginQiyuIM(String account, String name, String phone) {
        YSFUserInfo info = new YSFUserInfo();
        info.userId = account;
        if (!TextUtils.isEmpty(name)) {
            info.data = qiYuUserInfoData(name, phone, "").toJSONString();
        } else {
            info.data = qiYuUserInfoData(account, phone, "").toJSONString();
        }
        Logger.i("qiYuUserInfoData to userInfo.data   ");
        Unicorn.setUserInfo(info);
    }


    /**
     * Always three items: real_name, mobile_phone and email. Both callers pass "" for the email.
     */
    private JSONArray qiYuUserInfoData(String name, String mobilePhone, String email) {
        JSONArray array = new JSONArray();
        array.add(userInfoDataItem("real_name", name, false, -1, null, null));
        array.add(userInfoDataItem("mobile_phone", mobilePhone, false, -1, null, null));
        array.add(userInfoDataItem("email", email, false, -1, null, null));
        return array;
    }

    /**
     * Optional keys are added only when meaningful: hidden only when true, index only when 0 or
     * more, label and href only when non-empty. The calls above (false, -1, null, null) therefore
     * produce objects with just key and value.
     */
    private JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index, String label, String href) {
        JSONObject object = new JSONObject();
        object.put("key", key);
        object.put("value", value);
        if (hidden) {
            object.put("hidden", true);
        }
        if (index >= 0) {
            object.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            object.put("label", label);
        }
        if (!TextUtils.isEmpty(href)) {
            object.put("href", href);
        }

        return object;
    }

    public void loginSuccData(String Phone, String userid, boolean registerType, LoginResponce data) {
        // The second parameter goes to UserHolder along with the tab type read at start.
        UserHolder.lginUser(LoginActivity.this, type, userid, data);
        setTag();
        // 登录成功事件
        EventPublish.sendEvent(new Event<LoginResponce>(65545));
        SPUtils.put("user_gender", getSexString(data.getSex()), this);
        // "1" when userType is 0, else "2". Likewise user_is_pay is "1" only when vipLevel is
        // above 0.
        SPUtils.put("user_is_new", data.getUserType() == 0 ? "1" : "2", this);
        SPUtils.put("user_is_pay", data.getVipLevel() > 0 ? "1" : "2", this);
        AnalysisHttpClient.sendDeviceEvent("3");
    }

    /**
     * Maps "0" to "1" and "1" to "2". An empty, null or any other value, for example "2", gives
     * "-1".
     */
    private String getSexString(String sex) {
        if (TextUtils.isEmpty(sex)) {
            return "-1";
        }

        if (sex.equals("0")) {
            return "1";
        } else if (sex.equals("1")) {
            return "2";
        }
        return "-1";
    }

    /**
     * Saves the cached user info, marks the app as logged in and sets the JPush alias to id. The
     * phone is stored only when non-null. An empty response user name makes the phone the user
     * name; otherwise the name is saved as the nickname.
     */
    private void loginCallback(String phone, String id, boolean isSmsLogin, LoginResponce responce) {
        //在执行登录后保存个人信息
        UserInfoCache.getInstance().setUserInfo(this, UserInfoCache.getInstance().createUserInfo(responce));
        MainApp mainApp = (MainApp) getApplicationContext();
        MainApp.getAppInstance().isLogin = true;
        mainApp.setUser_id(id);
        JPushInterface.setAlias(this, id, null);
        MainApp.getAppInstance().resetOrderList(id);
        if (phone != null) {
            SharedSetting.setUserPhone(this, phone);
        }
        if (Util.isEmpty(responce.getUserName())) {
            mainApp.setUser_name(phone);
            SharedSetting.setUser_name(this, phone);
        } else {
            SharedSetting.setNick_name(this, responce.getUserName());
        }
        finish();
    }

    private void requestShowOrder() {
        JsonRequest.get(this, JsonRequest.HOST + "m=bask_order&a=goods&user_id="
                + MainApp.getAppInstance().getUser_id()
                + "&goods_id=0&index=0", new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] arg1,
                                   Throwable e, org.json.JSONObject arg2) {
                // Failure closes the screen without setting a result.
                LoginActivity.this.finish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  org.json.JSONObject arg2) {
                try {
                    // totals above 0 caches the whole JSON, the availableCount and a
                    // "loginHasShowOrder" flag.
                    if (arg2.getInt("totals") > 0) {
                        MainApp.getAppInstance().setShowJSONObjectTmp(arg2);

                        MainApp.getAppInstance().setAvailableCount(arg2.getInt("availableCount"));
                        MainApp.mShard.edit().putBoolean("loginHasShowOrder", true).commit();
                    }
                } catch (JSONException e) {
                    // A parse error is only logged; RESULT_OK and the success toast still follow.
                    Logger.e("requestShowOrder" + "=========JSONException==============");
                }
                LoginActivity.this.setResult(Activity.RESULT_OK, new Intent());
                LoginActivity.this.finish();
                Toast.makeText(LoginActivity.this, getString(R.string.login_success), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setTag() {
        // This local shadows the type field. A negative user type sends no tags. Otherwise a
        // one-element set, such as {"2"}, is delivered to JPush through mHandler.
        int type = UserInfoCache.getInstance().getUserType(this).getValue();
        if (type >= 0) {
            Set<String> tags = new LinkedHashSet<>();
            tags.add(String.valueOf(type));
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tags));
        }
    }

    @Override
    public String getCurrentPageCode() {
        // Returns the page code as a JSON string; the params are cleared after they are
        // serialized.
        com.galnovel.statistics.http.RequestParams params = new com.galnovel.statistics.http.RequestParams();
        params.put("page", "00100000000");
        String res = params.formJsonString();
        params.clear();
        return res;
    }

}
