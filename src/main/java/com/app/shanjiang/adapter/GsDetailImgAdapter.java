/*
 * Shows one image per URL as a centre-cropped cell whose height is a third of the screen width,
 * loading each through APIManager.loadUrlImage.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.shanjiang.net.APIManager;

/** Square pictures of the recommended goods under a goods detail (three to a row). */
public class GsDetailImgAdapter extends BaseAdapter {

    private final String[] urls;
    private final Context context;

    public GsDetailImgAdapter(String[] urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.length;
    }

    @Override
    public Object getItem(int position) {
        return urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Sets the height only, while the width fills the column; a 1080px-wide screen gives
        // 360px-tall cells.
        int size = context.getResources().getDisplayMetrics().widthPixels / 3;
        iv.setLayoutParams(new AbsListView.LayoutParams(-1, size));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Called on every getView, recycled views included, with the URL of the current position.
        APIManager.loadUrlImage(urls[position], iv);
        return iv;
    }
}
