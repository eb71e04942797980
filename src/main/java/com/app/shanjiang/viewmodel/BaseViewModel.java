package com.app.shanjiang.viewmodel;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

/** A page's view model; it holds the page's binding and the context of its root view. */
public class BaseViewModel<T extends ViewDataBinding> {
    protected T binding;
    protected Context mContext;

    /** For list view models that get their binding later or keep their own. */
    protected BaseViewModel() {
    }

    public BaseViewModel(T binding) {
        this.binding = binding;
        this.mContext = binding.getRoot().getContext();
    }

    public Context getContext() {
        return mContext;
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    public FragmentManager getFragmentManager() {
        return ((FragmentActivity) mContext).getSupportFragmentManager();
    }
}
