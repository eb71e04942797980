/*
 * Drives the mall search screen. The constructor moves the header into a column with a history tag
 * row, a hot-word title and a hot-word tag row, shows the saved history, then requests categories
 * as hot words and best sellers for a two-column goods grid. History is one comma-joined string in
 * SharedPreferences, read by getHistory and rewritten by searchKeyword and clearHistory. Tags and
 * typed words both go through searchKeyword, which saves the word, fills the box and has the
 * binding's data view model show its results; a tapped goods cell opens its detail page.
 */
package com.app.shanjiang.mall.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.ObservableField;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityHistorySearchBinding;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.mall.fragment.MallSaleTopFragment;
import com.app.shanjiang.mall.model.MallCatTypeBean;
import com.app.shanjiang.mall.model.MallCatTypeListBean;
import com.app.shanjiang.mall.model.MallGoodsInfoBean;
import com.app.shanjiang.mall.model.MallGoodsListBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.tatarka.bindingcollectionadapter.LayoutManagers;

import org.apache.http.Header;

/** Mall search: search history, hot words and best sellers until a keyword is searched. */
public class MallHistorySearchViewModel extends BaseRecyclerViewModel<MallGoodsInfoBean, ActivityHistorySearchBinding> {
    /**
     * Key of the history string in prefs: words joined by commas, newest first, ten at most.
     */
    private static final String HISTORY = "mall_search_history";
    private final ObservableField<String> keyword = new ObservableField<>("");
    private final SharedPreferences prefs;
    private final String sex;
    private boolean clickKeyword;
    private FlowLayout historyFlow;
    private FlowLayout hotFlow;

    public MallHistorySearchViewModel(ActivityHistorySearchBinding binding, Intent intent) {
        super(R.layout.item_goods_info, binding);
        // A missing extra becomes an empty string, so URLs get "&sex=" rather than "&sex=null".
        sex = intent.getStringExtra("sex") == null ? "" : intent.getStringExtra("sex");
        prefs = mContext.getSharedPreferences("com.app.shanjiang", Context.MODE_PRIVATE);
        setLayoutManager(LayoutManagers.grid(2, GridLayoutManager.VERTICAL, false));
        // buildHeader must run before showHistory, which fills the historyFlow that buildHeader
        // creates; the two requests fill the hot row and the grid whenever they reply.
        buildHeader(binding);
        showHistory();
        loadHotKeywords();
        loadGuessGoods();
    }

    /** Puts the history and hot-word tags under the header's title row. */
    private void buildHeader(ActivityHistorySearchBinding binding) {
        // A View can have only one parent, so the header leaves toolbarLayout before it joins the
        // column, which is then appended back to toolbarLayout.
        View head = binding.headKeywordLayout.getRoot();
        LinearLayout column = new LinearLayout(mContext);
        column.setOrientation(LinearLayout.VERTICAL);
        binding.toolbarLayout.removeView(head);
        column.addView(head);
        historyFlow = new FlowLayout(mContext);
        column.addView(historyFlow);
        TextView hotTitle = new TextView(mContext);
        hotTitle.setText("热门搜索");
        hotTitle.setPadding(Util.dip2px(mContext, 12), Util.dip2px(mContext, 12), 0, Util.dip2px(mContext, 6));
        column.addView(hotTitle);
        hotFlow = new FlowLayout(mContext);
        column.addView(hotFlow);
        binding.toolbarLayout.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Clears the row first so repeated calls do not stack tags, and each tag searches its own
     * word. Vertical padding is pad / 2, for example 8px when pad is 16px.
     */
    private void showTags(FlowLayout flow, List<String> words) {
        flow.removeAllViews();
        int pad = Util.dip2px(mContext, 8);
        for (final String word : words) {
            TextView tag = new TextView(mContext);
            tag.setText(word);
            tag.setPadding(pad, pad / 2, pad, pad / 2);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchKeyword(word);
                }
            });
            flow.addView(tag);
        }
    }

    /**
     * The missing-key default gives an empty list, not a list holding one empty word; "b,a" gives
     * [b, a] in a new, editable list.
     */
    private List<String> getHistory() {
        String saved = prefs.getString(HISTORY, "");
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split(",")));
    }

    private void showHistory() {
        showTags(historyFlow, getHistory());
    }

    public void clearHistory() {
        prefs.edit().remove(HISTORY).apply();
        showHistory();
    }

    /** The mall's categories serve as the hot words. */
    private void loadHotKeywords() {
        JsonRequest.get(mContext, JsonRequest.HOST + "m=Mall&a=mallCatType",
                new FastJsonHttpResponseHandler<MallCatTypeListBean>(mContext, MallCatTypeListBean.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, MallCatTypeListBean response) {
                        // A failed reply, a null body or a missing list leaves the hot row as it
                        // was.
                        if (response != null && response.success() && response.getCatTypes() != null) {
                            List<String> words = new ArrayList<>();
                            for (MallCatTypeBean bean : response.getCatTypes()) {
                                words.add(bean.getCatName());
                            }
                            showTags(hotFlow, words);
                        }
                    }
                });
    }

    private void loadGuessGoods() {
        // Fetches the first page only, sorted by SORT_SALES for this sex.
        JsonRequest.get(mContext, JsonRequest.HOST + "m=Mall&a=MallGoodsList&sort_type=" + MallSaleTopFragment.SORT_SALES + "&nowpage=1&sex=" + sex,
                new FastJsonHttpResponseHandler<MallGoodsListBean>(mContext, MallGoodsListBean.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, MallGoodsListBean response) {
                        if (response != null && response.success() && response.getGoodsList() != null) {
                            items.addAll(response.getGoodsList());
                        }
                    }
                });
    }

    public ObservableField<String> getKeyword() {
        return keyword;
    }

    public boolean isClickKeyword() {
        return clickKeyword;
    }

    public void setClickKeyword(boolean clickKeyword) {
        this.clickKeyword = clickKeyword;
    }

    /** Checks the word, keeps it first in the history (ten at most) and shows its goods. */
    public void searchKeyword(String word) {
        // Commas become spaces because the history is comma-joined: " a,b " turns into "a b" and
        // is stored as one entry instead of two.
        word = word == null ? "" : word.replace(',', ' ').trim();
        // The word must contain at least one ASCII letter, digit or CJK ideograph in U+4E00 to
        // U+9FA5; input such as "??" or spaces only shows the retry toast and leaves history and
        // results untouched.
        if (TextUtils.isEmpty(word) || !word.matches(".*[a-zA-Z0-9\\u4e00-\\u9fa5].*")) {
            ToastUtils.showToast(mContext.getString(R.string.input_wrong_agagin_input));
            return;
        }
        List<String> history = getHistory();
        // Removing first moves a repeated word to the front instead of listing it twice: history
        // [b, a] plus a gives [a, b].
        history.remove(word);
        history.add(0, word);
        // Only the first ten are stored: with ten saved and a new word, the list grows to eleven
        // and the oldest word is dropped.
        prefs.edit().putString(HISTORY, TextUtils.join(",", history.subList(0, Math.min(10, history.size())))).apply();
        showHistory();
        // The box takes the word at once, so its own text change is not taken for typing.
        clickKeyword = true;
        keyword.set(word);
        getBinding().executePendingBindings();
        clickKeyword = false;
        Util.hidekeyboard(mContext, getBinding().searchCompleteTv);
        // Needs the binding's data view model to be set already; it swaps the history and guesses
        // for the keyword's goods list.
        getBinding().getDataViewModel().showResult(word);
    }

    @Override
    public void onItemClick(View view, int position, View parentView, MallGoodsInfoBean item) {
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        intent.putExtra("GoodsDetailActivity_gsId", item.getGoodsId());
        mContext.startActivity(intent);
    }
}
