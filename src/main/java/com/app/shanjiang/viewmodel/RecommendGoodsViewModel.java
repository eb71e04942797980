/*
 * Fills the recommended-goods list from a binding. Tapping a goods row starts GoodsDetailActivity
 * with that row's goods id.
 */
package com.app.shanjiang.viewmodel;

import android.content.Intent;
import android.view.View;

import com.app.shanjiang.databinding.SpecialRecommedGoodsBinding;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.model.SpecialGoodsResponce;

/** The "recommended goods" list under a special; a tap opens the goods. */
public class RecommendGoodsViewModel extends BaseRecyclerViewModel<SpecialGoodsResponce.GoodData, SpecialRecommedGoodsBinding> {

    public RecommendGoodsViewModel(int itemLayoutId, SpecialRecommedGoodsBinding binding) {
        super(itemLayoutId, binding);
    }

    @Override
    public void onItemClick(View view, int position, View parentView, SpecialGoodsResponce.GoodData item) {
        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
        // The extra key must match the key GoodsDetailActivity reads. Footer rows never reach this
        // method because the base click listener skips them.
        intent.putExtra("GoodsDetailActivity_gsId", item.goodsId);
        getContext().startActivity(intent);
    }
}
