/*
 * Base binding for a layout with an icon image, a sale-top text, a separator view and a title
 * text, each held as a public final field. It also holds a MallClassifyTransBean model that a
 * subclass stores through setModel.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.mall.model.MallClassifyTransBean;

public abstract class ItemTypeTitleBinding extends ViewDataBinding {
    public final ImageView iconIv;
    public final TextView saleTopTv;
    public final View titleSeparate;
    public final TextView tvTitle;
    @Bindable
    protected MallClassifyTransBean mModel;

    /**
     * A subclass passes the four views in this parameter order. Swapping the two TextView
     * arguments would compile, but it would cross saleTopTv and tvTitle.
     */
    protected ItemTypeTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView iconIv, TextView saleTopTv, View titleSeparate, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.iconIv = iconIv;
        this.saleTopTv = saleTopTv;
        this.titleSeparate = titleSeparate;
        this.tvTitle = tvTitle;
    }

    public abstract void setModel(MallClassifyTransBean model);
}
