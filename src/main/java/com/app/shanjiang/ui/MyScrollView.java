/*
 * Reports the scroll offset on every change, a start on each touch down, and a stop once the
 * offset has held still after the finger lifts. The stop check polls getScrollY every 100 ms after
 * ACTION_UP or ACTION_CANCEL. It fires scrollStop when two readings in a row match, so a fling is
 * reported only after it settles.
 */
package com.app.shanjiang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** A ScrollView that reports its scroll position and when a drag starts and the scrolling stops. */
public class MyScrollView extends ScrollView {

    public interface ScrollViewListener {
        void scrollStart();

        void scrollStop();

        void onScrollChanged(int scrollY);
    }

    private ScrollViewListener listener;
    /**
     * The last offset sampled by stopCheck, compared with the current offset to tell whether
     * scrolling has settled.
     */
    private int lastY = -1;

    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            // For example: at lift lastY is 300, after 100 ms the offset is 420 so polling goes
            // on, and after another 100 ms it is still 420, so scrollStop fires.
            if (lastY == getScrollY()) {
                if (listener != null) listener.scrollStop();
            } else {
                lastY = getScrollY();
                postDelayed(this, 100);
            }
        }
    };

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(ScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (listener != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                listener.scrollStart();
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                lastY = getScrollY();
                postDelayed(stopCheck, 100);
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new vertical offset t is passed to the listener.
        if (listener != null) listener.onScrollChanged(t);
    }
}
