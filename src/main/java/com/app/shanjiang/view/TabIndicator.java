/*
 * Builds one equal-width title slot per ViewPager page and keeps a sliding underline in step with
 * the pager. setViewPager creates the slots and registers a page listener. onPageScrolled stores
 * the page and its scroll fraction so onDraw can move the line smoothly, while onPageSelected also
 * recolours the titles. Titles start empty and are filled through setTitleText.
 */
package com.app.shanjiang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Tab titles over a ViewPager with a red line under the current one; a tap switches the page. */
public class TabIndicator extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int position;
    private float offset;

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw when it has no background, so without this the underline would
        // never be painted.
        setWillNotDraw(false);
        paint.setColor(0xFFE8383D);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // Width 0, MATCH_PARENT (-1) height and weight 1 give every tab the same share of the
            // width.
            addView(tab, new LayoutParams(0, -1, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int pixels) {
                position = pos;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int pos) {
                position = pos;
                offset = 0;
                updateColors();
            }
        });
        position = pager.getCurrentItem();
        updateColors();
    }

    public void setTitleText(String title, int index) {
        // Indexes at or past the tab count are ignored.
        if (index < getChildCount()) ((TextView) getChildAt(index)).setText(title);
    }

    private void updateColors() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? 0xFFE8383D : 0xFF333333);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) return;
        float tab = getWidth() / (float) getChildCount(), h = 2 * getResources().getDisplayMetrics().density;
        // The line is half a tab wide and centred in it: width 900 with 3 tabs gives tab 300, and
        // position 1 at offset 0.5 puts the line from 525 to 675.
        float left = (position + offset) * tab + tab / 4;
        canvas.drawRect(left, getHeight() - h, left + tab / 2, getHeight(), paint);
    }
}
