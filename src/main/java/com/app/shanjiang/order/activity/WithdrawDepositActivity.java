/*
 * Binds the withdraw screen to a WithdrawDepositViewModel built from the binding and the intent
 * that star fills with a withdraw flag and a pay number. The share button shares, while the back
 * button and the system back key both open the give-up dialog instead of closing. onDestroy stops
 * the view model's countdown.
 */
package com.app.shanjiang.order.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityWithdrawDepositBinding;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.order.viewmodel.WithdrawDepositViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

/** Withdraw deposit (after a payment, or for an order's progress); leaving asks before giving up. */
public class WithdrawDepositActivity extends BindingBaseActivity<ActivityWithdrawDepositBinding> {
    /**
     * Set in getViewModel; click, back and destroy handling all use it, so it must exist before
     * any of them run.
     */
    private WithdrawDepositViewModel viewModel;

    public static void star(Context context, boolean withdrawDeposit, String payNo) {
        Intent intent = new Intent(context, WithdrawDepositActivity.class);
        intent.putExtra("withdraw_deposit", withdrawDeposit);
        intent.putExtra("pay_no", payNo);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_friend_withdraw_deposit_btn) {
            viewModel.share();
        } else if (v.getId() == R.id.btn_back) {
            viewModel.showGiveUpDialog();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; leaving depends on the
        // dialog.
        viewModel.showGiveUpDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the screen is gone.
        viewModel.cancelCountDown();
    }

    @Override
    protected BaseViewModel getViewModel() {
        viewModel = new WithdrawDepositViewModel(getBinding(), getIntent());
        return viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_deposit;
    }

    @Override
    public String getTitleName() {
        return "助力提现";
    }
}
