/*
 * Category screen whose tabs come from MallClassifyViewModel, built from the binding, the fragment
 * manager and the from_type extra. The activity itself handles only the title's search button,
 * which passes the sex extra on to MallSearchActivity; other clicks go to the base class.
 */
package com.app.shanjiang.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.databinding.ActivityMallClassifyBinding;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.mall.viewmodel.MallClassifyViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

/** Mall categories: one tab per category; the title's search icon opens the search. */
public class MallClassifyActivity extends BindingBaseActivity<ActivityMallClassifyBinding> {

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setNestingFragment(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_action) {
            startActivity(new Intent(this, MallSearchActivity.class).putExtra("sex", getIntent().getStringExtra("sex")));
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected BaseViewModel getViewModel() {
        // from_type is null when the extra is absent, and casting null succeeds.
        return new MallClassifyViewModel(getBinding(), getSupportFragmentManager(),
                (JumpPageData.FromType) getIntent().getSerializableExtra("from_type"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_classify;
    }

    @Override
    public String getTitleName() {
        return "分类";
    }
}
