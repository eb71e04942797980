/*
 * Binds a classification title row from a MallClassifyTransBean: the title text, an optional icon,
 * and a choice between a top-sale label and a separator. setModel sets bit 0x1, invalidateAll sets
 * 0x2, and executeBindings recomputes and writes every view when either is set. isTop shows
 * saleTopTv and hides titleSeparate, and a non-empty icon string shows iconIv and loads the image
 * into it.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding Class
 */
public class ItemTypeTitleBindingImpl extends ItemTypeTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {

        // No views are found by id alone; all five are located by tag, in slots 0 to 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemTypeTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, one entry for each slot index from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTypeTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.iconIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saleTopTv.setTag(null);
        this.titleSeparate.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; with 0x1 for the model, the mask 0x3 covers both.
                // The field's all-ones start value is narrowed to this here.
                mDirtyFlags = 0x2L;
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
        // 18 is the model's variable id; any other id returns false.
        if (18 == variableId) {
            setModel((com.app.shanjiang.mall.model.MallClassifyTransBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.app.shanjiang.mall.model.MallClassifyTransBean Model) {
        // No updateRegistration call, so property changes inside the model do not trigger a
        // rebind; setModel or invalidateAll must be called again.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.app.shanjiang.mall.model.MallClassifyTransBean Model = mModel;
        java.lang.String modelIcon = null;
        java.lang.String modelTitle = null;
        boolean isModelTop = false;
        int modelTopViewGONEViewVISIBLE = 0;
        int modelTopViewVISIBLEViewGONE = 0;
        int modelIconIsEmptyViewGONEViewVISIBLE = 0;
        boolean isModelIconIsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, isTop is false and title and icon are null, so the separator
                // shows while the sale label and the icon are hidden.
                if (Model != null) {
                    // read Model.isTop
                    isModelTop = Model.isTop();
                    // read Model.title
                    modelTitle = Model.getTitle();
                    // read Model.icon
                    modelIcon = Model.getIcon();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isModelTop) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4L;
                }
            }


                // read Model.isTop ? View.GONE : View.VISIBLE
                modelTopViewGONEViewVISIBLE = ((isModelTop) ? (View.GONE) : (View.VISIBLE));


                // read Model.isTop ? View.VISIBLE : View.GONE
                modelTopViewVISIBLEViewGONE = ((isModelTop) ? (View.VISIBLE) : (View.GONE));


                // read android.text.TextUtils.isEmpty(Model.icon)
                isModelIconIsEmpty = android.text.TextUtils.isEmpty(modelIcon);
            if((dirtyFlags & 0x3L) != 0) {
                if(isModelIconIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if(isModelIconIsEmpty) {

                    // read android.text.TextUtils.isEmpty(Model.icon) ? View.GONE : View.VISIBLE
                    modelIconIsEmptyViewGONEViewVISIBLE = View.GONE;
            } else {

                    // read android.text.TextUtils.isEmpty(Model.icon) ? View.GONE : View.VISIBLE
                    modelIconIsEmptyViewGONEViewVISIBLE = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconIv.setVisibility(modelIconIsEmptyViewGONEViewVISIBLE);
            // loadImage is still called when the icon is hidden, receiving the null or empty
            // value.
            com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.iconIv, modelIcon);
            this.saleTopTv.setVisibility(modelTopViewVISIBLEViewGONE);
            this.titleSeparate.setVisibility(modelTopViewGONEViewVISIBLE);
            // The title is set on every pass in which bit 0x1 or 0x2 is set, including null when
            // there is no model.
            TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
