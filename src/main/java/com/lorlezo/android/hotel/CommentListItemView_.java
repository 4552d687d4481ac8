/*
 * Concrete row view that inflates comments_list_item into itself and assigns CommentListItemView's
 * fields. The constructor registers the view with its own notifier; build then calls
 * onFinishInflate, which inflates the layout once and fires the notifier so onViewChanged finds
 * each child by id.
 */
package com.lorlezo.android.hotel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentListItemView_ extends CommentListItemView
    implements HasViews, OnViewChangedListener
{

  /**
   * Guards inflation so that a second onFinishInflate call does not inflate the layout again and
   * duplicate the children.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public CommentListItemView_(Context context) {
    super(context);
    init_();
  }

  public static CommentListItemView build(Context context) {
    CommentListItemView_ instance = new CommentListItemView_(context);
    // The view is created in code rather than from XML, so onFinishInflate is called by hand to
    // inflate and bind before the instance is returned.
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      LinearLayout.inflate(getContext(), R.layout.comments_list_item, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Temporarily makes this view's notifier current so the registration targets it, then restores
    // the previous notifier.
    OnViewChangedNotifier onViewChangedNotifier_previous = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
  }

  public void onViewChanged(HasViews hasViews) {
    memberName = ((TextView) hasViews.findViewById(R.id.memberName));
    checkInTime = ((TextView) hasViews.findViewById(R.id.checkInTime));
    roomType = ((TextView) hasViews.findViewById(R.id.roomType));
    purpose = ((TextView) hasViews.findViewById(R.id.purpose));
    comment = ((TextView) hasViews.findViewById(R.id.comment));
    commentReply = ((TextView) hasViews.findViewById(R.id.commentReply));
    checkedImage = ((ImageView) hasViews.findViewById(R.id.checkedImage));
  }

}
