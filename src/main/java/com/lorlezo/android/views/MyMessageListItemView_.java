/*
 * Inflates my_message_list_item into the row and sets titleText from the messageText id. build
 * runs the constructor, whose init_ registers this view with its own notifier. It then runs
 * onFinishInflate, which inflates once and fires that notifier so onViewChanged does the lookup.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMessageListItemView_ extends MyMessageListItemView
		implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MyMessageListItemView_(Context context) {
		super(context);
		init_();
	}

	public static MyMessageListItemView build(Context context) {
		MyMessageListItemView_ instance = new MyMessageListItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The flag makes inflation and the field lookup happen at most once per instance, even if
		// onFinishInflate runs again.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.my_message_list_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Registration goes through the static notifier slot, so the displaced notifier is put back
	 * right afterward.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleText = (TextView) hasViews.findViewById(R.id.messageText);
	}
}
