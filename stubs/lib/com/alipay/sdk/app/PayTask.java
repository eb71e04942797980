// Stand-in for the Alipay SDK's PayTask (it waits for an Alipay app that isn't here): every payment answers "cancelled".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
