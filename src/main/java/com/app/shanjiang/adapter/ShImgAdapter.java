/*
 * Lays out one ImageView per thumbnail URL, each width by width pixels and center-cropped, and
 * fetches the picture through APIManager.loadUrlImage. A null thumbs array gives an empty grid.
 */
package com.app.shanjiang.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.shanjiang.net.APIManager;

/** The photo thumbnails of a show-order post, as square cells of the given width. */
public class ShImgAdapter extends BaseAdapter {

    private final String[] thumbs;
    private final Activity activity;
    /**
     * Cell side in pixels, used for both width and height; a value of 200 gives 200 by 200 cells.
     */
    private final int width;

    public ShImgAdapter(String[] thumbs, Activity activity, int width) {
        this.thumbs = thumbs;
        this.activity = activity;
        this.width = width;
    }

    @Override
    public int getCount() {
        return thumbs == null ? 0 : thumbs.length;
    }

    @Override
    public Object getItem(int position) {
        return thumbs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled ImageViews are reused, and the size, scale type and image request are set again
        // for the new position every time.
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        iv.setLayoutParams(new AbsListView.LayoutParams(width, width));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        APIManager.loadUrlImage(thumbs[position], iv);
        return iv;
    }
}
