/*
 * Inflates my_orders_list_item into the order row and binds its eight views by id so bind can
 * write them. Setup runs in two steps. First, the constructor's init_ registers this view with a
 * notifier owned by the instance. Then onFinishInflate, called by build, inflates once and fires
 * that notifier to run onViewChanged.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyOrdersListItemView_ extends MyOrdersListItemView
		implements HasViews, OnViewChangedListener {

	/**
	 * Guards against a second inflate if onFinishInflate is called again after build.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MyOrdersListItemView_(Context context) {
		super(context);
		init_();
	}

	public static MyOrdersListItemView build(Context context) {
		MyOrdersListItemView_ instance = new MyOrdersListItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.my_orders_list_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * replaceNotifier returns the notifier it displaced, which is put back right after
	 * registering, so only this instance's notifier learns of this listener.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		roomCountText = (TextView) hasViews
				.findViewById(R.id.roomCountTextView);
		orderIdText = (TextView) hasViews.findViewById(R.id.orderIdTextView);
		priceText = (TextView) hasViews.findViewById(R.id.priceTextView);
		nightsText = (TextView) hasViews.findViewById(R.id.totalNightTextView);
		statusBackground = hasViews.findViewById(R.id.roomInfoLayout);
		checkInOutText = (TextView) hasViews
				.findViewById(R.id.checkInOutTimeTextView);
		hotelNameText = (TextView) hasViews
				.findViewById(R.id.hotelNameTextView);
		roomNameText = (TextView) hasViews.findViewById(R.id.roomNameTextView);
	}

}
