/*
 * Builds a voucher list row on top of ChooseVoucherListItemView. The constructor reads two
 * dimension resources into the inherited smallTextSize and largeTextSize before any layout exists.
 * build then calls onFinishInflate, which inflates voucher_list_item into this view and fires the
 * view's own notifier. That notifier's callback, onViewChanged, stores the five child views in the
 * inherited fields, so they stay null until onFinishInflate has run.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseVoucherListItemView_
  extends ChooseVoucherListItemView
  implements HasViews, OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate so later calls skip inflating the layout again and only reach
   * the parent's onFinishInflate.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ChooseVoucherListItemView_(Context context)
  {
    super(context);
    init_();
  }

  public static ChooseVoucherListItemView build(Context context)
  {
    ChooseVoucherListItemView_ view = new ChooseVoucherListItemView_(context);
    view.onFinishInflate();
    return view;
  }

  private void init_()
  {
    // registerOnViewChangedListener adds to whichever notifier is current, so this view's notifier
    // is made current only for that call and the earlier one is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Resources resources = getContext().getResources();
    this.smallTextSize = resources.getDimension(R.dimen.app_text_18_size);
    this.largeTextSize = resources.getDimension(R.dimen.app_text_30_size);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.voucher_list_item, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  /**
   * Runs once per inflation through notifyViewChanged and copies each looked-up child into the
   * parent's fields; a view missing from the layout would leave null, and a wrong type would fail
   * the cast.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.couponMoney = ((TextView)hasViews.findViewById(R.id.couponMoneyText));
    this.endInfo = ((TextView)hasViews.findViewById(R.id.couponTime));
    this.title = ((TextView)hasViews.findViewById(R.id.couponTitle));
    this.privilegeView = hasViews.findViewById(R.id.privilegeText);
    this.checkedView = ((ImageView)hasViews.findViewById(R.id.checkedImage));
  }
}
