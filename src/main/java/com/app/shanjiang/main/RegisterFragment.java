/*
 * Runs the phone registration screen: the user requests an SMS code, fills in phone, code and
 * password plus an optional recommender phone, and submits them to the server. Sending the code
 * starts a 60-second countdown that shares the isClick flag with the resend link, so the code
 * cannot be requested again until the countdown ends. Submitting goes through the recommender
 * check, then field validation, then the registration request. On success the uid is reported to
 * analytics, handed to LoginActivity, and the activity is closed. The QQ, Weibo and WeChat buttons
 * only hide the keyboard and delegate to LoginActivity.authorize.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.app.shanjiang.R;
import com.app.shanjiang.main.frame.ContentFragment;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.TeaAgentUtil;
import com.app.shanjiang.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.reyun.tracking.sdk.Tracking;
import com.ss.android.common.applog.TeaAgent;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import org.apache.http.Header;

public class RegisterFragment extends ContentFragment implements
		View.OnClickListener {

	private View view;
	/**
	 * When nonzero, registUser appends it to the registration URL as other_login; zero leaves the
	 * parameter out.
	 */
	private int otherLogin;
	/**
	 * Set from the trimmed phone field when registration is submitted; the response handler and
	 * the two storing helpers read it.
	 */
	private String userName;
	/**
	 * True while an SMS code may be requested; the countdown's onTick clears it and onFinish
	 * restores it.
	 */
	private boolean isClick = true;
	private EditText editPhoneEt;
	private EditText checkCodeEt;
	private EditText editPasswordEt;
	private EditText mRecommendPhoneEt;
	private ImageView imageHide;
	/**
	 * Starts false, so the first tap on the eye icon masks the password.
	 */
	private boolean isHide;
	private Button btnRegBt;
	/**
	 * The countdown started by the last successful SMS request; onDestroy cancels it.
	 */
	private SmsCountDownTimer time;
	private TextView txtResetTv;
	private TextView tvLink;
	/**
	 * Created on first use and then reused for every later confirmation.
	 */
	private Dialog mRecommendPhoneDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is kept and reused across onCreateView calls. It must be detached from
		// its previous parent before it is returned, or adding it to the new container fails.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
			return view;
		}
		view = inflater.inflate(R.layout.register_view, container, false);
		initView();
		initListener();

		return view;
	}

	private void initListener() {
		txtResetTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A phone shorter than 11 characters is ignored with no message; for example
				// "1381234" (7 characters) returns here.
				if (editPhoneEt.getText().toString().trim().length() < 11) {
					return;
				}
				// While the countdown runs isClick is false, so taps during those 60 seconds send
				// nothing.
				if (isClick) {
					sendSMS();
				}
			}
		});

		imageHide.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!isHide) {
                    imageHide
                            .setImageResource(R.drawable.login_password_close);
                    editPasswordEt
                            .setTransformationMethod(PasswordTransformationMethod
                                    .getInstance());
                    isHide = true;
                } else {
                    imageHide
                            .setImageResource(R.drawable.login_password_open);
                    editPasswordEt
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                    isHide = false;
                }
                // Changing the transformation method moves the cursor; putting it back at the end
                // keeps typing appending to the password.
                editPasswordEt.setSelection(editPasswordEt.length());
            }
        });
		btnRegBt.setOnClickListener(this);
		tvLink.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				Intent mIntent = new Intent(getActivity(),
						PromotionDetailActivity.class);
				mIntent.putExtra("PromotionDetailActivity_activeUrl",
						getString(R.string.agree_url));
				getActivity().startActivity(mIntent);
			}
		});
		view.findViewById(R.id.qq_login).setOnClickListener(this);
		view.findViewById(R.id.weibo_login).setOnClickListener(this);
		view.findViewById(R.id.weixin_login).setOnClickListener(this);
	}

	/**
	 * Builds the SMS URL on APIManager.HTTPS with the device id and operate=1, and sends the phone
	 * in the POST body. The server message is toasted on success and failure alike; a null
	 * response shows nothing.
	 */
	private void sendSMS() {
		String deviceId = Util.getDeviceId(getActivity());
		StringBuffer sb = new StringBuffer();
		sb.append(APIManager.HTTPS);
		sb.append("m=Safe&a=msg");
		sb.append("&mobile_id=").append(deviceId);
		sb.append("&operate=").append("1");
		String url = sb.toString();
		RequestParams params = new RequestParams();
		params.add("mobile", editPhoneEt.getText().toString().trim());
		JsonRequest.post(getActivity(), url, params,
				new FastJsonHttpResponseHandler(getActivity(),
						BaseResponce.class) {

					@Override
					public void onSuccess(int arg0, Header[] arg1,
							Object arg2) {
						handleResponse(arg0, arg1, (BaseResponce) arg2);
					}

					public void handleResponse(int statusCode, Header[] headers,
							BaseResponce json) {
						if (json != null) {
							if (json.success()) {
								// Each success makes a new timer of 60000 ms ticking every 1000
								// ms, so the link counts down from about 59 seconds.
								time = new SmsCountDownTimer(60000, 1000);
								time.start();
							}
							Toast.makeText(getActivity(), json.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					}

				});
	}

	private void initView() {
		editPhoneEt = (EditText) view.findViewById(R.id.edit_hone);
		checkCodeEt = (EditText) view.findViewById(R.id.check_code);
		txtResetTv = (TextView) view.findViewById(R.id.text_reset);
		editPasswordEt = (EditText) view.findViewById(R.id.edit_password);
		mRecommendPhoneEt = (EditText) view.findViewById(R.id.recommend_phone_et);

		imageHide = (ImageView) view.findViewById(R.id.img_hide);
		btnRegBt = (Button) view.findViewById(R.id.button_reg);
		// Alpha 120 of 255 leaves the divider lines about 47% opaque.
		view.findViewById(R.id.line1).getBackground().setAlpha(120);
		view.findViewById(R.id.line2).getBackground().setAlpha(120);
		view.findViewById(R.id.line3).getBackground().setAlpha(120);

		tvLink = (TextView) view.findViewById(R.id.protocol_name_tv);
	}

	/**
	 * Checks phone, code and password in that order, toasts only the first empty one, and returns
	 * false; it tests emptiness only, not format.
	 */
	private boolean checkEdit() {
		if (editPhoneEt.getText().toString().trim().equals("")) {
			Toast.makeText(getActivity(), getString(R.string.not_empty_phone),
					Toast.LENGTH_SHORT).show();
		} else if (checkCodeEt.getText().toString().trim().equals("")) {
			Toast.makeText(getActivity(), getString(R.string.not_empty_code),
					Toast.LENGTH_SHORT).show();
		} else if (editPasswordEt.getText().toString().trim().equals("")) {
			Toast.makeText(getActivity(),
					getString(R.string.not_empty_password), Toast.LENGTH_SHORT)
					.show();
		} else {
			return true;
		}
		return false;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// The cast requires the fragment to be hosted by LoginActivity.
		LoginActivity loginActivity = (LoginActivity) getActivity();
		switch (v.getId()) {
		case R.id.button_reg:
			checkRecommendPhone();
			break;

		case R.id.qq_login:
			hidekeyboard();
			loginActivity.authorize(new QQ());
			break;

		case R.id.weibo_login:
			hidekeyboard();
			loginActivity.authorize(new SinaWeibo());
			break;

		case R.id.weixin_login:
			hidekeyboard();
			loginActivity.authorize(new Wechat());
			break;

		}
	}

	/**
	 * An empty recommender field registers at once without a referrer. A valid phone number
	 * registers only after the dialog is confirmed. Anything else shows a hint toast and does not
	 * register.
	 */
	private void checkRecommendPhone() {
		final String phone = mRecommendPhoneEt.getText().toString().trim();
		if(StringUtils.isEmpty(phone)){
			registUser(null);
			return;
		}
		if(StringUtils.isPhoneNum(phone)){
			if(mRecommendPhoneDialog == null){
				mRecommendPhoneDialog = new CustomDialog(getActivity(), R.style.dialog);
				mRecommendPhoneDialog.setContentView(R.layout.custom_dialog);
				// The cancel action does not depend on the phone, so it is wired once when the
				// dialog is created.
				mRecommendPhoneDialog.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mRecommendPhoneDialog.dismiss();
					}
				});
			}
			TextView content = ((TextView)mRecommendPhoneDialog.findViewById(R.id.txt_content));
			content.setText(String.format(getActivity().getString(R.string.add_recommend_people_hint), phone));
			// The confirm listener is replaced on each call so that it captures the phone typed
			// this time, not the one from an earlier attempt.
			mRecommendPhoneDialog.findViewById(R.id.btn_sure).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					registUser(phone);
					// If checkEdit fails inside registUser, the dialog still closes and no request
					// is sent.
					mRecommendPhoneDialog.dismiss();
				}
			});
			mRecommendPhoneDialog.show();
		}else{
			ToastUtils.showToast(getActivity().getString(R.string.input_phonenum_hint));
		}
	}
	
	/**
	 * Validation runs first, so an empty required field stops everything before the keyboard is
	 * hidden. A null or empty recommendPhonenum leaves out referrer_phone.
	 */
	private void registUser(String recommendPhonenum) {
		final LoginActivity loginActivity = (LoginActivity) getActivity();
		if (!checkEdit()) {
			return;
		}
		Util.hidekeyboard(getActivity(), editPasswordEt);

		String channel = Util.getChannel(getActivity());
		// Captured before the request so the response handler uses the phone that was sent, even
		// if the field is edited while waiting.
		userName = editPhoneEt.getText().toString().trim();
		RequestParams params = new RequestParams();
		params.add("user_name", editPhoneEt.getText().toString().trim());
		params.add("password", editPasswordEt.getText().toString().trim());
		params.add("code", checkCodeEt.getText().toString().trim());
		params.add("uuid", Util.getUUID(getActivity()));
		if(!StringUtils.isEmpty(recommendPhonenum)) {
			params.add("referrer_phone", recommendPhonenum);
		}
		StringBuffer sb = new StringBuffer();
		// Registration goes to JsonRequest.HOST, while the SMS request goes to APIManager.HTTPS.
		sb.append(JsonRequest.HOST);
		sb.append("m=Users&a=reg");
		sb.append("&source=").append(channel);
		// If getVersionName returns null, StringBuffer appends the text "null".
		sb.append("&version=").append(getVersionName());
		if (otherLogin != 0) {
			sb.append("&other_login=").append(otherLogin);
		}

		JsonRequest.post(getActivity(), sb.toString(), params,
				new FastJsonHttpResponseHandler(getActivity(),
						LoginResponce.class) {

					@Override
					public void onSuccess(int arg0, Header[] arg1,
							Object arg2) {
						handleResponse(arg0, arg1, (LoginResponce) arg2);
					}

					public void handleResponse(int statusCode, Header[] headers,
							LoginResponce json) {
						if (json != null) {
							// On success the response object is given autoLogin, userId and
							// userName before it reaches loginSuccData, and the uid is reported to
							// three tracking SDKs. On failure the server message is shown in a
							// long toast.
							if (json.success()) {
								json.setAutoLogin(true);
								json.setUserId(json.getUid());
								json.setUserName(userName);
								TalkingDataAppCpa.onRegister(json.getUid());
								// 事件 用户注册
								TeaAgentUtil.setRegister(loginActivity,
										"mobile", true);
								//用户设置id
								TeaAgent.setUserUniqueID(json.getUid());
								// 热云 用户注册
								Tracking.setRegisterWithAccountID(json.getUid());
								
								loginActivity.loginSuccData(json.getUid(),
										userName, true, json);
								Toast.makeText(loginActivity,
										loginActivity.getString(R.string.login_success),
										Toast.LENGTH_SHORT).show();
								// Finishing closes the whole login activity, not just this
								// fragment.
								loginActivity.finish();

							} else {
								Toast.makeText(loginActivity,
										json.getMessage(), Toast.LENGTH_LONG)
										.show();
							}
						}
					}

				});
	}

	/**
	 * Passes the uid and userName twice to loginQiyuIM, and saves the phone only when userName is
	 * non-null. Any exception is logged, not rethrown.
	 */
	private void setIMAndCallPhoneInfo(LoginResponce json) {
		try {
			((LoginActivity) getActivity()).loginQiyuIM(json.getUid(),
					userName, userName);
			if (userName != null) {
				SharedSetting.setUserPhone(getActivity(), userName);
			}
		} catch (Exception e) {
			Logger.e("setIMAndCallPhoneInfo error ", e);
		}
	}

	/**
	 * Writes the uid and name to both the application object and SharedSetting, marks the user
	 * logged in, and sets the push alias to the uid. New-stock is saved only when non-empty,
	 * wealth always, and the order list is reset for the uid. It reads userName, so it needs
	 * registUser to have run first.
	 */
	private void storeLoginInfo(LoginResponce json) {

		MainApp mainApp = (MainApp) getActivity().getApplicationContext();
		mainApp.setUser_id(json.getUid());
		mainApp.setUser_name(userName);
		SharedSetting.setUser_id(getActivity(), json.getUid());
		SharedSetting.setUser_name(getActivity(), userName);

		MainApp.getAppInstance().isLogin = true;
		SharedSetting.setLogin(getActivity(), true);
		JPushInterface.setAlias(getActivity(), json.getUid(), null);
		MainApp.getAppInstance().setLoginAgain(true);
		if (json.getNewStock() != null && !"".equals(json.getNewStock())) {
			SharedSetting.setNewStock(getActivity(), json.getNewStock());
		}
		SharedSetting.setMyWealth(getActivity(), json.getMyWealth());

		MainApp.getAppInstance().resetOrderList(json.getUid());
	}

	/**
	 * Looks the version up under a fixed package name; if that package is not found it returns
	 * null.
	 */
	private String getVersionName() {
		PackageManager packageManger = getActivity().getPackageManager();
		String strVersion;
		try {
			strVersion = packageManger.getPackageInfo("com.app.shanjiang", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			strVersion = null;
			e.printStackTrace();
		}
		return strVersion;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Cancelling stops pending ticks from updating the views after the fragment is gone.
		if (time != null) {
			time.cancel();
		}
		super.onDestroy();
		hidekeyboard();
	}

	/**
	 * Hides the keyboard for each of the three fields in turn. An exception is logged and stops
	 * the remaining calls.
	 */
	private void hidekeyboard() {
		try {
			Util.hidekeyboard(getActivity(), editPhoneEt);
			Util.hidekeyboard(getActivity(), editPasswordEt);
			Util.hidekeyboard(getActivity(), checkCodeEt);
		} catch (Exception e) {
			Logger.e(e.getMessage(), e);
		}
	}

	/**
	 * onTick disables the resend link and shows the remaining seconds; onFinish restores the label
	 * and re-enables both the view and the isClick flag.
	 */
	class SmsCountDownTimer extends CountDownTimer {
		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			txtResetTv.setText(getResources().getString(R.string.reg_resetobtain));
			txtResetTv.setClickable(true);
			isClick = true;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			txtResetTv.setClickable(false);
			// Integer division floors the value, so 59400 ms shows as 59.
			txtResetTv.setText(millisUntilFinished / 1000 + getString(R.string.second));
			isClick = false;
		}

	}

}
