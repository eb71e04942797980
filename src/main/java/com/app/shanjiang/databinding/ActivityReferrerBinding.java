/*
 * Holds the referrer screen's EditText and declares three bindable variables, a title bar
 * listener, a view model and a click listener, whose setters a subclass implements.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;

import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.viewmodel.ReferrerViewModel;

public abstract class ActivityReferrerBinding extends ViewDataBinding {
    public final EditText referrerEt;
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected ReferrerViewModel mViewModel;
    @Bindable
    protected ViewOnClickListener mListener;

    /**
     * The EditText is the only view exposed on this type; the layout's other views stay private to
     * the subclass.
     */
    protected ActivityReferrerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText referrerEt) {
        super(bindingComponent, root, localFieldCount);
        this.referrerEt = referrerEt;
    }

    public abstract void setTitleBar(TitleBarListener titleBar);

    public abstract void setViewModel(ReferrerViewModel viewModel);

    public abstract void setListener(ViewOnClickListener listener);
}
