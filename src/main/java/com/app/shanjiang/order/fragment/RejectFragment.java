/*
 * Shows returned-goods orders in a ListView inside a PullToRefreshView, fetching pages from the
 * returnGoodsList action at APIManager.HTTPS. loadBigPage and loadMorePage both request the page
 * held in nextPage. A non-null, successful response goes to successLoadData, which stores the
 * server's next page and fills or creates the adapter; any other response only ends the refresh.
 * The isFoot field records whether a request came from the footer or the header, so the matching
 * indicator is closed. A header refresh restarts at page "1" and clears the rows, and paging stops
 * once nextPage is empty.
 */
package com.app.shanjiang.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.adapter.ReturnOrderAdapter;
import com.app.shanjiang.main.BaseFragment;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.model.ReturnGoodsResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.PullToRefreshView;

import org.apache.http.Header;

public class RejectFragment extends BaseFragment implements IsCanRefresh, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private Button btnBuy;
    // 1: loading more from the footer, 2: refreshing from the header, 0: idle
    private int isFoot;
    private ListView listview;
    private View mContentView;
    /**
     * The page to request next. It starts at "1" and is replaced by each successful response; an
     * empty value makes isCanRefresh block footer loading.
     */
    private String nextPage = "1";
    private PullToRefreshView mPullToRefreshView;
    private LinearLayout rejectEmptylayout;
    private ReturnOrderAdapter returnAapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A view kept from an earlier onCreateView is detached from its old parent and returned as
        // is, so views are built, listeners set and the first page loaded only once per fragment
        // instance.
        if (this.mContentView != null) {
            if (this.mContentView.getParent() != null) {
                ((ViewGroup) this.mContentView.getParent()).removeView(this.mContentView);
            }
        } else {
            this.mContentView = inflater.inflate(R.layout.reject_view, container, false);
            initView();
            initListener();
            loadBigPage();
        }
        return this.mContentView;
    }

    private void initView() {
        this.mPullToRefreshView = (PullToRefreshView) this.mContentView.findViewById(R.id.scrollView1);
        this.mPullToRefreshView.setOnFooterRefreshListener(this);
        this.mPullToRefreshView.setOnHeaderRefreshListener(this);
        this.mPullToRefreshView.setIsCanRefresh(this);
        this.mPullToRefreshView.setBottomText(getString(R.string.go_last));
        this.mPullToRefreshView.setDefOnFoot();
        this.listview = (ListView) this.mContentView.findViewById(R.id.listView2);
        this.rejectEmptylayout = (LinearLayout) this.mContentView.findViewById(R.id.empty_layout);
        this.btnBuy = (Button) this.mContentView.findViewById(R.id.shopping_btn);
        ((TextView) this.mContentView.findViewById(R.id.order_empty_tv)).setText(getResources().getString(R.string.return_no));
        this.listview.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        this.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApp.getAppInstance().goHome();
            }
        });
    }

    private void loadBigPage() {
        final View loadingView = this.mContentView.findViewById(R.id.loading);
        // This request passes the loading view to its handler, which the footer request does not.
        String listUrl = new StringBuffer().append(APIManager.HTTPS).append("m=Safe").append("&a=returnGoodsList").append("&nowpage=").append(this.nextPage).toString();
        JsonRequest.get(getActivity(), listUrl, new FastJsonHttpResponseHandler<ReturnGoodsResponce>(getActivity(), ReturnGoodsResponce.class, loadingView) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ReturnGoodsResponce responce) {
                handleBigPageResponse(statusCode, headers, responce);
            }

            @Override
            public void onFailureClick() {
                // A retry rebuilds the URL from nextPage as it stands at that moment.
                loadBigPage();
            }

            public void handleBigPageResponse(int statusCode, Header[] headers, ReturnGoodsResponce responce) {
                // A null or unsuccessful response keeps the current rows and nextPage, and only
                // closes whichever refresh indicator is open.
                if (responce != null && responce.success()) {
                    successLoadData(responce);
                } else {
                    finishRefresh();
                }
            }
        });
    }

    private void loadMorePage() {
        String listUrl = new StringBuffer().append(APIManager.HTTPS).append("m=Safe").append("&a=returnGoodsList").append("&nowpage=").append(this.nextPage).toString();
        JsonRequest.get(getActivity(), listUrl, new FastJsonHttpResponseHandler<ReturnGoodsResponce>(getActivity(), ReturnGoodsResponce.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, ReturnGoodsResponce responce) {
                handleMorePageResponse(statusCode, headers, responce);
            }

            @Override
            public void onFailureClick() {
                loadMorePage();
            }

            public void handleMorePageResponse(int statusCode, Header[] headers, ReturnGoodsResponce responce) {
                if (responce != null && responce.success()) {
                    successLoadData(responce);
                } else {
                    finishRefresh();
                }
            }
        });
    }

    private void successLoadData(ReturnGoodsResponce responce) {
        // nextPage is updated before anything else, so even an empty page can end paging when the
        // server sends an empty next page.
        this.nextPage = responce.getNextPage();
        if (this.isFoot == 1) {
            this.mPullToRefreshView.onFooterRefreshComplete();
        } else if (this.isFoot == 2) {
            this.mPullToRefreshView.onHeaderRefreshComplete();
            this.mPullToRefreshView.setDefOnFoot();
            if (this.returnAapter != null) {
                this.returnAapter.clearData();
            }
        }
        // Reset before the empty check, so both exit paths leave the fragment idle.
        this.isFoot = 0;
        // A page with no orders shows the empty layout when no rows are listed.
        if (responce.getOrders().size() == 0) {
            if (this.returnAapter != null) {
                this.returnAapter.notifyDataSetChanged();
            }
            // Example: a header refresh that returns no orders first clears the adapter and then
            // notifies it, and the empty layout appears if its count is 0. A footer page with no
            // orders leaves the earlier rows shown.
            if (this.returnAapter == null || this.returnAapter.getCount() == 0) {
                this.rejectEmptylayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        this.rejectEmptylayout.setVisibility(View.GONE);
        // The first non-empty page creates the adapter and attaches it; later pages are appended
        // and the list notified.
        if (this.returnAapter == null) {
            this.returnAapter = new ReturnOrderAdapter(getActivity(), responce.getOrders());
            this.listview.setAdapter(this.returnAapter);
            return;
        }
        this.returnAapter.addOrdsList(responce.getOrders());
        this.returnAapter.notifyDataSetChanged();
    }

    private void finishRefresh() {
        if (this.isFoot == 1) {
            this.mPullToRefreshView.onFooterRefreshComplete();
        } else if (this.isFoot == 2) {
            this.mPullToRefreshView.onHeaderRefreshComplete();
        }
        this.isFoot = 0;
    }

    @Override
    public boolean isCanRefresh() {
        // Example: a nextPage of "2" lets the footer load, while an empty or null value stops it.
        return !TextUtils.isEmpty(this.nextPage);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The footer keeps the stored nextPage, so the page that follows is appended.
        this.isFoot = 1;
        loadMorePage();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.isFoot = 2;
        // Resetting to page "1" before the request makes the header always fetch the first page.
        this.nextPage = "1";
        loadBigPage();
    }

    @Override
    public String getCurrentPageCode() {
        RequestParams params = new RequestParams();
        // This fragment always reports the same page value.
        params.put("page", "05300000000");
        String cursor = params.formJsonString();
        params.clear();
        return cursor;
    }

    @Override
    public boolean isPageAspect() {
        return false;
    }
}
