/*
 * Binds the trade message layout and forwards a title bar listener into an included title bar
 * binding. The constructor finds the tab strip, the pager and the included binding in the inflated
 * view tree. The setter marks a dirty bit and requests a rebind. executeBindings later reads and
 * clears the bits under the object's lock, applies only what changed, and then lets the title bar
 * binding run its own pending work. Because every bit is set at the start, the first pass applies
 * everything.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.flyco.tablayout.SlidingTabLayout;

public class ActivityTradeMessageBindingImpl extends ActivityTradeMessageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has four slots: the root at 0, the included title bar at 1, the tab strip at 2
        // and the pager at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.type_tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    private final TitleBarBinding titleLayout;
    /**
     * Bit 0x1 marks the title bar listener. The value -1 sets every bit, so the first pass skips
     * nothing.
     */
    private long mDirtyFlags = -1L;

    public ActivityTradeMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityTradeMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SlidingTabLayout) bindings[2], (ViewPager) bindings[3]);
        titleLayout = (TitleBarBinding) bindings[1];
        setContainedBinding(titleLayout);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleBarListener titleBar = mTitleBar;
        // The listener is pushed to the include only when its bit was set, so an unchanged
        // listener is not sent again.
        if ((dirty & 0x1L) != 0) {
            titleLayout.setTitleBar(titleBar);
        }
        executeBindingsOn(titleLayout);
    }
}
