/*
 * Static helpers for the app: device identifiers, dp/sp/pixel conversion, number and timestamp
 * formatting, string cleanup, dialogs and session teardown. The helpers keep no state of their
 * own. Login state lives in MainApp and SharedSetting, which getLoginStatus reads and loginout
 * clears. Several helpers build modal dialogs from the shared custom_dialog layout.
 * loadReturnDetailData fetches a return record over HTTP, passes it to RejectDetailActivity
 * through a static field, and then starts that screen. Bitmap2Bytes is the only instance method.
 */
package com.app.shanjiang.tool;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.app.shanjiang.R;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.RejectDetailActivity;
import com.app.shanjiang.model.PayTypeResponce;
import com.app.shanjiang.model.ReturnGoodsDetailResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.util.DeviceUuidFactory;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.StringUtils;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qiyukf.unicorn.api.Unicorn;
import com.reyun.tracking.common.CommonUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import me.leolin.shortcutbadger.ShortcutBadger;
import me.tatarka.bindingcollectionadapter.BindingCollectionAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

import org.apache.http.Header;

public class Util {
	
	public static String getPirce(String price){
		// The prefix is the single character with code 165, turned into a String by concatenating
		// it with "".
		String currency=(char) 165+"";
		return currency+price;
	}
	
	public static String getChannel(Context mContext) {
		String channel = "sdjj";
		try {
			PackageManager manager = mContext.getPackageManager();
			// If the manifest has no UMENG_CHANNEL entry, getString returns null, so the caller
			// gets null rather than the default. The default is returned only when the package
			// lookup itself fails.
			Bundle meta = manager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
			channel = meta.getString("UMENG_CHANNEL");
		} catch (NameNotFoundException e) {
		}
		return channel;
	}

	public static String getImei(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Without READ_PHONE_STATE the method returns an empty string instead of calling
		// getDeviceId.
		if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return "";
		}
		return tm.getDeviceId();
	}

    public static String getDeviceId(Context mContext) {
        return CommonUtil.getDeviceID(mContext);
    }

    public static String getApiMDeviceId(Context context) {
        try {
            DeviceUuidFactory df = new DeviceUuidFactory(context);
            UUID uuids = df.getDeviceUuid();
            return uuids.toString();
        } catch (Exception e2) {
            return "uuid_error";
        }
    }

	@SuppressLint("MissingPermission")
	public static String getUUID(Context mContext) {
		try {
			if (mContext == null)
				mContext = MainApp.getAppInstance().getApplicationContext();
			TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			// Appending "" turns a null identifier into the text "null", so each hashCode call
			// below always has a string to work on.
			String device_id = tm.getDeviceId() + "";
			String serial = tm.getSimSerialNumber() + "";
			String androidId = Secure.getString(mContext.getContentResolver(), Secure.ANDROID_ID) + "";
			// The most significant 64 bits come from the Android ID hash. The least significant
			// bits combine the device-id hash, shifted into the upper half, with the SIM serial
			// hash.
			UUID uuid = new UUID(androidId.hashCode(), ((long) device_id.hashCode() << 32) | serial.hashCode());
			return uuid.toString();
		} catch (Exception e) {
			// Any failure, such as a missing phone permission, falls back to the DeviceUuidFactory
			// UUID. If that fails too, the result is "uuid_error".
			return getApiMDeviceId(mContext);
		}
	}

	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Reads the status-bar height resource id by reflection from the platform's internal
			// dimen class. The method returns 0 if the class or field cannot be reached.
			Class dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimenInstance = dimenClass.newInstance();
			int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
			return statusBarHeight;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	public static int dip2px(Context context, float dipValue) {
		// Uses the application's display density, not the context argument. Adding 0.5 rounds to
		// the nearest pixel for positive values: 10 dp at density 3.0 gives (int)(30.5) = 30.
		final float scale = MainApp.getAppInstance().getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = MainApp.getAppInstance().getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		// scaledDensity includes the user's font-size setting, so sp conversions follow that
		// setting, while the dp helpers above do not.
		final float fontScale = MainApp.getAppInstance().getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		final float fontScale = MainApp.getAppInstance().getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public static void replaceFragment(FragmentActivity mActivity, int res, Fragment f) {
		FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
		transaction.replace(res, f);
		// commit() schedules the transaction asynchronously. It throws if the activity has already
		// saved its state.
		transaction.commit();
	}

	public static void sentBackKey() {

		// The key is injected from a new thread because Instrumentation's synchronous send methods
		// are not allowed on the main thread.
		new Thread() {
			public void run() {
				try {
					Instrumentation inst = new Instrumentation();

					inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Treats null, "", "null" and "NULL" as empty and returns "". Any other value is trimmed, so "
	 * x " becomes "x" and "   " becomes "".
	 */
	public static String getValue(String value) {
		if (value == null)
			return "";
		if ("".equals(value))
			return "";
		if ("null".equals(value))
			return "";
		if ("NULL".equals(value))
			return "";
		return value.trim();
	}

	/**
	 * True for anything getValue turns into "", including whitespace-only strings and the literal
	 * "null".
	 */
	public static boolean isEmpty(String value) {
		return "".equals(getValue(value));
	}

	@SuppressLint("NewApi")
	public static boolean getLoginStatus(Context context) {
		boolean isLogin = false;
		String user_name = SharedSetting.getUser_name(context, "");
		String user_id = SharedSetting.getUser_id(context, "");
		SharedSetting.getNick_name(context, "");
		// The app-wide login flag is set to 1 or 0 from the stored user id alone.
		if (!"".equals(user_id)) {
			MainApp.getAppInstance().setLoginStatus(1);
		} else {
			MainApp.getAppInstance().setLoginStatus(0);
		}
		SharedSetting.isLogin(context, true);
		// The return value depends on the user id MainApp already holds, not on the stored one.
		// Stored name and id are copied into MainApp only when that id is non-empty.
		if (!isEmpty(MainApp.getAppInstance().getUser_id())) {
			MainApp.getAppInstance().setUser_name(user_name);
			MainApp.getAppInstance().setUser_id(user_id);
			isLogin = true;
		}
		return isLogin;
	}

    public static void loginout(Context mContext) {
        loginout(mContext, true);
    }

    /**
     * With isUpTime true, usage time is submitted before any session data is cleared. After that
     * the badge, customer-service user info, MainApp session, stored profile fields, user cache,
     * third-party authorizations and push alias are reset in turn.
     */
    public static void loginout(Context mContext, boolean isUpTime) {
		if (isUpTime)
			MainApp.getAppInstance().submitUseTime();
		ShortcutBadger.removeCount(mContext);
		Unicorn.setUserInfo(null);
        MainApp.getAppInstance().logout();
        SharedSetting.setUser_id(mContext, "");
        SharedSetting.setUser_name(mContext, "");
        SharedSetting.setNick_name(mContext, "");
        SharedSetting.setUserChatIcon(mContext, "");
        SharedSetting.setMyStock(mContext, "");
        SharedSetting.setMyWealth(mContext, "");
        SharedSetting.setSharePrice(mContext, "");
        SharedSetting.setLogin(mContext, true);
		UserInfoCache.getInstance().clearCache(mContext);
        removeShareSDKAccount(mContext);
		JPushInterface.setAlias(mContext, "", null);
    }

    //退出登录时，解除第三方登录状态
    public static void removeShareSDKAccount(Context mContext) {
        try {
            // Each platform's account is removed only if its authorization is still valid. An
            // exception on the first platform skips the second.
            Platform plat = ShareSDK.getPlatform(QZone.NAME);
            if (plat.isAuthValid()) {
                plat.removeAccount(true);
            }
            Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            if (sinaWeibo.isAuthValid()) {
                sinaWeibo.removeAccount(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Whole numbers print with no decimal part, so 3.0 gives "3". Other values are formatted to
	 * one decimal place, so 2.5 gives "2.5".
	 */
	public static String floatTrans(float f) {
		float aa = (Math.round(f) - f);
		if (aa == 0) {
			return (long) f + "";
		} else {

			DecimalFormat df = new DecimalFormat("##0.0");
			return df.format(f);
		}

	}

	public static int floatTransInt(float f) {
		float aa = (Math.round(f) - f);
		if (aa == 0) {
			return Integer.valueOf((long) f + "");
		} else {

			// DecimalFormat rounds half-even by default, so 2.5 gives 2 and 3.5 gives 4, whereas
			// Math.round above would give 3 and 4.
			DecimalFormat df = new DecimalFormat("##0");
			return Integer.valueOf(df.format(f));
		}

	}

	public static void hidekeyboard(Context mContext, View mView) {

		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view only supplies the window token, so it must be attached to a window for the
		// keyboard to close.
		imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);

	}

	public static Bitmap scaleBitmap(Bitmap origin, float ratioWidth, float ratioHeight) {
		try {

			Matrix matrix = new Matrix();
			matrix.postScale(ratioWidth, ratioHeight);
			// Scales the whole bitmap with filtering into a new bitmap, leaving the original as it
			// is. It returns null if creation fails, for example with a zero ratio.
			Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
			return newBM;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect here.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	public static String getFormatUserName(String reallyUserName) {

		if (StringUtils.isEmpty(reallyUserName))
			return "";
		// Masks the middle four digits of every 11-digit run: "12345678901" becomes "123****8901".
		// Shorter digit runs are left as they are.
		String fromsUserNameStr = reallyUserName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
		return fromsUserNameStr;

	}

	public static String getDataTime(String time) {
		String result = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// The input is seconds since the epoch and is multiplied by 1000 for Timestamp.
			// Non-numeric input is caught and the method returns null.
			long nowTime = Long.valueOf(time);
			String timeString = format.format(new Timestamp(nowTime * 1000));
			result = timeString.substring(0, 4) + "-" + timeString.substring(5, 7) + "-" + timeString.substring(8, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String getFullDataTime(String time) {
		String result = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try {
			long nowTime = Long.valueOf(time);
			String timeString = format.format(new Timestamp(nowTime * 1000));

			// The slices rebuild the formatted text with two spaces between the date and the time.
			// If parsing fails, the raw input is returned unchanged.
			result = timeString.substring(0, 4) + "-" + timeString.substring(5, 7) + "-" + timeString.substring(8, 10)
					+ "  " + timeString.substring(11, 13) + ":" + timeString.substring(14, 16) + ":"
					+ timeString.substring(17, 19);
		} catch (Exception e) {
			e.printStackTrace();
			result = time;
		}
		return result;
	}

	public static int getWordCount(String s) {
		// Every character outside 0x00–0xFF counts as two units, then the total is halved. "ab中文"
		// becomes "ab****", length 6, result 3. "abc" gives 3 >> 1 = 1.
		s = s.replaceAll("[^\\x00-\\xff]", "**");
		int length = s.length();
		return length >> 1;
	}

	public static boolean isUnableNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Returns true when an active network is available. Otherwise it shows the no-network
		// toast and returns false.
		if ((info != null) && info.isAvailable()) {
			return true;
		} else {
			Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	public static String getTimeStr(long timeStamp, String format) {
		SimpleDateFormat f = new SimpleDateFormat(format);
		// Always formats in GMT+8 whatever the device zone is. timeStamp is in seconds.
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return f.format(new Timestamp(timeStamp * 1000));
	}

	public static String getTimeFromInt(int time) {
		String result = "0:00";
		if (time > 0) {
			// The input is milliseconds, shown as minutes:seconds with two-digit seconds: 65000
			// gives "1:05". Zero or negative input gives "0:00".
			int number = time / 1000;
			int min = number / 60;
			int sec = number % 60;
			StringBuffer sb = new StringBuffer();
			sb.append(min);
			sb.append(":");
			sb.append(sec >= 10 ? sec : "0" + sec);
			return sb.toString();

		}

		return result;
	}

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		{
			String macString = info.getMacAddress();
			if (macString != null && !"".equals(macString)) {
				// Strips the colons, so a colon-separated address becomes one unbroken hex string.
				// A null or empty address gives "".
				String macSplit[] = macString.split(":");
				StringBuilder macBuilder = new StringBuilder(0);
				for (int i = 0; i < macSplit.length; i++) {
					macBuilder.append(macSplit[i]);
				}
				return macBuilder.toString();
			}
		}
		return "";
	}

	public static String getOriginalMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		{
			String macString = info.getMacAddress();
			if (macString != null && !"".equals(macString)) {
				// Keeps the colons and returns the address trimmed and upper-cased.
				return macString.trim().toUpperCase();
			}
		}
		return "";
	}



	/*
	 * 保存最后使用的支付方式
	 */
	public static void putLastPayType(Context context, int lastType, List<PayTypeResponce.PayData> lists) {
		// Uses the shared "com.app.shanjiang.main.user" preferences file. MODE_MULTI_PROCESS is
		// added on API levels above GINGERBREAD_MR1.
		SharedPreferences preferences = context.getSharedPreferences("com.app.shanjiang.main.user", Context.MODE_PRIVATE | (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1 ? Context.MODE_MULTI_PROCESS : 0));
		Editor editor = preferences.edit();
		editor.putInt("pay_type", lastType);
		// Edits are committed only when some entry's pay id equals lastType. With no match nothing
		// is saved, including pay_type.
		for (int i = 0; i < lists.size(); i++) {
			if (lastType == lists.get(i).getPayId()) {
				editor.putString("pay_name", lists.get(i).getPayName());
				editor.commit();
			}
		}
	}

	//向服务器提交唯一标识
	public static void putRegistrationId(Context context,String id){

		// The id is appended to the query without URL encoding. Both response callbacks are empty,
		// so the result is ignored.
		String url = JsonRequest.HOST + "m=Other&a=saveRegistrationId&registration_id=" + id;
		JsonRequest.get(context, url, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

			}
		});
	}

	@SuppressLint("SimpleDateFormat")
	public static String getFormatDay() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.format(new Date());
	}

	public static void callPhone(Context mContext, String phone) {

		Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phone));
		mContext.startActivity(intent);
	}

	public static void callPhoneNewTask(Context mContext, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * 判断微信是否安装及支持版本
	 *
	 * @return true表示安装并支持，false则相反
	 */
	public static boolean isWXAppInstalledAndSupported(final Context context, IWXAPI api) {
		boolean result = true;

		// Both checks run on their own, so an absent app can pop up two dialogs and still returns
		// false.
		if (!api.isWXAppInstalled()) {
			final Dialog dialog = new CustomDialog(context, R.style.Theme_dialog);
			dialog.setContentView(R.layout.custom_dialog);
			TextView txt_content = (TextView) dialog.findViewById(R.id.txt_content);
			txt_content.setText(context.getString(R.string.unwx));
			TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
			View layout_cancel = dialog.findViewById(R.id.layout_cancel);
			View line_middle = dialog.findViewById(R.id.line_middle);
			layout_cancel.setVisibility(View.GONE);
			line_middle.setVisibility(View.GONE);
			btn_sure.setText("确认");
			dialog.show();
			btn_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});

			result = false;
		}

		// Compares the supported API level with a fixed minimum. Anything lower shows the
		// wxSupport message.
		if (api.getWXAppSupportAPI() < 0x22000001) {

			final Dialog dialog = new CustomDialog(context, R.style.Theme_dialog);
			dialog.setContentView(R.layout.custom_dialog);
			TextView txt_content = (TextView) dialog.findViewById(R.id.txt_content);
			txt_content.setText(context.getString(R.string.wxSupport));
			TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
			View layout_cancel = dialog.findViewById(R.id.layout_cancel);
			View line_middle = dialog.findViewById(R.id.line_middle);
			layout_cancel.setVisibility(View.GONE);
			line_middle.setVisibility(View.GONE);
			btn_sure.setText("确认");
			dialog.show();
			btn_sure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});

			result = false;
		}

		return result;
	}

	public static void isExistWxOrQQ(final Context context,int unInstall) {

		final Dialog dialog = new CustomDialog(context, R.style.Theme_dialog);
		dialog.setContentView(R.layout.custom_dialog);
		TextView txt_content = (TextView) dialog.findViewById(R.id.txt_content);
		// 1 selects the unwx message and 2 the unqq message. Any other value leaves the layout's
		// default text.
		if (unInstall == 1){
			txt_content.setText(context.getString(R.string.unwx));
		}else if (unInstall == 2){
			txt_content.setText(context.getString(R.string.unqq));
		}

		TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
		View layout_cancel = dialog.findViewById(R.id.layout_cancel);
		View line_middle = dialog.findViewById(R.id.line_middle);
		layout_cancel.setVisibility(View.GONE);
		line_middle.setVisibility(View.GONE);
		btn_sure.setText("确认");
		dialog.show();
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		return ;
	}

	/**
	 * 比较版本号
	 *
	 * @return version1大于version2时返回true，否则返回false
	 */
	public static boolean compare_version(String version1, String version2) {
		boolean result = false;
		// Dots are removed and the remaining digit strings are compared as text. "1.2.3" against
		// "1.2.0" compares "123" with "120" and returns true. A null version1 throws before the
		// try, while a null version2 is caught and gives false.
		version1 = version1.replaceAll("\\.", "");
		try {
			if (version1.compareTo(version2.replaceAll("\\.", "")) > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	public static String getVersionName(Context context) {
		PackageManager manager = context.getPackageManager();
		String versionName = null;
		try {
			// Looks up the fixed package name rather than context.getPackageName(), and returns
			// null if that package is not found.
			versionName =
					manager.getPackageInfo("com.app.shanjiang", 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	public static String getSignData(String url) {

		// Takes the query after "?", sorts the key=value pairs as text, and concatenates only the
		// values. "u?b=2&a=1" gives "12". Pairs with no value after "=" are skipped, and a URL
		// with no query gives "".
		String[] tempStr = url.split("\\?");
		StringBuilder signDataSb = null;
		try {

			String mStr = tempStr[1];
			String[] paramStrArray = mStr.split("&");
			Arrays.sort(paramStrArray);
			ArrayList<String> data = new ArrayList();
			StringBuilder params = new StringBuilder();
			for (int i = 0; i < paramStrArray.length; i++) {
				String item = paramStrArray[i];
				params.append(item);
				String objectParams[] = item.split("=");
				try {
					data.add(objectParams[1]);
				} catch (Exception e) {

				}
				if (i != paramStrArray.length - 1) {
					params.append("&");
				}
			}
			signDataSb = new StringBuilder();
			for (String str : data) {
				signDataSb.append(str);
			}
		} catch (Exception e1) {

		}

		return (signDataSb != null) ? signDataSb.toString() : "";
	}

	public static void loadReturnDetailData(final Context ctContext, String return_no) {
		// The context must be an Activity, or the cast throws. Passing -1 means the detail screen
		// is opened with startActivity.
		loadReturnDetailData((Activity) ctContext, return_no, -1);
	}

	//查看退货单详情
	public static void loadReturnDetailData(final Activity activity, final String return_no, final int requestCode) {
		// The loading dialog is handed to the response handler, which is expected to show and
		// dismiss it around the request.
		final CustomDialog dlg = CustomDialog.createDialog(activity);
		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(true);
		dlg.setMessage(activity.getString(R.string.loading));

		StringBuffer url = new StringBuffer();
		url.append(APIManager.HTTPS)
				.append("m=Safe&a=returnGoodsDetail")
				.append("&return_no=").append(return_no);

		JsonRequest.get(activity, url.toString(),
				new FastJsonHttpResponseHandler(activity,
						ReturnGoodsDetailResponce.class, dlg) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  Object obj) {
						ReturnGoodsDetailResponce rgData = (ReturnGoodsDetailResponce) obj;
						showReturnDetail(statusCode, headers, rgData);
					}

					@Override
					public void onFailureClick() {
						// Retrying goes through the two-argument overload, so a retried load drops
						// requestCode and uses startActivity.
						Util.loadReturnDetailData(activity, return_no);
					}

					//显示退货详情
					private void showReturnDetail(int statusCode,
												  Header[] headers, ReturnGoodsDetailResponce rgData) {

						// A null response does nothing. An unsuccessful one shows the server
						// message in a dialog.
						if (rgData == null) {
						} else {
							if (rgData.success()) {
								Intent intent = new Intent(activity,
										RejectDetailActivity.class);
								intent.putExtra(
										"RejectDetailActivity_returnNo",
										return_no);
								// The parsed response goes to the detail screen through a static
								// field set before the activity starts, not through the intent.
								RejectDetailActivity.rgData = rgData;
								intent.putExtra("fromPage","退货详情页");
								// Only a positive requestCode opens the screen for a result.
								if (requestCode > 0) {
									activity.startActivityForResult(intent, requestCode);
								} else {
									activity.startActivity(intent);
								}
							}else{
								Util.showUploadDialog(activity,rgData.getMessage());
							}
						}
					}
				});
	}


	/**
	 * 显示提示信息对话框
	 */
	public static void showUploadDialog(Context context,String message) {
		// The dialog closes on its close button, on back, or on a touch outside it.
		View view = View.inflate(context, R.layout.order_detail_return_error_dialog, null);
		TextView tips = (TextView) view.findViewById(R.id.textView_msg);
		tips.setText(message);
		final Dialog dialog = new Dialog(context, R.style.ReturnDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.show();
		view.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	public static String getUTF8String(String targetStr) {
		try {
			// On failure the input is returned unencoded. A null input makes URLEncoder throw
			// NullPointerException.
			targetStr = URLEncoder.encode(targetStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return targetStr;
	}


	public static void setTextSpan(Context context, TextView textView, String targetStr,
								   int start, int end, int themeId) {
		SpannableString ss = new SpannableString(targetStr);
		// start and end must lie within targetStr, with start no greater than end, or setSpan
		// throws.
		ss.setSpan(new TextAppearanceSpan(context, themeId), start, end,
				0);
		textView.setText(ss);
	}

	public static <T, A extends BindingCollectionAdapter<T>> A createClass(String clsName, ItemViewArg<T> v) {
		try {
			// The named class must have a public constructor that takes an ItemViewArg. Any
			// reflection failure is rethrown as an unchecked RuntimeException.
			Class<?> cls = Class.forName(clsName);
			Constructor constructor = cls.getConstructor(ItemViewArg.class);
			return (A) constructor.newInstance(v);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean checkApkExist(Context context) {
		return true;
	}

	//计算x坐标
	public static int getXScale(float phoneWidth, float outWidth, float x) {
		// The bracket simplifies to outWidth − phoneWidth, so the result is x × outWidth /
		// phoneWidth. With phoneWidth 1080, outWidth 720 and x 540: 540/1080 × (−360) + 540 = 360.
		return (int) (x / phoneWidth * (outWidth - x - (phoneWidth - x)) + x);
	}

	//计算y坐标
	public static int getYScale(float phoneHight, float outHight, float y) {
		// Same mapping as getXScale along the vertical axis: y × outHight / phoneHight, truncated
		// to int.
		return (int) (y / phoneHight * (outHight - y - (phoneHight - y)) + y);
	}

}
