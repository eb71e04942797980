/*
 * Screen that links an external login, passed in as a LoginResponce extra, to a phone-verified
 * account. Clicks on the layout go to a BindingUserViewModel built from the binding and the
 * launching intent. That view model toggles password visibility, clears the phone field, requests
 * a code and runs the final check, and the screen finishes only when that check calls back. A tap
 * on the protocol text opens the agreement URL in PromotionDetailActivity.
 */
package com.app.shanjiang.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityBindingUserBinding;
import com.app.shanjiang.main.BindingBaseActivity;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.user.viewmodel.BindingUserViewModel;
import com.app.shanjiang.viewmodel.BaseViewModel;

public class BindingUserActivity extends BindingBaseActivity<ActivityBindingUserBinding> {
  /**
   * The response is stored in the intent under "other_login" so the view model, which receives the
   * whole intent, can read it; putExtra requires it to be Parcelable or Serializable.
   */
  public static void start(Context context,LoginResponce loginResponce) {
    Intent intent = new Intent();
    intent.setClass(context, BindingUserActivity.class);
    intent.putExtra("other_login", loginResponce);
    context.startActivity(intent);
  }
  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
  }

  @Override
  public String getTitleName() {
    return getResources().getString(R.string.binding_user_title);
  }

  @Override
  protected BaseViewModel getViewModel() {
    // Creates a new view model on each call; onClick and onDestroy later reach it through
    // getBinding().getViewModel(), so they depend on it having been set on the binding.
    return new BindingUserViewModel(getBinding(), getIntent());
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.hide_iv:
        getBinding().getViewModel().setPasswordHide();
        break;
      case R.id.delete_iv:
        getBinding().getViewModel().clearInputPhone();
        break;
      case R.id.get_code_tv:
        getBinding().getViewModel().getVerificationCode();
        break;
      case R.id.protocol_name_tv:
        Intent intent = new Intent(this, PromotionDetailActivity.class);
        intent.putExtra("PromotionDetailActivity_activeUrl", getString(R.string.agree_url));
        startActivity(intent);
        break;
      case R.id.binding_btn:
        // Finishing happens only when the view model invokes this callback, not on the tap itself.
        getBinding().getViewModel().checkReferrerPhone(this, new BindingUserViewModel.BindingUserCallback() {
          @Override
          public void callback() {
            finish();
          }
        });
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_binding_user;
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs after the base teardown so the view model can stop its own work once the screen is
    // gone.
    getBinding().getViewModel().destory();
  }

  @Override
  public String getCurrentPageCode() {
    // Builds a one-key "page" map, serializes it to JSON, then clears the params; each call
    // allocates its own RequestParams, so calls share no state.
    RequestParams params = new RequestParams();
    params.put("page", "07000000000");
    String pageCode = params.formJsonString();
    params.clear();
    return pageCode;
  }
}
