/*
 * Configures the library's normal refresh header with Chinese labels for the pull-down, release,
 * refreshing and loading-more states, passing isLoadingMoreEnabled through unchanged.
 */
package com.app.shanjiang.ui;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

public class BGASDJJRefreshViewHolder extends BGANormalRefreshViewHolder {

    public BGASDJJRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
        setPullDownRefreshText("下拉刷新");
        setReleaseRefreshText("释放立即刷新");
        setRefreshingText("正在刷新...");
        setLoadingMoreText("正在加载...");
    }
}
