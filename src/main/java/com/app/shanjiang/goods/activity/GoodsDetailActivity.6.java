package com.app.shanjiang.goods.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.goods.model.CollocationGoodsDetailBean;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderItemView;
import com.app.shanjiang.main.OrderItemView.OnColorSelectlistener;
import com.app.shanjiang.main.OrderItemView.OnSpecSelectlistener;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.MyScrollView;
import com.app.shanjiang.util.StatusBarUtils;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.UITool;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.NoticeView;
import com.app.shanjiang.view.PullToRefreshView;
import com.loopj.android.http.tools.RequestListener;
import com.loopj.android.http.tools.RequestManager;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**商品详情界面
 *
 */
@SuppressLint("HandlerLeak")
public class GoodsDetailActivity extends SwipeBackBaseActivity implements View.OnTouchListener,
        MainApp.OnOrderListSizeChangeListener, MyScrollView.ScrollViewListener,
        IsCanRefresh,NoticeView.Notify, PullToRefreshView.OnFooterRefreshListener {

    private boolean isAdd = true;

    private DataGoodsDetail gsd;
    Context context;

    private LinearLayout serviceLin;

    LinearLayout mLayout;

    PopupWindow mSpecPopWindow;

    private View mTranslucenceView;

    private int isSelectSpec;

    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);

    private DataGoods mDataGs;

    private View blurView;
    private ViewGroup anim_mask_layout;

    private ImageView iv_bag;
    private TextView tvBagNum;

    /**
     * 小球下落
     * @param goodsImage
     */
    private void setAnim(final ImageView goodsImage, final int[] startLocation) {
        // A new layer is added to the decor view on every call.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(goodsImage);
        final View view = addViewToAnimLayout(anim_mask_layout, goodsImage, startLocation);
        final int[] bagLocation = new int[2];
        iv_bag.getLocationInWindow(bagLocation);

        // A 100 ms fade-in runs first; the flight to the bag starts only when it ends.
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(100);
        goodsImage.startAnimation(alphaAnim);
        alphaAnim.startNow();
        alphaAnim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                // Shrinks the image to 18% of its size during the flight.
                final ScaleAnimation anim = new ScaleAnimation(
                        1, 0.18f,
                        1, 0.18f,
                        -1, 0,
                        -1, 0
                );
                anim.setDuration(1200L);
                // Horizontal offset that first cancels the start x and then adds a fixed 45 or 75
                // dp, depending on whether serviceLin is gone.
                final int dx = 0 - startLocation[0] + Util.dip2px(context, serviceLin.getVisibility() == View.GONE?45.0F:75.0F);
                // Vertical distance from the start point to the bag icon, in window pixels; for
                // example, a bag at y 1800 and a start at y 400 give dy 1400.
                int dy = bagLocation[1] - startLocation[1];
                final TranslateAnimation translateX = new TranslateAnimation(0f, dx,0, 0);
                translateX.setInterpolator(new LinearInterpolator());
                translateX.setRepeatCount(0);
                translateX.setFillAfter(true);
                TranslateAnimation translateY = new TranslateAnimation(0f, 0f,0, dy);
                translateY.setInterpolator(new AccelerateInterpolator());
                translateY.setRepeatCount(0);
                translateX.setFillAfter(true);
                // Built with false so each child keeps its own interpolator: linear across and
                // accelerating down, which makes the image fall in a curve toward the bag.
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.setFillAfter(false);
                animationSet.addAnimation(anim);
                animationSet.addAnimation(translateY);
                animationSet.addAnimation(translateX);
                // The set's 800 ms duration is pushed down to every child, so the scale and both
                // translations all run together for 800 ms.
                animationSet.setDuration(800);
                view.startAnimation(animationSet);
                animationSet.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        goodsImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        goodsImage.setVisibility(View.GONE);
                        //完成动画，回退
                        final ValueAnimator anim = ObjectAnimator.ofFloat(findViewById(R.id.layout_bg_num), "alpha", 0f, 1f);
                        anim.setDuration(800);
                        anim.start();
                        // Once the image lands, the bag badge fades in. It is hidden when the
                        // order list is empty, and otherwise shows the total cart count.
                        findViewById(R.id.layout_bg_num).setVisibility(MainApp.getAppInstance().getOrderList().isEmpty() ? View.GONE : View.VISIBLE);
                        tvBagNum.setText(MainApp.getAppInstance().getOrderList() != null ? String.valueOf(MainApp.getAppInstance().getShopCarGoodsTotalCount()) : "");
                        // isAdd is set back to true only after the flight ends.
                        isAdd = true;
                        anim_mask_layout.removeView(goodsImage);
                    }
                });

            }
        });

    }

    /**
     * @Description: 创建动画层
     */
    private ViewGroup createAnimLayout() {
        // A transparent, full-window layer on the decor view lets the flying image pass over all
        // other content.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        ViewGroup animLayout = new LinearLayout(this);
        animLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        animLayout.setId(R.id.gs_detail_fav_id);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * @param vg   动画层
     * @param view 要移动的View
     * @Description: 将View添加到动画层
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        int x = location[0];
        int y = location[1];

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins inside the full-window layer place the view at its window coordinates.
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }

    private LinearLayout attrLayout;
    /**
     * 规格属性
     */
    OrderItemView attrIv;

    DataGoodsNorms[] dgns;// 数组

    DataGoodsNorms norm;


    void commitAttrInfo(int action_from) {

        // Reports which action opened the spec choice. The response is ignored.
        RequestManager.getInstance(context).get(JsonRequest.HOST + "m=Other&a=actionSpec&action_from=" + action_from, new RequestListener() {
            public void onCompleted(int id, JSONObject jsonObject, String url, int rCode) {

            }

            public void onProgress(int id, int progress, int total) {
            }

            public void onStart() {
            }
        }, 0);
    }

    OrderItemView oiv;

    OrderItem item,conllocationItem;

    void showGoodDialog(int buy_type) {
        // All three of item, dgns and norm must be loaded before any spec sheet or order view can
        // open.
        if (item == null || dgns == null || norm == null) {
            Toast.makeText(GoodsDetailActivity.this, "无商品详细信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // Bargain goods with a preset spec and a positive quantity go straight to the order view
        // without asking for a spec.
        if (mDataGs.gsSaleType == 4 && mDataGs.cBargainSpecId > 0 && mDataGs.cBargainGoodsNum > 0) {//砍价商品已指定规格
            entraceOrderView(buy_type);
            return;
        }
        // Skips the picker when a spec is already chosen, or when buy type 1 comes with
        // isSelectSpec 1, but only while item.history is false. Confirming in showGoodDlg sets
        // history, so the next call opens the picker again.
        if ((item.specId > -1 || (buy_type == 1 && isSelectSpec == 1)) && !item.history) {// 上次规则已经指定新规则
            entraceOrderView(buy_type);
        } else {
            showGoodDlg(buy_type);
        }
    }

    /**
     * Runs on an EventBus background thread, not on the posting main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void chooseSpecDialogEventBus(Event event) {
        // Only event code 65538 carries a DataGoodsNorms to choose a spec from.
        if (65538 == event.getEventCode()) {
            chooseSpecDialogEvent(null, (DataGoodsNorms)event.getData());
        }
    }

    /**
     * 再次刷新商品详情
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void refreshGoodsDetail(Event event) {
        // Only event code 65544 triggers a reload of the goods detail.
        if (65544 == event.getEventCode()) {
            netData(true, null);
        }
    }

    /**
     * item here is the collocation bean, which is null when this comes from the event bus;
     * this.item is the main goods.
     */
    private void chooseSpecDialogEvent(CollocationGoodsDetailBean item, DataGoodsNorms datails) {
        // A goods with neither colors nor sizes has nothing to pick, so its first attribute's spec
        // is chosen with quantity 1 and the picker is skipped.
        if (norm.colors == null && norm.sizes == null) {
            this.item.specId = norm.attrs[0].specId;
            this.item.num = 1;
        }
        if (this.item.specId > -1) {// 上次规则已经指定新规则
            startCollocationActivity(item, datails);
        } else {
            showCooloGoodDailog(item, datails);
        }
    }

    /**
     * The main item and the collocation item are added to the cart together as one pair before the
     * order view opens.
     */
    private void conllocationCart(){
        List<OrderItem> list = new ArrayList<>();
        list.add(item);
        list.add(conllocationItem);
        MainApp.getAppInstance().addCollocationGoodsCartList(list);
        startOrderView(true);
    }

    private void showCooloGoodDailog(final CollocationGoodsDetailBean item, final DataGoodsNorms datails) {
        // The popup is built once and reused by both spec sheets. Its height is the screen height
        // minus 64 dp minus the status bar.
        if (mSpecPopWindow == null) {
            mSpecPopWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT,
                    MainApp.getAppInstance().getScreenHeight() - UITool.dip2px(64) - StatusBarUtils.getStatusBarHeight());
            View view = View.inflate(this, R.layout.good_det_bg, null);
            mSpecPopWindow.setContentView(view);
            mSpecPopWindow.setFocusable(false);
            mSpecPopWindow.setOutsideTouchable(false);
            mSpecPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mSpecPopWindow.setAnimationStyle(R.style.anim_pop_bottombar);
            mLayout=(LinearLayout) view.findViewById(R.id.linearLayout1);
            view.findViewById(R.id.button1).setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    dismissSpecPop();
                }
            });
        }
        final ImageView img = (ImageView) mSpecPopWindow.getContentView().findViewById(R.id.goods_pic);
        final TextView priceTv = (TextView) mSpecPopWindow.getContentView().findViewById(R.id.goods_price);
        final TextView descTv = (TextView) mSpecPopWindow.getContentView().findViewById(R.id.color_desc);
        try {
            // Uses the image of the chosen spec, else the first attribute's small image. Any
            // failure, such as an empty dgns, is only logged so the sheet still opens.
            APIManager.loadUrlImage(StringUtils.isEmpty(this.item.chooseSpecImagUrl) ? dgns[0].attrs[0].smallImgUrl : this.item.chooseSpecImagUrl, img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(gsd.proposal)) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setText(Html.fromHtml(gsd.proposal));
        }
        final View confirmBtn = mSpecPopWindow.getContentView().findViewById(R.id.textView1);
        confirmBtn.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (dgns == null) {
                    return;
                }
                if (GoodsDetailActivity.this.item.specId < 0) {
                    Toast.makeText(GoodsDetailActivity.this, "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                startCollocationActivity(item, datails);
                // Index 1 of attrLayout holds the spec summary view; it is replaced so the page
                // shows the new choice. attrLayout must already have at least two children.
                attrLayout.removeViewAt(1);
                addAttrIv();
                dismissSpecPop();
            }
        });
        // 图片、规格可以动态的
        mLayout.removeAllViews();
        oiv = new OrderItemView(this, dgns, true,
                this.item, null, false, new OnSpecSelectlistener() {

            @Override
            public void onSelect(String price) {
                if (!StringUtils.isEmpty(price)) {
                    priceTv.setText(price);
                }
            }
        });
        mLayout.addView(oiv.view, lp);

        oiv.setOnColorSelectlistener(new OnColorSelectlistener() {

            @Override
            public void onSelect(String url) {
                ImageView img = (ImageView) mSpecPopWindow.getContentView().findViewById(R.id.goods_pic);
                if (!StringUtils.isEmpty(url)) {
                    APIManager.loadUrlImage(url, img);
                    GoodsDetailActivity.this.item.chooseSpecImagUrl = url;
                }
            }
        });
        // Links the sheet's view and the page's view so each can reach the other.
        oiv.otherView = attrIv;
        attrIv.otherView = oiv;

        final LinearLayout layout = (LinearLayout) mSpecPopWindow.getContentView().findViewById(R.id.spec_ll);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                // Content taller than the popup loses bottom gravity; shorter content is pinned to
                // the bottom of the sheet.
                if (layout.getHeight() > mSpecPopWindow.getHeight()) {
                    ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity = -1;
                } else {
                    ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity = Gravity.BOTTOM;
                }

            }
        });
        // Calling this while the sheet is open acts like pressing confirm: it checks that a spec
        // is chosen, then continues and closes the sheet.
        if (mSpecPopWindow != null && mSpecPopWindow.isShowing()) {
            if (dgns == null) {
                return;
            }
            if (this.item.specId < 0) {
                Toast.makeText(this, "请选择规格", Toast.LENGTH_SHORT).show();
                return;
            }

            startCollocationActivity(item, datails);
            attrLayout.removeViewAt(1);
            addAttrIv();
            dismissSpecPop();
        } else {
            // The translucent view is shown behind the sheet while it is open.
            mTranslucenceView.setVisibility(View.VISIBLE);
            mSpecPopWindow.showAtLocation(blurView, Gravity.BOTTOM, 0,
                    MainApp.getAppInstance().getScreenHeight() - UITool.dip2px(64)
                            - StatusBarUtils.getStatusBarHeight());
        }
    }

    private void startCollocationActivity(CollocationGoodsDetailBean item, DataGoodsNorms datails) {
        Intent intent = new Intent(GoodsDetailActivity.this, CollocationActivity.class);
        intent.putExtra("main_goods",this.item);
        intent.putExtra("collocation_goods",datails);
        intent.putExtra("goods_detail", gsd);
        intent.putExtra("collocation_item", item);
        startActivity(intent);
    }

    private TextView mClickTextView;

    private void showGoodDlg(final int type) {
        if (mSpecPopWindow == null) {
            mSpecPopWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT,
                    MainApp.getAppInstance().getScreenHeight() - UITool.dip2px(64) - StatusBarUtils.getStatusBarHeight());
            View view = View.inflate(this, R.layout.good_det_bg, null);
            mSpecPopWindow.setContentView(view);
            mSpecPopWindow.setFocusable(false);
            mSpecPopWindow.setOutsideTouchable(false);
            mSpecPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mSpecPopWindow.setAnimationStyle(R.style.anim_pop_bottombar);
            mLayout=(LinearLayout) view.findViewById(R.id.linearLayout1);
            view.findViewById(R.id.button1).setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    dismissSpecPop();
                }
            });
            // Clears the clicked text view whenever the sheet closes, so a later open does not
            // carry an old selection target.
            mSpecPopWindow.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    setClickTextView(null);
                }
            });
        }

        if (noNormAttr(type)) {
            return;
        }

        final ImageView img = (ImageView) mSpecPopWindow.getContentView().findViewById(R.id.goods_pic);
        final TextView priceTv = (TextView) mSpecPopWindow.getContentView().findViewById(R.id.goods_price);
        final TextView descTv = (TextView) mSpecPopWindow.getContentView().findViewById(R.id.color_desc);
        try {
            APIManager.loadUrlImage(StringUtils.isEmpty(this.item.chooseSpecImagUrl) ? dgns[0].attrs[0].smallImgUrl : this.item.chooseSpecImagUrl, img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(gsd.proposal)) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(Html.fromHtml(gsd.proposal));
        }
        final View confirmBtn = mSpecPopWindow.getContentView().findViewById(R.id.textView1);
        confirmBtn.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (dgns == null) {
                    return;
                }
                if (item.specId < 0) {
                    Toast.makeText(GoodsDetailActivity.this, "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                entraceOrderView(type);
                attrLayout.removeViewAt(1);
                addAttrIv();
                // Marks the spec as chosen here, which makes the next showGoodDialog call reopen
                // the picker instead of skipping it.
                item.history = true;
                dismissSpecPop();
            }
        });
        // 图片、规格可以动态的
        mLayout.removeAllViews();
        // type 1 is passed to OrderItemView as its boolean flag.
        oiv = new OrderItemView(this, dgns, true,
                this.item, null, type == 1, new OnSpecSelectlistener() {

            @Override
            public void onSelect(String price) {
                if (!StringUtils.isEmpty(price)) {
                    priceTv.setText(price);
                }
            }
        });
        oiv.setClickTv(mClickTextView);
        oiv.setOnColorSelectlistener(new OnColorSelectlistener() {

            @Override
            public void onSelect(String url) {
                ImageView img = (ImageView) mSpecPopWindow.getContentView().findViewById(R.id.goods_pic);
                if (!StringUtils.isEmpty(url)) {
                    APIManager.loadUrlImage(url, img);
                    item.chooseSpecImagUrl = url;
                }
            }
        });
        mLayout.addView(oiv.view, lp);
        oiv.otherView = attrIv;
        attrIv.otherView = oiv;

        final LinearLayout layout = (LinearLayout) mSpecPopWindow.getContentView().findViewById(R.id.spec_ll);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                if (layout.getHeight() > mSpecPopWindow.getHeight()) {
                    ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity = -1;
                } else {
                    ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity = Gravity.BOTTOM;
                }

            }
        });
        if (mSpecPopWindow != null && mSpecPopWindow.isShowing()) {
            if (dgns == null) {
                return;
            }
            if (item.specId < 0) {
                Toast.makeText(this, "请选择规格", Toast.LENGTH_SHORT).show();
                return;
            }

            entraceOrderView(type);
            attrLayout.removeViewAt(1);
            addAttrIv();
            item.history = true;
            dismissSpecPop();
        } else {
            mTranslucenceView.setVisibility(View.VISIBLE);
            mSpecPopWindow.showAtLocation(blurView, Gravity.BOTTOM, 0,
                    MainApp.getAppInstance().getScreenHeight() - UITool.dip2px(64)
                            - StatusBarUtils.getStatusBarHeight());
        }
    }


    private  String  getParamsUrl(){
        // activityUrl must already end in "?" or "&". spec_id is left empty unless specId is
        // positive; for example user 7, goods 123, num 2 and spec 0 give
        // "user_id=7&goods_id=123&num=2&spec_id=".
        return  activityUrl + "user_id=" + MainApp.getAppInstance().getUser_id() + "&goods_id=" + item.gsId + "&num=" + item.num + "&spec_id=" + (item.specId > 0 ? item.specId : "");
    }
    private String activityUrl;

    void sendGiftUrl(String url) {
        Intent intent = new Intent(GoodsDetailActivity.this, PromotionDetailActivity.class);
        intent.putExtra("PromotionDetailActivity_activeUrl", url);
        intent.putExtra("WebviewActivity_isShare", gsd.isShare);
        // The goods id is stored as the special id before the promotion page opens.
        MainApp.getAppInstance().setSpecial_id(mDataGs.gsId);
        startActivity(intent);
    }

}
