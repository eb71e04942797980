/*
 * Implements the system message item binding. It collects the layout's views into a 12-slot array,
 * passes them to the base class, and tracks pending work in a dirty-flag bit mask. setModel and
 * change notices from the observed model set bit 0x1, and invalidateAll sets 0x2. A rebind request
 * eventually runs executeBindings, which copies and clears the mask under the lock, reads the
 * model and writes an image, three texts and one visibility. A model type of 1 hides the
 * RelativeLayout held in slot 5.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.R;

/**
 * Binding Class
 */
public class ItemSystemMsgBindingImpl extends ItemSystemMsgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {

        // Views found by resource id fill slots 6 to 11 of the bindings array; the views with
        // binding expressions fill slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.cardview, 7);
        sViewsWithIds.put(R.id.status_layout, 8);
        sViewsWithIds.put(R.id.goods_iv_layout, 9);
        sViewsWithIds.put(R.id.goods_info, 10);
        sViewsWithIds.put(R.id.group_info, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final RelativeLayout mboundView5;

    public ItemSystemMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one entry for each slot index from 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemSystemMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0, which setModel registers the model into.
        super(bindingComponent, root, 1
            , (CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (com.app.shanjiang.view.drawable.RoundRelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // The tags used to locate bound views are cleared once those views are mapped.
        this.goodsIv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.orderStatusTv.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, even when no
        // model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; together with the model bit 0x1, the mask 0x3 in
                // executeBindings matches either reason to rebind. The field's all-ones start
                // value is narrowed to this here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that every writer uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the variable id of the model; any other id returns false, telling the caller this
        // binding did not take the variable.
        if (18 == variableId) {
            setModel((com.app.shanjiang.user.model.SystemMsgBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.app.shanjiang.user.model.SystemMsgBean Model) {
        // Registers the new model as observable slot 0, so its change notices reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so only model notices are handled; any other
                // slot returns false.
                return onChangeModel((com.app.shanjiang.user.model.SystemMsgBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.app.shanjiang.user.model.SystemMsgBean Model, int fieldId) {
        // Only fieldId 0 marks the model dirty and returns true; a notice for any other field id
        // returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being written sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.shanjiang.user.model.SystemMsgBean Model = mModel;
        java.lang.String modelGoodsInfo = null;
        java.lang.String modelImgUrl = null;
        int modelTypeJavaLangObjectNull1 = 0;
        java.lang.String modelTime = null;
        java.lang.String modelStatusText = null;
        boolean modelTypeGetTypeI1Boolean = false;
        int modelTypeGetTypeI = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: null strings and type 0, so the
                // type test is false and slot 5 stays visible.
                if (Model != null) {
                    // read Model.type
                    modelTypeGetTypeI = Model.getType();
                    // read Model.time
                    modelTime = Model.getTime();
                    // read Model.imgUrl
                    modelImgUrl = Model.getImgUrl();
                    // read Model.statusText
                    modelStatusText = Model.getStatusText();
                    // read Model.goodsInfo
                    modelGoodsInfo = Model.getGoodsInfo();
                }


                // read Model.type == 1
                modelTypeGetTypeI1Boolean = (modelTypeGetTypeI) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelTypeGetTypeI1Boolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: type 1 sets GONE; type 0 or 2 sets VISIBLE.
            if(modelTypeGetTypeI1Boolean) {

                    // read Model.type == 1 ? View.GONE : View.VISIBLE
                    modelTypeJavaLangObjectNull1 = View.GONE;
            } else {

                    // read Model.type == 1 ? View.GONE : View.VISIBLE
                    modelTypeJavaLangObjectNull1 = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five writes run together whenever bit 0x1 or 0x2 is set, each receiving null
            // values when the model is null.
            com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.goodsIv, modelImgUrl);
            TextViewBindingAdapter.setText(this.mboundView3, modelGoodsInfo);
            this.mboundView5.setVisibility(modelTypeJavaLangObjectNull1);
            TextViewBindingAdapter.setText(this.orderStatusTv, modelStatusText);
            TextViewBindingAdapter.setText(this.timeTv, modelTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
