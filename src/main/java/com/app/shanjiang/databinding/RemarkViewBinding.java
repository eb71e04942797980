/*
 * Holds the views of one form layout and the three variables that feed it: note, invoice title and
 * code fields, need and no-need choices, a submit button and a title. The views come in through
 * the constructor and stay as public final fields, so callers reach them without a lookup. The
 * click listener, title bar listener and RemarkViewModel are set only through the abstract
 * setters, whose subclass pushes them into the layout. Only the view model can be read back.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.goods.viewmodel.RemarkViewModel;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;

public abstract class RemarkViewBinding extends ViewDataBinding {
    public final ImageView btnBack;
    public final ImageView chooseNeed;
    public final ImageView chooseNoNeed;
    public final LinearLayout companyInvoiceLayout;
    public final TextView companyTv;
    public final EditText invoiceCodeEdit;
    public final EditText invoiceTitleEdit;
    public final LinearLayout layoutHide;
    public final RelativeLayout needLayout;
    public final RelativeLayout noNeedLayout;
    public final EditText noteEditText;
    public final EditText personalInvoiceEdit;
    public final LinearLayout personalLayout;
    public final TextView personalTv;
    public final Button submitBtn;
    public final TextView txtTitle;
    @Bindable
    protected ViewOnClickListener mListener;
    @Bindable
    protected TitleBarListener mTitleBar;
    @Bindable
    protected RemarkViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     * The rest are the layout's views in a fixed order, and each is copied to the field of the
     * same name.
     */
    protected RemarkViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView btnBack, ImageView chooseNeed, ImageView chooseNoNeed, LinearLayout companyInvoiceLayout, TextView companyTv, EditText invoiceCodeEdit, EditText invoiceTitleEdit, LinearLayout layoutHide, RelativeLayout needLayout, RelativeLayout noNeedLayout, EditText noteEditText, EditText personalInvoiceEdit, LinearLayout personalLayout, TextView personalTv, Button submitBtn, TextView txtTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.chooseNeed = chooseNeed;
        this.chooseNoNeed = chooseNoNeed;
        this.companyInvoiceLayout = companyInvoiceLayout;
        this.companyTv = companyTv;
        this.invoiceCodeEdit = invoiceCodeEdit;
        this.invoiceTitleEdit = invoiceTitleEdit;
        this.layoutHide = layoutHide;
        this.needLayout = needLayout;
        this.noNeedLayout = noNeedLayout;
        this.noteEditText = noteEditText;
        this.personalInvoiceEdit = personalInvoiceEdit;
        this.personalLayout = personalLayout;
        this.personalTv = personalTv;
        this.submitBtn = submitBtn;
        this.txtTitle = txtTitle;
    }

    public abstract void setListener(ViewOnClickListener listener);

    public abstract void setTitleBar(TitleBarListener titleBar);

    /**
     * Implementations store the model in mViewModel, which getViewModel returns; before the first
     * call that value is null.
     */
    public abstract void setViewModel(RemarkViewModel viewModel);

    public RemarkViewModel getViewModel() {
        return mViewModel;
    }
}
