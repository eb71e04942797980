package com.app.shanjiang.http;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Loading view / dialog handling shared by the request callbacks. */
public class LoadViewHelper {

    public static void hideLoadView(View loadView, Dialog dialog) {
        if (loadView != null) {
            loadView.setOnClickListener(null);
            loadView.setVisibility(View.GONE);
        }
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window went away with its activity
            }
        }
    }

    /** The loading view stays shown and becomes a tap-to-retry page; a tap hides it and retries. */
    public static void showFailurePage(Context context, View loadView, final View.OnClickListener retry) {
        if (loadView == null) {
            return;
        }
        loadView.setVisibility(View.VISIBLE);
        loadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setOnClickListener(null);
                retry.onClick(v);
            }
        });
    }
}
