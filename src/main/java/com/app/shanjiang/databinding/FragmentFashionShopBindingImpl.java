/*
 * Connects the fashion shop fragment's delete button to a ViewOnClickListener and keeps a
 * FashionShopViewModel. Both setters set a dirty bit (0x1 model, 0x2 listener), notify their
 * property id and request a rebind. executeBindings only changes views for bit 0x2, where it sets
 * the delete button's click handler. The model is stored for getViewModel and is read nowhere in
 * the pass.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.fashionshop.viewmodel.FashionShopViewModel;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.flyco.tablayout.SlidingTabLayout;

public class FragmentFashionShopBindingImpl extends FragmentFashionShopBinding {
    /**
     * Maps the title bar, tab strip and pager ids to slots 2, 3 and 4. Slot 1, the delete button,
     * is not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_layout, 2);
        sViewsWithIds.put(R.id.fashion_shop_st, 3);
        sViewsWithIds.put(R.id.fashion_shop_vp, 4);
    }
    /**
     * The delete button is private, because only this class sets its handler.
     */
    private final TextView deleteBt;
    private long mDirtyFlags = -1L;

    public FragmentFashionShopBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentFashionShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the tab strip, slot 4 the pager and slot 2 the title bar.
        super(bindingComponent, root, 0, (SlidingTabLayout) bindings[3], (ViewPager) bindings[4], (RelativeLayout) bindings[2]);
        deleteBt = (TextView) bindings[1];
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
            case 37:
                setViewModel((FashionShopViewModel) variable);
                return true;
            // Id 7 is the listener and id 37 the view model. Any other id returns false.
            case 7:
                setListener((ViewOnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FashionShopViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setListener(ViewOnClickListener listener) {
        mListener = listener;
        synchronized (this) {
            // Example: a new instance has dirty at -1L. After the first pass clears it,
            // setListener leaves exactly 0x2, so only the handler block runs.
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
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewOnClickListener listener = mListener;
        if ((dirty & 0x2L) != 0) {
            // The null check is needed because a method reference on null would throw. A null
            // listener removes the delete button's handler.
            View.OnClickListener l = listener == null ? null : listener::onClick;
            deleteBt.setOnClickListener(l);
        }
    }
}
