package com.app.shanjiang.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.app.shanjiang.model.JpushDataBean;

import cn.jpush.android.api.JPushInterface;

/** Opens HomeActivity for a tapped push notification; its extras JSON goes along as jpush_data. */
public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        Intent home = new Intent(context, HomeActivity.class);
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (!TextUtils.isEmpty(extra)) {
            home.putExtra("jpush_data", JSON.parseObject(extra, JpushDataBean.class));
        }
        // CLEAR_TOP without SINGLE_TOP re-creates a running HomeActivity, so its onCreate routes the push.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(home);
    }
}
