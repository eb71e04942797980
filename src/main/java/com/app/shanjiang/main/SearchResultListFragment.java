/*
 * Keyword search with a remembered history: a keyword from the search button, the Enter key or a
 * history row is checked, saved at the head of a comma-joined SharedPreferences string, and shown
 * in a child SpecialGoodsFragment. That child is created and attached on the first search, and
 * later searches call updateKey on the same instance. History is read once when the view is built,
 * split on commas and cut to the five newest entries, which the inner adapter reads straight from
 * hisArrays. keyBack lets the host ask whether a back press was consumed by the results fragment.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.SearchTextView;

@SuppressLint("ValidFragment")
public class SearchResultListFragment extends BaseFragment {
	private String keyword;
	private static final String TAG = "HotGoodsListFragment";
	/**
	 * Entries shown in the history list, at most five and newest first; null when nothing was
	 * stored, and emptied by cleanHistory.
	 */
	String[] hisArrays;
	private TextView txt_no;

	hisAdapter adapter;
	private SearchTextView autoTv;
	private LinearLayout layout_no;
	ListView listView;
	ImageView imgDel;
	PopupWindow pop;
	SpecialGoodsFragment sgFragment;

	/**
	 * Receives what = 1 from DelayedMessageTask and hands it to Handler's default handling.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int whatValue = msg.what;
			super.handleMessage(msg);
		}
	};
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflates the same search layout that SearchOldActivity uses, then wires the search box
		// and history list.
		view = inflater.inflate(R.layout.search, container, false);
		initSearch();
		layout_no = (LinearLayout) view.findViewById(R.id.layout_no);
		txt_no = (TextView) view.findViewById(R.id.text_no);

		ImageView img_mu = (ImageView) view.findViewById(R.id.btn_mu);
		img_mu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Util.hidekeyboard(getActivity(), autoTv);
				// Closes an open expanded tab view in the results fragment, then starts the 200 ms
				// background delay that ends with a message to handler.
				if (sgFragment != null)
					sgFragment.delExpandTabView();
				new DelayedMessageTask().execute();
			}
		});

		return view;
	}

	private void initSearch() {
		autoTv = (SearchTextView) view.findViewById(R.id.auto_complete_tv);
		initAutoComplete("history", autoTv);
		listView = (ListView) view.findViewById(R.id.listView1);
		// 处理搜索历史
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Hides the history list and delete icon, puts the chosen entry in the box and
				// runs the search with that same text.
				listView.setVisibility(View.GONE);
				imgDel.setVisibility(View.GONE);
				autoTv.setText(hisArrays[position]);
				Util.hidekeyboard(getActivity(), autoTv);
				searchMethod(hisArrays[position]);

			}
		});

		imgDel = (ImageView) view.findViewById(R.id.img_del);
		imgDel.setImageResource(R.drawable.search_list_del);

		// The delete icon appears only when at least one history entry was loaded.
		if (hisArrays != null && hisArrays.length > 0) {
			imgDel.setVisibility(View.VISIBLE);
		}

		imgDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				cleanHistory();
			}
		});
		/**输入框监听**/
		final TextView searchButton = (TextView) view.findViewById(R.id.text_search);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.hidekeyboard(getActivity(), autoTv);
				// The trimmed text must be non-empty; the list is hidden before searching.
				if (!Util.isEmpty(autoTv.getText().toString().trim())) {
					listView.setVisibility(View.GONE);
					searchMethod(autoTv.getText().toString().trim());
				}
			}
		});
		autoTv.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String searchTags = autoTv.getText().toString().trim();
				// Switches the button label to the search string once any non-blank text is typed;
				// nothing here switches it back.
				if (searchTags.length() > 0) {
					searchButton.setText(getString(R.string.search));
				}
				if (searchTags.equals("")) {
					return;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		autoTv.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter is consumed on key-down even when the box is blank, so it never falls
				// through to the default action; every other key returns false.
				if (KeyEvent.KEYCODE_ENTER == keyCode
						&& event.getAction() == KeyEvent.ACTION_DOWN) {// 修改回车键功能
					String searchTerm = autoTv.getText().toString().trim();
					if (!TextUtils.isEmpty(searchTerm)) {
						listView.setVisibility(View.GONE);
						Util.hidekeyboard(getActivity(), autoTv);
						searchMethod(searchTerm);
					}
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * @category 只显示最近五条搜索记录
	 * @param spuKey
	 *            保存的key
	 * @param acTv
	 *            当前的控件
	 */
	private void initAutoComplete(String spuKey, EditText acTv) {
		// 通过key取value
		String history = getActivity().getSharedPreferences("com.app.shanjiang",
				0).getString("history", "");
		// With no stored history, both hisArrays and adapter stay null.
		if (Util.isEmpty(history))
			return;
		// split drops trailing empty strings, so "shoes,bag,hat," yields three entries.
		hisArrays = history.split(",");
		adapter = new hisAdapter(getActivity());
		// Keeps the first five, which are the newest because saveHistory prepends: seven stored
		// entries become entries 0 to 4.
		if (hisArrays.length > 5) {
			String[] newArrays = new String[5];
			System.arraycopy(hisArrays, 0, newArrays, 0, 5);
			hisArrays = newArrays;
			adapter = new hisAdapter(getActivity());
		}
	}

	/**
	 * 
	 * 将搜索的内容存入共享参数
	 * 
	 * @param spuKey
	 *            保存的key
	 * @param spuValue
	 *            需要保存的内容
	 */
	private void saveHistory(String spuKey, String spuValue) {
		// 获取share
		SharedPreferences sp = getActivity().getSharedPreferences(
				"com.app.shanjiang", 0);
		// 通过key取value
		String longHistory = sp.getString(spuKey, "");
		// 判断是否原有重复内容
		if (("," + longHistory).contains("," + spuValue + ","))
			longHistory = ("," + longHistory).replace("," + spuValue + ",", ",").substring(1);
		// The dedupe step wraps the history in commas so only whole entries match: with
		// "bag,shoes," saving "shoes" gives ",bag," then "bag,", and the insert makes
		// "shoes,bag,".
		StringBuilder sb = new StringBuilder(longHistory);
		sb.insert(0, spuValue + ","); // 把内容放在头部！
		// 保存数据
		sp.edit().putString("history", sb.toString()).commit();
	}

	/**
	 * 用来清空历史纪录操作
	 * */
	private void cleanHistory() {
		// Empties the in-memory list and refreshes the adapter before clearing the stored string.
		hisArrays = new String[0];
		adapter.notifyDataSetChanged();
		imgDel.setVisibility(View.GONE);

		getActivity().getSharedPreferences("com.app.shanjiang", Context.MODE_PRIVATE).edit()
				.putString("history", "").commit();
	}

	/**
	 * 搜索方法
	 * */
	private void searchMethod(String keyword) {
		// Rejects keywords with no letter, digit or CJK ideograph, leaving history and results
		// unchanged.
		if (!isLetterDigitOrChinese(keyword)) {
			Toast.makeText(getActivity(),
					getString(R.string.input_wrong_agagin_input), Toast.LENGTH_SHORT).show();
			return;
		}
		// Keywords containing a comma are searched but never saved, since a comma would split them
		// into several history entries.
		imgDel.setVisibility(View.GONE);
		// 存入搜索记录
		if (!keyword.contains(","))
			saveHistory("history", keyword);

		// The first search attaches the results fragment through the child fragment manager and
		// registers it as SearchTextView's clear callback; later searches only update its keyword.
		if (sgFragment == null) {
			sgFragment = new SpecialGoodsFragment(keyword, autoTv.getText()
					.toString().trim(), null);
			this.getChildFragmentManager().beginTransaction()
					.replace(R.id.fragment, sgFragment).commit();
			SearchTextView.setClearCallBack(sgFragment);
		} else {
			sgFragment.updateKey(keyword, autoTv.getText().toString().trim());
		}
	}

	/**
	 * 输入历史适配器
	 * */
	public class hisAdapter extends BaseAdapter {

		/**
		 * getCount reads hisArrays directly, so replacing the array and calling
		 * notifyDataSetChanged redraws the list.
		 */
		LayoutInflater layoutInflater;
		TextView textName;

		public hisAdapter(Context context) {
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return hisArrays.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns null for every row, so the row click reads hisArrays by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a new row on every call rather than reusing convertView.
			View view = layoutInflater.inflate(R.layout.his_view, null);
			textName = (TextView) view.findViewById(R.id.text_name);
			textName.setText(hisArrays[position]);
			return view;
		}

	}

	/**
	 * Sleeps 200 ms off the main thread, then posts what = 1 to handler; an interrupt skips the
	 * message.
	 */
	class DelayedMessageTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return sleepAndNotify(params);
		}

		protected Void sleepAndNotify(Void... v) {
			try {
				Thread.sleep(200);
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Returns true when back was consumed: first by closing an expanded tab view, otherwise when
	 * the results fragment reports it cannot go back; false if no search has run yet.
	 */
	public boolean keyBack() {
		if (sgFragment != null) {
			if (sgFragment.delExpandTabView()) {
				return true;
			} else {
				return !sgFragment.isCanBack();
			}
		}
		return false;
	}

	/**
	 * Tests one character at a time and returns true at the first ASCII letter, digit or character
	 * from U+4E00 to U+9FA5, so "a!" passes while "!!" and "" fail.
	 */
	public static boolean isLetterDigitOrChinese(String str) {
		boolean isRight = false;
		String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
		for (int i = 0; i < str.length(); i++) {
			if (String.valueOf(str.charAt(i)).matches(regex)) {
				isRight = true;
				break;
			}
		}
		return isRight;
	}
}
