/*
 * Holds the views of a withdraw deposit screen and three bindable variables. The views are a
 * refresh layout, a detail list, a marquee view and two included layouts for a success panel and a
 * detail panel. Both included bindings are registered as contained right after their fields are
 * assigned. The setters are left to a subclass, and that subclass also decides which panel is
 * visible.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.order.viewmodel.WithdrawDepositViewModel;
import com.app.shanjiang.view.marquee.XMarqueeView;

public abstract class ActivityWithdrawDepositBinding extends ViewDataBinding {
    public final PaySuccessWithdrawDepositLayoutBinding paySuccessWithdrawDeposit;
    public final BGARefreshLayout refreshWithdrawDeposit;
    public final ListView withdrawDepositDetail;
    public final WithdrawDepositDetailLayoutBinding withdrawDepositDetailLayout;
    public final XMarqueeView withdrawDepositLoopView;
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected WithdrawDepositViewModel mViewModel;
    @Bindable
    protected ViewOnClickListener mListener;

    protected ActivityWithdrawDepositBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, PaySuccessWithdrawDepositLayoutBinding paySuccessWithdrawDeposit, BGARefreshLayout refreshWithdrawDeposit, ListView withdrawDepositDetail, WithdrawDepositDetailLayoutBinding withdrawDepositDetailLayout, XMarqueeView withdrawDepositLoopView) {
        super(bindingComponent, root, localFieldCount);
        this.paySuccessWithdrawDeposit = paySuccessWithdrawDeposit;
        // Linking each include as contained makes this binding its parent. The implementation
        // relies on that when it invalidates and executes them.
        setContainedBinding(paySuccessWithdrawDeposit);
        this.refreshWithdrawDeposit = refreshWithdrawDeposit;
        this.withdrawDepositDetail = withdrawDepositDetail;
        this.withdrawDepositDetailLayout = withdrawDepositDetailLayout;
        setContainedBinding(withdrawDepositDetailLayout);
        this.withdrawDepositLoopView = withdrawDepositLoopView;
    }

    public abstract void setTitleBar(TitleBarListener titleBar);

    /**
     * The implementation reads the view model's pay success and friend help flags to choose which
     * area is shown.
     */
    public abstract void setViewModel(WithdrawDepositViewModel viewModel);

    public abstract void setListener(ViewOnClickListener listener);
}
