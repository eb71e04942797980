package com.app.shanjiang.main.frame;

import com.app.shanjiang.main.BaseFragment;

/** A tab of FavorActivity: the title action deletes, a tab switch refreshes the action. */
public abstract class BaseFavorFragment extends BaseFragment {

    public abstract void notifyDeleteStatusChange();

    public abstract void notifyTabSelectChange();
}
