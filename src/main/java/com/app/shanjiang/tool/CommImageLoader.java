/*
 * Loads an image URL into an ImageView with Glide, resized to a square whose pixel size is
 * computed once at construction, and center-cropped to fill it.
 */
package com.app.shanjiang.tool;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads list thumbnails, scaled to a square of the given size in dp. */
public class CommImageLoader {
    private final Context mContext;
    private final int size;

    public CommImageLoader(Context context, int sizeDp) {
        mContext = context;
        // The size is converted from dp once, so every load from this instance uses the same
        // square.
        size = Util.dip2px(context, sizeDp);
    }

    public void DisplayImage(String url, Activity activity, ImageView imageView) {
        // When an activity is given it scopes the Glide request; otherwise the context from the
        // constructor is used.
        Glide.with(activity != null ? activity : mContext).load(url)
                .apply(new RequestOptions().override(size, size).centerCrop()).into(imageView);
    }
}
