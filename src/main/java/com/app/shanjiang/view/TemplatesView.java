/*
 * Rebuilds a sideways-scrolling row of data-bound item views from a list of template items and
 * forwards taps on them to a listener. setItems clears the row, then inflates one bound layout per
 * item straight into the inner LinearLayout, which lays its children out horizontally by default.
 */
package com.app.shanjiang.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ItemTemplatesBrandBinding;
import com.app.shanjiang.mall.adapter.MallRecycleAdapter;
import com.app.shanjiang.mall.model.MallTemplateItemBean;

import java.util.List;

/** One mall template: its item images side by side (item_templates_brand), scrolling sideways; a tap reports the item. */
public class TemplatesView extends HorizontalScrollView {

    private final LinearLayout container;
    private MallRecycleAdapter.OnTemplateViewItemClickListener listener;

    public TemplatesView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        addView(container);
    }

    public void setOnTemplateItemClickListener(MallRecycleAdapter.OnTemplateViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MallTemplateItemBean> items) {
        container.removeAllViews();
        if (items == null) return;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final MallTemplateItemBean item : items) {
            // attachToParent is true, so each inflated root is added to the container here and no
            // addView follows.
            ItemTemplatesBrandBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_templates_brand, container, true);
            binding.setTemplatesView(this);
            binding.setModel(item);
            // Bindings normally apply on the next frame; executing now fills the views before they
            // are measured.
            binding.executePendingBindings();
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so setting it after setItems still works.
                    if (listener != null) listener.onTemplateItemClick(v, item);
                }
            });
        }
    }
}
