/*
 * Base binding type for a member year-type item. It exposes the original price and price text
 * views as public fields, and holds a bindable MemberYearTypeBean model and a click listener, each
 * set through an abstract setter.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.user.model.MemberYearTypeBean;

public abstract class ItemMemberTypeBinding extends ViewDataBinding {
    public final TextView originalPriceTv;
    public final TextView priceTv;
    @Bindable
    protected MemberYearTypeBean mModel;
    @Bindable
    protected OnViewItemClickListener mListener;

    /**
     * Both text views come from the implementation, which takes them from slots 3 and 4 of the
     * mapped bindings array.
     */
    protected ItemMemberTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView originalPriceTv, TextView priceTv) {
        super(bindingComponent, root, localFieldCount);
        this.originalPriceTv = originalPriceTv;
        this.priceTv = priceTv;
    }

    public abstract void setModel(MemberYearTypeBean model);

    public abstract void setListener(OnViewItemClickListener listener);
}
