/*
 * Opens a collocation buy page from four objects passed as Intent extras and hands them to a
 * CollocationViewModel, which the binding then shows. The activity is both the click listener and
 * the title bar listener. Each click goes first to the base class and then to the view model, so
 * the view model sees every click, even ones the base class has handled.
 */
package com.app.shanjiang.goods.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.databinding.ActivityCollocationGoodsBinding;
import com.app.shanjiang.goods.model.CollocationGoodsDetailBean;
import com.app.shanjiang.goods.viewmodel.CollocationViewModel;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.SwipeBackBaseActivity;

/** Collocation buy page opened from goods detail. */
public class CollocationActivity extends SwipeBackBaseActivity implements ViewOnClickListener {
    private CollocationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollocationGoodsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_collocation_goods);
        // Each extra is cast to its type; a missing extra becomes null, and one of another type
        // throws ClassCastException here.
        viewModel = new CollocationViewModel(this, binding, (OrderItem) getIntent().getSerializableExtra("main_goods"),
                (DataGoodsNorms) getIntent().getSerializableExtra("collocation_goods"),
                (DataGoodsDetail) getIntent().getSerializableExtra("goods_detail"),
                (CollocationGoodsDetailBean) getIntent().getSerializableExtra("collocation_item"));
        binding.setViewModel(viewModel);
        binding.setListener(this);
        binding.setTitleBar(this);
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        viewModel.onClick(v);
    }

    @Override
    public String getTitleName() {
        // A fixed title, unlike BrandGoodsListActivity, which takes its title from the intent.
        return "搭配购买";
    }
}
