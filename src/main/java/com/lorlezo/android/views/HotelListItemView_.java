/*
 * Subclass that inflates the hotel row layout into the base view and assigns every view field. The
 * constructor runs init_, which registers this instance for view-change callbacks and fetches the
 * MyLocationNew instance that bindHotel uses for distances. build() calls onFinishInflate, which
 * inflates the layout once and fires onViewChanged to map the ids onto the fields. bindHotel may
 * only be called after this, since before it the fields are null.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.MyLocationNew_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 酒店列表单项View
 *
 */
public final class HotelListItemView_ extends HotelListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice when onFinishInflate is called again.
     */
    private boolean inflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HotelListItemView_(Context context)
    {
        super(context);
        init_();
    }

    public static HotelListItemView build(Context context)
    {
        HotelListItemView_ hotellistitemview_ = new HotelListItemView_(context);
        hotellistitemview_.onFinishInflate();
        return hotellistitemview_;
    }

    @Override
    public void onFinishInflate()
    {
        if(!inflated_)
        {
            inflated_ = true;
            inflate(getContext(), R.layout.hotel_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // The previous notifier is saved and restored, so this registration applies only to this
        // instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The location is fetched at construction, before any layout exists, so it is ready when
        // the first bindHotel runs.
        myLocation = MyLocationNew_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Several ids differ from the field names, for example the tag images come from image, fan
        // and jian, and distanceUnitText from distanceUint. Renaming an id requires changing the
        // lookup here.
        hotelPicImage = (ImageView)hasViews.findViewById(R.id.hotelPic);
        secondTagImage = (ImageView)hasViews.findViewById(R.id.fan);
        level5Star = (ImageView)hasViews.findViewById(R.id.level5);
        level4Star = (ImageView)hasViews.findViewById(R.id.level4);
        level2Star = (ImageView)hasViews.findViewById(R.id.level2);
        outView = hasViews.findViewById(R.id.out);
        distanceUnitText = (TextView)hasViews.findViewById(R.id.distanceUint);
        gradeText = (TextView)hasViews.findViewById(R.id.hotelGrade);
        wifiView = hasViews.findViewById(R.id.wifi);
        level3Star = (ImageView)hasViews.findViewById(R.id.level3);
        qiView = hasViews.findViewById(R.id.qi);
        appraiseText = (TextView)hasViews.findViewById(R.id.appraise);
        starLevelLayout = (LinearLayout)hasViews.findViewById(R.id.level);
        hotelNameText = (TextView)hasViews.findViewById(R.id.hotelName);
        cleanImage = (ImageView)hasViews.findViewById(R.id.clean);
        distanceValueText = (TextView)hasViews.findViewById(R.id.distanceText);
        timeText = (TextView)hasViews.findViewById(R.id.time);
        hotelTagLayout = hasViews.findViewById(R.id.hotelTagLayout);
        firstTagImage = (ImageView)hasViews.findViewById(R.id.image);
        thirdTagImage = (ImageView)hasViews.findViewById(R.id.jian);
        distanceLabelText = (TextView)hasViews.findViewById(R.id.juli);
        level1Star = (ImageView)hasViews.findViewById(R.id.level1);
        memberPreferredView = hasViews.findViewById(R.id.memberPreferred);
        timeTipText = (TextView)hasViews.findViewById(R.id.timeTip);
        priceText = (TextView)hasViews.findViewById(R.id.hotelPrice);
        fullView = hasViews.findViewById(R.id.full);
    }
}
