/*
 * Binds the message center screen to a MessageCenterViewModel and an included title bar using
 * Android data binding. The view model supplies the RecyclerView's items, item layouts, layout
 * manager, decoration and item click listener, and the BindingConfig static helpers apply them.
 * Bits in mDirtyFlags mark what changed: 0x1 the title bar, 0x2 the items list, 0x4 the view model
 * and 0x8 the initial invalidation. executeBindings takes the bits and refreshes only the groups
 * they select.
 */
package com.app.shanjiang.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityMessageCenterBindingImpl extends ActivityMessageCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 5 slots. The LinearLayout at index 1 includes title_bar into slot 3, and the
        // content FrameLayout sits in slot 4 without any expression.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"title_bar"},
            new int[] {3},
            new int[] {com.app.shanjiang.R.layout.title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.app.shanjiang.R.id.content, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityMessageCenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMessageCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 watched observables are the title bar binding (local id 0) and the view model's
        // items list (local id 1), which match the onFieldChange cases.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.app.shanjiang.databinding.TitleBarBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.messageTypeRecylerview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag 0x8 is contained in both masks, 0xe and 0xc, so this one bit makes every group
        // refresh.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        titleBarLayoutIc.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarLayoutIc.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 37 is accepted here. Any other id leaves the binding untouched and returns
        // false.
        if (37 == variableId) {
            setViewModel((com.app.shanjiang.user.viewmodel.MessageCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 falls in both masks. Replacing the view model therefore resets the adapter and also
     * re-reads the layout manager, decoration and click listener.
     */
    @Override
    public void setViewModel(@Nullable com.app.shanjiang.user.viewmodel.MessageCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBarLayoutIc.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBarLayoutIc((com.app.shanjiang.databinding.TitleBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelItems((android.databinding.ObservableList<com.app.shanjiang.user.model.MessageTypeResponce>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBarLayoutIc(com.app.shanjiang.databinding.TitleBarBinding TitleBarLayoutIc, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Any change to the list sets 0x2, which is in 0xe but not in 0xc. Such a change re-runs only
     * the adapter call, not the decoration, click or layout manager setup.
     */
    private boolean onChangeViewModelItems(android.databinding.ObservableList<com.app.shanjiang.user.model.MessageTypeResponce> ViewModelItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        me.tatarka.bindingcollectionadapter.ItemViewSelector viewModelItemViews = null;
        android.databinding.ObservableList viewModelItems = null;
        android.support.v7.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;
        com.app.shanjiang.user.viewmodel.MessageCenterViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory viewModelLayoutManager = null;
        com.app.shanjiang.util.RecyclerViewItemClickSupport.OnItemClickListener viewModelOnItemClickListener = null;

        // Mask 0xe covers a list change (0x2), a new view model (0x4) and the initial invalidation
        // (0x8).
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemViews
                    viewModelItemViews = viewModel.getItemViews();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // This moves observation to the current items list, or drops it when the list is
                // null, so changes to the list come back here as local field 1.
                updateRegistration(1, viewModelItems);
            // These three values are not observed. They are read again only when the view model
            // itself is replaced or everything is invalidated (mask 0xc).
            if((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.layoutManager
                        viewModelLayoutManager = viewModel.getLayoutManager();
                        // read viewModel.onItemClickListener
                        viewModelOnItemClickListener = viewModel.onItemClickListener;
                        // read viewModel.itemDecoration
                        viewModelItemDecoration = viewModel.getItemDecoration();
                    }
            }
        }
        // When the view model is null, all three helpers receive null values.
        if ((dirtyFlags & 0xcL) != 0) {
            com.app.shanjiang.bindingconfig.BindingConfig.addItemDecoration(this.messageTypeRecylerview, viewModelItemDecoration);
            com.app.shanjiang.bindingconfig.BindingConfig.addOnItemClick(this.messageTypeRecylerview, viewModelOnItemClickListener);
            com.app.shanjiang.bindingconfig.BindingConfig.setLayoutManager(this.messageTypeRecylerview, viewModelLayoutManager);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter is built from the item view selector, the list and a factory named by
            // the adapter class string. Item ids and the view holder factory are passed as null.
            com.app.shanjiang.bindingconfig.BindingConfig.setAdapter(this.messageTypeRecylerview, com.app.shanjiang.bindingconfig.BindingConfig.toItemViewArg(viewModelItemViews), viewModelItems, com.app.shanjiang.bindingconfig.BindingConfig.toRecyclerViewAdapterFactory("me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter"), (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)(null),  (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ViewHolderFactory)(null));
        }
        // The title bar's pending bindings run at the end of this pass, in step with the parent.
        executeBindingsOn(titleBarLayoutIc);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBarLayoutIc
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
