/*
 * Implements the classify goods binding. Four setters each mark a dirty bit, and the choose bar
 * bean is also observed, so its own property changes mark a further bit. executeBindings applies
 * only the dirty groups: title bar value, click listeners, the stock and filter selected states,
 * and the recycler setup from the view model. The three included bindings are invalidated, checked
 * for pending work and executed together with this one.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel;
import com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel.ChooseBarBean;
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.view.ArrowTextView;

public class ActivityClassifyGoodsBindingImpl extends ActivityClassifyGoodsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are thirteen slots. The root at 0 includes title_bar at slot 5, the view at slot 3
        // includes the empty list and floating action layouts at slots 6 and 7, and slots 8 to 12
        // are found by view id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {5}, new int[] {R.layout.title_bar});
        sIncludes.setIncludes(3, new String[] {"empty_list_view", "mall_floating_action"}, new int[] {6, 7}, new int[] {R.layout.empty_list_view, R.layout.mall_floating_action});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choose_type, 8);
        sViewsWithIds.put(R.id.goodslist_refresh_layout, 9);
        sViewsWithIds.put(R.id.mask, 10);
        sViewsWithIds.put(R.id.item_data_list, 11);
        sViewsWithIds.put(R.id.loading, 12);
    }
    private final TextView stockTv;
    private final TextView filterTv;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 track the four setters and 0x10 tracks a bean property change.
     * Starting at -1 makes the first pass apply all of them.
     */
    private long mDirtyFlags = -1L;

    public ActivityClassifyGoodsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityClassifyGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the bean is the one observable that is registered, at local
        // field 0.
        super(bindingComponent, root, 1, (ArrowTextView) bindings[8], (EmptyListViewBinding) bindings[6], (MallFloatingActionBinding) bindings[7], (RecyclerView) bindings[4], (BGARefreshLayout) bindings[9], (ListView) bindings[11], (CustomClipLoading) bindings[12], (View) bindings[10], (TitleBarBinding) bindings[5]);
        stockTv = (TextView) bindings[1];
        filterTv = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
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
        floatAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three included bindings counts as pending for this one.
        return titleLayout.hasPendingBindings() || emptyLayout.hasPendingBindings() || floatAction.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 15:
                setTitleBar((TitleBarListener) variable);
                return true;
            case 20:
                setBean((ChooseBarBean) variable);
                return true;
            case 37:
                setViewModel((ClassifyGoodsViewModel) variable);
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
    public void setBean(ChooseBarBean bean) {
        // Registers a change listener on the new bean at local field 0, replacing any registration
        // on the previous bean, so later property changes reach onFieldChange.
        updateRegistration(0, bean);
        mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ClassifyGoodsViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setListener(ViewOnClickListener listener) {
        mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // The local field id is shifted past the four setter bits. The bean, with id 0, sets
            // 1L << 4 = 0x10.
            mDirtyFlags |= 1L << (4 + localFieldId);
        }
        // Returning true makes every bean property change request a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Bits are read and cleared under the lock, so a change that arrives during this pass is
        // kept for the next one.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleBarListener titleBar = mTitleBar;
        ChooseBarBean bean = mBean;
        ClassifyGoodsViewModel viewModel = mViewModel;
        ViewOnClickListener listener = mListener;
        if ((dirty & 0x1L) != 0) {
            titleLayout.setTitleBar(titleBar);
        }
        if ((dirty & 0x8L) != 0) {
            // The same listener, or null, goes to the choose type view, both text views, the mask
            // and the floating action binding.
            View.OnClickListener l = listener == null ? null : listener::onClick;
            chooseType.setOnClickListener(l);
            stockTv.setOnClickListener(l);
            filterTv.setOnClickListener(l);
            mask.setOnClickListener(l);
            floatAction.setListener(listener);
        }
        // 0x12 covers both a new bean (0x2) and a property change on the current bean (0x10). For
        // a change with localFieldId 0, 0x10 & 0x12 is non-zero, so the selected states refresh; a
        // null bean makes both false.
        if ((dirty & 0x12L) != 0) {
            stockTv.setSelected(bean != null && bean.isShowStock());
            filterTv.setSelected(bean != null && bean.isAttributeSelected());
        }
        // Runs only for a non-null view model, so setting it to null leaves the recycler's earlier
        // layout manager, click listener and adapter in place.
        if ((dirty & 0x4L) != 0 && viewModel != null) {
            BindingConfig.setLayoutManager(goodsRecycler, viewModel.getLayoutManager());
            BindingConfig.addOnItemClick(goodsRecycler, viewModel.onItemClickListener);
            // The adapter factory is named by a class name string, and the items and item views
            // come from the current view model.
            BindingConfig.setAdapter(goodsRecycler, BindingConfig.toItemViewArg(viewModel.getItemViews()), viewModel.getItems(), BindingConfig.toRecyclerViewAdapterFactory("com.app.shanjiang.mall.adapter.MallGoodsAdapter"), null, null);
        }
        // The included bindings run last, after the floating action binding has received the
        // listener.
        executeBindingsOn(titleLayout);
        executeBindingsOn(emptyLayout);
        executeBindingsOn(floatAction);
    }
}
