/*
 * Implements the bask single binding with one dirty bit per variable. Each setter stores its
 * value, sets its bit under the lock, notifies and asks for a rebind. executeBindings later
 * applies only the parts that are dirty. The included title bar binding is invalidated, checked
 * for pending work and executed together with this one.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.order.viewmodel.BaskSingleViewModel;
import com.app.shanjiang.view.TabIndicator;

public class ActivityBaskSingleBindingImpl extends ActivityBaskSingleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five view slots. Slot 0 is the root, which includes the title_bar layout at
        // slot 1, and slots 2 to 4 are found by view id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_indicator, 2);
        sViewsWithIds.put(R.id.bask_single_vp, 3);
        sViewsWithIds.put(R.id.img_del, 4);
    }
    private final TitleBarBinding titleLayout;
    private final ImageView imgDel;
    /**
     * All bits start set, so the first executeBindings applies every variable.
     */
    private long mDirtyFlags = -1L;

    public ActivityBaskSingleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityBaskSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager) bindings[3], (TabIndicator) bindings[2]);
        titleLayout = (TitleBarBinding) bindings[1];
        setContainedBinding(titleLayout);
        imgDel = (ImageView) bindings[4];
        ((View) bindings[0]).setTag(null);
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
        switch (variableId) {
            case 15:
                setTitleBar((TitleBarListener) variable);
                return true;
            case 37:
                setViewModel((BaskSingleViewModel) variable);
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
    public void setViewModel(BaskSingleViewModel viewModel) {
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
        // Bits are read and cleared under the lock, so a setter called during this pass marks a
        // new bit for the next pass instead of being lost.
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
            // A null listener clears the click handler on the delete image.
            View.OnClickListener l = listener == null ? null : listener::onClick;
            imgDel.setOnClickListener(l);
        }
        // Runs after setTitleBar so that the included layout binds the value just pushed into it.
        executeBindingsOn(titleLayout);
    }
}
