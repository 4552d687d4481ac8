/*
 * Inflates R.layout.layout_gridview_brand into this cell on the first onFinishInflate, then fills
 * pic and title through onViewChanged. This class has no static factory, so a cell built with the
 * constructor alone has null views until onFinishInflate is called.
 */
package com.lorlezo.android.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandGridViewItem_
  extends BrandGridViewItem
  implements HasViews, OnViewChangedListener
{
  /**
   * Set once inflation starts, so repeated onFinishInflate calls do not add the layout twice.
   */
  private boolean inflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public BrandGridViewItem_(Context context)
  {
    super(context);
    init_();
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.inflated_)
    {
      this.inflated_ = true;
      inflate(getContext(), R.layout.layout_gridview_brand, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // Registration goes to this instance's notifier while it is temporarily current; the previous
    // one is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.pic = ((ImageView)hasViews.findViewById(R.id.pic));
    this.title = ((TextView)hasViews.findViewById(R.id.title));
  }
}
