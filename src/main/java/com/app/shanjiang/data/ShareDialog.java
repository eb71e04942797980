/*
 * Builds a share sheet anchored to the bottom of the screen and shows it as soon as it is
 * constructed. Its rows are made in code from the NAMES table, with an optional buy row and a
 * cancel row. A tapped target goes through onPick, which either hands the zero-based index to the
 * callback in pay-for-other mode or runs clickMethod, and then dismisses. clickMethod picks a URL
 * and title from the goods and special data, then either copies them or checks the target's
 * package. It reports 1 or 0 to the callback, and every dismissal ends in closeDialog.
 */
package com.app.shanjiang.data;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;

import java.text.MessageFormat;

public class ShareDialog extends Dialog {

    /**
     * onResult gets the zero-based index in pay-for-other mode, shareState gets 1 or 0 from
     * clickMethod, and closeDialog is called on every dismissal.
     */
    public interface ShareDialogCallBack {
        void onResult(int index);

        void closeDialog();

        void shareState(int state);
    }

    public static class ShareSource {
        public static final int SPEC_GOODS_LIST = 1;
        public static final int GOODS_DETAILST_DISCOUNT_BUY = 2;
        public static final int SHOP_CART_PAY_FOR_ANOTHER = 3;
        public static final int REQUEST_FRIEND = 4;
    }

    /**
     * NAMES and PACKAGES are parallel, so index i labels a row and names the package checked for
     * it. The null package at index 5 marks the clipboard target.
     */
    private static final String[] NAMES = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间", "新浪微博", "复制链接"};
    private static final String[] PACKAGES = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.tencent.mobileqq", "com.sina.weibo", null};

    private final Context context;
    private final boolean payForOther;
    private final DataGoods goods;
    private final DataSpeciallist special;
    private final int type;
    private final ShareDialogCallBack callBack;
    /**
     * Stays null unless the constructor got showBuy true, and setBuyOnClickListener checks for
     * that.
     */
    private TextView buyView;

    public ShareDialog(Context context, boolean payForOther, int style, int[] shareState, DataGoods goods, DataSpeciallist special, int type, ShareDialogCallBack callBack) {
        this(context, payForOther, style, shareState, goods, special, type, callBack, false, 0);
    }

    public ShareDialog(Context context, boolean payForOther, int style, int[] shareState, DataGoods goods, DataSpeciallist special, int type, ShareDialogCallBack callBack, int shareSource) {
        this(context, payForOther, style, shareState, goods, special, type, callBack, false, shareSource);
    }

    /**
     * Each id in shareState is one-based and picks one row. Ids outside 1..NAMES.length are
     * skipped, a duplicate id gives a duplicate row, and an empty array leaves only the buy and
     * cancel rows.
     */
    public ShareDialog(Context context, boolean payForOther, int style, int[] shareState, DataGoods goods, DataSpeciallist special, int type, ShareDialogCallBack callBack, boolean showBuy, int shareSource) {
        super(context, R.style.dialog);
        this.context = context;
        this.payForOther = payForOther;
        this.goods = goods;
        this.special = special;
        this.type = type;
        this.callBack = callBack;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // A null shareState means all six targets. As an example, {2, 6} yields rows for index 1
        // and index 5, followed by cancel.
        int[] ids = shareState == null ? new int[]{1, 2, 3, 4, 5, 6} : shareState;
        for (int id : ids) {
            if (id < 1 || id > NAMES.length) continue;
            // The row passes the zero-based index, so the PACKAGES and NAMES lookups in
            // clickMethod line up.
            final int index = id - 1;
            root.addView(row(NAMES[index], v -> onPick(index)));
        }
        if (showBuy) {
            // Created with no listener, so the row does nothing until setBuyOnClickListener is
            // called.
            buyView = row("直接购买", null);
            root.addView(buyView);
        }
        root.addView(row("取消", v -> dismiss()));
        // The width is the screen width in pixels and -2 is WRAP_CONTENT, so the sheet spans the
        // screen and is as tall as its rows.
        setContentView(root, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, -2));
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        // Runs for cancel, for outside touches and for the dismiss in onPick, so closeDialog
        // follows any onResult or shareState call from a pick.
        setOnDismissListener(d -> {
            if (this.callBack != null) this.callBack.closeDialog();
        });
        // The dialog shows itself, so callers only construct it, and setBuyOnClickListener acts on
        // a dialog that is already visible.
        show();
    }

    private TextView row(String text, View.OnClickListener l) {
        TextView tv = new TextView(context);
        // Converts 15dp to pixels; at density 2.0 the padding is 30px on each side.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setOnClickListener(l);
        return tv;
    }

    public void setBuyOnClickListener(final View.OnClickListener l) {
        if (buyView != null) {
            // Dismisses the sheet first, then runs the caller's listener with the same view.
            buyView.setOnClickListener(v -> {
                dismiss();
                l.onClick(v);
            });
        }
    }

    private void onPick(int index) {
        // In pay-for-other mode the caller handles the share, so clickMethod and shareState are
        // not reached.
        if (payForOther) {
            if (callBack != null) callBack.onResult(index);
        } else {
            clickMethod(context, index, goods, 0, type, false);
        }
        dismiss();
    }

    /**
     * Only the clipboard branch reports state 1. The not-installed branch and the installed branch
     * each show a toast and report 0.
     */
    public void clickMethod(Context ctx, int index, DataGoods dg, int style, int type, boolean mini) {
        String url = shareUrl(ctx, dg);
        int state;
        if (PACKAGES[index] == null) {
            ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(shareTitle(dg), url));
            Toast.makeText(ctx, "链接已复制", Toast.LENGTH_SHORT).show();
            state = 1;
        } else if (!installed(ctx, PACKAGES[index])) {
            // The message is built from the first two characters of the target's label.
            Toast.makeText(ctx, "未安装" + NAMES[index].substring(0, 2) + "客户端", Toast.LENGTH_SHORT).show();
            state = 0;
        } else {
            Toast.makeText(ctx, "分享失败", Toast.LENGTH_SHORT).show();
            state = 0;
        }
        if (callBack != null) callBack.shareState(state);
    }

    /**
     * The special's title wins over the goods title, which falls back to gsName. With no special
     * title and null goods the title is empty.
     */
    private String shareTitle(DataGoods dg) {
        if (special != null && special.share_title != null) return special.share_title;
        if (dg == null) return "";
        return dg.share_title != null ? dg.share_title : dg.gsName;
    }

    /**
     * Tries the proxy pay URL, then the share URL, then the share_good_url pattern with gsId as
     * its {0} argument. Null goods, or all three fields null, give an empty string.
     */
    private String shareUrl(Context ctx, DataGoods dg) {
        if (dg != null && dg.proxyPayUrl != null) return dg.proxyPayUrl;
        if (dg != null && dg.shareUrl != null) return dg.shareUrl;
        if (dg != null && dg.gsId != null) return MessageFormat.format(ctx.getString(R.string.share_good_url), dg.gsId);
        return "";
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * maps to false.
     */
    private static boolean installed(Context ctx, String pkg) {
        try {
            ctx.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
