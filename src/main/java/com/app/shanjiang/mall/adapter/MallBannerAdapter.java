/*
 * Supplies ImageViews for a Gallery from a list of MallBannerBean. With two or more banners,
 * getCount reports Integer.MAX_VALUE and getPosition maps any position back into the list with a
 * modulo, so the gallery can keep scrolling either way. With one banner or none, the count is
 * simply the list size.
 */
package com.app.shanjiang.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.app.shanjiang.mall.model.MallBannerBean;
import com.app.shanjiang.net.APIManager;

import java.util.List;

/** Banner pages for the mall gallery; with several banners it wraps around endlessly. */
@SuppressWarnings("deprecation")
public class MallBannerAdapter extends BaseAdapter {

    private final Context context;
    private List<MallBannerBean> list;

    public MallBannerAdapter(Context context, List<MallBannerBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setListData(List<MallBannerBean> list) {
        this.list = list;
    }

    /** The banner index of a gallery position. */
    public int getPosition(int position) {
        // For example, with 3 banners, position 7 maps to banner 1; a null or empty list maps
        // every position to 0.
        return list == null || list.isEmpty() ? 0 : position % list.size();
    }

    @Override
    public int getCount() {
        int size = list == null ? 0 : list.size();
        // A single banner gives a count of 1, so it does not wrap; null or empty gives 0 and no
        // pages.
        return size > 1 ? Integer.MAX_VALUE : size;
    }

    @Override
    public MallBannerBean getItem(int position) {
        return list.get(getPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; its scale type and full-size
        // params are set again either way.
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setLayoutParams(new Gallery.LayoutParams(-1, -1));
        // getItem goes through getPosition, so even a very large gallery position loads a real
        // banner.
        APIManager.loadUrlImage(getItem(position).getImgUrl(), iv);
        return iv;
    }
}
