package com.app.shanjiang.user.viewmodel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.TabAdapter;
import com.app.shanjiang.databinding.ActivityTradeMessageBinding;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.user.fragment.CompensateMessageFragment;
import com.app.shanjiang.user.fragment.LogisticsFragment;
import com.app.shanjiang.user.fragment.ReturnGoodsFragment;
import com.app.shanjiang.user.model.TradeMessageBean;
import com.app.shanjiang.viewmodel.BaseViewModel;
import com.flyco.tablayout.widget.MsgView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 包    名：com.app.shanjiang.user.viewmodel
 */

public class TradeMessageViewModel extends BaseViewModel<ActivityTradeMessageBinding> {

    public enum TradeTypeTab implements Serializable{
        LOGISTICS, RETURN, COMPENSATE
    }

    private ActivityTradeMessageBinding binding;
    private Context mContext;
    private TradeMessageBean messageBean;

    public TradeMessageViewModel(ActivityTradeMessageBinding binding, FragmentManager fm, TradeTypeTab _type) {
        super(binding);
        this.binding = binding;
        mContext = binding.getRoot().getContext();
        initTabAdapter(fm, _type);
        loginTradeMessageDatas();
    }

    private void initTabAdapter(FragmentManager fm, TradeTypeTab _type) {
        List<Fragment> fragmentData = new ArrayList<Fragment>(); //列表展示数据
        String[] typeStrs = mContext.getResources().getStringArray(R.array.trade_message_type); //类型标题
        List<String> items = new ArrayList<String>(typeStrs.length);
        for (String type : typeStrs) {
            items.add(type);
        }

        //封装数据
        LogisticsFragment lf = new LogisticsFragment();
        fragmentData.add(lf);

        ReturnGoodsFragment rf = new ReturnGoodsFragment();
        fragmentData.add(rf);

        CompensateMessageFragment cf = new CompensateMessageFragment();
        fragmentData.add(cf);

        TabAdapter mAdapter = new TabAdapter(fm, fragmentData, items);
        binding.viewPager.setAdapter(mAdapter);

        if(_type != null){
        if (TradeTypeTab.LOGISTICS == _type) {
            binding.viewPager.setCurrentItem(0);
        } else if (TradeTypeTab.RETURN == _type) {
            binding.viewPager.setCurrentItem(1);
        } else if (TradeTypeTab.COMPENSATE == _type) {
            binding.viewPager.setCurrentItem(2);
        }
        }

        binding.typeTabLayout.setViewPager(binding.viewPager);

        //页面切换
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                TabAdapter tabAdapter = (TabAdapter) binding.viewPager.getAdapter();

                Fragment fragment = tabAdapter.getItem(position);

                if (fragment instanceof CompensateMessageFragment) {
                    ((CompensateMessageFragment) fragment).loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loginTradeMessageDatas() {
        StringBuilder sb = new StringBuilder(JsonRequest.HOST).append("m=Message").append("&a=TradeMessageCount");

        JsonRequest.get(mContext, sb.toString(), new FastJsonHttpResponseHandler<TradeMessageBean>(mContext, TradeMessageBean.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, TradeMessageBean tradeMessageBean) {
                handleTradeMessage(statusCode, headers, tradeMessageBean);
            }

            public void handleTradeMessage(int statusCode, Header[] headers, TradeMessageBean tradeMessageBean) {
                if (tradeMessageBean != null && tradeMessageBean.success()) {
                    messageBean = tradeMessageBean;
                    //设置标签未读数
                    updateOrderNumer(false);
                    updateReturnNumer(false);
                    updateCompensateNumber(false);
                }
            }
        });
    }

    public void updateOrderNumer(boolean isUpdate) {
        if (messageBean != null && messageBean.getOrderNumber() > 0) {
            if (isUpdate) {
                messageBean.setOrderNumber(messageBean.getOrderNumber() - 1);
            }
            if (messageBean.getOrderNumber() > 99) {
                showMoreUnReadNumber(0);
            } else {
                binding.typeTabLayout.showMsg(0, messageBean.getOrderNumber());

            }
            if (messageBean.getOrderNumber() <= 0) {
                binding.typeTabLayout.hideMsg(0);
            }
        }
    }

    public void showMoreUnReadNumber(int pos) {
        MsgView rtv = binding.typeTabLayout.getMsgView(pos);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        DisplayMetrics dm = rtv.getResources().getDisplayMetrics();

        rtv.setVisibility(View.VISIBLE);
        lp.height = (int) (18 * dm.density);
        lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

        rtv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
        rtv.setText("...");
        rtv.setLayoutParams(lp);
        binding.typeTabLayout.setMsgMargin(pos, 4, 2);
    }

    public void updateReturnNumer(boolean isUpdate) {
        if (messageBean != null && messageBean.getReturnNumber() > 0) {
            if (isUpdate) {
                messageBean.setReturnNumber(messageBean.getReturnNumber() - 1);
            }
            if (messageBean.getReturnNumber() > 99) {
                showMoreUnReadNumber(1);
            } else {
                binding.typeTabLayout.showMsg(1, messageBean.getReturnNumber());

            }
            if (messageBean.getReturnNumber() <= 0) {
                binding.typeTabLayout.hideMsg(1);
            }
        }
    }

    public void updateCompensateNumber(boolean isUpdate) {
        if (messageBean != null) {
            if (isUpdate) {
                binding.typeTabLayout.hideMsg(2);
            } else if (messageBean.getCompensateNumber() > 0) {
                if (messageBean.getCompensateNumber() > 99) {
                    showMoreUnReadNumber(2);
                } else {
                    binding.typeTabLayout.showMsg(2, messageBean.getCompensateNumber());
                }
            }
        }
    }


}
