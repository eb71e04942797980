/*
 * Binds a search layout with a text field, a cancel view, two recycler lists and two included
 * layouts (a collapsing header and a keyword results block). Four variables feed it: a click
 * listener, a keyword view model, a data view model and a main view model. Setters and observable
 * callbacks OR bits into a shared dirty mask under the object's lock. executeBindings snapshots
 * the mask and recomputes only the values whose bits are set. Edits typed into the text field flow
 * back into the main view model's keyword through an inverse listener.
 */
package com.app.shanjiang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.mall.viewmodel.MallHistorySearchViewModel;

public class ActivityHistorySearchBindingImpl extends ActivityHistorySearchBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots. Slots 0 to 6 are tagged views, slot 7 is head_history_search inside slot
        // 4, slot 8 is keyword_goods_special inside slot 1, and slots 9 to 12 are views located by
        // id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4, 
            new String[] {"head_history_search"},
            new int[] {7},
            new int[] {R.layout.head_history_search});
        sIncludes.setIncludes(1, 
            new String[] {"keyword_goods_special"},
            new int[] {8},
            new int[] {R.layout.keyword_goods_special});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seach_bar_layout, 9);
        sViewsWithIds.put(R.id.coordinator_layout, 10);
        sViewsWithIds.put(R.id.coord_layout, 11);
        sViewsWithIds.put(R.id.app_bar_layout, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener searchCompleteTvTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.keyword.get()
            //         is viewModel.keyword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(searchCompleteTv);
            // localize variables for thread safety
            // viewModel.keyword != null
            boolean viewModelKeywordJavaLangObjectNull = false;
            // viewModel.keyword.set((java.lang.String) callbackArg_0)
            boolean viewModelKeywordSetCallbackArg_0ViewModelKeywordJavaLangObjectNull = false;
            // viewModel
            MallHistorySearchViewModel viewModel = mViewModel;
            // viewModel.keyword
            android.databinding.ObservableField<java.lang.String> viewModelKeyword = null;



            viewModelKeywordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelKeywordJavaLangObjectNull) {


                viewModelKeyword = viewModel.getKeyword();

                viewModelKeywordSetCallbackArg_0ViewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
                if (viewModelKeywordSetCallbackArg_0ViewModelKeywordJavaLangObjectNull) {




                    // Setting the observable raises a change that this binding observes as local
                    // field 1 (bit 0x2). That change rebinds the text into searchCompleteTv.
                    viewModelKeyword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits in use: 0x1 data layout changed, 0x2 viewModel.keyword changed, 0x4 head layout
     * changed, 0x8 viewModel.items changed and 0x10 keyViewModel.items changed. Bits 0x20, 0x40,
     * 0x80 and 0x100 are the four variable setters, and 0x200 is a full rebind. The value -1 keeps
     * every bit set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityHistorySearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityHistorySearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed up is the number of observed local fields, matching the five cases in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.support.design.widget.AppBarLayout) bindings[12]
            , (android.support.design.widget.CoordinatorLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.app.shanjiang.databinding.KeywordGoodsSpecialBinding) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.app.shanjiang.databinding.HeadHistorySearchBinding) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.app.shanjiang.ui.SearchTextView) bindings[3]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[4]
            );
        // Clears the tags left on the mapped views so they carry no binding markers.
        this.guessGoodsRecycler.setTag(null);
        this.guessKeyRecycler.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.searchCancelTv.setTag(null);
        this.searchCompleteTv.setTag(null);
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, and every mask tested in executeBindings
                // includes 0x200. As a result, each section runs on the next pass.
                mDirtyFlags = 0x200L;
        }
        headKeywordLayout.invalidateAll();
        dataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or either included binding still
        // has unexecuted changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headKeywordLayout.hasPendingBindings()) {
            return true;
        }
        if (dataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes id 7 to the listener, 3 to the keyword view model, 17 to the data view model and
        // 37 to the main view model. Any other id returns false.
        if (7 == variableId) {
            setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
        }
        else if (3 == variableId) {
            setKeyViewModel((com.app.shanjiang.mall.viewmodel.KeywordViewModel) variable);
        }
        else if (17 == variableId) {
            setDataViewModel((com.app.shanjiang.mall.viewmodel.SearchDataViewModel) variable);
        }
        else if (37 == variableId) {
            setViewModel((MallHistorySearchViewModel) variable);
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
            // Each setter stores its field, sets its own bit, notifies the id and schedules a
            // rebind. The view is therefore only touched later, in executeBindings.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setKeyViewModel(@Nullable com.app.shanjiang.mall.viewmodel.KeywordViewModel KeyViewModel) {
        this.mKeyViewModel = KeyViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setDataViewModel(@Nullable com.app.shanjiang.mall.viewmodel.SearchDataViewModel DataViewModel) {
        this.mDataViewModel = DataViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MallHistorySearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headKeywordLayout.setLifecycleOwner(lifecycleOwner);
        dataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids are 0 for the data layout, 1 for viewModel.keyword, 2 for the head
        // layout, 3 for viewModel.items and 4 for keyViewModel.items. Each one maps to the bit 1
        // shifted left by that id.
        switch (localFieldId) {
            case 0 :
                return onChangeDataLayout((com.app.shanjiang.databinding.KeywordGoodsSpecialBinding) object, fieldId);
            case 1 :
                return onChangeViewModelKeyword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHeadKeywordLayout((com.app.shanjiang.databinding.HeadHistorySearchBinding) object, fieldId);
            case 3 :
                return onChangeViewModelItems((android.databinding.ObservableList<com.app.shanjiang.mall.model.MallGoodsInfoBean>) object, fieldId);
            case 4 :
                return onChangeKeyViewModelItems((android.databinding.ObservableList<com.app.shanjiang.mall.model.KeywordBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataLayout(com.app.shanjiang.databinding.KeywordGoodsSpecialBinding DataLayout, int fieldId) {
        // Only field id 0 sets the bit and returns true. Any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeyword(android.databinding.ObservableField<java.lang.String> ViewModelKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeadKeywordLayout(com.app.shanjiang.databinding.HeadHistorySearchBinding HeadKeywordLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableList<com.app.shanjiang.mall.model.MallGoodsInfoBean> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyViewModelItems(android.databinding.ObservableList<com.app.shanjiang.mall.model.KeywordBean> KeyViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a setter that runs mid-pass sets
            // bits that survive into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.app.shanjiang.mall.model.KeywordBean> keyViewModelItemViews = null;
        android.databinding.ObservableList<com.app.shanjiang.mall.model.KeywordBean> keyViewModelItems = null;
        android.databinding.ObservableList<com.app.shanjiang.mall.model.MallGoodsInfoBean> viewModelItems = null;
        com.app.shanjiang.listener.ViewOnClickListener listener = mListener;
        com.app.shanjiang.mall.viewmodel.KeywordViewModel keyViewModel = mKeyViewModel;
        android.support.v7.widget.RecyclerView.ItemDecoration keyViewModelItemDecoration = null;
        com.app.shanjiang.mall.viewmodel.SearchDataViewModel dataViewModel = mDataViewModel;
        me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory keyViewModelLayoutManager = null;
        com.app.shanjiang.util.RecyclerViewItemClickSupport.OnItemClickListener viewModelOnItemClickListener = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<com.app.shanjiang.mall.model.MallGoodsInfoBean> viewModelItemViews = null;
        java.lang.String viewModelKeywordGet = null;
        MallHistorySearchViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelLayoutManager = null;
        android.databinding.ObservableField<java.lang.String> viewModelKeyword = null;
        com.app.shanjiang.util.RecyclerViewItemClickSupport.OnItemClickListener keyViewModelOnItemClickListener = null;
        OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;

        // 0x220 is a full rebind or a new listener. The single OnClickListenerImpl wrapper is
        // created once and only re-pointed at the new listener on later passes.
        if ((dirtyFlags & 0x220L) != 0) {
            if (listener != null) {
                // read listener::onClick, reusing the cached wrapper
                if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                    mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                listenerOnClickAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
            }
        }
        if ((dirtyFlags & 0x240L) != 0) {
            if (keyViewModel != null) {
                // read keyViewModel.itemDecoration
                keyViewModelItemDecoration = keyViewModel.getItemDecoration();
                // read keyViewModel.onItemClickListener
                keyViewModelOnItemClickListener = keyViewModel.onItemClickListener;
                // read keyViewModel.layoutManager
                keyViewModelLayoutManager = keyViewModel.getLayoutManager();
            }
        }
        // 0x250 adds 0x10, so a list that reports a change also refetches keyViewModel's items and
        // item views. updateRegistration(4, ...) moves the observer to whatever list is current,
        // even when the view model is null.
        if ((dirtyFlags & 0x250L) != 0) {


            if (keyViewModel != null) {
                // read keyViewModel.itemViews
                keyViewModelItemViews = keyViewModel.getItemViews();
                // read keyViewModel.items
                keyViewModelItems = keyViewModel.getItems();
            }
            updateRegistration(4, keyViewModelItems);
        }
        // 0x302 covers a full rebind, a new main view model, or a keyword change. The observable
        // is re-registered as field 1 before its current string is read.
        if ((dirtyFlags & 0x302L) != 0) {


            if (viewModel != null) {
                // read viewModel.keyword
                viewModelKeyword = viewModel.getKeyword();
            }
            updateRegistration(1, viewModelKeyword);

            if (viewModelKeyword != null) {
                // read viewModel.keyword.get()
                viewModelKeywordGet = viewModelKeyword.get();
            }
        }
        if ((dirtyFlags & 0x300L) != 0) {



            if (viewModel != null) {
                // read viewModel.layoutManager
                viewModelLayoutManager = viewModel.getLayoutManager();
                // read viewModel.onItemClickListener
                viewModelOnItemClickListener = viewModel.onItemClickListener;
            }
        }
        // Likewise, 0x308 refetches viewModel.items and re-registers it as field 3. For example, a
        // change reported by that list sets only 0x8, so this block and the goods adapter update
        // run, while the layout manager and click block (0x300) are skipped.
        if ((dirtyFlags & 0x308L) != 0) {




            if (viewModel != null) {
                // read viewModel.itemViews
                viewModelItemViews = viewModel.getItemViews();
                // read viewModel.items
                viewModelItems = viewModel.getItems();
            }
            updateRegistration(3, viewModelItems);
        }
        // The keyword list's decoration, item click and layout manager are reapplied only when the
        // keyword view model itself is new or on a full rebind. A change reported by its list
        // alone does not reapply them.
        if ((dirtyFlags & 0x240L) != 0) {

            com.app.shanjiang.bindingconfig.BindingConfig.addItemDecoration(this.guessKeyRecycler, keyViewModelItemDecoration);
            com.app.shanjiang.bindingconfig.BindingConfig.addOnItemClick(this.guessKeyRecycler, keyViewModelOnItemClickListener);
            com.app.shanjiang.bindingconfig.BindingConfig.setLayoutManager(this.guessKeyRecycler, keyViewModelLayoutManager);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            com.app.shanjiang.bindingconfig.BindingConfig.addOnItemClick(this.guessGoodsRecycler, viewModelOnItemClickListener);
            com.app.shanjiang.bindingconfig.BindingConfig.setLayoutManager(this.guessGoodsRecycler, viewModelLayoutManager);
            // The head layout receives the main view model under the same 0x300 condition.
            this.headKeywordLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            this.dataLayout.setDataViewModel(dataViewModel);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            // The keyword list uses the library's BindingRecyclerViewAdapter, named by string. The
            // goods list below names the app's MallGoodsAdapter instead.
            com.app.shanjiang.bindingconfig.BindingConfig.setAdapter(this.guessKeyRecycler, com.app.shanjiang.bindingconfig.BindingConfig.toItemViewArg(keyViewModelItemViews), keyViewModelItems, com.app.shanjiang.bindingconfig.BindingConfig.toRecyclerViewAdapterFactory("me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter"), (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            com.app.shanjiang.bindingconfig.BindingConfig.setAdapter(this.guessGoodsRecycler, com.app.shanjiang.bindingconfig.BindingConfig.toItemViewArg(viewModelItemViews), viewModelItems, com.app.shanjiang.bindingconfig.BindingConfig.toRecyclerViewAdapterFactory("com.app.shanjiang.mall.adapter.MallGoodsAdapter"), (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            this.dataLayout.setListener(listener);
            this.headKeywordLayout.setListener(listener);
            // When the listener is null the wrapper stays null, so the cancel view's click
            // listener is cleared.
            this.searchCancelTv.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchCompleteTv, viewModelKeywordGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Runs only on a full rebind, so the inverse text listener is attached once rather
            // than on every keyword change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchCompleteTv, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchCompleteTvTextAttrChanged);
        }
        // Included bindings run after they have received their variables in this pass.
        executeBindingsOn(headKeywordLayout);
        executeBindingsOn(dataLayout);
    }
    // Listeners
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.app.shanjiang.listener.ViewOnClickListener value;
        public OnClickListenerImpl setValue(com.app.shanjiang.listener.ViewOnClickListener value) {
            this.value = value;
            // Returns null for a null value so the caller sets no listener, rather than a wrapper
            // that would dereference null on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
