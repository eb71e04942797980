/*
 * Builds the grid for one category tab. The constructor requests that category's classify data.
 * The reply is flattened into one typed list: a title row for each hot category group followed by
 * its category rows, which hold up to four entries each; then a hot-brand title and one row per
 * brand. Each position gets its layout, and the rows are added to the list. On the UI thread, the
 * brand range recorded in startEnd is handed to the ClassifyAdapter, and its listener opens the
 * goods page for a tapped category entry. Taps on title rows and brand rows go through
 * onItemClick.
 */
package com.app.shanjiang.mall.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.databinding.FragmentMallClassifyBinding;
import com.app.shanjiang.main.SpecialGoodsActivity;
import com.app.shanjiang.mall.activity.ClassifyGoodsItemsActivity;
import com.app.shanjiang.mall.activity.MallSaleTopActivity;
import com.app.shanjiang.mall.adapter.ClassifyAdapter;
import com.app.shanjiang.mall.model.MallBrandItemBean;
import com.app.shanjiang.mall.model.MallCatTypeBean;
import com.app.shanjiang.mall.model.MallClassifyBean;
import com.app.shanjiang.mall.model.MallClassifyTransBean;
import com.app.shanjiang.mall.model.MallHotBrandListBean;
import com.app.shanjiang.mall.model.MallHotCatTypeListBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.ThreadUtil;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter.LayoutManagers;

import org.apache.http.Header;

public class MallClassifyListViewModel extends BaseRecyclerViewModel<MallClassifyTransBean,FragmentMallClassifyBinding> {
    private String sex;
    private MallCatTypeBean catTypeBean;
    private FragmentMallClassifyBinding binding;
    private Context mContext;
    /**
     * Holds the index of the hot-brand title row and the index of the last brand row.
     * transformationData fills it before it is passed to the adapter's startTime; if there are no
     * hot brands, it stays {0, 0}.
     */
    private int[] startEnd = new int[2];
    protected JumpPageData.FromType mFromType;

    /**
     * Its numeric ids are stored in each row's type, and both layout choice and click handling
     * compare against them.
     */
    public static enum  MallClassifyType{
        TITLE(1),BRAND(2),CAT_TYPE(3);

        private int type;
        MallClassifyType(int type) {
            this.type = type;
        }

        public int getId(){
            return type;
        }
    }

    private void endLoading() {
        binding.loading.loadingCompleted();
    }

    private void beginLoading() {
        binding.loading.beginLoading();
    }
    public MallClassifyListViewModel(Intent intent, FragmentMallClassifyBinding binding,
                                     MallCatTypeBean catTypeBean,JumpPageData.FromType mFromType) {
        super(R.layout.item_cat_type);
        this.sex = intent.getStringExtra("sex");
        // LayoutManagers grid with four spans, so each grid row of the list is four cells wide.
        super.setLayoutManager(LayoutManagers.grid(4,1,false));
        this.binding = binding;
        this.catTypeBean = catTypeBean;
        this.mFromType = mFromType;
        mContext = binding.getRoot().getContext();
        // The request starts inside the constructor, so sex, binding, catTypeBean, mFromType and
        // mContext must already be assigned above this line.
        loadMallClassifyDatas(catTypeBean);
    }
    /**
     * 加载商城分类数据
     */
    private void loadMallClassifyDatas(MallCatTypeBean catTypeBean) {
        // The loading view is ended only on a successful reply; after a failure it stays in its
        // loading state.
        beginLoading();
        StringBuffer buffer = new StringBuffer();
        buffer.append(JsonRequest.HOST);
        buffer.append("m=Mall&a=mallClassify");
        buffer.append("&sex=");
        buffer.append(sex);
        buffer.append("&catId=");
        buffer.append(catTypeBean.getCatId());
        // The trend flag is sent only when the screen was opened from the trend source.
        if(mFromType == JumpPageData.FromType.TREND) {
            buffer.append("&from_trend=1");
        }

        JsonRequest.get(mContext, buffer.toString(), new FastJsonHttpResponseHandler(mContext,MallClassifyBean.class) {
            @Override
            public void onSuccess(int i, Header[] headers,Object response) {
                handleClassifyResponse(i,headers,(MallClassifyBean)response);
            }

            public void handleClassifyResponse(int i, Header[] headers,MallClassifyBean response) {
                if(response!=null&&response.success()){

                    endLoading();
                    // The reply is flattened first so each list position is known before layouts
                    // are assigned.
                    List<MallClassifyTransBean> trans = transformationData(response);
                    int size = trans.size();
                    // Each position gets the layout for its row type; a row whose type matches
                    // none of the three ids gets no special layout.
                    for (int j = 0; j < size; j++) {
                        MallClassifyTransBean item = trans.get(j);
                        if(item.getType()==MallClassifyType.TITLE.getId()){
                            setSpecialView(j,R.layout.item_type_title);
                        }
                        else if(item.getType()==MallClassifyType.CAT_TYPE.getId()){
                            setSpecialView(j,R.layout.item_cat_type);
                        }
                        else if(item.getType()==MallClassifyType.BRAND.getId()){
                            setSpecialView(j,R.layout.item_hot_brand);
                        }
                    }
                    // Rows are appended only after every position has its layout.
                    items.addAll(trans);
                    // Adapter work is posted to the UI thread, and the adapter is cast, so the
                    // recycler's adapter must be a ClassifyAdapter.
                    ThreadUtil.runInUIThread(new Runnable() {
                        @Override
                        public void run() {

                            ClassifyAdapter adapter = (ClassifyAdapter)binding.classifyRecyler.getAdapter();
                            adapter.startTime(startEnd);
                            // Taps on the category entries inside a CAT_TYPE row come through this
                            // listener; onItemClick ignores those rows.
                            adapter.setCatTypeOnClickListener(new ClassifyAdapter.CatTypeOnClickListener() {
                                @Override
                                public void onClick(View view, MallCatTypeBean bean) {
                                    if(bean!=null){
                                        Intent intent = new Intent(mContext, ClassifyGoodsItemsActivity.class);
                                        // The sex extra is added only when it is non-empty, unlike
                                        // the title-row tap, which always adds it.
                                        if(!Util.isEmpty(sex)){
                                            intent.putExtra("sex",sex);
                                        }
                                        intent.putExtra("cat_id",String.valueOf(bean.getCatId()));
                                        intent.putExtra("title",bean.getCatName());
                                        intent.putExtra("from_type",mFromType);
                                        mContext.startActivity(intent);
                                    }
                                }
                            });
                        }
                    });

                }
            }
        });
    }
    /**
     * Example: two groups with 5 and 3 entries and 2 brands give T, C(4), C(1), T, C(3), T, B, B,
     * with startEnd = {5, 7}.
     */
    private List<MallClassifyTransBean> transformationData(MallClassifyBean response) {
        List<MallClassifyTransBean> result = new ArrayList<>(0);
        List<MallHotCatTypeListBean> types = response.getHotCatTypes();

        if (types != null&&!types.isEmpty()) {
            for (MallHotCatTypeListBean type : types) {
                MallClassifyTransBean trans = new MallClassifyTransBean();
                trans.setTitle(type.getTitle());
                trans.setIcon(type.getIcon());
                // Only category-group titles carry the top flag; the hot-brand title row does not
                // set it.
                trans.setTop(type.isTop());
                trans.setType(MallClassifyType.TITLE.getId());
                result.add(trans);
                createCatTypeItems(result,type);
            }
        }

        MallHotBrandListBean mallBrands = response.getHotBrands();
        if (mallBrands != null) {
            MallClassifyTransBean trans = new MallClassifyTransBean();
            trans.setTitle(mallBrands.getTitle());
            trans.setIcon(mallBrands.getIcon());
            trans.setType(MallClassifyType.TITLE.getId());
            result.add(trans);

            // Records the hot-brand title's index, taken right after it is added.
            startEnd[0] = result.size()-1;
            createBrandItems(result,mallBrands);
            // Records the last brand row's index; with no brand items this equals startEnd[0].
            startEnd[1]=result.size()-1;
        }

        return result;
    }

    private void createBrandItems(List<MallClassifyTransBean> result,MallHotBrandListBean bean) {
        // The brand item list is iterated directly, so it must be non-null.
        List<MallBrandItemBean> items = bean.getItems();
        for (MallBrandItemBean item : items) {
            MallClassifyTransBean trans = new MallClassifyTransBean();
            trans.setBrandId(item.getBrandId());
            trans.setBrandName(item.getBrandName());
            trans.setImgUrl(item.getImgUrl());
            trans.setMax(item.getMax());
            trans.setLikeNum(item.getLikeNum());
            trans.setSaleTime(item.getSaleTime());
            trans.setCutPrice(item.getCutPrice());
            trans.setType(MallClassifyType.BRAND.getId());
            result.add(trans);
        }
    }


    /**
     * 解析CatType选项，每4个一组
     */
    private void createCatTypeItems(List<MallClassifyTransBean> result, MallHotCatTypeListBean type) {
        // The group's title row was just added, so this size is the index of the group's first
        // category row. Every row created below stores this same position; for the first group the
        // title is at 0 and each of its rows gets 1.
        int  nSize = result.size();
        List<MallCatTypeBean> catTypes = type.getItems();

        // Maps each chunk number to its entry list; a missing key means that chunk's row has not
        // been created yet.
        SparseArray<List<MallCatTypeBean>> array = new SparseArray<>();
        int size = catTypes.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            List<MallCatTypeBean> subCatType = array.get(index);
            // When a new chunk starts, its row is added to result at once, holding the still-empty
            // list; the entries added later show through that shared list.
            if(subCatType==null){
                subCatType = new ArrayList<>();
                array.put(index,subCatType);
                MallClassifyTransBean trans = new MallClassifyTransBean();
                trans.setPosition(nSize);
                trans.setType(MallClassifyType.CAT_TYPE.getId());
                trans.setItems(subCatType);
                result.add(trans);
            }

            subCatType.add(catTypes.get(i));

            // Once a chunk holds four entries, the next entry starts a new chunk. With 5 entries,
            // entries 0–3 fill chunk 0 and entry 4 starts chunk 1. An empty group adds no rows.
            if(subCatType.size() == 4){
                index++;
            }
        }
    }



    @Override
    public void onItemClick(View view, int position, View v,MallClassifyTransBean bean) {

        // CAT_TYPE rows are handled by the adapter's listener, so they are skipped here.
        if(bean==null || bean.getType()==MallClassifyType.CAT_TYPE.getId()){
            return;
        }



        if(bean.getType() == MallClassifyType.BRAND.getId()){
            Intent intent = new Intent(mContext, SpecialGoodsActivity.class);
            intent.putExtra("fromType","");
            intent.putExtra("SpecialGoodsActivity_isBrand",true);
            intent.putExtra("SpecialGoodsActivity_gsId",bean.getBrandId());
            intent.putExtra("SpecialGoodsActivity_title",bean.getBrandName());
            intent.putExtra("from_type",mFromType);
            // SINGLE_TOP reuses SpecialGoodsActivity if it is already at the top of the task
            // instead of stacking a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mContext.startActivity(intent);
        }
        else if(bean.getType() == MallClassifyType.TITLE.getId()){
            // Every title row, including the hot-brand title, opens the sale-top page for this
            // tab's category id, not for the tapped group.
            Intent intent = new Intent(mContext, MallSaleTopActivity.class);
            intent.putExtra("sex",sex);
            intent.putExtra("cat_id",String.valueOf(this.catTypeBean.getCatId()));
            intent.putExtra("from_type",mFromType);
            mContext.startActivity(intent);
        }
    }
}
