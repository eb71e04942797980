/*
 * Keeps its own list of return orders, which addOrdsList appends to page by page and clearData
 * empties. Each order shows as a SimpleRow: image, goods name, a colour-size-quantity line and the
 * status text. Tapping a row passes that order's return number to Util.loadReturnDetailData.
 */
package com.app.shanjiang.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.shanjiang.model.ReturnGoodsResponce;
import com.app.shanjiang.tool.Util;

import java.util.ArrayList;
import java.util.List;

/** Returned goods, page after page; a tap opens the return's detail. */
public class ReturnOrderAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * The adapter's own list: the lists passed in are copied into it and never kept.
     */
    private final List<ReturnGoodsResponce.ReturnOrder> list = new ArrayList<ReturnGoodsResponce.ReturnOrder>();

    public ReturnOrderAdapter(Activity activity, List<ReturnGoodsResponce.ReturnOrder> orders) {
        this.activity = activity;
        addOrdsList(orders);
    }

    /**
     * Neither adding nor clearing notifies, so the caller redraws.
     */
    public void addOrdsList(List<ReturnGoodsResponce.ReturnOrder> orders) {
        if (orders != null) list.addAll(orders);
    }

    public void clearData() {
        list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ReturnGoodsResponce.ReturnOrder getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : SimpleRow.create(activity, 80);
        final ReturnGoodsResponce.ReturnOrder order = getItem(position);
        // Colour, size and count are joined, so red, L and 2 give "red L  x2".
        SimpleRow.bind(row, order.getImgUrl(), order.getGoodsName(),
                order.getColor() + " " + order.getSkuSize() + "  x" + order.getNum(), order.getStatusText());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.loadReturnDetailData(activity, order.getReturnNo(), -1);
            }
        });
        return row;
    }
}
