/*
 * Lets the user close an activity by dragging its content sideways from a tracked edge.
 * attachToActivity moves the decor view's first child into this layout and puts the layout in its
 * place. The touch overrides feed events to a ViewDragHelper, whose callback moves only that
 * child, records the uncovered fraction in scrollPercent and finishes the activity at full width.
 * drawChild reads scrollPercent to dim the uncovered strip, and computeScroll drives the slide
 * that follows a release.
 */
package com.galnovel.statistics.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Wraps an activity's content; dragging it from a tracked edge far enough closes the activity. */
public class SwipeBackLayout extends FrameLayout {
    private static final float CLOSE_FRACTION = 0.3f;
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private int edgeFlags;
    /**
     * The default scrim is black with alpha 0x99.
     */
    private int scrimColor = 0x99000000;
    private float scrollPercent;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /** Edges (ViewDragHelper.EDGE_LEFT = 1, ...) from which a swipe starts; 0 turns it off. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** Colour laid over the uncovered part while swiping. */
    public void setScrimColor(int color) {
        scrimColor = color;
        invalidate();
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View child = decor.getChildAt(0);
        // Returns early when the decor has no child, or when this layout is already its child, so
        // a second call does not wrap the layout inside itself.
        if (child == null || child == this) {
            return;
        }
        // The child must leave the decor before addView, because a view that still has a parent
        // cannot be added to another.
        decor.removeView(child);
        addView(child);
        content = child;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Edges off (0) or no content attached means no interception; otherwise the helper
        // decides, so taps reach the content until an edge drag starts.
        return edgeFlags != 0 && content != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (edgeFlags == 0 || content == null) {
            return super.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming here, so the helper can follow the
        // whole drag.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // This advances the slide started by settleCapturedViewAt, and another frame is posted
        // until the slide is done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == content && scrollPercent > 0 && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            // The scrim fades as the content moves. With the default alpha 0x99 (153) and
            // scrollPercent 0.5, alpha is (int)(153 * 0.5) = 76, which is then joined with the RGB
            // of scrimColor.
            int alpha = (int) (((scrimColor >>> 24) & 0xff) * (1 - scrollPercent));
            canvas.save();
            // Only the area from the left edge to the content's left side is painted, which is the
            // part the drag has uncovered.
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(alpha << 24 | (scrimColor & 0xffffff));
            canvas.restore();
        }
        return result;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == content && dragHelper.isEdgeTouched(edgeFlags, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return edgeFlags != 0 ? 1 : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between its resting place (0) and fully off to the right (the
            // layout width), so it never moves left.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // A zero width gives 0 here instead of dividing by zero.
            scrollPercent = getWidth() == 0 ? 0 : (float) left / getWidth();
            invalidate();
            // isFinishing stops a second finish while the content stays at full width. The zero
            // transition turns off the exit animation, since the content has already slid away.
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A rightward fling, or more than 30% uncovered, settles at full width, which finishes
            // the activity through onViewPositionChanged. For a width of 1080, left 400 gives
            // about 0.37 and the activity closes; left 200 gives about 0.19 and the content
            // returns to 0.
            int left = xvel > 0 || scrollPercent > CLOSE_FRACTION ? getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
