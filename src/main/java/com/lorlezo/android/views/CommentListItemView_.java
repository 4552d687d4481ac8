/*
 * Attaches the comment_store_item layout to CommentListItemView and binds its three text views.
 * The constructor registers the view with a private notifier. build calls onFinishInflate, which
 * inflates the layout once and fires that notifier. onViewChanged then stores the children that
 * showComment writes to.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentListItemView_ 
		extends CommentListItemView 
		implements HasViews, OnViewChangedListener
{
	private boolean alreadyInflated_ = false;
	
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
 
	public CommentListItemView_(Context context)
	{
		super(context);
		init_();
	}


	/**
	 * showComment is only usable on a view that has passed through onFinishInflate, as the one
	 * returned here has.
	 */
	public static CommentListItemView build(Context context)
	{
		CommentListItemView_ realView = new CommentListItemView_(context);
		realView.onFinishInflate();
		return realView;
	}

	private void init_()
	{
		// Swapping in this view's notifier around the registration keeps the listener off any
		// other notifier that was current.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}
	
	@Override
	public void onFinishInflate() {
		  if (!this.alreadyInflated_) {
			  this.alreadyInflated_ = true;
			  inflate(getContext(), R.layout.comment_store_item, this);
			  this.onViewChangedNotifier_.notifyViewChanged(this);
			 }
		  super.onFinishInflate();
		 }
		
	@Override
	public void onViewChanged(HasViews hasViews)
	{
		  // The ids differ from the field names: contentText comes from tvComment and dateText
		  // from dataTime.
		  this.contentText = ((TextView)hasViews.findViewById(R.id.tvComment));
		  this.memberNameText = ((TextView)hasViews.findViewById(R.id.memberName));
		  this.dateText = ((TextView)hasViews.findViewById(R.id.dataTime));
	}
}
