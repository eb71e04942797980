/*
 * Binds a problem-order row from an OrderListDataModel: order number, order state and a formatted
 * item count, with no click handling or visibility logic. setModel stores the model, sets bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears those
 * bits under the object lock and, when either bit is set, rewrites all three texts.
 */
package com.app.shanjiang.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.app.shanjiang.R;

public class ItemProblemOrderBindingImpl extends ItemProblemOrderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four views with no binding expression are located by id into slots 4 to 7 of the 8-slot
        // array from mapBindings; slots 0 to 3 hold the root and the tagged text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.order_head_layout, 4);
        sViewsWithIds.put(R.id.goods_items_layout, 5);
        sViewsWithIds.put(R.id.wait_other_pay_tv, 6);
        sViewsWithIds.put(R.id.goods_price_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemProblemOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemProblemOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its index, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.goodsNumTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderNo.setTag(null);
        this.orderState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 mask in executeBindings, so all three texts are
                // rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id 18 = model
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 18 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (18 == variableId) {
            setModel((com.app.shanjiang.order.model.OrderListDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.app.shanjiang.order.model.OrderListDataModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock lets a setModel call during the bind mark the next pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOrderGoodsNumber = null;
        java.lang.String goodsNum = null;
        java.lang.String modelOrderNo = null;
        com.app.shanjiang.order.model.OrderListDataModel model = mModel;
        java.lang.String modelOrderState = null;

        // Mask 0x3 joins model (0x1) and full refresh (0x2). With a null model the three values
        // stay null, and the count string is still formatted from the resource, with a null
        // argument.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    modelOrderNo = model.getOrderNo();
                    modelOrderState = model.getOrderState();
                    goodsNum = model.getNum();
                }
            stringValueOrderGoodsNumber = goodsNumTv.getResources().getString(R.string.order_goods_number, goodsNum);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNumTv, stringValueOrderGoodsNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderNo, modelOrderNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderState, modelOrderState);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field change, so only setModel or invalidateAll cause a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
