/*
 * Custom view that draws a track, a fill covering progress percent of the width, and the "¥"
 * amount above the fill's end. setProgress and isExpire store their values and invalidate, and
 * onDraw reads them. The height defaults to 36dp, which leaves room for the label over the bar.
 */
package com.app.shanjiang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Withdraw progress: a rounded bar filled to progress/100 with the amount drawn in a bubble above the fill. */
public class ProgressNumberBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int progress;
    private String number = "";
    private boolean expire;

    public ProgressNumberBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
    }

    /** An expired withdraw is shown in grey. */
    public void isExpire(boolean expire) {
        this.expire = expire;
        invalidate();
    }

    public void setProgress(int progress, String number) {
        // Clamped to 0..100, so 150 becomes 100 and −5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        this.number = number == null ? "" : number;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width takes what the parent allows. The 36dp height is used unless the spec is exact
        // or allows less.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((int) (36 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar is 8dp tall and sits 2dp above the bottom edge.
        float barH = 8 * density, top = getHeight() - barH - 2 * density, w = getWidth();
        paint.setColor(0xFFEEEEEE);
        rect.set(0, top, w, top + barH);
        canvas.drawRoundRect(rect, barH / 2, barH / 2, paint);
        int color = expire ? 0xFF999999 : 0xFFE8383D;
        paint.setColor(color);
        // For a 300 px wide view at 40 percent, the fill ends at 120 px.
        float end = w * progress / 100f;
        rect.set(0, top, end, top + barH);
        canvas.drawRoundRect(rect, barH / 2, barH / 2, paint);
        String text = "¥" + number;
        // The label is centred on the fill's end but kept inside the view. With w=300, end=120 and
        // a 40 px label, x=100; at end=0 the label starts at 0.
        float tw = paint.measureText(text), x = Math.max(0, Math.min(w - tw, end - tw / 2));
        // The text baseline sits 6dp above the bar.
        canvas.drawText(text, x, top - 6 * density, paint);
    }
}
