/*
 * Looks up the platform's status_bar_height dimension through the application resources and adds
 * it to a title bar's top padding.
 */
package com.app.shanjiang.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import com.app.shanjiang.main.MainApp;

public class StatusBarUtils {

    public static int getStatusBarHeight() {
        Resources res = MainApp.getAppInstance().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system dimension cannot be found.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Under a translucent status bar, moves the title bar's content below the status bar. */
    public static void setStatusTitleBarHeight(Activity activity, View titleBar) {
        if (titleBar == null) {
            return;
        }
        // Adds to the existing top padding, so calling it twice on the same view pads twice.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
