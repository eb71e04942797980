package com.app.shanjiang.order.adapter;

import android.content.Context;

import com.app.shanjiang.goods.adapter.GoodsDetailVerticalMarqueeViewAdapter;
import com.app.shanjiang.goods.model.MarqueeGroupModel;

import java.util.List;

/** The rolling "who withdrew how much" notices on the withdraw screen (avatar and text). */
public class WithDrawDepositAdapter extends GoodsDetailVerticalMarqueeViewAdapter {

    public WithDrawDepositAdapter(List<MarqueeGroupModel> data, Context context) {
        super(data, context);
    }
}
