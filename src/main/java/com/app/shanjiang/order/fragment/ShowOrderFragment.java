/*
 * Shows a paged list of posts fetched as ShowOrderModel pages, in one of two modes. In goods mode,
 * built with a ShowOrderActivity, a type and a goods id, the list can be narrowed by impression or
 * category tags. In the my-page mode (isShowMe), tab 1 shows the user's own posts and any other
 * tab shows the liked list. onCreateView triggers loadList. parseJson appends each page to mList
 * and moves the index cursor, then updateView sets the empty-state views and feeds
 * OrderItemAdapter. A tag tap sets filterId and calls refreshData, which clears mList and index
 * before reloading. Like state per post is kept in MainApp.mShard under "state" plus the post id.
 */
package com.app.shanjiang.order.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.ImagesActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.MySingleActivity;
import com.app.shanjiang.main.ReleaseSingleActivity;
import com.app.shanjiang.main.frame.ContentFragment;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.activity.ShowOrderActivity;
import com.app.shanjiang.order.model.BaskModel;
import com.app.shanjiang.order.model.CatTypeModel;
import com.app.shanjiang.order.model.ShowOrderModel;
import com.app.shanjiang.order.views.CatTagFlowLayout;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.UITool;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.PullToRefreshView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 类描述：评论列表
 */
public class ShowOrderFragment extends ContentFragment implements IsCanRefresh,
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Number of tag rows left visible when the category flow layout is collapsed; used by the
     * first layout pass and by the show-more toggle.
     */
    public static final int CAT_ROW_LIMIT=2;
    /**
     * The thumbnail grid is given a height of imgWidth times this value, so only one row of
     * pictures is laid out.
     */
    public static final int PIC_ROW_LIMIT = 1;
    /**
     * In goods mode, 1 means impression tags (sent as impressId, price row hidden) and 2 means
     * category tags (sent as catId). The value is also sent to the server; in my-page mode it
     * keeps its default of 0.
     */
    private int type;
    /**
     * Read only by setRecyleView to show or hide the delete button on every row currently attached
     * to the list.
     */
    public boolean isRecyleBack;//是否是回收模式
    private View view;
    private ListView listView;
    public List<BaskModel> mList = new ArrayList<BaskModel>();
    /**
     * Page cursor appended to url on every request; refreshData resets it to 0 and parseJson sets
     * it from the server's nextPage.
     */
    private int index;
    /**
     * Query string that ends with the page parameter name (nowpage= or index=), so loadList can
     * append index straight after it.
     */
    private String url;
    private View layoutLoading;
    OrderItemAdapter mAdapter;
    private String userId;
    /**
     * Server-reported total; isCanRefresh compares it with mList.size() to decide whether footer
     * loading is still allowed.
     */
    private int totalNum;
    /**
     * True only for the my-page constructor or after rebuilding in onCreate; it disables tag
     * filtering and the activity indicator update.
     */
    private boolean isShowMe;
    /**
     * 1 selects the user's own posts; any other value selects liked posts. It also decides which
     * empty view is shown and what each row displays.
     */
    private int tab;
    private RelativeLayout layout_bottom;
    private String gsId;
    /**
     * Host activity, set by a constructor or restored in onCreate; used as the context for
     * requests, dialogs and row inflation.
     */
    Activity mAc;

    /*filter*/
    private LinearLayout mCartMainLayout;
    private CatTagFlowLayout mCartFlowlayout;
    private ImageView mShowMoreCatImag;
    private List<CatTypeModel> catTypeList = new ArrayList<>();
    /**
     * Id of the selected tag. It stays empty until a tag is tapped (or is empty on the first
     * load), so the first request sends an empty impressId or catId.
     */
    private String filterId="";
    private int available_count;
    /**
     * True while the tag layout is collapsed to CAT_ROW_LIMIT rows; onClick flips it each time
     * show_more_imag is tapped.
     */
    private boolean mShowMoreCat=true;
    /**
     * It also gates the preselection of the first impression tag in showCatData, and the first
     * global layout pass clears it.
     */
    private boolean isFistLoad=true;//是否第一次加载分类数据

    /**
     * Used when the system re-creates the fragment; gsId, type, tab and url are then empty until
     * onCreate restores them from the saved bundle.
     */
    public ShowOrderFragment() {

    }

    //初始化晒单
    @SuppressLint("ValidFragment")
    public ShowOrderFragment(ShowOrderActivity activity, int type, String gsId) {
        // Goods-mode setup. For example, goods id G, type 2 and user U give
        // "...goods_id=G&type=2&user_id=U&nowpage=", to which loadList appends the page index.
        userId = MainApp.getAppInstance().getUser_id();
        mAc = activity;
        this.type = type;
        this.gsId = gsId;
        url = "m=bask_order&a=lists&goods_id=" + gsId + "&type=" + type + "&user_id=" + userId + "&nowpage=";
    }

    //初始化我的页面
    @SuppressLint("ValidFragment")
    public ShowOrderFragment(Activity mActivity, int tab) {
        // My-page setup: tab 1 requests userList with the user id, and any other tab requests
        // userLikeList without one. Both end in "&index=" so the page can be appended.
        userId = MainApp.getAppInstance().getUser_id();
        this.tab = tab;
        if (this.tab == 1) {
            url = "m=bask_order&a=userList&user_id=" + userId + "&index=";
        } else {
            url = "m=bask_order&a=userLikeList" + "&index=";
        }
        isShowMe = true;
        mAc = mActivity;
    }

    /**
     * Re-reads the user id on each creation. When the fragment was rebuilt through the no-arg
     * constructor, it restores the mode fields from the keys written by onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = MainApp.getAppInstance().getUser_id();
        // A non-null gsId means the goods constructor ran, so the bundle is consulted only after a
        // rebuild in goods mode.
        if (!isShowMe && gsId==null) {
            gsId = savedInstanceState.getString("show_id");
            type = savedInstanceState.getInt("show_type");
            mAc = getActivity();
        }
        // url is set only by the constructors, so it is empty after any rebuild. It is then
        // rebuilt here from the saved tab in the my-page form, and isShowMe is set.
        if (TextUtils.isEmpty(url)) {
            this.tab = savedInstanceState.getInt("tab");
            if (tab == 1) {
                url = "m=bask_order&a=userList&user_id=" + userId + "&index=";
            } else {
                url = "m=bask_order&a=userLikeList" + "&index=";
            }
            isShowMe = true;
        }
    }

    /**
     * Saves type, tab and gsId under the keys that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("show_type", type);
        outState.putInt("tab", tab);
        outState.putString("show_id", gsId);

    }

    /**
     * Requests one page: url plus index plus, in goods mode, a filter parameter. For example, type
     * 1 with filterId "7" appends "&impressId=7", and type 2 appends "&catId=7". clear tells the
     * handler which pull-view completion to call. pullview is null on the first load from
     * onCreateView.
     */
    void loadList(final PullToRefreshView pullview, final boolean clear) {
        String cat_impress="";
        if(!isShowMe){
            if(type==1){
                cat_impress="&impressId="+filterId;
            }else{
                cat_impress="&catId="+filterId;
            }
        }

        JsonRequest.get(mAc, JsonRequest.HOST
                        + url + index+cat_impress,
                new FastJsonHttpResponseHandler(getActivity(), ShowOrderModel.class) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          Object bm) {
                        handleSuccess(statusCode, headers, (ShowOrderModel) bm);
                    }

                    public void handleSuccess(int statusCode, Header[] headers,
                                              ShowOrderModel bm) {
                        try {
                            // When the response is not a success, mList is left unchanged and only
                            // the pull view's pending header or footer state is completed.
                            if (bm.success()) {
                                ShowOrderFragment.this.parseJson(pullview, bm, clear);
                            } else if (pullview != null) {
                                if (clear) {
                                    pullview.onHeaderRefreshComplete();
                                } else {
                                    pullview.onFooterRefreshComplete();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ((CustomClipLoading) layoutLoading).loadingCompleted();
                    }

                });
    }

    /**
     * Appends the page rather than replacing the list; refreshData clears mList before a reload
     * request. Then it advances the cursor, completes the pull view in the direction that started
     * the load, and redraws.
     */
    void parseJson(PullToRefreshView pullview, ShowOrderModel bm,
                   boolean isRefresh) throws Exception {
        if (isShowMe) {
            totalNum = bm.getTotals();
        } else {
            totalNum = bm.getTotals();
        }
        if (bm.getBaskList() != null) {
            mList.addAll(bm.getBaskList());
        }
        // An empty nextPage resets the cursor to 0, and "3" makes the next footer load request
        // page 3. A non-numeric value throws out of parseInt, is caught in handleSuccess, and
        // skips updateView.
        index = StringUtils.isEmpty(bm.getNextPage()) ? 0 : Integer
                .parseInt(bm.getNextPage());
        if (pullview != null) {
            if (isRefresh) {
                pullview.onHeaderRefreshComplete();
                // After a header refresh the footer is returned to its default state, so paging
                // can resume from the new first page.
                pullview.setDefOnFoot();

            } else {
                pullview.onFooterRefreshComplete();
            }
        }

        updateView(bm);
    }

    /**
     * Goods mode pushes totalNum to the host's indicator for this type and toggles the hint texts.
     * My-page mode chooses the empty view by tab and, for tab 1, toggles the host's img_del and
     * hasList flag.
     */
    void updateView(final ShowOrderModel bm) {
        if (!isShowMe) {
            ((ShowOrderActivity) mAc).setIndicatorNum(type, totalNum);
            setVisiableView();
        }

        if (isShowMe) {
            view.findViewById(R.id.layout_no).setVisibility(
                    (mList.size() == 0) && (tab == 1) ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.layout_no_good).setVisibility(
                    (mList.size() == 0) && (tab == 2) ? View.VISIBLE : View.GONE);
            if (tab == 1) {
                getActivity().findViewById(R.id.img_del).setVisibility(
                        (mList.size() > 0) && (tab == 1) ? View.VISIBLE : View.GONE);

                if (mList.size() > 0) {
                    ((MySingleActivity) getActivity()).hasList = true;
                } else {
                    ((MySingleActivity) getActivity()).hasList = false;
                }
            }
        } else {
            // Builds the tag bar from the first response only; see the early return in
            // showCatData.
            showCatData(bm);
            // With no posts, the hint depends on MainApp's available count: a positive count shows
            // textView2, and zero hides both layout_no and btn_no.
            if (mList.size() == 0 && MainApp.getAppInstance().getAvailableCount() > 0) {
                view.findViewById(R.id.textView2).setVisibility(View.VISIBLE);
                view.findViewById(R.id.layout_no).setVisibility(View.GONE);
            } else if (mList.size() == 0 && MainApp.getAppInstance().getAvailableCount() == 0) {
                view.findViewById(R.id.layout_no).setVisibility(View.GONE);
                view.findViewById(R.id.btn_no).setVisibility(View.GONE);

            }

        }
        // The adapter is created on the first load and only notified afterwards, because it reads
        // mList directly.
        if (mAdapter == null) {
            mAdapter = new OrderItemAdapter();
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // A successful like or unlike sets MainApp's show flag to false; the next redraw hides the
        // host's img_del and sets the flag back to true.
        if (!MainApp.getAppInstance().isShow()) {
            getActivity().findViewById(R.id.img_del).setVisibility(View.GONE);
            MainApp.getAppInstance().setShow(true);
        }
        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApp.getAppInstance().goHome();
            }
        });
    }

    /**
     * Returns at once when tags already exist, so the tag list from the first response survives
     * refreshes and filter changes. Type 1 takes the impression list and, on the first load,
     * preselects its first entry. Type 2 takes the category list with nothing preselected. A null
     * list becomes an empty one, and the bar is made visible only when the list has at least one
     * tag.
     */
    private void showCatData(ShowOrderModel bm) {
        if(catTypeList.size()!=0)return;
        /*设置 晒单分类*/
        if(type==1){
            catTypeList=bm.getImpressList();
            if(isFistLoad){
                if(catTypeList!=null&&catTypeList.size()>0)catTypeList.get(0).setChoose(true);
            }
        }else if(type==2){
            catTypeList=bm.getCatTypeList();
        }
        if (catTypeList == null) {
            catTypeList = new ArrayList<>();
        }

        if (catTypeList.size() > 0) {
            mCartMainLayout.setVisibility(View.VISIBLE);
        }
        // Type 1 tags: a chosen tag gets the yellow background, a flagged tag gets the highlighted
        // style, and any other tag gets a gray border. Type 2 tags: a chosen tag gets the selected
        // shape, otherwise a gray border.
        TagAdapter<CatTypeModel> catAdapter = new TagAdapter<CatTypeModel>(catTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, CatTypeModel model) {
                return createView(parent, position, model);
            }

            public View createView(FlowLayout parent, int position, CatTypeModel model) {
                TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_showorder_cattype, parent, false);
                if(type==1){
                    view.setText(model.getImpressName());
                    if (model.isChoose()) {
                        view.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.yellow_bg));
                        view.setTextColor(ContextCompat.getColor(getContext(),R.color.cat_choose_color));
                    } else {
                        if(model.getFlag()){
                            view.setTextColor(ContextCompat.getColor(getContext(),R.color.pick_discount_color));
                            view.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.shape_bg_good_impres));
                        }else{
                            view.setTextColor(ContextCompat.getColor(getContext(),R.color.common_gray_text_color));
                            view.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.order_detail_return_border));

                        }
                        }
                }else if(type==2){
                    view.setText(model.getCatName());
                    if(model.isChoose()){
                        view.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.shape_bg_scene_select));
                        view.setTextColor(ContextCompat.getColor(getContext(),R.color.cat_choose_color));
                    }else{
                        view.setTextColor(ContextCompat.getColor(getContext(), R.color.common_gray_text_color));
                        view.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.order_detail_return_border));
                    }
                }
                return view;
            }
        };
        mCartFlowlayout.setAdapter(catAdapter);
        // Tapping a tag moves the selection and reloads the list with the new filter; returning
        // false leaves the tap unconsumed.
        mCartFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                updateChooseStatus(position);
                return false;
            }
        });
        // The row count is known only after layout, so this listener waits for a layout pass and
        // then removes itself to run once. More than CAT_ROW_LIMIT rows (say 3) collapses the bar
        // to 2 rows and shows the expand icon. Otherwise the icon is hidden and the bar gets a
        // 13dp bottom margin.
        mCartFlowlayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCartFlowlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (isFistLoad) {
                    isFistLoad = false;
                    if (mCartFlowlayout.getTotalRow() > CAT_ROW_LIMIT) {
                        mShowMoreCatImag.setVisibility(View.VISIBLE);
                        mCartFlowlayout.setShowCount(CAT_ROW_LIMIT);
                    }else{
                        ((LinearLayout.LayoutParams)mCartFlowlayout.getLayoutParams()).setMargins(0,0,0, UITool.dip2px(13.0F));
                        mShowMoreCatImag.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    //更新选中状态
    private void updateChooseStatus(int currentPosition) {
        // Exactly one tag, the tapped one, ends up chosen, and its impression id or category id
        // becomes filterId. Then the list restarts from page 0 and the tag views are redrawn to
        // show the new choice.
        for (int i = 0; i <catTypeList.size(); i++) {
            if(i==currentPosition){
                catTypeList.get(i).setChoose(true);
                if(type==1){
                    filterId=catTypeList.get(i).getImpressId();
                }else if(type==2){
                    filterId=catTypeList.get(i).getCatId();
                }
            }else{
                catTypeList.get(i).setChoose(false);
            }
        }
        refreshData(null);
        mCartFlowlayout.getAdapter().notifyDataChanged();
    }

    /**
     * 更据条件设置显示的view
     */
    private void setVisiableView(){
        // Only called in goods mode. Empty with a positive available count shows textView2; empty
        // with zero shows layout_no; any loaded post hides both hint texts.
        if (mList.size() == 0 && MainApp.getAppInstance().getAvailableCount() > 0) {
            view.findViewById(R.id.textView2).setVisibility(View.VISIBLE);
            view.findViewById(R.id.layout_no).setVisibility(View.GONE);
        } else if (mList.size() == 0 && MainApp.getAppInstance().getAvailableCount() == 0) {
            view.findViewById(R.id.textView1).setVisibility(View.GONE);
            view.findViewById(R.id.layout_no).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.textView1).setVisibility(View.GONE);
            view.findViewById(R.id.textView2).setVisibility(View.GONE);
        }
    }
    /**
     * The inflated view is kept across view re-creation. A returned view must have no parent, so
     * it is detached from its old container first. Only the first call inflates, wires listeners
     * and loads page 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.show_order_list, container, false);
        initViews();
        initListener();
        // The first load passes no pull view, so no refresh completion is called; the loading
        // indicator is still completed by the handler.
        loadList(null, false);
        return view;
    }

    /**
     * The fragment itself serves as the header and footer listener and as the IsCanRefresh check
     * that gates footer loading.
     */
    private void initViews() {
        layoutLoading = view.findViewById(R.id.loading);
        layout_bottom = (RelativeLayout) view.findViewById(R.id.relativeLayout1);
        PullToRefreshView pull = (PullToRefreshView) view
                .findViewById(R.id.scrollView1);
        pull.setOnHeaderRefreshListener(this);
        pull.setOnFooterRefreshListener(this);
        pull.setIsCanRefresh(this);
        pull.setDefOnFoot();
        pull.setBottomText(getString(R.string.go_last));
        listView = (ListView) view.findViewById(R.id.listView1);

        mCartMainLayout = (LinearLayout) view.findViewById(R.id.cart_main_layout);
        mCartFlowlayout = (CatTagFlowLayout) view.findViewById(R.id.cart_flowlayout);
        mShowMoreCatImag = (ImageView) view.findViewById(R.id.show_more_imag);
    }

    /**
     * relativeLayout1 is looked up in the host activity, not in this fragment's view. A logged-in
     * user with the stored loginHasShowOrder flag goes to the release screen; a logged-in user
     * without it gets a toast; a logged-out user is sent to login with request code 110.
     */
    private void initListener() {
        mShowMoreCatImag.setOnClickListener(this);
        getActivity().findViewById(R.id.relativeLayout1).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Util.getLoginStatus(mAc)) {
                            if (MainApp.mShard.getBoolean("loginHasShowOrder", false)) {
                                start();
                            } else {
                                Toast.makeText(mAc, getString(R.string.no_deliver_data), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            Intent intent = new Intent(mAc, LoginActivity.class);
                            intent.putExtra("type", 1);
                            startActivityForResult(intent, 110);
                        }
                    }
                });
    }

    /**
     * Opens the release screen with request code 130, which onActivityResult watches for.
     */
    void start() {
        Intent intent = new Intent(mAc, ReleaseSingleActivity.class);
        startActivityForResult(intent, 130);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 300 for request 130 reloads the list from page 0; every result is still
        // passed on to the superclass.
        if (requestCode == 130 && resultCode == 300) {
            refreshData(null);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Resets the cursor and empties mList before the request, so parseJson's append leaves only
     * fresh data. Passing true makes the handler complete a header refresh.
     */
    private void refreshData(PullToRefreshView pullview) {
        index = 0;
        mList.clear();
        loadList(pullview, true);
    }

    /**
     * Copies only the goods id, spec id and the two prices. These are handed to
     * GoodsDetailActivity through MainApp's temporary slot rather than intent extras.
     */
    private DataGoods getDatagoods(BaskModel model){
        DataGoods data_goods= new DataGoods();
        data_goods.gsId = model.getGoodsId();
        data_goods.specId =model.getSpecId() ;
        data_goods.cutPrice =model.getCutPrice() ;
        data_goods.flashPrice = model.getFlashPrice();
        return data_goods;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // When collapsed, expands by passing 0 instead of the row limit and shows the open
            // icon. When expanded, collapses back to CAT_ROW_LIMIT rows with the close icon.
            case R.id.show_more_imag:
                if (mShowMoreCat) {
                    mCartFlowlayout.setShowCount(0);
                    mShowMoreCat = false;
                    mShowMoreCatImag.setImageResource(R.drawable.me_iconopen);

                } else {
                    mShowMoreCat = true;
                    mCartFlowlayout.setShowCount(CAT_ROW_LIMIT);
                    mShowMoreCatImag.setImageResource(R.drawable.me_iconclose);
                }

                break;
        }
    }

    /**
     * Footer loading is allowed only while fewer posts are loaded than the server total. For
     * example, a total of 25 with 20 loaded gives true, and 25 loaded gives false.
     */
    @Override
    public boolean isCanRefresh() {
        return totalNum > mList.size();
    }


    /**
     * After detaching, reflection sets the support Fragment's private mChildFragmentManager field
     * to null. A missing field or denied access is rethrown as a RuntimeException instead of being
     * ignored.
     */
    @Override
    public void onDetach() {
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
        // Loads the page at the current cursor and appends it; isCanRefresh has already checked
        // that more posts remain.
        loadList(view, false);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down reloads from page 0 and completes the header when the response arrives.
        refreshData(view);
    }

    /**
     * Asks for confirmation, then sends a delete request with the user id and post id. On success
     * the post is removed locally and the empty state is recomputed; the server message is toasted
     * whether or not the delete succeeded.
     */
    void showDelDialog(final BaskModel model) {
        final Dialog dialog = new CustomDialog(mAc, R.style.dialog);
        dialog.setContentView(R.layout.custom_dialog);
        ((TextView) dialog.findViewById(R.id.txt_content))
                .setText(getString(R.string.confir_delete_bask_order));
        dialog.show();
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String url = JsonRequest.HOST + "m=bask_order&a=delete&user_id="
                        + userId + "&bo_id=" + model.getBoId();

                JsonRequest.get(mAc, url, new FastJsonHttpResponseHandler(
                        mAc, BaseResponce.class) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          Object bl) {
                        handleResponse(statusCode, headers, (BaseResponce) bl);
                    }

                    public void handleResponse(int statusCode, Header[] headers,
                                               BaseResponce bl) {
                        dialog.dismiss();
                        if (bl != null) {
                            if (bl.success()) {


                                // The indexOf check keeps a post that is no longer in mList, for
                                // example after a refresh, from reaching remove(-1), which would
                                // throw.
                                if (mList.indexOf(model) >= 0) {
                                    mList.remove(mList.indexOf(model));
                                }

                                mAdapter.notifyDataSetChanged();
                                // An emptied list with a positive available count shows textView2
                                // and, on MySingleActivity, hides the delete icon and clears
                                // hasList. With a zero count it shows layout_no instead.
                                if (mList.size() == 0 && MainApp.getAppInstance().getAvailableCount() > 0) {
                                    view.findViewById(R.id.textView2).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.layout_no).setVisibility(View.GONE);
                                    if (getActivity() instanceof MySingleActivity) {
                                        ((MySingleActivity) getActivity()).dismissDeleIcon();
                                        ((MySingleActivity) getActivity()).hasList = false;
                                    }
                                } else if (mList.size() == 0 && MainApp.getAppInstance().getAvailableCount() == 0) {
                                    view.findViewById(R.id.layout_no).setVisibility(View.VISIBLE);
                                } else {
                                    view.findViewById(R.id.textView2).setVisibility(View.GONE);
                                }

                            }
                            Toast.makeText(mAc, bl.getMessage(), Toast.LENGTH_SHORT).show();
                            // Any non-null response lets a MySingleActivity host update its count,
                            // including on failure.
                            if (getActivity() instanceof MySingleActivity) {
                                ((MySingleActivity) getActivity()).setSingleNum();
                            }
                        }
                    }
                });

            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Touches only rows currently attached to the ListView; rows created later get their delete
     * button from the adapter's own flag in getView.
     */
    public void setRecyleView() {
        for (int i = 0; i < listView.getChildCount(); i++) {
            listView.getChildAt(i).findViewById(R.id.btn_del).setVisibility(isRecyleBack ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void onResume() {
        MainApp.getAppInstance().getSingleList(0, null, null);
        super.onResume();
    }

    public OrderItemAdapter getShowOrderAdapter() {
        return mAdapter;
    }

    /**
     * Builds one row per post in mList. A recycled row is reused only when its tag still holds the
     * same post id; otherwise a new row is inflated. Each returned row then has its delete button
     * set from the adapter's flag.
     */
    public class OrderItemAdapter extends BaseAdapter {

        /**
         * The adapter's own flag, separate from the fragment field of the same name; getView reads
         * this one through updateView.
         */
        Boolean isRecyleBack = false;    
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaskModel model = mList.get(position);
            View view;
            if (convertView == null) {
                view = initView(model, position);
            } else {
                // initView always tags a row with its post id. After a delete shifts positions, a
                // recycled row's tag no longer matches, so it is rebuilt instead of showing the
                // previous post.
                if (!((String) convertView.getTag()).equals(mList.get(position).getBoId())) {
                    view = initView(model, position);
                } else {
                    view = convertView;
                }

            }
            updateView(view);
            return view;
        }

        public Boolean getIsRecyleBack() {
            return isRecyleBack;
        }

        public void setIsRecyleBack(Boolean isRecyleBack) {
            this.isRecyleBack = isRecyleBack;
        }

        void updateView(View convertView) {
            convertView.findViewById(R.id.btn_del).setVisibility(
                    isRecyleBack ? View.VISIBLE : View.GONE);
        }

        /**
         * Returns 0 (not liked) for a post that has no stored state.
         */
        int getLikeState(String id) {
            return MainApp.mShard.getInt("state" + id, 0);
        }

        /**
         * commit writes synchronously, so a getLikeState call right after sees the new value.
         */
        void setLikeState(String id, int state) {
            MainApp.mShard.edit().putInt("state" + id, state).commit();
        }

        /**
         * 初始化一个订单晒单
         */
        View initView(final BaskModel model, int position0) {
            // Inflates a new row with no parent and binds every field of the post to it. position0
            // decides the hot and newest labels.
            final View viewItem = View.inflate(mAc, R.layout.show_order_item,
                    null);
            viewItem.setTag(model.getBoId());// 每次把item刷新都把id给它   区分item
            TextView tv_user = (TextView) viewItem.findViewById(R.id.tv_user);
            TextView tv_name = (TextView) viewItem.findViewById(R.id.tv_name);
            TextView price = (TextView) viewItem.findViewById(R.id.price);

            ImageView iv_left = (ImageView) viewItem.findViewById(R.id.iv_left);
            ImageView imag_head_pic = (ImageView) viewItem.findViewById(R.id.head_pic);

            TextView text_tag = (TextView) viewItem.findViewById(R.id.text_tag);
            final TextView discount = (TextView) viewItem.findViewById(R.id.discount);
            TagFlowLayout flowLayout = (TagFlowLayout) viewItem.findViewById(R.id.impress_flowlayout);
            LinearLayout mPriceAndNmaeLayout = (LinearLayout) viewItem.findViewById(R.id.price_and_name_layout);
            LinearLayout layout_tag = (LinearLayout) viewItem.findViewById(R.id.layout_tag);


            /*位于该用户头像*/
            tv_user.setText(model.getUserName());
            // Falls back to the default head picture when the post has no head icon URL.
            if (!TextUtils.isEmpty(model.getHeadIcon())) {
                APIManager.loadUrlImage(model.getHeadIcon(), imag_head_pic);
            } else {
                imag_head_pic.setImageResource(R.drawable.non_member_head);
            }
            // Labels appear only when type is above 1: position 0 gets the hot label and position
            // 3 the newest label. Every other position, and my-page mode where type is 0, has no
            // label row.
            if (type > 1) {
                layout_tag.setVisibility(View.VISIBLE);
                if (position0 == 0) {
                    layout_tag.setVisibility(View.VISIBLE);
                    text_tag.setText(getString(R.string.hotshow));
                } else if (position0 == 3) {
                    layout_tag.setVisibility(View.VISIBLE);
                    text_tag.setText(getString(R.string.best_new));
                } else {
                    layout_tag.setVisibility(View.GONE);
                }

            } else {
                layout_tag.setVisibility(View.GONE);
            }
            Spanned text;
            // The state string is compared with localized resource strings to pick the left badge.
            // The name markup is the same in every branch, and an unmatched state leaves the badge
            // as inflated.
            if (getString(R.string.hot_sale).equals(model.getState())) {

                text = Html
                        .fromHtml("<font color=#179AEE>" + model.getGoodsName()
                                + "</font>");
                iv_left.setImageResource(R.drawable.order_tag1);
            } else if (getString(R.string.alr_undercarriage).equals(
                    model.getState())) {
                text = Html
                        .fromHtml("<font color=#179AEE>" + model.getGoodsName()
                                + "</font>");
                iv_left.setImageResource(R.drawable.order_tag2);
            } else if (getString(R.string.sale_finish).equals(
                    model.getState())) {
                text = Html
                        .fromHtml("<font color=#179AEE>" + model.getGoodsName()
                                + "</font>");
                iv_left.setImageResource(R.drawable.order_tag3);
            } else {
                text = Html
                        .fromHtml("<font color=#179AEE>" + model.getGoodsName()
                                + "</font>");
            }
            /*位于价格,名字位置*/
            if(type==1){
                // Impression-mode rows hide the name and price block; other rows fill it with the
                // colored name, formatted price and an optional cut price.
                mPriceAndNmaeLayout.setVisibility(View.GONE);
            }else{
                mPriceAndNmaeLayout.setVisibility(View.VISIBLE);
                tv_name.setText(text);
                price.setText(String.format(getActivity().getResources().getString(R.string.money),model.getCrazyPrice() ));
                if (!StringUtils.isEmpty(model.getCutPrice())) {
                    discount.setVisibility(View.VISIBLE);
                    discount.setText(model.getCutPrice());
                } else {
                    discount.setVisibility(View.GONE);
                }
            }

            // Per-post impression tags appear for type 2 and for my-page tabs 1 and 2.
            if(type==2||tab==1||tab==2){
                flowLayout.setVisibility(View.VISIBLE);
                showItemImpressData(flowLayout, model.getImpressList());
            }else{
                flowLayout.setVisibility(View.GONE);
            }
            TextView tv_Attr = (TextView) viewItem.findViewById(R.id.tv_Attr);

            // Hidden only when both size and color are empty. For example, color "Red" and size
            // "M" produce the color label, Red, three spaces, the size label and M; an empty color
            // gives only the size part.
            boolean isVisibility = Util.isEmpty(model.getSkusize()) && Util.isEmpty(model.getColor());
            tv_Attr.setVisibility(isVisibility ? View.GONE : View.VISIBLE);
            tv_Attr.setText(Util.isEmpty(model.getColor()) ? getString(R.string.order_size) + model.getSkusize() : getString(R.string.order_color)
                    + model.getColor() + "   " + getString(R.string.order_size) +
                    model.getSkusize());
            ((TextView) viewItem.findViewById(R.id.tv_time)).setText(model.getBaskTime());


            final TextView contentTv = (TextView) viewItem
                    .findViewById(R.id.tv_content);

            // The comment block appears only for type 1 or tab 1, and then only when the comment
            // is non-empty.
            if(type==1||tab==1){
                if(TextUtils.isEmpty(model.getComment())){
                    viewItem.findViewById(R.id.layout_name).setVisibility(View.GONE);
                    contentTv.setText("");
                    }else{
                    viewItem.findViewById(R.id.layout_name).setVisibility(View.VISIBLE);
                    contentTv.setText(model.getComment());
                    }
            }else{
                viewItem.findViewById(R.id.layout_name).setVisibility(View.GONE);
            }
            // Opens goods detail unless the state equals the off-shelf string, in which case a
            // toast is shown instead.
            viewItem.findViewById(R.id.layout_main).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!getString(R.string.alr_undercarriage).equals(
                                    model.getState())) {
                                Intent intent = new Intent(getActivity(),
                                        GoodsDetailActivity.class);
                                intent.putExtra("fromPage", "晒单");
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                MainApp.getAppInstance().setTmpDataGoods(getDatagoods(model));
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(),
                                        getString(R.string.goods_alr_undercarriage),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

            viewItem.findViewById(R.id.btn_del).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDelDialog(model);
                        }
                    });
            // Shows the server like count; the like handlers below change it by one after each
            // successful request.
            String numStr = String.valueOf(model.getLike());
            final TextView tv_like_num = (TextView) viewItem
                    .findViewById(R.id.tv_like_num);
            tv_like_num.setText(numStr);
            final ImageView iv_like = (ImageView) viewItem
                    .findViewById(R.id.iv_like);

            // Syncs local like state with the server: a logged-in user with praise 1 gets the
            // liked icon and stored state 1. A logged-out user with praise 0 sees the locally
            // stored state. Every other case resets the stored state to 0 and leaves the icon as
            // inflated.
            if (!Util.isEmpty(userId) && model.getPraise() == 1) {
                iv_like.setImageResource(R.drawable.photograph_liked);
                setLikeState(model.getBoId(), 1);
            } else if (Util.isEmpty(userId) && model.getPraise() == 0) {
                // 未登录时按本地保存的点赞状态显示
                iv_like.setImageResource(getLikeState(model.getBoId()) == 0
                        ? R.drawable.photograph_like : R.drawable.photograph_liked);
            } else {
                setLikeState(model.getBoId(), 0);
            }
            // Toggles on the locally stored state, not on the server flag. The icon and stored
            // state change before the request is sent; a result of "1" then adjusts the count, and
            // any other result reverts only the icon.
            viewItem.findViewById(R.id.layout_like).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int state = getLikeState(model.getBoId());
                            if (state == 0) {
                                setLikeState(model.getBoId(), 1);
                                iv_like.setImageResource(R.drawable.photograph_liked);
                                String url = JsonRequest.HOST + "m=bask_order&a=like&bo_id=" + model.getBoId() + "&user_id=" + userId;
                                JsonRequest.get(mAc, url, new FastJsonHttpResponseHandler(mAc, BaseResponce.class) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, Object bl) {
                                        handleResponse(statusCode, headers, (BaseResponce) bl);
                                    }

                                    public void handleResponse(int statusCode, Header[] headers, BaseResponce bl) {
                                        if (bl == null) {
                                            return;
                                        }
                                        if (bl.getResult().equals("1")) {
                                            model.setLike(model.getLike() + 1);
                                            tv_like_num.setText(String.valueOf(model.getLike()));
                                            // A host that is not ShowOrderActivity is cast to
                                            // MySingleActivity to mark the data as changed.
                                            if (getActivity() instanceof ShowOrderActivity) {
                                                ((ShowOrderActivity) getActivity())
                                                        .setIschange(true);
                                            } else {
                                                ((MySingleActivity) getActivity())
                                                        .setIschange(true);
                                            }
                                            // A false show flag makes the next updateView hide the
                                            // host's img_del.
                                            MainApp.getAppInstance().setShow(false);
                                        } else {
                                            iv_like.setImageResource(R.drawable.photograph_like);
                                        }

                                    }
                                });

                            } else if (state == 1) {
                                // Unlike mirrors the like path, with the count decremented on a
                                // result of "1".
                                setLikeState(model.getBoId(), 0);
                                iv_like.setImageResource(R.drawable.photograph_like);
                                String url = JsonRequest.HOST + "m=bask_order&a=unlike&bo_id=" + model.getBoId() + "&user_id=" + userId;
                                JsonRequest.get(mAc, url, new FastJsonHttpResponseHandler(mAc, BaseResponce.class) {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, Object bl) {
                                        handleResponse(statusCode, headers, (BaseResponce) bl);
                                    }

                                    public void handleResponse(int statusCode,
                                                               Header[] headers, BaseResponce bl) {
                                        if (bl == null) {
                                            return;
                                        }
                                        if (bl.getResult().equals("1")) {
                                            model.setLike(model.getLike() - 1);
                                            // Keeps the displayed count from going negative; for
                                            // example, 0 minus one becomes -1 and is reset to 0.
                                            if (model.getLike() < 0) {
                                                model.setLike(0);
                                            }
                                            tv_like_num.setText(String.valueOf(model.getLike()));
                                            if (getActivity() instanceof ShowOrderActivity) {
                                                ((ShowOrderActivity) getActivity())
                                                        .setIschange(true);
                                            } else {
                                                ((MySingleActivity) getActivity())
                                                        .setIschange(true);
                                            }
                                            MainApp.getAppInstance().setShow(false);

                                                // On the liked tab, a post that is no longer liked
                                                // is removed by reloading the list from page 0.
                                                if(isShowMe&&tab==2){
                                                    refreshData(null);
                                                }
                                        } else {
                                            iv_like.setImageResource(R.drawable.photograph_liked);
                                        }

                                    }
                                });

                            }

                        }
                    });
            /**
             * 加载图片
             */
            if (model.getPhoto() == null || model.getPhoto().size() <= 0) {
                return viewItem;
            }
            // Three thumbnails share the screen width minus 13dp of padding on each side, less 2dp
            // each. For example, on a 1080px screen where 13dp is 39px and 2dp is 6px: (1080 - 78)
            // / 3 - 6 = 328px.
            int sWidth = MainApp.getAppInstance().getScreenWidth();
            int imgWidth = (sWidth - Util.dip2px(null, 13.0F)*2)/3
                    - Util.dip2px(null, 2.0F);
            GridView gridView = (GridView) viewItem.findViewById(R.id.gridView1);
            // The grid shows thumbnail URLs; the image viewer also receives the full-size URLs.
            gridView.setAdapter(new ShImgAdapter(model.getThumbs(), mAc, imgWidth));
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, imgWidth * PIC_ROW_LIMIT);
            // Explicit params fix the grid height to one thumbnail row and add 15dp above and 18dp
            // below.
            layoutParams1.setMargins(0,UITool.dip2px(15.0F),0,UITool.dip2px(18.0F));
            gridView.setLayoutParams(layoutParams1);
            // Opens the image viewer at the tapped index, passing the full pictures, thumbnails
            // and goods id.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> view, View arg1,
                                        int arg2, long arg3) {
                    Intent intent = new Intent(mAc, ImagesActivity.class);
                    intent.putExtra("ImagesActivity_index", arg2);
                    intent.putExtra("ImagesActivity_show", true);
                    intent.putExtra("ImagesActivity_imgs", model.getPics());
                    intent.putExtra("ImagesActivity_thumbs", model.getThumbs());
                    intent.putExtra("ImagesActivity_gsId",model.getGoodsId());
                    startActivity(intent);
                }
            });

            return viewItem;
        }
        /*显示评论种类*/
        private void showItemImpressData(TagFlowLayout flowLayout, List<CatTypeModel> lists) {
            // A null list leaves the row's flow layout without an adapter. Flagged impressions use
            // the highlighted style, and the rest use a gray border.
            if(lists==null)return;
          flowLayout.setAdapter(new TagAdapter<CatTypeModel>(lists) {
                @Override
                public View getView(FlowLayout parent, int position, CatTypeModel model) {
                    return createView(parent, position, model);
                }

                public View createView(FlowLayout parent, int position, CatTypeModel model) {
                    TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_showorder_impress, parent, false);
                    view.setText(model.getImpressName());
                    if (model.getFlag()) {
                        view.setTextColor(ContextCompat.getColor(getContext(),R.color.pick_discount_color));
                        view.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.shape_bg_good_impres));
                    } else {
                            view.setTextColor(ContextCompat.getColor(getContext(),R.color.common_gray_text_color));
                        view.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.order_detail_return_border));
                    }
                    return view;
                }
            });
            
        }

    }

}
