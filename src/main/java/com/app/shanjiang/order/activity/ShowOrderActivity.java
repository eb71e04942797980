/*
 * Two-tab show-order screen for one goods id, taken from the gsId extra and built on
 * FrameScreenActivity's tabs. onCreate relabels the title action, renames its id and the action
 * button's id, builds one ShowOrderFragment per tab and opens the tab given by the tab extra.
 * Fragments report counts through setIndicatorNum and changes through setIschange, which makes
 * finish return result 300.
 */
package com.app.shanjiang.order.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.main.FrameScreenActivity;
import com.app.shanjiang.order.fragment.ShowOrderFragment;

/** The older show-order list of one goods: its own show-orders (type 1) and hot ones (type 2); the title action (relativeLayout1) posts one; the fragments hide img_del. */
public class ShowOrderActivity extends FrameScreenActivity {
    private String[] titles;
    private boolean ischange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNestingFragment(true);
        TextView post = (TextView) findViewById(R.id.text_action);
        post.setText("我要晒单");
        post.setVisibility(View.VISIBLE);
        // The ids are changed after lookup, so later findViewById calls and click handling see
        // relativeLayout1 and img_del instead of the layout's own ids.
        post.setId(R.id.relativeLayout1);
        findViewById(R.id.btn_action).setId(R.id.img_del);
        String gsId = getIntent().getStringExtra("gsId");
        titles = new String[]{getString(R.string.current_show_goods), getString(R.string.hot_sale_show_order)};
        // A clone is handed to the tabs so changes there leave titles intact for setIndicatorNum;
        // the tab index defaults to 0 when the extra is missing.
        setTabs(titles.clone(), new Fragment[]{new ShowOrderFragment(this, 1, gsId), new ShowOrderFragment(this, 2, gsId)},
                getIntent().getIntExtra("tab", 0));
    }

    /** Shows the number of show-orders on the tab of this type. */
    public void setIndicatorNum(int type, int num) {
        ViewGroup tabs = (ViewGroup) findViewById(R.id.screens_tabs);
        // type is 1-based and out-of-range values are ignored; for type 2 and num 5 the second tab
        // shows its title followed by (5).
        if (type >= 1 && type <= tabs.getChildCount()) {
            ((TextView) tabs.getChildAt(type - 1)).setText(titles[type - 1] + "(" + num + ")");
        }
    }

    public void setIschange(boolean ischange) {
        this.ischange = ischange;
    }

    @Override
    public void finish() {
        if (ischange) {
            // 300 is set only after a fragment has reported a change; otherwise the result is left
            // as it was.
            setResult(300);
        }
        super.finish();
    }

    @Override
    public String getTitleName() {
        return "晒单";
    }
}
