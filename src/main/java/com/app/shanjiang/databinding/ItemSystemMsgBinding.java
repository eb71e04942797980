/*
 * Declares the typed holder for the item_system_msg layout. It keeps final references to nine
 * child views and a bindable SystemMsgBean slot, and offers static factories that either inflate
 * the layout or attach to a view that is already inflated, both through DataBindingUtil. A
 * subclass supplies setModel, which writes mModel, so getModel returns whatever was last set and
 * null before that. Every overload that takes no component passes DataBindingUtil's default
 * component.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.user.model.SystemMsgBean;
import com.app.shanjiang.view.drawable.RoundRelativeLayout;

public abstract class ItemSystemMsgBinding extends ViewDataBinding {

    /**
     * Holds the current model; subclasses write it in setModel, and getModel only reads it back.
     */
    @Bindable
    protected SystemMsgBean mModel;
    @NonNull
    public final CardView cardview;
    @NonNull
    public final LinearLayout goodsInfo;
    @NonNull
    public final ImageView goodsIv;
    @NonNull
    public final RoundRelativeLayout goodsIvLayout;
    @NonNull
    public final TextView groupInfo;
    @NonNull
    public final View line;
    @NonNull
    public final TextView orderStatusTv;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView timeTv;
    /**
     * localFieldCount tells the base class how many observable slots to track for change
     * listeners. The view references are assigned only here and stay fixed for the binding's life.
     */
    protected ItemSystemMsgBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CardView cardview, LinearLayout goodsInfo, ImageView goodsIv, RoundRelativeLayout goodsIvLayout, TextView groupInfo, View line, TextView orderStatusTv, LinearLayout statusLayout, TextView timeTv) {
        super(bindingComponent, root, localFieldCount);
        this.cardview = cardview;
        this.goodsInfo = goodsInfo;
        this.goodsIv = goodsIv;
        this.goodsIvLayout = goodsIvLayout;
        this.groupInfo = groupInfo;
        this.line = line;
        this.orderStatusTv = orderStatusTv;
        this.statusLayout = statusLayout;
        this.timeTv = timeTv;
    }
    public abstract void setModel(@Nullable SystemMsgBean model);

    @Nullable
    public SystemMsgBean getModel() {
        return mModel;
    }

    @NonNull
    public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root; when false, root only
        // supplies layout parameters.
        return DataBindingUtil.<ItemSystemMsgBinding>inflate(inflater, R.layout.item_system_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent with attach false means the layout's root view gets no parent
        // layout parameters at inflation time.
        return DataBindingUtil.<ItemSystemMsgBinding>inflate(inflater, R.layout.item_system_msg, null, false, bindingComponent);
    }


    public static ItemSystemMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSystemMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view already inflated from item_system_msg instead of inflating a new one;
        // the base bind result is cast to this type.
        return (ItemSystemMsgBinding)bind(bindingComponent, view, R.layout.item_system_msg);
    }

}
