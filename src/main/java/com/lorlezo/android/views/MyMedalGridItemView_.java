/*
 * Inflates the medal cell layout into the view and fills the parent's image and text fields. build
 * constructs the view, then calls onFinishInflate. That call inflates my_medal_grid_item once and
 * notifies the per-instance notifier, whose listener (this view) looks the fields up by id. Create
 * cells through build so the fields exist before bind.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMedalGridItemView_ extends MyMedalGridItemView
		implements HasViews, OnViewChangedListener {

	/**
	 * Keeps a repeated onFinishInflate call from inflating the layout a second time.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MyMedalGridItemView_(Context context) {
		super(context);
		init_();
	}

	public static MyMedalGridItemView build(Context context) {
		MyMedalGridItemView_ instance = new MyMedalGridItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.my_medal_grid_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Swaps in this instance's notifier only for the registration, then restores the previous one,
	 * so only this view's notifier learns of this listener.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		medalImage = (ImageView) hasViews.findViewById(R.id.img);
		titleText = (TextView) hasViews.findViewById(R.id.text);
	}

}
