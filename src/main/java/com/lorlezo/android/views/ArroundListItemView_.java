/*
 * Sets up a merchant row with AndroidAnnotations. The constructor injects the location and
 * registers this view for view-changed callbacks. The first onFinishInflate inflates
 * R.layout.store_list_item, and the notifier then calls onViewChanged, which looks up each child
 * by id into the inherited fields. Callers use build to get a ready row before calling bindData.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.tools.MyLocationNew_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ArroundListItemView_
  extends ArroundListItemView
  implements HasViews, OnViewChangedListener
{
  private boolean inflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ArroundListItemView_(Context context)
  {
    super(context);
    init_();
  }

  /**
   * The view is created in code rather than from XML, so onFinishInflate is called by hand to
   * inflate the layout and fill the fields.
   */
  public static ArroundListItemView build(Context context)
  {
    ArroundListItemView_ view = new ArroundListItemView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate()
  {
    // Guards against a second inflation when both build and the framework call onFinishInflate.
    if (!this.inflated_)
    {
      this.inflated_ = true;
      inflate(getContext(), R.layout.store_list_item, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // Makes this instance's notifier current so the registration lands on it, then restores the
    // previous notifier for other views.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.location = MyLocationNew_.getInstance(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup casts the found child; fields stay null for ids the layout lacks.
    this.tvDistance = ((TextView)hasViews.findViewById(R.id.tvDistance));
    this.tvTelephone = ((TextView)hasViews.findViewById(R.id.tvTelephone));
    this.storeImage = ((ImageView)hasViews.findViewById(R.id.storeImage));
    this.tvConsume = ((TextView)hasViews.findViewById(R.id.tvConsume));
    this.tvHours = ((TextView)hasViews.findViewById(R.id.tvHours));
    this.kilometre = ((TextView)hasViews.findViewById(R.id.kilometre));
    this.range = ((TextView)hasViews.findViewById(R.id.range));
    this.tvRecommend = ((TextView)hasViews.findViewById(R.id.tvRecommend));
    this.tvAvg = ((TextView)hasViews.findViewById(R.id.tvAvg));
    this.tvStore = ((TextView)hasViews.findViewById(R.id.tvStore));
  }
}
