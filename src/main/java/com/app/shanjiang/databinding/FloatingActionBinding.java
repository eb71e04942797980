/*
 * Abstract binding that exposes one image view and a bindable click listener; the setter is
 * supplied by a subclass.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.app.shanjiang.listener.ViewOnClickListener;

public abstract class FloatingActionBinding extends ViewDataBinding {
    public final ImageView likeBtn;
    @Bindable
    protected ViewOnClickListener mListener;

    protected FloatingActionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView likeBtn) {
        super(bindingComponent, root, localFieldCount);
        this.likeBtn = likeBtn;
    }

    /**
     * Left to the subclass. The stored value lives in mListener, which is protected so the
     * subclass can read it.
     */
    public abstract void setListener(ViewOnClickListener listener);
}
