/*
 * Inflates my_passager_list_item into the contact row and assigns the name, phone and mode views
 * by id. It also attaches click handlers: the edit image calls openEditor and the delete image
 * calls confirmDelete. The constructor registers this view with its own notifier. build then calls
 * onFinishInflate, which inflates once and fires the notifier, running onViewChanged.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyPassagerListItemView_ extends MyPassagerListItemView
		implements HasViews, OnViewChangedListener {

	/**
	 * Stops a repeated onFinishInflate from inflating again and attaching a second copy of the
	 * layout.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public MyPassagerListItemView_(Context context) {
		super(context);
		init_();
	}

	public static MyPassagerListItemView build(Context context) {
		MyPassagerListItemView_ instance = new MyPassagerListItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.my_passager_list_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		checkedImage = hasViews.findViewById(R.id.checkedImage);
		editDeleteLayout = hasViews.findViewById(R.id.editDeleteLayout);
		phoneText = (TextView) hasViews.findViewById(R.id.passagerPhoneText);
		chooseLayout = hasViews.findViewById(R.id.chooseLayout);
		nameText = (TextView) hasViews.findViewById(R.id.passagerNameText);
		// A listener is attached only if the layout has that id; without it, that action has no
		// click handler. Both handlers rely on bind having already set contact.
		View view_editiamge = hasViews.findViewById(R.id.editImage);
		if (view_editiamge != null) {
			view_editiamge.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					openEditor();
				}
			});
		}
		View view_deleteImage = hasViews.findViewById(R.id.deleteImage);
		if (view_deleteImage != null) {
			view_deleteImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					confirmDelete();
				}
			});
		}
	}

}
