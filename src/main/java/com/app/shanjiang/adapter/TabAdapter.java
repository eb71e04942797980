/*
 * Passes the fragment pages on to MyPagerAdapter and adds a tab title for each page from the
 * titles list.
 */
package com.app.shanjiang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/** Fragment pages with tab titles. */
public class TabAdapter extends MyPagerAdapter {

    private final List<String> titles;

    public TabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns no title (null) when there is no list or it is shorter than the pages; with
        // three pages and two titles, the third page is untitled.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
