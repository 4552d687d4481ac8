/*
 * Subclass that wraps creation and every setContentView overload around this instance's
 * OnViewChangedNotifier, so that anything registered with it is told when a layout is attached.
 * onCreate installs the notifier before calling super.onCreate and restores the previous one
 * afterwards, so registrations made during creation land on this instance.
 */
package com.drabenix.android.indexablelistview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexableListViewActivity_ extends IndexableListViewActivity
  implements HasViews
{
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Reads nothing from the bundle; it runs before super.onCreate.
   */
  private void initFromBundle(Bundle savedInstanceState)
  {
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier.notifyViewChanged(this);
  }
}
