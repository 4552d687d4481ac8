package com.lorlezo.android.order;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelOrderListItemView_
        extends HotelOrderListItemView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HotelOrderListItemView_(Context context) {
        super(context);
        init_();
    }

    public static HotelOrderListItemView build(Context context) {
        HotelOrderListItemView_ instance = new HotelOrderListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.my_orders_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        roomNameTextView = (TextView) hasViews.internalFindViewById(R.id.roomNameTextView);
        roomCountTextView = (TextView) hasViews.internalFindViewById(R.id.roomCountTextView);
        totalNightTextView = (TextView) hasViews.internalFindViewById(R.id.totalNightTextView);
        hotelNameTextView = (TextView) hasViews.internalFindViewById(R.id.hotelNameTextView);
        checkInOutTimeTextView = (TextView) hasViews.internalFindViewById(R.id.checkInOutTimeTextView);
        signText = (TextView) hasViews.internalFindViewById(R.id.signText);
        priceTextView = (TextView) hasViews.internalFindViewById(R.id.priceTextView);
        roomInfoText = (TextView) hasViews.internalFindViewById(R.id.roomInfoText);
        goodsText = (TextView) hasViews.internalFindViewById(R.id.goodsText);
    }

}
