/*
 * Restyles ShareSDK's authorization page when it is created: it hides the ShareSDK logo, colors
 * the title bar and its text, swaps the back button image, hides two of the title bar's children
 * and turns off the pop-up animation. onDestroy only defers to the superclass.
 */
package com.app.shanjiang.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

import com.app.shanjiang.R;
import com.app.shanjiang.tool.Util;

public class AuthorAdapter extends AuthorizeAdapter {
    @Override
    public void onCreate() {
        super.onCreate();
        hideShareSDKLogo();
        getTitleLayout().setBackgroundResource(R.color.title_bg);
        TextView tv = getTitleLayout().getTvTitle();
        tv.setTextColor(getActivity().getResources().getColor(R.color.text_brown));
        tv.setTextSize(20f);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 0, Util.dip2px(getActivity(), 48f), 0);
        int count = getTitleLayout().getChildCount();
        getTitleLayout().getBtnBack().setImageResource(R.drawable.sele_tit_back);
        // INVISIBLE keeps the second child's space in the bar, while GONE also removes the last
        // child's space; count - 1 is the last index.
        getTitleLayout().getChildAt(1).setVisibility(View.INVISIBLE);
        getTitleLayout().getChildAt(count - 1).setVisibility(View.GONE);
        disablePopUpAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
