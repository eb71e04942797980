/*
 * Lays out every item of a HomeGoodsAdapter side by side in one LinearLayout inside the scroll
 * view. setAdapter rebuilds that row and rewinds the scroll, and each tapped view reports the
 * adapter's item at its position to the registered listener.
 */
package com.app.shanjiang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.app.shanjiang.adapter.HomeGoodsAdapter;
import com.app.shanjiang.model.HomeGoodsBean;

/** A sideways row of goods built from a HomeGoodsAdapter; a tap reports the goods and its position. */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(HomeGoodsBean itemData, int position);
    }

    private final LinearLayout container;
    private OnItemClickListener onItemClickListener;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // HorizontalScrollView holds a single child, so all item views go into this container.
        container = new LinearLayout(context);
        addView(container);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setAdapter(final HomeGoodsAdapter adapter) {
        container.removeAllViews();
        // A new list starts scrolled back to its first item.
        scrollTo(0, 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No view is passed for reuse, so each item gets a fresh view and all of them stay in
            // the container.
            View view = adapter.getView(i, null, container);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after setAdapter still receives
                    // taps.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(adapter.getItem(position), position);
                }
            });
            container.addView(view);
        }
    }
}
