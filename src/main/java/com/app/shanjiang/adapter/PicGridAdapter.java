/*
 * Shows picked photo files as square cells a quarter of the screen wide, followed by one add-photo
 * tile while fewer than MAX photos are picked. myNotifyDataSetChanged swaps in a new path list and
 * redraws.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.shanjiang.R;

import java.util.ArrayList;

/** The photos picked for a show-order post (up to 6), then an "add photo" tile while there is room. */
public class PicGridAdapter extends BaseAdapter {

    private static final int MAX = 6;
    private final Context context;
    private ArrayList<String> paths;

    public PicGridAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void myNotifyDataSetChanged(ArrayList<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    private int size() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public int getCount() {
        // Below MAX, one extra cell holds the add tile: 3 paths give 4 cells, the fourth being the
        // tile, while 6 or more paths give exactly 6 cells and no tile.
        return size() < MAX ? size() + 1 : MAX;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add tile's position.
        return position < size() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int cell = context.getResources().getDisplayMetrics().widthPixels / 4;
        iv.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position < size()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes a quarter of the width and height, a sixteenth of the
            // pixels, which keeps thumbnails small in memory.
            options.inSampleSize = 4;
            iv.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
        } else {
            iv.setImageResource(R.drawable.return_photo);
        }
        return iv;
    }
}
