/*
 * All the work happens in the constructor. It empties the parent, then adds one horizontal row for
 * each template that has items, and APIManager loads each item's picture into an ImageView of
 * weight 1. A tap first passes the item's event code, content code and index to the listener. It
 * then builds JumpPageData from the item and hands it to CommJumpPage.JumpTo with a HOME origin.
 */
package com.app.shanjiang.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.main.GoodsFragment;
import com.app.shanjiang.mall.model.MallTemplateItemBean;
import com.app.shanjiang.model.HomeResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.tool.CommJumpPage;

import java.util.List;

/**
 * Fills the home header with the templates: one row per template, its item pictures side by side with
 * equal widths. A tap reports the item's analytics codes and opens its target.
 */
public class HomeTemplatesView {

    public HomeTemplatesView(final Context context, LinearLayout parent, List<HomeResponce.Templates> templates,
                             final GoodsFragment.OnResetCodeListener listener) {
        // Old rows are removed first, so rebuilding with new templates does not stack rows. A null
        // list leaves the header empty.
        parent.removeAllViews();
        if (templates == null) return;
        for (HomeResponce.Templates template : templates) {
            List<MallTemplateItemBean> items = template.getItem();
            // A template without items adds no row.
            if (items == null || items.isEmpty()) continue;
            LinearLayout row = new LinearLayout(context);
            for (final MallTemplateItemBean item : items) {
                ImageView iv = new ImageView(context);
                iv.setAdjustViewBounds(true);
                // Width 0 with weight 1 splits the row evenly, so three items in a 360 px row get
                // 120 px each. The height wraps, and adjustViewBounds lets it follow the picture's
                // aspect ratio.
                row.addView(iv, new LinearLayout.LayoutParams(0, -2, 1));
                APIManager.loadUrlImage(item.getImgUrl(), iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onResetCode(item.getEventCode(), item.getContentCode(), item.getIndex());
                        JumpPageData data = new JumpPageData();
                        // Only a string made entirely of digits is parsed. null, "" and "a1" all
                        // become type 0.
                        data.setType(item.getType() == null || !item.getType().matches("\\d+") ? 0 : Integer.parseInt(item.getType()));
                        data.setLinkId(item.getLink());
                        data.setName(item.getName());
                        data.setImgUrl(item.getImgUrl());
                        data.setFromType(JumpPageData.FromType.HOME);
                        CommJumpPage.JumpTo(context, data, null);
                    }
                });
            }
            parent.addView(row);
        }
    }
}
