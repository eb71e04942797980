/*
 * Shows a paged two-column grid of goods fetched as JSON, filtered by the special, brand, category
 * or search word that the chosen constructor sets. onCreateView builds the grid and starts the
 * first load, and onScroll calls load() again as the end comes near. Each response passes through
 * showPage, which appends goods, moves nowpage on and reports the title, share data and action-bar
 * state to whichever callbacks were set. The fields loading and hasMore gate load(), and updateKey
 * restarts paging for a new search word.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.GoodAdapter;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataShare;
import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.data.ParseJsonData;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.JsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.SearchTextView;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * Goods list of a special, brand, category or search: two columns, page by page
 * (nowpage; nextPage 0 ends), opening goods detail on a tap.
 */
@SuppressLint("ValidFragment")
public class SpecialGoodsFragment extends BaseFragment implements SearchTextView.ClearCallBack, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * Receives the non-empty title of each loaded page.
     */
    public interface UpdateParentTitle {
        void setParentTitleImg(String title);
    }

    /**
     * Called after each loaded page of a non-brand list, in this fragment always with fling true
     * and showTitle false.
     */
    public interface TitleActionBarCall {
        void execute(boolean fling, boolean showTitle);
    }

    private String url;
    private String topImgUrl;
    private String gsId;
    private String catId;
    private String mallSex;
    private String templateId;
    private String keyword;
    private boolean isBrand;
    private boolean isMall;
    private UpdateParentTitle updateTitle;
    private TitleActionBarCall titleActionBarCall;
    private SpecialGoodsActivity.ShareDataCall shareDataCall;
    private ImageView btnLike;

    /**
     * This is the list handed to GoodAdapter, so each change to it here is followed by
     * notifyDataSetChanged.
     */
    private final List<DataGoods> goods = new ArrayList<>();
    private GoodAdapter adapter;
    private TextView emptyTv;
    /**
     * Page number sent as nowpage. updateKey resets it to 1, and a page-1 response replaces the
     * list instead of appending to it.
     */
    private int nowpage = 1;
    /**
     * Becomes false once a response has no positive nextPage, and load() then does nothing until
     * updateKey.
     */
    private boolean hasMore = true;
    /**
     * True while a request is out, so repeated scroll events don't send a second request for the
     * same page.
     */
    private boolean loading;

    /**
     * Plain goods list with no filter and no title callback.
     */
    public SpecialGoodsFragment() {
        this(JsonRequest.HOST + "m=Goods&a=goodsList", null, null, false, false, false, null, null);
    }

    /** Search results for word. */
    public SpecialGoodsFragment(String keyword, String word, UpdateParentTitle updateTitle) {
        // A search uses the plain goods list URL, and the word is sent as the keyword parameter.
        this(JsonRequest.HOST + "m=Goods&a=goodsList", null, null, false, false, false, updateTitle, null);
        this.keyword = word;
    }

    /** Goods of a category. */
    public SpecialGoodsFragment(String url, boolean isMall, String catId, String mallSex, UpdateParentTitle updateTitle) {
        // Chains to the main constructor and then sets the category filters, which load() appends
        // as cat_id and sex; isMall is also passed to GoodAdapter.
        this(url, null, null, false, false, false, updateTitle, null);
        this.isMall = isMall;
        this.catId = catId;
        this.mallSex = mallSex;
    }

    /** Goods of a special (or of a brand when isBrand). */
    public SpecialGoodsFragment(String url, String topImgUrl, String gsId, boolean isBrand, boolean isAttention, boolean isDown,
                                UpdateParentTitle updateTitle, JumpPageData.FromType fromType) {
        this.url = url;
        this.topImgUrl = topImgUrl;
        this.gsId = gsId;
        this.isBrand = isBrand;
        this.updateTitle = updateTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.special_goods_view, container, false);
        GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) view.findViewById(R.id.special_goods_grid);
        emptyTv = (TextView) view.findViewById(R.id.special_goods_empty);
        // When a top image is given, it is added as a grid header and loaded from topImgUrl.
        if (!TextUtils.isEmpty(topImgUrl)) {
            ImageView top = new ImageView(getActivity());
            top.setAdjustViewBounds(true);
            APIManager.loadUrlImage(topImgUrl, top);
            grid.addHeaderView(top);
        }
        adapter = new GoodAdapter(getActivity(), goods, isMall);
        grid.setAdapter(adapter);
        grid.setOnScrollListener(this);
        grid.setOnItemClickListener(this);
        // The first load runs only when the list is empty, so a view rebuilt for a fragment that
        // already holds goods shows them without fetching again.
        if (goods.isEmpty()) {
            load();
        }
        return view;
    }

    private void load() {
        // One request at a time, and none once the last page has arrived.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        // For example, url ending in "a=goodsList" with gsId "12", isBrand false and nowpage 2
        // gives url + "&special_id=12&nowpage=2".
        StringBuilder sb = new StringBuilder(url);
        if (!TextUtils.isEmpty(gsId)) {
            sb.append(isBrand ? "&brand_id=" : "&special_id=").append(gsId);
        }
        if (!TextUtils.isEmpty(catId)) {
            sb.append("&cat_id=").append(catId);
        }
        if (!TextUtils.isEmpty(mallSex)) {
            sb.append("&sex=").append(mallSex);
        }
        if (!TextUtils.isEmpty(templateId)) {
            sb.append("&template_id=").append(templateId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            // Uri.encode percent-encodes spaces and non-ASCII characters in the search word.
            sb.append("&keyword=").append(Uri.encode(keyword));
        }
        sb.append("&nowpage=").append(nowpage);
        // Holds the word in force when the request is sent; a response arriving after keyword has
        // changed is dropped, so an older search cannot fill the grid of a newer one.
        final String word = keyword;
        JsonRequest.get(getActivity(), sb.toString(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // loading is cleared before the checks, so a dropped response still lets the next
                // load run.
                loading = false;
                if (!isAdded() || !TextUtils.equals(word, keyword)) {
                    return;
                }
                showPage(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure also clears loading, so a later scroll retries the same page; the text
                // is set only while the fragment is attached.
                loading = false;
                if (isAdded()) {
                    emptyTv.setText(R.string.no_network);
                }
            }
        });
    }

    private void showPage(JSONObject response) {
        // Page 1, whether first load or after updateKey, discards the goods shown before.
        if (nowpage == 1) {
            goods.clear();
        }
        JSONArray list = response.optJSONArray("goods");
        for (int i = 0; list != null && i < list.length(); i++) {
            DataGoods g = ParseJsonData.parseDataGoodsItem(list.optJSONObject(i));
            if (g != null) {
                // Each item carries the keyword it was found under.
                g.key = keyword;
                goods.add(g);
            }
        }
        // With nextPage 3, hasMore becomes true and nowpage 3. With nextPage 0 or absent, hasMore
        // becomes false and further loads stop, even though an absent nextPage still sets nowpage
        // to nowpage + 1.
        hasMore = response.optInt("nextPage") > 0;
        nowpage = response.optInt("nextPage", nowpage + 1);
        adapter.notifyDataSetChanged();
        // The text is reset each page, replacing any network message, and shown only while the
        // list is empty.
        emptyTv.setText("暂无商品");
        emptyTv.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        String title = response.optString("title");
        if (updateTitle != null && !TextUtils.isEmpty(title)) {
            updateTitle.setParentTitleImg(title);
        }
        // Share data is passed on only when the response has a share object and a share callback
        // is set.
        JSONObject share = response.optJSONObject("share");
        if (share != null && shareDataCall != null) {
            DataShare ds = new DataShare();
            ds.shId = share.optString("shId");
            ds.shImgUrl = share.optString("shImgUrl");
            ds.share_title = share.optString("share_title");
            ds.share_content = share.optString("share_content");
            ds.wxMini = share.optString("wxMini");
            ds.wxMiniPath = share.optString("wxMiniPath");
            shareDataCall.shareCallBack(ds);
        }
        // A brand page has no share or follow action (the activity attaches none), so its buttons stay hidden.
        if (titleActionBarCall != null && !isBrand) {
            titleActionBarCall.execute(true, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the goods list are ignored.
        if (position < 0 || position >= goods.size()) {
            return;
        }
        // For a special (not a brand) with an id, the id is stored on MainApp before the detail
        // page opens.
        if (!isBrand && !TextUtils.isEmpty(gsId)) {
            MainApp.getAppInstance().setSpecial_id(gsId);
        }
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("GoodsDetailActivity_gsId", goods.get(position).gsId);
        intent.putExtra("SpecialGoodsActivity_isBrand", isBrand);
        // SINGLE_TOP reuses a GoodsDetailActivity already on top of the task instead of stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads when the last visible item is within two of the end: with 20 items, first visible
        // 14 and 4 visible, 18 >= 18 triggers load().
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 2) {
            load();
        }
    }

    /** Follows the special; a logged-out user logs in first. */
    public void startSpecialFllow() {
        // A logged-out user is sent to the login screen with type 1, and no follow request is
        // made.
        if (!Util.getLoginStatus(getActivity())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            return;
        }
        JsonRequest.get(getActivity(), JsonRequest.HOST + "m=Favorites&a=addSpecial&special_id=" + gsId, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), response.optString("message"), Toast.LENGTH_SHORT).show();
                    // The server message is shown either way; the like button is marked selected
                    // only when result is "1".
                    if (btnLike != null && "1".equals(response.optString("result"))) {
                        btnLike.setSelected(true);
                    }
                }
            }
        });
    }

    /**
     * Resets the paging flags and clears loading so load() runs at once for the new word; the old
     * goods stay on screen until page 1 of the new word arrives and clears them.
     */
    public void updateKey(String keyword, String word) {
        this.keyword = word;
        nowpage = 1;
        hasMore = true;
        loading = false;
        load();
    }

    @Override
    public void clearAllUi() {
        // adapter is null before onCreateView, so it is notified only once it exists.
        goods.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** No drop-down is open here, so there is nothing to close. */
    public boolean delExpandTabView() {
        return false;
    }

    /**
     * Never blocks back navigation.
     */
    public boolean isCanBack() {
        return true;
    }

    /**
     * Appended as template_id on later loads.
     */
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Called from showPage after each page of a non-brand list.
     */
    public void setScollTitleActionBar(TitleActionBarCall call) {
        titleActionBarCall = call;
    }

    /**
     * Receives a DataShare built from each response's share object.
     */
    public void setShareDataCall(SpecialGoodsActivity.ShareDataCall call) {
        shareDataCall = call;
    }

    /**
     * Marked selected when a follow succeeds.
     */
    public void setBtnLike(ImageView btnLike) {
        this.btnLike = btnLike;
    }

    public void setBtnShare(ImageView btnShare) {
    }

    /** gs_special_view has no bag icon, so there is nothing to animate. */
    public void startBagAnim(int count) {
    }
}
