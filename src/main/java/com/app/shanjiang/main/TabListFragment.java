/*
 * A base fragment that shows a swipeable pager of child image-loading fragments, one page per
 * entry in urls, with tab labels taken from titles. Subclasses must fill layoutId, urls, titles
 * and selected before the view is first created, and must supply each page through
 * getChildImageLoaderFragment. The inflated view is built once, cached in view, and handed back
 * again on later onCreateView calls.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shanjiang.R;
import com.app.shanjiang.main.frame.ContentFragment;
import com.app.shanjiang.main.frame.ImageLoaderFragment2;

import java.util.ArrayList;
import java.util.List;

public abstract class TabListFragment extends ContentFragment {

    protected String[] titles;
    protected String[] urls;
    protected int selected;
    protected ViewPager pager = null;
    protected TabPagerAdapter adapter = null;
    protected List<ImageLoaderFragment2> fragmentList = new ArrayList<ImageLoaderFragment2>();
    protected int layoutId;

    protected boolean isShowGood;
    protected boolean isReset;
    public void setInitSele() {
        isReset = true;
    }
    protected View view, mBuyBag;

    public TabListFragment() {
    }


    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned again. Otherwise the framework's later addView would throw
        // IllegalStateException. Returning early also keeps the existing adapter and child
        // fragments.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        // layoutId must already be set by the subclass. attachToRoot is false because the fragment
        // manager attaches the returned view itself.
        view = inflater.inflate(layoutId, container, false);
        initView();
        return view;
    }

    /**
     * The layout must contain buybag, pager, btn_back and btn_user, or the calls below fail on a
     * null view.
     */
    public void initView() {

        mBuyBag = view.findViewById(R.id.buybag);
        // The constructor builds every child page at once. The manager passed here is not the one
        // the adapter uses: its constructor hands getChildFragmentManager() to the superclass.
        adapter = new TabPagerAdapter(getActivity().getSupportFragmentManager(), selected);
        pager = (ViewPager) view.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(selected);
        view.findViewById(R.id.btn_back).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
        View v = view.findViewById(R.id.btn_user);
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public abstract ImageLoaderFragment2 getChildImageLoaderFragment(
            String entityId, boolean reset, int i);

    class TabPagerAdapter extends FragmentPagerAdapter {
        private int selectedIndex = 0;

        public TabPagerAdapter(FragmentManager fm, int index) {
            super(getChildFragmentManager());
            selectedIndex = index;
            int size = urls.length;
            ImageLoaderFragment2 fragment = null;
            // Only the page whose index equals selected gets reset=true. For example, selected=1
            // with three urls gives false, true, false. Pages are appended to the outer
            // fragmentList.
            for (int i = 0; i < size; i++) {
                fragment = getChildImageLoaderFragment(urls[i],
                        selectedIndex == i, i);
                fragmentList.add(fragment);
            }
        }

        public List<ImageLoaderFragment2> getFragments() {
            return fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // The count comes from titles, but getItem indexes fragmentList, which is built from
            // urls. Both arrays are expected to have the same length.
            return titles.length;
        }
    }

}
