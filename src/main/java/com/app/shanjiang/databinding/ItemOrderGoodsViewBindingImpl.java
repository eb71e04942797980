/*
 * Binds one ordered goods item to a row layout. A listener, a goods model and an order state
 * string are stored by setters. Each setter sets a dirty bit and requests a rebind, and
 * executeBindings later reads those bits to decide which views to refresh. The model supplies the
 * texts, the image URL and the return status. The model together with the order state decides
 * whether the show button and the return layout are visible. A click on the show button goes
 * through a callback that hands the clicked view and the current model to the listener.
 */
package com.app.shanjiang.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.generated.callback.OnClickListener;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.order.model.OrderGoodsModel;

public class ItemOrderGoodsViewBindingImpl extends ItemOrderGoodsViewBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but get no bound values to slots 10 to 13 of the bindings
        // array, after slots 0 to 9 used by the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_layout, 10);
        sViewsWithIds.put(R.id.layout_cor, 11);
        sViewsWithIds.put(R.id.ll_textview, 12);
        sViewsWithIds.put(R.id.gs_line, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public ItemOrderGoodsViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array with the root's views, and the private constructor
        // then casts each slot to its view field in the order the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemOrderGoodsViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Once views 0 to 9 are resolved, the tags mapBindings used to locate them are cleared.
        this.colorTv.setTag(null);
        this.goodsItemIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        this.numberTv.setTag(null);
        this.priceTv.setTag(null);
        this.showBtn.setTag(null);
        this.showReturnLayout.setTag(null);
        this.sizeTv.setTag(null);
        this.stateTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 1);
        // Sets only the full-refresh bit, so the first executeBindings writes every view,
        // including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone makes every group in executeBindings run,
                // because both 0xe and 0xa contain it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or invalidateAll has marked a change that executeBindings has
            // not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids are matched to the three setters. An unknown id changes nothing and returns false,
        // so the caller can tell the variable was not taken.
        if (6 == variableId) {
            setGoodsListener((OnViewItemClickListener) variable);
        }
        else if (18 == variableId) {
            setModel((com.app.shanjiang.order.model.OrderGoodsModel) variable);
        }
        else if (12 == variableId) {
            setOrderState((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoodsListener(@Nullable OnViewItemClickListener GoodsListener) {
        this.mGoodsListener = GoodsListener;
        synchronized(this) {
            // No group in executeBindings tests bit 0x1, so a new listener refreshes no view. The
            // click callback reads the field when the click happens instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable OrderGoodsModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 feeds both the 0xa group (texts, image, status) and the 0xe group
            // (visibilities).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setOrderState(@Nullable String OrderState) {
        this.mOrderState = OrderState;
        synchronized(this) {
            // Bit 0x4 reaches only the 0xe group, since order state matters here only as the
            // argument to baskVisible.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the lock. A setter that runs after this point marks
            // a fresh change and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnViewItemClickListener GoodsListener = mGoodsListener;
        com.app.shanjiang.order.model.OrderGoodsModel Model = mModel;
        java.lang.String OrderState = mOrderState;
        java.lang.String modelGetSkuSize = null;
        java.lang.String modelGetImgUrl = null;
        java.lang.String modelGetColor = null;
        java.lang.String modelGetPrice = null;
        java.lang.String modelGetGoodsName = null;
        java.lang.String modelGetNum = null;
        java.lang.String modelReturnStatus = null;
        java.lang.String modelReturnStatusName = null;
        java.lang.String priceTvText = null;
        java.lang.String numberTvText = null;
        boolean modelBaskVisible = false;
        boolean modelReturnStatusNameNotEmpty = false;
        int showBtnVisibility = 0;
        int stateTvVisibility = 0;
        int showReturnLayoutVisibility = 0;

        // Runs when the model, the order state or a full refresh changed. With a null model every
        // value keeps its default; for example, modelBaskVisible stays false, so showBtn becomes
        // GONE.
        if ((dirtyFlags & 0xeL) != 0) {

                if (Model != null) {
                    // read model.returnStatusName
                    modelReturnStatusName = Model.getReturnStatusName();
                    // read model.baskVisible(OrderState)
                    modelBaskVisible = Model.baskVisible(OrderState);
                }
            if ((dirtyFlags & 0xeL) != 0) {
                if (modelBaskVisible) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

                showBtnVisibility = ((modelBaskVisible) ? (View.VISIBLE) : (View.GONE));
                modelReturnStatusNameNotEmpty = !TextUtils.isEmpty(modelReturnStatusName);
            if ((dirtyFlags & 0xeL) != 0) {
                if (modelReturnStatusNameNotEmpty) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Inner group for model changes or a full refresh. A change to order state alone (0x4)
            // skips these reads and leaves the texts untouched.
            if ((dirtyFlags & 0xaL) != 0) {

                if (Model != null) {
                    // read model.skuSize
                    modelGetSkuSize = Model.getSkuSize();
                    // read model.imgUrl
                    modelGetImgUrl = Model.getImgUrl();
                    // read model.color
                    modelGetColor = Model.getColor();
                    // read model.price
                    modelGetPrice = Model.getPrice();
                    // read model.goodsName
                    modelGetGoodsName = Model.getGoodsName();
                    // read model.num
                    modelGetNum = Model.getNum();
                    // read model.returnStatus
                    modelReturnStatus = Model.getReturnStatus();
                }

                // Price and quantity are shown with a fixed symbol in front of the model's string
                // values.
                priceTvText = "\u00a5" + modelGetPrice;
                numberTvText = "\u00d7 " + modelGetNum;
                if ((dirtyFlags & 0xaL) != 0) {
                    if (TextUtils.isEmpty(modelReturnStatus)) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // Visibility follows returnStatus, while the label text comes from
                // returnStatusName. For example, a non-empty status with an empty name shows an
                // empty but visible label.
                stateTvVisibility = ((TextUtils.isEmpty(modelReturnStatus)) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Example: an empty status name with baskVisible true still shows the layout, and the
        // button inside it is visible.
        if ((dirtyFlags & 0xeL) != 0) {

            // the return layout shows when there is a return status name or the bask button is visible
            boolean showReturnLayout = modelReturnStatusNameNotEmpty || modelBaskVisible;
            if ((dirtyFlags & 0xeL) != 0) {
                if (showReturnLayout) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }

            showReturnLayoutVisibility = ((showReturnLayout) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.showBtn.setOnClickListener(mCallback14);
        }
        // Text views receive plain strings. The image and the price go through BindingConfig
        // helpers, and the price call also passes the argument 9.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.colorTv, modelGetColor);
            com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.goodsItemIv, modelGetImgUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, modelGetGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.numberTv, numberTvText);
            BindingConfig.textSizeSpan(this.priceTv, priceTvText, 9);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeTv, modelGetSkuSize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateTv, modelReturnStatusName);
            this.stateTv.setVisibility(stateTvVisibility);
        }
        // Visibility of the button and of its enclosing layout is refreshed together, so that both
        // reflect the same model and order state.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.showBtn.setVisibility(showBtnVisibility);
            this.showReturnLayout.setVisibility(showReturnLayoutVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        OrderGoodsModel Model = mModel;
        // goodsListener != null
        boolean goodsListenerJavaLangObjectNull = false;
        // goodsListener
        OnViewItemClickListener GoodsListener = mGoodsListener;



        // Listener and model are read at click time, so the values most recently set are used.
        // When no listener is set, the click is ignored. sourceId is not checked because only one
        // callback, id 1, feeds this method.
        goodsListenerJavaLangObjectNull = (GoodsListener) != (null);
        if (goodsListenerJavaLangObjectNull) {



            GoodsListener.onItemViewClick(callbackArg_0, Model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
