/*
 * Builds the compensation list view and a new view model for each view, then fetches data at most
 * once per view. The fetch happens at creation if the tab is already visible, or otherwise on the
 * first setUserVisibleHint(true) that follows.
 */
package com.app.shanjiang.user.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentCompensateMessageBinding;
import com.app.shanjiang.main.BaseFragment;
import com.app.shanjiang.user.viewmodel.CompensateMessageViewModel;

/** Trade messages, compensation tab: loads once per view, when first shown. */
public class CompensateMessageFragment extends BaseFragment {
    private CompensateMessageViewModel viewModel;
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentCompensateMessageBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_compensate_message, container, false);
        viewModel = new CompensateMessageViewModel(binding);
        // Reset for each new view, so a recreated view fetches again.
        loaded = false;
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        // Covers a tab that is already visible when its view is built, since no later hint may
        // arrive.
        if (getUserVisibleHint()) {
            loadData();
        }
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can come before onCreateView; loadData then does nothing, because viewModel is
        // still null.
        if (isVisibleToUser) {
            loadData();
        }
    }

    public void loadData() {
        // The flag is set before the request, so a second visible hint during loading does not
        // fetch twice.
        if (viewModel != null && !loaded) {
            loaded = true;
            viewModel.loginLogisticesDatas();
        }
    }
}
