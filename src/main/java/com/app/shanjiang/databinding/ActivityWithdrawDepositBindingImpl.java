/*
 * Binds the withdraw deposit screen and uses two observable flags on the view model to choose
 * which of three areas is shown. Setters record the title bar listener, the view model or the
 * click listener and set a dirty bit. executeBindings takes and clears the bits, passes the
 * listeners to the included bindings, and recomputes visibility when the view model or either
 * observed flag has changed. The flags are watched through two registration slots, so later
 * changes reach onFieldChange and trigger another pass. Each pass ends by running the pending work
 * of all three includes.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.order.viewmodel.WithdrawDepositViewModel;
import com.app.shanjiang.view.marquee.XMarqueeView;

public class ActivityWithdrawDepositBindingImpl extends ActivityWithdrawDepositBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 the root, 1 an inner container, 2 the detail list, 3 the marquee, and 4
        // the title bar include under the root. Slots 5 and 6 are the two includes under slot 1,
        // and 7 is the refresh layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {4}, new int[] {R.layout.title_bar});
        sIncludes.setIncludes(1, new String[] {"pay_success_withdraw_deposit_layout", "withdraw_deposit_detail_layout"}, new int[] {5, 6}, new int[] {R.layout.pay_success_withdraw_deposit_layout, R.layout.withdraw_deposit_detail_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_withdraw_deposit, 7);
    }
    private final TitleBarBinding titleLayout;
    /**
     * Bits 0x1 to 0x4 are the three variables. Bits 0x8 and 0x10 are the observed pay success and
     * friend help fields.
     */
    private long mDirtyFlags = -1L;

    public ActivityWithdrawDepositBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityWithdrawDepositBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 reserves two registration slots for the view model's observed fields.
        super(bindingComponent, root, 2, (PaySuccessWithdrawDepositLayoutBinding) bindings[5], (BGARefreshLayout) bindings[7], (ListView) bindings[2], (WithdrawDepositDetailLayoutBinding) bindings[6], (XMarqueeView) bindings[3]);
        titleLayout = (TitleBarBinding) bindings[4];
        setContainedBinding(titleLayout);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        // Each include is invalidated as well, so the next pass redraws the whole screen and not
        // only this layout's own views.
        titleLayout.invalidateAll();
        paySuccessWithdrawDeposit.invalidateAll();
        withdrawDepositDetailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleLayout.hasPendingBindings() || paySuccessWithdrawDeposit.hasPendingBindings() || withdrawDepositDetailLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 15:
                setTitleBar((TitleBarListener) variable);
                return true;
            case 37:
                setViewModel((WithdrawDepositViewModel) variable);
                return true;
            case 7:
                setListener((ViewOnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setTitleBar(TitleBarListener titleBar) {
        mTitleBar = titleBar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewModel(WithdrawDepositViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setListener(ViewOnClickListener listener) {
        mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Field slot 0 maps to bit 0x8 and slot 1 to bit 0x10, clear of the three variable
            // bits. Returning true asks for a rebind.
            mDirtyFlags |= 1L << (3 + localFieldId);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleBarListener titleBar = mTitleBar;
        WithdrawDepositViewModel viewModel = mViewModel;
        ViewOnClickListener listener = mListener;
        if ((dirty & 0x1L) != 0) {
            titleLayout.setTitleBar(titleBar);
        }
        if ((dirty & 0x4L) != 0) {
            paySuccessWithdrawDeposit.setListener(listener);
        }
        // 0x1a is 0x2 plus 0x8 plus 0x10, so a new view model or a change in either observed flag
        // recomputes visibility.
        if ((dirty & 0x1aL) != 0) {
            boolean paySuccess = false;
            boolean friendHelp = false;
            // With no view model both flags stay false, which leaves only the marquee visible.
            if (viewModel != null) {
                // Registering each field under its slot replaces the observer left on an earlier
                // view model's field.
                updateRegistration(0, viewModel.isPaySuccess());
                updateRegistration(1, viewModel.isFriendHelp());
                paySuccess = viewModel.isPaySuccess().get();
                friendHelp = viewModel.isFriendHelp().get();
            }
            // Example: if paySuccess is true, the success panel shows and the list and marquee are
            // hidden. If it is false and friendHelp is true, only the list shows. If both are
            // false, only the marquee shows.
            paySuccessWithdrawDeposit.getRoot().setVisibility(paySuccess ? View.VISIBLE : View.GONE);
            withdrawDepositDetailLayout.setShowWithdrawDetail(paySuccess);
            withdrawDepositDetail.setVisibility(!paySuccess && friendHelp ? View.VISIBLE : View.GONE);
            withdrawDepositLoopView.setVisibility(paySuccess || friendHelp ? View.GONE : View.VISIBLE);
        }
        executeBindingsOn(titleLayout);
        executeBindingsOn(paySuccessWithdrawDeposit);
        executeBindingsOn(withdrawDepositDetailLayout);
    }
}
