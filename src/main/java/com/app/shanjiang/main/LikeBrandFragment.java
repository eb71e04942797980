/*
 * Shows a paginated grid of brands from the Brand likeBrandlist endpoint, with a header image
 * above the grid. The request URL is built from shared fields (sortType, flashDown, nextPage and
 * the likeBrand argument), which the tab bar's stock toggle and sort list change before asking for
 * a reload. loadNewData picks a full reload, a pull-down refresh or a pull-up next-page load, and
 * records which one in headOrFoot. The response callback appends brands to brandList, updates
 * nextPage and ends the matching refresh gesture. Reloads also happen when the stored user id
 * changes on resume, and when an event with a specific code arrives on the main thread.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.adapter.LikeBrandGridAdapter;
import com.app.shanjiang.data.DataHomeType;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventBusUtils;
import com.app.shanjiang.main.frame.ContentFragment2;
import com.app.shanjiang.model.BrandData;
import com.app.shanjiang.model.LikeBrandData;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.PullToRefreshView;
import com.app.shanjiang.view.expandtab.CommonViewRight;
import com.app.shanjiang.view.expandtab.ExpandTabView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聚赞商城
 *
 */
public class LikeBrandFragment extends ContentFragment2 implements IsCanRefresh,PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    public Activity mActivity;
    private View view;
    private View layout_no;
    private GridViewWithHeaderAndFooter gridView;
    private PullToRefreshView mPullToRefreshView;
    private View topView;
    private ImageView topViewIv;

    private ExpandTabView headExpandTabView;
    private CommonViewRight viewLeft,viewRight;
    /**
     * One entry per ExpandTabView tab, passed to setValue: index 0 holds null and index 1 holds
     * the sort list view.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();
    private String[] brandTypes;

    private String uid;

    /**
     * Page number sent as nowpage. It is reset to "1" on reloads and replaced by the server's next
     * page after each success; an empty value turns off pull-up loading through isCanRefresh.
     */
    private String nextPage = "1";
    /**
     * Kind of load in flight: 0 is a full reload, 1 a header refresh, 2 a footer load, and -1
     * means no load yet; initRefreshInfo reads it and resets it to 0.
     */
    private int headOrFoot = -1;
    /**
     * Index picked in the sort list (0 is the default order), sent as sort_type.
     */
    private int sortType=0;
    /**
     * 1 while the tab bar's stock toggle is on, otherwise 0; sent as flash_down.
     */
    private int flashDown=0;
    private boolean likeBrand;

    private LikeBrandGridAdapter adapter;

    private DataHomeType[] dataClassify;

    private String[] rightValue;

    /**
     * The adapter is built on this same list, so appends and clears show in the grid after
     * notifyDataSetChanged.
     */
    private List<BrandData> brandList = new ArrayList<BrandData>();

    ArrayList<String> rightList = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity =getActivity();
        /**
         * 注册事件总线,收到事件时更新数据
         */
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(Event event) {
        // Only events carrying this one code trigger a full reload; all others are ignored.
        if(65541 == event.getEventCode()){
            loadNewData(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The built view is cached. On later calls it is detached from its old parent and
        // returned, so setup runs only once and the list, adapter and listeners survive.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.like_brand_view, container, false);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle, as JuZanFragment does.
        likeBrand = getArguments().getBoolean("likeBrand", false);
        initView();
        // initView must run first because it finds headExpandTabView; initChoseData must precede
        // initListener because it creates viewRight.
        initChoseData();
        initListener();
        return view;
    }

    @Override
    public void onResume() {

        super.onResume();
        /**
         * 当第一次进来,或者当用户改变的时候.刷新界面
         */
        String user_id = SharedSetting.getUser_id(getActivity(),"");
        // uid starts null, so the first resume loads data (given a non-null stored id). Later
        // resumes reload only when the id differs, e.g. after logging in or out.
        if(!user_id.equals(uid)) {
            uid = user_id;
            loadNewData(0);
        }

    }

    private void initView() {
        layout_no = view.findViewById(R.id.layout_no);
        // Inflated without a parent; it is added as the grid header once, when the adapter is
        // first created.
        topView = View.inflate(mActivity,R.layout.like_brand_top_view, null);
        topViewIv =  (ImageView) topView.findViewById(R.id.iv);
        headExpandTabView = (ExpandTabView) view.findViewById(R.id.expandtab_view);
        gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridView);
        mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.scrollView1);
        mPullToRefreshView.setIsCanRefresh(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setDefOnFoot();
    }

    private void initListener() {

        headExpandTabView.setOnTopClickListener(new ExpandTabView.OnTopClickListener() {

            @Override
            public  void updateData(
                    boolean isShowStock,boolean needRefresh,boolean fastDeliery,boolean shopNo) {

                // Reloads only when the tab bar asks for it, taking the new stock toggle state
                // into flashDown.
                if(needRefresh){
                    flashDown = isShowStock?1:0;
                    headExpandTabView.setShowStockStatus(headExpandTabView.getShowStockStatus());
                    loadNewData(0);
                }
            }
        });

        viewRight.setOnSelectListener(new CommonViewRight.OnSelectListener() {
            @Override
            public void updateIndexValue(int index) {
                // Index 0 shows the fixed default label and other indices show the array entry;
                // rightValue and rightList come from the same array, so their indices match.
                headExpandTabView.setTopTitle(1,index==0?"默认排序":rightValue[index]);
                headExpandTabView.onPressBack(false);
                sortType=index;
                loadNewData(0);
            }
        });
    }


    private void initChoseData() {
        brandTypes = getResources().getStringArray(R.array.brand_types);
        dataClassify = MainApp.getAppInstance().getDataClassify();
        String[] rights = getResources().getStringArray(R.array.brand_right);
        for(int i = 0;i < rights.length ; i++){
            rightList.add(rights[i]);
        }
        rightValue=getResources().getStringArray(R.array.brand_right);
        viewRight = new CommonViewRight(mActivity, rightList);
        // mViewArray's order must line up with the tabs named in brandTypes.
        mViewArray.add(null);
        mViewArray.add(viewRight);

        headExpandTabView.setStyle(1);
        headExpandTabView.setDefaultChecked(false);
        headExpandTabView.setValue(mViewArray, brandTypes,false,null,true);
        headExpandTabView.setBargianDrawables();
    }

    /**
     * Called by the host activity when switching to its second page; the null check covers calls
     * made before onCreateView has built the tab bar.
     */
    public void closePupWindows(){
        if(headExpandTabView!=null){
            headExpandTabView.onPressBack(true);
        }
    }
    /**
     * 是否可下拉加载更多
     */
    @Override
    public boolean isCanRefresh() {
        // Pull-up loading stays allowed while nextPage is non-empty; a response whose next page is
        // "" stops further footer loads.
        return !TextUtils.isEmpty(nextPage);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadNewData(2);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadNewData(1);
    }

    /**
     * 加载新的数据
     *
     */
    private void loadNewData(int param) {
        // 0 clears the list, resets to page 1 and shows the loading view. 1 does the same without
        // the loading view (pull-down). 2 keeps the list and requests nextPage without the loading
        // view.
        if (param == 0) {
            brandList.removeAll(brandList);
            headOrFoot = 0;
            nextPage = "1";
            loadData(false);
        } else if (param == 1) {
            brandList.removeAll(brandList);
            headOrFoot = 1;
            nextPage = "1";
            loadData(true);
        } else if (param == 2) {
            headOrFoot = 2;
            loadData(true);
        }
        // Notified at once, so after a clear the grid empties while the request is still running.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载品牌列表数据
     *
     * @param mIsHeader 为 true 时不显示加载视图
     */
    private void loadData(boolean mIsHeader) {
        // Refreshes pass null, so no loading view is handed to the response handler.
        final View loadingView = mIsHeader ? null : view.findViewById(R.id.loading);
        StringBuffer buf = new StringBuffer();
        buf.append(JsonRequest.HOST).append("m=Brand&a=likeBrandlist");
        // For example, with sortType 2, flashDown 1 and nextPage "3" the URL ends
        // "m=Brand&a=likeBrandlist&sort_type=2&flash_down=1&nowpage=3".
        buf.append("&sort_type=").append(sortType).append("&flash_down=").append(flashDown).append("&nowpage=").append(nextPage);
        if (likeBrand) {
            buf.append("&likeBrand=1");
        }
        String url = buf.toString();
        JsonRequest.get(mActivity, url, new FastJsonHttpResponseHandler<LikeBrandData>(mActivity,
                LikeBrandData.class, loadingView){

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  LikeBrandData response) {
                handleBrandData(statusCode, headers, response);
            }

            @Override
            public void onFailureClick() {
                // A retry rebuilds the URL from the current field values and always shows the
                // loading view.
                loadData(false);
            }

            public void handleBrandData(int statusCode, Header[] headers,
                                        LikeBrandData response) {
                // On a null or unsuccessful response the refresh gesture is still ended and the
                // empty layout is shown, while brandList keeps its contents.
                if(response != null && response.success()) {
                    nextPage = response.getNextPage();
                    updataView(response);
                } else {
                    initRefreshInfo();
                    layout_no.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 更新页面
     */
    private void updataView(LikeBrandData data) {
        // The refresh gesture is ended before the list changes, whatever the response holds.
        initRefreshInfo();
        if(data.getBrands() != null &&
                data.getBrands().size() >0 ){
            brandList.addAll(data.getBrands());
        }
        // The empty layout depends on all pages gathered so far, not only this response.
        if(brandList == null || brandList.size() == 0) {
            layout_no.setVisibility(View.VISIBLE);
        } else {
            layout_no.setVisibility(View.GONE);
            // The first non-empty result creates the adapter and adds the header before
            // setAdapter. The header image is chosen only then: the title URL when it is
            // non-empty, otherwise the default banner.
            if(adapter==null){
                if(data.getTitle()!=null&&!"".equals(data.getTitle())){
                    topViewIv.setVisibility(View.VISIBLE);
                    APIManager.loadUrlImage(data.getTitle(), topViewIv);
                }else{
                    topViewIv.setImageDrawable(getResources().getDrawable(R.drawable.collection_banner));
                }
                adapter = new LikeBrandGridAdapter(mActivity,brandList,getFragmentManager(),false);
                gridView.addHeaderView(topView);
                gridView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initRefreshInfo() {
        // A header refresh ends its spinner and resets the footer; a footer load ends its own
        // spinner; a full reload needs neither.
        if(headOrFoot == 1) {
            mPullToRefreshView.onHeaderRefreshComplete();
            mPullToRefreshView.setDefOnFoot();
        } else if (headOrFoot == 2) {
            mPullToRefreshView.onFooterRefreshComplete();
        }
        headOrFoot = 0;
    }

    /**
     * 页面统计
     */
    @Override
    public String getCurrentPageCode() {
        // Returns the page's statistics code as the JSON form of a single page parameter.
        RequestParams requestParams = new RequestParams();
        requestParams.put("page", "02400000000");
        String formJsonString = requestParams.formJsonString();
        requestParams.clear();
        return formJsonString;
    }
}
