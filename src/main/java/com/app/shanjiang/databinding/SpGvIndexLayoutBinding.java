/*
 * Holds the views of a small index layout and the one click listener variable it uses: a footprint
 * icon, a back-to-top icon, a line and two texts. BrandGoodsListActivity reaches it as
 * indexLayoutIc. It tells gsFootprint and gsGridviewIndexTop apart by comparing the clicked view
 * with these fields, so they must stay the same instances the layout shows.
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

public abstract class SpGvIndexLayoutBinding extends ViewDataBinding {
    public final ImageView gsFootprint;
    public final RelativeLayout gsGridviewIndexAll;
    /**
     * Typed as plain View, so only View methods apply to it.
     */
    public final View gsGridviewIndexLine;
    public final LinearLayout gsGridviewIndexRelay;
    public final TextView gsGridviewIndexText;
    public final ImageView gsGridviewIndexTop;
    public final TextView gsGridviewTotalText;
    @Bindable
    protected ViewOnClickListener mListener;

    protected SpGvIndexLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView gsFootprint, RelativeLayout gsGridviewIndexAll, View gsGridviewIndexLine, LinearLayout gsGridviewIndexRelay, TextView gsGridviewIndexText, ImageView gsGridviewIndexTop, TextView gsGridviewTotalText) {
        super(bindingComponent, root, localFieldCount);
        this.gsFootprint = gsFootprint;
        this.gsGridviewIndexAll = gsGridviewIndexAll;
        this.gsGridviewIndexLine = gsGridviewIndexLine;
        this.gsGridviewIndexRelay = gsGridviewIndexRelay;
        this.gsGridviewIndexText = gsGridviewIndexText;
        this.gsGridviewIndexTop = gsGridviewIndexTop;
        this.gsGridviewTotalText = gsGridviewTotalText;
    }

    /**
     * The subclass stores the listener in mListener and rebinds the layout with it.
     */
    public abstract void setListener(ViewOnClickListener listener);
}
