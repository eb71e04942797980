/*
 * Shows a paged list of product review posts with photos, either everyone's posts or the user's
 * own, and lets the user like or unlike posts and go on to publish a new one. Pages are fetched
 * from the offset in index and parsed into mList. parseJson then moves index to the list size,
 * completes any pull gesture and refreshes the title, empty state and adapter. Pull-down clears
 * the list and refetches from offset zero, and pull-up appends while totalNum exceeds the loaded
 * count. Like state is kept per post in the app's shared preferences and is updated before the
 * server call returns.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.ShImgAdapter;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataShowOrderItem;
import com.app.shanjiang.data.ParseJsonData;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.frame.ContentFragment;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.activity.ShowOrderActivity;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.PullToRefreshView;
import com.loopj.android.http.tools.RequestListener;
import com.loopj.android.http.tools.RequestManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 晒单
 */
@SuppressLint("ValidFragment")
public class ShareOrderFragment extends ContentFragment implements IsCanRefresh, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private View              layoutLoading;
    private RelativeLayout    layoutBottom;
    int available_count;

    private String            gsId;
    private TextView          textNum;                                   //可晒单数量
    /**
     * Selects which server total is shown and whether rows get position labels: 2 reads
     * "totalsAll" and enables labels, other values read "totalsGoods".
     */
    private int               type      = 2;
    /**
     * Server-reported number of posts, compared with mList.size() to decide whether a footer pull
     * may load more.
     */
    private int               totalNum;                                  //总数
    private ListView          mListView;
    boolean                   isShow    = true;
    /**
     * Backs the adapter; parse helpers append to it, and the refresh paths clear it first.
     */
    ArrayList<DataShowOrderItem> mList = new ArrayList<DataShowOrderItem>();
    Activity                  mAc;
    OrderItemAdapter          mAdapter;
    public boolean            isRecyleBack;
    private String            url;
    /**
     * Offset of the next page, kept equal to mList.size() after each successful parse, so a list
     * holding 20 items next requests index=20.
     */
    private int               index;
    private String            userId;
    private View              view;
    /**
     * When true, totals come from "totals", the user's-posts parser is used and rows hide the
     * author name.
     */
    private boolean           isShowMe;                                  // 是否显示自己的晒单
    private TextView          tvShareTitle;                              // 全部晒单数量
    DataGoods                 dg;

    public ShareOrderFragment() {
    }

    @SuppressLint("ValidFragment")
    public ShareOrderFragment(Activity ac) {
        mAc = ac;
        userId = MainApp.getAppInstance().getUser_id();
        // The URL ends with "&index=" so loadList can append the current offset directly.
        url = JsonRequest.HOST + "m=bask_order&a=lists&goods_id=" + gsId + "&type=" + type + "&user_id=" + userId + "&index=";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refreshed here because the no-argument constructor never sets it, for example when the
        // fragment is recreated.
        userId = MainApp.getAppInstance().getUser_id();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * A null refreshView marks a load not started by a pull gesture: the loading overlay is shown
     * and parse errors are only logged. A non-null one belongs to a header or footer pull, which
     * must be ended even on failure.
     */
    void loadList(final PullToRefreshView refreshView, final boolean isRefresh) {
        if (refreshView == null) {
            RequestManager.getInstance(mAc).get(url + index, new RequestListener() {

                @Override
                public void onStart() {
                    layoutLoading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgress(int totalSize, int currentSize, int progress) {
                }

                @Override
                public void onCompleted(int statusCode, JSONObject object, String response, int totalSize) {
                    layoutLoading.setVisibility(View.GONE);
                    try {
                        // Any exception here leaves the overlay hidden but the list unchanged.
                        parseJson(refreshView, object, isRefresh);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, 0);
            return;
        }

        RequestManager.getInstance(mAc).get(url + index, new RequestListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int totalSize, int currentSize, int progress) {
            }

            @Override
            public void onCompleted(int statusCode, JSONObject object, String response, int totalSize) {
                try {
                    parseJson(refreshView, object, isRefresh);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Ends the pull animation and redraws so the widget does not stay stuck in its
                    // refreshing state after a malformed reply.
                    completeRefresh(refreshView, isRefresh);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

        }, 0);

    }

    /**
     * Throws on missing keys; both callers in loadList catch the exception. A null reply or a
     * result other than 1 only ends the pull and leaves the list untouched.
     */
    void parseJson(PullToRefreshView refreshView, JSONObject object, boolean isRefresh) throws Exception {
        if (object == null) {
            completeRefresh(refreshView, isRefresh);
            return;
        }

        int result = object.getInt("result");
        if (result != 1) {
            completeRefresh(refreshView, isRefresh);
            return;
        }
        JSONObject jsonObject = object.getJSONObject("data");

        if (isShowMe) {
            totalNum = jsonObject.getInt("totals");
        } else {
            // With type 2 this reads "totalsAll"; any other type reads "totalsGoods".
            totalNum = jsonObject.getInt((type == 2) ? "totalsAll" : "totalsGoods");
        }

        // Only a header pull clears here; onHeaderRefresh and onActivityResult already clear
        // before a load, so a footer pull appends.
        if (refreshView != null && isRefresh)
            mList.clear();

        if (isShowMe) {
            ParseJsonData.parseDataShowMyOrderItem(mList, jsonObject);
        } else {
            // A missing key throws and is ignored, so available_count keeps its previous value.
            try {
                // 数据中可能没有 "availableCount" 字段
                available_count = jsonObject.getInt("availableCount");
            } catch (Exception e) {
            }
            ParseJsonData.parseDataShowOrderItem(mList, jsonObject, type);

        }

        // Moves the offset to the items loaded so far, so the next footer pull asks for the
        // following page.
        index = mList.size();

        if (refreshView != null) {
            if (isRefresh) {
                refreshView.onHeaderRefreshComplete();
                // Resets the footer after a header pull so paging can start again from the first
                // page.
                refreshView.setDefOnFoot();
            } else {
                refreshView.onFooterRefreshComplete();
            }
        }

        updateView();

    }

    /**
     * Ends whichever pull animation is running without touching the data; a null view means
     * nothing to end.
     */
    private void completeRefresh(PullToRefreshView refreshView, boolean isRefresh) {
        if (refreshView == null) {
            return;
        }
        if (isRefresh) {
            refreshView.onHeaderRefreshComplete();
        } else {
            refreshView.onFooterRefreshComplete();
        }
    }

    void updateView() {
        // Title reads as the label followed by the total in brackets, e.g. totalNum 37 gives
        // "label(37)".
        tvShareTitle.setText(getString(R.string.all_single) + "(" + totalNum + ")");
        // 进去都为空的情况下
        if (mList.size() == 0 && MainApp.getAppInstance().getAvailableCount() > 0) {
            view.findViewById(R.id.textView2).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_no).setVisibility(View.GONE);
        } else if (mList.size() == 0 && MainApp.getAppInstance().getAvailableCount() == 0) {
            view.findViewById(R.id.textView1).setVisibility(View.GONE);
            view.findViewById(R.id.layout_no).setVisibility(View.VISIBLE);
        }
        // The adapter is created lazily on the first parse and only notified after that, since it
        // reads mList directly.
        if (mAdapter == null) {
            mAdapter = new OrderItemAdapter();
            mListView.setAdapter(mAdapter);

        } else {
            mAdapter.notifyDataSetChanged();
        }

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The inflated view is cached in the field; when the fragment view is rebuilt it is
        // detached from its old parent and reused as is, so no second initial load runs.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.share_order_list, container, false);
        tvShareTitle = (TextView) view.findViewById(R.id.text_title);
        layoutLoading = view.findViewById(R.id.loading);
        layoutBottom = (RelativeLayout) view.findViewById(R.id.publish_order_rl);
        layoutBottom.getBackground().setAlpha(214);

        final PullToRefreshView refreshView = (PullToRefreshView) view.findViewById(R.id.share_order_sv);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setIsCanRefresh(this);
        refreshView.setDefOnFoot();
        refreshView.setBottomText(getString(R.string.go_last));
        mListView = (ListView) view.findViewById(R.id.share_order_lv);
        textNum = (TextView) view.findViewById(R.id.textView_num);

        // First load uses the overlay path, with no pull gesture to end and no list clearing.
        loadList(null, false);



        view.findViewById(R.id.publish_order_rl).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Logged-out users go to login with request code 110; onActivityResult resumes the
                // publish flow once login succeeds.
                if (!Util.getLoginStatus(mAc)) {

                    Intent intent = new Intent(mAc, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 110);
                    return;
                }
                // Publishing is offered only when the stored "loginHasShowOrder" flag is true;
                // otherwise a toast explains why.
                if (MainApp.mShard.getBoolean("loginHasShowOrder", false)) {
                    start();
                } else {
                    Toast.makeText(mAc, getString(R.string.no_deliver_data), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    /**
     * Request code 130 pairs with the reload branch in onActivityResult.
     */
    void start() {
            Intent it = new Intent(mAc, ReleaseSingleActivity.class);
            startActivityForResult(it, 130);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 130:
            // Result code 300 from the publish screen causes a full reload from offset zero with
            // the overlay.
            if (resultCode == 300) {
                //更改数据
                index = 0;
                mList.clear();
                loadList(null, true);

            }
            break;
        case 110:
            // After login the user id is read again so like requests and the publish check use the
            // new account.
            if (resultCode == Activity.RESULT_OK) {
                userId = MainApp.getAppInstance().getUser_id();
                startReleaseSingleActivity();
            }
        // Case 110 falls through here, which only breaks.
        default:
            break;
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    // 跳转晒单
    void startReleaseSingleActivity() {

        if (!MainApp.mShard.getBoolean("loginHasShowOrder", false)) {
            Toast.makeText(getActivity(), getString(R.string.no_buy_goods), Toast.LENGTH_LONG).show();
        } else {
            start();
        }
    }



    @Override
    public boolean isCanRefresh() {
        // Footer loading is allowed while the server total exceeds the loaded count, e.g. total 45
        // with 40 loaded allows one more pull.
        return totalNum > mList.size();
    }

    // 通过反射清空子 FragmentManager
    @Override
    public void onDetach() {
        // After detaching, the private child manager field of the support Fragment is cleared by
        // reflection, so a later attach can build a new one. A renamed or hidden field turns into
        // a RuntimeException.
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadList(view, false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // Offset and list are reset and the adapter notified before the request, so the old rows
        // disappear at once.
        index = 0;
        mList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        loadList(view, true);

    }

    /**
     * Only toggles the rows currently attached to the ListView; rows created later take their
     * delete button state from the adapter's showDelete.
     */
    void setRecyleView() {
        for (int i = 0; i < mListView.getChildCount(); i++) {
            mListView.getChildAt(i).findViewById(R.id.btn_del).setVisibility(isRecyleBack ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Row views are not recycled generically: each row is tagged with its post id and rebuilt when
     * the tag differs.
     */
    class OrderItemAdapter extends BaseAdapter {

        Boolean showDelete = false;

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup arg2) {
            final DataShowOrderItem item = mList.get(pos);
            if (view == null) {
                view = createItemView(item, pos);
            } else {
                // A recycled view is reused only when its tag matches this post's id; otherwise a
                // new row is inflated, so rows never show another post's data.
                if (!((String) view.getTag()).equals(item.shId)) {
                    view = createItemView(item, pos);
                }
            }

            // Delete visibility is applied on every bind, so changing showDelete and then
            // notifying updates all rows.
            bindDeleteButton(view);
            return view;
        }

        public Boolean getShowDelete() {
            return showDelete;
        }

        public void setShowDelete(Boolean showDelete) {
            this.showDelete = showDelete;
        }

        void bindDeleteButton(View view) {
            view.findViewById(R.id.btn_del).setVisibility(showDelete ? View.VISIBLE : View.GONE);
        }

        // 本地保存的点赞状态
        int getState(String id) {
            // Reads a 0/1 like flag stored under "state" plus the post id, defaulting to 0 (not
            // liked).
            return MainApp.mShard.getInt("state" + id, 0);
        }

        void setState(String id, int state) {
            // Written with commit, which stores synchronously, so the click handler's later
            // getState reads the new value.
            MainApp.mShard.edit().putInt("state" + id, state).commit();
        }

        View createItemView(final DataShowOrderItem item, final int pos) {
            View view = View.inflate(mAc, R.layout.show_order_item, null);
            // The post id as tag is what getView compares to decide whether a recycled view can be
            // kept.
            view.setTag(item.shId);

            TextView tvUser = (TextView) view.findViewById(R.id.tv_user);
            ImageView ivLeft = (ImageView) view.findViewById(R.id.iv_left);
            TextView textName = (TextView) view.findViewById(R.id.tv_name);
            final TextView textTag = (TextView) view.findViewById(R.id.text_tag);
            final LinearLayout layoutTag = (LinearLayout) view.findViewById(R.id.layout_tag);
            Spanned text2;
            if (isShowMe) {
                tvUser.setVisibility(View.GONE);
            } else {
                tvUser.setText(item.userName);
            }

            // With type above 1, only positions 0 and 3 keep the label row, showing the hot and
            // newest captions; every other position hides it.
            if (type > 1) {
                layoutTag.setVisibility(View.VISIBLE);
                if (pos == 0) {
                    layoutTag.setVisibility(View.VISIBLE);
                    textTag.setText(getString(R.string.hotshow));
                } else if (pos == 3) {
                    layoutTag.setVisibility(View.VISIBLE);
                    textTag.setText(getString(R.string.best_new));
                } else {
                    layoutTag.setVisibility(View.GONE);
                }
            } else {
                layoutTag.setVisibility(View.GONE);
            }

            // Status text is matched against string resources to pick a corner tag image; other
            // statuses set no image. The goods name is HTML-escaped first, so markup in it is
            // shown literally inside the black font tag.
            if (getString(R.string.hot_sale).equals(item.status_text)) {
                text2 = Html.fromHtml("<font color=#000000>" + TextUtils.htmlEncode(item.goodsName) + "</font>");
                ivLeft.setImageResource(R.drawable.order_tag1);
            } else if (getString(R.string.alr_undercarriage).equals(item.status_text)) {
                text2 = Html.fromHtml("<font color=#000000>" + TextUtils.htmlEncode(item.goodsName) + "</font>");
                ivLeft.setImageResource(R.drawable.order_tag2);
            } else if (getString(R.string.sale_finish).equals(item.status_text)) {
                text2 = Html.fromHtml("<font color=#000000>" + TextUtils.htmlEncode(item.goodsName) + "</font>");
                ivLeft.setImageResource(R.drawable.order_tag3);
            } else {
                text2 = Html.fromHtml("<font color=#000000>" + TextUtils.htmlEncode(item.goodsName) + "</font>");

            }
            if (isShowMe && type == 2) {
                textName.setVisibility(View.GONE);
            } else {
                textName.setText(text2);
            }


            TextView tvAttr = (TextView) view.findViewById(R.id.tv_Attr);
            // Hidden only when both size and color are empty. With an empty color the text is the
            // size label plus size; otherwise it is the color label, color, a comma and the size
            // part.
            tvAttr.setVisibility(Util.isEmpty(item.skusize) && Util.isEmpty(item.color) ? View.GONE : View.VISIBLE);
            tvAttr.setText(Util.isEmpty(item.color) ? getString(R.string.order_size) + item.skusize : getString(R.string.order_color) + item.color + "， "
                    + getString(R.string.order_size) + item.skusize);

            TextView textTime = (TextView) view.findViewById(R.id.tv_time);
            textTime.setText(item.time);
            TextView textContent = (TextView) view.findViewById(R.id.tv_content);

            if (TextUtils.isEmpty(item.comment)) {
                textContent.setVisibility(View.GONE);
            } else {
                textContent.setText(item.comment);
            }

            view.findViewById(R.id.layout_main).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Posts whose status matches the off-shelf string open no detail page and only
                    // show a toast. Other posts hand their goods object over through the app's
                    // temporary slot before starting the detail screen.
                    if (!getString(R.string.alr_undercarriage).equals(item.status_text)) {
                        Intent it = new Intent(getActivity(), GoodsDetailActivity.class);
                        it.putExtra("fromPage", "晒单");
                        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        MainApp.getAppInstance().setTmpDataGoods(item.gs);
                        startActivity(it);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.goods_alr_undercarriage), Toast.LENGTH_SHORT).show();
                    }

                }
            });


            final TextView likeNumView = (TextView) view.findViewById(R.id.tv_like_num);
            likeNumView.setText(String.valueOf(item.favNum));
            final ImageView likeIconView = (ImageView) view.findViewById(R.id.iv_like);
            // Logged-in users take the server flag: praise 1 shows liked and stores 1, and other
            // combinations store 0. Logged-out users with praise 0 show the locally stored state
            // instead.
            if (!Util.isEmpty(userId) && item.praise == 1) {
                likeIconView.setImageResource(R.drawable.photograph_liked);
                setState(item.shId, 1);
            } else if (Util.isEmpty(userId) && item.praise == 0) {
                likeIconView.setImageResource(getState(item.shId) == 0 ? R.drawable.photograph_like : R.drawable.photograph_liked);
            } else {
                setState(item.shId, 0);
            }

            view.findViewById(R.id.layout_like).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Both branches switch the icon and stored state before the request is sent.
                    // The like count only changes when the server answers result "1", and it also
                    // marks a hosting ShowOrderActivity as changed.
                    int state = getState(item.shId);
                    if (state == 0) {
                        setState(item.shId, 1);

                        likeIconView.setImageResource(R.drawable.photograph_liked);

                        String url = JsonRequest.HOST + "m=bask_order&a=like&bo_id=" + item.shId + "&user_id=" + userId;
                        JsonRequest.get(mAc, url, new FastJsonHttpResponseHandler<BaseResponce>(mAc, BaseResponce.class) {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, BaseResponce responce) {

                                if (responce != null) {
                                    if (responce.getResult().equals("1")) {
                                        item.favNum++;
                                        likeNumView.setText(String.valueOf(item.favNum));
                                        if (getActivity() instanceof ShowOrderActivity) {
                                            ((ShowOrderActivity) getActivity()).setIschange(true);
                                        }
                                        MainApp.getAppInstance().setShow(false);
                                    } else {
                                        // A rejected like restores both the stored state and the
                                        // icon.
                                        setState(item.shId, 0);
                                        likeIconView.setImageResource(R.drawable.photograph_like);
                                    }
                                }
                            }

                        });

                    } else if (state == 1) {

                        setState(item.shId, 0);

                        likeIconView.setImageResource(R.drawable.photograph_like);

                        String url = JsonRequest.HOST + "m=bask_order&a=unlike&bo_id=" + item.shId + "&user_id=" + userId;

                        JsonRequest.get(mAc, url, new FastJsonHttpResponseHandler<BaseResponce>(mAc, BaseResponce.class) {

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, BaseResponce responce) {

                                if (responce != null) {
                                    if (responce.getResult().equals("1")) {
                                        item.favNum--;
                                        likeNumView.setText(String.valueOf(item.favNum));
                                        if (getActivity() instanceof ShowOrderActivity) {
                                            ((ShowOrderActivity) getActivity()).setIschange(true);
                                        }
                                        MainApp.getAppInstance().setShow(false);
                                    } else {
                                        // A rejected unlike switches the icon back to liked.
                                        likeIconView.setImageResource(R.drawable.photograph_liked);
                                    }
                                }
                            }

                        });

                    }

                }
            });

            if (item.thumbs != null && item.thumbs.length > 0) {

                // Three thumbnails per row fit the screen minus 13dp margins on both sides, less
                // 2dp spacing. For example, a 1080px screen where 13dp is 39px and 2dp is 6px
                // gives (1080 - 78) / 3 - 6 = 328px.
                int width = (MainApp.getAppInstance().getScreenWidth() - Util.dip2px(null, 13) * 2) / 3 - Util.dip2px(null, 2);
                GridView g = (GridView) view.findViewById(R.id.gridView1);
                g.setAdapter(new ShImgAdapter(item.thumbs, mAc, width));

                // Rows needed, rounded up: 1 to 3 thumbnails give 1, 4 give 2, 7 give 3, and the
                // grid height is set to that many square cells.
                int line = (item.thumbs.length - 1) / 3 + 1;
                g.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * line));

                g.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        // The viewer gets the tapped position together with the full-size images,
                        // the thumbnails and the post's goods id.
                        Intent intent = new Intent(mAc, ImagesActivity.class);
                        intent.putExtra("ImagesActivity_index", arg2);
                        intent.putExtra("ImagesActivity_show", true);
                        intent.putExtra("ImagesActivity_imgs", item.pics);
                        intent.putExtra("ImagesActivity_thumbs", item.thumbs);
                        intent.putExtra("ImagesActivity_gsId", item.gs.gsId);
                        startActivity(intent);
                    }
                });
            }

            return view;
        }

    }

    @Override
    public void onResume() {
        // Before the super call, the app-wide single-list helper is given the bottom bar and count
        // label. The label is then set to the app's current available count in brackets.
        MainApp.getAppInstance().getSingleList(0, layoutBottom, textNum);
        textNum.setText(getString(R.string.p_single) + "(" + MainApp.getAppInstance().getAvailableCount() + ")");
        super.onResume();
    }
}
