/*
 * Builds marquee rows in code rather than inflating a layout: each row is a LinearLayout with an
 * optional round avatar and a single-line text parsed as HTML. getItemCount treats a null list as
 * empty, and getView indexes the list directly.
 */
package com.app.shanjiang.goods.adapter;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.goods.model.MarqueeGroupModel;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.view.CircleImageView;

import java.util.List;

/** Rows of the goods detail marquee: the buyer's avatar and the message ("content"). */
public class GoodsDetailVerticalMarqueeViewAdapter {

    private final List<MarqueeGroupModel> data;
    private final Context context;

    public GoodsDetailVerticalMarqueeViewAdapter(List<MarqueeGroupModel> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public View getView(ViewGroup parent, int position) {
        MarqueeGroupModel item = data.get(position);
        // Twenty dp in pixels, e.g. 40 px at density 2; a quarter of it (10 px there) is reused as
        // the text's left padding.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        String avatar = item.getAvatar();
        // Rows without an avatar URL get no image view, so the text starts at the row's edge apart
        // from its padding.
        if (avatar != null && !avatar.isEmpty()) {
            ImageView iv = new CircleImageView(context, null);
            row.addView(iv, new LinearLayout.LayoutParams(size, size));
            APIManager.loadUrlImage(avatar, iv);
        }
        TextView tv = new TextView(context);
        tv.setSingleLine(true);
        tv.setTextSize(12);
        tv.setPadding(size / 4, 0, 0, 0);
        // String.valueOf turns a null content into the text "null" instead of failing.
        tv.setText(Html.fromHtml(String.valueOf(item.getContent())));
        row.addView(tv);
        return row;
    }
}
