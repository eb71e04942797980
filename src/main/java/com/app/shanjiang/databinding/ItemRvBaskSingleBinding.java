/*
 * Exposes the views of one bask list item: an image grid, a circular image, a tag flow layout, and
 * several layouts, text views and image views. It also declares five bindable inputs: a click
 * listener, a BaskSingleTypeEnum, a flag for showing the delete button, the BaskModel and the
 * item's position. The implementing class stores each input through its setter and reads them when
 * it rebinds.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.model.BaskModel;
import com.app.shanjiang.order.views.CatTagFlowLayout;
import com.app.shanjiang.view.CircleImageView;

public abstract class ItemRvBaskSingleBinding extends ViewDataBinding {
    public final ImageView btnDel;
    public final GridView gridView1;
    public final CircleImageView headPic;
    public final CatTagFlowLayout impressFlowlayout;
    public final ImageView ivLeft;
    public final ImageView ivLike;
    public final LinearLayout layoutLike;
    public final LinearLayout layoutMain;
    public final LinearLayout layoutName;
    public final LinearLayout layoutTag;
    public final TextView price;
    public final LinearLayout priceAndNameLayout;
    public final TextView textTag;
    public final TextView tvAttr;
    public final TextView tvContent;
    public final TextView tvLikeNum;
    public final TextView tvName;
    public final TextView tvTime;
    public final TextView tvUser;
    @Bindable
    protected OnViewItemClickListener mListener;
    @Bindable
    protected BaskSingleTypeEnum mBaskSingleType;
    /**
     * mShowDeleteBt and mPosition are boxed types. They stay null until their setters run, so any
     * code reading them must allow for null.
     */
    @Bindable
    protected Boolean mShowDeleteBt;
    @Bindable
    protected BaskModel mModel;
    @Bindable
    protected Integer mPosition;

    /**
     * Nineteen views arrive in parameter order and are stored once. Several share a type, so this
     * order must match the caller's argument order exactly.
     */
    protected ItemRvBaskSingleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView btnDel, GridView gridView1, CircleImageView headPic, CatTagFlowLayout impressFlowlayout, ImageView ivLeft, ImageView ivLike, LinearLayout layoutLike, LinearLayout layoutMain, LinearLayout layoutName, LinearLayout layoutTag, TextView price, LinearLayout priceAndNameLayout, TextView textTag, TextView tvAttr, TextView tvContent, TextView tvLikeNum, TextView tvName, TextView tvTime, TextView tvUser) {
        super(bindingComponent, root, localFieldCount);
        this.btnDel = btnDel;
        this.gridView1 = gridView1;
        this.headPic = headPic;
        this.impressFlowlayout = impressFlowlayout;
        this.ivLeft = ivLeft;
        this.ivLike = ivLike;
        this.layoutLike = layoutLike;
        this.layoutMain = layoutMain;
        this.layoutName = layoutName;
        this.layoutTag = layoutTag;
        this.price = price;
        this.priceAndNameLayout = priceAndNameLayout;
        this.textTag = textTag;
        this.tvAttr = tvAttr;
        this.tvContent = tvContent;
        this.tvLikeNum = tvLikeNum;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvUser = tvUser;
    }

    /**
     * Each setter is abstract. The implementing class decides how a new value is scheduled into
     * the next binding pass.
     */
    public abstract void setListener(OnViewItemClickListener listener);

    public abstract void setBaskSingleType(BaskSingleTypeEnum baskSingleType);

    public abstract void setShowDeleteBt(Boolean showDeleteBt);

    public abstract void setModel(BaskModel model);

    public abstract void setPosition(Integer position);
}
