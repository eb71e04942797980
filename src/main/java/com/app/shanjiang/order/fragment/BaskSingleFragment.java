/*
 * Shows a refreshable list of bask entries for one goods item, built from a type and a goods ID
 * that newInstance stores in the fragment arguments. initView connects the refresh layout and the
 * list adapter's item clicks to this fragment. Loading, paging, liking and deleting are handed to
 * BaskSingleFragmentViewModel through the binding. A like tapped by a logged-out user opens
 * LoginActivity for a result, and a successful return asks the view model to refresh.
 */
package com.app.shanjiang.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.FragmentBaskSingleBinding;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.main.BindingBaseFragment;
import com.app.shanjiang.main.ImagesActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.order.adapter.BaskSingleListAdapter;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.model.BaskModel;
import com.app.shanjiang.order.viewmodel.BaskSingleFragmentViewModel;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.viewmodel.BaseViewModel;

public class BaskSingleFragment extends BindingBaseFragment<FragmentBaskSingleBinding>
        implements BGARefreshLayout.BGARefreshLayoutDelegate ,
        OnViewItemClickListener<BaskModel> {

    /**
     * Both values go into a Bundle, so they come back through getArguments if the system
     * re-creates the fragment; initView and getViewModel read them from there.
     */
    public static BaskSingleFragment newInstance(String goodsId, BaskSingleTypeEnum baskSingleType) {
        BaskSingleFragment fragment = new BaskSingleFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bask_single_type", baskSingleType);
        bundle.putString("goods_id", goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getBinding().baskSingleRefreshLayout.setDelegate(this);

        BaskSingleTypeEnum baskSingleType= (BaskSingleTypeEnum)getArguments().getSerializable("bask_single_type");

        // The adapter is taken from the RecyclerView rather than created here, so the layout
        // binding must already have set a BaskSingleListAdapter; item clicks then reach
        // onItemViewClick, and the bask type is passed to the adapter with this listener.
        BaskSingleListAdapter rvAdapter=(BaskSingleListAdapter)getBinding().baskSingleRecyler.getAdapter();
        rvAdapter.setOnItemClickListener(this,baskSingleType);

    }

    @Override
    public BaseViewModel getViewModel() {
        return new BaskSingleFragmentViewModel(getActivity(),getBinding(),getArguments());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getBinding().getViewModel().loadData(false,false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The view model's boolean is returned unchanged as the result of BGARefreshLayout's
        // load-more callback.
        return getBinding().getViewModel().loadMoreData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base class handles the click first; only the show-more image is handled here.
        if(v.getId()==R.id.show_more_imag) {
            getBinding().getViewModel().showMoreCatData();
        }
    }

    @Override
    public void onItemViewClick(View v, BaskModel entity) {

        switch(v.getId()){
            case R.id.layout_like:

                // Liking needs a logged-in user. Otherwise the tap is not kept, and after login
                // the list is only refreshed, so the user must tap like again.
                if(!Util.getLoginStatus(getActivity())){
                    Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                    mIntent.putExtra("type", 1);
                    // request code 10: login, refreshed in onActivityResult
                    startActivityForResult(mIntent,10);
                }else{
                    getBinding().getViewModel().addWithCancelLike(v, entity);
                }

                break;
            case R.id.btn_del:
                getBinding().getViewModel().showDelDialog(entity);
                break;
            case R.id.pic_layout:
                Intent it = new Intent(getContext(), ImagesActivity.class);
                // The entity's position goes in as the start index, together with its pictures,
                // its thumbnails and its goods ID.
                it.putExtra("ImagesActivity_index", entity.getPosition());
                it.putExtra("ImagesActivity_show", true);
                it.putExtra("ImagesActivity_imgs", entity.getPics());
                it.putExtra("ImagesActivity_thumbs", entity.getThumbs());

              it.putExtra("ImagesActivity_gsId",entity.getGoodsId());
                mContext.startActivity(it);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return early, so backing out of login triggers no refresh.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

       if (10 == requestCode) {
            getBinding().getViewModel().refreshData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bask_single;
    }
}
