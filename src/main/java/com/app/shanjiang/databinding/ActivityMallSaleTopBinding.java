/*
 * Holds the views of a sale ranking screen: a SlidingTabLayout, a NoScrollViewPager, an included
 * title bar, a LinearLayout, a CustomFilterGridVeiw, an ImageView, a title text view and a plain
 * View named mask. Three variables, a click listener, the title bar listener and the view model,
 * are set through abstract setters that a subclass implements.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.mall.viewmodel.MallSaleTopViewModel;
import com.app.shanjiang.ui.CustomFilterGridVeiw;
import com.app.shanjiang.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityMallSaleTopBinding extends ViewDataBinding {
    public final CustomFilterGridVeiw cartFlowlayout;
    public final SlidingTabLayout catTabLayout;
    /**
     * mask is typed only as View, so any view type in the layout can fill it, and it offers no
     * widget-specific calls.
     */
    public final View mask;
    public final LinearLayout pupCartLayout;
    public final ImageView spreadBtn;
    public final TitleBarBinding titleLayout;
    public final TextView tvTitle;
    public final NoScrollViewPager viewPager;
    @Bindable
    protected ViewOnClickListener mListener;
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected MallSaleTopViewModel mViewModel;

    protected ActivityMallSaleTopBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomFilterGridVeiw cartFlowlayout, SlidingTabLayout catTabLayout, View mask, LinearLayout pupCartLayout, ImageView spreadBtn, TitleBarBinding titleLayout, TextView tvTitle, NoScrollViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.cartFlowlayout = cartFlowlayout;
        this.catTabLayout = catTabLayout;
        this.mask = mask;
        this.pupCartLayout = pupCartLayout;
        this.spreadBtn = spreadBtn;
        this.titleLayout = titleLayout;
        // titleLayout is the only nested binding here, so it is the only one registered as
        // contained.
        setContainedBinding(titleLayout);
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    public abstract void setListener(ViewOnClickListener listener);

    public abstract void setTitleBar(TitleBarListener titleBar);

    public abstract void setViewModel(MallSaleTopViewModel viewModel);
}
