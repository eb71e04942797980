/*
 * Pages through ready-made views. instantiateItem puts a page's view in the container and returns
 * the view itself as the page key, isViewFromObject checks that key by identity, and destroyItem
 * takes the view out again. With an activity given, tapping any page finishes that activity.
 */
package com.app.shanjiang.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages that are ready-made views; with an activity given, tapping a page closes it (the picture viewer). */
public class MyViewPagerAdapter extends PagerAdapter {

    private final List<View> views;
    private final Activity activity;

    public MyViewPagerAdapter(List<View> views) {
        this(views, null);
    }

    public MyViewPagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view that still has a parent is not added again, since addView on a child that already
        // has a parent throws IllegalStateException.
        if (view.getParent() == null) container.addView(view);
        if (activity != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
