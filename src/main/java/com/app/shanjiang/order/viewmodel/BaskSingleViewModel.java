/*
 * Builds the show-order screen as a two-page view pager, with the page set chosen by the type in
 * the launching intent, and sits between that screen and its page fragments. The constructor reads
 * the intent once and fills the pager; later calls such as refreshData and handleDeleteBt reach
 * into each page's binding and view model to refresh a matching page or toggle its list's delete
 * mode. A bound observable decides whether the delete button shows, and it is only switched on in
 * the my-show-order mode. The publish action first checks login, then a stored flag, before
 * opening the release screen.
 */
package com.app.shanjiang.order.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.MyPagerAdapter;
import com.app.shanjiang.databinding.ActivityBaskSingleBinding;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.ReleaseSingleActivity;
import com.app.shanjiang.order.adapter.BaskSingleListAdapter;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.fragment.BaskSingleFragment;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.viewmodel.BaseViewModel;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class BaskSingleViewModel extends BaseViewModel {
    private Context mContext;
    /**
     * Request code used when the login screen is opened from startBaskSingleActivity.
     */
    public static final int START_BASK_SINGLE = 0x069;
    private MyPagerAdapter mBaskSingleAdapter;
    /**
     * Only written through setDataChange and read by isDataChange; nothing in this class sets it
     * itself.
     */
    public boolean mIsDataChange = false;
    /**
     * Read from the intent extra "is_single" (0 when absent) and forwarded unchanged as "isBask"
     * to the release screen.
     */
    public int mIsSingle = 0;
    private ActivityBaskSingleBinding mBinding;
    private BaskSingleTypeEnum mBaskSingleType;
    public ObservableBoolean mShowDeleteBt = new ObservableBoolean(false);
    /**
     * Pages in pager order: index 0 always uses the intent's type and index 1 the paired type, so
     * tab titles 0 and 1 line up with it.
     */
    private List<Fragment> mFragmentList;

    public BaskSingleViewModel(Context context, ActivityBaskSingleBinding binding, FragmentManager fm, Intent intent) {
        super(binding);
        mContext = context;
        mBinding = binding;
        initPageView(binding,fm,intent);
    }

    /**
     * Both known types build the same layout, a list of two fragments wrapped in one adapter with
     * titles on the indicator; any other type, null included, leaves a single fragment and sets no
     * adapter or titles here.
     */
    private void initPageView(ActivityBaskSingleBinding binding,FragmentManager fm,Intent intent) {
        String goodsId = intent.getStringExtra("goods_id");
        int selectedPosition = intent.getIntExtra("select_tab", 0);
        mIsSingle = intent.getIntExtra("is_single", 0);
        mBaskSingleType = (BaskSingleTypeEnum) intent.getSerializableExtra("bask_single_type");
        mFragmentList = new ArrayList<>();
        mFragmentList.add(BaskSingleFragment.newInstance(goodsId,mBaskSingleType));
        if (mBaskSingleType == BaskSingleTypeEnum.CURRENT_GOODS) {
            mFragmentList.add(BaskSingleFragment.newInstance(goodsId,BaskSingleTypeEnum.HOT_SALE));
            mBaskSingleAdapter = new MyPagerAdapter(fm, mFragmentList);
            binding.baskSingleVp.setAdapter(mBaskSingleAdapter);
            binding.tabIndicator.setViewPager(binding.baskSingleVp);
            binding.tabIndicator.setTitleText(mContext.getString(R.string.current_show_goods),0);
            binding.tabIndicator.setTitleText(mContext.getString(R.string.hot_sale_show_order),1);
        } else if (mBaskSingleType == BaskSingleTypeEnum.MY_BASK_SINGLE) {
            // The delete button starts visible only when the pager opens on the my-show-order tab;
            // updateDelStatus keeps it in step afterwards.
            if(selectedPosition == BaskSingleTypeEnum.MY_BASK_SINGLE.getPosition())
                setShowDeleteBt(true);
            mFragmentList.add(BaskSingleFragment.newInstance(goodsId,BaskSingleTypeEnum.MY_FOLLOW));
            mBaskSingleAdapter = new MyPagerAdapter(fm, mFragmentList);
            binding.baskSingleVp.setAdapter(mBaskSingleAdapter);
            binding.tabIndicator.setViewPager(binding.baskSingleVp);
            binding.tabIndicator.setTitleText(mContext.getString(R.string.my_bask_single),0);
            binding.tabIndicator.setTitleText(mContext.getString(R.string.my_follow),1);

        }
        // Runs for every type, so the pager opens on the tab asked for by "select_tab", 0 by
        // default.
        binding.baskSingleVp.setCurrentItem(selectedPosition);
    }

    /**
     * Begins a pull refresh on each page whose type position equals the given value; a cast or
     * null failure on a page is logged and stops the loop instead of throwing.
     */
    public void refreshData(int type){
        try{
            for(Fragment fragment :mFragmentList){
                BaskSingleFragment baskSingleFragment = (BaskSingleFragment) fragment;
                if(type ==baskSingleFragment.getBinding().getViewModel().getBaskSingleType().getPosition()){
                    baskSingleFragment.onBGARefreshLayoutBeginRefreshing(null);
                }
            }
        }catch (Exception e){
            Logger.e(e.toString());
        }

    }

    public void startBaskSingleActivity() {
        // Without login the context is cast to Activity to start the login screen for a result, so
        // this needs an Activity context.
        if (!Util.getLoginStatus(mContext)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("type", 1);
            ((Activity)mContext).startActivityForResult(intent, START_BASK_SINGLE);
        } else {
            // The stored flag, false when unset, decides between opening the release screen and a
            // toast.
            boolean hasShowOrder = MainApp.mShard.getBoolean("loginHasShowOrder", false);
            if (hasShowOrder) {
                Intent intent = new Intent(mContext, ReleaseSingleActivity.class);
                intent.putExtra("isBask", mIsSingle);
                mContext.startActivity(intent);
            } else {
                ToastUtils.showToast(mContext.getString(R.string.no_deliver_data));
            }
        }
    }

    public boolean isDataChange() {
        return mIsDataChange;
    }

    public void handleDeleteBt(ImageView ivDeleteBt) {
        // A tag that is not the text "true", including no tag, reads as false, so the first tap
        // switches to the delete icon and stores "true".
        boolean isChecked =Boolean.parseBoolean(( String) ivDeleteBt.getTag());
         if(isChecked){
             ivDeleteBt.setImageResource(R.drawable.img_back);
             ivDeleteBt.setTag("false");
         }else{
             ivDeleteBt.setImageResource(R.drawable.img_delete);
             ivDeleteBt.setTag("true");
         }

        try{
            for(Fragment fragment :mFragmentList){
                     BaskSingleFragment baskSingleFragment = (BaskSingleFragment) fragment;
                     if(baskSingleFragment.getBinding().getViewModel().getBaskSingleType() == BaskSingleTypeEnum.MY_BASK_SINGLE){
                         BaskSingleListAdapter baskSingleListAdapter =  (BaskSingleListAdapter) baskSingleFragment.getBinding().baskSingleRecyler.getAdapter();
                         // Gets the value read before the icon was toggled; for example, tag
                         // "false" gives the delete icon but passes false here.
                         baskSingleListAdapter.showDeleteBt(isChecked);
                  }
            }
        }catch (Exception e){
            Logger.e(e.toString());
        }
    }

    /**
     * Only the my-show-order mode has a delete button: it shows on page 0 and hides on every other
     * page.
     */
    public void updateDelStatus(int currentPosition) {
        if(mBaskSingleType != BaskSingleTypeEnum.MY_BASK_SINGLE){
            return;
        }
        if(currentPosition == 0){
           setShowDeleteBt(true);
        }else{
            setShowDeleteBt(false);
        }

    }

    public BaskSingleTypeEnum getBaskSingleType() {
        return mBaskSingleType;
    }

    public void setDataChange(boolean dataChange) {
        mIsDataChange = dataChange;
    }


    public ObservableBoolean getShowDeleteBt() {
        return mShowDeleteBt;
    }

    public void setShowDeleteBt(boolean showDeleteBt) {
        mShowDeleteBt.set(showDeleteBt);
    }
}
