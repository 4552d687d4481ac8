/*
 * Inflates R.layout.choose_recharge_pay_way_list_item on the first onFinishInflate, then fills
 * payWayName and checked in onViewChanged; create returns a row with both views ready for bind.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseRechargePayWayListItemView_
  extends ChooseRechargePayWayListItemView
  implements HasViews, OnViewChangedListener
{
  private boolean inflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ChooseRechargePayWayListItemView_(Context context)
  {
    super(context);
    init_();
  }

  /**
   * Builds the row in code and inflates it at once, so bind can be called on the result right
   * away.
   */
  public static ChooseRechargePayWayListItemView create(Context context)
  {
    ChooseRechargePayWayListItemView_ view = new ChooseRechargePayWayListItemView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate()
  {
    // The flag stops a second inflation if onFinishInflate runs again.
    if (!this.inflated_)
    {
      this.inflated_ = true;
      inflate(getContext(), R.layout.choose_recharge_pay_way_list_item, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // Registration targets this view's notifier only while it is current; the previous notifier is
    // restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // checked is looked up under the id checkedImage.
    this.checked = hasViews.findViewById(R.id.checkedImage);
    this.payWayName = ((TextView)hasViews.findViewById(R.id.payWayName));
  }
}
