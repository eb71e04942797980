package com.app.shanjiang.goods.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.galnovel.statistics.aop.annotation.ClickTrace;
import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.data.BottomDialog;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.goods.model.CollocationGoodsDetailBean;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.model.GoodsData;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.MyScrollView;
import com.app.shanjiang.user.activity.MemberCenterActivity;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.NoticeView;
import com.app.shanjiang.view.PullToRefreshView;

import org.apache.http.Header;

@SuppressLint("HandlerLeak")
public class GoodsDetailActivity extends SwipeBackBaseActivity implements View.OnTouchListener, MainApp.OnOrderListSizeChangeListener, MyScrollView.ScrollViewListener, IsCanRefresh, NoticeView.Notify, PullToRefreshView.OnFooterRefreshListener {
    public CollocationGoodsDetailBean collocationBean;

    public DataGoodsNorms collocationNormse;
    private DataGoodsDetail gsd;
    private DataGoods mDataGs;
    private String goodsId;
    private long currentTime;
    private boolean collect;
    private int favCount;
    private int curScrollY;
    private ImageView iv_top;
    private MyScrollView mscroll;
    private TextView tvCheapBuy;

    // 秒杀剩余时间
    private View flashTimeLayout;
    Context context;
    DataGoodsNorms[] dgns;
    OrderItem item;
    DataGoodsNorms norm;

    private boolean isCanClick = true;
    boolean isCanBillClick = true;
    String recId;
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login for favoriting uses request code 100 and is checked by login status alone,
        // whatever the result code. It then toggles the favorite and returns early, skipping
        // super.
        if (requestCode == 100 && Util.getLoginStatus(this)) {
            if (!collect) {
                AddFavorites();
            } else {
                CancelFavorites();
            }
            return;
        }
        // Request codes 101, 103 and 107 reopen the dialog that the login interrupted: 101 for
        // buy, 103 for cart, 107 for the collocation spec.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            showGoodDialog(0);
        }else if (resultCode == Activity.RESULT_OK && requestCode == 108) {
            MemberCenterActivity.start(this, true);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            // Goods data is fetched again before the dialog for mode 1 opens.
            netData(false, goodsId);
            showGoodDialog(1);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            showGoodDialog(2);

        } else if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            Intent intent = new Intent(this, OrderNewActivity.class);
            intent.putExtra("fromPage", "购物车图标");
            startActivity(intent);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 106) {
            BottomDialog bottomDialog = new BottomDialog(this, null, false);
            if (gsd.coupons != null && !gsd.coupons.isEmpty()) {
                bottomDialog.showEventReceiveCouponDialog(gsd.coupons);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            // Consulting needs the item, its specs and the chosen norm. If any of them is null, a
            // toast is shown and super is skipped.
            if (item == null || dgns == null || norm == null) {
                Toast.makeText(this, "无商品详细信息", Toast.LENGTH_SHORT).show();
                return;
            }
            consultIMService();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 107) {
            chooseSpecDialogEvent(collocationBean, collocationNormse);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private ImageView btnCollect;
    private ViewGroup anim_fav_layout;

     void setFavAnim(final View view) {
        view.setVisibility(View.VISIBLE);
        anim_fav_layout = null;
        anim_fav_layout = createAnimLayout();
        anim_fav_layout.addView(view);

        int[] location = new int[2];
        btnCollect.getLocationInWindow(location);
        // The flight starts 15 dp to the right of the collect button's window position. From there
        // it drifts from -10 px to -80 dp on X and rises 80 dp on Y while scaling from 0.3 to 1.5.
        location[0] += Util.dip2px(context, 15);
        location[1] = location[1];
        final View animView = addViewToAnimLayout(anim_fav_layout, view,
                location);
        Animation mScaleAnimation = new ScaleAnimation(0.3f, 1.5f, 0.3f, 1.5f, -1, 0.0F, -1, 0.0F);
        mScaleAnimation.setDuration(600);

        int xLocation = -Util.dip2px(context, 80);
        int yLocation = -Util.dip2px(context, 80);
        TranslateAnimation mPopupTranslate = new TranslateAnimation(-10, xLocation, 0, 0);
        mPopupTranslate.setInterpolator(new LinearInterpolator());
        mPopupTranslate.setRepeatCount(0);
        mPopupTranslate.setFillAfter(true);

        TranslateAnimation mPopupTranslate_y = new TranslateAnimation(0, 0, 0, yLocation);
        mPopupTranslate_y.setInterpolator(new AccelerateInterpolator());
        mPopupTranslate_y.setRepeatCount(0);
        mPopupTranslate.setFillAfter(true);

        // With false, each child keeps its own interpolator: linear on X and accelerating on Y.
        // The set's 600 ms duration applies to all three.
        AnimationSet set_popup = new AnimationSet(false);
        set_popup.setFillAfter(false);
        set_popup.addAnimation(mScaleAnimation);
        set_popup.addAnimation(mPopupTranslate_y);
        set_popup.addAnimation(mPopupTranslate);
        set_popup.setDuration(600);
        animView.startAnimation(set_popup);
        set_popup.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The set does not fill after, so the view is hidden here once the flight ends.
                animView.setVisibility(View.GONE);
            }
        });
    }

    private void AddFavorites() {
        String specId = "";
        // A specId of 0 or -1 is sent as an empty spec_id.
        if (item.specId != 0 && item.specId != -1) {
            specId = String.valueOf(item.specId);
        }
        uploadTouTiaoData();
        JsonRequest.get(this, JsonRequest.HOST + "m=Favorites&a=add&goods_id=" + mDataGs.gsId + "&user_id=" + MainApp.getAppInstance().getUser_id() + "&spec_id=" + specId, new FastJsonHttpResponseHandler(this, BaseResponce.class) {
            @Override
            public void onSuccess(int i, Header[] headers, Object o) {
                handleAddResult(i, headers, (BaseResponce) o);
            }

            public void handleAddResult(int i, Header[] headers, BaseResponce response) {
                try {
                    if (response != null) {
                        if (response.success()) {
                            // A non-numeric result makes parseInt throw, which leads to message
                            // 504 instead of 1.
                            int rec_id = Integer.parseInt(response.getResult());
                            collect = true;
                            favCount++;
                            recId = String.valueOf(rec_id);
                            rsHandler.sendEmptyMessage(1);
                        } else {
                            // A result of -604 marks the goods as collected without raising
                            // favCount.
                            if ("-604".equals(response.getResult().toString())) {
                                collect = true;
                                rsHandler.sendEmptyMessage(604);
                            } else {
                                Toast.makeText(GoodsDetailActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    rsHandler.sendEmptyMessage(504);
                    e.printStackTrace();
                } finally {
                    // Message 404 always follows whichever message came before, even after a toast
                    // or a null response, when it is the only message sent.
                    rsHandler.sendEmptyMessage(404);
                }
            }
        });
    }

    private void CancelFavorites() {
        JsonRequest.get(this, JsonRequest.HOST + "m=Favorites&a=del&goods_id=" + mDataGs.gsId + "&user_id=" + MainApp.getAppInstance().getUser_id(), new FastJsonHttpResponseHandler(this, BaseResponce.class) {
            @Override
            public void onSuccess(int i, Header[] headers, Object o) {
                handleCancelResult(i, headers, (BaseResponce) o);
            }

            public void handleCancelResult(int i, Header[] headers, BaseResponce response) {
                try {
                    // Only a result of exactly 1 counts as removed. Any other result changes no
                    // state and sends only 404.
                    if (response != null && Integer.parseInt(response.getResult()) == 1) { //商品收藏移除成功
                        collect = false;
                        favCount--;
                        rsHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    rsHandler.sendEmptyMessage(504);
                    e.printStackTrace();
                } finally {
                    rsHandler.sendEmptyMessage(404);
                }
            }
        });
    }

    public enum KEFU_CONTACT_TYPE {
        PHONE_IM, PHONE, IM
    }

    PopupWindow mSpecPopWindow;

    @Override
    public String getCurrentPageCode() {
        RequestParams params = new RequestParams();
        params.put("page", "02700000000");
        // Before the goods data has loaded, the id passed in is reported instead.
        params.put("content_id", mDataGs == null ? goodsId : mDataGs.gsId);
        String json = params.formJsonString();
        // The params are cleared only after they are serialized, so the returned JSON keeps both
        // fields.
        params.clear();
        return json;
    }

    @Override
    public void scrollStart() {
    }

    @Override
    public void scrollStop() {
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        // While the spec popup is showing, back closes it instead of leaving the page.
        if (mSpecPopWindow != null && mSpecPopWindow.isShowing()) {
            dismissSpecPop();
        } else {
            super.onBackPressed();
        }
    }

    private void hideSoftKeyword() {
    }

    private void showConllocationDialog() {
    }

    boolean isMax(int ql) {
        return false;
    }

    // 点击推荐商品，打开其详情页
    class GoodsItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            GoodsData tag = (GoodsData) view.getTag();
            // Views without a GoodsData tag are ignored.
            if (tag == null) {
                return;
            }
            // The recommended goods open in a new instance of this same page.
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("fromPage", "商品详情页");
            intent.putExtra("GoodsDetailActivity_gsId", tag.getGoodsId());
            GoodsDetailActivity.this.startActivity(intent);
        }
    }

    class FlashTimeUpdater implements MainApp.UpdateTimeInterface {

        @Override
        public void updateLimitTime() {

            long currentTime = System.currentTimeMillis();
            // An open or close time of zero or below means there is no flash sale, so nothing is
            // updated.
            if (gsd.gsOpenTime <= 0 || gsd.gsCloseTime <= 0) {
                return;
            }
            // Once the current time passes the close time, the timer layout is hidden for good on
            // every later tick.
            if (currentTime <= gsd.gsCloseTime) {
                long Closingtime = gsd.gsCloseTime - currentTime;
                // 设置剩余的时分秒
                setLimitHourMinStr(Closingtime);
            } else {
                flashTimeLayout.setVisibility(View.GONE);
            }
        }
    }

    class GoodsTimeUpdater implements MainApp.UpdateTimeInterface {

        @Override
        public void updateLimitTime() {
            if (gsd.gsOpenTime != 0 && gsd.gsCloseTime != 0) {
                // Off-shelf (state 2) is checked before stock, so it wins over both the
                // arrival-notice state and the sale phases.
                if (gsd.state == 2) {
                    isCanClick = false;
                    tvCheapBuy.setText(R.string.off_shelf);
                    flashTimeLayout.setVisibility(View.GONE);
                    setBackgroundResource();
                    return;
                }
                // The countdown below runs on this field rather than the system clock, moving it
                // forward 1000 ms on every call, so the phases shift only as fast as this method
                // is called.
                currentTime += 1000;
                // When out of stock or in state 1, buying is blocked and the timer counts toward
                // the close time, even before the sale opens.
                if ((gsd.gsStockNum < 1 || gsd.state == 1)) {
                    isCanClick = false;
                    flashTimeLayout.setVisibility(View.VISIBLE);
                    tvCheapBuy.setText(R.string.gs_arrivalnotice);
                    int Closingtime = (int) (gsd.gsCloseTime - currentTime);
                    setBackgroundResource();
                    // 设置剩余的时分秒
                    setLimitHourMinStr(Closingtime);
                    return;
                }


                // There are three phases. Before open, the countdown runs to the open time. During
                // the sale, it runs to the close time. Afterwards the timer is hidden.
                // Clickability changes here only for flash-discount goods.
                if (currentTime <= gsd.gsOpenTime) {//秒杀之前
                    flashTimeLayout.setVisibility(View.VISIBLE);
                    long Closingtime = gsd.gsOpenTime - currentTime;
                    // 设置剩余的时分秒
                    setLimitHourMinStr((int) Closingtime);
                    if (isFlashDiscount()) {
                        isCanClick = false;
                        isCanBillClick = false;
                        setBackgroundResource();
                    }
                } else if (currentTime <= gsd.gsCloseTime) {//秒杀之中
                    flashTimeLayout.setVisibility(View.VISIBLE);
                    setFlashEndTextView();
                    long Closingtime = gsd.gsCloseTime - currentTime;
                    // 设置剩余的时分秒
                    setLimitHourMinStr(Closingtime);
                    if (isFlashDiscount()) {
                        isCanClick = true;
                        isCanBillClick = true;
                        setEnabelBackgroud();
                    }
                } else {//秒杀过后
                    flashTimeLayout.setVisibility(View.GONE);
                    if (isFlashDiscount()) {
                        isCanClick = false;
                        isCanBillClick = false;
                        setBackgroundResource();
                    }
                    hideSubtract();
                }
            }
        }
    }

    private class CouponClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!Util.getLoginStatus(context)) {
                Intent intent1 = new Intent(context, LoginActivity.class);
                intent1.putExtra("type", 1);
                // After login, code 106 brings back the coupon dialog, which shows only when
                // coupons exist.
                startActivityForResult(intent1, 106);
            } else {
                BottomDialog bottomDialog = new BottomDialog(GoodsDetailActivity.this, null, false);
                if (gsd.coupons != null && !gsd.coupons.isEmpty()) {
                    bottomDialog.showEventReceiveCouponDialog(gsd.coupons);
                }
            }
        }
    }

    private class BuyClickListener implements View.OnClickListener {
        private TextView clickTextView;

        public BuyClickListener(TextView clickTextView) {

            this.clickTextView = clickTextView;
        }

        @Override
        public void onClick(View view) {
            // While the sale state blocks buying, taps do nothing.
            if (isCanClick) {
                if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                    Intent intent1 = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    intent1.putExtra("type", 1);
                    // After login, onActivityResult with code 101 opens the buy dialog directly.
                    startActivityForResult(intent1, 101);
                } else {
                    if ((mDataGs.agreement)) {
                        showAgreementDialog(0);
                    } else {
                        showGoodDialog(0);
                    }
                    setClickTextView(clickTextView);
                }
            }
        }
    }

    class AddCartOnClickListener implements View.OnClickListener {
        private TextView clickTextView;

        public AddCartOnClickListener(TextView clickTextView) {

            this.clickTextView = clickTextView;
        }
        @Override
        @ClickTrace
        public void onClick(View v) {
            if (isCanClick) {
                if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                    Intent intent1 = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    intent1.putExtra("type", 1);
                    startActivityForResult(intent1, 103);
                    return;
                }
                if (mDataGs.agreement) {
                    showAgreementDialog(2);
                } else {
                    showGoodDialog(2);
                }
                setClickTextView(clickTextView);
            }
        }
    }
    @Override
    public void onScrollChanged(int scrollY) {//滑动监听
        curScrollY = scrollY;
        // The back-to-top arrow appears after 1000 px of scrolling, but not while the scroll view
        // holds focus.
        if (scrollY > 1000 && !mscroll.isFocused()) {//滑动距离大于1000时显示返回顶部箭头
            iv_top.setVisibility(View.VISIBLE);
        } else {
            iv_top.setVisibility(View.GONE);
        }
    }
    private Runnable hideViewRunnable = new Runnable() {
        @Override
        public void run() {
            iv_top.setVisibility(View.GONE);
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any up, move or cancel event cancels a pending hide of the arrow.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                MainApp.getAppInstance().mHandler.removeCallbacks(hideViewRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                MainApp.getAppInstance().mHandler.removeCallbacks(hideViewRunnable);
                break;
            case MotionEvent.ACTION_CANCEL:
                MainApp.getAppInstance().mHandler.removeCallbacks(hideViewRunnable);

                break;
            default:
                break;
        }
        // Returning false lets the touch go on to the view's own handling.
        return false;
    }

}
