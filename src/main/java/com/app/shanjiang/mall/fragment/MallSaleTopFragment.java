/*
 * Shows one tab of best sellers. On the first onCreateView it builds a RecyclerView in code inside
 * fragment_sale_top and wires it through BindingConfig to a SaleTopList grid. It then requests
 * page 1 of MallGoodsList sorted by sales with the tab's query. Goods from a successful response
 * are appended to the list's items. Later onCreateView calls return the same root, so the request
 * runs only once per fragment.
 */
package com.app.shanjiang.mall.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.databinding.FragmentSaleTopBinding;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.BaseFragment;
import com.app.shanjiang.mall.model.MallGoodsInfoBean;
import com.app.shanjiang.mall.model.MallGoodsListBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import me.tatarka.bindingcollectionadapter.LayoutManagers;

import org.apache.http.Header;

/** One tab of the sale-top screen: the best sellers of one category, in a 2-column grid. */
public class MallSaleTopFragment extends BaseFragment {
    /** The sort_type of MallGoodsList that puts the best sellers first. */
    public static final String SORT_SALES = "3";
    /**
     * Appended verbatim after nowpage=1, so it must carry its own leading "&"; a null query is
     * appended as the text "null".
     */
    private String query;
    private View root;

    public MallSaleTopFragment() {
    }

    /**
     * Keeps the query in a field and in the arguments, so a re-created fragment has the same
     * query.
     */
    public MallSaleTopFragment(String query) {
        this.query = query;
        Bundle args = new Bundle();
        args.putString("query", query);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system re-creates gets its query back from the arguments.
        if (getArguments() != null) {
            query = getArguments().getString("query");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (root != null) {
            // The kept view is detached from any old parent before being returned, because a view
            // can have only one parent.
            if (root.getParent() != null) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            return root;
        }
        FragmentSaleTopBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sale_top, container, false);
        root = binding.getRoot();
        // The list is created in code and added to the inflated root, which must be a ViewGroup.
        RecyclerView recycler = new RecyclerView(getContext());
        ((ViewGroup) root).addView(recycler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final SaleTopList list = new SaleTopList(binding);
        BindingConfig.setLayoutManager(recycler, list.getLayoutManager());
        BindingConfig.addOnItemClick(recycler, list.onItemClickListener);
        // Lays out, click-wires and fills the RecyclerView from the same SaleTopList, so its
        // layout manager, click handler, item views and items all come from one source.
        BindingConfig.setAdapter(recycler, BindingConfig.toItemViewArg(list.getItemViews()), list.getItems(), null, null, null);
        // Only the first page is requested.
        JsonRequest.get(getContext(), JsonRequest.HOST + "m=Mall&a=MallGoodsList&sort_type=" + SORT_SALES + "&nowpage=1" + query,
                new FastJsonHttpResponseHandler<MallGoodsListBean>(getContext(), MallGoodsListBean.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, MallGoodsListBean response) {
                        // A failed response or one without a goods list leaves the grid empty.
                        if (response != null && response.success() && response.getGoodsList() != null) {
                            list.items.addAll(response.getGoodsList());
                        }
                    }
                });
        return root;
    }

    static class SaleTopList extends BaseRecyclerViewModel<MallGoodsInfoBean, FragmentSaleTopBinding> {
        SaleTopList(FragmentSaleTopBinding binding) {
            // Each goods gets one item_goods_info cell, two columns wide, scrolling vertically.
            super(R.layout.item_goods_info, binding);
            setLayoutManager(LayoutManagers.grid(2, GridLayoutManager.VERTICAL, false));
        }

        @Override
        public void onItemClick(View view, int position, View parentView, MallGoodsInfoBean item) {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            // The tapped goods' id is passed to the detail screen under GoodsDetailActivity_gsId.
            intent.putExtra("GoodsDetailActivity_gsId", item.getGoodsId());
            mContext.startActivity(intent);
        }
    }
}
