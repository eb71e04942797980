/*
 * Shows the brands in the list as grid cells built fresh in code on each call: a centre-cropped
 * image, the brand name and the cut-price text in red. Tapping a cell starts SpecialGoodsActivity
 * in brand mode with that brand's id and name.
 */
package com.app.shanjiang.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.main.SpecialGoodsActivity;
import com.app.shanjiang.model.BrandData;
import com.app.shanjiang.net.APIManager;

import java.util.List;

/** The liked brands in a two-column grid: picture, name and discount; a tap opens the brand's goods. */
public class LikeBrandGridAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<BrandData> list;

    public LikeBrandGridAdapter(Activity activity, List<BrandData> list, FragmentManager manager, boolean edit) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public BrandData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BrandData brand = getItem(position);
        // Each cell is half the screen wide and its image three quarters of that tall, so a 1080px
        // screen gives 540px cells with 405px images.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 2;
        LinearLayout cell = new LinearLayout(activity);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setLayoutParams(new AbsListView.LayoutParams(width, -2));
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new LinearLayout.LayoutParams(-1, width * 3 / 4));
        APIManager.loadUrlImage(brand.getImgUrl(), image);
        TextView name = new TextView(activity);
        name.setText(brand.getBrandName());
        cell.addView(name);
        TextView cut = new TextView(activity);
        cut.setTextColor(0xFFE8383D);
        cut.setText(brand.getCutPrice());
        cell.addView(cut);
        // The brand is captured per cell, so each tap opens the brand that cell shows.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SpecialGoodsActivity.class);
                intent.putExtra("fromType", "");
                // Brand mode is flagged by SpecialGoodsActivity_isBrand, and the brand id travels
                // under the gsId key, with the brand name as the title.
                intent.putExtra("SpecialGoodsActivity_isBrand", true);
                intent.putExtra("SpecialGoodsActivity_gsId", brand.getBrandId());
                intent.putExtra("SpecialGoodsActivity_title", brand.getBrandName());
                activity.startActivity(intent);
            }
        });
        return cell;
    }
}
