/*
 * Supplies one row per MessageInfoModel, created through SimpleRow or reused from convertView, and
 * fills it with avatar, nickname and time. The showAmount flag, fixed at construction, decides
 * whether the last column shows the deducted amount.
 */
package com.app.shanjiang.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.shanjiang.adapter.SimpleRow;
import com.app.shanjiang.goods.model.MessageInfoModel;

import java.util.List;

/** The friends who helped a withdrawal: avatar, name, time and the amount each one took off. */
public class WithdrawDepositListAdapter extends BaseAdapter {

    private final Context context;
    private final List<MessageInfoModel> list;
    private final boolean showAmount;

    public WithdrawDepositListAdapter(Context context, int layoutId, List<MessageInfoModel> list, boolean showAmount) {
        this.context = context;
        this.list = list;
        this.showAmount = showAmount;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public MessageInfoModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : SimpleRow.create(context, 36);
        MessageInfoModel info = getItem(position);
        // With showAmount the amount gets a prefix, e.g. "3.2" becomes "-¥3.2"; without it the
        // column is an empty string.
        SimpleRow.bind(row, info.getAvatar(), info.getNickName(), info.getTime(), showAmount ? "-¥" + info.getAmount() : "");
        return row;
    }
}
