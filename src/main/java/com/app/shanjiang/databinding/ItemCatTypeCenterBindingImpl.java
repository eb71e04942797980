/*
 * Binds a layout that has no variables to bind. The constructor registers zero observed fields,
 * nulls the root's tag and sets it as the root tag. Every override is a no-op: hasPendingBindings,
 * setVariable and onFieldChange return false, and executeBindings writes nothing.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ItemCatTypeCenterBindingImpl extends ItemCatTypeCenterBinding {

    public ItemCatTypeCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
