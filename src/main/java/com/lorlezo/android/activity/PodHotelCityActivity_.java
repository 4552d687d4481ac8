/*
 * Wires the city activity to its layout, adapters and intent extras, and offers an intent builder
 * that sets the local city. onCreate injects the two adapters and the localCity extra, runs the
 * parent onCreate, then sets the layout. The resulting notification reaches onViewChanged, which
 * looks up the views, attaches click listeners and finally calls initView. So the adapters and
 * localCity exist before initView attaches the adapters and before loaded data uses localCity.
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

public final class PodHotelCityActivity_
    extends PodHotelCityActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in injectFields attaches to the notifier current at that moment,
        // so this activity's notifier is swapped in for that call and the previous one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.pod_hotel_city);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        newCitiesAdapter = CitiesListNewAdapter_.getInstance_(this);
        citiesAdapter = CitiesListAdapter_.getInstance_(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Builder for starting from a support fragment; its startForResult delivers the result back to
     * that fragment.
     */
    public static PodHotelCityActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new PodHotelCityActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before Eclair the back key does not call onBackPressed by itself
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchCitiesList = ((ListView) hasViews.findViewById(R.id.searchCitiesList));
        citySearch = ((EditText) hasViews.findViewById(R.id.citySearch));
        headView = ((HeadView) hasViews.findViewById(R.id.headView));
        citiesList = ((IndexableListView) hasViews.findViewById(R.id.citiesList));
        View view_clearEditText = hasViews.findViewById(R.id.clearEditText);
        // Each lookup is null-checked, so a layout without that id simply gets no listener.
        if (view_clearEditText!= null) {
            view_clearEditText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clearEditText();
                }

            });
        }
        if (citiesList!= null) {
            citiesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                    // Taps in the indexed list go through selectCity, which ignores type 1
                    // entries; taps in the search list below go through chooseCity without that
                    // check.
                    selectCity(((City) adapter.getAdapter().getItem(position)));
                }

            });
        }
        if (searchCitiesList!= null) {
            searchCitiesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                    chooseCity(((City) adapter.getAdapter().getItem(position)));
                }

            });
        }
        // Runs after all views and listeners are set, since initView uses the lists, the header
        // and the adapters.
        initView();
    }

    private void injectExtras() {
        final Bundle extras_ = this.getIntent().getExtras();
        // With no extras or no localCity key, localCity keeps its current value, which is null on
        // first creation.
        if (extras_!= null) {
            if (extras_.containsKey("localCity")) {
                localCity = ((String) extras_.getString("localCity"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps localCity in step with a replacement intent; the list
        // already loaded is not refreshed.
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PodHotelCityActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PodHotelCityActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PodHotelCityActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result; an Activity context starts through ActivityCompat
            // with any options; other contexts get a plain start, with no result returned.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

        /**
         * Stores the value under "localCity", the key injectExtras reads, so
         * setLocalCity("Shanghai") gives localCity "Shanghai" in the started activity.
         */
        public PodHotelCityActivity_.IntentBuilder_ setLocalCity(String localCity) {
            return ((PodHotelCityActivity_.IntentBuilder_) super.extra("localCity", localCity));
        }

    }

}
