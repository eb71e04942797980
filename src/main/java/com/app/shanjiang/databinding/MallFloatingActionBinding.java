/*
 * Base binding for a layout with two image buttons (likeBtn and listTopBtn), a RelativeLayout and
 * a LinearLayout holding two text views. All views are public final fields set once in the
 * constructor. The click listener is a @Bindable field that only the subclass's setListener
 * writes.
 */
package com.app.shanjiang.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.listener.ViewOnClickListener;

public abstract class MallFloatingActionBinding extends ViewDataBinding {
    public final LinearLayout gsGridviewIndexRelay;
    public final TextView gsGridviewIndexText;
    public final TextView gsGridviewTotalText;
    public final ImageView likeBtn;
    public final RelativeLayout listTopAcion;
    public final ImageView listTopBtn;
    /**
     * The listener the subclass attaches to both image buttons when it rebinds.
     */
    @Bindable
    protected ViewOnClickListener mListener;

    /**
     * The subclass must pass the views in this order. The two TextView arguments share a type, so
     * swapping them would compile and silently cross gsGridviewIndexText and gsGridviewTotalText.
     */
    protected MallFloatingActionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout gsGridviewIndexRelay, TextView gsGridviewIndexText, TextView gsGridviewTotalText, ImageView likeBtn, RelativeLayout listTopAcion, ImageView listTopBtn) {
        super(bindingComponent, root, localFieldCount);
        this.gsGridviewIndexRelay = gsGridviewIndexRelay;
        this.gsGridviewIndexText = gsGridviewIndexText;
        this.gsGridviewTotalText = gsGridviewTotalText;
        this.likeBtn = likeBtn;
        this.listTopAcion = listTopAcion;
        this.listTopBtn = listTopBtn;
    }

    public abstract void setListener(ViewOnClickListener listener);
}
