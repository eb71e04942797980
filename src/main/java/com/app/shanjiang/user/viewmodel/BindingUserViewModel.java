/*
 * Drives a screen that binds a mobile number to an account that arrived from another login and was
 * handed in through the launching Intent. The user first asks for an SMS code with
 * getVerificationCode, which starts a 60-second countdown when the request succeeds.
 * checkReferrerPhone then checks the optional referrer number, asks for confirmation in a dialog
 * if one was entered, and calls bindingUser. On a successful bind, the stored login response is
 * updated, the user is logged in through UserHolder, a push tag is queued through mHandler, and
 * the caller's callback fires. destory should be called when the screen goes away so the countdown
 * stops.
 */
package com.app.shanjiang.user.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityBindingUserBinding;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.user.common.UserHolder;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.user.model.BindingUserModel;
import com.app.shanjiang.util.CountDownUtil;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.viewmodel.BaseViewModel;
import com.loopj.android.http.RequestParams;
import com.reyun.tracking.sdk.Tracking;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.http.Header;

public class BindingUserViewModel extends BaseViewModel<ActivityBindingUserBinding> {
    /**
     * Message what value that asks mHandler to register the push alias and tags.
     */
    private static final int MSG_SET_TAGS = 1001;

    private Context mContext;
    private BindingUserModel userModel;
    private LoginResponce loginResponce;
    private CountDownUtil countDownUtil;
    private ActivityBindingUserBinding bindingUserBinding;
    private String userId, phone, userName;
    /**
     * Created on first use and kept, so later calls reuse the same dialog.
     */
    private Dialog mReferrerPhoneDialog;

    /**
     * Bound to the looper of the thread that builds the view model, so the push registration
     * posted by setTag runs on that thread. msg.obj must be a Set of String, and the alias is read
     * from SharedSetting when the message is handled, not when it is posted.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_TAGS:
                    JPushInterface.setAliasAndTags(mContext, SharedSetting.getUser_id(mContext, ""), (Set<String>) msg.obj, null);
                    break;
            }
        }
    };

    /**
     * The intent must carry a LoginResponce under "other_login", because it is cast and
     * dereferenced with no null check. The nickname is copied from the user name before a
     * successful bind replaces that name with the phone. The password tag starts as true, which
     * setPasswordHide reads as masked.
     */
    public BindingUserViewModel(ActivityBindingUserBinding binding, Intent intent) {
        super(binding);
        bindingUserBinding = binding;
        mContext = binding.getRoot().getContext();
        userModel = new BindingUserModel();
        loginResponce = (LoginResponce) intent.getSerializableExtra("other_login");
        loginResponce.setNickName(loginResponce.getUserName());
        userId = loginResponce.getUserId();
        userName = loginResponce.getUserName();
        binding.password.setTag(true);
    }

    public BindingUserModel getUserModel() {
        return userModel;
    }

    /**
     * Checks in a fixed order and toasts only the first failure: empty phone, then empty code,
     * then phone format. For example, with both phone and code empty, only the empty-phone message
     * appears. Returns true only when all three checks pass.
     */
    private boolean verificationInfo() {
        if (TextUtils.isEmpty(getUserModel().getPhone().get())) {
            Toast.makeText(mContext, mContext.getString(R.string.not_empty_phone), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(getUserModel().getVCode().get())) {
            Toast.makeText(mContext, mContext.getString(R.string.not_empty_code), Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isPhoneNum(getUserModel().getPhone().get())) {
            Toast.makeText(mContext, mContext.getString(R.string.error_phone), Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }

        return false;
    }

    /**
     * Three cases on the referrer field. An empty field binds at once with no referrer. A valid
     * number asks for confirmation first. Anything else only shows a hint toast, and no request is
     * sent.
     */
    public void checkReferrerPhone(final Activity activity, final BindingUserCallback callback) {
        final String referrer_phone = getUserModel().getRecommendPhone().get();
        if (StringUtils.isEmpty(referrer_phone)) {
            bindingUser(activity, callback, null);
        } else if (StringUtils.isPhoneNum(referrer_phone)){
            if (mReferrerPhoneDialog == null) {
                mReferrerPhoneDialog = new CustomDialog(activity, R.style.dialog);
                mReferrerPhoneDialog.setContentView(R.layout.custom_dialog);
                mReferrerPhoneDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mReferrerPhoneDialog.dismiss();
                    }
                });
            }
            ((TextView) mReferrerPhoneDialog.findViewById(R.id.txt_content)).setText(String.format(activity.getString(R.string.add_recommend_people_hint), referrer_phone));
            // The confirm listener is replaced on every call so it captures this call's referrer
            // number and callback, not those of the call that built the dialog. The cancel
            // listener is set once because it uses neither.
            mReferrerPhoneDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindingUser(activity, callback, referrer_phone);
                    mReferrerPhoneDialog.dismiss();
                }
            });
            mReferrerPhoneDialog.show();
        } else {
            ToastUtils.showToast(activity.getString(R.string.input_phonenum_hint));
        }
    }

    /**
     * Runs verificationInfo first, then sends the bind as a GET with every value in the query
     * string. The referrer parameter is added only when referrer_phone is non-empty.
     */
    public void bindingUser(final Activity activity, final BindingUserCallback callback, final String referrer_phone) {
        if (!verificationInfo()) return;
        // The phone is stored at send time, so the success handler uses the number that was
        // submitted even if the field changes while the request is in flight.
        phone = getUserModel().getPhone().get();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(APIManager.HTTPS);
        stringBuffer.append("m=Safe&a=bindingMobile");
        stringBuffer.append("&phone_no=");
        stringBuffer.append(getUserModel().getPhone().get());
        stringBuffer.append("&user_id=");
        stringBuffer.append(userId);
        stringBuffer.append("&code=");
        stringBuffer.append(getUserModel().getVCode().get());
        if (!StringUtils.isEmpty(referrer_phone)) {
            stringBuffer.append("&referrer_phone=");
            stringBuffer.append(referrer_phone);
        }

        JsonRequest.get(mContext, stringBuffer.toString(), null, new FastJsonHttpResponseHandler<BaseBean>(mContext, BaseBean.class){
            @Override
            public void onSuccess(int i, Header[] headers, BaseBean baseBean) {
                handleBindingResponse(i, headers, baseBean);
            }

            public void handleBindingResponse(int i, Header[] headers, BaseBean baseBean) {
                // A null body does nothing. Otherwise the server message is shown whether or not
                // the bind succeeded.
                if (baseBean != null) {
                    if (baseBean.success()) {
                        // The user name is switched to the bound phone before the response is
                        // handed to UserHolder, so the saved login carries the new number.
                        loginResponce.setUserName(phone);
                        UserHolder.lginUser(activity, 0, phone, loginResponce);
                        BindingUserViewModel.this.setTag();
                        if(callback != null) {
                            callback.callback();
                        }
                    }
                    Toast.makeText(mContext, baseBean.getMessage(), Toast.LENGTH_LONG).show();
                    TalkingDataAppCpa.onRegister(userId); // TalkingData 注册统计
                    Tracking.setRegisterWithAccountID(userId);  // 热云的第三方账号统计
                    // The event is published only when no referrer was sent with the bind.
                    if (StringUtils.isEmpty(referrer_phone)) {
                        EventPublish.sendEvent(new Event<>(65545));
                    }
                }
            }
        });
    }

    /**
     * Reads the cached user type and posts a one-element tag set to mHandler only when its value
     * is zero or more. For a value of 2, the set is {"2"}. A negative value registers nothing.
     */
    private void setTag() {
        UserInfoCache userInfoCache = UserInfoCache.getInstance();
        int value = userInfoCache.getUserType(mContext).getValue();
        if (value  >= 0) {
            Set<String> tags = new LinkedHashSet<String>();
            tags.add(String.valueOf(value));
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tags));
        }
    }

    /**
     * Toggles visibility using the field's tag as state. True means masked, so a click shows the
     * text, switches to the open icon and stores false. The next click reverses all three.
     */
    public void setPasswordHide() {
        boolean istyleFlag = (boolean) bindingUserBinding.password.getTag();
        if (istyleFlag) {
            bindingUserBinding.password.setTag(false);
            bindingUserBinding.hideIv.setImageResource(R.drawable.login_password_open);
            bindingUserBinding.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            bindingUserBinding.password.setTag(true);
            bindingUserBinding.hideIv.setImageResource(R.drawable.login_password_close);
            bindingUserBinding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
    }

    /**
     * Requests an SMS code for the entered phone. A null, empty or whitespace-only phone stops
     * with the empty-phone toast, and a bad format stops with the error toast. The device id goes
     * in the URL and the trimmed phone goes in the POST body.
     */
    public void getVerificationCode() {
        if (TextUtils.isEmpty(getUserModel().getPhone().get()) || TextUtils.isEmpty(getUserModel().getPhone().get().trim())) {
            Toast.makeText(mContext, mContext.getString(R.string.not_empty_phone), Toast.LENGTH_SHORT).show();
            return;
        } else if (!StringUtils.isPhoneNum(getUserModel().getPhone().get())) {
            Toast.makeText(mContext, mContext.getString(R.string.error_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        String mobile_id = Util.getDeviceId(mContext);
        final StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(APIManager.HTTPS);
        stringBuffer.append("m=Safe&a=msg");
        stringBuffer.append("&mobile_id=");
        stringBuffer.append(mobile_id);
        stringBuffer.append("&operate=3");

        RequestParams params = new RequestParams();
        params.add("mobile", getUserModel().getPhone().get().trim());
        JsonRequest.post(mContext, stringBuffer.toString(), params, new FastJsonHttpResponseHandler<BaseResponce>(mContext, BaseResponce.class) {
            @Override
            public void onSuccess(int i, Header[] headers, BaseResponce responce) {
                handleCodeResponse(i, headers, responce);
            }

            public void handleCodeResponse(int i, Header[] headers, BaseResponce responce) {
                if (responce != null) {
                    if (responce.success()) {
                        // The countdown is built once on the get-code TextView with 60 × 1000 = 60
                        // 000 ms and reused for each later success. destory clears it, so a fresh
                        // one is built the next time.
                        if (countDownUtil == null) {
                            countDownUtil = new CountDownUtil(bindingUserBinding.getCodeTv).setCountDownMillis(60 * 1000);
                        }
                        countDownUtil.start();
                    }
                    Toast.makeText(mContext, responce.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void clearInputPhone() {
        bindingUserBinding.editPhone.setText("");
    }

    /**
     * Does nothing when no code was ever requested successfully. Otherwise it stops the countdown
     * and drops the reference.
     */
    public void destory(){
        if (countDownUtil != null) {
            countDownUtil.reset();
            countDownUtil = null;
        }
    }

    /**
     * Invoked only after a successful bind, once the login is saved and the tag message is posted.
     */
    public interface BindingUserCallback{
        void callback();
    }
}
