/*
 * Binds the fashion brand list screen: a RecyclerView fed from a FashionBrandListViewModel, an
 * included empty-state layout and an included title bar. The listener, title bar and view model
 * setters each set one bit in mDirtyFlags and request a rebind. The view model's items list is
 * observed as local field 1, so changes to the list set bit 0x2. executeBindings snapshots and
 * clears the bits, recomputes the groups whose masks match, and pushes values into the
 * RecyclerView and the two included bindings. It then executes both included bindings.
 */
package com.app.shanjiang.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Dirty bits are 0x1 for the title bar include changed, 0x2 for the items list changed, 0x4 for
 * listener, 0x8 for titleBar, 0x10 for viewModel and 0x20 for full invalidation.
 */
public class ActivityFashionBrandListBindingImpl extends ActivityFashionBrandListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 2, the empty-brand container, includes item_empty_brand into slot 4, and root slot
        // 0 includes title_bar into slot 3, out of 7 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"item_empty_brand"},
            new int[] {4},
            new int[] {com.app.shanjiang.R.layout.item_empty_brand});
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {3},
            new int[] {com.app.shanjiang.R.layout.title_bar});
        // swipe_refresh_Layout and loading are found by id into slots 5 and 6 and only handed to
        // the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.app.shanjiang.R.id.swipe_refresh_Layout, 5);
        sViewsWithIds.put(com.app.shanjiang.R.id.loading, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.app.shanjiang.databinding.ItemEmptyBrandBinding emptyBrandBinding;

    public ActivityFashionBrandListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFashionBrandListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to the parent reserves two observable local fields: slot 0 for the title
        // bar include and slot 1 for the items list.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.app.shanjiang.ui.CustomClipLoading) bindings[6]
            , (cn.bingoogolapple.refreshlayout.BGARefreshLayout) bindings[5]
            , (com.app.shanjiang.databinding.TitleBarBinding) bindings[3]
            );
        this.emptyBrandLayout.setTag(null);
        this.fashionBrandRv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The parent holds the title bar include as titleBarInclude, while the empty-state binding
        // is kept in this class and linked through setContainedBinding.
        this.emptyBrandBinding = (com.app.shanjiang.databinding.ItemEmptyBrandBinding) bindings[4];
        setContainedBinding(this.emptyBrandBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every group mask below. A full invalidation therefore rewrites
                // all views and also loads the empty-state hint, which only this bit triggers.
                mDirtyFlags = 0x20L;
        }
        titleBarInclude.invalidateAll();
        emptyBrandBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true when this binding or either included binding has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarInclude.hasPendingBindings()) {
            return true;
        }
        if (emptyBrandBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids are the generated BR values
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7, 15 and 37 map to typed setters, and any other id returns false.
        if (7 == variableId) {
            setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
        }
        else if (15 == variableId) {
            setTitleBar((com.app.shanjiang.listener.TitleBarListener) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.app.shanjiang.fashionshop.viewmodel.FashionBrandListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.app.shanjiang.listener.ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTitleBar(@Nullable com.app.shanjiang.listener.TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x10 drives both the RecyclerView setup group (0x30) and the adapter group (0x32).
     */
    @Override
    public void setViewModel(@Nullable com.app.shanjiang.fashionshop.viewmodel.FashionBrandListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBarInclude.setLifecycleOwner(lifecycleOwner);
        this.emptyBrandBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes change callbacks by local field slot. In both handlers only fieldId 0 sets a bit, and
     * any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBarInclude((com.app.shanjiang.databinding.TitleBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelItems((android.databinding.ObservableList<com.app.shanjiang.fashionshop.model.FashionBrandItemModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBarInclude(com.app.shanjiang.databinding.TitleBarBinding TitleBarInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the observed items list reports a change. Bit 0x2 reruns only the adapter group
     * (0x32), not the layout manager, decoration and click group.
     */
    private boolean onChangeViewModelItems(android.databinding.ObservableList<com.app.shanjiang.fashionshop.model.FashionBrandItemModel> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mListener
        com.app.shanjiang.listener.ViewOnClickListener mListener = this.mListener;
        // viewModel.itemViews
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.app.shanjiang.fashionshop.model.FashionBrandItemModel> viewModelItemViews = null;
        // getRoot().getResources().getString(R.string.empty_fashion_brand_hint)
        java.lang.String androidGetRootGetResourcesGetStringAndroidStringEmptyFashionBrandHint = null;
        // mViewModel.layoutManager
        me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory mViewModelLayoutManager = null;
        // mViewModel.onItemClickListener
        com.app.shanjiang.util.RecyclerViewItemClickSupport.OnItemClickListener mViewModelOnItemClickListener = null;
        // mViewModel
        com.app.shanjiang.fashionshop.viewmodel.FashionBrandListViewModel mViewModel = this.mViewModel;
        // mViewModel.getItemDecoration()
        android.support.v7.widget.RecyclerView.ItemDecoration mViewModelGetItemDecoration = null;
        // mTitleBar
        com.app.shanjiang.listener.TitleBarListener mTitleBar = this.mTitleBar;
        // viewModel.items
        android.databinding.ObservableList<com.app.shanjiang.fashionshop.model.FashionBrandItemModel> viewModelItems = null;

        // Adapter group, run on bit 0x2, 0x10 or 0x20. A null view model leaves both the item
        // views and the items null.
        if ((dirtyFlags & 0x32L) != 0) {

                if (mViewModel != null) {
                    // read viewModel.itemViews
                    viewModelItemViews = mViewModel.getItemViews();
                    // read viewModel.items
                    viewModelItems = mViewModel.getItems();
                }
                // Re-registers slot 1 on every pass so that the list now returned by the view
                // model is the one observed.
                updateRegistration(1, viewModelItems);
            // Layout manager, click listener and decoration are read only when the view model
            // itself changed or everything was invalidated, not when only the list changed.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.layoutManager
                        mViewModelLayoutManager = mViewModel.getLayoutManager();
                        // read mViewModel.onItemClickListener
                        mViewModelOnItemClickListener = mViewModel.onItemClickListener;
                        // read mViewModel.getItemDecoration()
                        mViewModelGetItemDecoration = mViewModel.getItemDecoration();
                    }
            }
        }
        // The hint is read from resources only on full invalidation, which the constructor
        // triggers through invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            androidGetRootGetResourcesGetStringAndroidStringEmptyFashionBrandHint = getRoot().getResources().getString(com.app.shanjiang.R.string.empty_fashion_brand_hint);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                com.app.shanjiang.bindingconfig.BindingConfig.addItemDecoration(this.fashionBrandRv, mViewModelGetItemDecoration);
                com.app.shanjiang.bindingconfig.BindingConfig.addOnItemClick(this.fashionBrandRv, mViewModelOnItemClickListener);
                com.app.shanjiang.bindingconfig.BindingConfig.setLayoutManager(this.fashionBrandRv, mViewModelLayoutManager);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                // setAdapter receives the item view selector, the observable list and an adapter
                // factory named by its class string, with null for item ids and for the view
                // holder factory.
                com.app.shanjiang.bindingconfig.BindingConfig.setAdapter(this.fashionBrandRv, com.app.shanjiang.bindingconfig.BindingConfig.toItemViewArg(viewModelItemViews), viewModelItems, com.app.shanjiang.bindingconfig.BindingConfig.toRecyclerViewAdapterFactory("com.app.shanjiang.fashionshop.adapter.FashionBrandListAdapter"), (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.emptyBrandBinding.setHint(androidGetRootGetResourcesGetStringAndroidStringEmptyFashionBrandHint);
        }
        // Listener and title bar values go into the included bindings, which apply them when
        // executeBindingsOn runs at the end.
        if ((dirtyFlags & 0x24L) != 0) {

            this.emptyBrandBinding.setListener(mListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.titleBarInclude.setTitleBar(mTitleBar);
        }
        // Both included bindings execute only after this pass has pushed all its values into them.
        executeBindingsOn(titleBarInclude);
        executeBindingsOn(emptyBrandBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
