/*
 * Builds a three-page favorites screen (goods, brand, viewing history), gives each fragment the
 * shared binding, and attaches them to the tab layout and view pager with titles from a string
 * array. It then opens the page that matches the requested type. After that, each page selection
 * calls that page's fragmentPageAspect through the pager listener. The constructor runs initTable
 * before addPagerChangeListener, so the first selection has no listener yet and calls
 * fragmentPageAspect itself.
 */
package com.app.shanjiang.goods.viewmodel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.galnovel.statistics.fragment.AnalysisFragment;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityFavorBinding;
import com.app.shanjiang.main.BaseFragment;
import com.app.shanjiang.main.FavorBrandFragment;
import com.app.shanjiang.main.LookHistoryFragment;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.user.fragment.FavoriteGoodsFragment;
import com.app.shanjiang.viewmodel.BaseViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public class FavorViewModel extends BaseViewModel<ActivityFavorBinding> {

    private FragmentActivity activity;
    private ActivityFavorBinding binding;
    private FragmentManager fragmentManager;
    private FavorTypeEnume favorType;

    private ArrayList<Fragment> fragmentList;

    private AnalysisFragment favorGoodsFragment;
    private AnalysisFragment favorBrandFragment;
    private AnalysisFragment LookHistoryFragment;

    public enum FavorTypeEnume implements Serializable {
        FAVOR_GOODS, FAVOR_BRAND, LOOK_HISTORY
    }

    public FavorViewModel(FragmentActivity activity, ActivityFavorBinding dataBinding,
                          FragmentManager fm, FavorTypeEnume favorType) {
        super(dataBinding);
        this.activity = activity;
        binding = dataBinding;
        this.fragmentManager = fm;
        this.favorType = favorType;
        initTable();
        addPagerChangeListener();
    }

    private void addPagerChangeListener() {
        binding.favorViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The index check skips positions beyond the list; the cast requires every entry
                // in fragmentList to be a BaseFragment.
                if (fragmentList != null && position < fragmentList.size()) {
                    ((BaseFragment) fragmentList.get(position)).fragmentPageAspect();
                }
            }
        });
    }

    private void initTable() {
        String[] tabs = MainApp.getAppInstance().getResources().getStringArray(R.array.favor_type);
        fragmentList = new ArrayList<>();
        favorGoodsFragment = new FavoriteGoodsFragment(binding);
        favorBrandFragment = new FavorBrandFragment(binding);
        LookHistoryFragment =  new LookHistoryFragment(binding);

        fragmentList.add(favorGoodsFragment);
        fragmentList.add(favorBrandFragment);
        fragmentList.add(LookHistoryFragment);

        // The pages take their tab order from fragmentList: goods at 0, brand at 1, history at 2.
        binding.favorTabLayout.setViewPager(binding.favorViewPager, tabs, activity, fragmentList);

        // A null type leaves the pager on its default page, and no fragmentPageAspect call is made
        // for it. For LOOK_HISTORY, indexOf returns 2, so page 2 is selected and the history
        // fragment's aspect runs.
        if (favorType != null) {
            if (favorType == FavorTypeEnume.FAVOR_GOODS) {
                binding.favorViewPager.setCurrentItem(fragmentList.indexOf(favorGoodsFragment));
                favorGoodsFragment.fragmentPageAspect();
            } else if (favorType == FavorTypeEnume.FAVOR_BRAND) {
                binding.favorViewPager.setCurrentItem(fragmentList.indexOf(favorBrandFragment));
                favorBrandFragment.fragmentPageAspect();
            } else if (favorType == FavorTypeEnume.LOOK_HISTORY) {
                binding.favorViewPager.setCurrentItem(fragmentList.indexOf(LookHistoryFragment));
                LookHistoryFragment.fragmentPageAspect();
            }
        }
    }

    /**
     * Returns the live list held by this model, so changes made by a caller affect the pager
     * listener's lookups.
     */
    public ArrayList<Fragment> getFragmentList() {
        return fragmentList;
    }
}
