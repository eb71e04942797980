/*
 * Sets up a two-page tab pager, trend goods and followed brands, and tracks the edit state of the
 * delete button. The pages are created once here and kept in fragmentList, which the pager adapter
 * serves by position; the tab strip is bound to the same pager. setIsSelect changes the select
 * flag and the button label together.
 */
package com.app.shanjiang.fashionshop.viewmodel;

import android.databinding.ObservableBoolean;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentFashionShopBinding;
import com.app.shanjiang.fashionshop.fragment.CompeProductsFragment;
import com.app.shanjiang.fashionshop.fragment.FashionFavFragment;
import com.app.shanjiang.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/** The trend shop pager: trend goods and favourite brands, and the delete button of the favourites tab. */
public class FashionShopViewModel extends BaseViewModel<FragmentFashionShopBinding> {
    /**
     * Indexed by page position, so it must keep one title per entry of fragmentList.
     */
    private static final String[] TITLES = {"潮品", "关注"};
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final ObservableBoolean isSelect = new ObservableBoolean(false);
    private Fragment currentFragment;

    public FashionShopViewModel(FragmentActivity activity, FragmentFashionShopBinding binding, FragmentManager fm) {
        super(binding);
        fragmentList.add(new CompeProductsFragment());
        fragmentList.add(new FashionFavFragment());
        // Starts as the first page; only setCurrentFragment changes it afterwards.
        currentFragment = fragmentList.get(0);
        binding.fashionShopVp.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instances on every call, so the pager gets no new page objects
                // from here.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        binding.fashionShopSt.setViewPager(binding.fashionShopVp);
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public ObservableBoolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        // The flag and the delete button's label change together: true shows one label, false the
        // other. The button is looked up by id on each call.
        isSelect.set(select);
        ((TextView) binding.getRoot().findViewById(R.id.delete_bt)).setText(select ? "完成" : "编辑");
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    public void setShowDeletaBt(boolean show) {
        // GONE also frees the button's space, unlike INVISIBLE.
        binding.getRoot().findViewById(R.id.delete_bt).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
