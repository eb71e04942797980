/*
 * Binds a GoodsData to a pick-goods row, filling the image, the title, the current price prefixed
 * with "¥" and the old price through BindingConfig.addBetweenLine. The root view receives both the
 * model as its tag and the click listener. The model is not observed: no slot is registered and
 * onFieldChange always returns false, so a change inside a GoodsData shows only after setModel or
 * invalidateAll is called again. In the dirty mask, 0x1 is the listener, 0x2 the model and 0x4 a
 * full refresh.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.app.shanjiang.model.GoodsData;

public class ItemRvPickGoodsBindingImpl extends ItemRvPickGoodsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // listeners
    private OnClickListenerImpl mListenerOnClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemRvPickGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemRvPickGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which matches setModel never calling updateRegistration.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.currentPrice.setTag(null);
        this.goodsPic.setTag(null);
        this.goodsTitle.setTag(null);
        // The root is not exposed by the superclass, so it is kept here to receive the tag and the
        // click listener.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oldPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both masks 0x5 and 0x6, so every view is written on the next pass.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 7 is the listener and id 18 the model; any other id returns false.
        if (7 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        } else if (18 == variableId) {
            setModel((GoodsData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // 0x1 passes only mask 0x5, so a new listener re-attaches the click handler and
            // touches nothing else.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setModel(@Nullable GoodsData Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x2 passes only mask 0x6, so the text, the image and the tag are rewritten but the
            // click handler is not.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = mListener;
        com.app.shanjiang.model.GoodsData model = mModel;
        OnClickListenerImpl listenerOnClickAndroidViewViewOnClickListener = null;
        java.lang.String modelImgUrl = null;
        java.lang.String modelShopPrice = null;
        java.lang.String modelFlashPrice = null;
        java.lang.String modelGoodsName = null;

        if ((dirtyFlags & 0x5L) != 0) {


            // One wrapper is reused across passes. A null listener leaves the local value null, so
            // the root ends up with no click handler.
            if (listener != null) {
                if (mListenerOnClickAndroidViewViewOnClickListener == null) {
                    mListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                listenerOnClickAndroidViewViewOnClickListener = mListenerOnClickAndroidViewViewOnClickListener.setValue(listener);
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            if (model != null) {
                // read model.imgUrl
                modelImgUrl = model.getImgUrl();
                // read model.shopPrice
                modelShopPrice = model.getShopPrice();
                // read model.goodsName
                modelGoodsName = model.getGoodsName();
                // read model.flashPrice
                modelFlashPrice = model.getFlashPrice();
            }


            // read "¥" + model.flashPrice
            modelFlashPrice = "¥" + modelFlashPrice;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.currentPrice, modelFlashPrice);
            com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.goodsPic, modelImgUrl);
            TextViewBindingAdapter.setText(this.goodsTitle, modelGoodsName);
            // The model is stored on the same root view that receives the click listener, so a
            // handler can read it back with getTag().
            this.mboundView0.setTag(model);
            com.app.shanjiang.bindingconfig.BindingConfig.addBetweenLine(this.oldPrice, modelShopPrice, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setOnClickListener(listenerOnClickAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private View.OnClickListener value;

        /**
         * Returning null for a null value means setOnClickListener then clears the handler instead
         * of installing a wrapper with nothing to call.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // The wrapper is installed only after setValue has returned it, which happens only for
            // a non-null value.
            this.value.onClick(arg0);
        }
    }
}
