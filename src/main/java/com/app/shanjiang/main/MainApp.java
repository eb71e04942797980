/*
 * Holds process-wide state and reaches it through the static sInstance set in onCreate, so
 * getAppInstance and the static helpers need onCreate to have run. The shopping bag, orderList, is
 * loaded per user from the cart preferences by resetOrderList and written back as JSON by
 * saveOrderList. Additions, count updates, removals and reloads notify the onChangeLis listeners;
 * bargainList holds a separate, unsaved checkout for bargain or collocation goods. Start data and
 * pay types are fetched over HTTP, cached, and reported to an observer. A single main-thread
 * runnable ticks the registered count-down updaters once a second, and a count of started
 * activities drives the analytics app-start and app-stop records.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Movie;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.ViewTarget;
import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.BuildConfig;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.DataHomeType;
import com.app.shanjiang.data.DataSpeciallist;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.data.VersionInfo;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.http.HttpHelper;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.model.CartEventBean;
import com.app.shanjiang.model.CartItemResponce;
import com.app.shanjiang.model.ConsultSourceBean;
import com.app.shanjiang.model.PayTypeResponce;
import com.app.shanjiang.model.StartResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.model.TouTiaoOrderModel;
import com.app.shanjiang.statistics.api.AnalysisHttpClient;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.TimeUtils;
import com.app.shanjiang.util.TraceUtil;
import com.app.shanjiang.util.UseTimeUtils;
import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.AppLifecycleRecord;
import com.galnovel.statistics.dao.CbdAnalysis;
import com.galnovel.statistics.upload.service.LoopPushMessageService;
import com.galnovel.statistics.upload.util.TimeCorrectManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.tendcloud.appcpa.Order;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;

/**
 * The application: the logged-in user, the local shopping bag (kept per user in preferences),
 * cached start / pay-type / version data, screen sizes, the one-second ticker of the count-downs,
 * and the wiring of the network clients and the analytics SDK.
 */
public class MainApp extends Application {
    /**
     * A nonzero value marks an internal build, which lets getScopeCode read the stored region
     * switch.
     */
    public static final int INNER_STATE = BuildConfig.INNER_STATE;
    /**
     * The "mainappmkf" preferences; in this code they hold the InnerOrOuter switch and the
     * loginHasShowOrder flag.
     */
    public static SharedPreferences mShard;
    public static int topPicNum = 4;
    /** Entries the bag may hold before "cart full". */
    private static final int CART_MAX_ITEMS = 50;
    private static final String USER_PREFS = "com.app.shanjiang.main.user";
    /**
     * One preferences file holds every user's bag, each under its own cartKey.
     */
    private static final String CART_PREFS = "com.app.shanjiang.cart";
    /**
     * Set in onCreate; the static helpers dereference it, so they fail if called before the
     * application is created.
     */
    private static MainApp sInstance;

    /**
     * clearAllActivity and goHome loop over a copy of this list, so it may change while they
     * finish activities.
     */
    public final List<Activity> allActivitys = new ArrayList<>();
    /**
     * A listener that is a finishing Activity is dropped the next time the bag size is announced.
     */
    public final List<OnOrderListSizeChangeListener> onChangeLis = new ArrayList<>();
    public final Map<String, Object> mCache = new HashMap<>();
    /**
     * Bound to the main looper, so the count-down ticks and updater calls run on the UI thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public int cur_pos;
    public float density;
    public boolean hasNoPay;
    public String headIcon;
    public int isCheckBox = -1;
    public boolean isLogin;
    public boolean paySuccess;
    public int[] shareState;
    public boolean showNotice = true;

    private String user_id = "";
    private String user_name = "";
    private int loginStatus;
    /**
     * "cart_" plus the user id, or "cart_guest"; saveOrderList writes under it, so resetOrderList
     * must set it before any save.
     */
    private String cartKey;
    private final ArrayList<OrderItem> orderList = new ArrayList<>();
    /**
     * Kept in memory only; replaced as a whole by each bargain or collocation hand-over.
     */
    private final List<OrderItem> bargainList = new ArrayList<>();
    /**
     * Goods noted since the last pricing; getAddCart joins their ids and clearCartList empties the
     * list.
     */
    private final List<OrderItem> cartList = new ArrayList<>();
    private final Map<String, List<CartEventBean>> events = new HashMap<>();
    private final List<UpdateTimeInterface> updateTimeInterfaces = new ArrayList<>();
    /**
     * Keeps a second startTimer call from posting a second ticker while one is running.
     */
    private boolean timerRunning;
    private StartResponce startData;
    private MeFragment.StartDataObservable startDataObservable;
    private PayTypeResponce payment;
    private PaymentDataObservable paymentDataObservable;
    private VersionInfo versionInfo;
    private JSONObject confLinks;
    private DataHomeType[] dataClassify;
    private DataSpeciallist dsShare;
    private DataGoods tmpDataGoods;
    private String special_id;
    private org.json.JSONObject jsonObjectTmp;
    private org.json.JSONObject showJsonObjectTmp;
    private TouTiaoOrderModel orderModel;
    /** Empty until an order is placed here: a payment of an older order finds no keys and skips its report. */
    private Order talkingDataOrder = new Order();
    private float allprice;
    private int availableCount;
    private boolean show;
    private boolean preferenceSetting;
    private boolean loginAgain;
    private boolean memberPaySuccess;
    private boolean sourceMemberCenter;
    private boolean max;
    private int photoNum;
    private int isSelect;
    /**
     * A random UUID for the current click trace, replaced by onTraceEnd.
     */
    private String traceId = UUID.randomUUID().toString();
    private Movie movie;
    /**
     * Started minus stopped activities; it is 0 while no activity of the app is started.
     */
    private int startedActivities;

    public interface OnOrderListSizeChangeListener {
        void onOrderListSizeChange(int size);
    }

    public interface PaymentDataObservable {
        void notifyData(PayTypeResponce responce);

        void error();
    }

    public interface RefreshViewTimeCallBack {
        void callback();
    }

    public interface UpdateTimeInterface {
        void updateLimitTime();
    }

    public static MainApp getAppInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything below that reaches getAppInstance or a static helper finds
        // this instance.
        sInstance = this;
        mShard = getSharedPreferences("mainappmkf", MODE_PRIVATE);
        SharedPreferences user = getSharedPreferences(USER_PREFS, MODE_PRIVATE);
        user_id = user.getString("mkf_user_id", "");
        user_name = user.getString("user_name", "");
        // 1 when a user id is stored from an earlier sign-in, 0 for a guest.
        loginStatus = TextUtils.isEmpty(user_id) ? 0 : 1;
        // Loads the stored user's bag, or the guest bag when no id is stored.
        resetOrderList(user_id);
        HttpHelper.initRxHttp(this);
        try {
            // Glide keeps its request under this id, so views may carry their own tag (set once per process).
            ViewTarget.setTagId(R.id.glide_tag);
        } catch (IllegalArgumentException alreadySet) {
        }
        initAnalysis();
        // Registered after initAnalysis, so the first app-start record reaches an analytics
        // manager that is already set up.
        registerActivityLifecycleCallbacks(new AppLifecycle());
    }

    private void initAnalysis() {
        // init comes before the setters, which route each kind of request (page, event, upload,
        // health beat, public) to AnalysisHttpClient.
        AnalysisManager.init(this);
        AnalysisManager.setRequestActionPage(AnalysisHttpClient::actionPage);
        AnalysisManager.setRequestActionEvent(AnalysisHttpClient::eventAction);
        AnalysisManager.setUploadActionEvent(AnalysisHttpClient::uploadEvent);
        AnalysisManager.setHealthBeatAction(AnalysisHttpClient::sendHealthBeat);
        AnalysisManager.setRequestActionPublic(AnalysisHttpClient::publicAction);
        // Starts the analytics upload loop service right at application start.
        LoopPushMessageService.startService(this);
        AnalysisHttpClient.sendDeviceEvent("1");
    }

    /** App start when the first activity starts, app stop when the last one stops. */
    private class AppLifecycle implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Compares before incrementing, so only the step from 0 to 1, the first started
            // activity, records an app start.
            if (startedActivities++ == 0) {
                AppLifecycleRecord.getInstance().appStart(TraceUtil.getBaseCbdAnalysis(MainApp.this), MainApp.this);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decrements first, so the stop that brings the count back to 0 records the app stop.
            if (--startedActivities == 0) {
                AppLifecycleRecord.getInstance().appStop(TraceUtil.getBaseCbdAnalysis(MainApp.this), MainApp.this);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    // ---------------------------------------------------------------- user

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        // null becomes "", which the TextUtils.isEmpty checks elsewhere treat as no user.
        this.user_id = user_id == null ? "" : user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name == null ? "" : user_name;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setLoginAgain(boolean loginAgain) {
        this.loginAgain = loginAgain;
    }

    /** Forgets the signed-in user in memory; the bag switches to the guest's. */
    public void logout() {
        setUser_id("");
        setUser_name("");
        isLogin = false;
        loginStatus = 0;
        hasNoPay = false;
        availableCount = 0;
        payment = null;
        // Switches to the guest bag; the user's bag stays saved under its own key for the next
        // sign-in.
        resetOrderList("");
    }

    /** Sends the last use period (ms between the first and the last page resume) and starts a new one. */
    public void submitUseTime() {
        SharedPreferences sp = getSharedPreferences(UseTimeUtils.PREFS, MODE_PRIVATE);
        long start = sp.getLong(UseTimeUtils.KEY_START, 0);
        long last = sp.getLong(UseTimeUtils.KEY_LAST, 0);
        // Both stamps are cleared before the checks, so a period is sent at most once, even when
        // the request fails.
        sp.edit().putLong(UseTimeUtils.KEY_START, 0).putLong(UseTimeUtils.KEY_LAST, 0).commit();
        // Skips sending when no period was recorded, when its length is not positive, or when no
        // user is signed in.
        if (start <= 0 || last <= start || TextUtils.isEmpty(user_id)) {
            return;
        }
        // use_time is in whole seconds, truncated; for example, start 1000 and last 91500 send 90.
        // Both handlers are empty, so the outcome is ignored.
        JsonRequest.get(this, JsonRequest.HOST + "m=Users&a=useTime&user_id=" + user_id + "&use_time=" + (last - start) / 1000,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    }
                });
    }

    // ---------------------------------------------------------------- shopping bag

    /** Loads the bag saved for this user ("" = guest). */
    public void resetOrderList(String userId) {
        // For example, user "42" reads and writes the key "cart_42".
        cartKey = "cart_" + (TextUtils.isEmpty(userId) ? "guest" : userId);
        // Cleared before loading, so a switched user never sees the previous bag's goods.
        orderList.clear();
        String saved = getSharedPreferences(CART_PREFS, MODE_PRIVATE).getString(cartKey, null);
        if (saved != null) {
            orderList.addAll(JSON.parseArray(saved, OrderItem.class));
        }
        // Listeners hear the new entry count, which is 0 when nothing was saved for this key.
        triggerOnOrderListSizeChangeListener();
    }

    private void saveOrderList() {
        // commit() writes synchronously, and the whole list is serialized on each save.
        getSharedPreferences(CART_PREFS, MODE_PRIVATE).edit().putString(cartKey, JSON.toJSONString(orderList)).commit();
    }

    public ArrayList<OrderItem> getOrderList() {
        // The live list: a caller's edits are not saved until one of the saving methods here runs.
        return orderList;
    }

    /** The goods of the checkout: the bargain / collocation goods, or else the bag. */
    public List<OrderItem> getOrderGoodsList(boolean bargain) {
        return bargain ? bargainList : orderList;
    }

    public List<OrderItem> getBargainGoodsList() {
        return bargainList;
    }

    public void addBargainGoodsCartList(OrderItem item) {
        // Only one bargain item is held at a time, and it also replaces any collocation goods.
        bargainList.clear();
        // The given object itself is stored and marked selected.
        item.isSele = true;
        bargainList.add(item);
    }

    public void addCollocationGoodsCartList(List<OrderItem> items) {
        bargainList.clear();
        for (OrderItem item : items) {
            // The clones, not the given items, are marked selected and stored.
            OrderItem copy = item.clone();
            copy.isSele = true;
            bargainList.add(copy);
        }
    }

    /** Puts goods into the bag; the same goods and spec only raise the count. */
    public void addOrderList(OrderItem item, boolean save) {
        // Goods and spec already in the bag are merged: an entry of gsId "7", spec 2, num 1 plus
        // an item with num 3 becomes num 4, still one entry. The incoming object is then not
        // stored, and the entry keeps its own selection.
        OrderItem same = getOrderItemByIdAndSpId(item.gsId, item.specId);
        if (same != null) {
            same.num += item.num;
        } else {
            // New entries start selected, so they are included in the next checkout.
            item.isSele = true;
            orderList.add(item);
        }
        // With save false the change lives only in memory until a later call saves the whole list.
        if (save) {
            saveOrderList();
        }
        // Announced even on a merge, when the reported entry count stays the same.
        triggerOnOrderListSizeChangeListener();
    }

    /** Notes goods added to the bag since the last pricing of the bag (sent as add_cart). */
    public void addCartList(OrderItem item, boolean save) {
        // Repeated goods are listed again, so getAddCart can hold an id twice.
        cartList.add(item);
    }

    public String getAddCart() {
        StringBuilder sb = new StringBuilder();
        for (OrderItem item : cartList) {
            // Ids are joined by commas, for example 5 and 9 give "5,9"; an empty list gives "".
            sb.append(sb.length() > 0 ? "," : "").append(item.gsId);
        }
        return sb.toString();
    }

    public void clearCartList() {
        cartList.clear();
    }

    /** Writes a changed count of goods in the bag. */
    public void updateCartGsItem(OrderItem item) {
        OrderItem same = getOrderItemByIdAndSpId(item.gsId, item.specId);
        // If item is the stored entry itself, its count is already changed and is only saved; a
        // different object for the same goods and spec has its count copied over; without a match
        // nothing is added.
        if (same != null && same != item) {
            same.num = item.num;
        }
        // Saved and announced even when no entry matched.
        saveOrderList();
        triggerOnOrderListSizeChangeListener();
    }

    public void removeOrderItem(OrderItem item) {
        // Removed by List.remove equality; nothing is saved or announced when the item is not
        // found.
        if (orderList.remove(item)) {
            saveOrderList();
            triggerOnOrderListSizeChangeListener();
        }
    }

    /** After a checkout the remaining goods start selected again. */
    public void resetOrderListSelect() {
        for (OrderItem item : orderList) {
            item.isSele = true;
        }
        // No listener is told, since the entry count does not change.
        saveOrderList();
    }

    public OrderItem getOrderItemByIdAndSpId(String gsId, int specId) {
        for (OrderItem item : orderList) {
            // TextUtils.equals also matches two null ids.
            if (TextUtils.equals(item.gsId, gsId) && item.specId == specId) {
                return item;
            }
        }
        return null;
    }

    public static OrderItem getDbCartGoodsBean(String gsId, int specId, boolean bargain) {
        // Goes through sInstance, so it searches bargainList when bargain is true and the bag
        // otherwise.
        for (OrderItem item : sInstance.getOrderGoodsList(bargain)) {
            if (TextUtils.equals(item.gsId, gsId) && item.specId == specId) {
                return item;
            }
        }
        return null;
    }

    /** Pieces of these goods (all specs) in the bag. */
    public int countnumById(String gsId) {
        int count = 0;
        for (OrderItem item : orderList) {
            if (TextUtils.equals(item.gsId, gsId)) {
                // Adds pieces across all specs; for example, spec 1 ×2 plus spec 3 ×1 gives 3.
                count += item.num;
            }
        }
        return count;
    }

    public int getShopCarGoodsTotalCount() {
        int count = 0;
        for (OrderItem item : orderList) {
            count += item.num;
        }
        return count;
    }

    public boolean isCartGoodsNumberUpperLimit() {
        return orderList.size() >= CART_MAX_ITEMS;
    }

    public Map<String, List<CartEventBean>> getEvents() {
        return events;
    }

    public void triggerOnOrderListSizeChangeListener() {
        // Iterator.remove lets finishing Activities drop out during the loop without a
        // ConcurrentModificationException.
        Iterator<OnOrderListSizeChangeListener> it = onChangeLis.iterator();
        while (it.hasNext()) {
            OnOrderListSizeChangeListener listener = it.next();
            // Only Activity listeners are pruned; any other listener stays until it is removed
            // from onChangeLis.
            if (listener instanceof Activity && ((Activity) listener).isFinishing()) {
                it.remove();
            } else {
                listener.onOrderListSizeChange(orderList.size());
            }
        }
    }

    public static DataGoodsNorms getDataGoodsNormsById(String gsId, DataGoodsNorms[] norms) {
        if (norms == null) {
            return null;
        }
        for (DataGoodsNorms norm : norms) {
            if (norm != null && TextUtils.equals(norm.goods_id, gsId)) {
                return norm;
            }
        }
        // With no matching goods id it falls back to the first norm, even a null one; the result
        // is null only for a null or empty array or a null first entry.
        return norms.length > 0 ? norms[0] : null;
    }

    public void setAllprice(float allprice) {
        this.allprice = allprice;
    }

    /** Shows a price (in yuan) less a reduction. */
    public void setAllPrice(TextView textView, int price, int cut) {
        textView.setText(Util.getPirce(Util.floatTrans(price - cut)));
    }

    public org.json.JSONObject getJSONObjectTmp() {
        return jsonObjectTmp;
    }

    public void setJSONObjectTmp(org.json.JSONObject json) {
        jsonObjectTmp = json;
    }

    public void setShowJSONObjectTmp(org.json.JSONObject json) {
        showJsonObjectTmp = json;
    }

    /** The share channels for "pay for me", as the bag response allows it. */
    public void setOtherPayShareState(CartItemResponce responce) {
        // Set only when the response carries share data; otherwise shareState keeps its previous
        // value, null at start.
        if (responce != null && responce.getShareData() != null) {
            shareState = new int[]{1, 3, 6};
        }
    }

    // ---------------------------------------------------------------- pay

    /** Loads the pay types (Other/payment); the observer hears the result. */
    public void getPayType() {
        JsonRequest.get(this, JsonRequest.HOST + "m=Other&a=payment",
                new FastJsonHttpResponseHandler<PayTypeResponce>(this, PayTypeResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, PayTypeResponce response) {
                        // Only a successful response replaces the cached payment; any other
                        // outcome keeps the old one and reports error().
                        if (response != null && response.success()) {
                            payment = response;
                            // The observer is read when the response arrives, so whichever screen
                            // set it last hears the result.
                            if (paymentDataObservable != null) {
                                paymentDataObservable.notifyData(response);
                            }
                        } else if (paymentDataObservable != null) {
                            paymentDataObservable.error();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                        super.onFailure(statusCode, headers, responseString, error);
                        if (paymentDataObservable != null) {
                            paymentDataObservable.error();
                        }
                    }
                });
    }

    public PayTypeResponce getPayment() {
        return payment;
    }

    public void setPaymentDataObservable(PaymentDataObservable observable) {
        // One observer at a time: setting replaces the previous one, and null stops the callbacks.
        paymentDataObservable = observable;
    }

    public Order getTalkingDataOrder() {
        return talkingDataOrder;
    }

    public void setTalkingDataOrder(Order order) {
        talkingDataOrder = order;
    }

    public TouTiaoOrderModel getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(TouTiaoOrderModel orderModel) {
        this.orderModel = orderModel;
    }

    public boolean isMemberPaySuccess() {
        return memberPaySuccess;
    }

    public void setMemberPaySuccess(boolean memberPaySuccess) {
        this.memberPaySuccess = memberPaySuccess;
    }

    public boolean isSourceMemberCenter() {
        return sourceMemberCenter;
    }

    public void setSourceMemberCenter(boolean sourceMemberCenter) {
        this.sourceMemberCenter = sourceMemberCenter;
    }

    // ---------------------------------------------------------------- start data, version

    /** Loads the start data (Other/start); the observer set before this load hears it, though another screen sets its own meanwhile. */
    public void loadStartData() {
        final MeFragment.StartDataObservable observer = startDataObservable;
        JsonRequest.get(this, JsonRequest.HOST + "m=Other&a=start",
                new FastJsonHttpResponseHandler<StartResponce>(this, StartResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, StartResponce response) {
                        // An unsuccessful or failed load leaves startData as it was and tells no
                        // observer.
                        if (response != null && response.success()) {
                            startData = response;
                            if (observer != null) {
                                observer.updateStartData(response);
                            }
                        }
                    }
                });
    }

    public StartResponce getStartData() {
        return startData;
    }

    public void setStartDataObservable(MeFragment.StartDataObservable observable) {
        startDataObservable = observable;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public JSONObject getConfLinks() {
        return confLinks;
    }

    public void setConfLinks(JSONObject confLinks) {
        this.confLinks = confLinks;
    }

    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /** Server region of an internal build (the stored 1/2 switch), 0 for the store build. */
    public int getScopeCode() {
        // An internal build without a stored choice uses 1.
        return INNER_STATE == 0 ? 0 : mShard.getInt("InnerOrOuter", 1);
    }

    /** Server time in seconds. */
    public long getSTime() {
        // The corrected server date in milliseconds, divided down to whole seconds.
        return TimeCorrectManager.getInstance().getServiceDate().getTime() / 1000;
    }

    // ---------------------------------------------------------------- screen

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static String getResolution() {
        DisplayMetrics dm = sInstance.getResources().getDisplayMetrics();
        // Width and height in pixels, for example "1080*1920".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** A goods cell: square picture plus the name and price rows. */
    public int getGoodsHeight(int width) {
        // The width plus 60dp converted by Util.dip2px; at density 2.0 a width of 360 gives 480.
        return width + Util.dip2px(this, 60);
    }

    /** Height of a banner of this width; wh is its size "750*330" (or "750x330", "750,330"). */
    public int getSpecialHeight(int width, String wh) {
        if (wh != null) {
            // Splits on runs of anything but digits and dots, so "750*330", "750x330" and
            // "750,330" all give ["750","330"].
            String[] parts = wh.split("[^0-9.]+");
            try {
                // A positive first number guards the division; unparsable parts fall back to the
                // default shape.
                if (parts.length >= 2 && Float.parseFloat(parts[0]) > 0) {
                    // Height from the ratio given; for example, width 1080 with "750*330" gives
                    // 1080*330/750 = 475.2, cut to 475.
                    return (int) (width * Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]));
                }
            } catch (NumberFormatException ignored) {
                // falls back to the usual banner shape
            }
        }
        // The same 750:330 shape in integer arithmetic; for example, 1080 gives 356400/750 = 475.
        return width * 330 / 750;
    }

    public void setWebViewSetting(WebView webView, boolean javaScript) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScript);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Appends " shanjiang/" and the version name to the default user agent.
        settings.setUserAgentString(settings.getUserAgentString() + " shanjiang/" + getVersion());
    }

    /** The attribute-loading animation (assets/loading.gif), or null when the app has none. */
    public Movie getMovie() {
        // Decoded once and cached; if loading fails, null is returned and the next call tries
        // again.
        if (movie == null) {
            // try-with-resources closes the asset stream whether or not decoding succeeds.
            try (InputStream in = getAssets().open("loading.gif")) {
                movie = Movie.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }
        return movie;
    }

    // ---------------------------------------------------------------- navigation

    public void clearAllActivity(Activity keep) {
        // Loops over a copy, so the tracked list may change while activities finish.
        for (Activity activity : new ArrayList<>(allActivitys)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }

    /** Closes the pages above the home screen and shows its home tab. */
    public void goHome() {
        // Every HomeActivity is kept; only the other tracked activities are finished.
        for (Activity activity : new ArrayList<>(allActivitys)) {
            if (!(activity instanceof HomeActivity)) {
                activity.finish();
            }
        }
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK is needed because this starts from the application context; CLEAR_TOP with
        // SINGLE_TOP brings back the existing HomeActivity instead of re-creating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Because the reused HomeActivity does not run onCreate again, this event carries the HOME
        // tab choice.
        EventPublish.sendEvent(new Event<>(65542, MainActivity.TabType.HOME));
    }

    public void returnToHome(Activity activity, boolean finish) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // Started from an activity, so no NEW_TASK flag is needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        EventPublish.sendEvent(new Event<>(65542, MainActivity.TabType.HOME));
        // The caller is finished only after the home screen has been requested.
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Customer service about a page, goods or order: opens the chat with a consult source that carries the card and the
     * shop, group, staff and vip values.
     */
    public static void consultService(Context context, String source, String title, ProductDetail detail,
                                      ConsultSourceBean sourceBean) {
        ConsultSource consultSource = new ConsultSource(source, title, null);
        consultSource.productDetail = detail;
        // Without a source bean, the shop, group, staff and vip fields keep their defaults.
        if (sourceBean != null) {
            consultSource.shopId = sourceBean.getShopId();
            consultSource.groupId = sourceBean.getGroupId();
            consultSource.staffId = sourceBean.getStaffId();
            consultSource.vipLevel = sourceBean.getVipLevel();
        }
        Unicorn.openServiceActivity(context, title, consultSource);
    }

    // ---------------------------------------------------------------- count-downs

    /** Ticks every registered updater once a second while any is registered. */
    public void startTimer() {
        // Only one ticker runs at a time; further calls return while it is alive.
        if (timerRunning) {
            return;
        }
        timerRunning = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The ticker ends itself once no updater is left and clears the flag, so updaters
                // registered afterwards need another startTimer call.
                if (updateTimeInterfaces.isEmpty()) {
                    timerRunning = false;
                    return;
                }
                // Loops over a copy, so an updater may remove itself during its own tick.
                for (UpdateTimeInterface updater : new ArrayList<>(updateTimeInterfaces)) {
                    updater.updateLimitTime();
                }
                // Reposted one second after the tick's work is done, so ticks drift a little later
                // than whole seconds.
                mHandler.postDelayed(this, 1000);
            }
        });
    }

    public void setUpdateTimeInterface(UpdateTimeInterface updater) {
        // Duplicates are ignored, so each updater is ticked once per second at most.
        if (!updateTimeInterfaces.contains(updater)) {
            updateTimeInterfaces.add(updater);
        }
    }

    public void removeUpdateTimeInterface(UpdateTimeInterface updater) {
        updateTimeInterfaces.remove(updater);
    }

    /** Counts seconds down on the view (mm:ss) and calls back at zero. */
    public void refreshLimitedPayTime(int seconds, final TextView textView, final RefreshViewTimeCallBack callBack) {
        // The seconds are multiplied as a long, so large values don't overflow int; 900 seconds
        // give 900000 ms.
        final CountDownTimer timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flag is true while one hour (3600000 ms) or more remains.
                textView.setText(TimeUtils.formatTime(millisUntilFinished, millisUntilFinished >= 3600 * 1000));
            }

            @Override
            public void onFinish() {
                callBack.callback();
            }
        };
        // Detaching the view cancels the timer, so no tick or callback reaches a view that has
        // left the window; the listener then removes itself.
        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                timer.cancel();
                v.removeOnAttachStateChangeListener(this);
            }
        });
        timer.start();
    }

    // ---------------------------------------------------------------- show orders, photos

    /** Asks how many bought goods can still be shown (bask_order/goods) and shows the count. */
    public void getSingleList(int index, final RelativeLayout layout, final TextView textView) {
        // Without a user the count is reset to 0, no request is made and the views are left
        // unchanged.
        if (TextUtils.isEmpty(user_id)) {
            availableCount = 0;
            return;
        }
        JsonRequest.get(this, JsonRequest.HOST + "m=bask_order&a=goods&user_id=" + user_id + "&goods_id=0&index=" + index,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
                        // A missing availableCount counts as 0.
                        availableCount = response.optInt("availableCount", 0);
                        // Goods to show open the "我要晒单" gate, as LoginActivity.requestShowOrder does.
                        if (response.optInt("totals") > 0) {
                            showJsonObjectTmp = response;
                            // Stored with commit(), so the gate is written before the views
                            // update.
                            mShard.edit().putBoolean("loginHasShowOrder", true).commit();
                        }
                        // The layout is only ever made visible here, never hidden.
                        if (layout != null && availableCount > 0) {
                            layout.setVisibility(View.VISIBLE);
                        }
                        if (textView != null) {
                            // Shows the p_single text followed by the count, for example "(3)".
                            textView.setText(getString(R.string.p_single) + "(" + availableCount + ")");
                        }
                    }
                });
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isMax() {
        return max;
    }

    public void setMax(boolean max) {
        this.max = max;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    // ---------------------------------------------------------------- hand-over between pages

    public DataGoods getTmpDataGoods() {
        return tmpDataGoods;
    }

    public void setTmpDataGoods(DataGoods tmpDataGoods) {
        this.tmpDataGoods = tmpDataGoods;
    }

    public String getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public DataSpeciallist getDsShare() {
        return dsShare;
    }

    public void setDsShare(DataSpeciallist dsShare) {
        this.dsShare = dsShare;
    }

    public DataHomeType[] getDataClassify() {
        return dataClassify;
    }

    public void setDataClassify(DataHomeType[] dataClassify) {
        this.dataClassify = dataClassify;
    }

    public boolean isPreferenceSetting() {
        return preferenceSetting;
    }

    public void setPreferenceSetting(boolean preferenceSetting) {
        this.preferenceSetting = preferenceSetting;
    }

    // ---------------------------------------------------------------- click traces

    /** Id of the current click trace. */
    public String uqid() {
        return traceId;
    }

    /** Ends the running click trace; the next one gets a new id. */
    public void onTraceEnd() {
        // A fresh random id, so clicks after this point group under a new trace.
        traceId = UUID.randomUUID().toString();
    }

    /** Stores a click of the current page, stamped with user, event id and time. */
    public void onTracePageClick(CbdAnalysis analysis) {
        // The base record supplies the event id and time, so this click shares them.
        CbdAnalysis base = TraceUtil.getBaseCbdAnalysis(this);
        analysis.setUserId(com.app.shanjiang.user.common.UserInfoCache.getInstance().getTrackUserId(this));
        analysis.setEventId(base.getEventId());
        analysis.setCreateDate(base.getCreateDate());
        // The log time is the base record's creation time, formatted by TimeUtils.millis2String.
        analysis.setLogTime(TimeUtils.millis2String(base.getCreateDate().getTime()));
        // The caller's function type wins; the manager's current one fills it only when it is
        // empty.
        if (TextUtils.isEmpty(analysis.getFunType())) {
            analysis.setFunType(AnalysisManager.getFunType());
        }
        // Hands the completed record to AnalysisManager to store as an event log.
        AnalysisManager.saveEventActionLog(analysis, this);
    }
}
