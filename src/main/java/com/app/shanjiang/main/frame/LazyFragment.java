package com.app.shanjiang.main.frame;

import com.galnovel.statistics.fragment.AnalysisFragment;

/** Loads its data the first time it becomes visible in a pager. */
public abstract class LazyFragment extends AnalysisFragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
