/*
 * Header view whose ViewPager shows banners through a fragment adapter. Both constructors cast the
 * context to FragmentActivity, so any other context type throws ClassCastException. bannerPager
 * must be assigned before setUpBannerData is called.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorlezo.android.adapter.BannerGalleryAdapter;
import com.lorlezo.android.beans.BannerBean;

import java.util.List;

public class HotelListHeadView extends RelativeLayout {

    ViewPager bannerPager;

    BannerGalleryAdapter bannerAdapter;

    FragmentActivity activity;

    public HotelListHeadView(Context context) {
        super(context);
        activity = (FragmentActivity) context;
    }

    public HotelListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (FragmentActivity) context;
    }

    /**
     * Builds a new adapter on every call, using the activity's support fragment manager, sets it
     * on the pager and then gives it the banner list.
     */
    public void setUpBannerData(List<BannerBean> banners) {
        bannerAdapter = new BannerGalleryAdapter(activity.getSupportFragmentManager());
        bannerPager.setAdapter(bannerAdapter);

        bannerAdapter.setBanners(banners);
    }

}
