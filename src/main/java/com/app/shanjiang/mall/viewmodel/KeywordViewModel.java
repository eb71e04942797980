/*
 * Drives the keyword-suggestion list on the history search screen. It switches the screen between
 * the history and hot-search view and a suggestion list, fetches suggestions for typed text from
 * the server, and passes a tapped suggestion to the screen's main view model as a search, with
 * HTML tags removed. A request counter shared with each response handler lets only the newest
 * request fill the list, so replies that arrive out of order are dropped.
 */
package com.app.shanjiang.mall.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityHistorySearchBinding;
import com.app.shanjiang.mall.model.KeywordBean;
import com.app.shanjiang.mall.model.KeywordListBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.UITool;
import com.app.shanjiang.view.RecycleViewDivider;
import com.app.shanjiang.viewmodel.BaseRecyclerViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

public class KeywordViewModel extends BaseRecyclerViewModel<KeywordBean,ActivityHistorySearchBinding> {
    private ActivityHistorySearchBinding binding;
    private static final String REGEX_HTML = "<[^>]+>";
    private String sex;
    private Context mContext;
    /**
     * Raised once for each loadGuessKeyWord call; a response is applied only if its captured
     * number still equals this value.
     */
    private int guessRequestSeq;

    public KeywordViewModel(ActivityHistorySearchBinding binding,Intent intent) {
        super(R.layout.item_keyword);
        this.binding = binding;
        // Read once here and appended as-is to every suggestion URL; if the extra is absent,
        // StringBuffer writes the text null.
        sex = intent.getStringExtra("sex");
        mContext = binding.getRoot().getContext();
        // The divider sizes are given in dp and converted to pixels for this device before the
        // decoration is built.
        setItemDecoration(new RecycleViewDivider(mContext, 0, UITool.dip2px(mContext,1), mContext.getResources().getColor(R.color.divider_color), UITool.dip2px(mContext,13)));

    }

    /**
     * 显示热搜及历史记录
     */
    public void visibleHistoryKeys() {
        // Undoes the visibility changes made in loadGuessKeyWord, hiding both the data layout and
        // the suggestion list.
        binding.getDataViewModel().showCoordLayoutView(true);
        binding.dataLayout.getRoot().setVisibility(View.GONE);
        binding.guessKeyRecycler.setVisibility(View.GONE);
    }

    /**
     * 加载猜你想搜，通过关键字得到一系列与此关键字有关联的文档数据，显示在此次要界面。
     */
    public void loadGuessKeyWord(String keyword) {
        // Cleared at once so suggestions for the previous text are not shown while the new request
        // is pending.
        items.clear();
        // Example: typing "a" and then "ab" gives sequence numbers 1 and 2; if the reply for 1
        // arrives last, 1 != 2 and it is ignored.
        final int requestSeq = ++guessRequestSeq;
        binding.getDataViewModel().showCoordLayoutView(false);
        binding.dataLayout.getRoot().setVisibility(View.GONE);
        binding.guessKeyRecycler.setVisibility(View.VISIBLE);
        StringBuffer buffer = new StringBuffer(JsonRequest.HOST);
        buffer.append("m=Mall&a=GuessKeyword");
        buffer.append("&keyword=");
        buffer.append(Util.getUTF8String(keyword));
        buffer.append("&sex=");
        buffer.append(sex);

        JsonRequest.get(mContext, buffer.toString(), new FastJsonHttpResponseHandler(mContext,KeywordListBean.class) {
            @Override
            public void onSuccess(int i, Header[] headers,Object response) {
                handleKeywordResponse(i,headers,(KeywordListBean)response);
            }

            public void handleKeywordResponse(int i, Header[] headers,KeywordListBean response) {
                // Drops replies to any request that a later call has replaced.
                if(requestSeq!=guessRequestSeq){
                    return;
                }
                // On a null or unsuccessful reply the list stays empty, because it was already
                // cleared when the request was sent.
                if(response!=null&&response.success()){
                    // Clearing again makes the list hold exactly this reply's keywords.
                    items.clear();
                    items.addAll(response.getKeywords());
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position,View v,KeywordBean item) {
        if(item!=null){
            // The click flag is set before searchKeyword runs, so the search starts with the flag
            // already on.
            binding.getViewModel().setClickKeyword(true);
            binding.getViewModel().searchKeyword(getRelaceHtmlValue(item));
        }
    }

    /**
     * 去掉关键字返回数据中的html标签
     */
    @NonNull
    private String getRelaceHtmlValue(KeywordBean item) {
        // Removes every run from a < to the next >. For example, "<em>red</em> dress" becomes "red
        // dress". The pattern is compiled again on each click.
        Pattern pattern = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
        Matcher  matcher = pattern.matcher(item.getName());
        return matcher.replaceAll(""); // 过滤html标签
    }
}
