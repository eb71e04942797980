/*
 * Draws each row of a mixed RecyclerView by clearing the row and building its views in code from
 * the item's runtime type. The row's own root is used only as an empty ViewGroup container. Click
 * listeners come in through the two setters. The most recently built banner is kept, so the host
 * can start and stop its auto-play.
 */
package com.app.shanjiang.fashionshop.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.mall.adapter.MallBannerAdapter;
import com.app.shanjiang.mall.adapter.MallRecycleAdapter;
import com.app.shanjiang.mall.model.MallBannerBean;
import com.app.shanjiang.mall.model.MallTemplateBean;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.ui.MyAdGallery;
import com.app.shanjiang.view.TemplatesView;

import java.util.List;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

/**
 * The trend page rows. Into each row it draws its item: a list of MallBannerBean as an auto-playing
 * banner, a MallTemplates as a TemplatesView, a MallGoodsBean as a goods cell (picture, name, price).
 */
public class CompeProductsAdapter extends BindingRecyclerViewAdapter<Object> {

    private MallRecycleAdapter.OnTemplateViewItemClickListener templateListener;
    private OnViewItemClickListener<MallTemplateBean.MallGoodsItemBean.MallGoodsBean> goodsListener;
    /**
     * Only the latest banner built is kept; the start and stop methods reach just that one.
     */
    private MyAdGallery banner;

    public CompeProductsAdapter(ItemViewArg<Object> arg) {
        super(arg);
    }

    public void setOnTemplateItemClickListener(MallRecycleAdapter.OnTemplateViewItemClickListener listener) {
        templateListener = listener;
    }

    /**
     * Read when a goods cell is clicked, not when it is bound, so a listener set later still takes
     * effect.
     */
    public void setOnGoodsItemClickListener(OnViewItemClickListener<MallTemplateBean.MallGoodsItemBean.MallGoodsBean> listener) {
        goodsListener = listener;
    }

    public void bannerStartAutoPlay() {
        if (banner != null) banner.startTimer();
    }

    public void bannerStopAutoPlay() {
        if (banner != null) banner.stopTimer();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, Object item) {
        binding.setVariable(bindingVariable, item);
        binding.executePendingBindings();
        ViewGroup row = (ViewGroup) binding.getRoot();
        Context context = row.getContext();
        // A recycled row still holds the views of its last item; without this clear, each bind
        // would stack new views after the old ones.
        row.removeAllViews();
        // Screen width in pixels sizes the pictures. On a 1080-pixel screen the banner is 1080 by
        // 432 (two fifths) and each goods image is 1080 by 540 (one half); -1 is MATCH_PARENT and
        // -2 WRAP_CONTENT.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // CompeProductsViewModel adds the whole banner list as one item, so a List here is that
        // banner row. An item of any type not matched below leaves the row empty after the clear.
        if (item instanceof List) {
            banner = new MyAdGallery(context, null);
            banner.setAdapter(new MallBannerAdapter(context, (List<MallBannerBean>) item));
            banner.setScrollProp(500, ((List<?>) item).size());
            banner.startTimer();
            row.addView(banner, new LinearLayout.LayoutParams(-1, width * 2 / 5));
        } else if (item instanceof MallTemplateBean.MallTemplates) {
            TemplatesView templatesView = new TemplatesView(context);
            // Read at bind time, so a template listener set later reaches this row only on its
            // next bind.
            templatesView.setOnTemplateItemClickListener(templateListener);
            templatesView.setItems(((MallTemplateBean.MallTemplates) item).getItem());
            row.addView(templatesView);
        } else if (item instanceof MallTemplateBean.MallGoodsItemBean.MallGoodsBean) {
            final MallTemplateBean.MallGoodsItemBean.MallGoodsBean goods = (MallTemplateBean.MallGoodsItemBean.MallGoodsBean) item;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new LinearLayout.LayoutParams(-1, width / 2));
            APIManager.loadUrlImage(goods.getImgUrl(), image);
            TextView name = new TextView(context);
            name.setSingleLine(true);
            name.setText(goods.getGoodsName());
            cell.addView(name);
            TextView price = new TextView(context);
            price.setTextColor(0xFFE8383D);
            // Shows the crazy price when it is present, otherwise the shop price. With crazy price
            // null and shop price "99", the text reads ¥99.
            price.setText("¥" + (goods.getCrazyPrice() != null ? goods.getCrazyPrice() : goods.getShopPrice()));
            cell.addView(price);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes the tap do nothing.
                    if (goodsListener != null) goodsListener.onItemViewClick(v, goods);
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(-1, -2));
        }
    }
}
