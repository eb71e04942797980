/*
 * A Gallery that turns each fling into a single-item step by simulating D-pad keys. It also runs a
 * self-rescheduling runnable that advances one item every 4 s while there is more than one banner.
 * The timer runs only after startTimer; each fling restarts it so a manual swipe resets the wait.
 * stopTimer and detaching from the window clear it.
 */
package com.app.shanjiang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/** Banner gallery: one page per fling, and it moves on by itself every few seconds while there are several banners. */
@SuppressWarnings("deprecation")
public class MyAdGallery extends Gallery {

    private static final long INTERVAL = 4000;
    private int count;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Both the count from setScrollProp and the adapter must have more than one item;
            // otherwise the tick does nothing but still reschedules itself.
            if (count > 1 && getAdapter() != null && getAdapter().getCount() > 1) {
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSpacing(0);
    }

    /** duration: the slide animation in ms; count: the number of banners. */
    public void setScrollProp(int duration, int count) {
        setAnimationDuration(duration);
        this.count = count;
    }

    public void startTimer() {
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void stopTimer() {
        removeCallbacks(next);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A finger moving right means going back (DPAD_LEFT); if either event is missing, the
        // gallery moves forward.
        boolean left = e1 != null && e2 != null && e2.getX() > e1.getX();
        onKeyDown(left ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        startTimer();
        // Returning true without calling super stops Gallery's own fling, which could scroll past
        // several items.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
