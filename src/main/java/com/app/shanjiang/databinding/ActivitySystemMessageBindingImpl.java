/*
 * Binds the system message screen: a title bar listener goes to the included title bar binding,
 * and a view model drives the message RecyclerView's layout manager, item click handling and
 * adapter. Bit 0x1 marks the title bar and bit 0x2 the view model. executeBindings copies and
 * clears these bits under a lock, applies the dirty variables, and ends by running the title bar's
 * pending bindings.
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
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.user.viewmodel.SystemMessageViewModel;
import com.app.shanjiang.view.EmptyView;

public class ActivitySystemMessageBindingImpl extends ActivitySystemMessageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root, which holds the title_bar include at 2; 1 is the
        // RecyclerView; 3 to 5 are the refresh layout, empty view and loading view, found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {2}, new int[] {R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.empty, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }
    private final RecyclerView msgRecycler;
    private final TitleBarBinding titleLayout;
    private long mDirtyFlags = -1L;

    public ActivitySystemMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySystemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EmptyView) bindings[4], (CustomClipLoading) bindings[5], (BGARefreshLayout) bindings[3]);
        msgRecycler = (RecyclerView) bindings[1];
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
        // The title bar is the only nested binding, so its pending state is the only one added to
        // this binding's own flags.
        return titleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 15:
                setTitleBar((TitleBarListener) variable);
                return true;
            // 37 is the id that setViewModel notifies and 15 routes to setTitleBar; any other id
            // returns false.
            case 37:
                setViewModel((SystemMessageViewModel) variable);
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
    public void setViewModel(SystemMessageViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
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
        SystemMessageViewModel viewModel = mViewModel;
        if ((dirty & 0x1L) != 0) {
            titleLayout.setTitleBar(titleBar);
        }
        // A null view model skips list setup and leaves the RecyclerView as it was. For example,
        // after the constructor dirty is -1L, so if a view model is set before the first pass,
        // both the title bar and the list are configured.
        if ((dirty & 0x2L) != 0 && viewModel != null) {
            BindingConfig.setLayoutManager(msgRecycler, viewModel.getLayoutManager());
            BindingConfig.addOnItemClick(msgRecycler, viewModel.onItemClickListener);
            // The adapter class is named only by this string literal, so the compiler does not
            // track a rename or move of that class here.
            BindingConfig.setAdapter(msgRecycler, BindingConfig.toItemViewArg(viewModel.getItemViews()), viewModel.getItems(), BindingConfig.toRecyclerViewAdapterFactory("com.app.shanjiang.user.adapter.SysMsgAdapter"), null, null);
        }
        executeBindingsOn(titleLayout);
    }
}
