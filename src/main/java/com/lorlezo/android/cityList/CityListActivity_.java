/*
 * Subclass of CityListActivity that sets up the city list and search adapters and reads the
 * localCity extra before the superclass onCreate runs. It then sets the city layout, and every
 * setContentView call binds the views, the clear button and the item clicks of both lists, then
 * calls initCityListActivity. A new intent passed to setIntent is read again for extras. The
 * nested builder makes intents carrying localCity and starts the activity from a context or a
 * support fragment.
 */
package com.lorlezo.android.cityList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import com.hb.views.widget.IndexAbleListView;
import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CityListActivity_ extends CityListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Adapters and extras are ready before super.onCreate, so the superclass can already use
        // localCity and both adapters.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the earlier notifier is restored; the setContentView override
        // notifies this activity's own notifier, so binding still happens here.
        setContentView(R.layout.pod_hotel_city);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cityListAdapter = CityListAdapter_.getInstance_(this);
        searchCityListAdapter = SearchCityListAdapter_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content changes, so any later setContentView call binds
        // the fields and listeners again against the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves localCity as it was, so a caller that sends no city keeps the
            // field's current value.
            if (extras_.containsKey("localCity")) {
                this.localCity = extras_.getString("localCity");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading extras again means a new intent's localCity replaces the field, but only when
        // the new intent contains the key.
        injectExtras_();
    }

    public static CityListActivity_.IntentBuilder_ intent(Context context) {
        return new CityListActivity_.IntentBuilder_(context);
    }

    public static CityListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CityListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        allCityList = ((IndexAbleListView) hasViews.findViewById(R.id.allCityList));
        searchCityList = ((ListView) hasViews.findViewById(R.id.searchCityList));
        citySearch = ((EditText) hasViews.findViewById(R.id.citySearch));
        {
            View view = hasViews.findViewById(R.id.clearEditText);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clear button is wired only when the layout has a view with that id.
                        CityListActivity_.this.clearEditText();
                    }
                });
            }
        }
        {
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.allCityList));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked item is cast to City, so the adapter on allCityList has to
                        // return City objects from getItem or the click throws ClassCastException.
                        CityListActivity_.this.allCityListItemClicked(((City) parent.getAdapter().getItem(position)));
                    }
                });
            }
        }
        {
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.searchCityList));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // SearchCityListAdapter.getItem returns City, which matches this cast for
                        // search results.
                        CityListActivity_.this.searchCityListItemClicked(((City) parent.getAdapter().getItem(position)));
                    }
                });
            }
        }
        // Called after the view fields and listeners are all set, so the init method can use them.
        initCityListActivity();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<CityListActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, CityListActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment has to be attached when
            // the builder is made.
            super(fragment.getActivity(), CityListActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A builder made from a fragment starts the activity through that fragment, so the
            // result goes to the fragment; otherwise an Activity context starts it for a result
            // with the saved options.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity cannot receive a result, so the activity is
                // only started and requestCode is unused.
                context.startActivity(intent, lastOptions);
            }
        }

        public CityListActivity_.IntentBuilder_ localCity(String localCity) {
            // Stored under "localCity", the same key injectExtras_ reads back.
            return super.extra("localCity", localCity);
        }
    }

}
