package com.app.shanjiang.user.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ItemSysMsgInfoBinding;
import com.app.shanjiang.databinding.ItemSystemMsgBinding;
import com.app.shanjiang.user.model.SystemMsgBean;

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

public class SysMsgAdapter extends BindingRecyclerViewAdapter<SystemMsgBean> {

    public SysMsgAdapter(@NonNull ItemViewArg<SystemMsgBean> arg) {
        super(arg);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int viewType, SystemMsgBean item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, viewType, item);
        if (binding instanceof ItemSystemMsgBinding) {
            ItemSystemMsgBinding itemSystemMsgBinding = (ItemSystemMsgBinding) binding;
            Context context = itemSystemMsgBinding.getRoot().getContext();
            if (!TextUtils.isEmpty(item.getGroupInfo())) {
                String title = item.getGroupInfo();
                int index1 = title.indexOf("【");
                int index2 = title.indexOf("】");
                if (index1 != -1 && index2 != -1) {
                    SpannableStringBuilder spannable = new SpannableStringBuilder(title);
                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_bg)), index1, index2 + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    itemSystemMsgBinding.groupInfo.setText(spannable);
                }
            }
            itemSystemMsgBinding.goodsInfo.removeAllViews();
            if (!item.getInfoList().isEmpty()) {
                for (String info : item.getInfoList()) {
                    try {
                        int position = info.indexOf(":") + 1;
                        String titleText = info.substring(0, position);
                        String infoText = info.substring(position, info.length());
                        ItemSysMsgInfoBinding sysMsgInfoBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_sys_msg_info, itemSystemMsgBinding.goodsInfo, true);
                        sysMsgInfoBinding.goodTitle.setText(titleText);
                        sysMsgInfoBinding.goodInfo.setText(infoText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

}
