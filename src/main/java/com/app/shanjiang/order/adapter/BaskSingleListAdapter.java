/*
 * Binds show-order rows. Besides the item, each row gets the adapter-wide listener, the list type,
 * the delete-button flag and its own position as binding variables, and its like icon is set from
 * the item's praise value. Changing the listener, the type or the delete flag calls
 * notifyDataSetChanged, so every visible row binds again with the new value.
 */
package com.app.shanjiang.order.adapter;

import android.databinding.ViewDataBinding;
import android.widget.ImageView;

import com.app.shanjiang.BR;
import com.app.shanjiang.R;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.model.BaskModel;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

/** Show-order rows: binds the list type, the position, the click listener, whether the delete button shows and the like icon. */
public class BaskSingleListAdapter extends BindingRecyclerViewAdapter<BaskModel> {

    private OnViewItemClickListener<BaskModel> listener;
    private BaskSingleTypeEnum baskSingleType;
    private boolean showDeleteBt;

    public BaskSingleListAdapter(ItemViewArg<BaskModel> arg) {
        super(arg);
    }

    public void setOnItemClickListener(OnViewItemClickListener<BaskModel> listener, BaskSingleTypeEnum type) {
        this.listener = listener;
        baskSingleType = type;
        // Every row's binding holds these values, so all rows are bound again.
        notifyDataSetChanged();
    }

    public void showDeleteBt(boolean show) {
        showDeleteBt = show;
        notifyDataSetChanged();
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, BaskModel item) {
        binding.setVariable(BR.listener, listener);
        binding.setVariable(BR.baskSingleType, baskSingleType);
        binding.setVariable(BR.showDeleteBt, showDeleteBt);
        binding.setVariable(BR.position, position);
        ((ImageView) binding.getRoot().findViewById(R.id.iv_like)).setImageResource(item.getPraise() == 1 ? R.drawable.photograph_liked : R.drawable.photograph_like);
        // super binds the item itself.
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
    }
}
