/*
 * Shows a filter's value names as single-line centred chips. Positions found in the selectPosition
 * list are drawn red on white, and all others dark grey on light grey. updateData replaces the
 * names and the selection together and redraws.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The values of one filter as chips; the selected positions are shown red on white. */
public class FilterGvAdapter extends BaseAdapter {

    private final Context context;
    private String[] names;
    /**
     * Shared with the caller, not copied, so the caller's later edits to it count at the next
     * redraw.
     */
    private List<Integer> selectPosition;

    public FilterGvAdapter(Context context, String[] names, List<Integer> selectPosition) {
        this.context = context;
        this.names = names;
        this.selectPosition = selectPosition;
    }

    public void updateData(String[] names, List<Integer> selectPosition) {
        this.names = names;
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setText(names[position]);
        // A null selection list selects nothing; contains boxes the position to an Integer and
        // compares by value, so several chips can be selected at once.
        boolean selected = selectPosition != null && selectPosition.contains(position);
        tv.setTextColor(selected ? 0xFFE8383D : 0xFF333333);
        tv.setBackgroundColor(selected ? 0xFFFFFFFF : 0xFFF2F2F2);
        return tv;
    }
}
