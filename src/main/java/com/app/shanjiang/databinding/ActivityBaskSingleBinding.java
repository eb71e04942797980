/*
 * Abstract binding base for the bask single screen. It holds the pager and tab indicator as final
 * fields and declares setters for the title bar, view model and listener variables.
 * ActivityBaskSingleBindingImpl implements those setters by marking dirty bits and asking for a
 * rebind.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.order.viewmodel.BaskSingleViewModel;
import com.app.shanjiang.view.TabIndicator;

public abstract class ActivityBaskSingleBinding extends ViewDataBinding {
    public final ViewPager baskSingleVp;
    public final TabIndicator tabIndicator;
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected BaskSingleViewModel mViewModel;
    @Bindable
    protected ViewOnClickListener mListener;

    /**
     * localFieldCount is the number of observable slots the subclass registers. The two views come
     * from the bindings array the subclass mapped.
     */
    protected ActivityBaskSingleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ViewPager baskSingleVp, TabIndicator tabIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.baskSingleVp = baskSingleVp;
        this.tabIndicator = tabIndicator;
    }

    public abstract void setTitleBar(TitleBarListener titleBar);

    public abstract void setViewModel(BaskSingleViewModel viewModel);

    public BaskSingleViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setListener(ViewOnClickListener listener);
}
