/*
 * Binds a brand goods screen to its view models, listeners and four included layouts: a title bar,
 * a filter bar, an index panel and an empty view. Each setter or observed change ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings then reads and clears the bits under the
 * object lock and pushes only the values whose bits are set onto the goods RecyclerView, the
 * header image and the included bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * pass through to every include, so the whole screen acts as one binding.
 */
package com.app.shanjiang.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.app.shanjiang.R;

public class ActivityBrandGoodsBindingImpl extends ActivityBrandGoodsBinding  {

    /**
     * Maps each included layout to the slot in the bindings array that receives it, keyed by the
     * index of the parent view that holds the include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids with no binding expression to their slots in the bindings array, so
     * mapBindings still finds the refresh layout and the loading view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 10 matches the ten slots (0 to 9) filled by mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The title bar and filter includes live in the root view (slot 0) and land in slots 4 and
        // 5.
        sIncludes.setIncludes(0, 
            new String[] {"title_bar", "item_brand_goods_filter"},
            new int[] {4, 5},
            new int[] {R.layout.title_bar, R.layout.item_brand_goods_filter});
        // The index panel and empty view includes sit inside the RelativeLayout at slot 2 and land
        // in slots 6 and 7.
        sIncludes.setIncludes(2, 
            new String[] {"sp_gv_index_layout", "empty_list_view"},
            new int[] {6, 7},
            new int[] {R.layout.sp_gv_index_layout, R.layout.empty_list_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_Layout, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    /**
     * Walks the inflated view tree once, collects the views and include bindings into a
     * ten-element array, then hands that array to the private constructor.
     */
    public ActivityBrandGoodsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBrandGoodsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable ids, matching cases 0 to 6 in onFieldChange; the
        // casts follow the slot numbers set up in the static block.
        super(bindingComponent, root, 7
            , (com.app.shanjiang.databinding.ItemBrandGoodsFilterBinding) bindings[5]
            , (com.app.shanjiang.databinding.EmptyListViewBinding) bindings[7]
            , (com.app.shanjiang.databinding.SpGvIndexLayoutBinding) bindings[6]
            , (com.app.shanjiang.ui.CustomClipLoading) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (cn.bingoogolapple.refreshlayout.BGARefreshLayout) bindings[8]
            , (com.app.shanjiang.databinding.TitleBarBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that let mapBindings find this view, so the view's tag no longer holds
        // that marker.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.specGoodsRv.setTag(null);
        this.specIc.setTag(null);
        // Links the root view to this binding so it can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every view and include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800 is part of every mask tested in
                // executeBindings, so this one bit makes every block run on the next pass.
                mDirtyFlags = 0x800L;
        }
        titleBarInclude.invalidateAll();
        brandGoodsFilterInclude.invalidateAll();
        indexLayoutIc.invalidateAll();
        emptyBrandGoodsLayout.invalidateAll();
        // Includes are invalidated before the rebind request so their own next pass also refreshes
        // all of their values.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first; if any are set, the includes are never asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarInclude.hasPendingBindings()) {
            return true;
        }
        if (brandGoodsFilterInclude.hasPendingBindings()) {
            return true;
        }
        if (indexLayoutIc.hasPendingBindings()) {
            return true;
        }
        if (emptyBrandGoodsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for an id it does not know, so a caller can tell that the value was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
        }
        else if (15 == variableId) {
            setTitleBar((com.app.shanjiang.listener.TitleBarListener) variable);
        }
        else if (8 == variableId) {
            setSceneViewModel((com.app.shanjiang.fashionshop.viewmodel.BrandSceneViewModel) variable);
        }
        else if (20 == variableId) {
            setBean((com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel.ChooseBarBean) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.app.shanjiang.fashionshop.viewmodel.BrandGoodsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.app.shanjiang.listener.ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x80 drives the block that hands the listener to both the filter and index
            // includes.
            mDirtyFlags |= 0x80L;
        }
        // The id sent here is the same one matched for this setter in setVariable.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setTitleBar(@Nullable com.app.shanjiang.listener.TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setSceneViewModel(@Nullable com.app.shanjiang.fashionshop.viewmodel.BrandSceneViewModel SceneViewModel) {
        this.mSceneViewModel = SceneViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setBean(@Nullable com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel.ChooseBarBean Bean) {
        // Watches the new bean under local id 4, replacing the watch on any earlier bean; its
        // changes come back through onFieldChange and set bit 0x10 again.
        updateRegistration(4, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x400 appears in every view-model mask, so a new view model reloads the picture size,
     * layout manager, click listener, items and header image all at once.
     */
    public void setViewModel(@Nullable com.app.shanjiang.fashionshop.viewmodel.BrandGoodsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Passes the owner to each include so their bindings follow the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBarInclude.setLifecycleOwner(lifecycleOwner);
        brandGoodsFilterInclude.setLifecycleOwner(lifecycleOwner);
        indexLayoutIc.setLifecycleOwner(lifecycleOwner);
        emptyBrandGoodsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 6 are the seven observables passed to updateRegistration; an id outside
        // that range returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyBrandGoodsLayout((com.app.shanjiang.databinding.EmptyListViewBinding) object, fieldId);
            case 1 :
                return onChangeTitleBarInclude((com.app.shanjiang.databinding.TitleBarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelItems((android.databinding.ObservableList<com.app.shanjiang.mall.model.MallGoodsInfoBean>) object, fieldId);
            case 3 :
                return onChangeViewModelHeardImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBean((com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel.ChooseBarBean) object, fieldId);
            case 5 :
                return onChangeBrandGoodsFilterInclude((com.app.shanjiang.databinding.ItemBrandGoodsFilterBinding) object, fieldId);
            case 6 :
                return onChangeIndexLayoutIc((com.app.shanjiang.databinding.SpGvIndexLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyBrandGoodsLayout(com.app.shanjiang.databinding.EmptyListViewBinding EmptyBrandGoodsLayout, int fieldId) {
        // Only a field id of 0 marks this binding dirty; any other id returns false, so no rebind
        // is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBarInclude(com.app.shanjiang.databinding.TitleBarBinding TitleBarInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableList<com.app.shanjiang.mall.model.MallGoodsInfoBean> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeardImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelHeardImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBean(com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel.ChooseBarBean Bean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrandGoodsFilterInclude(com.app.shanjiang.databinding.ItemBrandGoodsFilterBinding BrandGoodsFilterInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIndexLayoutIc(com.app.shanjiang.databinding.SpGvIndexLayoutBinding IndexLayoutIc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bit for each source selects its block: for example, after setBean alone the flags are
     * 0x10, so the 0xc0c view-model block is skipped and only the 0x810 block pushes the bean to
     * the filter include.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit and triggers another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass uses one consistent set of values
        // even if a setter runs at the same time.
        com.app.shanjiang.listener.ViewOnClickListener listener = mListener;
        com.app.shanjiang.listener.TitleBarListener titleBar = mTitleBar;
        com.app.shanjiang.fashionshop.viewmodel.BrandSceneViewModel sceneViewModel = mSceneViewModel;
        com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel.ChooseBarBean bean = mBean;
        com.app.shanjiang.fashionshop.viewmodel.BrandGoodsListViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds<com.app.shanjiang.mall.model.MallGoodsInfoBean> viewModelItemsItemIds = null;
        java.lang.String viewModelHeardImageUrl = null;
        me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelLayoutManager = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.app.shanjiang.mall.model.MallGoodsInfoBean> viewModelItemsItemViewSelector = null;
        com.app.shanjiang.util.RecyclerViewItemClickSupport.OnItemClickListener viewModelOnItemClickListener = null;
        int viewModelBrandPicHeight = 0;
        android.databinding.ObservableField<java.lang.String> viewModelHeardImageUrl1 = null;
        int viewModelBrandPicWidth = 0;
        android.databinding.ObservableList<com.app.shanjiang.mall.model.MallGoodsInfoBean> viewModelItems = null;

        // Mask 0xc0c covers invalidate-all, view model, items list and header url; a null view
        // model leaves every local at its null or zero default.
        if ((dirtyFlags & 0xc0cL) != 0) {

            if ((dirtyFlags & 0xc00L) != 0) {
                    if (viewModel != null) {
                        viewModelBrandPicHeight = viewModel.getBrandPicHeight();
                        viewModelBrandPicWidth = viewModel.getBrandPicWidth();
                        viewModelLayoutManager = viewModel.getLayoutManager();
                        viewModelOnItemClickListener = viewModel.onItemClickListener;
                    }
            }
            // A change to the items list alone (bit 0x4) reloads the list and item view selector
            // without rereading the size or click listener.
            if ((dirtyFlags & 0xc04L) != 0) {
                    if (viewModel != null) {
                        viewModelItemsItemViewSelector = viewModel.getItemViews();
                        viewModelItems = viewModel.getItems();
                    }
                    // Runs even when the view model is null, so the watch on the previous list is
                    // dropped instead of left in place.
                    updateRegistration(2, viewModelItems);
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                    if (viewModel != null) {
                        viewModelHeardImageUrl1 = viewModel.getHeardImageUrl();
                    }
                    // Watches the header url field under local id 3 so that setting a new url
                    // later marks bit 0x8 and reloads the image.
                    updateRegistration(3, viewModelHeardImageUrl1);
                    if (viewModelHeardImageUrl1 != null) {
                        viewModelHeardImageUrl = viewModelHeardImageUrl1.get();
                    }
            }
        }
        // Each block from here tests one source bit together with 0x800, so a source is pushed
        // only when it changed or after invalidateAll.
        if ((dirtyFlags & 0x810L) != 0) {

            this.brandGoodsFilterInclude.setBean(bean);
        }
        if ((dirtyFlags & 0x880L) != 0) {

            this.brandGoodsFilterInclude.setListener(listener);
            this.indexLayoutIc.setListener(listener);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            this.brandGoodsFilterInclude.setSceneViewModel(sceneViewModel);
        }
        // With a null view model these calls receive null and zero, for example a picture width
        // and height of 0.
        if ((dirtyFlags & 0xc00L) != 0) {

            com.app.shanjiang.bindingconfig.BindingConfig.addOnItemClick(this.specGoodsRv, viewModelOnItemClickListener);
            com.app.shanjiang.bindingconfig.BindingConfig.setLayoutManager(this.specGoodsRv, viewModelLayoutManager);
            com.app.shanjiang.bindingconfig.BindingConfig.setHeight(this.specIc, viewModelBrandPicHeight);
            com.app.shanjiang.bindingconfig.BindingConfig.setWidth(this.specIc, viewModelBrandPicWidth);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // Builds the adapter from the item view selector, the observable list and a factory
            // named by class; item ids and the holder factory are passed as null.
            com.app.shanjiang.bindingconfig.BindingConfig.setAdapter(this.specGoodsRv, com.app.shanjiang.bindingconfig.BindingConfig.toItemViewArg(viewModelItemsItemViewSelector), viewModelItems, com.app.shanjiang.bindingconfig.BindingConfig.toRecyclerViewAdapterFactory("com.app.shanjiang.mall.adapter.MallGoodsAdapter"), viewModelItemsItemIds, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.specIc, viewModelHeardImageUrl);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            this.titleBarInclude.setTitleBar(titleBar);
        }
        // The includes run their own pending bindings after this binding has handed them new
        // values, so each include sees this pass's values.
        executeBindingsOn(titleBarInclude);
        executeBindingsOn(brandGoodsFilterInclude);
        executeBindingsOn(indexLayoutIc);
        executeBindingsOn(emptyBrandGoodsLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
