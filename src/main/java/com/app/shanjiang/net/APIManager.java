/*
 * Static helpers with no state of their own. decrypt turns a response body into a JSONObject or
 * null, and the load methods send image URLs through Glide either into a view or into a bitmap
 * target. The callback interfaces report when a load ends or fails. showErrorDialog puts a
 * one-button no-network dialog over an activity.
 */
package com.app.shanjiang.net;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.http.HttpHelper;
import com.app.shanjiang.ui.CustomDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/** API base URLs, the response decoding and the image loading shared by all screens. */
public class APIManager {
    /**
     * Same base as JsonRequest.HOST; JsonRequest.signUrl adds parameters and a sign only to URLs
     * that start with this or with HTTPS.
     */
    public static final String HOST = JsonRequest.HOST;
    /**
     * Second base that signUrl recognises; any URL starting with neither base is only
     * percent-encoded and sent unsigned.
     */
    public static final String HTTPS = "https://safe.shop.example/api.php?";

    /**
     * Used by urlImage3: callback runs once the drawable is ready, onFail runs when Glide reports
     * a failed load.
     */
    public interface LoadEndCallBack {
        void callback();

        void onFail();
    }

    /**
     * Used by urlImage, which passes null instead of a bitmap when loading fails, so
     * implementations must check for null.
     */
    public interface LoadEndCallBackBitmap {
        void callback(Bitmap bitmap);
    }

    /**
     * JsonRequest.loadImageByte calls this with the raw body on success only; on failure it just
     * logs and never calls back.
     */
    public interface OnLoadBytes {
        void onLoadBytesOk(byte[] data);
    }

    /** The server answers plain JSON; null when the body is not a JSON object. */
    public static JSONObject decrypt(String body) {
        // A null or empty body returns null before parsing, so callers need one null check for
        // both missing and malformed bodies.
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            // Trimming first lets a body with surrounding whitespace parse; a JSON array or any
            // other non-object text throws and ends as null.
            return new JSONObject(body.trim());
        } catch (JSONException e) {
            return null;
        }
    }

    public static String getVersionParam() {
        return HttpHelper.getVersionParam();
    }

    public static void loadUrlImage(String url, ImageView imageView) {
        // A null view is skipped because Glide.with needs the view to find its lifecycle.
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Same as loadUrlImage; both names lead to one load.
     */
    public static void loadImage(String url, ImageView imageView) {
        loadUrlImage(url, imageView);
    }

    public static void loadheadIconImage(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Crops to a circle, and the same default head drawable shows while loading and on error,
        // so an empty or failing URL still shows a head.
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.non_member_head).error(R.drawable.non_member_head)).into(imageView);
    }

    /**
     * The GIF view is loaded like any other image view, with Glide tied to the given context's
     * lifecycle.
     */
    public static void loadGifImage(Context context, String url, GifImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * asBitmap decodes to a Bitmap and hands it to the caller's target instead of a view.
     */
    public static void loadUrlImage(Context context, String url, SimpleTarget<Bitmap> target) {
        Glide.with(context).asBitmap().load(url).into(target);
    }

    public static void loadImage(Context context, String url, SimpleTarget<Bitmap> target) {
        loadUrlImage(context, url, target);
    }

    /** Loads the full bitmap and hands it over; null on failure. */
    public static void urlImage(String url, ImageView imageView, final LoadEndCallBackBitmap callBack) {
        // The view only supplies Glide's lifecycle here; the bitmap goes to the callback and is
        // never drawn into the view.
        Glide.with(imageView).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                callBack.callback(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callBack.callback(null);
            }
        });
    }

    /** Shows the image in the view and reports when it is there or failed. */
    public static void urlImage3(String url, ImageView imageView, final LoadEndCallBack callBack) {
        // The listener only observes: both methods return false, so Glide still sets the image, or
        // its error handling, on the view as usual.
        Glide.with(imageView).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                callBack.onFail();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                callBack.callback();
                return false;
            }
        }).into(imageView);
    }

    /** Tells the user that no answer came from the server. */
    public static void showErrorDialog(Activity activity) {
        // Skips a missing or finishing activity, since showing a dialog over a closing window
        // would fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Reuses the shared custom_dialog layout; the cancel button and the middle divider are
        // hidden so only the confirm button stays.
        final Dialog dialog = new CustomDialog(activity, R.style.Theme_dialog);
        dialog.setContentView(R.layout.custom_dialog);
        ((TextView) dialog.findViewById(R.id.txt_content)).setText(activity.getString(R.string.no_network));
        dialog.findViewById(R.id.layout_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.line_middle).setVisibility(View.GONE);
        TextView sure = (TextView) dialog.findViewById(R.id.btn_sure);
        sure.setText("确认");
        // Confirm only dismisses the dialog; nothing else follows.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
