/*
 * Shows recently viewed goods in rows made and filled by SimpleRow: image, goods name, an empty
 * middle text and the price.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.shanjiang.data.HistoryInfo;

import java.util.List;

/** Recently viewed goods: picture, name and price. */
public class HistoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<HistoryInfo> list;

    public HistoryAdapter(Context context, List<HistoryInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public HistoryInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row or asks SimpleRow for a new one.
        View row = convertView != null ? convertView : SimpleRow.create(context, 80);
        HistoryInfo info = getItem(position);
        // The flash price wins unless it is null or empty, in which case the shop price is shown;
        // a flash price of 59 with a shop price of 99 shows ¥59.
        String price = info.getFlashPrice() == null || info.getFlashPrice().isEmpty() ? info.getShopPrice() : info.getFlashPrice();
        SimpleRow.bind(row, info.getImgUrl(), info.getGoodsName(), "", "¥" + price);
        return row;
    }
}
