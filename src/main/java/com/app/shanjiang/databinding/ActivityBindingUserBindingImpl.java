/*
 * Connects a screen layout to a view model in both directions, covering the phone, password,
 * recommendPhone and vCode fields of viewModel.userModel. Setters and changes to the observed
 * ObservableFields set bits in one shared dirty mask and request a rebind. executeBindings then
 * takes and clears that mask and pushes only the affected values into the views. Typing in any of
 * the four EditTexts runs an InverseBindingListener that writes the text back into the matching
 * field, which in turn marks that field dirty. An included title bar binding is invalidated, given
 * the lifecycle owner and executed along with this one, and one reusable click adapter forwards
 * clicks from five views to the listener variable.
 */
package com.app.shanjiang.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.user.model.BindingUserModel;
import com.app.shanjiang.user.viewmodel.BindingUserViewModel;

/**
 * Keeps every pending update as bits in mDirtyFlags, which is read and written only inside
 * synchronized(this) blocks, so a setter on one thread and a rebind pass on another cannot lose
 * each other's bits.
 */
public class ActivityBindingUserBindingImpl extends ActivityBindingUserBinding {

    /**
     * Built once per class and passed to mapBindings, so every instance finds its views at the
     * same indices of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * These equal View.VISIBLE (0) and View.GONE (8), the values passed to setVisibility for
     * deleteIv.
     */
    private static final int VISIBLE = 0x00000000;
    private static final int GONE = 0x00000008;

    static {
        // Twelve slots, one per entry of the array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Root slot 0 embeds the title_bar layout, and its binding object is stored at index 10,
        // which the constructor casts to TitleBarBinding.
        sIncludes.setIncludes(0,
                new String[]{"title_bar"},
                new int[]{10},
                new int[]{R.layout.title_bar});
        // The view with this id has no bound expression, so it is located by id and placed at
        // index 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.protocol_name_prefix_tv, 11);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl clickListenerImpl;
    // Inverse Binding Event Handlers
    private InverseBindingListener editPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text of editPhone changes and copies the new text into
        // viewModel.userModel.phone.
        @Override
        public void onChange() {
            // Inverse of viewModel.userModel.phone
            //         is viewModel.userModel.phone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editPhone);
            // localize variables for thread safety
            // viewModel
            BindingUserViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userModel
            BindingUserModel viewModelUserModel = null;
            // viewModel.userModel != null
            boolean viewModelUserModelJavaLangObjectNull = false;
            // viewModel.userModel.phone
            ObservableField<String> viewModelUserModelPhone = null;
            // viewModel.userModel.phone != null
            boolean viewModelUserModelPhoneJavaLangObjectNull = false;


            // Walks viewModel, then userModel, then the phone field, and stops quietly at the
            // first null, so text typed while no view model is set is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserModel = viewModel.getUserModel();

                viewModelUserModelJavaLangObjectNull = (viewModelUserModel) != (null);
                if (viewModelUserModelJavaLangObjectNull) {


                    viewModelUserModelPhone = viewModelUserModel.getPhone();

                    viewModelUserModelPhoneJavaLangObjectNull = (viewModelUserModelPhone) != (null);
                    if (viewModelUserModelPhoneJavaLangObjectNull) {




                        // Setting the field notifies its observers, including this binding through
                        // registration slot 1, so flag 0x2 is set and a rebind follows.
                        viewModelUserModelPhone.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        // Same null-checked chain as the phone listener, ending in userModel.password; the write
        // comes back through slot 0 as flag 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.userModel.password
            //         is viewModel.userModel.password.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // viewModel
            BindingUserViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userModel
            BindingUserModel viewModelUserModel = null;
            // viewModel.userModel != null
            boolean viewModelUserModelJavaLangObjectNull = false;
            // viewModel.userModel.password
            ObservableField<String> viewModelUserModelPassword = null;
            // viewModel.userModel.password != null
            boolean viewModelUserModelPasswordJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserModel = viewModel.getUserModel();

                viewModelUserModelJavaLangObjectNull = (viewModelUserModel) != (null);
                if (viewModelUserModelJavaLangObjectNull) {


                    viewModelUserModelPassword = viewModelUserModel.getPassword();

                    viewModelUserModelPasswordJavaLangObjectNull = (viewModelUserModelPassword) != (null);
                    if (viewModelUserModelPasswordJavaLangObjectNull) {




                        viewModelUserModelPassword.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private InverseBindingListener recommendPhoneEvandroidTextAttrChanged = new InverseBindingListener() {
        // Same chain for recommendPhoneEv and userModel.recommendPhone; the write comes back
        // through slot 3 as flag 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.userModel.recommendPhone
            //         is viewModel.userModel.recommendPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(recommendPhoneEv);
            // localize variables for thread safety
            // viewModel
            BindingUserViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userModel
            BindingUserModel viewModelUserModel = null;
            // viewModel.userModel != null
            boolean viewModelUserModelJavaLangObjectNull = false;
            // viewModel.userModel.recommendPhone
            ObservableField<String> viewModelUserModelRecommendPhone = null;
            // viewModel.userModel.recommendPhone != null
            boolean viewModelUserModelRecommendPhoneJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserModel = viewModel.getUserModel();

                viewModelUserModelJavaLangObjectNull = (viewModelUserModel) != (null);
                if (viewModelUserModelJavaLangObjectNull) {


                    viewModelUserModelRecommendPhone = viewModelUserModel.getRecommendPhone();

                    viewModelUserModelRecommendPhoneJavaLangObjectNull = (viewModelUserModelRecommendPhone) != (null);
                    if (viewModelUserModelRecommendPhoneJavaLangObjectNull) {




                        viewModelUserModelRecommendPhone.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private InverseBindingListener verifiCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Same chain for verifiCode and userModel.vCode; the write comes back through slot 4 as
        // flag 0x10.
        @Override
        public void onChange() {
            // Inverse of viewModel.userModel.vCode
            //         is viewModel.userModel.vCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(verifiCode);
            // localize variables for thread safety
            // viewModel
            BindingUserViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userModel
            BindingUserModel viewModelUserModel = null;
            // viewModel.userModel != null
            boolean viewModelUserModelJavaLangObjectNull = false;
            // viewModel.userModel.vCode
            ObservableField<String> viewModelUserModelVCode = null;
            // viewModel.userModel.vCode != null
            boolean viewModelUserModelVCodeJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserModel = viewModel.getUserModel();

                viewModelUserModelJavaLangObjectNull = (viewModelUserModel) != (null);
                if (viewModelUserModelJavaLangObjectNull) {


                    viewModelUserModelVCode = viewModelUserModel.getVCode();

                    viewModelUserModelVCodeJavaLangObjectNull = (viewModelUserModelVCode) != (null);
                    if (viewModelUserModelVCodeJavaLangObjectNull) {




                        viewModelUserModelVCode.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x100 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityBindingUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 12-element array using sIncludes and
        // sViewsWithIds; the private constructor then casts the entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityBindingUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable slots, 0 to 4, that onFieldChange handles; the casts
        // give the array index of each typed view, e.g. index 1 is editPhone, 3 is verifiCode and
        // 10 is the title bar.
        super(bindingComponent, root, 5
                , (Button) bindings[8]
                , (ImageView) bindings[2]
                , (EditText) bindings[1]
                , (TextView) bindings[4]
                , (ImageView) bindings[6]
                , (EditText) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (EditText) bindings[7]
                , (TitleBarBinding) bindings[10]
                , (EditText) bindings[3]
        );
        // Each mapped view's tag is cleared once the view has been resolved into its field.
        this.bindingBtn.setTag(null);
        this.deleteIv.setTag(null);
        this.editPhone.setTag(null);
        this.getCodeTv.setTag(null);
        this.hideIv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.protocolNameTv.setTag(null);
        this.recommendPhoneEv.setTag(null);
        this.verifiCode.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the root later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view and attaches the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x100 is included in every mask that executeBindings tests,
            // so this one bit triggers every update.
            mDirtyFlags = 0x100L;
        }
        // The included title bar keeps its own dirty state, so it has to be invalidated
        // separately.
        titleBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this mask has any bit set or the included binding has pending
        // work of its own.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 7, 15 and 37 match the values each setter passes to notifyPropertyChanged; any other
        // id returns false, so the caller knows the variable does not belong to this layout.
        boolean variableSet = true;
        if (7 == variableId) {
            setListener((ViewOnClickListener) variable);
        } else if (15 == variableId) {
            setTitleBar((TitleBarListener) variable);
        } else if (37 == variableId) {
            setViewModel((BindingUserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable ViewOnClickListener Listener) {
        // The value is stored before flag 0x20 is set, so the next executeBindings pass reads the
        // new listener for all five clickable views.
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setTitleBar(@Nullable TitleBarListener TitleBar) {
        // Flag 0x40 only drives the setTitleBar call on the included binding.
        this.mTitleBar = TitleBar;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BindingUserViewModel ViewModel) {
        // Flag 0x80 is part of every value mask (0x181, 0x182, 0x188, 0x190), so a new view model
        // makes the next pass reread and re-register all four text fields.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included title bar uses the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        titleBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index that executeBindings gave to updateRegistration; slot 2
        // is the title bar binding, and the other four slots are ObservableFields.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUserModelPassword((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelUserModelPhone((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeTitleBarLayout((TitleBarBinding) object, fieldId);
            case 3:
                return onChangeViewModelUserModelRecommendPhone((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelUserModelVCode((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUserModelPassword(ObservableField<String> ViewModelUserModelPassword, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports; returning true
        // tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flag 0x2 makes the next pass rewrite editPhone and recompute the visibility of deleteIv.
     */
    private boolean onChangeViewModelUserModelPhone(ObservableField<String> ViewModelUserModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flag 0x4 keeps hasPendingBindings true until the next pass clears the mask.
     */
    private boolean onChangeTitleBarLayout(TitleBarBinding TitleBarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flag 0x8 makes the next pass rewrite recommendPhoneEv.
     */
    private boolean onChangeViewModelUserModelRecommendPhone(ObservableField<String> ViewModelUserModelRecommendPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flag 0x10 makes the next pass rewrite verifiCode.
     */
    private boolean onChangeViewModelUserModelVCode(ObservableField<String> ViewModelUserModelVCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the mask and clears it under the lock, so a change that arrives during the pass
        // sets bits again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read into locals once, so a setter running at the same time cannot
        // switch them partway through the pass.
        ViewOnClickListener Listener = mListener;
        String viewModelUserModelVCodeGet = null;
        int viewModelUserModelPhoneGetLength0GONEVISIBLE = 0;
        OnClickListenerImpl ListenerAndroidViewViewOnClickListener = null;
        String viewModelUserModelRecommendPhoneGet = null;
        String viewModelUserModelPasswordGet = null;
        String viewModelUserModelPhoneGet = null;
        TitleBarListener TitleBar = mTitleBar;
        ObservableField<String> viewModelUserModelVCode = null;
        BindingUserModel viewModelUserModel = null;
        ObservableField<String> viewModelUserModelPassword = null;
        ObservableField<String> viewModelUserModelRecommendPhone = null;
        ObservableField<String> viewModelUserModelPhone = null;
        BindingUserViewModel viewModel = mViewModel;
        boolean viewModelUserModelPhoneGetLength0 = false;

        // 0x120 is the full-invalidation bit or the listener bit. With a non-null listener, the
        // single clickListenerImpl is reused and re-pointed. With a null listener, the local stays
        // null, so the views get a null click listener.
        if ((dirtyFlags & 0x120L) != 0 && Listener != null) {
            // read Listener::onClick
            if (clickListenerImpl == null) {
                clickListenerImpl = new OnClickListenerImpl();
            }
            ListenerAndroidViewViewOnClickListener = clickListenerImpl.setValue(Listener);
        }
        // 0x19b is 0x100|0x80|0x10|0x8|0x2|0x1, so a change to any of the four fields, to the view
        // model or a full invalidation requires reading userModel first.
        if ((dirtyFlags & 0x19bL) != 0) {

            if (viewModel != null) {
                // read viewModel.userModel
                viewModelUserModel = viewModel.getUserModel();
            }


            // 0x181 covers the password field, the view model and full invalidation. Registering
            // slot 0 again on each pass makes it follow whatever password field the current
            // userModel returns.
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModelUserModel != null) {
                    // read viewModel.userModel.password
                    viewModelUserModelPassword = viewModelUserModel.getPassword();
                }
                // When there is no view model or no userModel, null is registered for slot 0, so
                // the slot no longer points at a field reached through the earlier model.
                updateRegistration(0, viewModelUserModelPassword);


                if (viewModelUserModelPassword != null) {
                    // read viewModel.userModel.password.get()
                    viewModelUserModelPasswordGet = viewModelUserModelPassword.get();
                }
            }
            // This block also derives the delete icon's visibility: a null or "" phone makes
            // TextUtils.isEmpty true, giving GONE (8), while "ab" gives VISIBLE (0).
            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModelUserModel != null) {
                    // read viewModel.userModel.phone
                    viewModelUserModelPhone = viewModelUserModel.getPhone();
                }
                // Slot 1 ties phone changes to onChangeViewModelUserModelPhone.
                updateRegistration(1, viewModelUserModelPhone);


                if (viewModelUserModelPhone != null) {
                    // read viewModel.userModel.phone.get()
                    viewModelUserModelPhoneGet = viewModelUserModelPhone.get();
                }


                // read TextUtils.isEmpty(viewModel.userModel.phone.get())
                viewModelUserModelPhoneGetLength0 = TextUtils.isEmpty(viewModelUserModelPhoneGet);
                if ((dirtyFlags & 0x182L) != 0) {
                    if (viewModelUserModelPhoneGetLength0) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // read TextUtils.isEmpty(viewModel.userModel.phone.get()) ? View.GONE : View.VISIBLE
                viewModelUserModelPhoneGetLength0GONEVISIBLE = ((viewModelUserModelPhoneGetLength0) ? (GONE) : (VISIBLE));
            }
            // Slot 3 ties recommendPhone changes to onChangeViewModelUserModelRecommendPhone.
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModelUserModel != null) {
                    // read viewModel.userModel.recommendPhone
                    viewModelUserModelRecommendPhone = viewModelUserModel.getRecommendPhone();
                }
                updateRegistration(3, viewModelUserModelRecommendPhone);


                if (viewModelUserModelRecommendPhone != null) {
                    // read viewModel.userModel.recommendPhone.get()
                    viewModelUserModelRecommendPhoneGet = viewModelUserModelRecommendPhone.get();
                }
            }
            // Slot 4 ties vCode changes to onChangeViewModelUserModelVCode.
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModelUserModel != null) {
                    // read viewModel.userModel.vCode
                    viewModelUserModelVCode = viewModelUserModel.getVCode();
                }
                updateRegistration(4, viewModelUserModelVCode);


                if (viewModelUserModelVCode != null) {
                    // read viewModel.userModel.vCode.get()
                    viewModelUserModelVCodeGet = viewModelUserModelVCode.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x120L) != 0) {

            // The same adapter instance goes to all five views, and the listener receives the
            // clicked view as its argument.
            this.bindingBtn.setOnClickListener(ListenerAndroidViewViewOnClickListener);
            this.deleteIv.setOnClickListener(ListenerAndroidViewViewOnClickListener);
            this.getCodeTv.setOnClickListener(ListenerAndroidViewViewOnClickListener);
            this.hideIv.setOnClickListener(ListenerAndroidViewViewOnClickListener);
            this.protocolNameTv.setOnClickListener(ListenerAndroidViewViewOnClickListener);
        }
        // editPhone's text and deleteIv's visibility are updated together because both come from
        // phone.get().
        if ((dirtyFlags & 0x182L) != 0) {

            this.deleteIv.setVisibility(viewModelUserModelPhoneGetLength0GONEVISIBLE);
            TextViewBindingAdapter.setText(this.editPhone, viewModelUserModelPhoneGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Watchers are attached only when the full-invalidation bit is set, as after
            // construction. Each one reads mViewModel when it fires, so a later view model change
            // needs no new watcher.
            TextViewBindingAdapter.setTextWatcher(this.editPhone, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.recommendPhoneEv, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, recommendPhoneEvandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.verifiCode, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, verifiCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.password, viewModelUserModelPasswordGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.recommendPhoneEv, viewModelUserModelRecommendPhoneGet);
        }
        // Passes titleBar into the included binding whenever the variable changes or everything is
        // invalidated.
        if ((dirtyFlags & 0x140L) != 0) {

            this.titleBarLayout.setTitleBar(TitleBar);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.verifiCode, viewModelUserModelVCodeGet);
        }
        // Runs the included binding's pending work within this same pass, after this layout's own
        // views have been updated.
        executeBindingsOn(titleBarLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Holds the current listener; one adapter is kept per binding and re-pointed, so the views
         * are not given a new adapter object on every pass.
         */
        private ViewOnClickListener value;
        public OnClickListenerImpl setValue(ViewOnClickListener value) {
            this.value = value;
            // Returns null for a null listener, so the result can go straight to
            // setOnClickListener and clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view unchanged to the wrapped listener.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.userModel.password
        flag 1 (0x2L): viewModel.userModel.phone
        flag 2 (0x4L): titleBarLayout
        flag 3 (0x8L): viewModel.userModel.recommendPhone
        flag 4 (0x10L): viewModel.userModel.vCode
        flag 5 (0x20L): listener
        flag 6 (0x40L): titleBar
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.userModel.phone.get() is not empty
        flag 10 (0x400L): viewModel.userModel.phone.get() is empty
    flag mapping end
    */
}
