/*
 * Wires PodCityListActivity to its layout. During onCreate it creates both adapters and copies the
 * localCity and pod extras into fields. Setting the content view then fires onViewChanged, which
 * looks up the views, attaches click handlers and calls initViews. The nested IntentBuilder_ puts
 * those two extras on the launch intent and picks how to start the screen from a context, fragment
 * or support fragment. Extras are read again whenever setIntent replaces the intent.
 */
package com.lorlezo.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.CitiesListAdapter_;
import com.lorlezo.android.adapter.CitiesListNewAdapter_;
import com.lorlezo.android.beans.City;
import com.lorlezo.android.views.HeadView;
import com.drabenix.android.widget.IndexableListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodCityListActivity_
  extends PodCityListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * This activity registers with this notifier in init_, and it fires after each setContentView so
   * the views are bound again.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  /**
   * Entry points for launching; the createIntentBuilder overloads below only forward to these.
   */
  public static PodCityListActivity_.IntentBuilder_ intent(Context context)
  {
    return new PodCityListActivity_.IntentBuilder_(context);
  }
  
  public static PodCityListActivity_.IntentBuilder_ intent(Fragment supportFragment)
  {
    return new PodCityListActivity_.IntentBuilder_(supportFragment);
  }
    public static PodCityListActivity_.IntentBuilder_ createIntentBuilder(Context context) { return intent(context); }
    public static PodCityListActivity_.IntentBuilder_ createIntentBuilder(Fragment supportFragment) { return intent(supportFragment); }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only on SDK levels below 5, a first press of key code 4, the back key, calls onBackPressed;
    // repeats are ignored. Every key still goes on to the superclass.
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
    // This notifier is made current only around init_ and super.onCreate, so the listener
    // registered in init_ lands on it. The previous notifier is restored afterwards.
    OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    // This goes through the override below, which fires onViewChanged and so initViews. By then
    // the adapters and extras from init_ are in place.
    setContentView(R.layout.pod_hotel_city);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    // Registers with whichever notifier is current, which onCreate has set to viewHelper.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.citiesAdapter = CitiesListNewAdapter_.getInstance_(this);
    this.searchAdapter = CitiesListAdapter_.getInstance_(this);
    // Extras are read before super.onCreate, so localCity and source are set before initViews
    // runs.
    injectExtras();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each content change binds the views again and calls initViews again, which starts another
    // load.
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
    // Views missing from the layout come back null; each listener below is attached only when its
    // view was found.
    this.citiesList = ((IndexableListView)hasViews.findViewById(R.id.citiesList));
    this.headView = ((HeadView)hasViews.findViewById(R.id.headView));
    this.searchCitiesList = ((ListView)hasViews.findViewById(R.id.searchCitiesList));
    this.citySearch = ((EditText)hasViews.findViewById(R.id.citySearch));
    View view = hasViews.findViewById(R.id.clearEditText);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PodCityListActivity_.this.clearEditText();
        }
      });
    }
    if (this.citiesList != null) {
      this.citiesList.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          // The clicked row's adapter item is cast to City and passed to citiesList, which ignores
          // rows of type 1.
          PodCityListActivity_.this.citiesList((City)parent.getAdapter().getItem(position));
        }
      });
    }
    if (this.searchCitiesList != null) {
      this.searchCitiesList.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          // Search rows go to searchCitiesList, which has no type check, so any row picks its city
          // and closes the screen.
          PodCityListActivity_.this.searchCitiesList((City)parent.getAdapter().getItem(position));
        }
      });
    }
    // Called last because initViews uses the fields and adapters set above.
    initViews();
  }
  
  private void injectExtras()
  {
    // A missing key leaves its field unchanged, so localCity and source stay null if never
    // supplied.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      if (extras_.containsKey("localCity")) {
        this.localCity = extras_.getString("localCity");
      }
      if (extras_.containsKey("pod")) {
        this.source = extras_.getString("pod");
      }
    }
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    // Reads the extras again so the fields follow a replacing intent; the views are not bound
    // again here.
    super.setIntent(newIntent);
    injectExtras();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<PodCityListActivity_.IntentBuilder_>
  {
    /**
     * The constructor used sets at most one of these, and startForResult checks them in order.
     */
    private Fragment supportFragment;
    private android.app.Fragment fragment;
    
    public IntentBuilder_(Context context)
    {
      super(context, PodCityListActivity_.class);
    }
    
    public IntentBuilder_(android.app.Fragment fragment)
    {
      super(fragment.getActivity(), PodCityListActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), PodCityListActivity_.class);
      this.supportFragment = fragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // Picks the launcher in order: support fragment, platform fragment, an Activity context,
      // then any other context. The support fragment path drops lastOptions, while platform
      // fragments and plain contexts pass options only on API 16 or above. A non-Activity context
      // starts with startActivity, so no result comes back and requestCode goes unused.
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
    
    public PodCityListActivity_.IntentBuilder_ localCity(String localCity)
    {
      // Stored under "localCity", the key injectExtras reads. locationCityName and currentCityName
      // below only forward here.
      return super.extra("localCity", localCity);
    }
        public PodCityListActivity_.IntentBuilder_ locationCityName(String localCity) { return localCity(localCity); }
        public PodCityListActivity_.IntentBuilder_ currentCityName(String localCity) { return localCity(localCity); }
    
    public PodCityListActivity_.IntentBuilder_ pod(String pod)
    {
      // Sets the "pod" extra that becomes source; "Home" and "Around" are the values the activity
      // acts on. fromPage and mode forward here.
      return super.extra("pod", pod);
    }
        public PodCityListActivity_.IntentBuilder_ fromPage(String pod) { return pod(pod); }
        public PodCityListActivity_.IntentBuilder_ mode(String pod) { return pod(pod); }
  }
}
