/*
 * Inflates the returns tab layout and binds a new ReturnGoodsViewModel built on that same binding.
 * The fragment keeps no reference to either one after returning the root view, and unlike the
 * compensation tab it starts no load of its own.
 */
package com.app.shanjiang.user.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentReturnGoodsBinding;
import com.app.shanjiang.main.BaseFragment;
import com.app.shanjiang.user.viewmodel.ReturnGoodsViewModel;

/** Trade messages, returns tab. */
public class ReturnGoodsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentReturnGoodsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_return_goods, container, false);
        binding.setViewModel(new ReturnGoodsViewModel(binding));
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
