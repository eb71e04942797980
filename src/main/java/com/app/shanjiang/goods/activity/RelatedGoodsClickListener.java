package com.app.shanjiang.goods.activity;

import android.content.Intent;
import android.view.View;

import com.app.shanjiang.model.GoodsData;

/** Opens the detail of a "pick goods" card; the card's root view carries its GoodsData as tag. */
public class RelatedGoodsClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof GoodsData) {
            Intent intent = new Intent(v.getContext(), GoodsDetailActivity.class);
            intent.putExtra("GoodsDetailActivity_gsId", ((GoodsData) v.getTag()).goodsId);
            intent.putExtra("fromPage", "商品详情");
            v.getContext().startActivity(intent);
        }
    }
}
