/*
 * Hosts the show-order pager. start packs the list type, goods id, starting tab and an is_single
 * flag into the intent, and getViewModel builds a BaskSingleViewModel from the binding, the
 * fragment manager and that intent. initView keeps the delete icon's visibility in step with the
 * view model's showDeleteBt and tells the view model whenever the pager changes page. Taps on the
 * delete icon and the title action are passed to the view model, and a successful
 * START_BASK_SINGLE result calls startBaskSingleActivity again.
 */
package com.app.shanjiang.order.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityBaskSingleBinding;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.viewmodel.BaskSingleViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

/** Show-orders: a goods' show-orders and hot ones, or mine and the ones I follow. */
public class BaskSingleActivity extends BindingBaseActivity<ActivityBaskSingleBinding> {

    /**
     * These four extras travel in the intent that getViewModel hands to the view model.
     */
    public static void start(Context context, BaskSingleTypeEnum type, String goodsId, int tab, int isSingle) {
        Intent intent = new Intent(context, BaskSingleActivity.class);
        intent.putExtra("bask_single_type", type);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("select_tab", tab);
        intent.putExtra("is_single", isSingle);
        context.startActivity(intent);
    }

    @Override
    public ActivityBaskSingleBinding getBinding() {
        return super.getBinding();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setNestingFragment(true);
        setTitleBarLayout(findViewById(R.id.title_bar_layout));
        setHeadTitle(getTitleName(), "我要晒单");
        final BaskSingleViewModel viewModel = getBinding().getViewModel();
        final View imgDel = findViewById(R.id.img_del);
        // Set once from the current value, since the callback below fires only on later changes.
        imgDel.setVisibility(viewModel.getShowDeleteBt().get() ? View.VISIBLE : View.GONE);
        viewModel.getShowDeleteBt().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Reads the field again on each change instead of looking at propertyId, so any
                // change notice updates the icon.
                imgDel.setVisibility(viewModel.getShowDeleteBt().get() ? View.VISIBLE : View.GONE);
            }
        });
        getBinding().baskSingleVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Lets the view model update its delete state for the page now shown.
                viewModel.updateDelStatus(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_del) {
            // The view is cast to ImageView, so img_del must stay an ImageView in the layout.
            getBinding().getViewModel().handleDeleteBt((ImageView) v);
        } else if (v.getId() == R.id.text_action) {
            getBinding().getViewModel().startBaskSingleActivity();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the view model's own request code together with RESULT_OK runs
        // startBaskSingleActivity; cancels and other codes get just the base handling.
        if (requestCode == BaskSingleViewModel.START_BASK_SINGLE && resultCode == RESULT_OK) {
            getBinding().getViewModel().startBaskSingleActivity();
        }
    }

    @Override
    protected BaseViewModel getViewModel() {
        // initView and onClick read this view model back from the binding rather than from a
        // field.
        return new BaskSingleViewModel(this, getBinding(), getSupportFragmentManager(), getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bask_single;
    }

    @Override
    public String getTitleName() {
        return "晒单";
    }
}
