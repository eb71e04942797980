/*
 * Lists FashionBrandItemModel rows through data binding and gives every ItemBrandFavBinding row
 * the click listener this adapter holds. The base adapter binds the item first, then onBindBinding
 * adds the listener. A listener set later reaches a row only when that row is next bound.
 */
package com.app.shanjiang.fashionshop.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.app.shanjiang.databinding.ItemBrandFavBinding;
import com.app.shanjiang.fashionshop.model.FashionBrandItemModel;
import com.app.shanjiang.listener.OnViewItemClickListener;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class FashionFavAdapter extends BindingRecyclerViewAdapter<FashionBrandItemModel> {
    /**
     * May be null; the null value is then written into each favourite row binding as it is.
     */
    private OnViewItemClickListener<FashionBrandItemModel> mOnViewItemClickListener;

    public FashionFavAdapter(@NonNull ItemViewArg<FashionBrandItemModel> arg) {
        super(arg);
    }

    public OnViewItemClickListener<FashionBrandItemModel> getOnViewItemClickListener() {
        return mOnViewItemClickListener;
    }

    public void setOnViewItemClickListener(@Nullable OnViewItemClickListener<FashionBrandItemModel> onViewItemClickListener) {
        mOnViewItemClickListener = onViewItemClickListener;
    }

    @Override
    public ViewDataBinding onCreateBinding(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        return DataBindingUtil.inflate(inflater, layoutId, viewGroup, false);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, FashionBrandItemModel item) {
        // The base call binds the item first, so the listener is added on top of a fully bound
        // row.
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        // Other binding types get only the item.
        if (binding instanceof ItemBrandFavBinding){
            // 7 is the generated binding variable id of the item click listener
            binding.setVariable(7,getOnViewItemClickListener());
        }
    }

}
