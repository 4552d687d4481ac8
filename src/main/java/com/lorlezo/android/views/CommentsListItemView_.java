/*
 * Connects CommentsListItemView to the comments_list_item layout. Constructing the view registers
 * it with its own notifier. build calls onFinishInflate, which inflates the layout into this view
 * once and notifies. The callback fills the seven child fields that bindComment uses, so
 * bindComment must wait until this has run.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentsListItemView_ 
		extends CommentsListItemView 
		implements HasViews, OnViewChangedListener
{
	private boolean alreadyInflated_ = false;
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
 
	public CommentsListItemView_(Context context)
	{
		super(context);
		init_();
	}


	/**
	 * The returned view already has its layout inflated and every field bound.
	 */
	public static CommentsListItemView build(Context context)
	{
		CommentsListItemView_ realView = new CommentsListItemView_(context);
		realView.onFinishInflate();
		return realView;
	}

	private void init_()
	{
		// Registration goes to whichever notifier is current, so this view's notifier is made
		// current for the call and the old one restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public void onFinishInflate() {
		  // Later calls skip the inflate and the notification, so the fields are bound once per
		  // view.
		  if (!this.alreadyInflated_) {
			  this.alreadyInflated_ = true;
			  inflate(getContext(), R.layout.comments_list_item, this);
			  this.onViewChangedNotifier_.notifyViewChanged(this);
			 }
		  super.onFinishInflate();
		 }
		
	@Override
	public void onViewChanged(HasViews hasViews)
	{
		  // Each lookup casts to the field's type; a layout child of another type would throw
		  // ClassCastException here.
		  this.roomType = ((TextView)hasViews.findViewById(R.id.roomType));
		  this.comment = ((TextView)hasViews.findViewById(R.id.comment));
		  this.purpose = ((TextView)hasViews.findViewById(R.id.purpose));
		  this.commentReply = ((TextView)hasViews.findViewById(R.id.commentReply));
		  this.cardId = ((TextView)hasViews.findViewById(R.id.cardId));
		  this.checkedImage = ((ImageView)hasViews.findViewById(R.id.checkedImage));
		  this.checkInTime = ((TextView)hasViews.findViewById(R.id.checkInTime));
	}
}
