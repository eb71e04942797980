/*
 * Binds a MessageTypeResponce to a message-type row, showing its icon, its name and a count that
 * is visible only when positive. setModel registers the model in slot 0, so its property changes
 * come back through onFieldChange and mark bits in mDirtyFlags. Bit 0x1 stands for the model, 0x2
 * for its field 14 and 0x4 for a full refresh. executeBindings takes and clears the mask and
 * writes only the views those bits reach.
 */
package com.app.shanjiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.user.model.MessageTypeResponce;

public class ItemRvMessageTypeBindingImpl extends ItemRvMessageTypeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemRvMessageTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has 4 views, and sViewsWithIds is null, so every view is located through its
        // binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemRvMessageTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        // The root ConstraintLayout and the name TextView are not exposed by the superclass, so
        // they are held as private fields here.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.messageNumTv.setTag(null);
        this.shopIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks 0x5 and 0x7, so it refreshes every view.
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
        // Only id 18, the model, is accepted; any other id returns false.
        if (18 == variableId) {
            setModel((MessageTypeResponce) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable MessageTypeResponce Model) {
        // Registering in slot 0 moves the observer to the new model, so its notifications arrive
        // in onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((MessageTypeResponce) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(MessageTypeResponce Model, int fieldId) {
        // Field 14 sets 0x2, which passes only mask 0x7, so a change there rewrites the count text
        // and its visibility but leaves the icon and the name alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so bits set during this pass are kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.shanjiang.user.model.MessageTypeResponce model = mModel;
        int modelNumberVISIBLEGONE = 0;
        java.lang.String modelName = null;
        java.lang.String modelIcon = null;
        java.lang.String modelNumberString = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                if (model != null) {
                    // read model.icon
                    modelIcon = model.getIcon();
                    // read model.name
                    modelName = model.getName();
                }
            }

            if ((dirtyFlags & 0x7L) != 0) {

                    // read model.number
                    int modelNumber = model != null ? model.getNumber() : 0;
                    boolean modelNumberGT0 = modelNumber > 0;
                    modelNumberString = String.valueOf(modelNumber);
                if ((dirtyFlags & 0x7L) != 0) {
                    // Bits 0x10 and 0x8 only record which branch ran and gate nothing later.
                    if (modelNumberGT0) {
                        // read model.number.GT.0 ? VISIBLE : GONE
                        dirtyFlags |= 0x10L;
                    } else {
                        // read model.number.GT.0 ? VISIBLE : GONE
                        dirtyFlags |= 0x8L;
                    }
                }


                // read model.number.GT.0 ? VISIBLE : GONE
                modelNumberVISIBLEGONE = ((modelNumberGT0) ? View.VISIBLE : View.GONE);
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The name goes to the private mboundView3 view, and the icon URL is loaded into
            // shopIcon through BindingConfig.
            TextViewBindingAdapter.setText(this.mboundView3, modelName);
            com.app.shanjiang.bindingconfig.BindingConfig.loadImage(this.shopIcon, modelIcon);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.messageNumTv, modelNumberString);
            this.messageNumTv.setVisibility(modelNumberVISIBLEGONE);
        }
    }
}
