/*
 * Builds the collocation section in code and inserts it right after the spec area's view, inside
 * that view's parent. It first removes any section tagged by an earlier call, so calling again
 * replaces the section instead of stacking another; with no collocation spec sets no section
 * remains. Tapping a row resets the shared collocationItem to that goods with no spec and one
 * piece, then passes a fresh bean and the row's index to the callback.
 */
package com.app.shanjiang.goods.viewmodel;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.goods.model.CollocationGoodsDetailBean;

/** The "搭配购买" block of goods detail: one row per collocation goods (gsd.normses), placed under the spec area. */
public class GoodsDetailViewModel {

    public interface CollocationCallback {
        void call(CollocationGoodsDetailBean bean, int pos);
    }

    /**
     * Tag used to find and remove a section added by an earlier call.
     */
    private static final String TAG = "collocation_section";

    public GoodsDetailViewModel(DataGoodsDetail gsd, final OrderItem collocationItem, GoodsDetailActivity activity,
                                final CollocationCallback callback) {
        View anchor = activity.findViewById(R.id.layout_attr_total);
        // No anchor, or a parent that is not a ViewGroup, means nothing is built or removed.
        if (anchor == null || !(anchor.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) anchor.getParent();
        // Removal happens before the empty check, so an empty normses still clears an old section.
        View old = parent.findViewWithTag(TAG);
        if (old != null) {
            parent.removeView(old);
        }
        if (gsd.normses == null || gsd.normses.length == 0) {
            return;
        }
        LinearLayout section = new LinearLayout(activity);
        section.setTag(TAG);
        section.setOrientation(LinearLayout.VERTICAL);
        section.setBackgroundColor(Color.WHITE);
        section.addView(row(activity, "搭配购买"));
        for (int i = 0; i < gsd.normses.length; i++) {
            final DataGoodsNorms norms = gsd.normses[i];
            final int pos = i;
            // Name and markupPirce are concatenated directly; a null value shows as the text
            // "null".
            TextView row = row(activity, norms.goods_name + "   搭配价 ¥" + norms.markupPirce + "  去搭配 >");
            row.setTextColor(Color.parseColor("#333333"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collocationItem.gsId = norms.goods_id;
                    // specId -1 means no spec chosen, which CollocationViewModel.buy rejects until
                    // one is picked.
                    collocationItem.specId = -1;
                    collocationItem.num = 1;
                    collocationItem.gsImgSmallUrl = norms.img320url;
                    CollocationGoodsDetailBean bean = new CollocationGoodsDetailBean();
                    bean.specId = -1;
                    bean.num = 1;
                    callback.call(bean, pos);
                }
            });
            section.addView(row);
        }
        // Index plus one places the section directly below the anchor.
        parent.addView(section, parent.indexOfChild(anchor) + 1);
    }

    private static TextView row(GoodsDetailActivity activity, String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        // Padding is in raw pixels, not scaled by density.
        tv.setPadding(30, 20, 30, 20);
        return tv;
    }
}
