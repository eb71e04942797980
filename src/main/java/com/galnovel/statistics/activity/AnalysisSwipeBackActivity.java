/*
 * Offers the same page tracking and code hooks as AnalysisActivity, plus a SwipeBackLayout. The
 * layout is created in onCreate and attached to the activity in onPostCreate.
 */
package com.galnovel.statistics.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.galnovel.statistics.EventAction;
import com.galnovel.statistics.PageAction;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.fragment.AnalysisFragment;
import com.galnovel.statistics.swipeback.SwipeBackLayout;

/** As AnalysisActivity, and the page can be closed by swiping from the screen edge. */
public class AnalysisSwipeBackActivity extends FragmentActivity implements EventAction, PageAction {
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here but attached only in onPostCreate, which runs after the whole onCreate
        // chain, including any setContentView in a subclass.
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another activity, so each return to this
        // page starts a new timed stay when a page code is given.
        PageTracker.onPageResume(getCurrentPageCode());
    }

    public SwipeBackLayout getSwipeBackLayout() {
        // Returns null until onCreate has run.
        return mSwipeBackLayout;
    }

    @Override
    public String getCurrentPageCode() {
        // Empty by default, which means the page is not timed; subclasses return their own code.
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
