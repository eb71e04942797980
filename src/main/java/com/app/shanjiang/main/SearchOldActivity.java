/*
 * Search screen that hosts either a brand wall or a category browser in one container, switched by
 * a radio group, and sends a typed keyword to SpecialGoodsActivity. Both tabs go through
 * changeFragment, which replaces the container's contents, so only one fragment is shown at a
 * time. The brand fragment is created in onCreate; the category fragment is created on first
 * selection and then kept, so its retained view and loaded data survive tab switches. A keyword
 * must contain at least one letter, digit or CJK ideograph before any screen is launched.
 */
package com.app.shanjiang.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.SearchTextView;

public class SearchOldActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private SearchTextView autoTv;
	private BrandWallFragment brandWallFragment;
	private SearchClassifyFragment searchClassifyFragment;
	/**
	 * Static, and reassigned in every onCreate; changeFragment relies on it, so it works only
	 * after onCreate has run.
	 */
	private static FragmentManager fragmentManager;
	private RadioGroup brandRg;
	private TextView searchTv;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		initview();
		initListener();
		context = this;

		fragmentManager = getSupportFragmentManager();
		brandWallFragment = new BrandWallFragment();
		initFragment(brandWallFragment);
	}

	private void initview() {
		autoTv = (SearchTextView) findViewById(R.id.auto_complete_tv);
		searchTv = (TextView) findViewById(R.id.text_search);
		brandRg = (RadioGroup) findViewById(R.id.search_brand_rg);
	}

	private void initListener() {
		setOnClick(searchTv);
		setOnClick(R.id.img_back);
		brandRg.setOnCheckedChangeListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			this.finish();
			break;
		case R.id.text_search:
			// Hides the keyboard first, then searches only when the trimmed text is not empty.
			Util.hidekeyboard(this, autoTv);
			if (!Util.isEmpty(autoTv.getText().toString().trim()))
				wordSearch(autoTv.getText().toString().trim());
			break;
		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.search_brand:

			changeFragment(brandWallFragment);
			break;

		case R.id.search_classify:
			// Created once and reused, so switching back to this tab shows the earlier categories
			// without a new request.
			if (searchClassifyFragment == null) {
				searchClassifyFragment = new SearchClassifyFragment();
			}
			changeFragment(searchClassifyFragment);
			break;

		default:
			break;
		}

	}

	/**
	 * replace removes whatever fragment sits in R.id.fragment; commitAllowingStateLoss commits
	 * even after state has been saved, and such a change can be lost if the activity is later
	 * restored.
	 */
	public void changeFragment(Fragment f, boolean isInit) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fragment, f);
		transaction.commitAllowingStateLoss();
	}

	public void changeFragment(Fragment f) {
		changeFragment(f, false);
	}

	public void initFragment(Fragment f) {
		changeFragment(f, true);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (autoTv.getText().toString().equals(""))

			return;

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * Intent 传递搜索输入内容 切换第二页面
	 * */
	private void wordSearch(String keyword) {
		// Uses the same check as SearchResultListFragment, so a keyword like "!!" shows the error
		// toast and launches nothing.
		if (!SearchResultListFragment.isLetterDigitOrChinese(keyword)) {
			// Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(this, getString(R.string.input_wrong_agagin_input),
					0).show();
			return;
		}
		Intent intent = new Intent(SearchOldActivity.this,
				SpecialGoodsActivity.class);
		// A "search" launch carries the keyword under "word" and a fixed title, whereas the
		// category screen sends a catId.
		intent.putExtra("fromType", "search");
		intent.putExtra("word", keyword);
		intent.putExtra("SpecialGoodsActivity_isBrand", false);
		intent.putExtra("SpecialGoodsActivity_title", "商品");
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
