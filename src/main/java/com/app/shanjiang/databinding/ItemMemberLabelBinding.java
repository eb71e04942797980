/*
 * Base binding type for a member-label item. It exposes the year-type layout as a public field for
 * callers, and holds a bindable MemberTypeBean model set through the abstract setModel.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.app.shanjiang.user.model.MemberTypeBean;

public abstract class ItemMemberLabelBinding extends ViewDataBinding {
    public final LinearLayout yearTypeLayout;
    @Bindable
    protected MemberTypeBean mModel;

    /**
     * The layout view arrives from the implementation's constructor, which takes it from the
     * mapped bindings array.
     */
    protected ItemMemberLabelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout yearTypeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.yearTypeLayout = yearTypeLayout;
    }

    public abstract void setModel(MemberTypeBean model);
}
