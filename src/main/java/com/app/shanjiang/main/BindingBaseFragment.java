/*
 * Fragment counterpart of the binding base activity. It inflates the layout with data binding,
 * falling back to plain inflation, and binds the view model and the fragment itself. The root view
 * is cached in mainLayout, so a recreated view hierarchy reuses the same view and initView runs
 * only on the first onCreateView. onAttach stores the context before any view is created, so
 * subclasses can use mContext inside initView.
 */
package com.app.shanjiang.main;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.viewmodel.BaseViewModel;

public abstract class BindingBaseFragment<T extends ViewDataBinding> extends BaseFragment implements TitleBarListener, ViewOnClickListener {
    private ViewDataBinding binding;
    public View mainLayout;
    private BaseViewModel viewModel;
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        int layoutId = this.getLayoutId();
        // Only the first call builds the view; later calls skip binding and initView and return
        // the cached root.
        if (mainLayout == null) {
            try {
                // attachToParent is false because the fragment manager adds the returned view to
                // the container itself.
                binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
                if (binding == null) {
                    // A null binding means the layout has no data binding markup, so it is
                    // inflated normally and getBinding stays null.
                    mainLayout = inflater.inflate(layoutId, container, false);
                } else {
                    mainLayout = binding.getRoot();
                    viewModel = getViewModel();
                    // variable ids from the generated BR class
                    binding.setVariable(37, viewModel);
                    binding.setVariable(15, this);
                    binding.setVariable(7, this);
                    binding.executePendingBindings();
                }
            } catch (NoClassDefFoundError e) {
                mainLayout = inflater.inflate(layoutId, container, false);
            }
            if (mainLayout != null) {
                // A clickable root consumes taps on empty areas, so they do not fall through to
                // views underneath the fragment.
                mainLayout.setClickable(true);
            }
            // Runs after the binding variables are set and executed, so subclasses see a populated
            // binding here.
            initView(savedInstanceState);
        }
        return mainLayout;
    }


    //title
    @Override
    public String getTitleName() {
        return "";
    }

    @Override
    public void onClick(View v) {

    }

    public T getBinding() {
        return (T) binding;
    }


    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    public abstract int getLayoutId();
    public abstract BaseViewModel getViewModel();
}
