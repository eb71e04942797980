package com.app.shanjiang.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Loading indicator: a bar that is revealed (clipped) from left to right over and over until loadingCompleted(). */
public class CustomClipLoading extends View {

    /**
     * The level runs from 0 to STEPS, so one fill cycle has 21 frames.
     */
    private static final int STEPS = 20;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;
    /**
     * Starts true so the animation runs as soon as the view is attached.
     */
    private boolean running = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Wraps after STEPS, so 19 goes to 20 and then to 0: the bar fills completely, then
            // restarts empty.
            level = (level + 1) % (STEPS + 1);
            invalidate();
            // Each tick reschedules itself 60 ms later until running is cleared, so a full cycle
            // takes about 21 × 60 = 1260 ms.
            if (running) postDelayed(this, 60);
        }
    };

    public CustomClipLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE8383D);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are removed so a detached view stops posting redraws.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar is at most 8 dp tall and centered vertically; it is half the view's width and
        // centered horizontally.
        float h = Math.min(getHeight(), 8 * getResources().getDisplayMetrics().density);
        float w = getWidth() / 2f;
        float left = (getWidth() - w) / 2f, top = (getHeight() - h) / 2f;
        paint.setAlpha(60);
        canvas.drawRect(left, top, left + w, top + h, paint);
        paint.setAlpha(255);
        // The filled part grows with the level; at level 10 of 20, a 200 px track shows 100 px
        // filled over the faint alpha-60 track.
        canvas.drawRect(left, top, left + w * level / STEPS, top + h, paint);
    }

    public void beginLoading() {
        running = true;
        setVisibility(VISIBLE);
        // Removing before posting keeps a single tick chain even when beginLoading is called
        // repeatedly.
        removeCallbacks(tick);
        post(tick);
    }

    public void loadingCompleted() {
        running = false;
        removeCallbacks(tick);
        setVisibility(GONE);
    }
}
