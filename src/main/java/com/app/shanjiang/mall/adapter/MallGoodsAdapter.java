package com.app.shanjiang.mall.adapter;

import com.app.shanjiang.mall.model.MallGoodsInfoBean;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

/** The goods grids of the mall (category goods, brand goods, guessed goods): one item_goods_info cell per goods. */
public class MallGoodsAdapter extends BindingRecyclerViewAdapter<MallGoodsInfoBean> {

    public MallGoodsAdapter(ItemViewArg<MallGoodsInfoBean> arg) {
        super(arg);
    }
}
