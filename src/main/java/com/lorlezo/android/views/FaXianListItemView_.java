/*
 * Attaches faxian_list_item to FaXianListItemView and binds its four children. A private notifier
 * is registered during construction. build calls onFinishInflate, which inflates the layout once
 * and notifies that notifier. onViewChanged then stores the children bindItem uses.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaXianListItemView_ 
		extends FaXianListItemView 
		implements HasViews, OnViewChangedListener
{
	private boolean alreadyInflated_ = false;
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
 
	public FaXianListItemView_(Context context)
	{
		super(context);
		init_();
	}


	/**
	 * The returned view has run onFinishInflate, so bindItem can write to its fields straight
	 * away.
	 */
	public static FaXianListItemView build(Context context)
	{
		FaXianListItemView_ realView = new FaXianListItemView_(context);
		realView.onFinishInflate();
		return realView;
	}

	private void init_()
	{
		// Registration attaches to the current notifier, so this view's notifier is made current
		// for it and the earlier one restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public void onFinishInflate() {
		  // The first call adds the layout and binds; later calls only run the parent's
		  // onFinishInflate.
		  if (!this.alreadyInflated_) {
			  this.alreadyInflated_ = true;
			  inflate(getContext(), R.layout.faxian_list_item, this);
			  this.onViewChangedNotifier_.notifyViewChanged(this);
			 }
		  super.onFinishInflate();
		 }
		
	@Override
	public void onViewChanged(HasViews hasViews)
	{
		  // Field and id names differ: subtitle comes from moreDescText, title from moreTitleText
		  // and icon from moreImage.
		  this.subtitle = ((TextView)hasViews.findViewById(R.id.moreDescText));
		  this.title = ((TextView)hasViews.findViewById(R.id.moreTitleText));
		  this.icon = ((ImageView)hasViews.findViewById(R.id.moreImage));
		  this.messageCount = ((TextView)hasViews.findViewById(R.id.messageCount));
	}
}
