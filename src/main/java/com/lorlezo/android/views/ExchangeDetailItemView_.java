/*
 * Inflates exchange_detail_item_view into ExchangeDetailItemView and fills its four child fields.
 * The constructor registers the view with a notifier owned by this instance. build calls
 * onFinishInflate, which inflates once and fires that notifier. onViewChanged then looks up the
 * children that showDetail writes to.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExchangeDetailItemView_
  extends ExchangeDetailItemView
  implements HasViews, OnViewChangedListener
{
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ExchangeDetailItemView_(Context context)
  {
    super(context);
    init_();
  }

  /**
   * Building through this method is what makes showDetail usable, since it runs the inflation and
   * binding first.
   */
  public static ExchangeDetailItemView build(Context context)
  {
    ExchangeDetailItemView_ view = new ExchangeDetailItemView_(context);
    view.onFinishInflate();
    return view;
  }

  private void init_()
  {
    // The current notifier is shared static state, so it is swapped to this view's notifier for
    // the registration and restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate()
  {
    // Only the first call inflates and notifies, so a repeated onFinishInflate neither duplicates
    // children nor rebinds fields.
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.exchange_detail_item_view, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.count = ((TextView)hasViews.findViewById(R.id.tvCount));
    this.iconType = ((ImageView)hasViews.findViewById(R.id.iconType));
    this.time = ((TextView)hasViews.findViewById(R.id.tvTime));
    this.title = ((TextView)hasViews.findViewById(R.id.tvTitle));
  }
}
