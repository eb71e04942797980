/*
 * Builds one special's block in code: a hidden red promotion line above a vertical container for
 * the goods rows. updateSpecialName fills the line with the event titles joined by HTML line
 * breaks and shows it only when a title exists. Tapping the line reports this block and the
 * special's id to the callback. removeGoodsView drops the whole block from its parent once the
 * container is empty.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.data.SpecialDataNorms;
import com.app.shanjiang.model.CartEventBean;
import com.app.shanjiang.model.CartSpecilal;

import java.util.List;

/** One special's block in the bag: its promotion line above the goods rows (gsView). */
public class CartSpecialView {

    /**
     * Receives the tapped block itself so the caller can update that block.
     */
    public interface EventCallBack {
        void updateEventItem(CartSpecialView goodsView, String specialId);
    }

    public View view;
    public LinearLayout gsView;
    private final TextView eventsTv;

    public CartSpecialView(Activity activity, final SpecialDataNorms special, final EventCallBack callBack) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        eventsTv = new TextView(activity);
        eventsTv.setTextColor(Color.parseColor("#f9444b"));
        eventsTv.setPadding(24, 12, 24, 12);
        eventsTv.setVisibility(View.GONE);
        eventsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.updateEventItem(CartSpecialView.this, special.specialId);
            }
        });
        gsView = new LinearLayout(activity);
        gsView.setOrientation(LinearLayout.VERTICAL);
        root.addView(eventsTv);
        root.addView(gsView);
        view = root;
    }

    /**
     * Looks for specialId among specials; a null list gives false, and specialId must be non-null
     * because equals is called on it.
     */
    public boolean existSpecialId(String specialId, List<CartSpecilal> specials) {
        if (specials != null) {
            for (CartSpecilal s : specials) {
                if (specialId.equals(s.getSpecialId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void removeEvents() {
        eventsTv.setVisibility(View.GONE);
    }

    /** Removes one goods row; the whole block goes when its last row is gone. */
    public void removeGoodsView(LinearLayout parent, View goodsRow) {
        gsView.removeView(goodsRow);
        // parent must be the layout holding view; the block is removed there once its last row is
        // gone.
        if (gsView.getChildCount() == 0) {
            parent.removeView(view);
        }
    }

    public void updateSpecialName(List<CartEventBean> events) {
        StringBuilder sb = new StringBuilder();
        if (events != null) {
            for (CartEventBean e : events) {
                if (e.getTitle() != null) {
                    // A separator goes only between titles, e.g. A and B give "A<br/>B"; null
                    // titles are skipped.
                    sb.append(sb.length() > 0 ? "<br/>" : "").append(e.getTitle());
                }
            }
        }
        eventsTv.setText(Html.fromHtml(sb.toString()));
        // Empty text, including from a null list or one with only null titles, hides the line.
        eventsTv.setVisibility(sb.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
