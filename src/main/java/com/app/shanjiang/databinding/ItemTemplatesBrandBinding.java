/*
 * Holds a masked brand image view and two bindable inputs: the owning TemplatesView and a
 * MallTemplateItemBean. The implementing class receives both through its setters.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.app.shanjiang.mall.model.MallTemplateItemBean;
import com.app.shanjiang.view.TemplatesView;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

public abstract class ItemTemplatesBrandBinding extends ViewDataBinding {
    public final PorterShapeImageView brandImageIv;
    @Bindable
    protected TemplatesView mTemplatesView;
    @Bindable
    protected MallTemplateItemBean mModel;

    /**
     * The single view is a PorterShapeImageView from the shapeimageview library, stored once.
     * localFieldCount is passed to the base class.
     */
    protected ItemTemplatesBrandBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, PorterShapeImageView brandImageIv) {
        super(bindingComponent, root, localFieldCount);
        this.brandImageIv = brandImageIv;
    }

    public abstract void setTemplatesView(TemplatesView templatesView);

    public abstract void setModel(MallTemplateItemBean model);
}
