package com.galnovel.statistics.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.fragment.AnalysisFragment;
import com.galnovel.statistics.http.RequestParams;

/** Page bookkeeping shared by the two analytics activity bases. */
final class PageTracker {

    /** A page came to the front: maybe a new session; the last page's stay is sent, this one starts. */
    static void onPageResume(String pageCode) {
        long now = System.currentTimeMillis();
        AnalysisManager.checkSessionIdChangeHttp(now);
        if (TextUtils.isEmpty(pageCode)) {
            return;
        }
        AnalysisManager.requestPageActionHttp();
        RequestParams params = new RequestParams();
        params.put("c_page_code", pageCode);
        params.put("last_page_code", AnalysisManager.getLastPageCode());
        AnalysisManager.setPageActionParams(params);
        AnalysisManager.setStartTime(now);
        AnalysisManager.setLastPageCode(pageCode);
    }

    /** The analytics fragment the user is looking at, if any. */
    static AnalysisFragment visibleFragment(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof AnalysisFragment && fragment.isVisible() && fragment.getUserVisibleHint()) {
                return (AnalysisFragment) fragment;
            }
        }
        return null;
    }

    private PageTracker() {
    }
}
