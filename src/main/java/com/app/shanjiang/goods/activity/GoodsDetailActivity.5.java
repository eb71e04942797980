package com.app.shanjiang.goods.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.app.shanjiang.R;
import com.app.shanjiang.adapter.GsDetailImgAdapter;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.data.DataGoodsDetailAttr;
import com.app.shanjiang.data.DataGoodsDetailRec;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.SpecialGoodsActivity;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.ImgGridView;
import com.app.shanjiang.ui.MyScrollView;
import com.app.shanjiang.ui.MyViewPager;
import com.app.shanjiang.ui.ZoomableLayout;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.TeaAgentUtil;
import com.app.shanjiang.util.UMLouDou;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.NoticeView;
import com.app.shanjiang.view.PullToRefreshView;
import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class GoodsDetailActivity extends SwipeBackBaseActivity implements
        View.OnTouchListener, MainApp.OnOrderListSizeChangeListener, MyScrollView.ScrollViewListener,
         IsCanRefresh, NoticeView.Notify, PullToRefreshView.OnFooterRefreshListener {

    Context context;

    private LinearLayout layoutDesc;
    private LinearLayout layoutRecommend;
    private MyViewPager mViewPager;

    DataGoodsNorms norm;
    OrderItem item;
    JSONObject jsb;
    private DataGoods mDataGs;

    private Bitmap blurBmp;
    private RenderScript rs;
    private ScriptIntrinsicBlur script;

    private View blurView;

    private boolean isAdd = true;
    private boolean isRefresh = true;
    PopupWindow mSpecPopWindow;
    private View mTranslucenceView;
    private DataGoodsDetail gsd;
    private String specialId;
    private MyScrollView mscroll;
    private ZoomableLayout mImgLayout;
    private int statusBarHeight;

    private boolean isGoOn;

    private void updateRecView() {

        getGsDesc(gsd.dgdAtt);
        findViewById(R.id.tv_dec).setVisibility(
                TextUtils.isEmpty(gsd.introduceDec) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_dec)).setText(gsd.introduceDec);
        // A failure while building recommendations is caught here so the description and
        // attributes above still show.
        try {
            getGsRecommend(gsd.dgdRec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateImgsView() {

        if (gsd == null) {
            return;
        }
        // Cleared once the images view has been built.
        isRefresh = false;
        findViewById(R.id.layoutpull).setVisibility(View.VISIBLE);
        int sizeOff;
        if (!TextUtils.isEmpty(gsd.html)) {
            TextView txt = ((TextView) findViewById(R.id.txt_gsd_det));
            txt.setVisibility(View.VISIBLE);
            txt.setText(Html.fromHtml(gsd.html));
        } else {
            findViewById(R.id.txt_gsd_det2).setVisibility(View.VISIBLE);
        }
        // 有尺码表时第一张显示尺码表
        sizeOff = TextUtils.isEmpty(gsd.sizeTableUrl) ? 0 : 1;
        if (gsd.imgUrl == null) {
            return;
        }
        int size = gsd.imgUrl.length + sizeOff;
        // size - sizeOff is the photo count, so the divider is hidden only when there are neither
        // photos nor a size table.
        if (size - sizeOff == 0
                && StringUtils.isEmpty(gsd.sizeTableUrl)) {// 无图且无尺码表时隐藏分割线

            findViewById(R.id.goods_imgs_top_divider).setVisibility(View.GONE);
        }
        for (int i = 0; i < size; i++) {
            final int position = i;
            View view = View.inflate(this, R.layout.gs_detail_img, null);
            mImgLayout.addView(view);
            String imgUrl = null;
            // With a size table the indices shift by one: for 3 photos size is 4, position 0 is
            // the size table and position 2 shows imgUrl[1].
            if (sizeOff == 1) {
                imgUrl = (i == 0) ? gsd.sizeTableUrl
                        : gsd.imgUrl[i - 1];
            } else {
                imgUrl = gsd.imgUrl[i];
            }
            ImageView imgGs = (ImageView) view.findViewById(R.id.imageView1);
            APIManager.urlImage(imgUrl, imgGs,
                    new APIManager.LoadEndCallBackBitmap() {
                        @Override
                        public void callback(Bitmap bitmap) {
                            // The load may finish after the layout is released, so a null layout
                            // drops the result.
                            if (bitmap == null || mImgLayout == null) {
                                return;
                            }
                            int bitmapWidth = bitmap.getWidth();
                            float bitmapHeight = bitmap.getHeight();
                            // A zero width would make the scale infinite, so empty bitmaps keep
                            // their placeholder.
                            if (bitmapWidth == 0 || bitmapHeight == 0) {
                                return;
                            }
                            View view = View.inflate(GoodsDetailActivity.this, R.layout.gs_detail_img, null);
                            ImageView imgGs = (ImageView) view.findViewById(R.id.imageView1);
                            // gsTit is indexed by the view position, which includes the size-table
                            // offset, and a missing or shorter title array simply leaves the
                            // caption unset.
                            if (gsd.gsTit != null && position < gsd.gsTit.length) {
                                TextView tv = (TextView) view.findViewById(R.id.textView1);
                                tv.setText(gsd.gsTit[position]);
                            }
                            int w = MainApp.getAppInstance().getScreenWidth() - Util.dip2px(null, 20);
                            // The height keeps the bitmap's aspect ratio at the row width: a
                            // 400x600 bitmap on a 700px-wide row gives scale 1.5 and height 1050.
                            float scale = (float) (bitmapHeight / bitmapWidth);
                            int iw = w;
                            int ih = (int) (w * scale);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                            params.width = iw;
                            params.height = ih;
                            view.setLayoutParams(params);
                            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) imgGs.getLayoutParams();
                            params2.width = params.width;
                            params2.height = params.height;
                            imgGs.setLayoutParams(params2);
                            imgGs.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imgGs.setImageBitmap(bitmap);
                            // Each placeholder was added in index order, so replacing the child at
                            // position keeps the size table and photos in order whatever order the
                            // images finish loading in.
                            mImgLayout.removeViewAt(position);
                            mImgLayout.addView(view, position);
                        }
                    });
        }
    }

    void getGsDesc(DataGoodsDetailAttr[] arrstr) {
        int isComplete = 0;
        if (arrstr == null) {
            return;
        }
        // Rows are rebuilt from scratch on every call, so repeated updates do not duplicate
        // attributes.
        layoutDesc.removeAllViews();
        if (arrstr.length > 0) {
            findViewById(R.id.layout_arr).setVisibility(View.VISIBLE);
        }
        List<String> shortList = new ArrayList<>();
        List<String> longList = new ArrayList<>();
        for (int i = 0; i < arrstr.length; i++) {
            DataGoodsDetailAttr data = new DataGoodsDetailAttr();
            data = arrstr[i];
            // String concatenation turns a null name or value into the text "null", which counts
            // toward the length.
            int allCount = (data.attributeName + data.attributeValue).length();

            if (isMax(allCount)) {
                longList.add("<font color=#808080>" + data.attributeName + "</font> <font color=#808080>" + data.attributeValue + "</font>");
            } else {
                shortList.add("<font color=#808080>" + data.attributeName + "</font> <font color=#808080>" + data.attributeValue + "</font>");
            }
        }
        try {
            // 如果没有超长的属性
            if (longList.size() == 0) {
                int n = 0;
                try {
                    // 越界异常用于结束循环
                    for (int i = 0; i <= shortList.size(); ++i) {
                        LinearLayout lavLayout = (LinearLayout) View.inflate(this, R.layout.good_desc_double, null);
                        // Only ceil(n/2) rows are attached, so for 5 short attributes 3 rows are
                        // added and the third row's right cell stays empty; with 4 attributes the
                        // row inflated on the third pass is never attached, and shortList.get(4)
                        // ends the loop before it is used.
                        if (n < Math.ceil(Double.valueOf(shortList.size()) / 2)) {
                            lavLayout.setId(n++);
                            layoutDesc.addView(lavLayout);
                            isComplete++;
                            // Only the first three rows stay visible; the rest start hidden and
                            // are revealed by the dropdown toggle, which is why isComplete keeps
                            // counting across both layouts.
                            if (isComplete > 3) {
                                lavLayout.setVisibility(View.GONE);
                            }
                        }
                        TextView textView0 = (TextView) lavLayout.findViewById(R.id.textView1);
                        TextView textView1 = (TextView) lavLayout.findViewById(R.id.textView2);
                        textView0.setText(Html.fromHtml(shortList.get(i)));
                        textView1.setText(Html.fromHtml(shortList.get(++i)));
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
                return;
            }
            int n = 0;
            for (int p = 0; p < longList.size(); ++p) {
                // Rows come out in this order: the first long attribute, then every short
                // attribute two per row, then the remaining long attributes one per row.
                if (p == 0 || isGoOn) {
                    LinearLayout lavLayout = (LinearLayout) View.inflate(this, R.layout.good_desc_single, null);
                    lavLayout.setId(p);
                    layoutDesc.addView(lavLayout);
                    isComplete++;
                    if (isComplete > 3) {
                        lavLayout.setVisibility(View.GONE);
                    }
                    TextView textView = (TextView) lavLayout.findViewById(R.id.textView1);
                    textView.setText(Html.fromHtml(longList.get(p)));
                } else {//不超长的属性，两个一排
                    try {
                        for (int i = 0; i <= shortList.size(); ++i) {
                            LinearLayout lavLayout = (LinearLayout) View.inflate(this, R.layout.good_desc_double, null);
                            if (n < Math.ceil(Double.valueOf(shortList.size()) / 2)) {
                                lavLayout.setId(n++);
                                layoutDesc.addView(lavLayout);
                                isComplete++;
                                if (isComplete > 3) {
                                    lavLayout.setVisibility(View.GONE);
                                }
                            }
                            TextView textView0 = (TextView) lavLayout.findViewById(R.id.textView1);
                            TextView textView1 = (TextView) lavLayout.findViewById(R.id.textView2);
                            textView0.setText(Html.fromHtml(shortList.get(i)));
                            textView1.setText(Html.fromHtml(shortList.get(++i)));
                        }
                    } catch (Exception e) {
                        // 两个一排的属性已加完，重新处理当前超长属性
                        --p;
                        // isGoOn is a field, so once set it keeps every later long attribute, in
                        // this call and in later calls, on the single-row path.
                        isGoOn = true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    private void addDropdownView(final int isComplete) {
        final View dropdownView = View.inflate(this, R.layout.good_desc_dropdown, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, Util.dip2px(this, 5), 0, 0);
        dropdownView.setPadding(0, Util.dip2px(this, 5), 0, 0);
        dropdownView.setLayoutParams(params);
        layoutDesc.addView(dropdownView);

        // Tag "0" means collapsed and "1" means expanded; each click flips both the tag and the
        // arrow icon.
        dropdownView.setTag("0");
        dropdownView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String tag = (String) dropdownView.getTag();
                ImageView imageView = (ImageView) dropdownView.findViewById(R.id.dropdown_iv);

                if ("0".equals(tag)) {
                    v.setTag("1");
                    imageView.setImageResource(R.drawable.details_dropup);

                    showChildView(layoutDesc);
                } else {
                    v.setTag("0");
                    imageView.setImageResource(R.drawable.details_dropdown);

                    hideChildView(layoutDesc, isComplete);
                }
            }
        });
    }


    private void showChildView(ViewGroup parentView) {
        int count = parentView.getChildCount();
        for (int i = 0; i < count; i++) {
            parentView.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Children before index isComplete stay visible when collapsing; later ones are hidden.
     */
    private void hideChildView(ViewGroup parentView, int isComplete) {
        int count = parentView.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i >= isComplete) {
                // The toggle row must stay visible, otherwise the list could never be expanded
                // again.
                if (parentView.getChildAt(i).getId() != R.id.dropdown_layout) {//注意：忽略下拉的button
                    parentView.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }


    void getGsRecommend(final DataGoodsDetailRec[] recs) throws Exception {

        if (recs == null) {
            return;
        }
        layoutRecommend.removeAllViews();
        if (recs.length > 0) {
            findViewById(R.id.layout_rec).setVisibility(View.VISIBLE);
        }
        String[] imgRecurls = new String[recs.length];
        for (int i = 0; i < recs.length; i++) {
            imgRecurls[i] = recs[i].imgurl;
        }
        LinearLayout lavLayout = (LinearLayout) View.inflate(this,
                R.layout.gs_gridview_layout, null);
        ImgGridView mGridView = (ImgGridView) lavLayout
                .findViewById(R.id.gridView4);
        GsDetailImgAdapter adapter = new GsDetailImgAdapter(imgRecurls, this);
        mGridView.setAdapter(adapter);
        layoutRecommend.addView(lavLayout);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(context, SpecialGoodsActivity.class);
                intent.putExtra("fromType", "商品详情，推荐商品");
                intent.putExtra("SpecialGoodsActivity_gsId",
                        String.valueOf(recs[arg2].specialId));
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        });
    }

    void goHome() {
        MainApp.getAppInstance().goHome();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"NewApi", "NewApi"})
    public Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {

        // Mutable copy of the bitmap that receives the blurred result
        Bitmap outBitmap = bitmap.copy(bitmap.getConfig(), true);

        // The RenderScript context and blur script are created once and reused for every later
        // blur.
        if (rs == null) {
            rs = RenderScript.create(context);
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        }
        //Intrinsic Gausian blur filter
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
        Allocation allOut = Allocation.createTyped(rs, allIn.getType());
        // ScriptIntrinsicBlur only accepts radii greater than 0 and up to 25.
        script.setRadius(radius);
        script.setInput(allIn);
        script.forEach(allOut);
        allOut.copyTo(outBitmap);

        return outBitmap;
    }

    void startOrderView() {
        startOrderView(false);
    }


    void startOrderView(boolean isCollocation) {
        Intent intent = new Intent(this, OrderNewActivity.class);
        intent.putExtra("OrderNewActivity_isShowNo", true);
        if(mDataGs.gsSaleType == 4){
            intent.putExtra("bargain",true);
        }
        if (isCollocation) {
            intent.putExtra("collocation", true);
        }
        intent.putExtra("fromPage", "商品详情页");
        startActivity(intent);
    }


    void entraceOrderView(int type) {
        switch (type) {
            case 0:// buy
                if(mDataGs.gsSaleType == 4){
                    // The first buy of a type-4 item records its count and spec; later buys
                    // restore them into item, so the original choice is always the one submitted.
                    if(mDataGs.cBargainSpecId<=0){
                        mDataGs.cBargainGoodsNum = item.num;
                        mDataGs.cBargainSpecId = item.specId;
                    }else{
                        item.num = mDataGs.cBargainGoodsNum;
                        item.specId = mDataGs.cBargainSpecId;
                    }
                    ShareDialog sd = new ShareDialog(context, false, 0, null, mDataGs, null, 0, null, true, ShareDialog.ShareSource.GOODS_DETAILST_DISCOUNT_BUY);
                    sd.setBuyOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // For a type-4 item, AddOrderItem adds it to the bargain list and
                            // opens the order page itself.
                            AddOrderItem(0);
                        }
                    });
                }else{
                    AddOrderItem(type);
                    startOrderView();
                }
                break;

            case 1:// 送TA
                sendGiftUrl(getParamsUrl());
                break;

            case 2:// 添加到购物车
                AddOrderItem(type);
                TeaAgentUtil.setAddCart(this, "add_cart", mDataGs.gsName, gsd.gsId, item.num, true);
                // Type-4 items are already sent to the order page by AddOrderItem, so the cart
                // animation is skipped for them.
                if(mDataGs.gsSaleType != 4){
                    if (!MainApp.getAppInstance().isCartGoodsNumberUpperLimit()) {
                        UMLouDou.cartPageShow(getApplicationContext());
                        // 加入购物车动画效果
                        int[] locat = new int[2];
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int screenWidth = dm.widthPixels;// 屏幕宽（像素，如：480px）
                        int screenHeight = dm.heightPixels;
                        int start_x = screenWidth / 2;
                        int start_y = screenHeight / 2;

                        // The animation starts at the screen centre, shifted 35dp left.
                        locat[0] = start_x - Util.dip2px(context, 35);
                        locat[1] = start_y;
                        ImageView img = new ImageView(context);
                        img.setImageResource(R.drawable.shopping_icon);
                        setAnim(img, locat);
                    }
                }

                break;
        }

        dismissSpecPop();
    }

    /**
     * 隐藏popwindwo
     */
    public void dismissSpecPop(){
        if (mSpecPopWindow != null) {
            mSpecPopWindow.dismiss();
        }
        // mTranslucenceView is hidden even when no popup exists, so it must be non-null by this
        // point.
        mTranslucenceView.setVisibility(View.GONE);
    }

    /**
     * 加入订单或购物车
     */
    private void AddOrderItem(int type) {
        if (mDataGs.gsSaleType == 4) {
            MainApp.getAppInstance().addBargainGoodsCartList(item.clone());
            startOrderView();
        } else {
            // After an add to the cart, isAdd stays false and blocks further adds; in this method
            // only an over-limit rejection sets it back to true.
            if (!isAdd) {
                return;
            }
            if (MainApp.getAppInstance().isCartGoodsNumberUpperLimit()) {
                Toast.makeText(this, getString(R.string.cart_upper_limit), Toast.LENGTH_SHORT).show();
                return;
            }
            OrderItem cartItem = MainApp.getAppInstance().getOrderItemByIdAndSpId(item.gsId, item.specId);
            // goodsCount covers every spec of this goods id, so the purchase limit applies to the
            // goods as a whole: with a limit of 5 and 3 already in the cart, adding 3 more is
            // rejected.
            int goodsCount = MainApp.getAppInstance().countnumById(item.gsId);
            if (type == 2) {
                isAdd = false;
            }
            boolean overLimit;
            // When the same spec is already in the cart, its count is increased in place rather
            // than a second order entry being added.
            if (cartItem != null && cartItem.specId == item.specId) {
                if (item.num + goodsCount > norm.buyup_num) {
                    overLimit = true;
                } else {
                    cartItem.num += item.num;
                    MainApp.getAppInstance().updateCartGsItem(cartItem);
                    MainApp.getAppInstance().addCartList(item.clone(), true);
                    overLimit = false;
                }
            } else if (item.num + goodsCount > norm.buyup_num) {
                overLimit = true;
            } else {
                MainApp.getAppInstance().addOrderList(item.clone(), true);
                MainApp.getAppInstance().addCartList(item.clone(), true);
                overLimit = false;
            }
            if (overLimit) {
                Toast.makeText(this, "限购" + norm.buyup_num + "件", Toast.LENGTH_SHORT).show();
                isAdd = true;
                return;
            }
            item.history = true;
            MainApp.getAppInstance().setJSONObjectTmp(jsb);
        }
    }

    /**
     * 获取blurbitmap
     */
    public static Bitmap getBitmapByView(ScrollView view, int top, int height) {
        // ARGB_8888 matches the U8_4 element the blur script is created with.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.translate(0, top);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 设置活动页的模糊背景
     */
    void setBlurImg() {
        // Captures a strip statusBarHeight tall starting at scrollY plus the view height in
        // content coordinates; with scrollY 300, height 1000 and a 60px status bar that is content
        // rows 1300 to 1360.
        Bitmap bmp = getBitmapByView(mscroll, -mscroll.getScrollY() - mscroll.getHeight(), statusBarHeight);
        // The previous blurred bitmap is recycled before it is replaced; the capture is recycled
        // after blurring because blurBitmap writes into a separate copy.
        if (blurBmp != null && !blurBmp.isRecycled()) {
            blurBmp.recycle();
        }
        blurBmp = blurBitmap(GoodsDetailActivity.this, bmp, 5);
        bmp.recycle();
        blurView.setBackgroundDrawable(new BitmapDrawable(blurBmp));
    }

    public boolean canHorizontalScroll(int y) {
        // The pager takes the swipe only when it has more than one page and the touch lies above
        // its bottom edge as currently scrolled: with an 800px pager scrolled by 300, only y below
        // 500 qualifies.
        return mViewPager.getChildCount() > 1 && y < mViewPager.getHeight() - mscroll.getScrollY();
    }
}
