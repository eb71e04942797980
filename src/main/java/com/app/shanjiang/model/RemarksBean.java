/*
 * Holds invoice and remarks form state as data-binding ObservableFields: an invoice flag that
 * starts false, and code, company, personal and remarks text that start null.
 */
package com.app.shanjiang.model;

import android.databinding.ObservableField;

public class RemarksBean {
    /**
     * The fields are final and the getters return the ObservableField itself, so views and callers
     * share one holder and change values with set, which notifies observers.
     */
    private final ObservableField<Boolean> invoice = new ObservableField<>(false);
    private final ObservableField<String> invoiceCode = new ObservableField<>();
    private final ObservableField<String> invoiceCompany = new ObservableField<>();
    private final ObservableField<String> invoicePersonal = new ObservableField<>();
    private final ObservableField<String> remarks = new ObservableField<>();

    public ObservableField<Boolean> getInvoice() { return invoice; }
    public ObservableField<String> getInvoiceCode() { return invoiceCode; }
    public ObservableField<String> getInvoiceCompany() { return invoiceCompany; }
    public ObservableField<String> getInvoicePersonal() { return invoicePersonal; }
    public ObservableField<String> getRemarks() { return remarks; }
}
