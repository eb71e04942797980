/*
 * Gives subclasses the shared screens_frame layout: a title bar over one content frame, filled
 * either by a built scrolling column or by a set of tab fragments. onCreate must run first so that
 * content is set. column, addText and addButton build plain views into that frame. setTabs
 * discards tab fragments restored under the "tab"+index tags and installs the given ones.
 * selectTab then hides the shown fragment and adds or shows the chosen one, keeping currentTab for
 * getCurrentTabFragment.
 */
package com.app.shanjiang.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.shanjiang.R;

/** Base of the plain screens: the shared title bar over one content frame, with an optional tab row of fragments. */
public abstract class FrameScreenActivity extends SwipeBackBaseActivity {
    /**
     * The screens_content frame, found in onCreate; column() needs it to be set first.
     */
    protected FrameLayout content;
    /** The scrolling column built by {@link #column()}. */
    protected LinearLayout column;
    /**
     * Indexed in step with tabViews and by currentTab, so setTabs needs as many fragments as
     * titles.
     */
    private Fragment[] tabFragments;
    private TextView[] tabViews;
    /**
     * -1 until the first selectTab, meaning no tab fragment has been shown yet.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_frame);
        content = (FrameLayout) findViewById(R.id.screens_content);
        // The default title comes from getTitleName; a later setTitleText call, as in a subclass's
        // onCreate, replaces it.
        setTitleText(getTitleName());
    }

    protected void setTitleText(String title) {
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        // A layout without title_tv leaves the title unset instead of failing.
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /** Puts a scrolling vertical column into the content frame. */
    protected LinearLayout column() {
        ScrollView scroll = new ScrollView(this);
        column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        // Clears the frame first, so each call replaces the earlier column instead of stacking
        // another one.
        content.removeAllViews();
        content.addView(scroll);
        return column;
    }

    protected TextView addText(ViewGroup parent, CharSequence text) {
        TextView tv = new TextView(this);
        // 12dp in pixels; for example, at density 2.0 this gives 24px at the sides and 12px above
        // and below.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setBackgroundColor(Color.WHITE);
        tv.setText(text);
        parent.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    protected Button addButton(ViewGroup parent, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /** Shows a tab row; each tab shows its fragment in the content frame. */
    protected void setTabs(String[] titles, Fragment[] fragments, int selected) {
        LinearLayout row = (LinearLayout) findViewById(R.id.screens_tabs);
        // A row with one title or none offers no choice, so it is shown only for two or more tabs.
        row.setVisibility(titles.length > 1 ? View.VISIBLE : View.GONE);
        // Tabs restored with a re-created screen give way to the ones given here, which carry their set-up.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment old = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (old != null) {
                restored.remove(old);
            }
        }
        // Committed now, so the removals are done before selectTab adds fresh fragments under the
        // same tags.
        restored.commitNowAllowingStateLoss();
        tabFragments = fragments;
        tabViews = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            // Zero width with weight 1 shares the row evenly among all the tabs.
            row.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabViews[i] = tab;
        }
        selectTab(selected);
    }

    protected void selectTab(int index) {
        // Reselecting the shown tab changes nothing, and onTabSelected is not called again.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The previous fragment is hidden, not removed, so it keeps its views and state for a
        // later show.
        if (currentTab >= 0) {
            ft.hide(tabFragments[currentTab]);
        }
        // On the first visit the fragment is added under "tab"+index, the tag setTabs looks for
        // when it drops restored ones; later visits only show it.
        if (tabFragments[index].isAdded()) {
            ft.show(tabFragments[index]);
        } else {
            ft.add(R.id.screens_content, tabFragments[index], "tab" + index);
        }
        ft.commitAllowingStateLoss();
        for (int i = 0; i < tabViews.length; i++) {
            // The chosen tab turns red and all the others grey.
            tabViews[i].setTextColor(Color.parseColor(i == index ? "#f9444b" : "#333333"));
        }
        currentTab = index;
        // Runs after currentTab is updated, so getCurrentTabFragment already returns the new tab
        // inside the hook.
        onTabSelected(index);
    }

    protected void onTabSelected(int index) {
    }

    protected Fragment getCurrentTabFragment() {
        // null before any tab has been selected.
        return currentTab < 0 ? null : tabFragments[currentTab];
    }
}
