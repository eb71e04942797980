/*
 * Holds typed references to the views of a layout that pairs two goods entries, each with name,
 * color, size, number and price text views and its own spec row, plus total price and buy text
 * views. A concrete subclass finds the views, passes them to the constructor, and implements the
 * seven abstract setters that store values in the matching @Bindable fields. The views are fixed
 * at construction, while the bindable fields can change at any time after it.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.goods.model.CollocationPriceBean;
import com.app.shanjiang.goods.viewmodel.CollocationViewModel;
import com.app.shanjiang.goods.viewmodel.CollocationViewModel.ChooseBean;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;

/**
 * Every view field is final and set once in the constructor, so each reference stays tied to the
 * inflated layout for the life of the binding.
 */
public abstract class ActivityCollocationGoodsBinding extends ViewDataBinding {
    public final TextView buyTv;
    public final ImageView chooseOption;
    public final TextView chooseSpecTv;
    public final TextView colloColorTv;
    public final TextView colloGoodsNameTv;
    public final TextView colloNumberTv;
    public final LinearLayout colloPriceLayout;
    public final TextView colloPriceTv;
    public final TextView colloSizeTv;
    public final RelativeLayout colloSpecLayout;
    public final TextView colorTv;
    public final ImageView editCollonSpecIv;
    public final ImageView editSpecIv;
    public final TextView goodsNameTv;
    public final LinearLayout mainGoodsLayout;
    public final TextView markupPriceTv;
    public final TextView numberTv;
    public final LinearLayout priceLayout;
    public final TextView priceTv;
    public final TextView sizeTv;
    public final RelativeLayout specLayout;
    public final TextView totalPriceTv;
    @Bindable
    protected ViewOnClickListener mListener;
    @Bindable
    protected CollocationPriceBean mPriceModel;
    /**
     * mModel and mCollcation share the DataGoodsNorms type but are separate slots, so setting one
     * leaves the other unchanged.
     */
    @Bindable
    protected DataGoodsNorms mModel;
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected ChooseBean mChooseBean;
    @Bindable
    protected DataGoodsNorms mCollcation;
    @Bindable
    protected CollocationViewModel mViewModel;

    /**
     * localFieldCount is the number of observable objects the subclass tracks for change
     * callbacks. The view arguments follow the alphabetical order of their field names, so
     * swapping two arguments of the same type still compiles but wires the wrong view.
     */
    protected ActivityCollocationGoodsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView buyTv, ImageView chooseOption, TextView chooseSpecTv, TextView colloColorTv, TextView colloGoodsNameTv, TextView colloNumberTv, LinearLayout colloPriceLayout, TextView colloPriceTv, TextView colloSizeTv, RelativeLayout colloSpecLayout, TextView colorTv, ImageView editCollonSpecIv, ImageView editSpecIv, TextView goodsNameTv, LinearLayout mainGoodsLayout, TextView markupPriceTv, TextView numberTv, LinearLayout priceLayout, TextView priceTv, TextView sizeTv, RelativeLayout specLayout, TextView totalPriceTv) {
        super(bindingComponent, root, localFieldCount);
        this.buyTv = buyTv;
        this.chooseOption = chooseOption;
        this.chooseSpecTv = chooseSpecTv;
        this.colloColorTv = colloColorTv;
        this.colloGoodsNameTv = colloGoodsNameTv;
        this.colloNumberTv = colloNumberTv;
        this.colloPriceLayout = colloPriceLayout;
        this.colloPriceTv = colloPriceTv;
        this.colloSizeTv = colloSizeTv;
        this.colloSpecLayout = colloSpecLayout;
        this.colorTv = colorTv;
        this.editCollonSpecIv = editCollonSpecIv;
        this.editSpecIv = editSpecIv;
        this.goodsNameTv = goodsNameTv;
        this.mainGoodsLayout = mainGoodsLayout;
        this.markupPriceTv = markupPriceTv;
        this.numberTv = numberTv;
        this.priceLayout = priceLayout;
        this.priceTv = priceTv;
        this.sizeTv = sizeTv;
        this.specLayout = specLayout;
        this.totalPriceTv = totalPriceTv;
    }

    /**
     * Each setter is abstract; how a stored value reaches the views is decided by the implementing
     * subclass.
     */
    public abstract void setListener(ViewOnClickListener listener);

    public abstract void setPriceModel(CollocationPriceBean priceModel);

    public abstract void setModel(DataGoodsNorms model);

    public abstract void setTitleBar(TitleBarListener titleBar);

    public abstract void setChooseBean(ChooseBean chooseBean);

    public abstract void setCollcation(DataGoodsNorms collcation);

    public abstract void setViewModel(CollocationViewModel viewModel);
}
