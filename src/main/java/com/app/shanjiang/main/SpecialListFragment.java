/*
 * Loads paged special sections into a shared list and shows them in a list of image rows, with a
 * header for wealth and login state and a strip of timed bargains. handlerLoader receives each
 * page's JSON. It ends the pull-to-refresh or load-more indicator, or the caller's loading
 * callback, then parses the sections into specials and adds a "more" entry to each section that
 * has goods. It then refreshes the image-loader adapter. SpecialTopicImageAdapter reads that same
 * list to size and bind each row. A timer that starts only after login reloads the bargain list
 * every 30 seconds while GoodsFragment is the current fragment, and subclasses decide through
 * updateBargainView whether the bargain RecyclerView is built.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovel.statistics.AnalysisManager;
import com.app.shanjiang.R;
import com.app.shanjiang.adapter.BargainAdapter;
import com.app.shanjiang.adapter.HomeGoodsAdapter;
import com.app.shanjiang.adapter.ImageLoaderAdapter;
import com.app.shanjiang.data.DataSpeciallist;
import com.app.shanjiang.data.JumpPageData;
import com.app.shanjiang.data.ParseJsonData;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.frame.ImageLoaderFragment2;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.model.BargainBean;
import com.app.shanjiang.model.BargainListBean;
import com.app.shanjiang.model.HomeGoodsBean;
import com.app.shanjiang.model.HomeMemberBean;
import com.app.shanjiang.model.HomeStyleBean;
import com.app.shanjiang.model.Wealth;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.CommJumpPage;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.user.activity.MemberCenterActivity;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.view.MyHorizontalScrollView;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public abstract class SpecialListFragment extends ImageLoaderFragment2 {
    /**
     * Period of the bargain reload timer in milliseconds: 30 * 1000 = 30000, so startTimer reloads
     * every 30 seconds.
     */
    public static final int DATA_TIME = 30 * 1000;
    public static final int REG = 0x1000;
    public static final int GET_FLASH = 0x1001;
    /**
     * handlerLoader adds a "more" entry to any section whose goods count reaches this threshold;
     * at 1, every non-empty goods list gets one.
     */
    public static final int MAX_GOODS = 1;
    /**
     * Request code passed to startActivityForResult when a header button opens the login screen.
     */
    public static final int MEMBER = 106;

    protected String pageCode;
    protected String contentCode;        //内容运营栏目编码
    protected String position;

    protected String url;
    protected int layoutId;

    /**
     * Sections backing SpecialTopicImageAdapter; handlerLoader appends every parsed page here, and
     * the adapter's getCount, getItem and dataProvider all read it.
     */
    private List<DataSpeciallist> specials = new ArrayList<>();
    /**
     * Static, so its value is shared by every instance of this fragment type. It is set only from
     * the "style" field of a page-1 response, and initView picks the selector background when it
     * is 0.
     */
    static int hasStyle = 1;  //服务器有返回
    protected HomeStyleBean style;

    /**
     * Derived in onCreate as a fixed fraction of the screen width.
     */
    protected int  banerHeight;          //顶部高度
    protected View analysisView;

    protected HomeMemberBean memberBean;

    protected BaseAdapter mAdapter;

    protected View nonMemberLayout;
    protected View noRegisterLayout;
    protected View memberLayout;

    protected View regBtn;
    protected TextView unRegTotalIncome;
    protected ImageView unRegBtn;

    protected TextView memberIncome;
    protected TextView noMemberIncome;
    protected ImageView ivRule;
    protected ImageView ivRuleMember;

    protected TextView myTotalIncome;
    protected TextView myTotalIncomeMember;
    protected LinearLayout memberLabelsLayout;

    protected View topSeparate;

    protected LinearLayout barLayout;

    protected RecyclerView bargainListView;

    /**
     * Replaced on every successful bargain response; set to null when the bargain adapter reports
     * that it has run empty.
     */
    protected List<BargainBean> bargainList;

    /**
     * Non-null only while a timer is scheduled; startTimer checks this to avoid scheduling twice,
     * and stopTimer clears it.
     */
    protected Timer mTimer;
    /**
     * A Handler built without a Looper argument binds to the thread that creates the fragment, so
     * timer ticks are posted back to that thread instead of running on the Timer thread.
     */
    Handler dataHandler = new Handler();

    protected BargainAdapter mBargainAdapter;

    protected TextView memberHint;

    protected boolean hasBanner = true;

    /**
     * Both status labels are read once in onCreate and written into bargain rows by
     * notifyDataItem.
     */
    private String statusEnd;
    private String statusComplete;
    private String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For example, a screen 1080 px wide gives 1080 * 0.37361112 = 403.5, which the int cast
        // truncates to 403.
        banerHeight = (int) (MainApp.getAppInstance().getScreenWidth() * 0.37361112F);
        // Resources are read here, after the fragment is attached, so the labels are ready before
        // any bargain row refreshes.
        statusEnd = getResources().getString(R.string.bargaining_end);
        statusComplete = getResources().getString(R.string.bargain_complete);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Handles one page response. With no listener, it closes the header refresh when headOrFoot is
     * 1 or finishes load-more when it is 2, then resets headOrFoot. With a listener, it calls the
     * listener instead. A null obj only closes the indicator and resets the page counter.
     */
    protected void handlerLoader(JSONObject obj, CallBackExternal listener) {
        // Captured before headOrFoot is reset to 0 below, so the later checks still know whether
        // this response was a load-more (2).
        int flag = headOrFoot;             //标识当前的请求是否为下拉
        if (listener == null) {
            if (headOrFoot == 1) {           //下拉刷新
                mPullToRefreshView.onHeaderRefreshComplete();
            } else if (headOrFoot == 2) {
                scrollEndLoad();
            }
            headOrFoot = 0;
        } else {
            listener.callBack(0);   //0 结束网络请求加载框
        }
        if (obj != null) {
            // Parsed outside the try so sections are still appended even if one of the JSON reads
            // below throws.
            DataSpeciallist[] datas = ParseJsonData.parseDataSpeciallist(obj);

            try {
                // totalNum changes only when the response carries a non-null "totals".
                if(!obj.isNull("totals")){
                    totalNum = obj.getInt("totals");
                }

                // Header figures are skipped for load-more pages. saleNumTime arrives in minutes
                // and is passed in milliseconds: 5 becomes 5 * 1000 * 60 = 300000. A missing key
                // here throws, which skips jsonCallBack and the style read but not the appending
                // below.
                if (updateImpl != null && flag != 2) {
                    updateImpl.updateSaleNum(obj.getString("saleNumAndroidStatus").equals("1"),obj.getString("saleNum"),
                            obj.getString("saleNumText"), obj.getInt("saleNumTime") * 1000 *60);
                }

                // Subclass hook for the rest of the header data, called only on first loads and
                // refreshes.
                if (flag != 2) {
                    jsonCallBack(obj);
                }


                // Only the first page may change hasStyle, so later pages keep the row background
                // chosen at page 1.
                if (nowpage==1 && !obj.isNull("style"))
                    hasStyle = obj.getInt("style");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A null or empty section array leaves the current list and adapter untouched.
            if (datas != null && datas.length > 0 ) {

                // On page 1 the adapter is cleared before appending, so a refresh replaces rows
                // instead of adding to them.
                if (nowpage == 1) {
                    imagerLoaderAdapter.clear();
                }

                for (DataSpeciallist data : datas) {

                    // emptyGoods feeds getItemViewType: it turns view type 1 into 2 and 3 into 4.
                    if (data.goods == null || data.goods.isEmpty()) {
                        data.emptyGoods = true;
                    } else {
                        data.emptyGoods = false;
                        int size = data.goods.size();

                        // The extra entry copies the section's linkId, imgUrl and type and is
                        // flagged as "more". GoodsOnItemClickListener uses that flag to open the
                        // section page instead of a goods detail.
                        if (size >= MAX_GOODS) {
                            HomeGoodsBean goodsBean = new HomeGoodsBean();
                            goodsBean.setGoodsId(data.linkId);
                            goodsBean.setImg640url(data.imgUrl);
                            goodsBean.setType(data.type);
                            goodsBean.setMore(true);
                            data.goods.add(goodsBean);
                        }
                    }
                    specials.add(data);
                }
                imagerLoaderAdapter.notifyDataSetChanged();
            }
        }
        // Runs after every response, including a null one, setting nowpage back to lastnowpage.
        nowpage = lastnowpage;
    }

    /**
     * Prefixes the amount with the currency sign, using "0" when the value is empty. For example,
     * "12.5" becomes "¥12.5" and an empty string becomes "¥0".
     */
    protected String getMyWealthTextSequence(String line) {

        String space = "¥";
        if (Util.isEmpty(line)) {
            return space + "0";
        } else {
            return space + line;
        }
    }

    /**
     * Enlarges everything from the start of the text through the first currency sign to size dp.
     * For "¥12", indexOf gives 0, so the span covers 0 to 1. The text is expected to contain the
     * sign.
     */
    protected void setTextViewSpannabel(TextView tv, String line, int size) {

        SpannableStringBuilder style = new SpannableStringBuilder(line);


        String space = "¥";
        int start = line.indexOf(space);

        style.setSpan(new AbsoluteSizeSpan(size, true), 0, start + space.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(style);
    }

    /**
     * 我的财富的方法
     * @param line 赚12030.58
     */
    protected CharSequence v1getMyWealthTextSequence(String line) {
        // Fills the my-wealth string resource with line. The result is split at its first 元, so
        // the resource text needs that character.
        String text = String.format(getResources().getString(R.string.str_my_wealth), line);
        if (text == null || "".equals(text))
            return new SpannableStringBuilder();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Text before 元 gets 30dp and the first colour; 元 and everything after it get 11dp and the
        // second colour. In "8.50元x", start is 4, so indices 0 to 4 are large and 4 to 6 are
        // small.
        int start = text.indexOf("元");

        style.setSpan(new AbsoluteSizeSpan(30, true), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#f9444b")), 0, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(11, true), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3b0303")), start, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return style;
    }

    protected CharSequence getTextSequence(String msg) {
        if (msg == null || "".equals(msg))
            return new SpannableStringBuilder();
        SpannableStringBuilder style = new SpannableStringBuilder(msg);
        int start = msg.indexOf("元");
        int startRWanChar = msg.indexOf("*");
        int endEqualsMoneyChar = msg.indexOf("(");

        style.setSpan(new AbsoluteSizeSpan(22, true), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(12, true), start, startRWanChar + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(22, true), startRWanChar + 1, endEqualsMoneyChar, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(12, true), endEqualsMoneyChar, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    /**
     * Only sections with a non-empty linkId navigate; the others ignore the tap.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        DataSpeciallist data = (DataSpeciallist) imagerLoaderAdapter.getItem(pos);

        if (data == null) {
            return;
        }
        if (data.linkId != null && !data.linkId.equals("")) {
            analysisView = view;
            // Runs before the jump so analytics record this page as the last page before the
            // destination opens.
            resetPageCode();
            JumpPageData jpData = new JumpPageData();
            jpData.setLinkId(data.linkId);
            jpData.setType(data.type);
            jpData.setImgUrl(data.imgUrl);
            jpData.setName(data.title);

            CommJumpPage.JumpTo(getActivity(), jpData, data);
        }
    }

    /**
     * Sends the pending page-action request first, then stores this fragment's page code as the
     * last page.
     */
    protected  void resetPageCode(){
        AnalysisManager.requestPageActionHttp();
        AnalysisManager.setLastPageCode(getCurrentPageCode());
    }

    /**
     * Does nothing when the user is logged out or a timer is already running. The first tick fires
     * immediately (delay 0), then every DATA_TIME ms.
     */
    public void startTimer(){
        if (!Util.getLoginStatus(mActivity)){
            return;
        }
        if (mTimer == null){
            mTimer = new Timer();
            mTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    dataHandler.post(new Runnable() {
                        public void run() {
                            // Only this run is skipped when another fragment is showing; the timer
                            // keeps ticking. The cast expects the host activity to be
                            // MainActivity.
                            if (((MainActivity)getActivity()).getCurrentFragment() instanceof com.app.shanjiang.main.GoodsFragment) {
                                loadBargainListData();
                            }
                        }
                    });
                }
            }, 0, DATA_TIME);
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule new tasks, so the field is cleared to let
     * startTimer create a fresh one.
     */
    public void stopTimer(){
        if (mTimer!=null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Binds the header widgets from the inflated header view and stores the current user id. It
     * must run before the methods that read these fields; setMyWealthLayout and
     * setBargainListVisibility null-check the views they touch.
     */
    public void initHeadView(View view) {
        uid = SharedSetting.getUser_id(getActivity(), "");  //当前登录用户id
        nonMemberLayout = view.findViewById(R.id.non_member_layout);
        memberLayout = view.findViewById(R.id.member_layout);
        noRegisterLayout = view.findViewById(R.id.no_register_layout);

        regBtn = view.findViewById(R.id.register_btn);     //会员登录 查看详情
        unRegTotalIncome = ((TextView)view.findViewById(R.id.total_income_unlogin));  //累计总收入

        unRegBtn = ((ImageView)view.findViewById(R.id.unregister_btn));   //注册

        memberIncome = ((TextView)view.findViewById(R.id.my_income_member));  //我的预估收入
        noMemberIncome = ((TextView)view.findViewById(R.id.my_income));  //我的预估收入
        ivRule = ((ImageView)view.findViewById(R.id.iv_rule));
        ivRuleMember = ((ImageView)view.findViewById(R.id.iv_rule_member));

        myTotalIncome = ((TextView)view.findViewById(R.id.total_income));  //累计总收入
        myTotalIncomeMember = ((TextView)view.findViewById(R.id.total_income_member));  //累计总收入

        topSeparate = view.findViewById(R.id.top_separate);

        // Logged-out users go to login with type 1 under request code MEMBER; logged-in users open
        // the member center.
        regBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoCache.getInstance().isLogin(getActivity())){
                    Intent rg = new Intent(mActivity, LoginActivity.class);
                    rg.putExtra("type",1);
                    startActivityForResult(rg,MEMBER);
                }else{
                    MemberCenterActivity.start(getActivity(),true);
                }
            }
        });

        // This button reacts only for logged-out users; when logged in, a tap does nothing.
        unRegBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoCache.getInstance().isLogin(getActivity())) {
                    Intent rg = new Intent(mActivity, LoginActivity.class);
                    rg.putExtra("type",1);
                    startActivityForResult(rg,MEMBER);
                }
            }
        });

    }

    private SpannableStringBuilder setFlashDownTV(String str) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        char[] chars = str.toCharArray(); // 将 字符 转成 字符数组
        int cout = str.length(); // 字符串长度

        for (int n = 0; n < cout; n++) { // 判断字符串中 数字和非数字的位置
            if (!Character.isDigit(chars[n])
                    && !".".contains(Character.toString(chars[n]))) {  //不是数字和不是.
                style.setSpan(new AbsoluteSizeSpan(11, true), n, n + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {   // 数字和 小数点
                style.setSpan(new AbsoluteSizeSpan(26, true), n, n + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;   // 非数字和数字 格式化SpannableStringBuilder
    }

    /**
     * Acts only when flag is false, showing the non-member layout and hiding the member layout;
     * true leaves both unchanged.
     */
    protected void setMyWealthLayout(boolean flag) {

        if (!flag) { // 未登陆/ 会员
            if (nonMemberLayout != null)
                nonMemberLayout.setVisibility(View.VISIBLE);
            if (memberLayout != null)
                memberLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 实例化财富钱包控件
     */
    protected void updateWealth(Wealth wealth) {};


    /**
     * The bar shows only when visible is true and bargainList holds at least one item. The
     * separator follows the bar, and the returned value says whether the bar is now shown.
     */
    private boolean setBargainListVisibility(boolean visible) {
        boolean barVisible = false;

        if (visible && bargainList != null && !bargainList.isEmpty()) {
            barVisible = true;
        }

        if (barLayout != null) barLayout.setVisibility(barVisible ? View.VISIBLE : View.GONE);
        if (topSeparate != null) topSeparate.setVisibility(!barVisible ? View.GONE : View.VISIBLE);
        return barVisible;
    }

    /**
     * Opens the bargain's URL in PromotionDetailActivity, tagged so its share dialog uses the
     * request-friend source.
     */
    private void startWebViewActivity(String result) {
        Intent intent = new Intent(mActivity, PromotionDetailActivity.class);
        intent.putExtra("PromotionDetailActivity_activeUrl", result);
        intent.putExtra("share_source", ShareDialog.ShareSource.REQUEST_FRIEND);
        startActivity(intent);
    }

    /**
     * 抢购信息
     */
    protected void loadBargainListData() {
        // Polled by the timer; each success replaces bargainList and rebuilds or clears the
        // bargain views.
        String url = JsonRequest.HOST + "m=Goods&a=bargainList";
        JsonRequest.get(getActivity(), url, new FastJsonHttpResponseHandler<BargainListBean>(getActivity(), BargainListBean.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, BargainListBean entity) {
                handleBargainList(statusCode, headers, entity);
            }

            public void handleBargainList(int statusCode, Header[] headers, BargainListBean listBean) {

                // Failed or unsuccessful responses keep the current list and views as they are.
                if (listBean == null || !listBean.success()) {
                    return;
                }

                // For an empty result, the subclass updates its views and the old adapter receives
                // the empty list. The adapter is then dropped so the next non-empty response
                // builds a new one.
                bargainList = listBean.getGoods();
                if (bargainList == null || bargainList.isEmpty()) {
                    updateBargainView();
                    if (mBargainAdapter!=null) {
                        mBargainAdapter.setListData(bargainList);
                        mBargainAdapter.notifyDataSetChanged();
                    }
                    mBargainAdapter = null;
                } else {
                    // The bar is shown only for logged-in users, and initBarginView then builds
                    // the adapter if the subclass allows it.
                    setBargainListVisibility(Util.getLoginStatus(mActivity));
                    initBarginView();
                }
            }
        });
    }

    private void ceshiData() {
        if (bargainList == null) {
            List<BargainBean> data = new ArrayList<BargainBean>();
            BargainBean bean1 = new BargainBean();
            bean1.setGoodsId("267");
            bean1.setGoodsName("Nike 时尚新款2016");
            bean1.setBargainInfo("已有8人闪电，共需10人");
            bean1.setBargainTime(1*60);
            bean1.setBargainPayTime(86400 + 3550);
            bean1.setPrice("1");
            bean1.setStatus("0");

            BargainBean bean2 = new BargainBean();
            bean2.setGoodsId("262");
            bean2.setGoodsName("iphone7 256G金色版");
            bean2.setBargainInfo("已有2人闪电，共需10人");
            bean2.setBargainTime(5*60);
            bean2.setBargainPayTime(86400 + 3550);
            bean2.setPrice("5");
            bean2.setStatus("0");

            data.add(bean1);
            data.add(bean2);
            bargainList = data;
        }

        initBarginView();
    }

    /**
     * Builds a new BargainAdapter for bargainList only when updateBargainView returns true, then
     * wires its listeners and refreshes the main list. Any exception is logged, not thrown.
     */
    private void initBarginView() {
        try {

            if (!updateBargainView()) {
                return;
            }
            mBargainAdapter = new BargainAdapter(getActivity(), bargainList);
            bargainListView.setAdapter(mBargainAdapter);
            // When the adapter runs out of bargains, the list and adapter are dropped, the bar is
            // hidden and the main list is redrawn.
            mBargainAdapter.setOnBargainEmptyListener(new BargainAdapter.BargainEmptyListener() {
                @Override
                public void execute() {
                    bargainList = null;
                    mBargainAdapter = null;
                    setBargainListVisibility(Util.getLoginStatus(mActivity));
                    imagerLoaderAdapter.notifyDataSetChanged();
                }
            });
            mBargainAdapter.setOnBargainHomeDataChangedListener(new BargainAdapter.BargainHomeDataChangedListener() {
                @Override
                public void execute() {
                    updateBargainView();
                }
            });
            // Taps on a bargain open its URL through startWebViewActivity.
            BargainOnItemListener onListener = new BargainOnItemListener();
            mBargainAdapter.setOnItemClickListener(onListener);
            mBargainAdapter.setNotifyDataSetChangedItem(new BargainAdapter.NotifyDataSetChangedItem() {
                @Override
                public void notifyDataItem() {
                    // Refreshes countdowns in place by walking the RecyclerView's current children
                    // and pairing child i with adapter item i. Status "0" shows the bargain time.
                    // Statuses "1" and "2" show the payment time, the complete or ended label and
                    // the buy button instead of the share button.
                    int lens = bargainListView.getChildCount();

                    for (int i=0; i<lens; i++) {
                        // The empty listener can null the adapter while this loop runs, so the
                        // loop stops when that happens.
                        if (mBargainAdapter == null) break;
                        BargainBean bean = (BargainBean) mBargainAdapter.getItem(i);
                        if (bean == null) {
                            continue;
                        }
                        LinearLayout linearLayout = (LinearLayout) bargainListView.getChildAt(i);
                        BargainAdapter.BargainViewHolder holder = mBargainAdapter.new BargainViewHolder(linearLayout);
                        if ("0".equals(bean.getStatus())) {
                            mBargainAdapter.setTimeText(holder, bean.getBargainTime());
                        } else if ("1".equals(bean.getStatus())) {
                            mBargainAdapter.setTimeText(holder, bean.getBargainPayTime());
                            holder.bargainStatusTv.setText(statusComplete);
                            holder.bargainBuyTv.setVisibility(View.VISIBLE);
                            holder.bargainShareTv.setVisibility(View.GONE);

                        } else if ("2".equals(bean.getStatus())) {
                            mBargainAdapter.setTimeText(holder, bean.getBargainPayTime());
                            holder.bargainStatusTv.setText(statusEnd);
                            holder.bargainBuyTv.setVisibility(View.VISIBLE);
                            holder.bargainShareTv.setVisibility(View.GONE);
                        }
                    }
                }
            });
            imagerLoaderAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            Logger.e(e.getMessage(), e.getCause());
        }
    }

    /**
     * Subclasses update their bargain views and return whether the bargain RecyclerView should be
     * built. It is also called when a response is empty and when the adapter's home data changes.
     */
    public abstract boolean updateBargainView();

    public class BargainOnItemListener implements BargainAdapter.OnRecyclerViewItemClickListener {
        @Override
        public void onItemClick(View view, BargainBean itemData) {
            if (itemData != null) {
                startWebViewActivity(itemData.getBargainUrl());
            }
        }
    }

    public void jsonCallBack(JSONObject obj) {
    }
    /**
     * Optional; when null, handlerLoader skips the sale-number update.
     */
    IUpdateSaleNum updateImpl;

    public interface IUpdateSaleNum {
        /**
         * hide is true when saleNumAndroidStatus is "1"; time is in milliseconds.
         */
        void updateSaleNum(boolean hide,String saleNum,String noLoginDesc,long time);
    }

    /**
     * Row adapter over specials. Each section maps to view type 0 to 4, and each type sets the row
     * size and visibility.
     */
    class SpecialTopicImageAdapter extends ImageLoaderAdapter {

        /**
         * Returned by getViewTypeCount, covering the view types 0 through 4 produced by
         * getItemViewType.
         */
        final int spanCount = 5;

        /**
         * Gap in pixels between the two columns of type-0 rows.
         */
        int itemMargin = Util.dip2px(null, 6);

        /**
         * Goods-strip adapters keyed by list position.
         */
        private SparseArray<WeakReference<HomeGoodsAdapter>> adapterCache = new SparseArray<WeakReference<HomeGoodsAdapter>>();

        /**
         * For each position, the goods list its cached adapter was built from, compared by
         * reference.
         */
        private SparseArray<Object> adapterGoods = new SparseArray<Object>();

        /**
         * A null or "0" viewType gives 0, "1" with no goods gives 2, and "3" with no goods gives
         * 4. Any other value is parsed as an integer, so "1" with goods stays 1. viewType must be
         * numeric.
         */
        @Override
        public int getItemViewType(int position) {
            DataSpeciallist data = getSpecial(position);
            String style = data.viewType;
            if (style == null || style.equals("0")) {
                return 0;
            } else if (style.equals("1")) {
                if (data.emptyGoods) {
                    return 2;
                }
            } else if (style.equals("3")) {
                if (data.emptyGoods) {
                    return 4;
                }
            }
            return Integer.parseInt(style);
        }

        @Override
        public int getViewTypeCount() {
            return spanCount;
        }

        @Override
        public Object getItem(int position) {
            return getSpecial(position);
        }

        @Override
        public int getCount() {
            return specials.size();
        }

        public DataSpeciallist getSpecial(int position) {
            return specials.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View initView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on each call, and its size depends on the view type. Type 0
            // is half width with goods height. Types 2 and 4 are full width with 5dp added. Types
            // 1 and 3 add 102dp for the goods strip. Types 3 and 4 are hidden.
            final View view = View.inflate(getActivity(), R.layout.gs_item_img, null);
            final SpecialViewHolder holder = (SpecialViewHolder)buildViewHolder(view);
            DataSpeciallist data = specials.get(position);
            int mScreenWidth = MainApp.getAppInstance().getScreenWidth();
            int mScreenHeight = 0;

            if (getItemViewType(position) == 0) {
                view.setVisibility(View.VISIBLE);
                view.setPadding(0, 0, 0, Util.dip2px(getActivity(), 5));
                // For example, a 1080 px screen with an 18 px itemMargin gives (1080 - 18) / 2 =
                // 531 px per column.
                mScreenWidth  = (MainApp.getAppInstance().getScreenWidth() - itemMargin)/2;
                mScreenHeight = MainApp.getAppInstance().getGoodsHeight(mScreenWidth);
                view.setLayoutParams(new AbsListView.LayoutParams(mScreenWidth , Util.dip2px(null, 5) + mScreenHeight));
            }else if (getItemViewType(position) == 2) {
                view.setPadding(0, 0, 0, Util.dip2px(getActivity(), 5));
                mScreenHeight = MainApp.getAppInstance().getSpecialHeight(mScreenWidth, data.wh);
                view.setLayoutParams(new AbsListView.LayoutParams(mScreenWidth, Util.dip2px(null, 5) + mScreenHeight));
                view.setVisibility(View.VISIBLE);
            } else if (getItemViewType(position) == 4) {
                view.setPadding(0, 0, 0, Util.dip2px(getActivity(), 5));
                mScreenHeight = MainApp.getAppInstance().getSpecialHeight(mScreenWidth, data.wh);
                view.setLayoutParams(new AbsListView.LayoutParams(mScreenWidth, Util.dip2px(null, 5) + mScreenHeight));
                view.setVisibility(View.GONE);
            } else if (getItemViewType(position) == 3) {
                mScreenHeight = MainApp.getAppInstance().getSpecialHeight(mScreenWidth, data.wh);
                view.setLayoutParams(new AbsListView.LayoutParams(mScreenWidth, Util.dip2px(null, 102) + mScreenHeight));
                view.setVisibility(View.GONE);
            } else if (getItemViewType(position) == 1) {
                view.setVisibility(View.VISIBLE);
                mScreenHeight = MainApp.getAppInstance().getSpecialHeight(mScreenWidth,data.wh);
                view.setLayoutParams(new AbsListView.LayoutParams(mScreenWidth, Util.dip2px(null, 102) + mScreenHeight));
            }

            // hasStyle 0 uses the selector drawable; any other value gives a transparent
            // background.
            if (hasStyle == 0)
                view.setBackgroundResource(R.drawable.gv_list_selector);
            else
                view.setBackgroundColor(Color.parseColor("#00000000"));
            /* 根据imageView的wh数据确定高 */
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) holder.cornerIcon.getLayoutParams();
            iconLayoutParams.width = mScreenWidth;
            // The corner icon area is 40dp shorter than the image, so the icon sits above the
            // bottom edge.
            iconLayoutParams.height = mScreenHeight - Util.dip2px(null, 40);// 角标不从底部顶，顶部留些空白
            layoutParams.width = mScreenWidth;
            layoutParams.height = mScreenHeight;
            return view;
        }

      /**
       * Resizes a recycled row for types 1 to 4 the same way initView does; type-0 rows keep their
       * row size from initView.
       */
      @Override
      public View rebuildView(int position, View convertView, ViewGroup parent)
      {
        DataSpeciallist data = specials.get(position);
        int mScreenWidth = MainApp.getAppInstance().getScreenWidth();
        int mScreenHeight = 0;

        if (getItemViewType(position) == 2) {
            mScreenHeight = MainApp.getAppInstance().getSpecialHeight(mScreenWidth, data.wh);
            convertView.setLayoutParams(new AbsListView.LayoutParams(mScreenWidth, Util.dip2px(null, 5) + mScreenHeight));
        } else if (getItemViewType(position) == 4) {
            mScreenHeight = MainApp.getAppInstance().getSpecialHeight(mScreenWidth, data.wh);
            convertView.setLayoutParams(new AbsListView.LayoutParams(mScreenWidth, Util.dip2px(null, 5) + mScreenHeight));
        } else if (getItemViewType(position) == 3) {
            mScreenHeight = MainApp.getAppInstance().getSpecialHeight(mScreenWidth, data.wh);
            convertView.setLayoutParams(new AbsListView.LayoutParams(mScreenWidth, Util.dip2px(null, 102) + mScreenHeight));
        } else if (getItemViewType(position) == 1) {
            mScreenHeight = MainApp.getAppInstance().getSpecialHeight(mScreenWidth,data.wh);
            convertView.setLayoutParams(new AbsListView.LayoutParams(mScreenWidth, Util.dip2px(null, 102) + mScreenHeight));
        }

        // The holder was stored under this tag by buildViewHolder.
        SpecialViewHolder viewHolder = (SpecialViewHolder)convertView.getTag(R.id.tag_view_holder);

        /*根据imageView的wh数据确定高*/
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)viewHolder.image.getLayoutParams();
         RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams)viewHolder.cornerIcon.getLayoutParams();
            iconLayoutParams.width = mScreenWidth;
            iconLayoutParams.height = mScreenHeight - Util.dip2px(null,40);
            layoutParams.width = mScreenWidth;
            layoutParams.height = mScreenHeight;

        return convertView;
      }

      @Override
        public List dataProvider() {
            return specials;
        }

        @Override
        public void updateView(int position, View convertView) {
            SpecialViewHolder h = (SpecialViewHolder)convertView.getTag(R.id.tag_view_holder);

            DataSpeciallist data = specials.get(position);

            // If the view already shows this same section object, rebinding is skipped, which
            // avoids reloading its images.
            final Object cacheData = convertView.getTag(R.id.tag_item_data);
            if (cacheData instanceof DataSpeciallist && data == (DataSpeciallist)cacheData){
                return ;
            }

            convertView.setTag(R.id.tag_item_data,data);

            APIManager.loadUrlImage(data.imgUrl, h.image);
            APIManager.loadImage(data.cornerIcon, h.cornerIcon);
            h.barLayout.setVisibility(View.VISIBLE);
            h.specialName.setText(data.title);
            h.saleTime.setText(data.saleTime);

            if (!(data.goods == null || data.goods.isEmpty())) {
                h.goodsLabel.setVisibility(View.VISIBLE);
                h.goodsListView.setVisibility(View.VISIBLE);
                HomeGoodsAdapter adapter;
                // Goods adapters are cached by list position. Weak references let unused adapters
                // be collected, and a cleared entry, or one built from other goods, is rebuilt from
                // the section's goods.
                WeakReference<HomeGoodsAdapter> adapterReference = adapterCache.get(position);
                if (adapterReference == null || adapterGoods.get(position) != data.goods) {
                    adapter = new HomeGoodsAdapter(mActivity, data.goods);
                    adapterReference = new WeakReference<>(adapter);
                    adapterCache.put(position, adapterReference);
                    adapterGoods.put(position, data.goods);
                } else {
                    adapter = adapterReference.get();
                    // When the weak reference has been cleared, the adapter is rebuilt;
                    // adapterGoods already holds this goods list, so only the reference is
                    // replaced.
                    if (adapter == null) {
                        adapter = new HomeGoodsAdapter(mActivity, data.goods);
                        adapterReference = new WeakReference<>(adapter);
                        adapterCache.put(position, adapterReference);
                    }
                }

                h.goodsListView.setAdapter(adapter);
            } else {
                h.goodsLabel.setVisibility(View.GONE);
                h.goodsListView.setVisibility(View.GONE);
            }
        }

        /**
         * Looks up the row's widgets once and stores the holder on the view under tag_view_holder,
         * where rebuildView and updateView read it.
         */
        public Object buildViewHolder(View view) {
            SpecialViewHolder holder = new SpecialViewHolder();
            holder.goodsLabel = (ImageView) view.findViewById(R.id.t_goods_label);
            holder.image = (ImageView) view.findViewById(R.id.imageView1);
            holder.cornerIcon = (ImageView) view.findViewById(R.id.corner_icon);
            holder.saleTime = (TextView) view.findViewById(R.id.sale_time_tv);
            holder.specialName = (TextView) view.findViewById(R.id.special_name_tv);
            holder.goodsListView = (MyHorizontalScrollView) view.findViewById(R.id.goods_listView);
            holder.barLayout = view.findViewById(R.id.special_bar_layout);
            // Each row's goods strip gets its own listener, which handles both goods taps and
            // "more" taps.
            holder.goodsListView.setOnItemClickListener(new GoodsOnItemClickListener());
            view.setTag(R.id.tag_view_holder, holder);
            return holder;
        }

        private class SpecialViewHolder {
            public  ImageView goodsLabel;
            public  ImageView image;
            public  ImageView cornerIcon;
            public  TextView  specialName;
            public  TextView  saleTime;
            public  MyHorizontalScrollView goodsListView;
            public  View barLayout;

        }

        /**
         * "More" entries jump through CommJumpPage using the section's link data; other goods open
         * GoodsDetailActivity for that goods id.
         */
        public class GoodsOnItemClickListener implements MyHorizontalScrollView.OnItemClickListener {

            @Override
            public void onItemClick(HomeGoodsBean itemData, int position) {
                if (itemData.isMore()){
                    JumpPageData pageData = new JumpPageData();
                    pageData.setLinkId(itemData.getGoodsId());
                    pageData.setType(itemData.getType());
                    pageData.setImgUrl(itemData.getImg640url());
                    CommJumpPage.JumpTo(mActivity,pageData,null);
                }else {
                    Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
                    intent.putExtra("GoodsDetailActivity_gsId", itemData.getGoodsId());
                    // With FLAG_ACTIVITY_SINGLE_TOP, an existing GoodsDetailActivity at the top of
                    // the stack receives the intent instead of a new copy being created.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }
        }
  }
}
