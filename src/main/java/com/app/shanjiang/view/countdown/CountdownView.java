/*
 * A self-reposting Runnable recomputes the remaining time from a fixed end timestamp on each run,
 * so late runs do not add up into a wrong display. start resets the end time, and detaching from
 * and reattaching to the window pause and resume the loop.
 */
package com.app.shanjiang.view.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** Shows the time left as HH:mm:ss and ticks every second until it reaches zero. */
public class CountdownView extends TextView {

    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endTime - System.currentTimeMillis());
            // Hours do not wrap at 24: 3,725,400 ms left shows 01:02:05, and 100 hours shows
            // 100:00:00.
            long s = left / 1000;
            setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
            if (left > 0) postDelayed(this, 1000);
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down from millisLeft (0 or less shows 00:00:00). */
    public void start(long millisLeft) {
        // Cancels any pending tick so two loops never run at once.
        removeCallbacks(tick);
        endTime = System.currentTimeMillis() + millisLeft;
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endTime > System.currentTimeMillis()) {
            removeCallbacks(tick);
            post(tick);
        }
    }
}
