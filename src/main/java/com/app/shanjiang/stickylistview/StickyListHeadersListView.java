/*
 * Wraps a ListView in a FrameLayout and lays one header view over it. Each scroll calls
 * updateHeader with the first visible position. The header is made lazily from the adapter,
 * rebound when the header id changes, and shifted up when the next row starts a new section.
 * headerId, headerPosition and headerOffset keep the last applied values, so listeners fire only
 * on a change.
 */
package com.app.shanjiang.stickylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list whose section header stays pinned at the top while its section scrolls by, and is pushed
 * up by the next section's header.
 */
public class StickyListHeadersListView extends FrameLayout {

    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
    }

    public interface OnStickyHeaderChangedListener {
        void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
    }

    public interface OnStickyHeaderOffsetChangedListener {
        void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset);
    }

    private final ListView list;
    private StickyLvAdapter adapter;
    private TextView header;
    /**
     * -1 until a header is bound; setAdapter resets it so the next update rebinds, unless the
     * adapter also reports -1.
     */
    private long headerId = -1;
    /**
     * headerPosition is the first visible position at the time the header id last changed;
     * headerOffset is the current translation in pixels.
     */
    private int headerPosition, headerOffset;
    private boolean sticky = true, drawingUnder = true;
    private OnHeaderClickListener onHeaderClickListener;
    private OnStickyHeaderChangedListener onStickyHeaderChangedListener;
    private OnStickyHeaderOffsetChangedListener onStickyHeaderOffsetChangedListener;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        list.setDivider(null);
        addView(list, new LayoutParams(-1, -1));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                updateHeader(first);
            }
        });
    }

    public void setAdapter(StickyLvAdapter adapter) {
        this.adapter = adapter;
        list.setAdapter(adapter);
        headerId = -1;
        // Runs once right away so the header appears before any scroll event.
        updateHeader(0);
    }

    private void updateHeader(int first) {
        // With no adapter, no rows or stickiness off, the header is hidden but kept for later
        // reuse.
        if (adapter == null || adapter.getCount() == 0 || !sticky) {
            if (header != null) header.setVisibility(GONE);
            return;
        }
        if (header == null) {
            // Created once from the adapter with no view to convert, then reused for every
            // section.
            header = adapter.getHeaderView(first, null);
            header.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports currentlySticky as true, since only the overlay header is clickable
                    // here.
                    if (onHeaderClickListener != null) onHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, v, headerPosition, headerId, true);
                }
            });
            // Added after the list, so the FrameLayout draws it above the rows.
            addView(header, new LayoutParams(-1, -2));
        }
        header.setVisibility(VISIBLE);
        long id = adapter.getHeaderId(first);
        if (id != headerId) {
            headerId = id;
            headerPosition = first;
            // Rebinds the existing header for the new section instead of making another.
            adapter.getHeaderView(first, header);
            if (onStickyHeaderChangedListener != null) onStickyHeaderChangedListener.onStickyHeaderChanged(this, header, first, id);
        }
        int offset = 0;
        // Child 1 is the row for position first + 1, the next row on screen.
        View next = list.getChildAt(1);
        if (next != null && first + 1 < adapter.getCount() && adapter.isSectionStart(first + 1)) {
            // Pushes the header up by its overlap with the next section start, e.g. height 40 and
            // next top 25 give -15; a next top of 60 clamps to 0.
            offset = Math.min(0, next.getTop() - header.getHeight());
        }
        // Translation and the offset listener are touched only when the value changes.
        if (offset != headerOffset) {
            headerOffset = offset;
            header.setTranslationY(offset);
            if (onStickyHeaderOffsetChangedListener != null) onStickyHeaderOffsetChangedListener.onStickyHeaderOffsetChanged(this, header, offset);
        }
        // When the list must not draw under the header, a top padding equal to the header's height
        // keeps the first row visible.
        list.setPadding(0, drawingUnder ? 0 : header.getHeight(), 0, 0);
    }

    /**
     * Takes effect at once by re-running updateHeader for the current first position.
     */
    public void setAreHeadersSticky(boolean sticky) {
        this.sticky = sticky;
        updateHeader(list.getFirstVisiblePosition());
    }

    public void setDrawingListUnderStickyHeader(boolean drawingUnder) {
        // Applied only on the next updateHeader, that is, the next scroll or sticky change.
        this.drawingUnder = drawingUnder;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        onHeaderClickListener = listener;
    }

    public void setOnStickyHeaderChangedListener(OnStickyHeaderChangedListener listener) {
        onStickyHeaderChangedListener = listener;
    }

    public void setOnStickyHeaderOffsetChangedListener(OnStickyHeaderOffsetChangedListener listener) {
        onStickyHeaderOffsetChangedListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }

    /**
     * Touch listeners go to the inner ListView, not to this frame.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        list.setOnTouchListener(listener);
    }

    public void setSelection(int position) {
        list.setSelection(position);
    }
}
