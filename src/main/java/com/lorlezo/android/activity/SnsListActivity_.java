/*
 * Subclass that wires SnsListActivity to its layout, launch extra and adapter with the
 * AndroidAnnotations API. Before super.onCreate it makes its own notifier current, registers as a
 * listener, creates aroundListAdapter and reads the mapInfo extra. Afterwards it restores the
 * previous notifier and sets the layout. Setting any content view fires onViewChanged, which binds
 * the radio group, its three buttons and the header, then calls initView to add the feed fragment.
 * setIntent re-reads the extra, so a replacement intent updates mapInfo.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AroundListAdapter_;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnsListActivity_ extends SnsListActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The adapter is created before super.onCreate, so it already exists when the parent's
    // creation code and initView run.
    this.aroundListAdapter = AroundListAdapter_.create(this);
    loadExtras();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }

    return super.onKeyDown(keyCode, event);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // This swap makes anything built during super.onCreate report view changes to this instance.
    // The old notifier is put back so other screens keep theirs.
    OnViewChangedNotifier previousOfflineViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousOfflineViewHelper);
    setContentView(R.layout.activity_sns_list);
  }

  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewHelper.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews finder)
  {
    this.radioGroup = ((RadioGroup)finder.findViewById(R.id.radioGroup));
    this.friendCheckBox = ((RadioButton)finder.findViewById(R.id.friendCheckBox));
    this.aroundCheckBox = ((RadioButton)finder.findViewById(R.id.aroundCheckBox));
    this.headView = ((HeadView)finder.findViewById(R.id.headView));
    this.newCheckBox = ((RadioButton)finder.findViewById(R.id.newCheckBox));
    initView();
  }

  /**
   * mapInfo keeps its previous value when the intent has no extras or lacks the key.
   */
  private void loadExtras()
  {
    Bundle extras_ = getIntent().getExtras();
    if ((extras_ != null) && 
      (extras_.containsKey("mapInfo")))
      this.mapInfo = extras_.getString("mapInfo");
  }

  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    loadExtras();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<SnsListActivity_.IntentBuilder_>
  {
    private android.app.Fragment appFragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context)
    {
      super(context, SnsListActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment)
    {
      super(fragment.getActivity(), SnsListActivity_.class);
      this.appFragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), SnsListActivity_.class);
      this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      else if (this.appFragment != null) {
        if (Build.VERSION.SDK_INT >= 16)
          this.appFragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        else
          this.appFragment.startActivityForResult(this.intent, requestCode);
      }
      else if ((this.context instanceof Activity))
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      else if (Build.VERSION.SDK_INT >= 16)
        this.context.startActivity(this.intent, this.lastOptions);
      else
        this.context.startActivity(this.intent);
    }
  }
}
