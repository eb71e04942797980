/*
 * Inflates the session list layout, binds a new SessionListViewModel to it and keeps the binding.
 * Other code can then reach the list's views through getBinding.
 */
package com.app.shanjiang.user.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentSessionListBinding;
import com.app.shanjiang.main.BaseFragment;
import com.app.shanjiang.user.viewmodel.SessionListViewModel;

/** Chat sessions shown inside the message center. */
public class SessionListFragment extends BaseFragment {
    private FragmentSessionListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_list, container, false);
        binding.setViewModel(new SessionListViewModel(binding));
        binding.executePendingBindings();
        return binding.getRoot();
    }

    /**
     * Null until onCreateView has run; each new view replaces it.
     */
    public FragmentSessionListBinding getBinding() {
        return binding;
    }
}
