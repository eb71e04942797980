/*
 * Shows the specials gathered under one tag as a single untitled tab holding a ForegroundFragment,
 * titled from the intent's "title" extra.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/** Aggregated specials of one tag (JumpTo type 7). */
public class ForegroundActivity extends FrameScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNestingFragment(true);
        setTitleText(getIntent().getStringExtra("title"));
        // With only one tab title, setTabs hides the tab row, so the fragment fills the content
        // frame.
        setTabs(new String[]{""}, new Fragment[]{new ForegroundFragment(getIntent().getStringExtra("tag"))}, 0);
    }
}
