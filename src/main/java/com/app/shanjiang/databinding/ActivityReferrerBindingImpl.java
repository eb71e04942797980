/*
 * Binds the referrer screen: the title bar listener goes to an included title bar binding, and the
 * click listener becomes the submit button's click handler. Bits 0x1, 0x2 and 0x4 mark the title
 * bar, the view model and the listener as changed. executeBindings reads and clears them under a
 * lock, updates the title bar and the submit button for the bits that are set, and then runs the
 * title bar's pending bindings.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.viewmodel.ReferrerViewModel;

public class ActivityReferrerBindingImpl extends ActivityReferrerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root, which holds the title_bar include at slot 2; 1 is
        // the submit Button; 3 is the EditText, found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {2}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.referrer_et, 3);
    }
    private final Button submitBtn;
    private final TitleBarBinding titleLayout;
    /**
     * -1L sets every bit, so the first pass treats all variables as changed.
     */
    private long mDirtyFlags = -1L;

    public ActivityReferrerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityReferrerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[3]);
        submitBtn = (Button) bindings[1];
        titleLayout = (TitleBarBinding) bindings[2];
        setContainedBinding(titleLayout);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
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
        // Ids 15, 37 and 7 match the ids the three setters notify; any other id returns false.
        switch (variableId) {
            case 15:
                setTitleBar((TitleBarListener) variable);
                return true;
            case 37:
                setViewModel((ReferrerViewModel) variable);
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
    public void setViewModel(ReferrerViewModel viewModel) {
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
            // The listener is adapted to View.OnClickListener through a method reference, and a
            // null listener passes null, which clears the button's click handler. A new adapter is
            // made on each pass where bit 0x4 is set, so calling setListener again with the same
            // object still replaces the handler.
            View.OnClickListener l = listener == null ? null : listener::onClick;
            submitBtn.setOnClickListener(l);
        }
        // This runs after setTitleBar on the child, so the title bar renders the new listener in
        // the same pass.
        executeBindingsOn(titleLayout);
    }
}
