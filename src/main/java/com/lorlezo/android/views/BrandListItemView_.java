/*
 * Brand row type that callers obtain through create. Construction registers this view with its own
 * notifier, and the first onFinishInflate inflates R.layout.brand_list_item. The notifier then
 * calls onViewChanged to fill brandName and checked.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandListItemView_
  extends BrandListItemView
  implements HasViews, OnViewChangedListener
{
  private boolean inflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public BrandListItemView_(Context context)
  {
    super(context);
    init_();
  }

  /**
   * Forces inflation at once, since a view made in code is never inflated from a layout file on
   * its own.
   */
  public static BrandListItemView create(Context context)
  {
    BrandListItemView_ view = new BrandListItemView_(context);
    view.onFinishInflate();
    return view;
  }

  @Override
  public void onFinishInflate()
  {
    // Only the first call inflates; later calls go straight to the superclass.
    if (!this.inflated_)
    {
      this.inflated_ = true;
      inflate(getContext(), R.layout.brand_list_item, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // Swaps in this instance's notifier for the registration and restores the previous notifier
    // right after.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.brandName = ((TextView)hasViews.findViewById(R.id.brandName));
    // The check view is found under the id checkedImage, not under its field name.
    this.checked = hasViews.findViewById(R.id.checkedImage);
  }
}
