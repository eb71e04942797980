/*
 * Hosts two tabs of BargainFragment, one per BargainType, with the ongoing tab (index 0) shown
 * first; the enum value passed in decides which list each fragment shows.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/** My bargains: ongoing and finished, one BargainFragment each. */
public class MyBargainActivity extends FrameScreenActivity {

    public enum BargainType {
        BGRGAINING, COMPLETE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNestingFragment(true);
        setTabs(new String[]{"砍价中", "已完成"},
                new Fragment[]{new BargainFragment(BargainType.BGRGAINING), new BargainFragment(BargainType.COMPLETE)}, 0);
    }

    @Override
    public String getTitleName() {
        return "我的砍价";
    }
}
