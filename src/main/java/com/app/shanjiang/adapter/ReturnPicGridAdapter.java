/*
 * Shows each bitmap in the screen's list as a square grid cell, a quarter of the display width
 * wide and cropped to fill it. The adapter reads the caller's list directly, so the screen edits
 * that list and then calls myNotifyDataSetChanged to redraw.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** The return-request photos: the thumbnails the screen keeps in bitmapList, its last cell being the "add photo" tile. */
public class ReturnPicGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<Bitmap> bitmapList;

    /**
     * bitmapList is stored by reference, so items the caller adds or removes later appear here
     * after a notify.
     */
    public ReturnPicGridAdapter(Context context, List<Bitmap> bitmapList, List<Bitmap> pathBitmapList, ArrayList<String> pathList) {
        this.context = context;
        this.bitmapList = bitmapList;
    }

    /** Redraws after the screen changed its photo lists. */
    public void myNotifyDataSetChanged(ArrayList<String> pathList) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which gives a grid with no cells.
        return bitmapList == null ? 0 : bitmapList.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused when the grid offers one, and a new one is built
        // otherwise. Size, scale type and bitmap are set every time, so nothing from the previous
        // position carries over.
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // This is the cell side in pixels. On a 1080-pixel-wide display, 1080 / 4 = 270, so each
        // cell is 270 by 270.
        int cell = context.getResources().getDisplayMetrics().widthPixels / 4;
        iv.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageBitmap(bitmapList.get(position));
        return iv;
    }
}
