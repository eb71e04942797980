package com.app.shanjiang.user.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.http.Header;

public class SynchronizeUserInfo {

    private static final int MSG_SET_TAGS = 1001;
    static Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_TAGS:
                    JPushInterface.setTags(MainApp.getAppInstance().getApplicationContext(), (Set<String>) msg.obj, null);
                    break;
            }
        }
    };

    public static void loadUserType(Context context) {
        StringBuffer sb = new StringBuffer();
        sb.append(JsonRequest.HOST).append("m=Users&a=getUserType");
        JsonRequest.get(context, sb.toString(), new UserTypeResponseHandler(context, LoginResponce.class));
    }

    private static class UserTypeResponseHandler extends FastJsonHttpResponseHandler {
        private Context context;

        public UserTypeResponseHandler(Context context, Class responce) {
            super(context, responce);
            this.context = context;
        }


        @Override
        public void onSuccess(int statusCode, Header[] headers, Object response) {
            handleLoginResponse(statusCode, headers, (LoginResponce) response);
        }


        public void handleLoginResponse(int statusCode, Header[] headers,
                                        LoginResponce loginResponce) {
            if (loginResponce != null && loginResponce.success()) {
                UserInfoCache.getInstance().setVipLevel(context, loginResponce.getVipLevel());
                int type = UserInfoCache.getInstance().getUserType(context).getValue();
                if (type!= loginResponce.getUserType()) {
                    //如果相同不需要设置
                    UserInfoCache.getInstance().setUserType(context,loginResponce.getUserType());
                    setTag(loginResponce.getUserType());
                }
            }
        }

    }

    private static void setTag(int userType) {
        Set<String> set = new LinkedHashSet<String>();
        set.add(String.valueOf(userType));
        mHandler.sendMessage(mHandler.obtainMessage(SynchronizeUserInfo.MSG_SET_TAGS, set));
    }

}
