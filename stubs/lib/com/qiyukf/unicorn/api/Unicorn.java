// Stand-in for the Qiyu Unicorn customer-service SDK (not served): keeps the chat user in memory; the chat service
// can't be had, so opening a chat keeps what it was handed and shows the title and the card's text in a plain dialog.
package com.qiyukf.unicorn.api;

import android.app.AlertDialog;
import android.content.Context;

public class Unicorn {
    private static YSFUserInfo sUserInfo;
    private static String sTitle;
    private static ConsultSource sSource;

    public static boolean setUserInfo(YSFUserInfo info) {
        sUserInfo = info;
        return true;
    }

    public static boolean isServiceAvailable() {
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        sTitle = title;
        sSource = source;
        ProductDetail card = source.productDetail;
        new AlertDialog.Builder(context).setTitle(title)
                .setMessage(card == null ? null : card.title + "\n" + card.desc + "\n" + card.note)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
