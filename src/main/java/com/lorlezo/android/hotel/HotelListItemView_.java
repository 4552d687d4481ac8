package com.lorlezo.android.hotel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.location.MyLocation_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelListItemView_ 
extends HotelListItemView
implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ =
    new OnViewChangedNotifier();
    
    public HotelListItemView_(Context context) {
        super(context);
        this.init_();
    }
    
    public static HotelListItemView build(Context context) {
        HotelListItemView_ instance = new HotelListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }
    
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            RelativeLayout.inflate(getContext(), R.layout.hotel_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
    
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        location = MyLocation_.getInstance_(getContext(), null);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
     
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        hotelPic = ((ImageView) hasViews.internalFindViewById(R.id.hotelPic));
        hotelName = ((TextView) hasViews.internalFindViewById(R.id.hotelName));
        hotelGrade = ((TextView) hasViews.internalFindViewById(R.id.hotelGrade));
        appraise = ((TextView) hasViews.internalFindViewById(R.id.appraise));
        hotelPrice = ((TextView) hasViews.internalFindViewById(R.id.hotelPrice));
        distanceText = ((TextView) hasViews.internalFindViewById(R.id.distanceText));
        distanceUint = ((TextView) hasViews.internalFindViewById(R.id.distanceUint));
        juli = ((TextView) hasViews.internalFindViewById(R.id.juli));
        full = ((View) hasViews.internalFindViewById(R.id.full));
        fu = ((View) hasViews.internalFindViewById(R.id.fu));
        qi = ((View) hasViews.internalFindViewById(R.id.qi));
        clean = ((ImageView) hasViews.internalFindViewById(R.id.clean));
        level = ((LinearLayout) hasViews.internalFindViewById(R.id.level));
        level1 = ((ImageView) hasViews.internalFindViewById(R.id.level1));
        level2 = ((ImageView) hasViews.internalFindViewById(R.id.level2));
        level3 = ((ImageView) hasViews.internalFindViewById(R.id.level3));
        level4 = ((ImageView) hasViews.internalFindViewById(R.id.level4));
        level5 = ((ImageView) hasViews.internalFindViewById(R.id.level5));
        time = ((TextView) hasViews.internalFindViewById(R.id.time));
        timeTip = ((TextView) hasViews.internalFindViewById(R.id.timeTip));
        invoiceImage = ((ImageView) hasViews.internalFindViewById(R.id.invoiceImage));
        roomImage = ((ImageView) hasViews.internalFindViewById(R.id.roomImage));
        out = ((View) hasViews.internalFindViewById(R.id.out));
        wifi = ((View) hasViews.internalFindViewById(R.id.wifi));
        tagImage = ((ImageView) hasViews.internalFindViewById(R.id.tagImage));
    }
}
