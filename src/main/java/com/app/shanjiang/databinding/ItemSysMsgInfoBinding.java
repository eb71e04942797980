/*
 * Holds the goodTitle and goodInfo text views of a layout that has no bindable variables. Both are
 * set once from constructor arguments and exposed for direct use by callers.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ItemSysMsgInfoBinding extends ViewDataBinding {
    public final TextView goodInfo;
    public final TextView goodTitle;

    protected ItemSysMsgInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView goodInfo, TextView goodTitle) {
        super(bindingComponent, root, localFieldCount);
        this.goodInfo = goodInfo;
        this.goodTitle = goodTitle;
    }
}
