/*
 * Shows a two-pane category browser: categories fetched once over HTTP fill the left list, and the
 * children of the selected category fill the right list. onCreateView keeps a single inflated view
 * for the fragment's lifetime, and onActivityCreated binds the lists and listeners to it,
 * requesting data only while classifys is still null, so returning to the fragment does not
 * refetch. The response handler stores the parsed array, builds both adapters through showData and
 * hides the loading view. The click listeners rely on those adapters: a left tap swaps the right
 * list's contents, and a right tap opens SpecialGoodsActivity for that child category.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.adapter.CassifyRightAdapter;
import com.app.shanjiang.adapter.ClassifyLeftAdapter;
import com.app.shanjiang.data.DataClassify;
import com.app.shanjiang.data.ParseJsonData;
import com.app.shanjiang.net.JsonObjectHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class SearchClassifyFragment extends BaseFragment {
	private ListView classifyLeftLv, classifyRighttLv;
	private LinearLayout classifyListLin;
	/**
	 * Parsed top-level categories, null until the first successful response; an index here matches
	 * a row position in the left list.
	 */
	private DataClassify[] classifys;
	/**
	 * Receives the catName of every category each time showData runs, appending to whatever is
	 * already there.
	 */
	private ArrayList<String> typeName = new ArrayList<String>();
	private View view;
	private CassifyRightAdapter classifyRightAdapter;
	private ClassifyLeftAdapter leftAdapter;
	private View layoutLoading;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is kept across view recreation. Before it is returned again it has to
		// be detached from its previous parent, because a view can have only one parent.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		} else {

			view = inflater.inflate(R.layout.fragment_classfily, container,
					false);
		}
		return view;

	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initListener();
		// Checking for data already loaded keeps the request to one per fragment instance.
		if (classifys == null) {
			loadClassifyData();
		}
	}

	private void initView() {
		classifyLeftLv = (ListView) view
				.findViewById(R.id.classify_filter_classify_lv);
		classifyRighttLv = (ListView) view
				.findViewById(R.id.classify_filter_classify_result_lv);
	}

	private void initListener() {
		classifyLeftLv.setOnItemClickListener(new ListView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Moves the highlight in the left list, then fills the right list with the clicked
				// category's children, passing the same position along.
				leftAdapter.updataSelectPosition(position);
				classifyRightAdapter.updateData(
						classifys[position].childs, position);

			}
		});
		classifyRighttLv
				.setOnItemClickListener(new ListView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View itemView,
							int position, long id) {
						classifyRightAdapter.updateSelectPositon(position);
						// Right-list items are DataClassify children; their display name becomes
						// the next screen's title and their catId selects its goods.
						String catPressName = ((DataClassify) (classifyRightAdapter
								.getItem(position))).catPressName;
						String catId = ((DataClassify)(classifyRightAdapter
								.getItem(position))).catId;

						Intent intent = new Intent(getActivity(),
								SpecialGoodsActivity.class);
						// The "classify" fromType, together with a category id, distinguishes this
						// launch from the keyword search in SearchOldActivity, which sends
						// "search" and a word instead.
						intent.putExtra("fromType", "classify");
						intent.putExtra("SpecialGoodsActivity_isBrand", false);
						intent.putExtra("SpecialGoodsActivity_title",
								catPressName);
						intent.putExtra("SpecialGoodsActivityCatId", catId);
						// With SINGLE_TOP, an instance already at the top of the stack is reused
						// rather than stacked again.
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						getActivity().startActivity(intent);
					}

				});
	}

	@SuppressLint("NewApi")
	private void showData(DataClassify[] classifys) {
		for (int i = 0; i < classifys.length; i++) {
			typeName.add(classifys[i].catName);
		}

		// The left adapter starts with row 0 selected, matching the right adapter below, which
		// shows the first category's children; index 0 means the response must hold at least one
		// category.
		leftAdapter = new ClassifyLeftAdapter(classifys, getActivity(), 0);
		classifyLeftLv.setAdapter(leftAdapter);
		classifyRightAdapter = new CassifyRightAdapter(classifys[0].childs,
				getActivity(), 0, -1);
		classifyRighttLv.setAdapter(classifyRightAdapter);

	}

	private void loadClassifyData() {
		// Looked up here, so the loading indicator is hidden only in onSuccess; no other callback
		// is overridden.
		layoutLoading = view.findViewById(R.id.loading);
		JsonRequest.get(getActivity(),
				JsonRequest.HOST + "m=Goods&a=classifyType",
				new JsonObjectHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						// The parsed array is kept in the field so that later calls to
						// onActivityCreated skip the request.
						classifys = ParseJsonData.parseDataClassify(response);
						showData(classifys);
						layoutLoading.setVisibility(View.GONE);

					}
				});
	}

	/**
	 * Each header view carries its category index as an Integer tag; the first tap creates the
	 * right adapter in mode 1, and later taps only swap its data with no selection (-1).
	 */
	View.OnClickListener topOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			setTextColor(v);
			if (classifyRightAdapter == null) {
				classifyRightAdapter = new CassifyRightAdapter(
						classifys[(Integer) v.getTag()].childs,
						getActivity(), 1, -1);
				classifyRighttLv.setAdapter(classifyRightAdapter);
			} else {
				classifyRightAdapter.updateData(
						classifys[(Integer) v.getTag()].childs,
						-1);
			}
		}
	};

	/**
	 * Paints the tapped header white with that category's own fontColor, then resets every other
	 * child of classifyListLin to a light grey background with dark grey text.
	 */
	private void setTextColor(View v) {

		v.setBackgroundColor(Color.WHITE);
		((TextView) v.findViewById(R.id.textName)).setTextColor(Color
				.parseColor(classifys[(Integer) v.getTag()].fontColor));
		for (int i = 0; i < classifyListLin.getChildCount(); i++) {
			View view = classifyListLin.getChildAt(i);
			if (v != view) {
				classifyListLin.getChildAt(i).setBackgroundColor(
						Color.parseColor("#f9f9f9"));
				((TextView) view.findViewById(R.id.textName)).setTextColor(Color
						.parseColor("#3e3e3e"));
			}
		}
	}

}
