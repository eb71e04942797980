package com.app.shanjiang.util;

import android.content.Context;
import android.net.Uri;

import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;

import org.apache.http.Header;

/**
 * Service numbers may carry an extension after a comma ("4008001234,1024"). Before dialling one,
 * the user's phone is bound to the extension so the service desk knows who calls.
 */
public class PhoneBindUtils {

    public static boolean isExtPhone(String phone) {
        return phone != null && phone.indexOf(',') > 0 && phone.indexOf(',') < phone.length() - 1;
    }

    public static String getExtPhoneCode(String phone) {
        return isExtPhone(phone) ? phone.substring(phone.indexOf(',') + 1).trim() : "";
    }

    public static void requestBindPhone(Context context, String userPhone, String extCode, String phone) {
        String url = JsonRequest.HOST + "m=Other&a=bindPhone&mobile=" + Uri.encode(userPhone) + "&ext_code=" + Uri.encode(extCode)
                + "&phone=" + Uri.encode(phone.substring(0, phone.indexOf(',')));
        JsonRequest.get(context, url, new FastJsonHttpResponseHandler<BaseBean>(context, BaseBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseBean response) {
            }
        });
    }
}
