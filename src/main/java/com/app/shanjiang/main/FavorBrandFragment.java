/*
 * Lists the user's favourite brands by name in a ListView with an empty-state text over it. Each
 * view creation starts load, which fills brands from favBrands, and show rebuilds the adapter's
 * strings from brands and updates the host's title-bar action. Delete mode, toggled by the host,
 * prefixes each name with 取消关注 and turns a tap into a cancel request that drops the brand on
 * success; otherwise a tap opens the brand's goods in SpecialGoodsActivity. The action reads 编辑 or
 * 完成 and is hidden while the list is empty.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityFavorBinding;
import com.app.shanjiang.main.frame.BaseFavorFragment;
import com.app.shanjiang.model.BaseBean;
import com.app.shanjiang.model.BrandData;
import com.app.shanjiang.model.FavoriteBrandsBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/** Favourite brands; in delete mode a tap unfollows the brand, otherwise it opens the brand's goods. */
@SuppressLint("ValidFragment")
public class FavorBrandFragment extends BaseFavorFragment implements AdapterView.OnItemClickListener {
    /**
     * Row data; adapter positions match indices here because show adds exactly one string per
     * brand, in order.
     */
    private final List<BrandData> brands = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyTv;
    /**
     * Starts off; only notifyDeleteStatusChange flips it.
     */
    private boolean deleteMode;

    public FavorBrandFragment() {
    }

    public FavorBrandFragment(ActivityFavorBinding parentBinding) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup root = new android.widget.FrameLayout(getActivity());
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        emptyTv = new TextView(getActivity());
        emptyTv.setGravity(android.view.Gravity.CENTER);
        emptyTv.setText("暂无收藏的品牌");
        emptyTv.setVisibility(View.GONE);
        root.addView(listView);
        root.addView(emptyTv);
        // The request starts after the adapter and empty text exist, so show has views to fill
        // when the response arrives.
        load();
        return root;
    }

    private void load() {
        JsonRequest.get(getActivity(), JsonRequest.HOST + "m=Favorites&a=favBrands",
                new FastJsonHttpResponseHandler<FavoriteBrandsBean>(getActivity(), FavoriteBrandsBean.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, FavoriteBrandsBean response) {
                        // Cleared before the check, so a failed or empty response shows the empty
                        // state rather than old brands.
                        brands.clear();
                        if (response != null && response.success() && response.getData() != null) {
                            brands.addAll(response.getData());
                        }
                        show();
                    }
                });
    }

    private void show() {
        // Guards calls that come before onCreateView has built the adapter.
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (BrandData brand : brands) {
            // Row text depends on deleteMode, so toggling the mode needs this full rebuild.
            adapter.add((deleteMode ? "取消关注  " : "") + brand.getBrandName());
        }
        emptyTv.setVisibility(brands.isEmpty() ? View.VISIBLE : View.GONE);
        // Keeps the host's action text and visibility in step with the list and the mode.
        notifyTabSelectChange();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes brands directly, which holds because brands and the adapter are rebuilt
        // together in show.
        final BrandData brand = brands.get(position);
        if (deleteMode) {
            // On success the brand is removed and the rows rebuilt; on failure the server's
            // message is shown, and a null response shows nothing.
            JsonRequest.get(getActivity(), JsonRequest.HOST + "m=brand&a=cancel&brand_id=" + brand.getBrandId() + "&flag=0",
                    new FastJsonHttpResponseHandler<BaseBean>(getActivity(), BaseBean.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, BaseBean response) {
                            if (response != null && response.success()) {
                                brands.remove(brand);
                                show();
                            } else if (response != null) {
                                Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            // Delete mode never navigates.
            return;
        }
        Intent intent = new Intent(getActivity(), SpecialGoodsActivity.class);
        intent.putExtra("SpecialGoodsActivity_gsId", brand.getBrandId());
        intent.putExtra("SpecialGoodsActivity_title", brand.getBrandName());
        // Opens the brand page, with the brand id passed in the gsId extra.
        intent.putExtra("SpecialGoodsActivity_isBrand", true);
        intent.putExtra("fromType", "收藏");
        startActivity(intent);
    }

    @Override
    public void notifyDeleteStatusChange() {
        deleteMode = !deleteMode;
        show();
    }

    @Override
    public void notifyTabSelectChange() {
        TextView action = (TextView) getActivity().findViewById(R.id.text_action);
        View btnAction = getActivity().findViewById(R.id.btn_action);
        // Only the tab visible to the user updates the shared title-bar action, so a hidden tab
        // cannot overwrite it; without the action view nothing changes.
        if (action == null || !getUserVisibleHint()) {
            return;
        }
        btnAction.setVisibility(View.INVISIBLE);
        // The action is hidden when there is nothing to edit.
        action.setVisibility(brands.isEmpty() ? View.GONE : View.VISIBLE);
        action.setText(deleteMode ? "完成" : "编辑");
    }

    @Override
    public String getCurrentPageCode() {
        return "";
    }
}
