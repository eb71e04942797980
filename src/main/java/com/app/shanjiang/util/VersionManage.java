/*
 * Builds and shows the update dialog for one VersionInfo. The title and the HTML remark go into
 * the inflated layout, and three click listeners drive the dialog. The "don't remind" flag lives
 * in the preferences file opened in the constructor, so every VersionManage over the same context
 * sees the same flag. In forced mode the dialog cannot be cancelled, the toggle is hidden, and the
 * cancel button finishes the hosting Activity.
 */
package com.app.shanjiang.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.data.VersionInfo;
import com.app.shanjiang.ui.CustomDialog;

/**
 * The "new version" dialog. "Update" opens the download address; type 2 is a forced update whose
 * other button leaves the app. The "don't remind" box mutes this version ("isAttetion"/"version").
 */
public class VersionManage {
    private static final int TYPE_FORCED = 2;
    /**
     * Preferences file "com.app.shanjiang.main.user", holding "isAttetion" (1 when checked) and
     * the "version" saved with it.
     */
    private final SharedPreferences settings;

    public VersionManage(Context context) {
        settings = context.getSharedPreferences("com.app.shanjiang.main.user", Context.MODE_PRIVATE);
    }

    public void showDialogMethod(final Context context, final VersionInfo info) {
        // Without version data no dialog is built.
        if (info == null) {
            return;
        }
        final boolean forced = info.getType() == TYPE_FORCED;
        final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
        View view = View.inflate(context, R.layout.update_dialog_view, null);
        ((TextView) view.findViewById(R.id.txtversion)).setText(info.getTitle());
        ((TextView) view.findViewById(R.id.txt_content)).setText(Html.fromHtml(info.getRemark() == null ? "" : info.getRemark()));
        final TextView check = (TextView) view.findViewById(R.id.textview_check);
        TextView cancel = (TextView) view.findViewById(R.id.btn_cancel);
        // A forced update cannot be dismissed with back. Its mute box is hidden so it cannot be
        // silenced, and its cancel button is relabelled to leave the app.
        if (forced) {
            dialog.setCancelable(false);
            check.setVisibility(View.GONE);
            cancel.setText(context.getString(R.string.exit_app));
        }
        // The box opens showing the stored flag, where 1 means checked.
        showChecked(context, check, settings.getInt("isAttetion", 0) == 1);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag: a stored 1 gives false, and any other value gives true.
                boolean mute = settings.getInt("isAttetion", 0) != 1;
                // The current version number is written on every toggle, unchecking included.
                settings.edit().putInt("isAttetion", mute ? 1 : 0).putString("version", info.getNow()).commit();
                showChecked(context, check, mute);
            }
        });
        view.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forced dialog stays up after the download page opens, so returning to the app
                // still shows it.
                if (!forced) {
                    dialog.dismiss();
                }
                // With no address, the tap only closes a non-forced dialog.
                if (info.getAddress() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getAddress()));
                    // NEW_TASK lets the view intent start from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only an Activity can be finished. With another context, the forced dialog simply
                // closes.
                if (forced && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private static void showChecked(Context context, TextView check, boolean checked) {
        Drawable img = context.getResources().getDrawable(checked ? R.drawable.login_checkbox_press : R.drawable.login_checkbox);
        // setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
        // minimum size. Otherwise the bounds stay empty and no icon shows.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        check.setCompoundDrawables(img, null, null, null);
    }
}
