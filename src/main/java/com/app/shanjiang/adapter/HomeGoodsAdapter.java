/*
 * Shows one home section's goods as square cells. Each cell is a fresh FrameLayout holding either
 * a centre-cropped image loaded from getImg640url or, for an entry flagged isMore, the text 查看更多
 * on light grey.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.model.HomeGoodsBean;
import com.app.shanjiang.net.APIManager;

import java.util.List;

/** The goods of one home section as square images; the trailing "more" entry shows "查看更多". */
public class HomeGoodsAdapter extends BaseAdapter {

    private final Context context;
    private final List<HomeGoodsBean> list;

    public HomeGoodsAdapter(Context context, List<HomeGoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public HomeGoodsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are 100dp square with side margins of a twentieth of that, so density 2 gives
        // 200px cells and 10px margins.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        int margin = size / 20;
        // A new cell is built on every call and convertView is not reused, so no old image or text
        // can linger in a cell.
        FrameLayout cell = new FrameLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(margin, 0, margin, 0);
        cell.setLayoutParams(lp);
        HomeGoodsBean bean = getItem(position);
        // A "more" entry loads no image, only the text fill.
        if (bean.isMore()) {
            TextView more = new TextView(context);
            more.setText("查看更多");
            more.setGravity(Gravity.CENTER);
            more.setBackgroundColor(0xFFF5F5F5);
            cell.addView(more, new FrameLayout.LayoutParams(-1, -1));
        } else {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(iv, new FrameLayout.LayoutParams(-1, -1));
            APIManager.loadUrlImage(bean.getImg640url(), iv);
        }
        return cell;
    }
}
