/*
 * Abstract binding for a layout with no bindable variables; it only forwards component, root and
 * field count to the base class.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ItemFashionBannerBinding extends ViewDataBinding {

    protected ItemFashionBannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
