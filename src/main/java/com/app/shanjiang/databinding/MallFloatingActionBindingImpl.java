/*
 * Maps the inflated views into an array, hands them to the base class, and keeps one dirty bit,
 * 0x1, for the click listener. setListener, or setVariable with id 7, stores the listener, sets
 * the bit and requests a rebind. executeBindings later reads and clears the mask under the
 * object's lock. When the bit is set, it installs one shared click handler on likeBtn and
 * listTopBtn.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.ViewOnClickListener;

public class MallFloatingActionBindingImpl extends MallFloatingActionBinding {
    /**
     * Maps four view ids to slots 3 to 6 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_top_acion, 3);
        sViewsWithIds.put(R.id.gs_gridview_index_relay, 4);
        sViewsWithIds.put(R.id.gs_gridview_index_text, 5);
        sViewsWithIds.put(R.id.gs_gridview_total_text, 6);
    }
    private long mDirtyFlags = -1L;

    public MallFloatingActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is only tag-cleared, 1 and 2 become likeBtn and listTopBtn, and 3 to 6
        // are the by-id views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MallFloatingActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-field pairing is fixed by these casts. For example, slot 3 becomes
        // listTopAcion and slot 5 becomes gsGridviewIndexText.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[1], (RelativeLayout) bindings[3], (ImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Tags on slots 0 to 2 are cleared first. setRootTag then stores this binding on the root
        // so it can be found from the view.
        setRootTag(root);
        // Sets every dirty bit, so the first pass applies the listener even while it is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 7 is accepted, and a non-ViewOnClickListener value for it throws
        // ClassCastException. Any other id returns false and changes nothing.
        switch (variableId) {
            case 7:
                setListener((ViewOnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setListener(ViewOnClickListener listener) {
        mListener = listener;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and reset the
            // mask, so an update is not lost between those two steps.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and zeroing the mask together means a setListener call during the pass sets
            // a fresh bit, and that bit triggers another pass.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both buttons receive the same handler within one pass.
        ViewOnClickListener listener = mListener;
        if ((dirty & 0x1L) != 0) {
            // A null listener gives a null handler, so neither button forwards clicks. Otherwise
            // the method reference passes each click to listener.onClick.
            View.OnClickListener l = listener == null ? null : listener::onClick;
            likeBtn.setOnClickListener(l);
            listTopBtn.setOnClickListener(l);
        }
    }
}
