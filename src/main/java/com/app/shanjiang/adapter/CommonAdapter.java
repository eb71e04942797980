/*
 * Base list adapter where subclasses supply three steps: build a row view, build a holder for it,
 * and fill the holder with the item at a position. getView builds the row and holder only when no
 * recycled row is passed, storing the holder as the row's tag, and it binds on every call.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** List adapter base: subclasses build a row, its holder, and fill the holder for a position. */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    private final LayoutInflater inflater;

    public CommonAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public abstract View buildConvertView(LayoutInflater inflater, int position);

    public abstract Object buildHolder(View convertView, int position);

    public abstract void bindViewData(Object holder, List<T> list, int position);

    public void setListData(List<T> list) {
        // Swaps the list reference without notifying the list view.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = buildConvertView(inflater, position);
            // The holder rides in the tag, so a recycled row hands bindViewData the same holder
            // type that buildHolder made.
            convertView.setTag(buildHolder(convertView, position));
        }
        bindViewData(convertView.getTag(), list, position);
        return convertView;
    }
}
