/*
 * Subclass that binds SignActivity to its layout with the AndroidAnnotations API and routes its
 * clicks. onCreate makes this instance's notifier current around super.onCreate and registers
 * itself as a listener. It then restores the previous notifier and sets the layout. Setting any
 * content view fires onViewChanged, which binds the header, both text views and both image
 * buttons, and attaches listeners for rules, sign and exchange. It finally calls initView, so the
 * first Fen info request starts only after the views exist. IntentBuilder_ launches the screen
 * without extras.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignActivity_ extends SignActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  /**
   * Builds a launcher from a support-library fragment, so a result started through it returns to
   * that fragment.
   */
  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }

  private void init(Bundle savedInstanceState)
  {
    // No extras are read for this screen, so registering the listener is the only setup before the
    // layout is set.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    // Views created while the parent runs onCreate report to this instance's notifier. The old
    // notifier is restored afterwards so other instances are unaffected.
    OnViewChangedNotifier previousOfflineViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousOfflineViewHelper);
    setContentView(R.layout.activity_sign);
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
    this.exchangeButton = ((ImageView)finder.findViewById(R.id.duihuanButton));
    this.currentFenText = ((TextView)finder.findViewById(R.id.currentFenText));
    this.headView = ((HeadView)finder.findViewById(R.id.headView));
    this.todayFenText = ((TextView)finder.findViewById(R.id.todayFenText));
    this.signButton = ((ImageView)finder.findViewById(R.id.signButton));
    View view = finder.findViewById(R.id.rule);

    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          SignActivity_.this.showRules();
        }
      });
    }
    if (this.signButton != null) {
      this.signButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          SignActivity_.this.signButton();
        }
      });
    }
    if (this.exchangeButton != null) {
      this.exchangeButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          SignActivity_.this.exchangeButton();
        }
      });
    }
    // Must stay last, because initView writes to headView, and its request's reply writes to the
    // text views and the sign button.
    initView();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<SignActivity_.IntentBuilder_>
  {
    private android.app.Fragment appFragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context)
    {
      super(context, SignActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment)
    {
      super(fragment.getActivity(), SignActivity_.class);
      this.appFragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), SignActivity_.class);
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
