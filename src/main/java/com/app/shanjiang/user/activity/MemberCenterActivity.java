/*
 * Member-center screen where the user can open or buy a membership and read the member protocol.
 * The three start overloads differ only in the extra they add: "update_info", "member_type" or
 * none. MemberCenterViewModel reads that extra from the intent it receives in onCreate. Clicks go
 * to the view model, which also refreshes the member info on every resume and unregisters from the
 * event bus on every stop.
 */
package com.app.shanjiang.user.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityMemberCenterBinding;
import com.app.shanjiang.listener.TitleBarListener;
import com.app.shanjiang.listener.ViewOnClickListener;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.user.viewmodel.MemberCenterViewModel;

public class MemberCenterActivity extends SwipeBackBaseActivity implements TitleBarListener, ViewOnClickListener {

  /**
   * Set in onCreate; onClick, onResume and onStop all reach the view model through it, so none of
   * them may run before onCreate.
   */
  private ActivityMemberCenterBinding binding;
  public static void start(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, MemberCenterActivity.class);
    context.startActivity(intent);
  }

  public static void start(Context context,boolean updateInfo) {
    Intent intent = new Intent();
    intent.setClass(context, MemberCenterActivity.class);
    intent.putExtra("update_info",updateInfo);
    context.startActivity(intent);
  }
  public static void start(Context context, int member_type) {
    Intent intent = new Intent();
    intent.setClass(context, MemberCenterActivity.class);
    intent.putExtra("member_type", member_type);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this,R.layout.activity_member_center);
    // Receives the activity, the binding and the intent, so the launch extras reach the view model
    // here.
    MemberCenterViewModel viewModel=new MemberCenterViewModel(this,binding,getIntent());
    binding.setViewModel(viewModel);
    // Forces the view-model binding to apply now; the listener and title bar set below are applied
    // in a later binding pass.
    binding.executePendingBindings();
    binding.setListener(this);
    binding.setTitleBar(this);
  }

  @Override
  public String getTitleName() {
    return getResources().getString(R.string.member_center);
  }


  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.submit_btn:
        binding.getViewModel().openedMember();
        break;
      case R.id.buy_btn:
        binding.getViewModel().payBuyMember();
        break;
      case R.id.member_protocol_tv:
        binding.getViewModel().memberProtocol();
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on first display and again on every return to the foreground, so the member info is
    // reloaded each time.
    binding.getViewModel().resumeMemberInfoView();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Because this runs in onStop rather than onDestroy, the view model stops getting bus events
    // whenever the screen is hidden.
    binding.getViewModel().unRegisterEventBus();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public String getCurrentPageCode() {
    // Same one-key JSON pattern as the other screens, with this screen's fixed page value.
    RequestParams params = new RequestParams();
    params.put("page", "06900000000");
    String pageCode = params.formJsonString();
    params.clear();
    return pageCode;
  }

}
