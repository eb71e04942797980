/*
 * Hosts a ViewPager of child fragments that the view model owns, and tracks which one is current.
 * Selecting a FashionFavFragment page shows the delete button and asks a logged-out user to log in
 * with request code 1005. Any other page hides the button. The delete button flips the view
 * model's select flag and passes the new value to the favourites page. A successful login then
 * refreshes the current favourites fragment.
 */
package com.app.shanjiang.fashionshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentFashionShopBinding;
import com.app.shanjiang.fashionshop.viewmodel.FashionShopViewModel;
import com.app.shanjiang.main.BindingBaseFragment;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.StatusBarUtils;
import com.app.shanjiang.viewmodel.BaseViewModel;

public class FashionShopFragment extends BindingBaseFragment<FragmentFashionShopBinding> implements ViewPager.OnPageChangeListener {

    @Override
    public BaseViewModel getViewModel() {
        // Uses the child fragment manager so the pager's pages are nested inside this fragment.
        return new FashionShopViewModel(getActivity(), getBinding(), getChildFragmentManager());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getBinding().fashionShopVp.addOnPageChangeListener(this);
        StatusBarUtils.setStatusTitleBarHeight(getActivity(),getBinding().titleBarLayout);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.delete_bt:
                // The flag is flipped before the favourites fragment is told, so it receives the
                // new state.
                getBinding().getViewModel().setIsSelect(!getBinding().getViewModel().getIsSelect().get());
                // Assumes the tab strip's current index matches the fragment list order.
                Fragment fragment = getBinding().getViewModel().getFragmentList().get(getBinding().fashionShopSt.getCurrentTab());
                if (fragment instanceof FashionFavFragment) {
                    ((FashionFavFragment) fragment).onDeteleBtClick(getBinding().getViewModel().getIsSelect().get());
                }
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page events can arrive before the view model or its fragment list exists, and are
        // dropped then.
        if (getBinding().getViewModel() == null || getBinding().getViewModel().getFragmentList() == null)
            return;
        Fragment fragment = getBinding().getViewModel().getFragmentList().get(position);
        getBinding().getViewModel().setCurrentFragment(fragment);
        if(fragment instanceof FashionFavFragment){
            // The delete button is shown even while login is pending.
            if(!Util.getLoginStatus(getContext())){
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("type",1);
                // Request code matched in onActivityResult.
                startActivityForResult(intent, 1005);
            }
            getBinding().getViewModel().setShowDeletaBt(true);
        } else {
            getBinding().getViewModel().setShowDeletaBt(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (FragmentActivity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1005:
                    // Uses the fragment recorded in onPageSelected and refreshes it with a null
                    // refresh layout argument.
                    if(getBinding().getViewModel().getCurrentFragment() instanceof FashionFavFragment){
                        ((FashionFavFragment)getBinding().getViewModel().getCurrentFragment()).onBGARefreshLayoutBeginRefreshing(null);
                    }
                    break;
            }
        }
        // Called last so the base class also handles every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public int getLayoutId() {
        return  R.layout.fragment_fashion_shop;
    }
}
