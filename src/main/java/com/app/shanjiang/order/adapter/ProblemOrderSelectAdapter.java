/*
 * Supplies one row per order to a list view, building each row with SimpleRow or reusing
 * convertView when the list hands one back. A row shows the first goods image, the order number
 * after a label, the goods names and the order's state text.
 */
package com.app.shanjiang.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.shanjiang.adapter.SimpleRow;
import com.app.shanjiang.order.model.OrderGoodsModel;
import com.app.shanjiang.order.model.OrderListDataModel;

import java.util.List;

/** The orders picked for a feedback: order number, state and the goods chosen from it. */
public class ProblemOrderSelectAdapter extends BaseAdapter {

    private final Context context;
    private final List<OrderListDataModel> list;

    public ProblemOrderSelectAdapter(Context context, List<OrderListDataModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getItem is not
        // reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public OrderListDataModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : SimpleRow.create(context, 60);
        OrderListDataModel order = getItem(position);
        // Goods the user picked come first; when that list is null or empty, all goods of the
        // order are shown instead.
        List<OrderGoodsModel> goods = order.getSeleGoods() != null && !order.getSeleGoods().isEmpty() ? order.getSeleGoods() : order.getGoods();
        StringBuilder names = new StringBuilder();
        String image = null;
        if (goods != null) {
            for (OrderGoodsModel g : goods) {
                if (image == null) image = g.getImgUrl();
                // Names are joined with the Chinese enumeration comma, e.g. goods A and B give
                // "A、B", while the image comes from the first goods only.
                names.append(names.length() > 0 ? "、" : "").append(g.getGoodsName());
            }
        }
        // A missing state object yields an empty label instead of a null dereference.
        SimpleRow.bind(row, image, "订单号：" + order.getOrderNo(), names, order.getStateText() == null ? "" : order.getStateText().getText());
        return row;
    }
}
