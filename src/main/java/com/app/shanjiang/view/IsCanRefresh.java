package com.app.shanjiang.view;

/** Asked by PullToRefreshView before a pull-up: whether there is more to load. */
public interface IsCanRefresh {
    boolean isCanRefresh();
}
