/*
 * Binds a brand list through the base recycler view model, using the item_fashion_brand_list row
 * layout. A tap opens BrandGoodsListActivity for that brand, passing its id, its name as the title
 * and its style id under the keys that activity reads.
 */
package com.app.shanjiang.fashionshop.viewmodel;

import android.content.Intent;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityFashionBrandListBinding;
import com.app.shanjiang.fashionshop.activity.BrandGoodsListActivity;
import com.app.shanjiang.fashionshop.model.FashionBrandItemModel;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

/** A list of trend brands (activity_fashion_brand_list); a tap opens the brand's goods. */
public class FashionBrandListViewModel extends BaseRecyclerViewModel<FashionBrandItemModel, ActivityFashionBrandListBinding> {

    public FashionBrandListViewModel(ActivityFashionBrandListBinding binding) {
        super(R.layout.item_fashion_brand_list, binding);
    }

    @Override
    public void onItemClick(View view, int position, View parentView, FashionBrandItemModel item) {
        Intent intent = new Intent(mContext, BrandGoodsListActivity.class);
        intent.putExtra("brand_id", item.getBrandId());
        intent.putExtra("title", item.getBrandName());
        intent.putExtra("brand_style_id", item.getStyleId());
        // Started from mContext with no extra flags, so that context is expected to be an
        // Activity.
        mContext.startActivity(intent);
    }
}
