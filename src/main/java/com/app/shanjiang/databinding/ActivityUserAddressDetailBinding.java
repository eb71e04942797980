/*
 * Exposes the views of an address form and three bindable variables. The views are three text
 * inputs, a checkbox, two tappable text rows and an included title bar. The constructor links the
 * title bar binding as a child of this one. All setters are left to a subclass.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.viewmodel.UserAddressDetailViewModel;

public abstract class ActivityUserAddressDetailBinding extends ViewDataBinding {
    public final EditText addressEt;
    public final EditText consigneeEt;
    public final CheckBox defaultCb;
    public final TextView deliveryTimeViewTv;
    public final EditText mobileEt;
    public final TextView regionChooseTv;
    public final TitleBarBinding titleLayout;
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected UserAddressDetailViewModel mViewModel;
    @Bindable
    protected ViewOnClickListener mListener;

    protected ActivityUserAddressDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText addressEt, EditText consigneeEt, CheckBox defaultCb, TextView deliveryTimeViewTv, EditText mobileEt, TextView regionChooseTv, TitleBarBinding titleLayout) {
        super(bindingComponent, root, localFieldCount);
        this.addressEt = addressEt;
        this.consigneeEt = consigneeEt;
        this.defaultCb = defaultCb;
        this.deliveryTimeViewTv = deliveryTimeViewTv;
        this.mobileEt = mobileEt;
        this.regionChooseTv = regionChooseTv;
        this.titleLayout = titleLayout;
        // Registers the include as a contained binding, making this binding its parent.
        setContainedBinding(titleLayout);
    }

    public abstract void setTitleBar(TitleBarListener titleBar);

    public abstract void setViewModel(UserAddressDetailViewModel viewModel);

    /**
     * Returns the last view model passed to setViewModel, or null before any call.
     */
    public UserAddressDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation attaches this listener to the region row and the delivery time row.
     */
    public abstract void setListener(ViewOnClickListener listener);
}
