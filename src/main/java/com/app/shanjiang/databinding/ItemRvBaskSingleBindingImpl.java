/*
 * Binds one BaskModel item row to its views and routes two of its clicks to a listener. Each of
 * the five setters stores its value, ORs its own bit into the shared mDirtyFlags mask and requests
 * a rebind. Changes raised by the model itself come back through onFieldChange because setModel
 * registers it in slot 0. executeBindings later takes and clears the mask, works out only the
 * values whose bits are set and writes them to the views. The delete button and the like layout
 * each get a fixed callback object, and both lead into _internalCallbackOnClick, which passes the
 * clicked view and the current model to the listener.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.bindingconfig.BindingConfig;
import com.app.shanjiang.generated.callback.OnClickListener;
import com.app.shanjiang.listener.OnViewItemClickListener;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.model.BaskModel;
import com.app.shanjiang.util.StringUtils;

public class ItemRvBaskSingleBindingImpl extends ItemRvBaskSingleBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids but no bound expression are mapped to array indexes 15 to 18 here, so
        // mapBindings can still place them in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_tag, 15);
        sViewsWithIds.put(R.id.iv_like, 16);
        sViewsWithIds.put(R.id.iv_left, 17);
        sViewsWithIds.put(R.id.gridView1, 18);
    }

    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemRvBaskSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the number of views in the layout, and indexes 0 to 18 of the returned array are
        // then handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ItemRvBaskSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding uses, and it matches the single
        // updateRegistration slot 0 used for the model.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.GridView) bindings[18]
                , (com.app.shanjiang.view.CircleImageView) bindings[3]
                , (com.app.shanjiang.order.views.CatTagFlowLayout) bindings[9]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        // Tags left on the bound views by inflation are cleared here, and setRootTag then links
        // the root to this binding.
        this.btnDel.setTag(null);
        this.headPic.setTag(null);
        this.impressFlowlayout.setTag(null);
        this.layoutLike.setTag(null);
        this.layoutMain.setTag(null);
        this.layoutName.setTag(null);
        this.price.setTag(null);
        this.priceAndNameLayout.setTag(null);
        this.textTag.setTag(null);
        this.tvAttr.setTag(null);
        this.tvContent.setTag(null);
        this.tvLikeNum.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        this.tvUser.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 2);
        // invalidateAll sets 0x40, which every branch mask in executeBindings contains, so the
        // first pass writes all views, including the click listeners that are attached only under
        // 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here because 0x40 alone already passes every mask that
            // the narrower pending bits would pass.
            mDirtyFlags = 0x40L;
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
        // Ids map to variables as 7 listener, 30 type, 27 delete flag, 18 model and 38 position;
        // any other id returns false. A value of the wrong type fails at the cast with
        // ClassCastException.
        if (7 == variableId) {
            setListener((OnViewItemClickListener) variable);
        } else if (30 == variableId) {
            setBaskSingleType((BaskSingleTypeEnum) variable);
        } else if (27 == variableId) {
            setShowDeleteBt((Boolean) variable);
        } else if (18 == variableId) {
            setModel((BaskModel) variable);
        } else if (38 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is tested by no branch in executeBindings, because the click path reads mListener
     * when the click happens, so a new listener applies from the next click.
     */
    public void setListener(@Nullable OnViewItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Bit 0x4 feeds the CURRENT_GOODS visibility (mask 0x44) and the commontIsVisible check (mask
     * 0x45).
     */
    public void setBaskSingleType(@Nullable BaskSingleTypeEnum BaskSingleType) {
        this.mBaskSingleType = BaskSingleType;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Bit 0x8 drives btnDel visibility; a null value unboxes to false, which hides the button.
     */
    public void setShowDeleteBt(@Nullable Boolean ShowDeleteBt) {
        this.mShowDeleteBt = ShowDeleteBt;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * updateRegistration moves the observer from any earlier model to this one, so later property
     * changes arrive in onFieldChange with localFieldId 0.
     */
    public void setModel(@Nullable BaskModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Bit 0x10 drives the textTag text; a null position unboxes to 0 and so gets the hotshow
     * string.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the model, is the only registered slot; any other slot id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeModel((BaskModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(BaskModel Model, int fieldId) {
        // fieldId 0 means the whole model changed and sets 0x1, which refreshes every view the
        // model feeds. fieldId 24 sets only 0x20, which passes only the like-count masks 0x65 and
        // 0x61, so tvLikeNum alone is rewritten. Other ids return false and request nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a setter that runs during this pass
        // sets new bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnViewItemClickListener listener = mListener;
        BaskSingleTypeEnum baskSingleType = mBaskSingleType;
        Boolean showDeleteBt = mShowDeleteBt;
        BaskModel model = mModel;
        Integer position = mPosition;
        int baskSingleTypeCurrentGoodsGoneVisible = 0;
        int showDeleteBtVisibleGone = 0;
        String modelHeadIcon = null;
        String modelUserName = null;
        String modelAttr = null;
        String modelGoodsName = null;
        String modelBaskTime = null;
        String modelComment = null;
        String modelSkusize = null;
        String modelFlashPrice = null;
        String priceMoneyModelFlashPrice = null;
        boolean modelSkusizeNotEmpty = false;
        int modelCommontIsVisibleVisibleGone = 0;
        String modelLikeString = null;
        int positionUnbox = 0;
        boolean positionEqualsZero = false;
        boolean modelColorNotEmpty = false;
        String textTagBestNew = null;
        String textTagText = null;
        boolean modelAttrShown = false;
        int tvAttrVisibleGone = 0;

        if ((dirtyFlags & 0x44L) != 0) {
            // read baskSingleType == CURRENT_GOODS
            boolean baskSingleTypeCurrentGoods = baskSingleType == BaskSingleTypeEnum.CURRENT_GOODS;
            // Bits 0x400 and 0x200 only record which branch ran; nothing later in this method
            // tests them.
            if (baskSingleTypeCurrentGoods) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
            // Only CURRENT_GOODS hides the flow layout and the price/name layout; every other
            // value, null included, shows them.
            baskSingleTypeCurrentGoodsGoneVisible = baskSingleTypeCurrentGoods ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // read safeUnbox(showDeleteBt)
            boolean showDeleteBtUnbox = ViewDataBinding.safeUnbox(showDeleteBt);
            if (showDeleteBtUnbox) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
            showDeleteBtVisibleGone = showDeleteBtUnbox ? View.VISIBLE : View.GONE;
        }
        // The outer mask 0x65 combines model (0x1), type (0x4), like field (0x20) and full refresh
        // (0x40), because each inner block depends on some of them.
        if ((dirtyFlags & 0x65L) != 0) {
            if ((dirtyFlags & 0x41L) != 0) {
                // With a null model every string stays null, so the text views are cleared.
                if (model != null) {
                    modelHeadIcon = model.getHeadIcon();
                    modelUserName = model.getUserName();
                    modelAttr = model.getAttr();
                    modelGoodsName = model.getGoodsName();
                    modelBaskTime = model.getBaskTime();
                    modelComment = model.getComment();
                    modelSkusize = model.getSkusize();
                    modelFlashPrice = model.getFlashPrice();
                }
                // read !StringUtils.isEmpty(model.skusize)
                modelSkusizeNotEmpty = !StringUtils.isEmpty(modelSkusize);
                priceMoneyModelFlashPrice = price.getResources().getString(R.string.money, modelFlashPrice);
                if (modelSkusizeNotEmpty) {
                    // 0x80000 is set only when skusize is empty, and only then is the color read
                    // below. This mirrors the short-circuit of the || further down, where color
                    // matters only if size is empty.
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                // read model.commontIsVisible(baskSingleType)
                boolean modelCommontIsVisible = model != null ? model.commontIsVisible(baskSingleType) : false;
                if (modelCommontIsVisible) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
                modelCommontIsVisibleVisibleGone = modelCommontIsVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                // read String.valueOf(model.like)
                modelLikeString = String.valueOf(model != null ? model.getLike() : 0);
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // read safeUnbox(position) == 0
            positionUnbox = ViewDataBinding.safeUnbox(position);
            // For example, position 0 gives the hotshow text, while position 5 sets 0x80 and leads
            // to best_new.
            positionEqualsZero = positionUnbox == 0;
            if (positionEqualsZero) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // read !StringUtils.isEmpty(model.color)
            modelColorNotEmpty = !StringUtils.isEmpty(model != null ? model.getColor() : null);
        }
        // This runs only for a nonzero position. The == 3 test sets 0x1000 or 0x800, but both
        // paths load the same best_new string.
        if ((dirtyFlags & 0x80L) != 0) {
            if (positionUnbox == 3) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
            textTagBestNew = textTag.getResources().getString(R.string.best_new);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            textTagText = positionEqualsZero ? textTag.getResources().getString(R.string.hotshow) : textTagBestNew;
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // attributes are shown when either the size or the color is set
            modelAttrShown = modelSkusizeNotEmpty || modelColorNotEmpty;
            if (modelAttrShown) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
            tvAttrVisibleGone = modelAttrShown ? View.VISIBLE : View.GONE;
        }

        // The callbacks are final and read mListener and mModel at click time, so they only need
        // to be attached once, on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            this.btnDel.setOnClickListener(mCallback16);
            this.layoutLike.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.btnDel.setVisibility(showDeleteBtVisibleGone);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // non_member_head is passed as the third argument next to the head icon URL.
            BindingConfig.loadUrlImageNoIcon(this.headPic, modelHeadIcon, getDrawableFromResource(this.headPic, R.drawable.non_member_head));
            TextViewBindingAdapter.setText(this.price, priceMoneyModelFlashPrice);
            TextViewBindingAdapter.setText(this.tvAttr, modelAttr);
            this.tvAttr.setVisibility(tvAttrVisibleGone);
            TextViewBindingAdapter.setText(this.tvContent, modelComment);
            TextViewBindingAdapter.setText(this.tvName, modelGoodsName);
            TextViewBindingAdapter.setText(this.tvTime, modelBaskTime);
            TextViewBindingAdapter.setText(this.tvUser, modelUserName);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.impressFlowlayout.setVisibility(baskSingleTypeCurrentGoodsGoneVisible);
            this.priceAndNameLayout.setVisibility(baskSingleTypeCurrentGoodsGoneVisible);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.layoutName.setVisibility(modelCommontIsVisibleVisibleGone);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.textTag, textTagText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvLikeNum, modelLikeString);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 for btnDel and 2
        // for layoutLike.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                com.app.shanjiang.listener.OnViewItemClickListener modelAndCommentListener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // model
                com.app.shanjiang.order.model.BaskModel modelAndCommentListenerModel = mModel;


                // With no listener the click is ignored, and the model passed along may be null.
                listenerJavaLangObjectNull = (modelAndCommentListener) != (null);
                if (listenerJavaLangObjectNull) {


                    modelAndCommentListener.onItemViewClick(callbackArg_0, modelAndCommentListenerModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                com.app.shanjiang.listener.OnViewItemClickListener modelAndCommentListener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // model
                com.app.shanjiang.order.model.BaskModel modelAndCommentListenerModel = mModel;


                listenerJavaLangObjectNull = (modelAndCommentListener) != (null);
                if (listenerJavaLangObjectNull) {


                    // The like click passes the same view-and-model pair as the delete click, so
                    // the listener tells the two apart by the view.
                    modelAndCommentListener.onItemViewClick(callbackArg_0, modelAndCommentListenerModel);
                }
                break;
            }
        }
    }
}
