/*
 * Gives FindListItemView its find_list_item_view layout and binds image, title and body. The
 * constructor hooks the view to a notifier it owns. onFinishInflate, reached through build,
 * inflates the layout once and fires that notifier. onViewChanged then looks up the three children
 * that bindFind needs.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindListItemView_ 
		extends FindListItemView 
		implements HasViews, OnViewChangedListener
{
	private boolean alreadyInflated_ = false;
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
 
	public FindListItemView_(Context context)
	{
		super(context);
		init_();
	}


	/**
	 * Views built here are inflated and bound before being returned, as bindFind requires.
	 */
	public static FindListItemView build(Context context)
	{
		FindListItemView_ realView = new FindListItemView_(context);
		realView.onFinishInflate();
		return realView;
	}

	private void init_()
	{
		// The shared current notifier is replaced only around the registration, so other views
		// keep their own.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public void onFinishInflate() {
		  // Repeated calls skip the inflation, so the row never holds two copies of its layout.
		  if (!this.alreadyInflated_) {
			  this.alreadyInflated_ = true;
			  inflate(getContext(), R.layout.find_list_item_view, this);
			  this.onViewChangedNotifier_.notifyViewChanged(this);
			 }
		  super.onFinishInflate();
		 }
		
	@Override
	public void onViewChanged(HasViews hasViews)
	{
		  this.image = ((ImageView)hasViews.findViewById(R.id.image));
		  this.body = ((TextView)hasViews.findViewById(R.id.body));
		  this.title = ((TextView)hasViews.findViewById(R.id.title));
	}
}
