/*
 * Backs a remark and invoice form. The constructor fills a RemarksBean from the intent extras
 * "remark", "is_invoice" and "invoice" and from the saved invoice code and type. It shows the
 * matching title editor and places the initial focus according to "is_des". changedInvoiceType
 * records the current type and swaps the highlighted tab and the visible editor. That tracked type
 * decides which title field verificationData checks and which one submitInfo returns and saves to
 * shared preferences. Callers are expected to run verificationData before submitInfo, which builds
 * the result intent and persists the form.
 */
package com.app.shanjiang.goods.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.databinding.RemarkViewBinding;
import com.app.shanjiang.model.RemarksBean;
import com.app.shanjiang.util.SharedSetting;

public class RemarkViewModel {
    /**
     * Type codes kept in type, returned as "invoice_type" and saved under the same key.
     */
    public static int PERSONAL_TYPE = 1;
    public static int COMPANY_TYPE = 2;
    private RemarksBean remarksBean;
    private RemarkViewBinding binding;
    private Context context;
    /**
     * Stays personal unless changedInvoiceType sets it, either from the saved type in the
     * constructor or from a later call.
     */
    private int type = PERSONAL_TYPE;

    public RemarkViewModel(final RemarkViewBinding dataBinding, Intent intent) {
        this.binding = dataBinding;
        context = dataBinding.getRoot().getContext();
        remarksBean = new RemarksBean();
        String remark = intent.getStringExtra("remark");
        boolean isInvoice = intent.getBooleanExtra("is_invoice", false);
        String strInvoice = intent.getStringExtra("invoice");
        remarksBean.getRemarks().set(remark);
        // A saved invoice code and a saved type other than personal decide the field for the
        // incoming title. With both it goes to the company title, otherwise to the personal title.
        if (isInvoice) {
            String invoiceCode = SharedSetting.getInvoiceCode(context);
            int invoiceType = SharedSetting.getInvoiceType(context);
            if (!TextUtils.isEmpty(invoiceCode)) {
                remarksBean.getInvoiceCode().set(invoiceCode);
            }
            if (!TextUtils.isEmpty(invoiceCode) && invoiceType != PERSONAL_TYPE) {
                remarksBean.getInvoiceCompany().set(strInvoice);
            } else {
                remarksBean.getInvoicePersonal().set(strInvoice);
            }
            // Applies the saved type to the views and to type, so validation and submission follow
            // the saved choice.
            changedInvoiceType(invoiceType);
        }
        // Set after the invoice fields whether or not an invoice was requested; a missing extra
        // gives false.
        remarksBean.getInvoice().set(isInvoice);
        boolean isDes = intent.getBooleanExtra("is_des", false);
        // In description mode the invoice editor starts unfocusable so the note field gets focus.
        // The first touch makes the editor focusable and focuses it, and returning true consumes
        // that touch.
        if (isDes) {
            dataBinding.personalInvoiceEdit.setFocusable(false);
            dataBinding.personalInvoiceEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dataBinding.personalInvoiceEdit.setFocusableInTouchMode(true);
                    dataBinding.personalInvoiceEdit.setFocusable(true);
                    dataBinding.personalInvoiceEdit.requestFocus();
                    return true;
                }
            });
            dataBinding.noteEditText.setFocusable(true);
            dataBinding.noteEditText.requestFocus();
        } else {
            dataBinding.personalInvoiceEdit.setFocusable(true);
            dataBinding.personalInvoiceEdit.requestFocus();
        }
    }

    public RemarksBean getRemarksBean() {
        return remarksBean;
    }

    /**
     * Writes through the view model held by the binding, not through remarksBean directly, so the
     * binding must already have a view model set.
     */
    public void setInvoice(boolean flag) {
        binding.getViewModel().getRemarksBean().getInvoice().set(flag);
    }

    /**
     * Only 1 and 2 change the views; any other value is stored in type but leaves the tab
     * backgrounds and editor visibility as they were.
     */
    public void changedInvoiceType(int val) {
        type = val;
        if (val == PERSONAL_TYPE) {
            binding.personalTv.setBackground(context.getDrawable(R.drawable.order_item_bg_sele));
            binding.companyTv.setBackground(context.getDrawable(R.drawable.order_item_bg_notsele));
            binding.personalInvoiceEdit.setVisibility(View.VISIBLE);
            binding.companyInvoiceLayout.setVisibility(View.GONE);
        }
        if (val == COMPANY_TYPE) {
            binding.personalTv.setBackground(context.getDrawable(R.drawable.order_item_bg_notsele));
            binding.companyTv.setBackground(context.getDrawable(R.drawable.order_item_bg_sele));
            binding.personalInvoiceEdit.setVisibility(View.GONE);
            binding.companyInvoiceLayout.setVisibility(View.VISIBLE);
        }
    }

    public Intent submitInfo() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("remark", remarksBean.getRemarks().get());
        // Any type other than personal returns the company title. For example, type 2 sends
        // getInvoiceCompany() under "invoice".
        String invoice = type == PERSONAL_TYPE ? remarksBean.getInvoicePersonal().get() : remarksBean.getInvoiceCompany().get();
        bundle.putString("invoice", invoice);
        bundle.putBoolean("is_invoice", remarksBean.getInvoice().get());
        bundle.putInt("invoice_type", type);
        intent.putExtras(bundle);
        // Runs on every submit, before the intent is returned, so the saved state matches what is
        // returned.
        saveInvoiceState();
        return intent;
    }

    /**
     * True for null, empty or whitespace-only text; for example, "  " trims to "" and counts as
     * empty.
     */
    private boolean isTextEmpty(String text) {
        if (text == null) {
            return true;
        }
        if (TextUtils.isEmpty(text.trim())) {
            return true;
        }
        return false;
    }

    /**
     * With invoicing off, the form always passes. Personal requires a title. Company checks the
     * name first and then the code, toasting only the first missing field. Other type values pass
     * unchecked.
     */
    public boolean verificationData() {
        boolean isInvoice = remarksBean.getInvoice().get();
        if (!isInvoice) {
            return true;
        }
        if (type == PERSONAL_TYPE) {
            if (isTextEmpty(remarksBean.getInvoicePersonal().get())) {
                Toast.makeText(context, context.getString(R.string.hint_invoice_title), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (type == COMPANY_TYPE) {
            if (isTextEmpty(remarksBean.getInvoiceCompany().get())) {
                Toast.makeText(context, context.getString(R.string.hint_company_name), Toast.LENGTH_SHORT).show();
                return false;
            } else if (isTextEmpty(remarksBean.getInvoiceCode().get())) {
                Toast.makeText(context, context.getString(R.string.hint_invoice_code), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private void saveInvoiceState() {
        // Multi-process mode is used only above API 10; older devices get a private file.
        SharedPreferences.Editor editor = context.getSharedPreferences("com.app.shanjiang.main.user",
                Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE).edit();
        // The boolean is stored as an int, 1 for on and 0 for off.
        editor.putInt("invoice", remarksBean.getInvoice().get() ? 1 : 0);
        editor.putInt("invoice_type", type);
        String invoice = type == PERSONAL_TYPE ? remarksBean.getInvoicePersonal().get() : remarksBean.getInvoiceCompany().get();
        editor.putString("str_invoice", invoice);
        editor.putString("invoice_code", remarksBean.getInvoiceCode().get());
        editor.putString("str_remark", remarksBean.getRemarks().get());
        // commit writes synchronously on the calling thread.
        editor.commit();
    }
}
