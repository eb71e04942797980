/*
 * Abstract binding base for the binding user screen. It holds the layout's button, edit texts,
 * text views, images and included title bar as final fields. It also declares setters for the
 * listener, title bar and view model variables, which a concrete subclass implements.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.viewmodel.BindingUserViewModel;

public abstract class ActivityBindingUserBinding extends ViewDataBinding {
    public final Button bindingBtn;
    public final ImageView deleteIv;
    public final EditText editPhone;
    public final TextView getCodeTv;
    public final ImageView hideIv;
    public final EditText password;
    public final TextView protocolNamePrefixTv;
    public final TextView protocolNameTv;
    public final EditText recommendPhoneEv;
    /**
     * Included layout binding. setContainedBinding in the constructor makes it a child of this
     * binding, so its rebind requests are routed through this one.
     */
    public final TitleBarBinding titleBarLayout;
    public final EditText verifiCode;
    /**
     * The bindable variables are stored here, and only the view model has a getter in this class.
     */
    @Bindable
    protected ViewOnClickListener mListener;
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected BindingUserViewModel mViewModel;

    /**
     * The subclass passes the views it mapped from the layout, in this parameter order, and the
     * base only stores them and links the included title bar.
     */
    protected ActivityBindingUserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button bindingBtn, ImageView deleteIv, EditText editPhone, TextView getCodeTv, ImageView hideIv, EditText password, TextView protocolNamePrefixTv, TextView protocolNameTv, EditText recommendPhoneEv, TitleBarBinding titleBarLayout, EditText verifiCode) {
        super(bindingComponent, root, localFieldCount);
        this.bindingBtn = bindingBtn;
        this.deleteIv = deleteIv;
        this.editPhone = editPhone;
        this.getCodeTv = getCodeTv;
        this.hideIv = hideIv;
        this.password = password;
        this.protocolNamePrefixTv = protocolNamePrefixTv;
        this.protocolNameTv = protocolNameTv;
        this.recommendPhoneEv = recommendPhoneEv;
        this.titleBarLayout = titleBarLayout;
        setContainedBinding(titleBarLayout);
        this.verifiCode = verifiCode;
    }

    public abstract void setListener(ViewOnClickListener listener);

    public abstract void setTitleBar(TitleBarListener titleBar);

    public abstract void setViewModel(BindingUserViewModel viewModel);

    public BindingUserViewModel getViewModel() {
        return mViewModel;
    }
}
