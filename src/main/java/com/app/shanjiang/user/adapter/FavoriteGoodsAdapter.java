package com.app.shanjiang.user.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.app.shanjiang.databinding.ItemFavoriteGoodsBinding;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.user.model.FavoriteGoodsTransBean;

import java.util.List;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class FavoriteGoodsAdapter extends BindingRecyclerViewAdapter<FavoriteGoodsTransBean> {


    private OnViewItemClickListener<FavoriteGoodsTransBean> mOnViewItemClickListener;

    private boolean delete;

    public OnViewItemClickListener<FavoriteGoodsTransBean> getOnViewItemClickListener() {
        return mOnViewItemClickListener;
    }

    public void setOnViewItemClickListener(@Nullable OnViewItemClickListener<FavoriteGoodsTransBean> itemClickListener) {
        mOnViewItemClickListener = itemClickListener;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public FavoriteGoodsAdapter(@NonNull ItemViewArg arg) {
        super(arg);
    }

    @Override
    public ViewDataBinding onCreateBinding(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup viewGroup) {
        return DataBindingUtil.inflate(inflater, layoutId, viewGroup, false);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, @LayoutRes int layoutRes, int viewType, FavoriteGoodsTransBean item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, viewType, item);
        if (binding instanceof ItemFavoriteGoodsBinding) {
            // binding variable id of the item click listener
            binding.setVariable(7, getOnViewItemClickListener());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding instanceof ItemFavoriteGoodsBinding) {
            ((ItemFavoriteGoodsBinding) binding).setDelete(delete);
        }
        super.onBindViewHolder(holder, position, payloads);
    }

}
