/*
 * Adapts a list of SortModel brands for a ListView, grouping consecutive rows by the first
 * character of their sort letters. getHeaderId maps a row to its group key, and isSectionStart
 * compares each row with the one above. Only the first row of each run gets a header inside its
 * own row view. getSideBarList collects those same starts with their positions for a side index.
 * Grouping depends on the list being sorted so that equal letters sit next to each other.
 */
package com.app.shanjiang.stickylistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.sortview.SideBarEntity;
import com.app.shanjiang.sortview.SortModel;

import java.util.ArrayList;
import java.util.List;

/** Brand rows (icon and name) grouped under their index letter; the first row of a group carries the letter header. */
public class StickyLvAdapter extends BaseAdapter {

    private final Context context;
    private final List<SortModel> list;

    public StickyLvAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    long getHeaderId(int position) {
        String letter = list.get(position).getSortLetters();
        // Missing or empty letters fall into the '#' group; otherwise the key is the character
        // code. For example "B" gives 66, which getHeaderView and getSideBarList turn back into
        // "B" by casting to char.
        return letter == null || letter.isEmpty() ? '#' : letter.charAt(0);
    }

    boolean isSectionStart(int position) {
        // Position 0 always starts a section; after that, a change of key from the row above
        // starts one, so a run of equal letters shares a single header.
        return position == 0 || getHeaderId(position) != getHeaderId(position - 1);
    }

    TextView getHeaderView(int position, View convertView) {
        // A convertView is reused only when it is already a TextView; getView passes null, so a
        // new header is built each time.
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = dp(6);
        header.setPadding(dp(12), pad, pad, pad);
        header.setBackgroundColor(0xFFF2F2F2);
        header.setTextColor(0xFF666666);
        header.setText(String.valueOf((char) getHeaderId(position)));
        return header;
    }

    /** Each letter with the position of its first brand, for the side bar. */
    public List<SideBarEntity> getSideBarList() {
        List<SideBarEntity> result = new ArrayList<SideBarEntity>();
        for (int i = 0; i < getCount(); i++) {
            // For example, letters A, A, B give the entries ("A", 0) and ("B", 2).
            if (isSectionStart(i)) result.add(new SideBarEntity(String.valueOf((char) getHeaderId(i)), i));
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built fresh on every call and convertView is not used, so each row gets its own
        // header and item views.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        if (isSectionStart(position)) row.addView(getHeaderView(position, null));
        LinearLayout item = new LinearLayout(context);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(dp(12), dp(8), dp(12), dp(8));
        ImageView icon = new ImageView(context);
        item.addView(icon, new LinearLayout.LayoutParams(dp(40), dp(40)));
        SortModel model = list.get(position);
        // Loading the icon is handed to APIManager with the model's icon URL and the target
        // ImageView.
        APIManager.loadUrlImage(model.getBrandIcon(), icon);
        TextView name = new TextView(context);
        name.setPadding(dp(12), 0, 0, 0);
        name.setText(model.getName());
        item.addView(name);
        row.addView(item);
        return row;
    }

    private int dp(int v) {
        // Converts dp to pixels by screen density, truncating the result; at density 2.0, dp(12)
        // gives 24 px.
        return (int) (v * context.getResources().getDisplayMetrics().density);
    }
}
