/*
 * Binds PodHotelActivityFilterActivity to the pod_hotel_activity_filter layout. onCreate creates
 * the adapter and reads the selectedVaule extra. Setting the content view then triggers
 * onViewChanged, which finds the list and header, attaches the click handlers and calls initViews.
 * IntentBuilder_ only names the target class and chooses how to launch it.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppFunListAdapter_;
import com.lorlezo.android.beans.AppFunBean;
import com.lorlezo.android.views.HeadView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelActivityFilterActivity_
  extends PodHotelActivityFilterActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Fires after each setContentView so the views are looked up again.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below SDK 5, the first press of key code 4, the back key, calls onBackPressed; every key
    // still reaches the superclass.
    if (SdkVersionHelper.getSdkInt() < 5) {
      switch (keyCode)
      {
      case 4: 
        if (event.getRepeatCount() == 0)
        {
          onBackPressed();
        }
        break;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // viewHelper is current only while init_ and super.onCreate run, so the registration in init_
    // goes to it. The old notifier is restored afterwards.
    OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    // This call reaches onViewChanged and so initViews, after the adapter and extra are set.
    setContentView(R.layout.pod_hotel_activity_filter);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.appFunAdapter = AppFunListAdapter_.getInstance_(this);
    injectExtras();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.appFunList = ((ListView)hasViews.findViewById(R.id.appFunList));
    this.headView = ((HeadView)hasViews.findViewById(R.id.headView));
    // The defaul view, when present, posts an empty filter and closes the screen.
    View view = hasViews.findViewById(R.id.defaul);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PodHotelActivityFilterActivity_.this.defaul();
        }
      });
    }
    if (this.appFunList != null) {
      this.appFunList.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          // The row's adapter item is cast to AppFunBean; the first row is the inserted "不限"
          // entry.
          PodHotelActivityFilterActivity_.this.appFunList((AppFunBean)parent.getAdapter().getItem(position));
        }
      });
    }
    // Called last because initViews uses headView, appFunList and the adapter set above.
    initViews();
  }
  
  private void injectExtras()
  {
    Bundle extras_ = getIntent().getExtras();
    if ((extras_ != null) && 
      (extras_.containsKey("selectedVaule"))) {
      this.selectedValue = extras_.getString("selectedVaule");
    }
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Keeps selectedValue in step with a replacing intent; the list already shown is not refreshed
    // here.
    injectExtras();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<PodHotelActivityFilterActivity_.IntentBuilder_>
  {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, PodHotelActivityFilterActivity_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), PodHotelActivityFilterActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), PodHotelActivityFilterActivity_.class);
      this.supportFragment = fragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // Launch order is support fragment, then platform fragment, then an Activity context, and
      // otherwise plain startActivity with no result. lastOptions is passed except on the support
      // fragment path and below API 16.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        if (Build.VERSION.SDK_INT >= 16) {
          this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else {
          this.fragment.startActivityForResult(this.intent, requestCode);
        }
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else if (Build.VERSION.SDK_INT >= 16) {
        this.context.startActivity(this.intent, this.lastOptions);
      } else {
        this.context.startActivity(this.intent);
      }
    }
  }
}
