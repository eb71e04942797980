/*
 * Binds the address form. The constructor maps the inflated tree into eight slots and hands the
 * views to the base class. Three setters record a title bar listener, a view model and a click
 * listener; each sets its own dirty bit and requests a rebind. executeBindings takes a snapshot of
 * the bits and clears them under the lock. It then pushes the title bar listener into the included
 * binding, attaches the click listener to the region and delivery time rows, and runs the title
 * bar's pending bindings.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.viewmodel.UserAddressDetailViewModel;

public class ActivityUserAddressDetailBindingImpl extends ActivityUserAddressDetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root, 1 the region row, 2 the delivery time row, 3 the title bar
        // include, and 4 to 7 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {3}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.consignee_et, 4);
        sViewsWithIds.put(R.id.mobile_et, 5);
        sViewsWithIds.put(R.id.address_et, 6);
        sViewsWithIds.put(R.id.default_cb, 7);
    }
    /**
     * Bit 0x1 is the title bar listener, 0x2 the view model and 0x4 the click listener. All bits
     * start set.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserAddressDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityUserAddressDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[6], (EditText) bindings[4], (CheckBox) bindings[7], (TextView) bindings[2], (EditText) bindings[5], (TextView) bindings[1], (TitleBarBinding) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 15, 37 and 7 go to the title bar, view model and listener setters. Any other id is
        // ignored and false is returned.
        switch (variableId) {
            case 15:
                setTitleBar((TitleBarListener) variable);
                return true;
            case 37:
                setViewModel((UserAddressDetailViewModel) variable);
                return true;
            case 7:
                setListener((ViewOnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setTitleBar(TitleBarListener titleBar) {
        mTitleBar = titleBar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewModel(UserAddressDetailViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setListener(ViewOnClickListener listener) {
        mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        // Because the flags are read and zeroed under the lock, a setter called during this pass
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleBarListener titleBar = mTitleBar;
        ViewOnClickListener listener = mListener;
        if ((dirty & 0x1L) != 0) {
            titleLayout.setTitleBar(titleBar);
        }
        if ((dirty & 0x4L) != 0) {
            // Both rows share one adapter. A null listener removes their click handlers rather
            // than leaving old ones in place.
            View.OnClickListener l = listener == null ? null : listener::onClick;
            regionChooseTv.setOnClickListener(l);
            deliveryTimeViewTv.setOnClickListener(l);
        }
        // This runs after the listener is handed over, so the title bar applies it in the same
        // pass.
        executeBindingsOn(titleLayout);
    }
}
