/*
 * A fragment that lists the brands the user liked, with a hint text stacked over the list in a
 * FrameLayout. When logged in it fetches the favBrands list at once; otherwise it empties the list
 * and asks the user to log in. setNoLogin and loadData are public, so a host can switch between
 * the two states later.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shanjiang.adapter.LikeBrandGridAdapter;
import com.app.shanjiang.main.frame.ContentFragment2;
import com.app.shanjiang.model.BrandData;
import com.app.shanjiang.model.FavoriteBrandsBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/** "My 聚赞": the brands the user liked; the second page of JuZanFragment. */
public class MyLikeBrandActivity extends ContentFragment2 {
    /**
     * The adapter shares this list; it is cleared and refilled in place and never replaced, so the
     * adapter keeps seeing the current data.
     */
    private final List<BrandData> brands = new ArrayList<>();
    private LikeBrandGridAdapter adapter;
    private TextView hintTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout root = new FrameLayout(getActivity());
        ListView listView = new ListView(getActivity());
        adapter = new LikeBrandGridAdapter(getActivity(), brands, getFragmentManager(), true);
        listView.setAdapter(adapter);
        hintTv = new TextView(getActivity());
        hintTv.setGravity(Gravity.CENTER);
        root.addView(listView);
        root.addView(hintTv);
        if (Util.getLoginStatus(getActivity())) {
            loadData(false);
        } else {
            setNoLogin();
        }
        return root;
    }

    public void setNoLogin() {
        brands.clear();
        // Before onCreateView, hintTv and adapter are null, so only the list is cleared.
        if (hintTv != null) {
            adapter.notifyDataSetChanged();
            hintTv.setText("登录后查看我的聚赞");
            hintTv.setVisibility(View.VISIBLE);
        }
    }

    public void loadData(boolean refresh) {
        // Without a view there is nowhere to show the result, so no request is sent.
        if (hintTv == null) {
            return;
        }
        JsonRequest.get(getActivity(), JsonRequest.HOST + "m=Favorites&a=favBrands",
                new FastJsonHttpResponseHandler<FavoriteBrandsBean>(getActivity(), FavoriteBrandsBean.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, FavoriteBrandsBean response) {
                        // Clearing before adding keeps repeated loads from stacking duplicates; a
                        // failed, null or empty answer leaves the list empty.
                        brands.clear();
                        if (response != null && response.success() && response.getData() != null) {
                            brands.addAll(response.getData());
                        }
                        adapter.notifyDataSetChanged();
                        hintTv.setText("还没有聚赞的品牌");
                        // The hint text is always set but shown only when the list ended up empty.
                        hintTv.setVisibility(brands.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
