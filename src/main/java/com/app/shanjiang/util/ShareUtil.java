/*
 * Builds a plain-text ACTION_SEND intent from the model's title and link and opens the system
 * chooser from the application context.
 */
package com.app.shanjiang.util;

import android.content.Intent;

import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.ShareInfoModel;

/** Shares the withdraw-deposit page link through the system share sheet. */
public class ShareUtil {

    public static void shareWebWithdrawDeposit(ShareInfoModel model) {
        // Without a link there is nothing to share.
        if (model == null || model.getLinkUrl() == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, model.getShowTitle());
        // Title T and link L give "T L"; a null title gives the link alone.
        send.putExtra(Intent.EXTRA_TEXT, (model.getShowTitle() == null ? "" : model.getShowTitle() + " ") + model.getLinkUrl());
        Intent chooser = Intent.createChooser(send, model.getShowTitle());
        // Starting an activity from the application context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApp.getAppInstance().startActivity(chooser);
    }
}
