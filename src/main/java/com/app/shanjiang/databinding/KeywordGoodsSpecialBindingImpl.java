/*
 * Stores a search data view model and a click listener, and tracks their changes in a bit mask:
 * 0x1 marks the view model and 0x2 marks the listener. Each setter stores its value, sets its bit,
 * sends a property-change notice and requests a rebind. executeBindings then clears the mask
 * without writing to any view.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.mall.viewmodel.SearchDataViewModel;

public class KeywordGoodsSpecialBindingImpl extends KeywordGoodsSpecialBinding {
    /**
     * -1L has every bit set, so a new binding counts as fully dirty until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public KeywordGoodsSpecialBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a one-slot array. The private constructor only clears the tag of
        // entry 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private KeywordGoodsSpecialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1L set at construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 17 and 7 go to their setter through a cast, so a value of the wrong type throws
        // ClassCastException. Any other id returns false.
        switch (variableId) {
            case 17:
                setDataViewModel((SearchDataViewModel) variable);
                return true;
            case 7:
                setListener((ViewOnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setDataViewModel(SearchDataViewModel dataViewModel) {
        mDataViewModel = dataViewModel;
        synchronized (this) {
            // The OR keeps any pending listener bit. For example, setListener followed by
            // setDataViewModel leaves the mask at 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setListener(ViewOnClickListener listener) {
        mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the mask is reset, and neither stored variable is read. Afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
