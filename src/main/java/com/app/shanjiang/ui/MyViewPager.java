/*
 * A ViewPager that treats a touch as a tap when the pointer goes down and up within the system
 * touch slop on both axes, and reports the index of the current page. The events still pass on to
 * the pager afterwards, so swiping works as usual.
 */
package com.app.shanjiang.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** A ViewPager that reports a tap on the current page. */
public class MyViewPager extends ViewPager {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private OnItemClickListener onItemClickListener;
    private float downX, downY;
    /**
     * System touch slop, scaled to pixels for this screen.
     */
    private final int touchSlop;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && onItemClickListener != null
                && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
            onItemClickListener.onItemClick(getCurrentItem());
        }
        // Detection happens in dispatchTouchEvent, so it sees the down and up events even when a
        // child page consumes them.
        return super.dispatchTouchEvent(ev);
    }
}
