/*
 * Wraps a non-cancelable AlertDialog put together by the Builder. Callers pass the rationale, then
 * optionally a positive label, a listener and a request code, and then build and show the dialog.
 */
package com.app.shanjiang.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Explains why a permission is needed. By default the positive button opens the app's system
 * settings (result comes back with the request code); the negative button leaves the app.
 */
public class AppSettingsDialog {
    private final AlertDialog dialog;

    private AppSettingsDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private final String rationale;
        /**
         * Label only; without a listener the positive button still opens the settings page.
         */
        private String positiveText = "设置";
        private DialogInterface.OnClickListener positiveListener;
        /**
         * Stays -1 unless set; startActivityForResult with a negative code delivers no result to
         * onActivityResult.
         */
        private int requestCode = -1;

        public Builder(Activity activity, String rationale) {
            this.activity = activity;
            this.rationale = rationale;
        }

        public Builder setPositiveButton(String text) {
            positiveText = text;
            return this;
        }

        /**
         * A listener given here replaces the settings-opening default entirely.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            // The default listener reads requestCode when it is clicked, so a value set on the
            // builder after build still applies.
            DialogInterface.OnClickListener positive = positiveListener != null ? positiveListener
                    : new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    // Opens this app's details page in system settings through a package: URI
                    // built from its own package name.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                }
            };
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(positiveText, positive)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // Declining closes the calling activity.
                            activity.finish();
                        }
                    })
                    .create();
            return new AppSettingsDialog(dialog);
        }
    }
}
