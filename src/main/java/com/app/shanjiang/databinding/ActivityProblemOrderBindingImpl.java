/*
 * Binds a problem-order screen whose RecyclerView is configured from a view model, while a title
 * bar include and an empty-state include get their values from this binding. Each of the three
 * variables owns a dirty bit: 0x1 for the title bar, 0x2 for the view model and 0x4 for the click
 * listener. A setter stores the value, sets its bit under a lock, notifies the property id and
 * requests a rebind. executeBindings then applies only the dirty variables and finishes by running
 * both nested bindings.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.user.viewmodel.ProblemOrderViewModel;

public class ActivityProblemOrderBindingImpl extends ActivityProblemOrderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: 0 is the root; 1 is the view that holds the order_empty_view
        // include; 2 is the RecyclerView; 3 and 4 are the two includes; 5 and 6 are views found by
        // id rather than by tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {3}, new int[] {R.layout.title_bar});
        sIncludes.setIncludes(1, new String[] {"order_empty_view"}, new int[] {4}, new int[] {R.layout.order_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_refresh_layout, 5);
        sViewsWithIds.put(R.id.loading, 6);
    }
    private final RecyclerView orderRecyler;
    private final TitleBarBinding titleLayout;
    /**
     * All bits start set, so the first pass applies every variable, including null ones.
     */
    private long mDirtyFlags = -1L;

    public ActivityProblemOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityProblemOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (OrderEmptyViewBinding) bindings[4], (CustomClipLoading) bindings[6], (BGARefreshLayout) bindings[5]);
        orderRecyler = (RecyclerView) bindings[2];
        titleLayout = (TitleBarBinding) bindings[3];
        setContainedBinding(titleLayout);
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
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, because executeBindings
        // runs both of them.
        return titleLayout.hasPendingBindings() || emptyLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 15:
                setTitleBar((TitleBarListener) variable);
                return true;
            case 37:
                setViewModel((ProblemOrderViewModel) variable);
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
    public void setViewModel(ProblemOrderViewModel viewModel) {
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
        ProblemOrderViewModel viewModel = mViewModel;
        ViewOnClickListener listener = mListener;
        if ((dirty & 0x1L) != 0) {
            titleLayout.setTitleBar(titleBar);
        }
        if ((dirty & 0x4L) != 0) {
            emptyLayout.setListener(listener);
        }
        // The RecyclerView is set up only when the view model has changed and is not null. A null
        // view model leaves the list's layout manager, decoration and adapter as they were. For
        // example, calling setViewModel and then setListener before a rebind gives dirty 0x6: the
        // empty view gets the listener and the list is set up, while the title bar is left alone.
        if ((dirty & 0x2L) != 0 && viewModel != null) {
            BindingConfig.setLayoutManager(orderRecyler, viewModel.getLayoutManager());
            BindingConfig.addItemDecoration(orderRecyler, viewModel.getItemDecoration());
            BindingConfig.addOnItemClick(orderRecyler, viewModel.onItemClickListener);
            BindingConfig.setAdapter(orderRecyler, BindingConfig.toItemViewArg(viewModel.getItemViews()), viewModel.getItems(), null, null, null);
        }
        // The nested bindings run after their variables have been pushed, so they render the new
        // values in this same pass.
        executeBindingsOn(titleLayout);
        executeBindingsOn(emptyLayout);
    }
}
