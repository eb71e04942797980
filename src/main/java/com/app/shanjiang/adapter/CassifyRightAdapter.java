/*
 * Lists the sub-category names of one category as text rows, colouring the row at selectPosition
 * red and the rest dark grey. updateData swaps both the array and the selection,
 * updateSelectPositon swaps only the selection, and each one redraws.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.shanjiang.data.DataClassify;

/** The sub-categories of the chosen category; the tapped one is marked. type 0 is the side list, 1 the full-width list. */
public class CassifyRightAdapter extends BaseAdapter {

    private DataClassify[] childs;
    private final Context context;
    private final int type;
    private int selectPosition;

    public CassifyRightAdapter(DataClassify[] childs, Context context, int type, int selectPosition) {
        this.childs = childs;
        this.context = context;
        this.type = type;
        this.selectPosition = selectPosition;
    }

    public void updateData(DataClassify[] childs, int selectPosition) {
        this.childs = childs;
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void updateSelectPositon(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return childs == null ? 0 : childs.length;
    }

    @Override
    public Object getItem(int position) {
        // Has no bounds or null check, so it is valid only for positions below getCount.
        return childs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is given, so padding, text and colour are all set
        // again for each position.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        // Any type other than 0 doubles the left padding: at density 2, pad is 28px and the left
        // edge gets 56px.
        tv.setPadding(type == 0 ? pad : pad * 2, pad, pad, pad);
        tv.setText(childs[position].catName);
        tv.setTextColor(position == selectPosition ? 0xFFE8383D : 0xFF333333);
        return tv;
    }
}
