/*
 * Base activity for tracked pages. On every resume it reports the page through PageTracker. It
 * also provides hooks that subclasses override to supply page codes, event codes and event
 * parameters.
 */
package com.galnovel.statistics.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galnovel.statistics.EventAction;
import com.galnovel.statistics.PageAction;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.fragment.AnalysisFragment;

/** Activity base of the analytics SDK: page stays and the event codes of its views. */
public class AnalysisActivity extends FragmentActivity implements EventAction, PageAction {

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume(getCurrentPageCode());
    }

    @Override
    public String getCurrentPageCode() {
        // An empty code makes PageTracker check only the session and skip the page stay, so only
        // subclasses that return a code are timed.
        return "";
    }

    @Override
    public String getEventCode(int viewId) {
        return "";
    }

    public CbdAnalysis getCodeParams(Object data, View view) {
        return null;
    }

    public CbdAnalysis getCodeParams(String name) {
        return null;
    }

    public AnalysisFragment getBaseFragment() {
        // Returns null when no analytics fragment is both shown and visible to the user.
        return PageTracker.visibleFragment(getSupportFragmentManager());
    }
}
