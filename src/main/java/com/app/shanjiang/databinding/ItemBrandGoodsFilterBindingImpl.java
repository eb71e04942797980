/*
 * Binds a filter bar row: the bean's flags set the selected state of the stock and filter text
 * views, and one click listener is shared by those two views and the chooseType arrow. Each setter
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under
 * the lock, then updates only the views whose inputs changed.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.fashionshop.viewmodel.BrandSceneViewModel;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.mall.viewmodel.ClassifyGoodsViewModel.ChooseBarBean;
import com.app.shanjiang.view.ArrowTextView;

public class ItemBrandGoodsFilterBindingImpl extends ItemBrandGoodsFilterBinding {
    /**
     * choose_type is found by id rather than by an expression, and goes to slot 3 of the four-slot
     * array built in the public constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choose_type, 3);
    }
    private final TextView stockTv;
    private final TextView filterTv;
    /**
     * Bit 0x1 is the bean, 0x2 the listener, 0x4 the scene view model, and 0x8 a property change
     * inside the observed bean. The start value -1 has every bit set, so the first pass binds all
     * views.
     */
    private long mDirtyFlags = -1L;

    public ItemBrandGoodsFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemBrandGoodsFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is observed, and setBean registers it. Slots 1 and 2 are the
        // stock and filter text views.
        super(bindingComponent, root, 1, (ArrowTextView) bindings[3]);
        stockTv = (TextView) bindings[1];
        filterTv = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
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
            case 20:
                setBean((ChooseBarBean) variable);
                return true;
            case 7:
                setListener((ViewOnClickListener) variable);
                return true;
            case 8:
                setSceneViewModel((BrandSceneViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setBean(ChooseBarBean bean) {
        // Registers the bean as observed field 0, so that its property changes reach
        // onFieldChange.
        updateRegistration(0, bean);
        mBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setListener(ViewOnClickListener listener) {
        mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setSceneViewModel(BrandSceneViewModel sceneViewModel) {
        mSceneViewModel = sceneViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Shifts past the three variable bits: local field 0 sets 1 << 3 = 0x8, which
            // executeBindings reads together with 0x1.
            mDirtyFlags |= 1L << (3 + localFieldId);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and zeroing in one locked block means a setter that runs mid-pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChooseBarBean bean = mBean;
        ViewOnClickListener listener = mListener;
        if ((dirty & 0x2L) != 0) {
            // A null listener yields a null handler, which clears the clicks on all three views.
            View.OnClickListener l = listener == null ? null : listener::onClick;
            chooseType.setOnClickListener(l);
            stockTv.setOnClickListener(l);
            filterTv.setOnClickListener(l);
        }
        // 0x9 covers both a new bean (0x1) and a change inside the current bean (0x8). A null bean
        // deselects both views.
        if ((dirty & 0x9L) != 0) {
            stockTv.setSelected(bean != null && bean.isShowStock());
            filterTv.setSelected(bean != null && bean.isAttributeSelected());
        }
    }
}
