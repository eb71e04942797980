/*
 * Reserves a strip after each RecyclerView child and paints a divider in it. One constructor loads
 * a drawable and takes the strip size from its intrinsic height (HORIZONTAL) or width. The other
 * keeps a Paint with a given size, colour and inset. getItemOffsets reserves the strip during
 * layout, and onDraw, which draws beneath the children, fills that same strip, so both must read
 * the same size and orientation.
 */
package com.app.shanjiang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between RecyclerView items. HORIZONTAL draws horizontal lines under each row (a vertical
 * list), VERTICAL draws vertical lines right of each item. Either a drawable, or a colour, height
 * and left inset.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private Drawable divider;
    private Paint paint;
    private int size, inset;

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        divider = context.getResources().getDrawable(drawableId);
        size = orientation == LinearLayoutManager.HORIZONTAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // Drawables with no intrinsic size, such as a plain colour drawable reporting -1, still
        // get a 1-pixel strip.
        if (size <= 0) size = 1;
    }

    public RecycleViewDivider(Context context, int orientation, int height, int color, int inset) {
        this.orientation = orientation;
        size = height;
        this.inset = inset;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets the strip: below it in HORIZONTAL mode, to its
        // right otherwise.
        if (orientation == LinearLayoutManager.HORIZONTAL) outRect.set(0, 0, 0, size);
        else outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            int l, t, r, b;
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                l = parent.getPaddingLeft() + inset;
                r = parent.getWidth() - parent.getPaddingRight();
                // The strip starts past the child's bottom margin; with bottom 200, margin 0 and
                // size 2, the divider spans y 200 to 202.
                t = child.getBottom() + p.bottomMargin;
                b = t + size;
            } else {
                t = parent.getPaddingTop() + inset;
                b = parent.getHeight() - parent.getPaddingBottom();
                l = child.getRight() + p.rightMargin;
                r = l + size;
            }
            // inset is only set by the colour constructor, so drawable dividers start right at the
            // padding edge.
            if (divider != null) {
                divider.setBounds(l, t, r, b);
                divider.draw(c);
            } else {
                c.drawRect(l, t, r, b, paint);
            }
        }
    }
}
