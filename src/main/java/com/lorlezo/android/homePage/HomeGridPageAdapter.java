/*
 * Pages a ViewPager over a fixed array of prebuilt views, one per page. The page object is the
 * view itself, which is why isViewFromObject compares by identity.
 */
package com.lorlezo.android.homePage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页按钮分页，每页一个宫格
 */
public class HomeGridPageAdapter extends PagerAdapter {

    private View[] views;

    public HomeGridPageAdapter(Context context, View[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must remove it before the same position
        // is instantiated again.
        container.addView(views[position]);
        return views[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
