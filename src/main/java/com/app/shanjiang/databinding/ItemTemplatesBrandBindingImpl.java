/*
 * Binds one brand template item: a root LinearLayout holding one shape-masked image. It accepts
 * two variables: a TemplatesView, which is only stored, and a MallTemplateItemBean model, which
 * sets dirty bit 0x2 and requests a rebind. executeBindings sizes the image from the model, loads
 * the model's image URL, and gives the root a right margin of space_13 for the last item and
 * space_10 for any other.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.app.shanjiang.R;

public class ItemTemplatesBrandBindingImpl extends ItemTemplatesBrandBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id alone; slot 0 is the root and slot 1 the image.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemTemplatesBrandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array: the root and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTemplatesBrandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.siyamed.shapeimageview.mask.PorterShapeImageView) bindings[1]
            );
        this.brandImageIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit here; the model uses 0x2, so the mask 0x6 in
                // executeBindings covers both.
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
        // Id 33 routes to the templates view and id 18 to the model; any other id returns false.
        if (33 == variableId) {
            setTemplatesView((com.app.shanjiang.view.TemplatesView) variable);
        }
        else if (18 == variableId) {
            setModel((com.app.shanjiang.mall.model.MallTemplateItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTemplatesView(@Nullable com.app.shanjiang.view.TemplatesView TemplatesView) {
        // Stores the view without setting a dirty bit or requesting a rebind, so a new value does
        // not refresh anything by itself.
        this.mTemplatesView = TemplatesView;
    }
    public void setModel(@Nullable com.app.shanjiang.mall.model.MallTemplateItemBean Model) {
        // The model is not registered as observable, so later changes inside it show only after
        // setModel or invalidateAll.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        com.app.shanjiang.mall.model.MallTemplateItemBean Model = mModel;
        int modelIsLastOne1Int = 0;
        java.lang.String modelImgUrl = null;
        boolean modelIsLastOne = false;
        float modelIsLastOne1Float = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model the URL stays null and isLastOne false, so the margin comes
                // from space_10.
                if (Model != null) {
                    // read Model.imgUrl
                    modelImgUrl = Model.getImgUrl();
                    // read Model.isLastOne()
                    modelIsLastOne = Model.isLastOne();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(modelIsLastOne) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Model.isLastOne() ? @dimen/space_13 : @dimen/space_10
                modelIsLastOne1Float = ((modelIsLastOne) ? (mboundView0.getResources().getDimension(R.dimen.space_13)) : (mboundView0.getResources().getDimension(R.dimen.space_10)));

                // read (int) (Model.isLastOne() ? @dimen/space_13 : @dimen/space_10)
                modelIsLastOne1Int = (int) (modelIsLastOne1Float);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Image parameters are set from the whole model, which may be null, before loadImage
            // starts on the same view.
            com.app.shanjiang.fashionshop.viewmodel.BrandTemplatesViewModel.setBrandImageParams(this.brandImageIv, Model);
            com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.brandImageIv, modelImgUrl);
            com.app.shanjiang.bindingconfig.BindingConfig.setRightMargin(this.mboundView0, modelIsLastOne1Int);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
