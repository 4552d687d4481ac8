/*
 * Opens a hotel list screen and builds the intents that start it. The static intent and
 * intentBuilder methods return an IntentBuilder_, whose setters put extras under fixed keys. When
 * the activity starts, loadExtras copies those extras into the superclass fields before the
 * superclass onCreate runs. Each setContentView then notifies the view-change listener, which
 * calls showHotelList. A later setIntent reloads the extras from the new intent.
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

import com.lorlezo.android.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelListActivity_
  extends PodHotelListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds this activity's view-change listener; each setContentView override fires it after the
   * views exist.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes injectionHelper the current notifier, so the registration inside init_ attaches to it
    // and not to another screen's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    // Runs before super.onCreate, so the extra fields are already set when the superclass onCreate
    // reads them.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the earlier notifier so later registrations elsewhere do not land on this activity.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Because of the override below, this call ends in onViewChanged, so showHotelList runs only
    // after the layout is inflated.
    setContentView(R.layout.pod_hotel_list_layout_new);
  }

  private void init_(Bundle savedInstanceState)
  {
    loadExtras();
    // Registers with injectionHelper only because onCreate installed it as the current notifier
    // just before this call.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Notifies after the superclass call so listeners can find the new views.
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

  /**
   * Starts from a Context; the builder later starts the activity through it.
   */
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
    /**
     * These alias the two intent methods and return the same kind of builder.
     */
    public static IntentBuilder_ intentBuilder(Context context) { return intent(context); }
    public static IntentBuilder_ intentBuilder(Fragment fragment) { return intent(fragment); }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // 4 is KeyEvent.KEYCODE_BACK
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    // On SDK versions below 5, a first back press (repeat count 0) has already gone to
    // onBackPressed above; the event still reaches the superclass either way.
    return super.onKeyDown(keyCode, event);
  }

  private void loadExtras()
  {
    Bundle extras = getIntent().getExtras();
    // With no extras, every field keeps its current value.
    if (extras != null)
    {
      // Keys differ from field names, for example "mIsNight" feeds isNight. Only keys that are
      // present overwrite a field, so a bundle holding just "brand" leaves isNight unchanged.
      if (extras.containsKey("mIsNight"))
        this.isNight = extras.getBoolean("mIsNight");
      if (extras.containsKey("isDistance"))
        this.isDistance = extras.getBoolean("isDistance");
      if (extras.containsKey("httpName"))
        this.httpName = extras.getString("httpName");
      if (extras.containsKey("brand"))
        this.brand = extras.getString("brand");
      if (extras.containsKey("mIsEqualCity"))
        this.isEqualCity = extras.getBoolean("mIsEqualCity");
      if (extras.containsKey("isCanUseMobileTime"))
        this.isCanUseMobileTime = extras.getBoolean("isCanUseMobileTime");
      if (extras.containsKey("httpId"))
        this.httpId = extras.getString("httpId");
      if (extras.containsKey("mIsLocationSuccess"))
        this.isLocationSuccess = extras.getBoolean("mIsLocationSuccess");
      if (extras.containsKey("areaType"))
        this.areaType = extras.getString("areaType");
      if (extras.containsKey("area"))
        this.area = extras.getString("area");
      if (extras.containsKey("fun"))
        this.fun = extras.getString("fun");
      if (extras.containsKey("plorder"))
        this.plorder = extras.getString("plorder");
      if (extras.containsKey("mIsHour"))
        this.isHour = extras.getBoolean("mIsHour");
      if (extras.containsKey("porder"))
        this.porder = extras.getString("porder");
    }
  }

  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Reloads so fields match the new intent; keys the new intent lacks keep their old values.
    loadExtras();
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Runs on every setContentView call, not only the first.
    showHotelList();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<PodHotelListActivity_.IntentBuilder_>
  {
    /**
     * At most one of these two fields is set, by the constructor used; both stay null for the
     * Context constructor.
     */
    private Fragment supportFragment;
    private android.app.Fragment nativeFragment;

    public IntentBuilder_(Context context)
    {
      super(context, PodHotelListActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment)
    {
      super(fragment.getActivity(), PodHotelListActivity_.class);
      this.nativeFragment = fragment;
    }

    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), PodHotelListActivity_.class);
      this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      // Tries the launching targets in order: support fragment, native fragment, Activity context,
      // then a plain start. The plain start has no result, so requestCode goes unused there.
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      else if (this.nativeFragment != null)
      {
        // Launch options are passed only on API 16 and above; older versions drop them.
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

    /**
     * The key must match the one loadExtras reads ("mIsNight"), or the value is silently lost.
     */
    public PodHotelListActivity_.IntentBuilder_ night(boolean value)
    {
      return super.extra("mIsNight", value);
    }
        /**
         * Aliases write the same key, so the last call wins: night(true).nightBook(false) leaves
         * false.
         */
        public PodHotelListActivity_.IntentBuilder_ nightBook(boolean value) { return night(value); }

    public PodHotelListActivity_.IntentBuilder_ distance(boolean value)
    {
      return super.extra("isDistance", value);
    }
        public PodHotelListActivity_.IntentBuilder_ isNearby(boolean value) { return distance(value); }

    public PodHotelListActivity_.IntentBuilder_ httpName(String value)
    {
      return super.extra("httpName", value);
    }

    public PodHotelListActivity_.IntentBuilder_ brand(String value)
    {
      return super.extra("brand", value);
    }
        public PodHotelListActivity_.IntentBuilder_ brandId(String value) { return brand(value); }

    public PodHotelListActivity_.IntentBuilder_ equalCity(boolean value)
    {
      return super.extra("mIsEqualCity", value);
    }
        /**
         * All three aliases and equalCity write "mIsEqualCity".
         */
        public PodHotelListActivity_.IntentBuilder_ sameCity(boolean value) { return equalCity(value); }
        public PodHotelListActivity_.IntentBuilder_ cityMatchesLocation(boolean value) { return equalCity(value); }
        public PodHotelListActivity_.IntentBuilder_ isEqualCity(boolean value) { return equalCity(value); }

    public PodHotelListActivity_.IntentBuilder_ mobileTime(boolean value)
    {
      return super.extra("isCanUseMobileTime", value);
    }
        public PodHotelListActivity_.IntentBuilder_ useLocalTime(boolean value) { return mobileTime(value); }

    public PodHotelListActivity_.IntentBuilder_ httpId(String value)
    {
      return super.extra("httpId", value);
    }

    public PodHotelListActivity_.IntentBuilder_ locationSuccess(boolean value)
    {
      return super.extra("mIsLocationSuccess", value);
    }
        public PodHotelListActivity_.IntentBuilder_ isLocationSuccess(boolean value) { return locationSuccess(value); }

    public PodHotelListActivity_.IntentBuilder_ areaType(String value)
    {
      return super.extra("areaType", value);
    }

    public PodHotelListActivity_.IntentBuilder_ area(String value)
    {
      return super.extra("area", value);
    }

    public PodHotelListActivity_.IntentBuilder_ fun(String value)
    {
      return super.extra("fun", value);
    }

    public PodHotelListActivity_.IntentBuilder_ plorder(String value)
    {
      return super.extra("plorder", value);
    }

    public PodHotelListActivity_.IntentBuilder_ hour(boolean value)
    {
      return super.extra("mIsHour", value);
    }
        public PodHotelListActivity_.IntentBuilder_ hourRoom(boolean value) { return hour(value); }

    public PodHotelListActivity_.IntentBuilder_ porder(String value)
    {
      return super.extra("porder", value);
    }
  }
}
