/*
 * Extends ViewFlipper with fixed slide animations and an adapter that supplies every child at
 * once. setAdapter stops flipping, rebuilds the children, hides the view when there are no items,
 * and restarts flipping only when there is more than one item.
 */
package com.app.shanjiang.view.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.app.shanjiang.goods.adapter.GoodsDetailVerticalMarqueeViewAdapter;

/** Vertical marquee: shows the adapter's items one at a time, sliding up every 3 s. */
public class XMarqueeView extends ViewFlipper {

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    private GoodsDetailVerticalMarqueeViewAdapter adapter;

    public GoodsDetailVerticalMarqueeViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(GoodsDetailVerticalMarqueeViewAdapter adapter) {
        this.adapter = adapter;
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.getView(this, i));
        }
        setVisibility(adapter.getItemCount() == 0 ? GONE : VISIBLE);
        // A single item stays still, since flipping would only replace it with itself.
        if (adapter.getItemCount() > 1) startFlipping();
    }
}
