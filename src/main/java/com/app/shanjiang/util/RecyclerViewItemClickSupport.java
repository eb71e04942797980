/*
 * Keeps one instance per RecyclerView, stored in a view tag, so repeated addTo calls share it. A
 * child-attach listener puts the shared click and long-click listeners on each item view as it is
 * attached. Those listeners turn the view into its adapter position before calling the registered
 * callback. A callback only reaches item views attached after it was set, so set it before the
 * list shows items.
 */
package com.app.shanjiang.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.shanjiang.R;

/** Item click and long-click listeners for a RecyclerView, kept as a tag on the view. */
public class RecyclerViewItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClicked(RecyclerView recyclerView, int position, View v);
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getChildAdapterPosition gives NO_POSITION for a view being removed or not yet laid
            // out; such clicks are ignored.
            int position = mRecyclerView.getChildAdapterPosition(v);
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private final View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = mRecyclerView.getChildAdapterPosition(v);
            // Returns false, not consumed, when there is no listener or no position, so the view's
            // normal long-press handling still runs.
            return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemLongClickListener.onItemLongClicked(mRecyclerView, position, v);
        }
    };

    private RecyclerViewItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The tag lets addTo find this instance, so a second call does not add a second attach
        // listener.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Checked at attach time: a listener registered later is not put on views that are
                // already attached.
                if (mOnItemClickListener != null) {
                    view.setOnClickListener(mOnClickListener);
                }
                if (mOnItemLongClickListener != null) {
                    view.setOnLongClickListener(mOnLongClickListener);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static RecyclerViewItemClickSupport addTo(RecyclerView view) {
        Object support = view.getTag(R.id.item_click_support);
        // Reuses the tagged instance when there is one; otherwise the constructor tags a new one.
        return support instanceof RecyclerViewItemClickSupport ? (RecyclerViewItemClickSupport) support
                : new RecyclerViewItemClickSupport(view);
    }

    public RecyclerViewItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        // Passing null makes later clicks do nothing, though attached views keep the click
        // listener.
        mOnItemClickListener = listener;
        return this;
    }

    public RecyclerViewItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        return this;
    }
}
