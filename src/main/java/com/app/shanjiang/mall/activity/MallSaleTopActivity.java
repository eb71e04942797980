/*
 * Best-seller screen whose content comes from MallSaleTopViewModel, built from the binding, the
 * fragment manager and the launching intent. A reference to the view model is kept so that clicks
 * can reach it.
 */
package com.app.shanjiang.mall.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityMallSaleTopBinding;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.mall.viewmodel.MallSaleTopViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

/** Best sellers of a category (section title). */
public class MallSaleTopActivity extends BindingBaseActivity<ActivityMallSaleTopBinding> {
    private MallSaleTopViewModel viewModel;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setNestingFragment(true);
    }

    @Override
    public void onClick(View v) {
        // The spread button and the mask both call spread(); other clicks go to the base class.
        if (v.getId() == R.id.spread_btn || v.getId() == R.id.mask) {
            viewModel.spread();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected BaseViewModel getViewModel() {
        // Stored for onClick, which calls spread() on it.
        viewModel = new MallSaleTopViewModel(getBinding(), getSupportFragmentManager(), getIntent());
        return viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_sale_top;
    }

    @Override
    public String getTitleName() {
        return "热销榜";
    }
}
