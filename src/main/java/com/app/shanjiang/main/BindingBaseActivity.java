/*
 * Base activity that inflates its layout through data binding when it can, puts the view model
 * into one binding variable and the activity itself into two others, and otherwise falls back to
 * plain inflation. onCreate runs this setup before initView, so subclasses can use getBinding
 * inside initView. Subclasses supply getLayoutId and getViewModel, and the back button in the
 * layout finishes the activity.
 */
package com.app.shanjiang.main;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.app.shanjiang.R;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.viewmodel.BaseViewModel;

public abstract class BindingBaseActivity<T extends ViewDataBinding> extends SwipeBackBaseActivity implements TitleBarListener, ViewOnClickListener {
	private ViewDataBinding binding;
	private View mainVeiw;
	private BaseViewModel viewModel;
	public boolean isNestingFragment = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBinding();
		initView(savedInstanceState);
	}

	private void initBinding() {
		int layoutId = getLayoutId();
		// A layout id of 0 skips setContentView, leaving the binding and the root view null.
		if (layoutId == 0) {
			return;
		}
		try {
			binding = DataBindingUtil.setContentView(this, layoutId);
			if (binding != null) {
				mainVeiw = binding.getRoot();
				viewModel = getViewModel();
				// variable ids from the generated BR class
				binding.setVariable(37, viewModel);
				binding.setVariable(15, this);
				binding.setVariable(7, this);
				binding.executePendingBindings();
			} else {
				// DataBindingUtil returns null for a layout without data binding markup; the
				// layout is then inflated and set directly, and getBinding returns null.
				mainVeiw = LayoutInflater.from(this).inflate(layoutId, null);
				setContentView(mainVeiw);
			}
		} catch (NoClassDefFoundError e) {
			// Thrown when the data binding classes are absent at runtime; the same plain inflation
			// is used.
			mainVeiw = LayoutInflater.from(this).inflate(layoutId, null);
			setContentView(mainVeiw);
		}
	}

	@Override
	public String getTitleName() {
		return "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			default:
				break;
		}

	}


	protected T getBinding() {
		// Unchecked cast to the subclass's binding type; this is null whenever the plain inflation
		// path was taken.
		return (T) binding;
	}

	protected void initView(@Nullable Bundle savedInstanceState) {

	}

    protected abstract BaseViewModel getViewModel();

    protected abstract int getLayoutId();
}
