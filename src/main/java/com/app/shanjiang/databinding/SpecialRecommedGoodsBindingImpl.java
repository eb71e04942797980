/*
 * Keeps a RecyclerView's adapter, layout manager, item decoration and item-click handling in step
 * with a RecommendGoodsViewModel and its observable items list. Setters and list changes record
 * what changed as bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears
 * those bits under the object lock and reapplies only the view properties whose bits are set. The
 * constructor ends with invalidateAll so that the first pass applies everything.
 */
package com.app.shanjiang.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.app.shanjiang.R;

public class SpecialRecommedGoodsBindingImpl extends SpecialRecommedGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: the web view goes to slot 2 and the hint text
     * to slot 3. Slots 0 and 1, the root layout and the RecyclerView, are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vis_webview, 2);
        sViewsWithIds.put(R.id.goods_hint_tv, 3);
    }

    public SpecialRecommedGoodsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpecialRecommedGoodsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, id 0, which executeBindings fills
        // with viewModel.items.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.app.shanjiang.ui.CustomWebView) bindings[2]
            );
        this.recommGoodsRv.setTag(null);
        this.recommendLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for everything, so both masks tested in executeBindings, 0x7 and
                // 0x6, match. Assigning instead of ORing is enough because this bit covers all the
                // others.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 37 is accepted; any other id returns false and stores nothing.
        if (37 == variableId) {
            setViewModel((com.app.shanjiang.viewmodel.RecommendGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.app.shanjiang.viewmodel.RecommendGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The bit is set under the lock before the rebind is requested, so the scheduled pass is
        // sure to see it.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((android.databinding.ObservableList<com.app.shanjiang.model.SpecialGoodsResponce.GoodData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableList<com.app.shanjiang.model.SpecialGoodsResponce.GoodData> ViewModelItems, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other field id leaves the flags as
        // they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.shanjiang.viewmodel.RecommendGoodsViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelGetLayoutManager = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.app.shanjiang.model.SpecialGoodsResponce.GoodData> viewModelItemViews = null;
        com.app.shanjiang.util.RecyclerViewItemClickSupport.OnItemClickListener viewModelOnItemClickListener = null;
        android.databinding.ObservableList viewModelItems = null;
        android.support.v7.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;

        // 0x7 matches a list change, a new view model or a full rebind. With a null view model,
        // every value below stays null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getItemViews
                    viewModelItemViews = viewModel.getItemViews();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }


                // Points observable slot 0 at the current list, so later changes to it reach
                // onChangeViewModelItems through onFieldChange.
                updateRegistration(0, viewModelItems);

            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel::getLayoutManager
                    viewModelGetLayoutManager = viewModel.getLayoutManager();
                    // read viewModel.onItemClickListener
                    viewModelOnItemClickListener = viewModel.onItemClickListener;
                    // read viewModel.getItemDecoration
                    viewModelItemDecoration = viewModel.getItemDecoration();
                }
            }
        }
        // Example: a list change alone leaves the flags at 0x1, and 0x1 & 0x6 is 0, so these three
        // calls are skipped and only the adapter below is rebound.
        if ((dirtyFlags & 0x6L) != 0) {

            com.app.shanjiang.bindingconfig.BindingConfig.addItemDecoration(this.recommGoodsRv, viewModelItemDecoration);
            com.app.shanjiang.bindingconfig.BindingConfig.addOnItemClick(this.recommGoodsRv, viewModelOnItemClickListener);
            com.app.shanjiang.bindingconfig.BindingConfig.setLayoutManager(this.recommGoodsRv, viewModelGetLayoutManager);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter class is passed by name as a string to
            // BindingConfig.toRecyclerViewAdapterFactory.
            com.app.shanjiang.bindingconfig.BindingConfig.setAdapter(this.recommGoodsRv, com.app.shanjiang.bindingconfig.BindingConfig.toItemViewArg(viewModelItemViews), viewModelItems, com.app.shanjiang.bindingconfig.BindingConfig.toRecyclerViewAdapterFactory("com.app.shanjiang.goods.adapter.SpecialGoodsAdapter"), (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
