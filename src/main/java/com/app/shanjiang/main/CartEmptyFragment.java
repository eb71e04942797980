/*
 * Shows the cart's empty state: a grid of suggested goods fetched from the server, under a header
 * with shortcuts to the home, brand and fashion screens and, when there are unpaid orders, a
 * countdown banner that opens them. onCreateView inflates the layout once. initView builds the
 * header and an empty adapter, and loadPickGoodsData later fills that adapter from the response.
 * Header taps go through onClick and grid taps through onItemClick.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.CartPickGoodsAdapter;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.goods.model.GoodsModel;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.model.PickGoodsListModel;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CartEmptyFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private GridViewWithHeaderAndFooter pickGoodsListView;
	private CartPickGoodsAdapter adapter;
	/**
	 * Unpaid order count and the time handed to the countdown. Both are set only by the
	 * two-argument constructor and are zero otherwise, which keeps the unpaid banner hidden.
	 */
	private int time;
	private int noPayNum;

	/**
	 * Root view cached across onCreateView calls, so the grid and any data already loaded are
	 * reused when the view is requested again.
	 */
	private View view;
	private View header;
	public CartEmptyFragment() {
	}

	public CartEmptyFragment(int noPayNum, int time) { // 未付款数 ， 时间
		this.time = time;
		this.noPayNum = noPayNum;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The view is inflated once and reused. A view that still has a parent cannot be added
		// again, so it is detached first.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
			return view;
		}
		// First creation only. initView must run before the request, because the response handler
		// drops the list when adapter is still null.
		view = inflater.inflate(R.layout.fragment_cart_empty, container, false);
		initView();
		loadPickGoodsData();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 方法描述：加载下单回调页面商品数据
	 */
	private void loadPickGoodsData() {
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(JsonRequest.HOST).append("m=Cart&a=pickGoodsList");

		// Posted with no parameters; the handler parses the body into a PickGoodsListModel.
		JsonRequest.post(getActivity(), sBuffer.toString(), null, new FastJsonHttpResponseHandler(getActivity(), PickGoodsListModel.class) {
			@Override
			public void onSuccess(int code, Header[] headers, Object data) {
				handlePickGoodsList(code, headers, (PickGoodsListModel) data);
			}

			public void handlePickGoodsList(int code, Header[] headers, PickGoodsListModel result) {
				// A null or unsuccessful result leaves the grid as it was.
				if (result != null && result.success()) {
					List<GoodsModel> goodsList = result.getPickGoodsList();
					if (adapter != null) {
						adapter.setListData(goodsList);
						adapter.notifyDataSetChanged();
					}
				}

			}
		});
	}

	/**
	 * 方法描述：初始化view
	 */
	private void initView() {
		pickGoodsListView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.pick_goods_list);
		// Inflated without a parent and added as a grid header, so it scrolls with the goods.
		header = LayoutInflater.from(getActivity()).inflate(R.layout.cart_empty_header,null);
		pickGoodsListView.addHeaderView(header);
		initListener(header);
		
		adapter = new CartPickGoodsAdapter(getActivity(), new ArrayList<GoodsModel>());
		pickGoodsListView.setAdapter(adapter);
		pickGoodsListView.setOnItemClickListener(this);
		// The unpaid banner stays hidden unless there is at least one unpaid order.
		if (noPayNum > 0) {
			viewNoPayLayout(noPayNum);
		}
	}
	private void viewNoPayLayout(int num) {
		header.findViewById(R.id.nopay_layout).setVisibility(View.VISIBLE);
		header.findViewById(R.id.nopay_layout).setOnClickListener(this);
		((TextView)header.findViewById(R.id.txt_title)).setText(String.format(getString(R.string.nopay_data), num));
		TextView timeTv = (TextView) header.findViewById(R.id.time_tv);
		// MainApp drives the countdown text from time, and the callback hides the banner through
		// noPayLayoutGone.
		MainApp.getAppInstance().refreshLimitedPayTime(time, timeTv, new MainApp.RefreshViewTimeCallBack() {
			@Override
			public void callback() {
				noPayLayoutGone();
			}
		});
	}

	public void noPayLayoutGone() {
		// Guarded because the method is public and can be called before initView has created the
		// header.
		if(header != null)
			header.findViewById(R.id.nopay_layout).setVisibility(View.GONE);
	}

	private void setDemo() {
	}

	private void initListener(View head) {
		head.findViewById(R.id.home_layout).setOnClickListener(this);
		head.findViewById(R.id.mall_layout).setOnClickListener(this);
		head.findViewById(R.id.fashion_layout).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the goods from the adapter the list was set on, not from the grid's header-aware
		// wrapper.
		GoodsModel goods = (GoodsModel) pickGoodsListView.getOriginalAdapter().getItem(position);
		if (goods != null) {
			Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
			intent.putExtra("fromPage", "购物车");
			intent.putExtra(GoodsDetailActivity.class.getSimpleName()+"_gsId", goods.getGoodsId());
			// SINGLE_TOP reuses a detail screen that is already on top instead of stacking a
			// duplicate.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.home_layout:
				MainApp.getAppInstance().goHome();
				break;
			case R.id.mall_layout:
				// The brand and fashion shortcuts post an event that carries the target tab, then
				// close the host activity.
				EventPublish.sendEvent(new Event<MainActivity.TabType>(
						65542, MainActivity.TabType.BRAND));
				getActivity().finish();
				break;
			case R.id.fashion_layout:
				EventPublish.sendEvent(new Event<MainActivity.TabType>(
						65542, MainActivity.TabType.FASHION_SHOP));
				getActivity().finish();
				break;
			case R.id.nopay_layout: // 到待付款
				UIHelper.toOrderActivity(getActivity(), OrderQueryType.WAITPAY, null);
				break;
			default:
				break;
		}
	}
}
