/*
 * Adapts a list for a ListView-style widget by binding each item into a data-binding layout; a
 * subclass names the layout, the variable that receives the item and the variable that receives
 * the click listener. getView inflates a fresh binding when no recycled view is given, and
 * otherwise takes the binding already attached to the recycled view. It then sets the listener
 * variable and the item variable and returns the root view.
 */
package com.app.shanjiang.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.shanjiang.listener.OnViewItemClickListener;

import java.util.List;

/**
 * 简单通用DataBinding适配器
 */
public abstract class BindingCommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> datas;

    private int listenerId;

    /**
     * 数据绑定后的点击事件
     */
    private OnViewItemClickListener<T> mOnViewItemClickListener;

    public BindingCommonAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * 布局所持有的变量id
     */
    public abstract int getVariableId();

    /**
     * 布局id
     */
    public abstract int getLayoutId();

    /**
     * 点击listener所持有的变量id
     */
    public abstract int getListenerVariable();

    public void setListenerId(int listenerId) {
        this.listenerId = listenerId;
    }

    public OnViewItemClickListener<T> getOnViewItemClickListener() {
        return mOnViewItemClickListener;
    }

    public void setOnViewItemClickListener(@Nullable OnViewItemClickListener<T> mOnViewItemClickListener) {
        this.mOnViewItemClickListener = mOnViewItemClickListener;
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Replaces only the list reference; the caller has to call notifyDataSetChanged for the widget
     * to redraw.
     */
    public void setListData(List<T> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; getItem has no such check and needs a non-null list.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        // The listener is set before the item, and only when its variable id is above 0 and a
        // listener exists, so a recycled binding keeps whatever listener it was given before.
        if (getListenerVariable() > 0 && mOnViewItemClickListener != null)
            binding.setVariable(getListenerVariable(), mOnViewItemClickListener);
        binding.setVariable(getVariableId(), getItem(position));
        return binding.getRoot();
    }

}
