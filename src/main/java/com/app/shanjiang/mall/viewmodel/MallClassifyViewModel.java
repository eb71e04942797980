/*
 * Sets up the mall category screen. It shows a search icon in the title bar and requests the list
 * of top-level category types. After a successful reply it builds one MallClassifyFragment tab per
 * type, in a ViewPager linked to the tab layout. The from-type given to the constructor controls
 * the trend flag on this request and is passed to each fragment, so the same origin applies to
 * their own requests.
 */
package com.app.shanjiang.mall.viewmodel;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.TabAdapter;
import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.databinding.ActivityMallClassifyBinding;
import com.app.shanjiang.mall.fragment.MallClassifyFragment;
import com.app.shanjiang.mall.model.MallCatTypeBean;
import com.app.shanjiang.mall.model.MallCatTypeListBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 商城商品分类ViewModel
 */
public class MallClassifyViewModel extends BaseViewModel{

    private ActivityMallClassifyBinding binding;
    private Context mContext;
    /**
     * When this is TREND, from_trend=1 is added to the request; it is also passed unchanged to
     * every tab fragment.
     */
    private JumpPageData.FromType mFromType;

    public MallClassifyViewModel(ActivityMallClassifyBinding binding,FragmentManager manager, JumpPageData.FromType type) {
        super(binding);
        this.binding = binding;
        this.mFromType = type;
        this.mContext = binding.getRoot().getContext();
        // The title bar is set up before the request starts; both run from the constructor, so
        // binding, mFromType and mContext must already be assigned.
        initPageView(binding);
        // The FragmentManager is carried into the response handler because tabs can only be built
        // once the category list arrives.
        loadMallClassifyData(manager);
    }


    /**
     * 初始化页面控件相关属性
     */
    private void initPageView(ActivityMallClassifyBinding binding) {
        binding.titleLayout.btnAction.setVisibility(View.VISIBLE);
        binding.titleLayout.btnAction.setImageResource(R.drawable.shop_search);
    }

    /**
     * 加载商城数内容
     */
    private void loadMallClassifyData(final FragmentManager manager) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(JsonRequest.HOST);
        buffer.append("m=Mall&a=mallCatType");
        if(mFromType == JumpPageData.FromType.TREND){
            buffer.append("&from_trend=1");
        }
        JsonRequest.get(mContext, buffer.toString(), new FastJsonHttpResponseHandler(mContext,MallCatTypeListBean.class) {
            @Override
            public void onSuccess(int i, Header[] headers,Object response) {
                handleCatTypeResponse(i,headers,(MallCatTypeListBean)response);
            }
            public void handleCatTypeResponse(int i, Header[] headers,MallCatTypeListBean response) {
                // On a null or failed reply no tabs are built, and the request is not retried.
                if(response!=null&&response.success()){
                    initTabAdapter(response,manager);
                }
            }
        });
    }

    /**
     * 初始化Tab分类列表
     */
    private void initTabAdapter(MallCatTypeListBean response,FragmentManager manager) {
        // The category list is iterated directly, so the reply must contain a non-null list.
        List<MallCatTypeBean> catTypes = response.getCatTypes();
        List<Fragment> mainFragments = new ArrayList<>();
        List<String> mainTitles = new ArrayList<>(catTypes.size());
        // Titles and fragments are added in the same order, so the title at index i labels the
        // fragment at index i.
        for (MallCatTypeBean catType : catTypes) {
            mainTitles.add(catType.getCatName());
            MallClassifyFragment classifyFragment = new MallClassifyFragment(catType,mFromType);
            mainFragments.add(classifyFragment);
        }
        TabAdapter tadapter = new TabAdapter(manager, mainFragments, mainTitles);
        binding.viewPager.setAdapter(tadapter);
        // The tab layout is bound after the adapter is set, so the pager already holds its pages
        // when the tabs attach.
        binding.classifyTabLayout.setViewPager(binding.viewPager);
    }


}
