package com.app.shanjiang.main.frame;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.ImageLoaderAdapter;
import com.app.shanjiang.view.PullToRefreshView;
import com.galnovel.statistics.fragment.AnalysisFragment;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * Base of the image lists (home feed, foreground specials): a pull-to-refresh grid in `view`
 * (ids scrollView1 and gridView) with an optional header and the floor index (sp_gv_index_layout).
 */
public abstract class ImageLoaderFragment2 extends AnalysisFragment implements PullToRefreshView.OnHeaderRefreshListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    protected Activity mActivity;
    protected Context mContext;
    protected View view;
    protected GridViewWithHeaderAndFooter gridView;
    protected PullToRefreshView mPullToRefreshView;
    protected ImageLoaderAdapter imagerLoaderAdapter;
    /** 1 while a header refresh runs, 2 while a footer load runs, else 0. */
    protected int headOrFoot;
    protected int nowpage = 1;
    protected int lastnowpage = 1;
    protected int totalNum;
    protected View gvIndexAll;
    protected View gvIndexRelay;
    protected View gvIndexTop;
    protected TextView gvIndexTv;
    protected TextView gvtotalTv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (mActivity == null) {
            mActivity = getActivity();
        }
    }

    /** Wires the grid of `view`: listeners, header, then the adapter. */
    protected void init() {
        mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.scrollView1);
        gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridView);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);
        addHeadView();
        gridView.setAdapter(imagerLoaderAdapter);
    }

    /** Looks up the floor index views (sp_gv_index_layout) in `view`. */
    protected void initGvIndex() {
        gvIndexAll = view.findViewById(R.id.gs_gridview_index_all);
        gvIndexRelay = view.findViewById(R.id.gs_gridview_index_relay);
        gvIndexTop = view.findViewById(R.id.gs_gridview_index_top);
        gvIndexTv = (TextView) view.findViewById(R.id.gs_gridview_index_text);
        gvtotalTv = (TextView) view.findViewById(R.id.gs_gridview_total_text);
    }

    public void addHeadView() {
    }

    /** Ends a footer load. */
    protected void scrollEndLoad() {
        mPullToRefreshView.onFooterRefreshComplete();
    }

    public void handlerNetError() {
    }

    /** Reloads the list from its first page. */
    public void loadMorePage() {
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        headOrFoot = 1;
        nowpage = 1;
        lastnowpage = 1;
        loadMorePage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    protected int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
