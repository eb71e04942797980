/*
 * Hosts a two-page ViewPager screen whose first page is a LikeBrandFragment and whose second is a
 * MyLikeBrandActivity page. Two tab TextViews and a half-screen-wide underline follow the pager. A
 * tab click moves the pager to the index in that tab's tag, and each page selection flips the
 * tabs' selected state and slides the underline. Selecting page 1 closes page 0's popups, and when
 * the user is logged out it opens LoginActivity for a result. A RESULT_OK answer then reloads the
 * selected page.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.MyPagerAdapter;
import com.app.shanjiang.tool.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚赞商城
 *
 */
public class JuZanFragment extends SwipeBackBaseActivity {
    private Activity mActivity;
    /**
     * Request code for the login screen; onActivityResult reloads data only when the result
     * carries this code.
     */
    public static final int MY_LIKE = 0x1001;

    private ViewPager mViewPager = null;
    private MyPagerAdapter adapter = null;
    private LinearLayout indicator = null;

    private TextView juZanTv;
    private TextView myJuZanTv;
    private View pressLine;

    /**
     * Index of the page most recently reported by onPageSelected, starting at 0; onActivityResult
     * uses it to pick the page to reload.
     */
    private int selectPosition;
    /**
     * X offsets in pixels for the underline: leftTo (0) puts it under tab 0, rigthTo (half the
     * screen width) puts it under tab 1.
     */
    private int leftTo;
    private int rigthTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ju_zan);
        setNestingFragment(true);
        mActivity = this;

        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initView() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JuZanFragment.this.finish();
            }
        });

        mViewPager = (ViewPager) findViewById(R.id.juzan_pager);

        List<Fragment> viewList = new ArrayList<Fragment>();
        LikeBrandFragment likeBrandFragment = new LikeBrandFragment();
        Bundle bundle = new Bundle();
        // Passes the launching intent's likeBrand flag (false when absent) to the first page
        // through its arguments, where LikeBrandFragment reads it in onCreateView.
        bundle.putBoolean("likeBrand", getIntent().getBooleanExtra("likeBrand", false));
        likeBrandFragment.setArguments(bundle);
        // The list order fixes the pager positions, which must match the tab tags and the
        // getItem(0)/getItem(1) casts in onPageSelected.
        viewList.add(likeBrandFragment);
        MyLikeBrandActivity activity = new MyLikeBrandActivity();
        viewList.add(activity);
        adapter = new MyPagerAdapter(getSupportFragmentManager(), viewList);
        mViewPager.setAdapter(adapter);

        indicator = (LinearLayout) findViewById(R.id.indicator);
        juZanTv = (TextView) indicator.findViewById(R.id.ju_zan_tv);
        myJuZanTv = (TextView) indicator.findViewById(R.id.my_ju_zan_tv);

        pressLine = findViewById(R.id.press_line);

        // Tab 0 is marked selected by hand because the pager opens on position 0 without a
        // selection callback.
        juZanTv.setSelected(true);
        juZanTv.setOnClickListener(mTabClickListener);
        myJuZanTv.setOnClickListener(mTabClickListener);
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        //重新设置指针大小
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pressLine.getLayoutParams();
        // The underline spans one tab, i.e. half the screen; on a 1080 px wide screen it is 540 px
        // wide and rigthTo is 540.
        params.width = screenWidth / 2;
        rigthTo = params.width;
        pressLine.setLayoutParams(params);
        rigthTo = screenWidth /2;
        leftTo = 0;
        // A zero-duration fill-after animation parks the underline at leftTo, so it starts under
        // tab 0.
        TranslateAnimation mAnimation = new TranslateAnimation(0, leftTo, 0, 0);
        mAnimation.setDuration(0);
        mAnimation.setFillAfter(true);
        pressLine.startAnimation(mAnimation);
    }

    private final View.OnClickListener mTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The tab's tag is parsed as the page index; a missing or non-numeric tag throws,
                // the exception is caught, and the page stays as it is.
                int position = Integer.parseInt(((TextView) v).getTag().toString());
                mViewPager.setCurrentItem(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectPosition = position;
            switch (position) {
                case 0:
                    juZanTv.setSelected(true);
                    myJuZanTv.setSelected(false);
                    // Slides the underline from the right-hand tab back to x = 0 over 200 ms.
                    moveTabBg(pressLine, rigthTo, leftTo, 0, 0);
                    break;
                // Before page 1 is shown, page 0's dropdown popups are closed through
                // closePupWindows.
                case 1:
                    ((LikeBrandFragment)adapter.getItem(0)).closePupWindows();
                    juZanTv.setSelected(false);
                    myJuZanTv.setSelected(true);
                    moveTabBg(pressLine, leftTo, rigthTo, 0, 0);
                    boolean loginStatus = Util.getLoginStatus(mActivity);
                    // When logged out, page 1 is marked as logged out before login starts, so it
                    // shows that state while the login screen is open.
                    if (!loginStatus) {
                        ((MyLikeBrandActivity)adapter.getItem(1)).setNoLogin();
                        startLoginActivity();
                    }
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * The underline is moved only by a fill-after animation, so its layout position never changes;
     * each slide must start from the x where the previous one ended.
     */
    public void moveTabBg(View v, int from, int to, int toY, int fromY) {
        TranslateAnimation animation = new TranslateAnimation(from, to, toY, fromY);
        animation.setDuration(200);
        animation.setFillAfter(true);
        v.startAnimation(animation);
    }

    /**
     * 跳转到登录界面
     *
     */
    private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("type", 1);
        // The result comes back to onActivityResult with MY_LIKE as the request code.
        startActivityForResult(intent, MY_LIKE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to MY_LIKE reloads the page at selectPosition through
        // loadData(true); every other result just goes to super.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == MY_LIKE) {
                ((MyLikeBrandActivity)adapter.getItem(selectPosition)).loadData(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
