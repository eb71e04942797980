/*
 * Lists the brands the user follows as plain text rows and keeps two lists in step. brands holds
 * the parsed models, and the ArrayAdapter holds one label per brand that show() rebuilds after
 * every change, so a row's position indexes brands directly. Loading runs from onCreateView and
 * from the refresh callback; without a login it shows an empty list with a prompt and makes no
 * request. In select mode a tap sends an unfollow request; otherwise it opens the brand's goods.
 */
package com.app.shanjiang.fashionshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shanjiang.fashionshop.activity.BrandGoodsListActivity;
import com.app.shanjiang.fashionshop.model.FashionBrandItemModel;
import com.app.shanjiang.main.BaseFragment;
import com.app.shanjiang.net.JsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.alibaba.fastjson.JSON;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The trend brands the user follows; in select mode a tap unfollows, otherwise it opens the brand's goods. */
public class FashionFavFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener {
    /**
     * The rows come only from this list; the adapter changes only inside show().
     */
    private final List<FashionBrandItemModel> brands = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyTv;
    private boolean selectMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout root = new FrameLayout(getActivity());
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        emptyTv = new TextView(getActivity());
        emptyTv.setGravity(Gravity.CENTER);
        root.addView(listView);
        root.addView(emptyTv);
        // Starts the first load as soon as the views exist; emptyTv is set by now, so the guard in
        // the load passes.
        onBGARefreshLayoutBeginRefreshing(null);
        return root;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Returns early for calls that arrive before onCreateView has built the views.
        if (emptyTv == null) {
            return;
        }
        if (!Util.getLoginStatus(getActivity())) {
            brands.clear();
            // show() writes its own empty-list text, so the login prompt is set after it; in the
            // other order the prompt would be overwritten.
            show();
            emptyTv.setText("登录后查看关注的品牌");
            return;
        }
        JsonRequest.get(getActivity(), JsonRequest.HOST + "m=Trend&a=favBrandList", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A successful reply replaces the whole list; a missing data array leaves it
                // empty, so the empty text shows.
                brands.clear();
                JSONArray data = response.optJSONArray("data");
                if (data != null) {
                    brands.addAll(JSON.parseArray(data.toString(), FashionBrandItemModel.class));
                }
                show();
            }
        });
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    private void show() {
        // A reply can land after the fragment is detached; then nothing is touched.
        if (!isAdded()) {
            return;
        }
        adapter.clear();
        for (FashionBrandItemModel brand : brands) {
            // In select mode each label gets a fixed prefix before the brand name; otherwise the
            // label is the name alone.
            adapter.add((selectMode ? "取消关注  " : "") + brand.getBrandName());
        }
        emptyTv.setText("还没有关注的品牌");
        emptyTv.setVisibility(brands.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Switches the select (unfollow) mode of the rows. */
    public void onDeteleBtClick(boolean select) {
        selectMode = select;
        show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match brands because show() adds labels in the same order.
        final FashionBrandItemModel brand = brands.get(position);
        if (selectMode) {
            JsonRequest.get(getActivity(), JsonRequest.HOST + "m=Trend&a=brandCancel&brand_id=" + brand.getBrandId(), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // The brand is dropped locally only when the server answers result "1"; any
                    // other reply leaves the row in place.
                    if ("1".equals(response.optString("result"))) {
                        brands.remove(brand);
                        show();
                    }
                }
            });
            return;
        }
        // These extra keys must match the ones BrandGoodsListActivity reads.
        Intent intent = new Intent(getActivity(), BrandGoodsListActivity.class);
        intent.putExtra("brand_id", brand.getBrandId());
        intent.putExtra("title", brand.getBrandName());
        intent.putExtra("brand_style_id", brand.getStyleId());
        startActivity(intent);
    }

    @Override
    public String getCurrentPageCode() {
        return "";
    }
}
