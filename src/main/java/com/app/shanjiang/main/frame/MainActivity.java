/*
 * Hosts four tab fragments in main_tab_content, showing one at a time by hiding the current one
 * and then adding or showing the chosen one; each fragment is created the first time its tab is
 * picked. Tab clicks and the tab-switch event both go through selectTab, which also recolours the
 * tab labels. After the activity is recreated, existing fragments are found again by tag and all
 * hidden, so that selectTab(HOME) leaves exactly one visible.
 */
package com.app.shanjiang.main.frame;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventBusUtils;
import com.app.shanjiang.fashionshop.fragment.FashionShopFragment;
import com.app.shanjiang.main.BaseActivity;
import com.app.shanjiang.main.GoodsFragment;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.MeFragment;
import com.app.shanjiang.mall.fragment.MallTemplateFragment;
import com.app.shanjiang.ui.UserDialogFragment;
import com.galnovel.statistics.fragment.AnalysisFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The tabbed home frame: home, mall, trend shop and me. EventBus code 65542 with a TabType switches tabs; a login
 * (65545) or logout (65543) refreshes what depends on the user.
 */
public class MainActivity extends BaseActivity {

    /**
     * Order must match tabViews in onCreate: each ordinal indexes both arrays and its name is the
     * fragment tag.
     */
    public enum TabType {
        HOME, BRAND, FASHION_SHOP, ME
    }

    /**
     * A slot stays null until its tab is first selected or a fragment is restored for it.
     */
    private final AnalysisFragment[] fragments = new AnalysisFragment[4];
    private TextView[] tabViews;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab_view);
        tabViews = new TextView[]{(TextView) findViewById(R.id.main_tab_home), (TextView) findViewById(R.id.main_tab_brand),
                (TextView) findViewById(R.id.main_tab_fashion), (TextView) findViewById(R.id.main_tab_me)};
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        EventBusUtils.register(this);
        // Restored fragments come back without this array and possibly visible, so each is looked
        // up by tag and hidden before HOME is selected.
        if (savedInstanceState != null) {
            FragmentTransaction restoreFt = getSupportFragmentManager().beginTransaction();
            for (TabType t : TabType.values()) {
                fragments[t.ordinal()] = (AnalysisFragment) getSupportFragmentManager().findFragmentByTag(t.name());
                if (fragments[t.ordinal()] != null) {
                    restoreFt.hide(fragments[t.ordinal()]);
                }
            }
            restoreFt.commitAllowingStateLoss();
        }
        selectTab(TabType.HOME);
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The clicked label's index in tabViews is the TabType ordinal.
        for (int i = 0; i < tabViews.length; i++) {
            if (v == tabViews[i]) {
                selectTab(TabType.values()[i]);
                return;
            }
        }
        // Clicks on anything other than a tab go to the base activity.
        super.onClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabEvent(Event event) {
        // The data must be a TabType; with any other data the event is ignored.
        if (event.getEventCode() == 65542 && event.getData() instanceof TabType) {
            selectTab((TabType) event.getData());
        } else if (event.getEventCode() == 65545 || event.getEventCode() == 65543) {
            MainApp.getAppInstance().getSingleList(0, null, null);
            // The BRAND slot only ever holds a fragment made by createFragment or restored under
            // the BRAND tag, which is why the cast holds.
            if (fragments[TabType.BRAND.ordinal()] != null) {
                ((MallTemplateFragment) fragments[TabType.BRAND.ordinal()]).changedUserRefreshData();
            }
        }
    }

    public void selectTab(TabType type) {
        int index = type.ordinal();
        // Picking the tab already shown, or any tab while finishing, does nothing.
        if (index == current || isFinishing()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(type);
            ft.add(R.id.main_tab_content, fragments[index], type.name());
        } else {
            ft.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a switch after onSaveInstanceState go through instead of
        // throwing, though that change may be lost on restore.
        ft.commitAllowingStateLoss();
        // Only the chosen tab is marked selected and gets the checked text colour.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.main_tab_text_checked : R.color.main_tab_text_color));
        }
        current = index;
    }

    private AnalysisFragment createFragment(TabType type) {
        switch (type) {
            case BRAND:
                return new MallTemplateFragment(UserDialogFragment.Sex.ALL, false);
            case FASHION_SHOP:
                return new FashionShopFragment();
            case ME:
                return new MeFragment();
            // HOME and any other type get GoodsFragment.
            default:
                return new GoodsFragment(this);
        }
    }

    public AnalysisFragment getCurrentFragment() {
        // Null until the first tab has been selected.
        return current < 0 ? null : fragments[current];
    }
}
