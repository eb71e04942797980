/*
 * Hosts one ShowOrderFragment tab and turns the host's action text into a hidden "删除" control that
 * toggles the list's delete mode. The list reports back through public methods: dismissDeleIcon
 * hides the control, setSingleNum refreshes the count held by MainApp, and setIschange marks that
 * finish should set result code 300 for the caller.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.order.fragment.ShowOrderFragment;

/** My show-orders (the older list): the delete icon switches the rows into delete mode. */
public class MySingleActivity extends FrameScreenActivity {
    public boolean hasList;
    private boolean ischange;
    private ShowOrderFragment fragment;
    private TextView delIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNestingFragment(true);
        // The list hooks its post action on the host's relativeLayout1 (kept hidden here).
        findViewById(R.id.btn_action).setId(R.id.relativeLayout1);
        fragment = new ShowOrderFragment(this, 1);
        setTabs(new String[]{"我的晒单"}, new Fragment[]{fragment}, 0);
        delIcon = (TextView) findViewById(R.id.text_action);
        delIcon.setText("删除");
        delIcon.setVisibility(View.GONE);
        // After this, a lookup by R.id.text_action no longer finds the view; it answers to
        // R.id.img_del instead.
        delIcon.setId(R.id.img_del);
        delIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowOrderFragment.OrderItemAdapter adapter = fragment.getShowOrderAdapter();
                // The adapter is null until the list has built one, and taps before that do
                // nothing.
                if (adapter != null) {
                    // Each tap flips delete mode, and setRecyleView then redraws the rows for the
                    // new mode.
                    adapter.setIsRecyleBack(!adapter.getIsRecyleBack());
                    fragment.setRecyleView();
                }
            }
        });
    }

    public void dismissDeleIcon() {
        delIcon.setVisibility(View.GONE);
    }

    public void setIschange(boolean ischange) {
        this.ischange = ischange;
    }

    /** Refreshes the show-order count after one was deleted. */
    public void setSingleNum() {
        MainApp.getAppInstance().getSingleList(0, null, null);
    }

    @Override
    public void finish() {
        // Without a change, the result is left as it was.
        if (ischange) {
            setResult(300);
        }
        super.finish();
    }

    @Override
    public String getTitleName() {
        return "我的晒单";
    }
}
