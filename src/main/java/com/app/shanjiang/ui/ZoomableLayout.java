package com.app.shanjiang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.LinearLayout;

/** The vertical list of detail images; two fingers zoom it (1x to 3x) while the parent scroll view stays still. */
public class ZoomableLayout extends LinearLayout {

    private final ScaleGestureDetector detector;
    private View parentView;
    private float scale = 1f;

    public ZoomableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scale = Math.max(1f, Math.min(3f, scale * d.getScaleFactor()));
                setPivotX(d.getFocusX());
                setPivotY(d.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /** The scroll view that holds this layout, and the status bar height above it. */
    public void setParentView(View parent, int top) {
        parentView = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1) {
            if (parentView instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) parentView).requestDisallowInterceptTouchEvent(true);
            }
            detector.onTouchEvent(ev);
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && scale < 1.05f) {
            scale = 1f;
            setScaleX(1f);
            setScaleY(1f);
        }
        return super.dispatchTouchEvent(ev);
    }
}
