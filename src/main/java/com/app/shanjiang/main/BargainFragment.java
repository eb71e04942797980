/*
 * Lists the user's bargain items for one BargainType, fetched from the bargainList endpoint with a
 * status filter, and shows an empty view when nothing comes back. Each successful load replaces
 * the adapter and wires its callbacks. A pay tap sets onClickPay, so the next onResume reloads if
 * the app-wide paySuccess flag is set. In the bargaining tab, a completion callback removes items
 * whose bargain time reached zero and tells the parent through DataSetChanged. Another callback
 * rewrites countdown texts on visible rows in place. The inflated view is cached and reused across
 * onCreateView calls.
 */
package com.app.shanjiang.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.BargainAdapter;
import com.app.shanjiang.main.frame.ContentFragment;
import com.app.shanjiang.model.BargainBean;
import com.app.shanjiang.model.BargainListBean;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.ui.CustomClipLoading;
import com.app.shanjiang.view.NoAlphaItemAnimator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class BargainFragment extends ContentFragment implements BargainAdapter.OnRecyclerViewItemClickListener{
	
	private String userId;
	private View mContentView;
	private CustomClipLoading mLogingLayout;
	private View noDataView;//没有数据展示
	private RecyclerView bargainListView;
	private BargainAdapter bargainAdapter;
	/**
	 * Holds the items removed by the last completion check. It stays null until that check runs on
	 * a non-empty list.
	 */
	private List<BargainBean> statusList;//多余数据
	/**
	 * Set by PayUpdateHandler when a pay button is tapped, and consumed and reset in onResume.
	 */
	private boolean onClickPay = false;
	private DataSetChanged mDataSetChanged;
	/**
	 * Chooses the status filter in the request URL, and whether the completion listener is
	 * attached.
	 */
	private MyBargainActivity.BargainType bargainType;
	
	public BargainFragment() {
		super();
	}
	
	/**
	 * The type is also kept in the arguments, so a fragment the system re-creates with the
	 * no-argument constructor gets it back in onCreate.
	 */
	public BargainFragment(MyBargainActivity.BargainType bargainType) {
		super();
		this.bargainType = bargainType;
		Bundle args = new Bundle();
		args.putSerializable("bargainType", bargainType);
		setArguments(args);
	}

	/**
	 * Parent hook, called only after a completion check has removed at least one item.
	 */
	public interface DataSetChanged{
		public void notifyData();
	}
	public void setDataSetChanged(DataSetChanged dataSetChanged)
	{
		mDataSetChanged = dataSetChanged;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = MainApp.getAppInstance().getUser_id();
		if (getArguments() != null) {
			// Restores the type from the arguments, which covers the case where the system
			// re-created the fragment with the no-argument constructor.
			bargainType = (MyBargainActivity.BargainType) getArguments().getSerializable("bargainType");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// A view can have only one parent, so the cached view is detached before being returned
		// again. The cached path skips initView and loadBargainData, so the list is not reloaded.
		if (mContentView != null) {
			ViewGroup parent = (ViewGroup) mContentView.getParent();
			if (parent != null) {
				parent.removeView(mContentView);
			}
			return mContentView;
		}
		mContentView = inflater.inflate(R.layout.bargaining, container, false);
		initView();
		loadBargainData();
		return mContentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only if the user tapped pay and the app reports a payment success. That global
		// flag is cleared so later resumes do not reload again. onClickPay is reset either way.
		if (onClickPay) {
			if(MainApp.getAppInstance().paySuccess){
				MainApp.getAppInstance().paySuccess = false;
				loadBargainData();
			}
			onClickPay = false;
		}
	}

	private void initView() {
		noDataView = mContentView.findViewById(R.id.no_data_tv);
		mLogingLayout = (CustomClipLoading) mContentView.findViewById(R.id.loading);
		bargainListView = (RecyclerView) mContentView.findViewById(R.id.bargain_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		bargainListView.setHasFixedSize(true);
		bargainListView.setLayoutManager(layoutManager);
		bargainListView.setItemAnimator(new NoAlphaItemAnimator());
	}
	
	/**
	 * 测试数据
	 */
	private void demoData(){
		List<BargainBean> bargainBeanList = new ArrayList<BargainBean>();
		
		BargainBean bean1 = new BargainBean();
		bean1.setGoodsId("267");
		bean1.setGoodsName("Nike 时尚新款2016");
		bean1.setBargainInfo("已有8人闪电，共需10人");
		bean1.setPrice("1");
		
		BargainBean bean2 = new BargainBean();
		bean2.setGoodsId("262");
		bean2.setGoodsName("iphone7 256G金色版");
		bean2.setBargainInfo("已有2人闪电，共需10人");
		bean2.setPrice("5");
		
		bargainBeanList.add(bean1);
		bargainBeanList.add(bean2);
		BargainAdapter bargainAdapter = new BargainAdapter(getActivity(), bargainBeanList);
		bargainListView.setAdapter(bargainAdapter);
		bargainListView.setHasFixedSize(true);
	}

	/**
	 * 显示没有数据
	 */
	private void showNoDataLayoutView(boolean isVisible) {
		// Hidden uses GONE, so the empty view takes no layout space.
		int visible = isVisible ? View.VISIBLE : View.GONE;
		noDataView.setVisibility(visible);
	}
	
	/**
	 * May return null before any completion check has removed items.
	 */
	public List<BargainBean> getStatusList() {
		return statusList;
	}

	/**
	 * Appends to the existing adapter and refreshes it. Without an adapter, it builds one from the
	 * list and hides the empty view, even if the list is empty.
	 */
	public void addCompeteStatusListData(List<BargainBean> listData){
		if (bargainAdapter != null) {
			bargainAdapter.addListDataAll(listData);
			bargainAdapter.notifyDataSetChanged();
		} else {
			initAdapterData(listData);
			showNoDataLayoutView(false);
		}
	}
	
	private void loadBargainData(){
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(JsonRequest.HOST)
		.append("m=Goods&a=bargainList");
		// BGRGAINING adds bargain_status=1 and COMPLETE adds bargain_status=2; a null or other
		// type adds no filter. For COMPLETE, the URL is HOST +
		// "m=Goods&a=bargainList&bargain_status=2".
		if(MyBargainActivity.BargainType.BGRGAINING == bargainType){
			stringBuffer.append("&bargain_status=1");
		}else if(MyBargainActivity.BargainType.COMPLETE == bargainType){
			stringBuffer.append("&bargain_status=2");
		}
		String bargainUrl = stringBuffer.toString();
		JsonRequest.get(getActivity(), bargainUrl, new BargainListResponseHandler(getActivity(), BargainListBean.class));
	}
	
	private class BargainListResponseHandler extends FastJsonHttpResponseHandler{

		public BargainListResponseHandler(Context context,
				Class<BargainListBean> clazz) {
			super(context, clazz,mLogingLayout);
		}
		
		public void handleBargainList(int statusCode, Header[] headers, BargainListBean bargainListBean)
		{
			// A null body leaves the list and empty view unchanged. The loading indicator still
			// stops below.
			if(bargainListBean != null){
				List<BargainBean> bargainBeanList = bargainListBean.getGoods();
				if(bargainBeanList == null || bargainBeanList.isEmpty()){
					showNoDataLayoutView(true);
				}else{
					// Each successful non-empty load replaces the adapter with a fresh one.
					initAdapterData(bargainBeanList);
					showNoDataLayoutView(false);
				}
			}
			mLogingLayout.loadingCompleted();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
			super.onFailure(statusCode, headers, responseString, error);
			mLogingLayout.loadingCompleted();
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, Object response) {
			handleBargainList(statusCode, headers, (BargainListBean)response);
		}

		@Override
		public void onFailureClick() {
			// A retry from the failure view repeats the full request with the same filter.
			loadBargainData();
		}
	};
	
	/**
	 * item点击事件
	 */
	@Override
	public void onItemClick(View view, BargainBean bargainBean) {
		if(bargainBean != null){
			startWebViewActivity(bargainBean.getBargainUrl());
		}
	}
	
	private void startWebViewActivity(String activeUrl){
		Intent intent = new Intent(getActivity(), PromotionDetailActivity.class);
		intent.putExtra("PromotionDetailActivity_activeUrl", activeUrl);
		startActivity(intent);
	}

	/**
	 * Listeners are re-attached to each new adapter. The completion listener is attached only for
	 * the bargaining type, so other tabs never drop expired items.
	 */
	private void initAdapterData(List<BargainBean> bargainBeanList){
		bargainAdapter = new BargainAdapter(getActivity(), bargainBeanList);
		bargainListView.setAdapter(bargainAdapter);
		bargainAdapter.setPayUpdateDataListener(new PayUpdateHandler());
		bargainAdapter.setOnItemClickListener(this);
		if(MyBargainActivity.BargainType.BGRGAINING == bargainType){
			bargainAdapter.setOnBargainCompleteListener(new BargainCompleteHandler());
		}
		bargainAdapter.setNotifyDataSetChangedItem(new NotifyItemHandler());
	}
	
	private class BargainCompleteHandler implements BargainAdapter.BargainCompleteListener{

		@Override
		public void execute() {
			// Collects every item whose bargainTime is 0 into a fresh statusList and removes them
			// from the adapter. For example, times [0, 35, 0] remove two items, keep one, and call
			// notifyData. An empty adapter list returns early and leaves statusList as it was.
			List<BargainBean> bargainBeanList = bargainAdapter.getListData();
			if(bargainBeanList == null || bargainBeanList.isEmpty()){
				return;
			}
			statusList = new ArrayList<BargainBean>();
			for(BargainBean bean : bargainBeanList){
				if(bean.getBargainTime() == 0){
					statusList.add(bean);
				}
			}
			bargainAdapter.removeDatas(statusList);
			if(statusList != null && !statusList.isEmpty()){
				if(mDataSetChanged != null){
					mDataSetChanged.notifyData();
				}
			}
		}
		
	}

	private class NotifyItemHandler implements BargainAdapter.NotifyDataSetChangedItem {

		@Override
		public void notifyDataItem() {
			// Visible child i maps to adapter position firstVisibleItem + i. With the first
			// visible item at 3 and four children, items 3 to 6 are updated.
			LinearLayoutManager layoutManager = (LinearLayoutManager) bargainListView.getLayoutManager();
			int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
			List<BargainBean> bargainBeanList = bargainAdapter.getListData();
			if(bargainBeanList == null || bargainBeanList.isEmpty()){
				return;
			}
			int childCount = bargainListView.getChildCount();
			for(int i=0; i<childCount; i++){
				BargainBean bargainBean = (BargainBean) bargainAdapter.getItem(i + firstVisibleItem);
				if(bargainBean != null){
					LinearLayout childLayout = (LinearLayout)bargainListView.getChildAt(i);
					// A new holder wraps the existing row view only to reach its text views, so
					// the row is updated without a rebind. Each row root must be a LinearLayout
					// for the cast to work.
					BargainAdapter.BargainViewHolder bargainViewHolder = bargainAdapter.new BargainViewHolder(childLayout);
					String status = bargainBean.getStatus();
					// Status "0" counts down bargainTime, while "1" and "2" count down
					// bargainPayTime. Any other status leaves the row text as it is.
					if("0".equals(status)){
						bargainAdapter.setTimeText(bargainViewHolder, bargainBean.getBargainTime());
					}else if("1".equals(status) || "2".equals(status)){
						bargainAdapter.setTimeText(bargainViewHolder, bargainBean.getBargainPayTime());
					}
				}
			}
		}
		
	}
	
	private class PayUpdateHandler implements BargainAdapter.OnPayUpdateDataListener {
		
		
		@Override
		public void clickPay() {
			onClickPay = true;
		}
	}

}
