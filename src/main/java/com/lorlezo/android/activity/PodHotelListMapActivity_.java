/*
 * Opens a map of hotel points and builds the intents that start it. Before the superclass onCreate
 * runs, init_ registers the view-change listener, fetches the location helper and copies the
 * intent extras into fields. Setting the content view then fires onViewChanged. That method looks
 * up the map and header views, wires the list button to openListView and calls initMap. setIntent
 * reloads the extras.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.MapI;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.HeadView;

import java.util.ArrayList;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelListMapActivity_
  extends PodHotelListMapActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier installed during onCreate so that init_'s registration attaches to this activity.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call triggers onViewChanged, so initMap runs only once the layout's views exist.
    setContentView(R.layout.pod_hotel_list_map_layout);
  }

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Fetched before super.onCreate, so the superclass can use myLocation from its own onCreate.
    this.myLocation = MyLocationNew_.getInstance(this);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injectionHelper.notifyViewChanged(this);
  }

  public static IntentBuilder_ intentBuilder(Context context)
  {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intentBuilder(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // 4 is KeyEvent.KEYCODE_BACK
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById returns null when the layout lacks the id; these fields are set before initMap
    // reads them.
    this.mapView = ((MapView)hasViews.findViewById(R.id.baiduMapView));
    this.head_view = ((HeadView)hasViews.findViewById(R.id.headView));
    View searchList = hasViews.findViewById(R.id.searchList);
    // A missing searchList view is skipped, and openListView then has no button to trigger it.
    if (searchList != null)
      searchList.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View clicked)
        {
          PodHotelListMapActivity_.this.openListView();
        }
      });
    // Runs on every view change, after mapView and head_view are assigned.
    initMap();
  }

  private void injectExtras_()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("brand"))
        this.brand = extras.getString("brand");
      if (extras.containsKey("hotelPoints"))
        this.hotelList = ((ArrayList)extras.getSerializable("hotelPoints"));
      // These keys ("whetherNight", "whetherHour") differ from the list screen's "mIsNight" and
      // "mIsHour", so each screen's builder must be used for its own activity.
      if (extras.containsKey("whetherNight"))
        this.isNightMode = extras.getBoolean("whetherNight");
      if (extras.containsKey("whetherHour"))
        this.isHourMode = extras.getBoolean("whetherHour");
    }
  }

  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Absent keys in the new intent leave the old field values in place.
    injectExtras_();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<PodHotelListMapActivity_.IntentBuilder_>
  {
    private Fragment supportFragment;
    private android.app.Fragment nativeFragment;

    public IntentBuilder_(Context context)
    {
      super(context, PodHotelListMapActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment)
    {
      super(fragment.getActivity(), PodHotelListMapActivity_.class);
      this.nativeFragment = fragment;
    }

    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), PodHotelListMapActivity_.class);
      this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      // Same order as the list screen's builder: support fragment, native fragment, Activity
      // context, then a plain start with no result.
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      else if (this.nativeFragment != null)
      {
        if (Build.VERSION.SDK_INT >= 16)
          this.nativeFragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        else
          this.nativeFragment.startActivityForResult(this.intent, requestCode);
      }
      else if ((this.context instanceof Activity))
        android.support.v4.app.ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      else if (Build.VERSION.SDK_INT >= 16)
        this.context.startActivity(this.intent, this.lastOptions);
      else
        this.context.startActivity(this.intent);
    }

    public PodHotelListMapActivity_.IntentBuilder_ brand(String value)
    {
      return super.extra("brand", value);
    }

    /**
     * Stored as a Serializable list under "hotelPoints" and read back by injectExtras_.
     */
    public PodHotelListMapActivity_.IntentBuilder_ hotelPoints(ArrayList<? extends MapI> hotelPoints)
    {
      return super.extra("hotelPoints", hotelPoints);
    }

    /**
     * Writes "whetherNight", which injectExtras_ copies into isNightMode.
     */
    public PodHotelListMapActivity_.IntentBuilder_ night(boolean value)
    {
      return super.extra("whetherNight", value);
    }

    /**
     * Writes "whetherHour", which injectExtras_ copies into isHourMode.
     */
    public PodHotelListMapActivity_.IntentBuilder_ hour(boolean value)
    {
      return super.extra("whetherHour", value);
    }
  }
}
