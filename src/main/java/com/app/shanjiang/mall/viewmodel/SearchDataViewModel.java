package com.app.shanjiang.mall.viewmodel;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityHistorySearchBinding;
import com.app.shanjiang.main.SpecialGoodsFragment;

/** The search screen's result area: the goods list of a keyword in place of history and guesses. */
public class SearchDataViewModel {
    private final ActivityHistorySearchBinding binding;
    private final FragmentManager manager;

    public SearchDataViewModel(ActivityHistorySearchBinding binding, FragmentManager manager) {
        this.binding = binding;
        this.manager = manager;
        binding.dataLayout.getRoot().setId(R.id.search_result_content);
    }

    /** History, hot words and guessed goods are shown, or hidden for a result or the guess list. */
    public void showCoordLayoutView(boolean show) {
        binding.coordinatorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showResult(String keyword) {
        showCoordLayoutView(false);
        binding.guessKeyRecycler.setVisibility(View.GONE);
        binding.dataLayout.getRoot().setVisibility(View.VISIBLE);
        manager.beginTransaction().replace(R.id.search_result_content, new SpecialGoodsFragment(keyword, keyword, null))
                .commitAllowingStateLoss();
    }
}
