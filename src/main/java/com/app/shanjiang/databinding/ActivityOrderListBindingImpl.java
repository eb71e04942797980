/*
 * Binds a layout whose root includes a title bar layout, and forwards the one variable, a title
 * bar listener, to that nested binding. A single dirty bit tracks that variable. executeBindings
 * copies and clears the flags under a lock, pushes the listener to the title bar when the bit is
 * set, and then runs the title bar's own pending bindings.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;

public class ActivityOrderListBindingImpl extends ActivityOrderListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // There are two binding slots: slot 0 is the root, and slot 1 is the title_bar include
        // inside it.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
    }
    private final TitleBarBinding titleLayout;
    /**
     * The flags start with all bits set, so the first executeBindings applies every variable even
     * if none was set.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private ActivityOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
            // Id 15 is the same id that setTitleBar notifies. Any other id returns false, which
            // tells the caller the variable is not part of this layout.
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
        if ((dirty & 0x1L) != 0) {
            titleLayout.setTitleBar(titleBar);
        }
        executeBindingsOn(titleLayout);
    }
}
