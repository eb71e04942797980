/*
 * Binds a keyword item layout to one model and shows the keyword's name as HTML-formatted text.
 * setModel records the bean, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * renders the name through Html.fromHtml into the single text view.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.mall.model.KeywordBean;

public class ItemKeywordBindingImpl extends ItemKeywordBinding {
    private final TextView keywordTv;
    /**
     * Initial value -1 makes the first pass bind the keyword text.
     */
    private long mDirtyFlags = -1L;

    public ItemKeywordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a 2-slot array whose slot 1 is the keyword text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemKeywordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        keywordTv = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 18 is handled. Other ids return false.
            case 18:
                setModel((KeywordBean) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(KeywordBean model) {
        mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        KeywordBean model = mModel;
        // The name is parsed as HTML markup, so tags in it style the text instead of appearing
        // literally. A null model or null name skips the update and keeps the old text.
        if ((dirty & 0x1L) != 0 && model != null && model.getName() != null) {
            keywordTv.setText(Html.fromHtml(model.getName()));
        }
    }
}
