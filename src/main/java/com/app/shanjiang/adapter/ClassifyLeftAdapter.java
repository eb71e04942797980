/*
 * Renders the top-level category names as centred text rows. The row at selectPosition gets a
 * white background and its category's own text colour; the others get light grey with grey text.
 * updataSelectPosition moves the mark and redraws.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.shanjiang.data.DataClassify;

/** The top-level categories on the left; the selected one is white, in its own font colour. */
public class ClassifyLeftAdapter extends BaseAdapter {

    private final DataClassify[] classifys;
    private final Context context;
    private int selectPosition;

    public ClassifyLeftAdapter(DataClassify[] classifys, Context context, int selectPosition) {
        this.classifys = classifys;
        this.context = context;
        this.selectPosition = selectPosition;
    }

    public void updataSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classifys == null ? 0 : classifys.length;
    }

    @Override
    public Object getItem(int position) {
        return classifys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        // Half padding at the sides: at density 3, pad is 42px, giving 21px left and right and
        // 42px top and bottom.
        tv.setPadding(pad / 2, pad, pad / 2, pad);
        tv.setGravity(Gravity.CENTER);
        DataClassify classify = classifys[position];
        tv.setText(classify.catName);
        boolean selected = position == selectPosition;
        tv.setBackgroundColor(selected ? Color.WHITE : 0xFFF5F5F5);
        // Red is the fallback when fontColor is null or is not a colour Color.parseColor accepts,
        // since the parse error is caught and the default is kept.
        int color = 0xFFE8383D;
        try {
            if (classify.fontColor != null) color = Color.parseColor(classify.fontColor);
        } catch (IllegalArgumentException ignored) {
        }
        // The parsed colour is used only for the selected row.
        tv.setTextColor(selected ? color : 0xFF666666);
        return tv;
    }
}
