/*
 * Subclass that inflates the banner header layout into the base view and assigns bannerPager. Both
 * constructors call init_, which registers this instance for the view-change callback under its
 * own notifier and then restores the previous one. build() calls onFinishInflate at once. When the
 * view is created from XML attributes, Android calls onFinishInflate after construction instead.
 * In either case the layout is inflated once and onViewChanged looks up the pager.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelListHeadView_ extends HotelListHeadView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HotelListHeadView_(Context context)
    {
        super(context);
        init_();
    }

    public HotelListHeadView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        init_();
    }

    public static HotelListHeadView build(Context context)
    {
        HotelListHeadView_ hotellistheadview_ = new HotelListHeadView_(context);
        hotellistheadview_.onFinishInflate();
        return hotellistheadview_;
    }

    @Override
    public void onFinishInflate()
    {
        // The flag means a second onFinishInflate call only reaches the super call and does not
        // inflate the layout again.
        if(!inflated_)
        {
            inflated_ = true;
            inflate(getContext(), R.layout.hotel_list_head_view_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // This is the only view field set here; setUpBannerData depends on it.
        bannerPager = (ViewPager)hasViews.findViewById(R.id.bannerViewPager);
    }
}
