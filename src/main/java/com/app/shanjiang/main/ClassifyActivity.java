/*
 * Shows one category's goods by hosting SpecialGoodsFragment with the goodsList URL, the category
 * id from the intent and a title callback. The title comes from the intent; if that leaves it
 * empty, the first title the fragment reports is used.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.net.JsonRequest;

/** Goods of one category (home category tabs, classify deep link). */
public class ClassifyActivity extends SwipeBackBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_special_view);
        setNestingFragment(true);
        final TextView titleTv = (TextView) findViewById(R.id.btn_title);
        titleTv.setText(getIntent().getStringExtra("ClassifyActivity_title"));
        // Share and like-brand buttons are hidden but still take up their space.
        findViewById(R.id.btn_share).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_like_brand).setVisibility(View.INVISIBLE);
        String url = JsonRequest.HOST + "m=Goods&a=goodsList";
        String adSource = getIntent().getStringExtra("adSource");
        // ad_source is appended only when the intent gives a non-empty one.
        if (!TextUtils.isEmpty(adSource)) {
            url += "&ad_source=" + adSource;
        }
        SpecialGoodsFragment fragment = new SpecialGoodsFragment(url, false, getIntent().getStringExtra("ClassifyActivity_cartId"),
                null, new SpecialGoodsFragment.UpdateParentTitle() {
            @Override
            public void setParentTitleImg(String title) {
                // Fills only an empty title, so a title from the intent is never replaced.
                if (TextUtils.isEmpty(titleTv.getText())) {
                    titleTv.setText(title);
                }
            }
        });
        // Also on recreation: the fragment the fragment manager restored has neither the URL nor the title callback.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }
}
