package com.app.shanjiang.user.common;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.user.model.UserInfoBean;
import com.app.shanjiang.util.AESCrypt;
import com.orhanobut.logger.Logger;

import java.security.GeneralSecurityException;

public class UserInfoCache {

    public static final String SHAREDPRE_KEY_VIPLEVEL = "vipLevel";
    public static final String SHAREDPRE_KEY_EXPERENCE_VIP = "experenceVip";
    public static final String USER = "com.app.shanjiang.main.user";


    public char[] key = new char[]{'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D'};

    static class InstanceHolder {
        final static UserInfoCache INSTANCE = new UserInfoCache();
    }

    public static UserInfoCache getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public boolean isLogin(Context context){
        UserInfoBean user = getUserInfo(context);
        if (user != null){
            return user.getUserId() != null && !"".equals(user.getUserId());
        }
        return false;
    }

    public void setUserLoginType(Context context, String loginType) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString("loginType", loginType).commit();
    }

    public String getUserLoginType(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getString("loginType", "-1");
    }

    public UserInfoBean getUserInfo(final Context context){
        return new UserInfoBean(){
            @Override
            public String getUserId(){ return UserInfoCache.getInstance().getUserId(context); }

            @Override
            public String getToken() { return UserInfoCache.getInstance().getToken(context); }

            @Override
            public boolean binding() { return UserInfoCache.getInstance().isBinding(context); }

            @Override
            public String getUserName() { return UserInfoCache.getInstance().getUserName(context); }

            @Override
            public UserTypeEnum getUserType() { return UserInfoCache.getInstance().getUserType(context); }

            @Override
            public boolean autoLogin() { return UserInfoCache.getInstance().autoLogin(context); }

            @Override
            public String getAvatar() { return UserInfoCache.getInstance().getAvater(context); }

            @Override
            public String getSharePrice() { return UserInfoCache.getInstance().getSharePrice(context); }

            @Override
            public String getMyStock() { return UserInfoCache.getInstance().getMyStock(context); }

            @Override
            public String getMyWealth() { return UserInfoCache.getInstance().getMyWealth(context); }

            @Override
            public String getLevel() { return UserInfoCache.getLevel(context,UserInfoCache.getInstance().getUserId(context)); }

            @Override
            public int getVipLevel() { return UserInfoCache.getInstance().getVipLevel(context); }

            @Override
            public String getNickName() {
                return null;
            }
        };
    };

    public UserInfoBean createUserInfo(final LoginResponce responce){
        return new UserInfoBean(){
            @Override
            public String getUserId(){ return responce.getUserId(); }

            @Override
            public String getToken() { return responce.getToken(); }

            @Override
            public boolean binding() { return responce.isBinding(); }

            @Override
            public String getUserName() { return responce.getUserName(); }

            @Override
            public String getNickName(){ return responce.getNickName(); }

            @Override
            public UserTypeEnum getUserType() { return UserTypeEnum.genderOfValue(responce.getUserType()); }

            @Override
            public boolean autoLogin() { return responce.isAutoLogin(); }

            @Override
            public String getAvatar() { return responce.getHeadIcon(); }

            @Override
            public String getSharePrice() { return responce.getSharePrice(); }

            @Override
            public String getMyStock() { return responce.getMyStock(); }

            @Override
            public String getMyWealth() { return responce.getMyWealth(); }

            @Override
            public String getLevel() { return responce.getLevel(); }

            @Override
            public int getVipLevel() {
                return responce.getVipLevel();
            }
        };
    }

    public void setUserInfo(Context context,UserInfoBean user){
        try {
            String userId = user.getUserId();
            context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit()
                    .putString("mkf_user_id", userId)
                    .putString("user_name", user.getUserName())
                    .putString("token", encrypt(String.valueOf(key), user.getToken()))
                    .putInt("userType", user.getUserType().getValue())
                    .putString("avater", user.getAvatar())
                    .putString("sharePrice", user.getSharePrice())
                    .putString("myStock", user.getMyStock())
                    .putString("myWealth", user.getMyWealth())
                    .putString("nick_name",user.getNickName())
                    .putString("level_".concat(userId), user.getLevel())
                    .putBoolean("isLoginUpdate", user.autoLogin())
                    .putBoolean("binding",user.binding())
                    .putInt(SHAREDPRE_KEY_VIPLEVEL, user.getVipLevel())
                    .commit();
        }catch (Exception e){
            Logger.e("setUserInfo error" + e.getMessage());
        }
    }

    public void clearCache(Context context){
        try {
            context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit()
                    .putString("mkf_user_id", null)
                    .putString("token", null)
                    .putBoolean("isLoginUpdate",false)
                    .putBoolean("binding",false)
                    .putString("avater",null)
                    .putString("user_name",null)
                    .putString("nick_name",null)
                    .putString("sharePrice", null)
                    .putString("myStock", null)
                    .putString("myWealth", null)
                    .putInt("userType",-1)
                    .putInt(SHAREDPRE_KEY_VIPLEVEL,0)
                    .commit();
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    public String getUserId(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getString("mkf_user_id", "");
    }

    public void setUserId(Context context, String user_id) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString("mkf_user_id", user_id).commit();
    }

    public String getToken(Context context) {
        String token = context.getSharedPreferences(USER, Context.MODE_PRIVATE).getString("token", "");
        return decrypt(String.valueOf(key), token);
    }

    public void setToken(Context context, String token) {
        String temp = encrypt(String.valueOf(key), token);
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString("token", temp).commit();
    }

    public String getTrackUserId(Context context) {
        String userId = getUserId(context);
        return TextUtils.isEmpty(userId) ? "0000" : userId;
    }

    public String getUserName(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getString("user_name","");
    }

    public void setUseName(Context context, String user_name) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString("user_name", user_name).commit();
    }


    public String getNikeName(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getString("nick_name","");
    }

    public void setNikeName(Context context, String nikeName) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString("nick_name", nikeName).commit();
    }

    public boolean autoLogin(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getBoolean("isLoginUpdate", false);
    }

    public void setAutoLogin(Context context, boolean auto) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putBoolean("isLoginUpdate", auto).commit();
    }

    public boolean isBinding(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getBoolean("binding",false);
    }

    public void setBingding(Context context, boolean binding) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putBoolean("binding", binding).commit();
    }

    public String getAvater(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getString("avater","");
    }

    public void setAvater(Context context, String avater) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString("avater", avater).commit();
    }

    /**
     * 详细描述用户等级
     */
    public static void setLevel(Context context,String userId,String level){
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString("level_".concat(userId),level).commit();
    }

    public static String getLevel(Context context,String userId){
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getString("level_".concat(userId),"");
    }

    public String getSex(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getString("sex", "");
    }

    public void setSex(Context context, String sex) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString("sex", sex).commit();
    }

    public UserTypeEnum getUserType(Context context) {
        return UserTypeEnum.genderOfValue(context.getSharedPreferences(USER, Context.MODE_PRIVATE).getInt("userType", 0));
    }

    public void setUserType(Context context, int type) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putInt("userType",type).commit();
    }

    public int getVipLevel(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getInt(SHAREDPRE_KEY_VIPLEVEL, 0);
    }

    public void setVipLevel(Context context, int vipLevel) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putInt(SHAREDPRE_KEY_VIPLEVEL,vipLevel).commit();
    }

    public void setLotteryComplete(Context context, boolean lotteryComplete) {
        context.getSharedPreferences(USER,0).edit().putBoolean(SHAREDPRE_KEY_EXPERENCE_VIP, lotteryComplete).commit();
    }

    public boolean getLoteryComplete(Context context) {
        return context.getSharedPreferences(USER,0).getBoolean(SHAREDPRE_KEY_EXPERENCE_VIP, false);
    }

    public String getSharePrice(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getString("sharePrice", "");
    }

    public void setSharePrice(Context context, String sharePrice) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString("sharePrice", sharePrice).commit();
    }

    public String getMyStock(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getString("myStock", "");
    }

    public void setMyStock(Context context, String myStock) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString("myStock", myStock).commit();
    }

    public String getMyWealth(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE).getString("myWealth", "");
    }

    public void setMyWealth(Context context, String myWealth) {
        context.getSharedPreferences(USER, Context.MODE_PRIVATE).edit().putString("myWealth", myWealth).commit();
    }


    private static String decrypt(String key,String content){
        if (TextUtils.isEmpty(content)) return "";
        String temp = "";
        try {
            temp = AESCrypt.decrypt(String.valueOf(key), content);
        } catch (GeneralSecurityException e) {
            Logger.e("解密　SYUserInfoCache AESCrypt.decrypt ERROR ", e);
        }
        return temp;
    }

    private static String encrypt(String key,String content){
        if (TextUtils.isEmpty(content)) return "";
        String temp = "";
        try {
            temp = AESCrypt.encrypt(String.valueOf(key), content);
        } catch (GeneralSecurityException e) {
            Logger.e("加密　SYUserInfoCache AESCrypt.encrypt ERROR ", e);
        }
        return temp;
    }
}
