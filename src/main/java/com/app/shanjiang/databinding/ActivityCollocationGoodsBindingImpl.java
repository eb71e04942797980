/*
 * Binds the collocation-goods screen. It maps the inflated layout into view fields and stores
 * seven bound variables. On each rebind it writes the main goods, the collocation goods, the
 * prices and the selection state into the views. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock, then updates only the view groups whose bits are set. The chooseBean is also
 * observed, so its property changes set bits through onFieldChange without any setter call, and
 * the included title bar binding is invalidated, queried and executed along with this one.
 */
package com.app.shanjiang.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.app.shanjiang.R;

/**
 * Dirty bits are 0x1 for chooseBean replaced or wholly changed, 0x2 for listener, 0x4 for
 * priceModel, 0x8 for model, 0x10 for titleBar, 0x20 for collocation, 0x80 for the bean's choose
 * property and 0x100 for full invalidation. executeBindings tests masks built from these; for
 * example, 0x181 covers every way the selection icon can change.
 */
public class ActivityCollocationGoodsBindingImpl extends ActivityCollocationGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root slot 0 includes the title_bar layout, and its binding lands in slot 21 of the
        // 28-slot array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar"},
            new int[] {21},
            new int[] {com.app.shanjiang.R.layout.title_bar});
        // Views found by id rather than by tag go to slots 22 to 27. They are handed to the parent
        // constructor but get no bound values in this class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.app.shanjiang.R.id.main_goods_layout, 22);
        sViewsWithIds.put(com.app.shanjiang.R.id.spec_layout, 23);
        sViewsWithIds.put(com.app.shanjiang.R.id.collo_price_layout, 24);
        sViewsWithIds.put(com.app.shanjiang.R.id.collo_spec_layout, 25);
        sViewsWithIds.put(com.app.shanjiang.R.id.price_layout, 26);
        sViewsWithIds.put(com.app.shanjiang.R.id.total_price_tv, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView goodsImage;
    @NonNull
    private final android.widget.TextView totalPriceTv;
    @NonNull
    private final android.widget.TextView couponPriceTv;
    @NonNull
    private final android.widget.ImageView collocationImage;
    /**
     * Binding of the included title bar; invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all forward to it.
     */
    @Nullable
    private final com.app.shanjiang.databinding.TitleBarBinding titleBarBinding;
    // listeners
    private OnClickListenerImpl onClickListenerImpl;

    /**
     * mapBindings walks root once and collects tagged views, included bindings and id-mapped views
     * into a 28-element array, indexed as the static tables above lay out.
     */
    public ActivityCollocationGoodsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Views are taken from the array by slot and cast to their widget types; the private fields
     * declared here cover slots 0, 1, 9, 18, 19 and 21.
     */
    private ActivityCollocationGoodsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[27]
            );
        // Clearing each view's tag removes the markers used while mapping. setRootTag then tags
        // the root with this binding so the binding can be found from its view.
        this.buyTv.setTag(null);
        this.chooseOption.setTag(null);
        this.chooseSpecTv.setTag(null);
        this.colloColorTv.setTag(null);
        this.colloGoodsNameTv.setTag(null);
        this.colloNumberTv.setTag(null);
        this.colloPriceTv.setTag(null);
        this.colloSizeTv.setTag(null);
        this.colorTv.setTag(null);
        this.editCollonSpecIv.setTag(null);
        this.editSpecIv.setTag(null);
        this.goodsNameTv.setTag(null);
        this.markupPriceTv.setTag(null);
        // setContainedBinding links the included title bar to this binding as its parent.
        this.titleBarBinding = (com.app.shanjiang.databinding.TitleBarBinding) bindings[21];
        setContainedBinding(this.titleBarBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsImage = (android.widget.ImageView) bindings[1];
        this.goodsImage.setTag(null);
        this.totalPriceTv = (android.widget.TextView) bindings[18];
        this.totalPriceTv.setTag(null);
        this.couponPriceTv = (android.widget.TextView) bindings[19];
        this.couponPriceTv.setTag(null);
        this.collocationImage = (android.widget.ImageView) bindings[9];
        this.collocationImage.setTag(null);
        this.numberTv.setTag(null);
        this.priceTv.setTag(null);
        this.sizeTv.setTag(null);
        setRootTag(root);
        // Construction ends with everything marked dirty, so the first executeBindings fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, which also replaces the all-ones start value. Bit 0x100 alone
        // is enough because every group mask in executeBindings contains it, so every view group
        // is rewritten.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true when any own dirty bit is set or the title bar still has pending work. The
        // lock keeps the read consistent with setters that write mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids are the generated BR values
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by id to the typed setter, and an unknown id returns false with no state
        // changed. A value of the wrong type for a known id throws ClassCastException at the cast.
        if (7 == variableId) {
            setListener((com.app.shanjiang.listener.ViewOnClickListener) variable);
        }
        else if (28 == variableId) {
            setPriceModel((com.app.shanjiang.goods.model.CollocationPriceBean) variable);
        }
        else if (18 == variableId) {
            setModel((com.app.shanjiang.data.DataGoodsNorms) variable);
        }
        else if (15 == variableId) {
            setTitleBar((com.app.shanjiang.listener.TitleBarListener) variable);
        }
        else if (34 == variableId) {
            setChooseBean((com.app.shanjiang.goods.viewmodel.CollocationViewModel.ChooseBean) variable);
        }
        else if (35 == variableId) {
            setCollcation((com.app.shanjiang.data.DataGoodsNorms) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.app.shanjiang.goods.viewmodel.CollocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setters follow one order: store the value, set the bit under the lock, notify observers of
     * the property id, then request a rebind. Here bit 0x2 drives the click-listener group.
     */
    @Override
    public void setListener(@Nullable com.app.shanjiang.listener.ViewOnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setPriceModel(@Nullable com.app.shanjiang.goods.model.CollocationPriceBean priceModel) {
        this.mPriceModel = priceModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.app.shanjiang.data.DataGoodsNorms model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setTitleBar(@Nullable com.app.shanjiang.listener.TitleBarListener TitleBar) {
        this.mTitleBar = TitleBar;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * updateRegistration(0, ...) runs first so the binding observes the new bean as local field 0
     * in place of the previous one, and later changes arrive through onChangeChooseBean. Bit 0x1
     * lets the selection icon refresh.
     */
    @Override
    public void setChooseBean(@Nullable com.app.shanjiang.goods.viewmodel.CollocationViewModel.ChooseBean chooseBean) {
        updateRegistration(0, chooseBean);
        this.mChooseBean = chooseBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setCollcation(@Nullable com.app.shanjiang.data.DataGoodsNorms collcation) {
        this.mCollcation = collcation;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.app.shanjiang.goods.viewmodel.CollocationViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * Passes the owner on to the included title bar so both bindings follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChooseBean((com.app.shanjiang.goods.viewmodel.CollocationViewModel.ChooseBean) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-bean change sets 0x1 and a choose change sets 0x80. Both fall inside the 0x181 mask,
     * so either one refreshes the selection icon; any other field id returns false and schedules
     * nothing.
     */
    private boolean onChangeChooseBean(com.app.shanjiang.goods.viewmodel.CollocationViewModel.ChooseBean ChooseBean, int fieldId) {
        // 0: whole bean changed, 9: the choose property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and the reset happen in one locked step. A setter racing this call
        // therefore sets a fresh bit that triggers a later rebind instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mListener
        com.app.shanjiang.listener.ViewOnClickListener mListener = this.mListener;
        // priceModel
        com.app.shanjiang.goods.model.CollocationPriceBean priceModel = mPriceModel;
        // model
        com.app.shanjiang.data.DataGoodsNorms model = mModel;
        // mTitleBar
        com.app.shanjiang.listener.TitleBarListener mTitleBar = this.mTitleBar;
        // chooseBean
        com.app.shanjiang.goods.viewmodel.CollocationViewModel.ChooseBean chooseBean = mChooseBean;
        // collocation
        com.app.shanjiang.data.DataGoodsNorms collocation = mCollcation;
        // mListener::onClick
        OnClickListenerImpl mListenerOnClick = null;
        // priceModel.totalPrice
        java.lang.String priceModelTotalPrice = null;
        // priceModel.couponPrice
        java.lang.String collocationCouponPrice = null;
        // "¥" + priceModel.totalPrice
        java.lang.String mergeTotalPriceTvAndroidStringCollocationTotalPriceTotalCollocationPrice = null;
        // coupon price text
        java.lang.String mergeCouponPriceTvAndroidStringCollocationCouponPriceCollocationCouponPrice = null;
        // model.goodsNum
        int modelGoodsNum = 0;
        // model.img320url
        java.lang.String modelImg320url = null;
        // model.color
        java.lang.String modelColor = null;
        // model.getPrice()
        java.lang.String modelGetPricePrice = null;
        // model.goods_name
        java.lang.String modelGoodsName = null;
        // model.skusize
        java.lang.String modelSkusize = null;
        // model color text
        java.lang.String mergeColorTvAndroidStringOrderColor2ModelColor = null;
        // "¥" + model.getPrice()
        java.lang.String mergePriceTvAndroidStringRmbModelGetPrice = null;
        // model size text
        java.lang.String mergeSizeTvAndroidStringOrderSize2ModelSkusize = null;
        // model number text
        java.lang.String mergeNumberTvAndroidStringNumModelGoodsNum = null;
        // chooseBean.isChoose()
        boolean chooseBeanIsChoose = false;
        // chooseBean.isChoose() ? comment_selecte : comment_noselecte
        android.graphics.drawable.Drawable chooseOptionViewisChooseDrawableComcom_drawable_selectcom_drawable_noselect = null;
        // collocation.skusize
        java.lang.String collocationSkusize = null;
        // collocation.color
        java.lang.String collocationColor = null;
        // collocation.goodsNum
        int collocationGoodsNum = 0;
        // collocation.markupPirce
        java.lang.String collocationMarkupPirce = null;
        // collocation.goods_name
        java.lang.String collocationGoodsName = null;
        // collocation.getPrice()
        java.lang.String collocationGetPricePrice = null;
        // collocation.img320url
        java.lang.String collocationImg320url = null;
        // collocation size text
        java.lang.String mergeColloSizeTvAndroidStringOrderSize2CollocationSkusize = null;
        // collocation color text
        java.lang.String mergeColloColorTvAndroidStringOrderColor2CollocationColorText = null;
        // collocation number text
        java.lang.String mergeColloNumberTvAndroidStringNumCollocationGoodsNum = null;
        // "¥" + collocation.getPrice()
        java.lang.String mergeColloPriceTvAndroidStringRmbCollocationGoodsPricePrice = null;

        // Listener group, run on bit 0x2 or full invalidation. When mListener is null,
        // mListenerOnClick stays null and the views below get their click listeners cleared.
        if ((dirtyFlags & 0x102L) != 0) {
            if (mListener != null) {
                // read mListener::onClick
                if (onClickListenerImpl == null) {
                    onClickListenerImpl = new OnClickListenerImpl();
                }
                // setValue returns the wrapper itself for a non-null listener, so all five
                // clickable views share one instance that forwards to mListener.
                mListenerOnClick = onClickListenerImpl.setValue(mListener);
            }
        }
        // Price group. With a null priceModel both strings stay null. Java concatenation then
        // yields the ¥ sign followed by the text null, and the coupon format string receives a
        // null argument.
        if ((dirtyFlags & 0x104L) != 0) {

                if (priceModel != null) {
                    // read priceModel.totalPrice
                    priceModelTotalPrice = priceModel.getTotalPrice();
                    // read priceModel.couponPrice
                    collocationCouponPrice = priceModel.getCouponPrice();
                }


                // read "¥" + priceModel.totalPrice
                mergeTotalPriceTvAndroidStringCollocationTotalPriceTotalCollocationPrice = "\u00a5" + priceModelTotalPrice;
            // read couponPriceTv.getResources().getString(R.string.collocation_coupon_price, collocationCouponPrice)
            mergeCouponPriceTvAndroidStringCollocationCouponPriceCollocationCouponPrice = couponPriceTv.getResources().getString(R.string.collocation_coupon_price, collocationCouponPrice);
        }
        // Main goods group, bit 0x8. A null model leaves the strings null and modelGoodsNum at 0,
        // so the num string is formatted with the argument 0.
        if ((dirtyFlags & 0x108L) != 0) {

                if (model != null) {
                    // read model.goodsNum
                    modelGoodsNum = model.goodsNum;
                    // read model.img320url
                    modelImg320url = model.img320url;
                    // read model.color
                    modelColor = model.color;
                    // read model.getPrice()
                    modelGetPricePrice = model.getPrice();
                    // read model.goods_name
                    modelGoodsName = model.goods_name;
                    // read model.skusize
                    modelSkusize = model.skusize;
                }


            // read numberTv.getResources().getString(R.string.num, modelGoodsNum)
            mergeNumberTvAndroidStringNumModelGoodsNum = numberTv.getResources().getString(R.string.num, modelGoodsNum);
                // read colorTv.getResources().getString(R.string.order_color2, model.color)
                mergeColorTvAndroidStringOrderColor2ModelColor = colorTv.getResources().getString(R.string.order_color2, modelColor);
                // read "¥" + model.getPrice()
                mergePriceTvAndroidStringRmbModelGetPrice = "\u00a5" + modelGetPricePrice;
                // read sizeTv.getResources().getString(R.string.order_size2, model.skusize)
                mergeSizeTvAndroidStringOrderSize2ModelSkusize = sizeTv.getResources().getString(R.string.order_size2, modelSkusize);
        }
        // Selection group: the bean was replaced, its choose property changed, or everything was
        // invalidated. A null bean counts as not chosen and gets the comment_noselecte drawable.
        if ((dirtyFlags & 0x181L) != 0) {
                if (chooseBean != null) {
                    // read chooseBean.isChoose()
                    chooseBeanIsChoose = chooseBean.isChoose();
                }
            if((dirtyFlags & 0x181L) != 0) {
                // Bits 0x400 and 0x200 record the branch taken only in the local copy and are
                // never stored back into mDirtyFlags.
                if(chooseBeanIsChoose) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read chooseBean.isChoose() ? comment_selecte : comment_noselecte
                chooseOptionViewisChooseDrawableComcom_drawable_selectcom_drawable_noselect = chooseBeanIsChoose ? getDrawableFromResource(chooseOption, com.app.shanjiang.R.drawable.comment_selecte) : getDrawableFromResource(chooseOption, com.app.shanjiang.R.drawable.comment_noselecte);
        }
        // Collocation group, bit 0x20, reading the second DataGoodsNorms. A null collocation
        // behaves like a null main model, including a count formatted as 0.
        if ((dirtyFlags & 0x120L) != 0) {

                if (collocation != null) {
                    // read collocation.skusize
                    collocationSkusize = collocation.skusize;
                    // read collocation.color
                    collocationColor = collocation.color;
                    // read collocation.goodsNum
                    collocationGoodsNum = collocation.goodsNum;
                    // read collocation.markupPirce
                    collocationMarkupPirce = collocation.markupPirce;
                    // read collocation.goods_name
                    collocationGoodsName = collocation.goods_name;
                    // read collocation.getPrice()
                    collocationGetPricePrice = collocation.getPrice();
                    // read collocation.img320url
                    collocationImg320url = collocation.img320url;
                }


                // read colloSizeTv.getResources().getString(R.string.order_size2, collocation.skusize)
                mergeColloSizeTvAndroidStringOrderSize2CollocationSkusize = colloSizeTv.getResources().getString(R.string.order_size2, collocationSkusize);
                // read colloColorTv.getResources().getString(R.string.order_color2, collocation.color)
                mergeColloColorTvAndroidStringOrderColor2CollocationColorText = colloColorTv.getResources().getString(R.string.order_color2, collocationColor);
            // read colloNumberTv.getResources().getString(R.string.num, collocationGoodsNum)
            mergeColloNumberTvAndroidStringNumCollocationGoodsNum = colloNumberTv.getResources().getString(R.string.num, collocationGoodsNum);
                // read "¥" + collocation.getPrice()
                mergeColloPriceTvAndroidStringRmbCollocationGoodsPricePrice = "\u00a5" + collocationGetPricePrice;
        }
        // Apply phase. The values computed above are written under the same masks, so a group
        // whose bit is clear keeps its views as they were.
        if ((dirtyFlags & 0x102L) != 0) {

            this.buyTv.setOnClickListener(mListenerOnClick);
            this.chooseOption.setOnClickListener(mListenerOnClick);
            this.chooseSpecTv.setOnClickListener(mListenerOnClick);
            this.editCollonSpecIv.setOnClickListener(mListenerOnClick);
            this.editSpecIv.setOnClickListener(mListenerOnClick);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.chooseOption, chooseOptionViewisChooseDrawableComcom_drawable_selectcom_drawable_noselect);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.colloColorTv, mergeColloColorTvAndroidStringOrderColor2CollocationColorText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.colloGoodsNameTv, collocationGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.colloNumberTv, mergeColloNumberTvAndroidStringNumCollocationGoodsNum);
                // Prices go through BindingConfig.textSizeSpan rather than plain setText. The
                // collocation and total prices pass 10 and the main price passes 8.
                com.app.shanjiang.bindingconfig.BindingConfig.textSizeSpan(this.colloPriceTv, mergeColloPriceTvAndroidStringRmbCollocationGoodsPricePrice, 10);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.colloSizeTv, mergeColloSizeTvAndroidStringOrderSize2CollocationSkusize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.markupPriceTv, collocationMarkupPirce);
                com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.collocationImage, collocationImg320url);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.colorTv, mergeColorTvAndroidStringOrderColor2ModelColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameTv, modelGoodsName);
                com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.goodsImage, modelImg320url);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.numberTv, mergeNumberTvAndroidStringNumModelGoodsNum);
                com.app.shanjiang.bindingconfig.BindingConfig.textSizeSpan(this.priceTv, mergePriceTvAndroidStringRmbModelGetPrice, 8);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeTv, mergeSizeTvAndroidStringOrderSize2ModelSkusize);
        }
        // Title bar group, bit 0x10, which hands the listener to the included binding.
        if ((dirtyFlags & 0x110L) != 0) {

            this.titleBarBinding.setTitleBar(mTitleBar);
        }
        if ((dirtyFlags & 0x104L) != 0) {

                com.app.shanjiang.bindingconfig.BindingConfig.textSizeSpan(this.totalPriceTv, mergeTotalPriceTvAndroidStringCollocationTotalPriceTotalCollocationPrice, 10);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponPriceTv, mergeCouponPriceTvAndroidStringCollocationCouponPriceCollocationCouponPrice);
        }
        // Runs the included title bar's pending bindings after this binding's own, so a title bar
        // value set just above shows in the same pass.
        executeBindingsOn(titleBarBinding);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.app.shanjiang.listener.ViewOnClickListener value;
        /**
         * Stores the target and returns this wrapper, or null when the target is null. The caller
         * can thus set or clear click listeners with one value.
         */
        public OnClickListenerImpl setValue(com.app.shanjiang.listener.ViewOnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards every click to the current target, which changes only when a rebind calls
            // setValue.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
