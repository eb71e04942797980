/*
 * Screen for adding or editing a delivery address, backed by a UserAddressDetailViewModel built
 * from the binding and the launching intent. The title bar's action text becomes a save button.
 * Saving hands an intent to a callback that returns it with RESULT_OK and closes the screen, so a
 * caller that started this screen for a result receives the saved data. Region and delivery-time
 * taps open dialogs through the view model, and pause and destroy are passed on to it for cleanup.
 */
package com.app.shanjiang.user.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityUserAddressDetailBinding;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.user.viewmodel.UserAddressDetailViewModel;

public class UserAddressDetailActivity extends SwipeBackBaseActivity implements TitleBarListener, ViewOnClickListener {
  private ActivityUserAddressDetailBinding binding;

  /**
   * Adds no extras, so getTitleName reads "add_address" as false and shows the edit title.
   */
  public static void start(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, UserAddressDetailActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_user_address_detail);
    binding.setViewModel(new UserAddressDetailViewModel(binding, getIntent()));
    binding.executePendingBindings();
    binding.setTitleBar(this);
    binding.setListener(this);
    // Made visible here and labelled as save; setTextSize with a single argument is in sp.
    binding.titleLayout.textAction.setVisibility(View.VISIBLE);
    binding.titleLayout.textAction.setTextSize(14);
    binding.titleLayout.textAction.setText(getResources().getString(R.string.imgs_save));
  }

  @Override
  public void onClick(View view) {
    // super.onClick is not called, so only these four ids are handled, including back.
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.region_choose_tv:
        binding.getViewModel().openChooseAreaDialog();
        break;
      case R.id.delivery_time_view_tv:
        binding.getViewModel().showBestTimeDialog();
        break;
      case R.id.text_action:
        binding.getViewModel().saveAddressDetail(new UserAddressDetailViewModel.SaveAddressDetailCallback() {
          @Override
          public void callback(Intent intent) {
            // The calling screen reads RESULT_OK together with the view model's intent; finishing
            // right after delivers both.
            setResult(RESULT_OK, intent);
            finish();
          }
        });
        break;
    }
  }

  @Override
  public String getTitleName() {
    // When the extra is missing it defaults to false, which gives the edit title.
    if (getIntent().getBooleanExtra("add_address", false)) {
      return getResources().getString(R.string.add_user_address_title);
    }
    return getResources().getString(R.string.user_address_title);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Dismisses any progress dialog on pause so it is not left showing while the screen is in the
    // background.
    binding.getViewModel().progressDialogDismiss();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    binding.getViewModel().onDestroy();
  }

  @Override
  public String getCurrentPageCode() {
    // Builds the one-key "page" JSON for this screen and clears the params before returning.
    RequestParams params = new RequestParams();
    params.put("page", "06100000000");
    String pageCode = params.formJsonString();
    params.clear();
    return pageCode;
  }

}
