/*
 * Measures and draws a horizontal row of count dots, 3 dp in radius with 8 dp gaps, centered in
 * the view. setCount changes the size and so requests a new layout, while setSeletion and
 * setDrawHuan only redraw. Dots are matched from index zero, so an index outside 0 to count-1
 * leaves every dot unselected.
 */
package com.app.shanjiang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Page dots: one per page, the selected one filled; setDrawHuan() draws the others as rings. */
public class FlowIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, space;
    /**
     * With count 0 the measured width is just the padding and nothing is drawn.
     */
    private int count, seletion;
    private boolean drawHuan;

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        radius = 3 * d;
        space = 8 * d;
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setSeletion(int index) {
        seletion = index;
        invalidate();
    }

    public void setDrawHuan() {
        drawHuan = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 with count 3, the radius is 6 and the gap 16, giving 3 × 12 + 2 × 16 = 68
        // px plus padding.
        int w = (int) (count * radius * 2 + Math.max(0, count - 1) * space) + getPaddingLeft() + getPaddingRight();
        // The height is one dot's diameter plus 2 px, plus padding.
        int h = (int) (radius * 2) + 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * radius * 2 + Math.max(0, count - 1) * space;
        // x starts at the center of the first dot, so the row of total width is centered
        // horizontally.
        float x = (getWidth() - total) / 2f + radius, y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            boolean sel = i == seletion;
            // Unselected dots are translucent white when filled, and opaque white when drawn as
            // rings.
            paint.setColor(sel ? 0xFFFFFFFF : (drawHuan ? 0xFFFFFFFF : 0x88FFFFFF));
            paint.setStyle(sel || !drawHuan ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 3f);
            // The ring radius shrinks by radius/6, half the radius/3 stroke, so its outer edge
            // matches a filled dot. With radius 6: stroke 2, ring radius 5, outer edge 6.
            canvas.drawCircle(x, y, sel || !drawHuan ? radius : radius - radius / 6f, paint);
            x += radius * 2 + space;
        }
    }
}
