/*
 * Holds a message-type row's count text view and icon view, plus one bindable MessageTypeResponce
 * model that the implementing class receives through setModel.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.user.model.MessageTypeResponce;

public abstract class ItemRvMessageTypeBinding extends ViewDataBinding {
    public final TextView messageNumTv;
    public final ImageView shopIcon;
    @Bindable
    protected MessageTypeResponce mModel;

    /**
     * Both views come from the inflated layout and are stored once. localFieldCount passes
     * straight to the base class.
     */
    protected ItemRvMessageTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView messageNumTv, ImageView shopIcon) {
        super(bindingComponent, root, localFieldCount);
        this.messageNumTv = messageNumTv;
        this.shopIcon = shopIcon;
    }

    public abstract void setModel(MessageTypeResponce model);
}
