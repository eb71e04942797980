/*
 * Hosts the favourite tabs in a ViewPager whose fragments come from FavorViewModel. The title-bar
 * action toggles delete mode in the current tab, and a page change tells the newly selected tab to
 * update that action. The title defaults to 我的收藏 when the intent gives none.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityFavorBinding;
import com.app.shanjiang.goods.viewmodel.FavorViewModel;
import com.app.shanjiang.main.frame.BaseFavorFragment;
import com.app.shanjiang.viewmodel.BaseViewModel;

/** Favourite goods, favourite brands and browsing history; the title action deletes in the current tab. */
public class FavorActivity extends BindingBaseActivity<ActivityFavorBinding> {
    private FavorViewModel favorViewModel;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setNestingFragment(true);
        getBinding().favorViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current().notifyTabSelectChange();
            }
        });
    }

    private BaseFavorFragment current() {
        // Casts the fragment at the pager's current index; every fragment must be a
        // BaseFavorFragment and favorViewModel must already be set by getViewModel.
        return (BaseFavorFragment) favorViewModel.getFragmentList().get(getBinding().favorViewPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        // The text and the icon action both toggle delete mode; any other tap goes to the base
        // class.
        if (v.getId() == R.id.text_action || v.getId() == R.id.btn_action) {
            current().notifyDeleteStatusChange();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected BaseViewModel getViewModel() {
        // Stores the view model as a side effect, which current() relies on; the tab type comes
        // from the favor_type extra.
        favorViewModel = new FavorViewModel(this, getBinding(), getSupportFragmentManager(),
                (FavorViewModel.FavorTypeEnume) getIntent().getSerializableExtra("favor_type"));
        return favorViewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favor;
    }

    @Override
    public String getTitleName() {
        String title = getIntent().getStringExtra("title");
        return title == null ? "我的收藏" : title;
    }
}
