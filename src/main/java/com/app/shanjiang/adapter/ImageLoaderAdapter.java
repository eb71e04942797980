package com.app.shanjiang.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the image lists: a new row is built by initView, a recycled one refreshed by rebuildView,
 * then updateView may adjust it. gsw, gs_height and gs_height_f are a goods cell's width and image
 * heights (normal and flash sale, from the height/width ratios hh_ww and hh_ww_f).
 */
public abstract class ImageLoaderAdapter extends BaseAdapter {

    protected float hh_ww = 1.0f;
    protected float hh_ww_f = 1.0f;
    protected int gsw;
    protected int gs_height;
    protected int gs_height_f;

    public abstract List<?> dataProvider();

    public abstract View initView(int position, View convertView, ViewGroup parent);

    public abstract View rebuildView(int position, View convertView, ViewGroup parent);

    public void updateView(int position, View convertView) {
    }

    /** Empties the list before a reload from the first page. */
    public void clear() {
        List<?> data = dataProvider();
        if (data != null) data.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? initView(position, null, parent) : rebuildView(position, convertView, parent);
        updateView(position, view);
        return view;
    }
}
