/*
 * Shows a short toast through the application context; a null or empty message shows nothing.
 */
package com.app.shanjiang.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.shanjiang.main.MainApp;

public class ToastUtils {
    public static void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(MainApp.getAppInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
