/*
 * Shows DropdownItemBean names as padded TextViews. selectPostion picks the one shown in red with
 * a tick after its name; the rest are dark grey. setSelectPostion redraws the whole list.
 */
package com.app.shanjiang.mall.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.shanjiang.mall.model.DropdownItemBean;

import java.util.List;

/** The sort dropdown: one line per option, the chosen one in red with a tick. */
public class MenuListAdapter extends BaseAdapter {

    private final Context context;
    private final List<DropdownItemBean> list;
    /**
     * Starts at 0, so the first option is marked until set; a position outside the list marks
     * none.
     */
    private int selectPostion;

    public MenuListAdapter(Context context, List<DropdownItemBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectPostion(int position) {
        selectPostion = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public DropdownItemBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12dp in pixels, applied on all four sides.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        boolean selected = position == selectPostion;
        // Text and colour are set on every call, so a reused view never keeps a stale tick.
        tv.setText(getItem(position).name + (selected ? "  ✓" : ""));
        tv.setTextColor(selected ? 0xFFE8383D : 0xFF333333);
        return tv;
    }
}
