/*
 * Binds one order-list row. An OrderListDataModel supplies the order number, state, item count,
 * delivery text, boost text and the visibility of each action button; an OrderQueryType decides
 * whether the delivery row shows; an OnViewItemClickListener receives the clicks. Each setter
 * stores its value, sets a bit in mDirtyFlags (0x1 queryType, 0x2 listener, 0x4 model, 0x8 full
 * refresh) and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and refreshes only the views whose inputs changed. Each clickable view gets a
 * callback OnClickListener with a source id from 1 to 10, and _internalCallbackOnClick sends every
 * one of them to the listener together with the current model.
 */
package com.app.shanjiang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.order.OrderQueryType;

/**
 * Implements the callback Listener so that each click wrapper created in the constructor routes
 * back into _internalCallbackOnClick.
 */
public class ItemOrderViewBindingImpl extends ItemOrderViewBinding implements com.app.shanjiang.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by resource id and mapped to slots 17 to 24
        // of the bindings array, after slots 0 to 16 for the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_head_layout, 17);
        sViewsWithIds.put(R.id.goods_items_layout, 18);
        sViewsWithIds.put(R.id.wait_other_pay_tv, 19);
        sViewsWithIds.put(R.id.goods_price_tv, 20);
        sViewsWithIds.put(R.id.action_layout, 21);
        sViewsWithIds.put(R.id.btns_line, 22);
        sViewsWithIds.put(R.id.btn_line, 23);
        sViewsWithIds.put(R.id.help_count_down_bt, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ItemOrderViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once into a 25-slot array (indices 0 to 24), which the
        // private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemOrderViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its index; a layout change that moves a view to
        // another index or type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (com.app.shanjiang.view.countdown.CountdownView) bindings[24]
            , (com.app.shanjiang.view.drawable.RoundLinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            );
        // Tags are cleared once the views are mapped; the root instead gets its binding stored
        // through setRootTag.
        this.buyAgainBtn.setTag(null);
        this.cancelOrderBtn.setTag(null);
        this.confirmationReceiptBtn.setTag(null);
        this.contactKefuBtn.setTag(null);
        this.deleteOrderBtn.setTag(null);
        this.deliveryLayout.setTag(null);
        this.deliveryText.setTag(null);
        this.goodsNumTv.setTag(null);
        this.helpLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.orderNo.setTag(null);
        this.orderState.setTag(null);
        this.otherPayAgainBtn.setTag(null);
        this.otherPaySuccessBtn.setTag(null);
        this.payBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.app.shanjiang.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.app.shanjiang.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.app.shanjiang.generated.callback.OnClickListener(this, 5);
        mCallback11 = new com.app.shanjiang.generated.callback.OnClickListener(this, 9);
        mCallback6 = new com.app.shanjiang.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.app.shanjiang.generated.callback.OnClickListener(this, 10);
        mCallback5 = new com.app.shanjiang.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.app.shanjiang.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.app.shanjiang.generated.callback.OnClickListener(this, 8);
        mCallback3 = new com.app.shanjiang.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; bound texts and visibilities are not applied until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 alone passes every mask in executeBindings
                // (0xd, 0xc and 0x8), so all views and all click listeners are refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a setter or invalidateAll has run since the last executeBindings
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 32 = queryType, 7 = listener, 18 = model
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and leaves the state alone; a value of the wrong type fails
        // at the cast with ClassCastException.
        boolean variableSet = true;
        if (32 == variableId) {
            setQueryType((com.app.shanjiang.order.OrderQueryType) variable);
        }
        else if (7 == variableId) {
            setListener((com.app.shanjiang.listener.OnViewItemClickListener) variable);
        }
        else if (18 == variableId) {
            setModel((com.app.shanjiang.order.model.OrderListDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQueryType(@Nullable com.app.shanjiang.order.OrderQueryType QueryType) {
        // Bit 0x1 reaches executeBindings only through mask 0xd, so a new query type recomputes
        // just the delivery row visibility.
        this.mQueryType = QueryType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.app.shanjiang.listener.OnViewItemClickListener Listener) {
        // Bit 0x2 is in none of executeBindings' masks, so no view is touched; click handling
        // reads mListener at the moment of the click.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.app.shanjiang.order.model.OrderListDataModel Model) {
        // Bit 0x4 falls in masks 0xc and 0xd, so the texts, button visibility, clickability and
        // delivery row are all recomputed. A null model leaves the texts null and every flag
        // false, which hides every button that depends on the model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a setter that runs during the
            // bind sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass uses one consistent pair even if a
        // setter replaces them.
        com.app.shanjiang.order.OrderQueryType queryType = mQueryType;
        com.app.shanjiang.order.model.OrderListDataModel model = mModel;
        boolean modelIsViewDelivery = false;
        java.lang.String modelOrderNo = null;
        java.lang.String modelOrderState = null;
        java.lang.String modelBoostButtonText = null;
        java.lang.String modelDeliveryText = null;
        java.lang.String stringValueOrderGoodsNumber = null;
        boolean modelPaymentVisible = false;
        boolean modelCancelVisible = false;
        boolean modelAgainProxyPayVisible = false;
        boolean modelProxyPayVisible = false;
        boolean modelAgainBuyVisible = false;
        int payBtnViewVISIBLEViewGONE = 0;
        int mboundView14ViewVISIBLEViewGONE = 0;
        int cancelOrderBtnViewVISIBLEViewGONE = 0;
        int otherPayAgainBtnViewVISIBLEViewGONE = 0;
        int confirmationReceiptBtnViewVISIBLEViewGONE = 0;
        int otherPaySuccessBtnViewVISIBLEViewGONE = 0;
        int deleteOrderBtnViewVISIBLEViewGONE = 0;
        int buyAgainBtnViewVISIBLEViewGONE = 0;
        int contactKefuBtnViewVISIBLEViewGONE = 0;
        int deliveryLayoutViewVISIBLEViewGONE = 0;

        // Mask 0xd covers queryType (0x1), model (0x4) and full refresh (0x8). Mask 0xc narrows
        // this to model or full refresh, the only inputs the model-derived values depend on.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                boolean modelIsShowBoostButton = false;
                java.lang.String modelNum = null;
                boolean modelReceiptVisible = false;
                boolean modelDeleteVisible = false;
                boolean modelContactKefuVisible = false;
                com.app.shanjiang.order.model.OrderDeliveryModel modelDelivery = null;

                if (model != null) {
                    modelOrderNo = model.getOrderNo();
                    modelPaymentVisible = model.paymentVisible();
                    modelIsShowBoostButton = model.isShowBoostButton();
                    modelCancelVisible = model.cancelVisible();
                    modelOrderState = model.getOrderState();
                    modelAgainProxyPayVisible = model.againProxyPayVisible();
                    modelNum = model.getNum();
                    modelReceiptVisible = model.receiptVisible();
                    modelProxyPayVisible = model.proxyPayVisible();
                    modelDeleteVisible = model.deleteVisible();
                    modelBoostButtonText = model.getBoostButtonText();
                    modelAgainBuyVisible = model.againBuyVisible();
                    modelContactKefuVisible = model.contactKefuVisible();
                    modelDelivery = model.getDelivery();
                }

                // The bits ORed into the local dirtyFlags in these branches record which side of
                // each visibility test was taken; of the branch bits set in this method, only
                // 0x8000 is tested again below.
                if (modelPaymentVisible) {
                        dirtyFlags |= 0x800L | 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x400L | 0x40000000L;
                }
                if (modelIsShowBoostButton) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
                if (modelCancelVisible) {
                        dirtyFlags |= 0x20L | 0x800000L;
                }
                else {
                        dirtyFlags |= 0x10L | 0x400000L;
                }
                if (modelAgainProxyPayVisible) {
                        dirtyFlags |= 0x200L | 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100L | 0x100000000L;
                }
                if (modelReceiptVisible) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
                if (modelProxyPayVisible) {
                        dirtyFlags |= 0x80000L | 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x40000L | 0x4000000L;
                }
                if (modelDeleteVisible) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
                if (modelAgainBuyVisible) {
                        dirtyFlags |= 0x2000L | 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000L | 0x1000000L;
                }
                if (modelContactKefuVisible) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }

                payBtnViewVISIBLEViewGONE = modelPaymentVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                mboundView14ViewVISIBLEViewGONE = modelIsShowBoostButton ? android.view.View.VISIBLE : android.view.View.GONE;
                cancelOrderBtnViewVISIBLEViewGONE = modelCancelVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                otherPayAgainBtnViewVISIBLEViewGONE = modelAgainProxyPayVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                // Formats the item count into the order_goods_number resource, taking the
                // resources from goodsNumTv.
                stringValueOrderGoodsNumber = goodsNumTv.getResources().getString(R.string.order_goods_number, modelNum);
                confirmationReceiptBtnViewVISIBLEViewGONE = modelReceiptVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                otherPaySuccessBtnViewVISIBLEViewGONE = modelProxyPayVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                deleteOrderBtnViewVISIBLEViewGONE = modelDeleteVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                buyAgainBtnViewVISIBLEViewGONE = modelAgainBuyVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                contactKefuBtnViewVISIBLEViewGONE = modelContactKefuVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                // A model with no delivery object leaves the delivery text null.
                if (modelDelivery != null) {
                    modelDeliveryText = modelDelivery.getText();
                }
            }

            // isViewDelivery is read outside the 0xc block, so a change to queryType alone still
            // has the value it needs.
            if (model != null) {
                modelIsViewDelivery = model.isViewDelivery();
            }
            if(modelIsViewDelivery) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        // the delivery row is only shown for orders waiting for receipt
        boolean queryTypeWaitReceive = (dirtyFlags & 0x8000L) != 0 && queryType == OrderQueryType.WAITRECEIVE;
        // Example: if isViewDelivery is true and queryType is WAITRECEIVE, bit 0x8000 is set and
        // the type matches, so deliveryLayout becomes VISIBLE. The same model under another query
        // type, or isViewDelivery false, gives GONE. If neither input changed, this block is
        // skipped and the row keeps its current visibility.
        if ((dirtyFlags & 0xdL) != 0) {
            if (!modelIsViewDelivery) {
                queryTypeWaitReceive = false;
            }
            if (queryTypeWaitReceive) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            deliveryLayoutViewVISIBLEViewGONE = queryTypeWaitReceive ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // ViewBindingAdapter.setOnClick sets the listener and makes the view clickable only when
        // the matching visibility flag is true, so a hidden button also stops being clickable.
        if ((dirtyFlags & 0xcL) != 0) {
            this.buyAgainBtn.setVisibility(buyAgainBtnViewVISIBLEViewGONE);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.buyAgainBtn, mCallback7, modelAgainBuyVisible);
            this.cancelOrderBtn.setVisibility(cancelOrderBtnViewVISIBLEViewGONE);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.cancelOrderBtn, mCallback6, modelCancelVisible);
            this.confirmationReceiptBtn.setVisibility(confirmationReceiptBtnViewVISIBLEViewGONE);
            this.contactKefuBtn.setVisibility(contactKefuBtnViewVISIBLEViewGONE);
            this.deleteOrderBtn.setVisibility(deleteOrderBtnViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryText, modelDeliveryText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNumTv, stringValueOrderGoodsNumber);
            this.mboundView14.setVisibility(mboundView14ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, modelBoostButtonText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderNo, modelOrderNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderState, modelOrderState);
            this.otherPayAgainBtn.setVisibility(otherPayAgainBtnViewVISIBLEViewGONE);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.otherPayAgainBtn, mCallback10, modelAgainProxyPayVisible);
            this.otherPaySuccessBtn.setVisibility(otherPaySuccessBtnViewVISIBLEViewGONE);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.otherPaySuccessBtn, mCallback11, modelProxyPayVisible);
            this.payBtn.setVisibility(payBtnViewVISIBLEViewGONE);
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.payBtn, mCallback9, modelPaymentVisible);
        }
        // These five listeners depend on no variable, so they are attached only on a full refresh
        // (bit 0x8), which the constructor's invalidateAll triggers for the first bind;
        // setOnClickListener also makes each of these views clickable.
        if ((dirtyFlags & 0x8L) != 0) {
            this.confirmationReceiptBtn.setOnClickListener(mCallback8);
            this.contactKefuBtn.setOnClickListener(mCallback4);
            this.deleteOrderBtn.setOnClickListener(mCallback5);
            this.deliveryLayout.setOnClickListener(mCallback3);
            this.helpLayout.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Applied last, using the value computed from both queryType and model.
            this.deliveryLayout.setVisibility(deliveryLayoutViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // All ten source ids take the same path, so the listener must tell buttons apart by the
        // view passed in; any other id is ignored.
        switch(sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10: {
                // localize variables for thread safety
                com.app.shanjiang.order.model.OrderListDataModel model = mModel;
                com.app.shanjiang.listener.OnViewItemClickListener listener = mListener;
                if (listener != null) {
                    listener.onItemViewClick(view, model);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field change, so only the setters and invalidateAll cause a
        // rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
