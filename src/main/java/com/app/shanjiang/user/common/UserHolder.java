package com.app.shanjiang.user.common;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.util.SharedSetting;
import com.reyun.tracking.sdk.Tracking;
import com.tendcloud.appcpa.TalkingDataAppCpa;

public class UserHolder {
    public static void lginUser(Activity activity,int request,String account,LoginResponce responce){
        String userId = responce.getUserId();
        UserHolder.loginStoreInfo(activity,request,account,responce);
        QiyuUserUtils.loginQiyuIM(userId,responce.getUserName(),account,responce.getHeadIcon());
        TalkingDataAppCpa.onLogin(userId);
        Tracking.setLoginSuccessBusiness(userId);
    }

    private static void loginStoreInfo(Activity activity,int request,String account,LoginResponce loginResponce) {
        String userId = loginResponce.getUserId();
        UserInfoCache.getInstance().setUserInfo(activity,UserInfoCache.getInstance().createUserInfo(loginResponce));
        MainApp applicationContext = (MainApp) activity.getApplicationContext();
        MainApp.getAppInstance().isLogin = true;
        applicationContext.setUser_id(userId);
        applicationContext.setUser_name(account);
        JPushInterface.setAlias(activity, userId, null);
        MainApp.getAppInstance().resetOrderList(userId);
        if (account !=null) {
            SharedSetting.setUserPhone(activity, account);
        }
        Intent result = new Intent();
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
