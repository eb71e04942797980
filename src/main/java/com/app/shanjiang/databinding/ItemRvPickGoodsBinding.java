/*
 * Binds a goods row, with a picture, a title and two price views, to a GoodsData model and a plain
 * View.OnClickListener. The implementing class stores both through the setters and uses them when
 * it rebinds.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.model.GoodsData;

public abstract class ItemRvPickGoodsBinding extends ViewDataBinding {
    public final TextView currentPrice;
    public final ImageView goodsPic;
    public final TextView goodsTitle;
    public final TextView oldPrice;
    /**
     * The listener is the platform OnClickListener rather than OnViewItemClickListener, so one
     * instance can be set directly on any view.
     */
    @Bindable
    protected OnClickListener mListener;
    @Bindable
    protected GoodsData mModel;

    protected ItemRvPickGoodsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView currentPrice, ImageView goodsPic, TextView goodsTitle, TextView oldPrice) {
        super(bindingComponent, root, localFieldCount);
        this.currentPrice = currentPrice;
        this.goodsPic = goodsPic;
        this.goodsTitle = goodsTitle;
        this.oldPrice = oldPrice;
    }

    public abstract void setListener(OnClickListener listener);

    public abstract void setModel(GoodsData model);
}
