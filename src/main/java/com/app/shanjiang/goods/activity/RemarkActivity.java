/*
 * Shows the remark and invoice form through data binding and sends every tap to the view model; a
 * submit that passes verification returns the view model's result intent with RESULT_OK and closes
 * the screen.
 */
package com.app.shanjiang.goods.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.RemarkViewBinding;
import com.app.shanjiang.goods.viewmodel.RemarkViewModel;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.SwipeBackBaseActivity;

/** Order remark and invoice; the result goes back to the checkout. */
public class RemarkActivity extends SwipeBackBaseActivity implements ViewOnClickListener {
    private RemarkViewBinding binding;
    private RemarkViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.remark_view);
        // The view model gets the binding and the launching intent, so it must exist before it is
        // set on the binding below.
        viewModel = new RemarkViewModel(binding, getIntent());
        binding.setViewModel(viewModel);
        binding.setListener(this);
        // The activity is also the title-bar listener, so getTitleName supplies the title text.
        binding.setTitleBar(this);
        // Applies the bindings now, so the form is filled before the first frame.
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnBack) {
            finish();
        } else if (v == binding.noNeedLayout) {
            viewModel.setInvoice(false);
        } else if (v == binding.needLayout) {
            viewModel.setInvoice(true);
        } else if (v == binding.personalTv) {
            viewModel.changedInvoiceType(RemarkViewModel.PERSONAL_TYPE);
        } else if (v == binding.companyTv) {
            viewModel.changedInvoiceType(RemarkViewModel.COMPANY_TYPE);
        } else if (v == binding.submitBtn && viewModel.verificationData()) {
            setResult(RESULT_OK, viewModel.submitInfo());
            finish();
        }
    }

    @Override
    public String getTitleName() {
        return "备注与发票";
    }
}
