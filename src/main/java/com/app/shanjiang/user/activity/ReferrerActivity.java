/*
 * Form screen whose logic lives in ReferrerViewModel. The activity only creates that view model
 * and, after the base class has handled a click, routes taps on submit_btn to its phone check.
 */
package com.app.shanjiang.user.activity;

import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityReferrerBinding;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.user.viewmodel.ReferrerViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

/** Adds the user's referrer (推荐人) by phone number. */
public class ReferrerActivity extends BindingBaseActivity<ActivityReferrerBinding> {
    private ReferrerViewModel viewModel;

    @Override
    protected BaseViewModel getViewModel() {
        // Kept in a field so onClick can reach the same instance the base class was given.
        viewModel = new ReferrerViewModel(getBinding());
        return viewModel;
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first for every click; the submit check comes after it.
        super.onClick(v);
        if (v.getId() == R.id.submit_btn) {
            viewModel.checkReferrerPhone();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_referrer;
    }

    @Override
    public String getTitleName() {
        return "填写推荐人";
    }
}
