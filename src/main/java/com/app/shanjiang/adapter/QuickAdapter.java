/*
 * List adapter for rows sharing one layout. getView gets a row helper from BaseAdapterHelper.get
 * with the layout id, the recycled view and the position, hands it with the position's item to the
 * subclass's convert, and returns the helper's view.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** One-layout list adapter: subclasses fill each row through a BaseAdapterHelper. */
public abstract class QuickAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final List<T> data;

    public QuickAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // Has no null check, unlike getCount, so it is valid only for positions below getCount.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutId, position, false);
        convert(helper, getItem(position));
        return helper.getView();
    }
}
