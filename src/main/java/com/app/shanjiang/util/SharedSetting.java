/*
 * Static getters and setters that persist small values (flags, counters, user profile fields,
 * invoice choices, timing values) in Android SharedPreferences, mostly in the file
 * "com.app.shanjiang.main.user", with a few in "com.app.shanjiang" and the special size in
 * "com.app.shanjiang.main.config". Two access paths are mixed: some methods open the preferences
 * directly and write with commit(), which blocks until the write finishes, while others go through
 * SpUtil.getParam/setParam with the file name passed in. Both paths reach the same files, so a key
 * written one way can be read the other way: getNowDayAndUserid reads "mkf_user_id" directly,
 * while setUser_id writes it through SpUtil. Each getter must use the same key, file and value
 * type as its setter, because a different file returns the default and a different type fails when
 * cast or read.
 */
package com.app.shanjiang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.shanjiang.tool.SpUtil;
import com.app.shanjiang.tool.Util;

public class SharedSetting {

	/**
	 * Key shared by setFirstOpen and isFirstOpen.
	 */
	private static final String IS_FIRST_OPEN = "isFirstOpen";//首次打开
	
	/**
	 * 获得今天的日期
	 * @param context
	 * @param stockcode
	 */
	public static String getNowDay(Context context,String stockcode) {
		// Stores one date per stock code under "day_" plus the code, so two codes keep separate
		// dates; a null code builds the key "day_null".
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_APPEND);
		// Returns "" when nothing has been saved for that code.
		String date = preferences.getString("day_"+stockcode, "");
		return date;
	}
	public static void setNowDay(Context context, String date,String stockCode) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		// commit() writes synchronously, and its boolean result is ignored here, as in the other
		// direct setters.
		preferences.edit().putString("day_"+stockCode, date).commit();
	}

	/**
	 * 获得今天和用户信息
	 * @return
	 */
	public static String getNowDayAndUserid(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		String user_id= preferences.getString("mkf_user_id", "");
		// The result is Util.getFormatDay(), a slash, then the stored user id, so with no id saved
		// the string ends in a bare "/"; the id comes from the same "mkf_user_id" key that
		// setUser_id writes through SpUtil.
		return Util.getFormatDay()+"/"+user_id;
	}
	/**
	 * 获得是否已领取今天金币
	 * @return
	 */
	public static int getCoinStatus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		// Defaults to 0 when setCoinStatus has never run.
		int coin_status = preferences.getInt("isGetCoin", 0);
		return coin_status;
	}
	/**
	 * 设置是否已领取今天金币
	 * @param status
	 */
	public static void setCoinStatus(Context context,int status) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		preferences.edit().putInt("isGetCoin", status).commit();
	}
	/**
	 * 获得是否显示动画
	 * @return
	 */
	public static String getShowAnim(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		// "" means no value has been saved yet.
		String show_anim= preferences.getString("showAnim", "");
		return show_anim;
	}
	/**
	 * 设置显示动画
	 * @param value
	 */
	public static void setShowAnim(Context context, String value) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		preferences.edit().putString("showAnim", value).commit();
	}
	/**
	 * 获得已领取金币数
	 * @return
	 */
	public static String getCoinNum(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		// The coin count is kept as a String, so callers parse it themselves; "" when unset.
		String value = preferences.getString("coinNum", "");
		return value;
	}
	/**
	 * 设置已领取金币数
	 * @param value
	 */
	public static void setCoinNum(Context context, String value) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		preferences.edit().putString("coinNum", value).commit();
	}
	/**
	 * 设置是否首次打开
	 * @param value
	 */
	public static void setFirstOpen(Context context, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		preferences.edit().putBoolean(IS_FIRST_OPEN, value).commit();
	}
	
	/**
	 * 获得是否首次打开
	 * @return
	 */
	public static boolean isFirstOpen(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		// The default of true means a fresh install reports a first open until
		// setFirstOpen(context, false) has stored a value.
		boolean isFirstOpen= preferences.getBoolean(IS_FIRST_OPEN, true);
		return isFirstOpen;
	}

	public static void setLevel(Context context,String userid, String value)
	{
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		// Per-user key "level_" plus the id; String.concat throws NullPointerException on a null
		// userid, unlike the "+" concatenation used for the day keys.
		preferences.edit().putString("level_".concat(userid), value).commit();
	}
    public static String getLevel(Context context,String userid)
    {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		// Same per-user key as setLevel; "" when this user has no saved level.
		String level= preferences.getString("level_".concat(userid),	"");


		return level;
	}

	/*
	 * 	消息推送通知
	 */
	public static void setNoticeCode(Context context, String value) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		preferences.edit().putString("noticeCode", value).commit();
	}
	public static String getNoticeCode(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		String value = preferences.getString("noticeCode", "");
		return value;
	}
	public static void setSexCode(Context context, String sex) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		preferences.edit().putString("sexCode", sex).commit();
	}
	public static String getSexCode(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		String value = preferences.getString("sexCode", "");
		return value;
	}

	/**
	 * 是否提交资料
	 * @param context
	 * @return
	 */
	public static boolean isInfoSubmit(Context context){
		// The cast and booleanValue() require SpUtil.getParam to return a Boolean for "u_info";
		// the false default covers the unset case.
		return ((Boolean)SpUtil.getParam(context, "u_info", false, "com.app.shanjiang.main.user")).booleanValue();
	}
	
	public static void setUserInfoSubmit(Context context,boolean isSubmit){
		SpUtil.setParam(context, "u_info", isSubmit, "com.app.shanjiang.main.user");
	}
	
	/**
	 * 是否显示菜拍机器人的提示框
	 * @param context
	 * @return
	 */
	public static boolean isShowAlertStock(Context context){
		return ((Boolean)SpUtil.getParam(context, "alert_stock", false, "com.app.shanjiang.main.user")).booleanValue();
	}
	
	public static void setShowAlertStock(Context context,boolean showed){
		SpUtil.setParam(context, "alert_stock", showed, "com.app.shanjiang.main.user");
	}
	
	/**
	 * 是否已经显示推送消息的Notice
	 * @param context
	 */
	public static Integer getShowNotice(Context context){
		// Default 1 when setShowNotice has not run; the cast to Integer requires an Integer back
		// from getParam.
		return (Integer)SpUtil.getParam(context, "notice",1, "com.app.shanjiang.main.user");
	}
	
	public static void setShowNotice(Context context,int show){
		SpUtil.setParam(context, "notice",show, "com.app.shanjiang.main.user");
	}
	
	/**
	 * 获取版本名称
	 * @param context
	 * @return
	 */
	public static  String getVersionName(Context context){
		return (String)SpUtil.getParam(context, "versionName", "", "com.app.shanjiang.main.user");
	}
	/**
	 * 设置版本名称
	 */
	public static void  setVersionName(Context context,String  versionName){
		 SpUtil.setParam(context, "versionName", versionName, "com.app.shanjiang.main.user");
	}

	public static boolean isFirstQiuyuIM(Context context){
		// True until setFirstQiuyuIM stores false; the Boolean cast is unboxed for the primitive
		// return.
		return (Boolean)SpUtil.getParam(context, "firstQiuyuIm",true, "com.app.shanjiang.main.user");
	}

	public static void setFirstQiuyuIM(Context context,boolean isFi){
		SpUtil.setParam(context, "firstQiuyuIm", isFi, "com.app.shanjiang.main.user");
	}
	
	public static boolean isFirstOrder(Context context){
		// Same pattern as isFirstQiuyuIM, keyed by "firstOrder".
		return (Boolean)SpUtil.getParam(context, "firstOrder",true, "com.app.shanjiang.main.user");
	}
	
	public static void setFirstOrder(Context context,boolean firstOrder){
		SpUtil.setParam(context, "firstOrder", firstOrder, "com.app.shanjiang.main.user");
	}

	/*停供判断*/
	public static void setShowBrand(Context context,boolean isShow){
		SpUtil.setParam(context, "like_brand", isShow, "com.app.shanjiang.main.user");
	}
	public static boolean isShowBrand(Context context){
		// Defaults to false, unlike the first-time flags above, which default to true.
		return (Boolean)SpUtil.getParam(context, "like_brand", false, "com.app.shanjiang.main.user");
	}


	/**
	 * 获取用户Id
	 * @param context
	 * @return 用户ID
	 */
	public static String getUser_id(Context context,Object defaultValue) {
		// The caller's defaultValue is passed straight through, so it must be a String or null for
		// the cast to succeed.
		return (String)SpUtil.getParam(context, "mkf_user_id",defaultValue, "com.app.shanjiang.main.user");
	}
	
	/**
	 * 设置用户Id
	 * @param context
	 * @param value 用户ID
	 */
	public static void setUser_id(Context context,Object value) {
		SpUtil.setParam(context, "mkf_user_id", value, "com.app.shanjiang.main.user");
	}

	/**
	 * 获取用户名
	 * @param context
	 * @return 用户名
	 */
	public static String getUser_name(Context context,Object defaultValue) {
		return (String)SpUtil.getParam(context, "user_name", defaultValue,"com.app.shanjiang.main.user");
	}

	/**
	 * 设置用户名
	 * @param context
	 * @param value 用户名
	 */
	public static void setUser_name(Context context, Object value) {
		SpUtil.setParam(context, "user_name",  value, "com.app.shanjiang.main.user");
	}
	/**
	 * 用户登陆名
	 */
	public static String getNick_name(Context context,Object defaultValue) {
		return (String)SpUtil.getParam(context, "nick_name",defaultValue,"com.app.shanjiang.main.user");
	}

	/**
	 * 用户登陆名
	 */
	public static void setNick_name(Context context,Object value) {
		SpUtil.setParam(context, "nick_name",value,"com.app.shanjiang.main.user");
	}
	
	/**
	 * 用户聊天头像地址
	 */
	public static void setUserChatIcon(Context context,Object value) {
		SpUtil.setParam(context, "mkf_user_icon",value,"com.app.shanjiang.main.user");
	}

	/**
	 * 用户聊天头像地址
	 */
	public static String getUserChatIcon(Context context) {
		return (String)SpUtil.getParam(context, "mkf_user_icon","","com.app.shanjiang.main.user");
	}

	
	/**
	 * 是否登陆
	 */
	public static boolean isLogin(Context context,Object defaultvalue){
		// defaultvalue must be a Boolean, since the result is cast to Boolean and unboxed.
		return ((Boolean)SpUtil.getParam(context, "isLoginUpdate", defaultvalue,"com.app.shanjiang.main.user")).booleanValue();
	}

	/**
	 * 是否登陆
	 */
	public static void setLogin(Context context,Object value){
		SpUtil.setParam(context, "isLoginUpdate", value,"com.app.shanjiang.main.user");
	}

	public static float[] getSpecialWH(Context context){
		String param=(String)SpUtil.getParam(context, "special_wh", "","com.app.shanjiang.main.config");
		// Stored as "width:height" in the config file; when it is unset or "", the fallback is 844
		// by 514.
		if(param==null||"".equals(param)){
			return new float[]{844,514};
		}else{
			// Splitting on ":" turns "750:400" into {750f, 400f}; the stored text must hold two
			// parsable numbers around a colon, or the index [1] or parseFloat throws.
			String[] temp=param.split(":");
			return new float[]{Float.parseFloat(temp[0]),Float.parseFloat(temp[1])};
		}
	}

	
	public static void setSpecialWH(Context context,Object value){
		SpUtil.setParam(context, "special_wh", value,"com.app.shanjiang.main.config");
	}
	
	public static float[] getGoodsWH(Context context){
		// Fixed 434 by 302; the context and stored values are not used.
		return new float[]{434,302};
	}
	/**
	 * 分享价格
	 */
	public static String getSharePrice(Context context){
		return (String)SpUtil.getParam(context, "sharePrice", "","com.app.shanjiang.main.user");
	}
	/**
	 * 分享价格
	 */
	public static void setSharePrice(Context context,Object value){
		SpUtil.setParam(context, "sharePrice", value,"com.app.shanjiang.main.user");
	}
	/**
	 * 库存
	 * @param context
	 */
	public static String getMyStock(Context context){
		return (String)SpUtil.getParam(context, "myStock", "","com.app.shanjiang.main.user");
	}
	/**
	 * 库存
	 * @param context
	 * @param value
	 */
	public static void setMyStock(Context context,Object value){
		SpUtil.setParam(context, "myStock", value,"com.app.shanjiang.main.user");
	}
	/**
	 * 新用户红包
	 * @param context
	 */
	public static String getNewStock(Context context){
		return (String)SpUtil.getParam(context, "newStock", "","com.app.shanjiang.main.user");
	}
	/**
	 * 新用户红包
	 * @param context
	 * @param value
	 */
	public static void setNewStock(Context context,Object value){
		SpUtil.setParam(context, "newStock", value,"com.app.shanjiang.main.user");
	}

	/**
	 * 我的财富
	 * @param context
	 */
	public static String getMyWealth(Context context) {
		return (String)SpUtil.getParam(context, "myWealth", "","com.app.shanjiang.main.user");
	}
	public static void setLocationCity(Context context,Object value){
		// A null value is stored as "", so a cleared city reads the same as getLocationCity's
		// unset default.
		SpUtil.setParam(context, "cityId", value==null?"":value,"com.app.shanjiang.main.user");
	}
	public static String getLocationCity(Context context) {
		return (String)SpUtil.getParam(context, "cityId", "","com.app.shanjiang.main.user");
	}
	public static void setLocationCityName(Context context,Object value){
		SpUtil.setParam(context, "cityName", value,"com.app.shanjiang.main.user");
	}
	public static String getLocationCityName(Context context) {
		return (String)SpUtil.getParam(context, "cityName", "","com.app.shanjiang.main.user");
	}

	/**
	 * 我的财富
	 * @param context
	 * @param value
	 */
	public static void setMyWealth(Context context, Object value) {
		SpUtil.setParam(context, "myWealth", value,"com.app.shanjiang.main.user");
	}

	
	/*
	 * 	消息推送通知
	 */
	public static void setTopNoticeCode(Context context, String value) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		preferences.edit().putString("topNoticeCode", value).commit();
	}
	public static String getTopNoticeCode(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE);
		String value = preferences.getString("topNoticeCode", "");
		return value;
	}
	
	
	/*
	 *公告是否显示（只能显示一次）
	 */
	public static boolean isNoticeShow(Context context,Object defaultvalue){
		// Reads from "com.app.shanjiang", a different preferences file from the user values;
		// defaultvalue must be a Boolean.
		return ((Boolean)SpUtil.getParam(context, "isNoticeShow", defaultvalue,"com.app.shanjiang")).booleanValue();
	}
	/*
	 *公告是否显示（只能显示一次）
	 */
	public static void setNoticeShow(Context context,Object value){
		SpUtil.setParam(context, "isNoticeShow", value,"com.app.shanjiang");
	}
	/*
	 *	用户中心的引导页是否显示
	 */
	public static void setUserCenterGuide(Context context,Object value){
		SpUtil.setParam(context, "isUserCenterGuide", value,"com.app.shanjiang");
	}
	public static boolean isUserCenterShowGuide(Context context,Object defaultvalue){
		// Reads the same key that setUserCenterGuide writes; the caller chooses the default.
		return ((Boolean)SpUtil.getParam(context, "isUserCenterGuide", defaultvalue,"com.app.shanjiang")).booleanValue();
	}
	/*
	 *	保存时间戳
	 */
	public static String getT(Context context,Object defaultvalue){
		// Returns defaultvalue as a String (or "" when it is null) when no timestamp has been saved.
		return context.getSharedPreferences(
				"com.app.shanjiang", Context.MODE_PRIVATE).getString("timestamp", defaultvalue == null ? "" : defaultvalue.toString());
	}
	/*
	 *	保存时间戳
	 */
	public static void setT(Context context,String v){
		// Plain string in "com.app.shanjiang"; getT reads it back with the caller's default.
		context.getSharedPreferences(
				"com.app.shanjiang", Context.MODE_PRIVATE).edit().putString("timestamp", v).commit();
	}
	public static boolean isInvoice(Context context){
		// Only a stored 1 counts as true; the default 0 and any other number give false.
		return context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE).getInt("invoice", 0)==1;
	}
	public static void setIsInvoice(Context context,int invoice){
		context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE).edit().putInt("invoice", invoice).commit();
	}
	public static String getRemark(Context context){
		return context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE).getString("str_remark", "");
	}
	public static String getInvoice(Context context){
		return context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE).getString("str_invoice", "");
	}

	public static String getInvoiceCode(Context context){
		return context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE).getString("invoice_code", "");
	}

	public static int getInvoiceType(Context context){
		// The default type is 1, the same value clearRemark writes back.
		return context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE).getInt("invoice_type", 1);
	}
	/*不选择发票*/
	public static void clearRemark(Context context){
		// Resets all five invoice keys in one edit and one commit, to the same values the getters
		// return when unset: invoice 0, empty invoice text, type 1, empty remark and empty code.
		context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE).edit().putInt("invoice", 0).putString("str_invoice","").putInt("invoice_type",1).putString("str_remark","").putString("invoice_code","").commit();
	}

	/**
	 * 秒杀开始时间
	 * @param context
	 * @return
	 */
	public static long getStartTime(Context context){
		// Defaults to 1 rather than 0 when no time is stored; the Long cast and unboxing need
		// getParam to return a Long, and setStartTime passes its long autoboxed as a Long.
		return (Long)SpUtil.getParam(context, "startTime", new Long(1),"com.app.shanjiang");
	}

	/**
	 * 秒杀开始时间
	 * @param context
	 * @param startTime
	 */
	public static void setStartTime(Context context,long startTime){
		SpUtil.setParam(context, "startTime", startTime,"com.app.shanjiang");
	}

	/**
	 * 秒杀结束时间
	 * @param context
	 * @return
	 */
	public static long getEndTime(Context context){
		// Same default of 1 and the same Long cast as getStartTime.
		return (Long)SpUtil.getParam(context, "endTime", new Long(1),"com.app.shanjiang");
	}

	/**
	 * 秒杀结束时间
	 * @param context
	 * @param endTime
	 */
	public static void setEndTime(Context context,Long endTime){
		SpUtil.setParam(context, "endTime", endTime,"com.app.shanjiang");
	}

	/**
	 * 获取用户手机号
	 * @param context
	 * @return 用户手机号
	 */
	public static String getUserPhone(Context context,Object defaultValue) {
		// defaultValue must be a String or null for the cast.
		return (String)SpUtil.getParam(context, "u_phone", defaultValue,"com.app.shanjiang.main.user");
	}

	/**
	 * 设置用户手机号
	 * @param context
	 * @param value 用户手机号
	 */
	public static void setUserPhone(Context context, Object value) {
		SpUtil.setParam(context, "u_phone",  value, "com.app.shanjiang.main.user");
	}

	public static boolean spered(Context context){
		// Read as an int flag: true only when setSpered has stored 1.
		return context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE).getInt("spered", 0)==1;
	}
	public static void setSpered(Context context,int spered){
		context.getSharedPreferences(
				"com.app.shanjiang.main.user", Context.MODE_PRIVATE).edit().putInt("spered", spered).commit();
	}
}
