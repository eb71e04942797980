/*
 * Presents a phone-number and password login form, sends the credentials to the server and hands a
 * successful result to the hosting LoginActivity. It also offers an auto-login toggle, a password
 * visibility toggle, a forgot-password link and three social-login buttons that delegate to
 * LoginActivity.authorize. onCreateView inflates the layout once and reuses it on later calls.
 * initview must run before any listener is attached because it fills the widget fields. The host
 * activity must be a LoginActivity, because login and onClick cast getActivity() to it.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.galnovel.statistics.aop.aspect.PageAspect;
import com.app.shanjiang.R;
import com.app.shanjiang.main.frame.ContentFragment;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.util.TeaAgentUtil;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.ss.android.common.applog.TeaAgent;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoginFragment extends ContentFragment implements View.OnClickListener {

	private EditText edit_phone,edit_password;
	private TextView text_box,text_forget;
	private ImageView image_hide;
	private Button btn_login;
	private View view;
	private CustomDialog progressDialog;
	/**
	 * Device identifier read in initview and appended to the login URL as the mobile_id query
	 * parameter.
	 */
	private String mobile_id;
	/**
	 * Auto-login choice: it starts true, tapping text_box flips it, and handleLogin copies it into
	 * the response through getAutoLogin.
	 */
	private boolean ischeck = true;
	/**
	 * Password toggle state; it starts false, so the first tap sets the masked input type and the
	 * closed icon.
	 */
	private boolean ishide = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater,container,savedInstanceState);
		//判断是否已经加载过布局文件
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			//把原来的清除掉
			if (parent != null) {
				parent.removeView(view);
			}
			return view;
		}
		view = inflater.inflate(R.layout.login_view, container,false);
		initview();
		btn_login.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// login runs only when both fields are non-empty; otherwise checkEdit has already
				// shown a toast.
				if (checkEdit()) {
					login();
				}
			}
		});

		text_box.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Swaps the icon between open and closed. setBounds is needed because
				// setCompoundDrawables draws nothing for a drawable without bounds.
				if (!ischeck) {
					Drawable drawable = getResources()
							.getDrawable(R.drawable.login_auto_open);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					text_box.setCompoundDrawables(drawable, null, null, null);
					ischeck = true;
				} else {
					Drawable drawable = getResources()
							.getDrawable(R.drawable.login_auto_close);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					text_box.setCompoundDrawables(drawable, null, null, null);
					ischeck = false;
				}
			}
		});

		text_forget.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FragmentActivity activity = getActivity();
				Intent intent = new Intent(getActivity(), GetbackPwdActivity.class);
				// Builds a join point for this startActivity call and passes it to both PageAspect
				// hooks before the activity starts, so page tracking records this navigation.
				JoinPoint point = Factory.makeJP(LoginFragment.startActivityStaticPart, this, activity, intent);
				PageAspect.aspectOf().onStartActivityJoinPoint(point);
				PageAspect.aspectOf().onContextStartActivityJoinPoint(point);
				activity.startActivity(intent);
			}
		});

		image_hide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!ishide) {
					image_hide
							.setImageResource(R.drawable.login_password_close);
					// Masked text input, shown with the closed-eye icon; the else branch switches
					// to the visible-password variation.
					edit_password.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					ishide = true;
				} else {
					image_hide
							.setImageResource(R.drawable.login_password_open);
					edit_password
							.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					ishide = false;
				}
				// Puts the cursor back after the last character once the input type has changed.
				edit_password.setSelection(edit_password.length());

			}
		});

		return view;
	}

	@SuppressLint("MissingPermission")
	private void initview() {
		edit_phone = (EditText) view.findViewById(R.id.editText1);
		edit_password = (EditText) view.findViewById(R.id.editText2);
		text_box = (TextView) view.findViewById(R.id.textView1);
		text_forget = (TextView) view.findViewById(R.id.textView2);
		image_hide = (ImageView) view.findViewById(R.id.img_hide);
		btn_login = (Button) view.findViewById(R.id.button1);
		edit_phone = (EditText) view.findViewById(R.id.editText1);
		text_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		text_forget.getPaint().setAntiAlias(true);//抗锯齿
		TelephonyManager tm = (TelephonyManager) getActivity()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Read each time the layout is inflated and later sent as a URL parameter by login.
		mobile_id = tm.getDeviceId();
		progressDialog = CustomDialog.createDialog(getActivity());
		// The dialog can be cancelled with back but not by touching outside it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);

		// Sets both divider backgrounds to alpha 120 out of 255, making them partly transparent.
		view.findViewById(R.id.line1).getBackground().setAlpha(120);
		view.findViewById(R.id.line2).getBackground().setAlpha(120);

		// These three buttons route to this fragment's own onClick(View).
		view.findViewById(R.id.qq_login).setOnClickListener(this);
		view.findViewById(R.id.weibo_login).setOnClickListener(this);
		view.findViewById(R.id.weixin_login).setOnClickListener(this);
	}

	private boolean checkEdit() {
		// Whitespace-only input counts as empty because of trim. The phone is checked first, so at
		// most one toast appears per attempt.
		if (edit_phone.getText().toString().trim().equals("")) {
			Toast.makeText(getActivity(), getString(R.string.not_empty_phone),
					Toast.LENGTH_SHORT).show();
		} else if (edit_password.getText().toString().trim().equals("")) {
			Toast.makeText(getActivity(),
					getString(R.string.not_empty_password), Toast.LENGTH_SHORT)
					.show();
		} else {
			return true;
		}
		return false;
	}

	/**
	 * login captures this value once, so the success callback stores the same number that was
	 * sent.
	 */
	public String getInputPhone() {
		return edit_phone.getText().toString().trim();
	}
	public boolean getAutoLogin() {
		return ischeck;
	}


	// AspectJ join point for the forgot-password startActivity call
	private static JoinPoint.StaticPart startActivityStaticPart = null;

	/**
	 * Runs from the static block when the class loads, so startActivityStaticPart is set before
	 * any forgot-password click can use it.
	 */
	private static void initStaticParts() {
		Factory factory = new Factory("LoginFragment.java", LoginFragment.class);
		startActivityStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "startActivity", "android.support.v4.app.FragmentActivity", "android.content.Intent", "intent", "", "void"), 124);
	}

	static {
		initStaticParts();
	}

	@Override
	public void onClick(View v) {
		// Each social button hides the keyboard, then passes a new platform instance to
		// LoginActivity.authorize; other view ids do nothing.
		LoginActivity activity = (LoginActivity) getActivity();
		switch (v.getId()) {
		case R.id.qq_login:
			hidekeyboard();
			activity.authorize(new QQ());
			break;
		case R.id.weibo_login:
			hidekeyboard();
			activity.authorize(new SinaWeibo());
			break;
		case R.id.weixin_login:
			hidekeyboard();
			activity.authorize(new Wechat());
			break;
		}
	}

	
	/**
	 * Posts the trimmed phone and password as form parameters to the Safe/login action, with
	 * mobile_id in the query string. progressDialog is given to the response handler, and
	 * onFailure dismisses it explicitly.
	 */
	private void login() {
		final LoginActivity loginActivity = (LoginActivity) getActivity();
	    Util.hidekeyboard(getActivity(),edit_password);
		progressDialog.setMessage("登录中...");
		StringBuffer urlBuffer = new StringBuffer().append(APIManager.HTTPS);
		urlBuffer.append("m=Safe");
		urlBuffer.append("&a=login");
		urlBuffer.append("&mobile_id=").append(mobile_id);
		final String phone = getInputPhone();
		RequestParams params = new RequestParams();
		params.put("user_name", phone);
		params.put("password", edit_password.getText().toString().trim());
		JsonRequest.post(getActivity(), urlBuffer.toString(), params, new FastJsonHttpResponseHandler<LoginResponce>(getActivity(), LoginResponce.class, progressDialog) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, LoginResponce responce) {
				handleLogin(statusCode, headers, responce);
			}
			public void handleLogin(int statusCode, Header[] headers, LoginResponce responce){
				// A null or unsuccessful response leaves the user on the form, and only the
				// unsuccessful case shows the server message. On success, the data value is used
				// as the user id and, on the checked channel, as the TeaAgent unique id. The
				// auto-login flag and phone are set on the response before
				// LoginActivity.loginSuccData receives it.
				if (responce != null) {
					if (responce.success()) {
						if (TeaAgentUtil.isTouTiaoChannel(getActivity())) {
							TeaAgent.setUserUniqueID(responce.getData());
						}
						TeaAgentUtil.setLogin(getActivity(), "mobile", true);
						responce.setAutoLogin(getAutoLogin());
						responce.setUserId(responce.getData());
						responce.setUserName(phone);
						loginActivity.loginSuccData(responce.getData(), phone, false, responce);
						UserInfoCache.getInstance().setUserLoginType(getActivity(), "手机登录");
					} else {
						Toast.makeText(getActivity(), responce.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			    LoginFragment.this.progressDialog.dismiss();
				Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_LONG).show();   
				Logger.e(throwable.getMessage(),throwable);
			}
		});
	}

	@Override
	public void onPause() {
		// Dismissing here keeps the dialog from staying up after the fragment is paused during a
		// request.
		progressDialog.dismiss();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hides the keyboard and removes focus from both fields when the fragment is destroyed.
		hidekeyboard();
		setFocusable();
	}

	private void hidekeyboard(){
		// Any exception here is only logged, so teardown never throws from these helpers.
		try {
			Util.hidekeyboard(getActivity(),edit_password);
			Util.hidekeyboard(getActivity(),edit_phone);
		}catch (Exception e){
			Logger.i(e.getMessage(),e);
		}
	}
	private void setFocusable(){
		try {
			edit_password.setFocusable(false);
			edit_phone.setFocusable(false);

		}catch (Exception e){
			Logger.i(e.getMessage(),e);
		}
	}
}
