/*
 * Shows the favorite-goods list inside the favorites screen. onCreateView inflates the fragment's
 * own binding, finds the host activity's binding, and builds one FavoriteGoodsViewModel from both.
 * After that the fragment only forwards events. Delete-mode and tab changes from the base class,
 * and item clicks from the list adapter, go to the view model, and the look-goods button goes to
 * MainApp. The view model must be bound before initListener runs, because the listener setup reads
 * the bound list.
 */
package com.app.shanjiang.user.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityFavorBinding;
import com.app.shanjiang.databinding.FragmentFavoriteGoodsBinding;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.frame.BaseFavorFragment;
import com.app.shanjiang.user.adapter.FavoriteGoodsAdapter;
import com.app.shanjiang.user.model.FavoriteGoodsTransBean;
import com.app.shanjiang.user.viewmodel.FavoriteGoodsViewModel;
import com.app.shanjiang.view.NoAlphaItemAnimator;

public class FavoriteGoodsFragment extends BaseFavorFragment implements OnViewItemClickListener<FavoriteGoodsTransBean>,ViewOnClickListener {

    private FragmentFavoriteGoodsBinding binding;
    private ActivityFavorBinding parentBinding;

    /**
     * Android recreates fragments through this no-argument constructor, so after recreation
     * parentBinding is null and onCreateView falls back to the activity's content view.
     */
    public FavoriteGoodsFragment() {
    }

    /**
     * parentBinding is used in onCreateView, because the view model is built from it there. When
     * it is not set, it is taken from the activity's content view.
     */
    public FavoriteGoodsFragment(ActivityFavorBinding parentBinding) {
        this.parentBinding = parentBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_goods, container, false);
        // getBinding returns null when the content root was not inflated through data binding, and
        // the view model then receives null; with no activity attached the field also stays null.
        if (parentBinding == null && getActivity() != null) {
            ViewGroup content = (ViewGroup) getActivity().findViewById(android.R.id.content);
            parentBinding = DataBindingUtil.getBinding(content.getChildAt(0));
        }
        FavoriteGoodsViewModel viewModel=new FavoriteGoodsViewModel(parentBinding,binding);
        binding.setViewModel(viewModel);
        // Applies the view model to the views now rather than on the next frame, so initListener
        // works on the bound list.
        binding.executePendingBindings();
        initListener();
        return binding.getRoot();
    }

    private void initListener(){

        ((FavoriteGoodsAdapter)binding.goodsRecyler.getAdapter()).setOnViewItemClickListener(this);
        // setHasFixedSize tells the RecyclerView that item changes do not change its own size, so
        // it can skip a full relayout on each update.
        binding.goodsRecyler.setHasFixedSize(true);
        binding.goodsRecyler.setItemAnimator(new NoAlphaItemAnimator());
        binding.setListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.look_goods_tv:
               MainApp.getAppInstance().goHome();
                break;
            default:
                break;
        }
    }

    @Override
    public void notifyDeleteStatusChange() {
        binding.getViewModel().deleteAction();
    }

    @Override
    public void notifyTabSelectChange() {
        binding.getViewModel().notifyTabSelectChange();
    }

    @Override
    public void onItemViewClick(View view, FavoriteGoodsTransBean data) {
        // A null item is ignored; otherwise the view model opens the delete dialog for that item.
        if(data!=null){
            binding.getViewModel().showDeleteDialog(data);
        }
    }

    @Override
    public boolean isPageAspect() {
        return false;
    }

    @Override
    public String getCurrentPageCode() {
        // Builds a one-key JSON object holding the page code, then clears the params; the returned
        // string is not affected by the clear.
        RequestParams params = new RequestParams();
        params.put("page", "00500000000");
        String result = params.formJsonString();
        params.clear();
        return result;
    }
}
