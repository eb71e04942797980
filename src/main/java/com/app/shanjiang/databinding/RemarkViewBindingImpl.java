/*
 * Binds a remark and invoice form to a RemarkViewModel and a click listener, in both directions.
 * The root of the form is a ScrollView. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * just the views whose bits are set. Five ObservableFields reached through
 * viewModel.getRemarksBean() are registered in slots 0 to 4, so their changes come back through
 * onFieldChange as bits 0x1 to 0x10. Typing in the four EditTexts runs inverse listeners that
 * write the text back into the same fields, and clicks on six views go to one shared forwarder.
 */
package com.app.shanjiang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.app.shanjiang.R;

public class RemarkViewBindingImpl extends RemarkViewBinding  {

    /**
     * Null, so mapBindings has no included layouts to resolve for this root.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views located only by resource id go into binding slots 14, 15 and 16; slots 0 to 13 are
        // filled by mapBindings itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_title, 14);
        sViewsWithIds.put(R.id.layout_hide, 15);
        sViewsWithIds.put(R.id.company_invoice_layout, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener invoiceCodeEditandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when invoiceCodeEdit's text changes: reads the current text and writes it into
        // viewModel.remarksBean.invoiceCode, checking the view model, the bean and the field for
        // null one after another. If any of them is null the typed text is not stored anywhere.
        // When the value changes, the set fires the field's own callback through slot 3, which
        // marks bit 0x8 and schedules a rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.remarksBean.invoiceCode
            //         is viewModel.remarksBean.getInvoiceCode().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(invoiceCodeEdit);
            // localize variables for thread safety
            // viewModel.remarksBean.getInvoiceCode()
            android.databinding.ObservableField<java.lang.String> viewModelRemarksBeanInvoiceCode = null;
            // viewModel.remarksBean != null
            boolean viewModelRemarksBeanJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.app.shanjiang.goods.viewmodel.RemarkViewModel viewModel = mViewModel;
            // viewModel.remarksBean
            com.app.shanjiang.model.RemarksBean viewModelRemarksBean = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRemarksBean = viewModel.getRemarksBean();

                viewModelRemarksBeanJavaLangObjectNull = (viewModelRemarksBean) != (null);
                if (viewModelRemarksBeanJavaLangObjectNull) {




                    viewModelRemarksBeanInvoiceCode = viewModelRemarksBean.getInvoiceCode();

                    if (viewModelRemarksBeanInvoiceCode != null) {
                        viewModelRemarksBeanInvoiceCode.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same null-checked chain as the invoice code listener, but it copies invoiceTitleEdit's text
     * into the bean's invoiceCompany field, whose changes come back through slot 2 as bit 0x4.
     */
    private android.databinding.InverseBindingListener invoiceTitleEditandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.remarksBean.invoiceCompany
            //         is viewModel.remarksBean.getInvoiceCompany().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(invoiceTitleEdit);
            // localize variables for thread safety
            // viewModel.remarksBean.getInvoiceCompany()
            android.databinding.ObservableField<java.lang.String> viewModelRemarksBeanInvoiceCompany = null;
            // viewModel.remarksBean != null
            boolean viewModelRemarksBeanJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.remarksBean
            com.app.shanjiang.model.RemarksBean viewModelRemarksBean = null;
            // viewModel
            com.app.shanjiang.goods.viewmodel.RemarkViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRemarksBean = viewModel.getRemarksBean();

                viewModelRemarksBeanJavaLangObjectNull = (viewModelRemarksBean) != (null);
                if (viewModelRemarksBeanJavaLangObjectNull) {




                    viewModelRemarksBeanInvoiceCompany = viewModelRemarksBean.getInvoiceCompany();

                    if (viewModelRemarksBeanInvoiceCompany != null) {
                        viewModelRemarksBeanInvoiceCompany.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same chain for noteEditText, writing into the bean's remarks field; changes of that field
     * return through slot 1 as bit 0x2.
     */
    private android.databinding.InverseBindingListener noteEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.remarksBean.remarks
            //         is viewModel.remarksBean.getRemarks().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(noteEditText);
            // localize variables for thread safety
            // viewModel.remarksBean != null
            boolean viewModelRemarksBeanJavaLangObjectNull = false;
            // viewModel.remarksBean
            com.app.shanjiang.model.RemarksBean viewModelRemarksBean = null;
            // viewModel
            com.app.shanjiang.goods.viewmodel.RemarkViewModel viewModel = mViewModel;
            // viewModel.remarksBean.remarks
            android.databinding.ObservableField<java.lang.String> viewModelRemarksBeanRemarks = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;




            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRemarksBean = viewModel.getRemarksBean();

                viewModelRemarksBeanJavaLangObjectNull = (viewModelRemarksBean) != (null);
                if (viewModelRemarksBeanJavaLangObjectNull) {




                    viewModelRemarksBeanRemarks = viewModelRemarksBean.getRemarks();

                    if (viewModelRemarksBeanRemarks != null) {
                        viewModelRemarksBeanRemarks.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same chain for personalInvoiceEdit, writing into invoicePersonal; changes of that field
     * return through slot 4 as bit 0x10.
     */
    private android.databinding.InverseBindingListener personalInvoiceEditandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.remarksBean.invoicePersonal
            //         is viewModel.remarksBean.getInvoicePersonal().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(personalInvoiceEdit);
            // localize variables for thread safety
            // viewModel.remarksBean
            com.app.shanjiang.model.RemarksBean viewModelRemarksBean = null;
            // viewModel
            com.app.shanjiang.goods.viewmodel.RemarkViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.remarksBean != null
            boolean viewModelRemarksBeanJavaLangObjectNull = false;
            // viewModel.remarksBean.getInvoicePersonal()
            android.databinding.ObservableField<java.lang.String> viewModelRemarksBeanInvoicePersonal = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRemarksBean = viewModel.getRemarksBean();

                viewModelRemarksBeanJavaLangObjectNull = (viewModelRemarksBean) != (null);
                if (viewModelRemarksBeanJavaLangObjectNull) {




                    viewModelRemarksBeanInvoicePersonal = viewModelRemarksBean.getInvoicePersonal();

                    if (viewModelRemarksBeanInvoicePersonal != null) {
                        viewModelRemarksBeanInvoicePersonal.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // Total pending messages for this variable
    private long mDirtyFlags = -1;

    /**
     * Maps the inflated root into 17 view slots, 0 to 16, and hands the array to the private
     * constructor. The private constructor casts each slot to the widget type the superclass
     * expects.
     */
    public RemarkViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RemarkViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed here is the count of observable registration slots, matching slots 0 to 4
        // used by updateRegistration in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Tags are cleared on every mapped view; noNeedLayout alone is given the string "0"
        // instead of null.
        this.btnBack.setTag(null);
        this.chooseNeed.setTag(null);
        this.chooseNoNeed.setTag(null);
        this.companyTv.setTag(null);
        this.invoiceCodeEdit.setTag(null);
        this.invoiceTitleEdit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.needLayout.setTag(null);
        this.noNeedLayout.setTag("0");
        this.noteEditText.setTag(null);
        this.personalInvoiceEdit.setTag(null);
        this.personalLayout.setTag(null);
        this.personalTv.setTag(null);
        this.submitBtn.setTag(null);
        setRootTag(root);
        // Sets bit 0x100 so the first executeBindings pass refreshes every view and installs the
        // four text watchers.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the pending bits with 0x100. Every mask tested in executeBindings
     * contains 0x100, so that bit alone forces a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit set by a setter, a field callback or invalidateAll has not yet been
     * consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 7 goes to setListener, 15 to setTitleBar, 37 to setViewModel. Any
     * other id changes nothing and returns false. A value of the wrong type for a matched id fails
     * its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
        }
        else if (15 == variableId) {
            setTitleBar((com.app.shanjiang.listener.TitleBarListener) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.app.shanjiang.goods.viewmodel.RemarkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, marks bit 0x20 so the next pass rebuilds click forwarding, notifies
     * observers of id 7 and schedules a rebind. The views themselves change only when that pass
     * runs.
     */
    @Override
    public void setListener(@Nullable com.app.shanjiang.listener.ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Only stores the reference: it sets no dirty bit and requests no rebind, and executeBindings
     * does not read mTitleBar.
     */
    @Override
    public void setTitleBar(@Nullable com.app.shanjiang.listener.TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
    }
    /**
     * Bit 0x80 is in every view-model mask from 0x181 to 0x190. The next pass therefore rereads
     * the bean and all five of its fields, re-registers them and rewrites their views.
     */
    @Override
    public void setViewModel(@Nullable com.app.shanjiang.goods.viewmodel.RemarkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 invoice, 1 remarks, 2
     * invoiceCompany, 3 invoiceCode, 4 invoicePersonal. A true result means a bit was marked and a
     * rebind is wanted; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemarksBeanInvoice((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRemarksBeanRemarks((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRemarksBeanInvoiceCompany((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRemarksBeanInvoiceCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelRemarksBeanInvoicePersonal((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0 marks the bit; any other id returns false and leaves the flags
     * untouched. The four handlers below follow the same rule.
     */
    private boolean onChangeViewModelRemarksBeanInvoice(android.databinding.ObservableField<java.lang.Boolean> ViewModelRemarksBeanInvoice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1: bit 0x2 selects the noteEditText text update.
     */
    private boolean onChangeViewModelRemarksBeanRemarks(android.databinding.ObservableField<java.lang.String> ViewModelRemarksBeanRemarks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2: bit 0x4 selects the invoiceTitleEdit text update.
     */
    private boolean onChangeViewModelRemarksBeanInvoiceCompany(android.databinding.ObservableField<java.lang.String> ViewModelRemarksBeanInvoiceCompany, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3: bit 0x8 selects the invoiceCodeEdit text update.
     */
    private boolean onChangeViewModelRemarksBeanInvoiceCode(android.databinding.ObservableField<java.lang.String> ViewModelRemarksBeanInvoiceCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4: bit 0x10 selects the personalInvoiceEdit text update.
     */
    private boolean onChangeViewModelRemarksBeanInvoicePersonal(android.databinding.ObservableField<java.lang.String> ViewModelRemarksBeanInvoicePersonal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads the listener, view model, bean and fields into locals
     * for the set bits, then writes only to views whose masks match. Example: if only invoice
     * changed, the flags are 0x1. The 0x19f and 0x181 blocks run and the three visibilities are
     * reset, while every text, listener and watcher block is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a change arriving during this
        // pass sets a fresh bit and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.shanjiang.listener.ViewOnClickListener listener = mListener;
        com.app.shanjiang.goods.viewmodel.RemarkViewModel viewModel = mViewModel;
        int viewModelRemarksBeanInvoiceViewVISIBLEViewGONE = 0;
        java.lang.String viewModelRemarksBeanRemarksGet = null;
        java.lang.String viewModelRemarksBeanInvoiceCompanyGet = null;
        int viewModelRemarksBeanInvoiceViewGONEViewVISIBLE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelRemarksBeanInvoicePersonal = null;
        java.lang.String viewModelRemarksBeanInvoicePersonalGet = null;
        java.lang.String viewModelRemarksBeanInvoiceCodeGet = null;
        boolean viewModelRemarksBeanInvoice1 = false;
        java.lang.String viewModelRemarksBeanInvoiceCompanyGet1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelRemarksBeanInvoiceCompany = null;
        java.lang.String viewModelRemarksBeanRemarksGet1 = null;
        android.databinding.ObservableField<java.lang.String> viewModelRemarksBeanRemarks = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelRemarksBeanInvoice3 = null;
        java.lang.String viewModelRemarksBeanInvoicePersonalGet1 = null;
        java.lang.String viewModelRemarksBeanInvoiceCodeGet1 = null;
        OnClickListenerImpl listenerOnClickAndro = null;
        android.databinding.ObservableField<java.lang.String> viewModelRemarksBeanInvoiceCode1 = null;

        // Mask 0x120 is the listener bit 0x20 or a full invalidation.
        if ((dirtyFlags & 0x120L) != 0) {



                // With a null listener this stays null and the six views get a null click
                // listener. Otherwise one OnClickListenerImpl, created on first use and kept in
                // the field, is pointed at the new listener.
                if (listener != null) {
                    // read listener::onClick
                    listenerOnClickAndro = (((mListenerOnClickAndroidViewViewOnClickListener == null) ? (mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerOnClickAndroidViewViewOnClickListener).setValue(listener));
                }
        }
        // 0x19f covers the view model, any of the five fields and full invalidation. The bean is
        // read once here and shared by the five field blocks below.
        if ((dirtyFlags & 0x19fL) != 0) {


                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // read viewModel.remarksBean != null
                boolean viewModelRemarksBeanJavaLangObjectNull = false;
                // read viewModel.remarksBean
                com.app.shanjiang.model.RemarksBean viewModelRemarksBean_1 = null;




            if (viewModelJavaLangObjectNull) {




                viewModelRemarksBean_1 = viewModel.getRemarksBean();
            }
            // A null view model leaves the bean null, so each field block below registers null and
            // falls back to false or null values.
            viewModelRemarksBeanJavaLangObjectNull = (viewModelRemarksBean_1) != (null);

            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModelRemarksBeanJavaLangObjectNull) {




                        viewModelRemarksBeanInvoice3 = viewModelRemarksBean_1.getInvoice();
                    }
                    // Ties slot 0 to the field just read, so its later changes reach onFieldChange
                    // as slot 0 and mark bit 0x1.
                    updateRegistration(0, viewModelRemarksBeanInvoice3);


                    // safeUnbox turns a missing or null Boolean into false. An unset invoice
                    // therefore shows chooseNoNeed, and hides chooseNeed and personalLayout; true
                    // swaps all three.
                    if (viewModelRemarksBeanInvoice3 != null) {
                        // read viewModel.remarksBean.invoice
                        viewModelRemarksBeanInvoice1 = safeUnbox(viewModelRemarksBeanInvoice3.get());
                    }
                    // read viewModel.remarksBean.invoice ? View.VISIBLE : View.GONE
                    viewModelRemarksBeanInvoiceViewVISIBLEViewGONE = ((viewModelRemarksBeanInvoice1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.remarksBean.invoice ? View.GONE : View.VISIBLE
                    viewModelRemarksBeanInvoiceViewGONEViewVISIBLE = ((viewModelRemarksBeanInvoice1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelRemarksBeanInvoice1) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // Same read-and-register steps for remarks in slot 1; a null bean or field leaves the
            // text null.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModelRemarksBeanJavaLangObjectNull) {




                        viewModelRemarksBeanRemarks = viewModelRemarksBean_1.getRemarks();
                    }
                    updateRegistration(1, viewModelRemarksBeanRemarks);


                    if (viewModelRemarksBeanRemarks != null) {
                        // read viewModel.remarksBean.remarks
                        viewModelRemarksBeanRemarksGet1 = viewModelRemarksBeanRemarks.get();
                    }
                    // read viewModel.remarksBean.remarks.get()
                    viewModelRemarksBeanRemarksGet = viewModelRemarksBeanRemarksGet1;
            }
            // Same steps for invoiceCompany in slot 2.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModelRemarksBeanJavaLangObjectNull) {




                        viewModelRemarksBeanInvoiceCompany = viewModelRemarksBean_1.getInvoiceCompany();
                    }
                    updateRegistration(2, viewModelRemarksBeanInvoiceCompany);


                    if (viewModelRemarksBeanInvoiceCompany != null) {
                        // read viewModel.remarksBean.invoiceCompany
                        viewModelRemarksBeanInvoiceCompanyGet1 = viewModelRemarksBeanInvoiceCompany.get();
                    }
                    // read viewModel.remarksBean.invoiceCompany.get()
                    viewModelRemarksBeanInvoiceCompanyGet = viewModelRemarksBeanInvoiceCompanyGet1;
            }
            // Same steps for invoiceCode in slot 3.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModelRemarksBeanJavaLangObjectNull) {




                        viewModelRemarksBeanInvoiceCode1 = viewModelRemarksBean_1.getInvoiceCode();
                    }
                    updateRegistration(3, viewModelRemarksBeanInvoiceCode1);


                    if (viewModelRemarksBeanInvoiceCode1 != null) {
                        // read viewModel.remarksBean.invoiceCode
                        viewModelRemarksBeanInvoiceCodeGet1 = viewModelRemarksBeanInvoiceCode1.get();
                    }
                    // read viewModel.remarksBean.invoiceCode.get()
                    viewModelRemarksBeanInvoiceCodeGet = viewModelRemarksBeanInvoiceCodeGet1;
            }
            // Same steps for invoicePersonal in slot 4.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModelRemarksBeanJavaLangObjectNull) {




                        viewModelRemarksBeanInvoicePersonal = viewModelRemarksBean_1.getInvoicePersonal();
                    }
                    updateRegistration(4, viewModelRemarksBeanInvoicePersonal);


                    if (viewModelRemarksBeanInvoicePersonal != null) {
                        // read viewModel.remarksBean.invoicePersonal
                        viewModelRemarksBeanInvoicePersonalGet1 = viewModelRemarksBeanInvoicePersonal.get();
                    }
                    // read viewModel.remarksBean.invoicePersonal.get()
                    viewModelRemarksBeanInvoicePersonalGet = viewModelRemarksBeanInvoicePersonalGet1;
            }
        }
        // batch finished

        if ((dirtyFlags & 0x120L) != 0) {

            // The same forwarder, or null, goes to all six clickable views, so the listener must
            // tell them apart by the View it receives.
            this.btnBack.setOnClickListener(listenerOnClickAndro);
            this.companyTv.setOnClickListener(listenerOnClickAndro);
            this.needLayout.setOnClickListener(listenerOnClickAndro);
            this.noNeedLayout.setOnClickListener(listenerOnClickAndro);
            this.personalTv.setOnClickListener(listenerOnClickAndro);
            this.submitBtn.setOnClickListener(listenerOnClickAndro);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // chooseNeed and personalLayout share one visibility value, and chooseNoNeed always
            // takes the opposite one.
            this.chooseNeed.setVisibility(viewModelRemarksBeanInvoiceViewVISIBLEViewGONE);
            this.chooseNoNeed.setVisibility(viewModelRemarksBeanInvoiceViewGONEViewVISIBLE);
            this.personalLayout.setVisibility(viewModelRemarksBeanInvoiceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceCodeEdit, viewModelRemarksBeanInvoiceCodeGet);
        }
        // The watchers are installed only when bit 0x100 is set, as on the constructor's
        // invalidateAll, not on every pass.
        if ((dirtyFlags & 0x100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.invoiceCodeEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, invoiceCodeEditandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.invoiceTitleEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, invoiceTitleEditandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, noteEditTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.personalInvoiceEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, personalInvoiceEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // invoiceTitleEdit is bound to the bean's invoiceCompany field, the same field its
            // inverse listener writes back to.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.invoiceTitleEdit, viewModelRemarksBeanInvoiceCompanyGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteEditText, viewModelRemarksBeanRemarksGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.personalInvoiceEdit, viewModelRemarksBeanInvoicePersonalGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of every forwarded click; it is set through setValue before the instance is
         * handed to any view.
         */
        private com.app.shanjiang.listener.ViewOnClickListener value;
        /**
         * Returns this only for a non-null value, so the caller gets null instead of a forwarder
         * with nothing to call.
         */
        public OnClickListenerImpl setValue(com.app.shanjiang.listener.ViewOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view straight to the stored listener.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
