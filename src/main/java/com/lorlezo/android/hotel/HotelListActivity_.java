/*
 * Adds singleton injection, extras loading, view binding and intent building to the hotel list
 * activity. Callers set search parameters through IntentBuilder_. onCreate obtains the location,
 * both list adapters, login state and basic info singletons, copies the extras into fields, runs
 * the parent's onCreate, and then sets activity_hotel_list. That setContentView fires
 * onViewChanged, which binds the search box, list, filter bar, date fields and map button, routes
 * their clicks and list item clicks to the parent's handlers, and finally calls
 * initHotelListActivity. Extras and singletons are therefore ready before any handler or the init
 * call runs.
 */
package com.lorlezo.android.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.config.BasicInfo_;
import com.lorlezo.android.foundation.NoDataView;
import com.lorlezo.android.location.MyLocation_;
import com.lorlezo.android.login.LoginState_;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelListActivity_ extends HotelListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registration in init_ targets whichever notifier is current. So this instance's
        // notifier is current only around init_ and the parent's onCreate, and the previous one is
        // restored before content is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because content is set after the parent's onCreate, view fields are null during it. The
        // overridden setContentView then notifies through the instance's own notifier, so binding
        // still happens.
        setContentView(R.layout.activity_hotel_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        location = MyLocation_.getInstance_(this);
        // The adapters come from getInstance_ like the other injected objects, ahead of
        // injectExtras_ and the parent's onCreate.
        hotelListAdapter = HotelListAdapter_.getInstance_(this);
        conditionListAdapter = ConditionListAdapter_.getInstance_(this);
        loginState = LoginState_.getInstance_(this);
        basicInfo = BasicInfo_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Each key is copied only when present, so a missing key leaves the field at its current
        // value (false, 0 or null on first creation). A present key stored with a different type
        // reads back as the type's default; for example, a selectSortId put as a String gives 0
        // from getInt.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("isEqualCity")) {
                this.isEqualCity = extras_.getBoolean("isEqualCity");
            }
            if (extras_.containsKey("selectSortId")) {
                // Read as an int to match IntentBuilder_.selectSortId, which stores it with the
                // int overload of extra.
                this.selectSortId = extras_.getInt("selectSortId");
            }
            if (extras_.containsKey("isHour")) {
                this.isHour = extras_.getBoolean("isHour");
            }
            if (extras_.containsKey("brand")) {
                this.brand = extras_.getString("brand");
            }
            if (extras_.containsKey("fun")) {
                this.fun = extras_.getString("fun");
            }
            if (extras_.containsKey("couponNo")) {
                this.couponNo = extras_.getString("couponNo");
            }
            if (extras_.containsKey("isLocationSuccess")) {
                this.isLocationSuccess = extras_.getBoolean("isLocationSuccess");
            }
            if (extras_.containsKey("httpId")) {
                this.httpId = extras_.getString("httpId");
            }
            if (extras_.containsKey("httpName")) {
                this.httpName = extras_.getString("httpName");
            }
            if (extras_.containsKey("httpStart")) {
                this.httpStart = extras_.getString("httpStart");
            }
            if (extras_.containsKey("httpEnd")) {
                this.httpEnd = extras_.getString("httpEnd");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-injects after the intent is replaced, so getIntent() and the fields agree. Keys
        // absent from the new intent keep the values from the old one.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static HotelListActivity_.IntentBuilder_ intent(Context context) {
        return new HotelListActivity_.IntentBuilder_(context);
    }

    public static HotelListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HotelListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is cast to the type the parent declares. A layout element of another type with
        // the same id would throw ClassCastException here.
        searchResult = ((EditText) hasViews.findViewById(R.id.searchResult));
        xListView = ((XListView) hasViews.findViewById(R.id.xListView));
        sortFilterLayout = ((RadioGroup) hasViews.findViewById(R.id.sortFilterLayout));
        rlTime = ((RelativeLayout) hasViews.findViewById(R.id.rlTime));
        headView = ((LinearLayout) hasViews.findViewById(R.id.headView));
        inTime = ((TextView) hasViews.findViewById(R.id.inTime));
        outTime = ((TextView) hasViews.findViewById(R.id.outTime));
        betweenDay = ((TextView) hasViews.findViewById(R.id.betweenDay));
        inHourTime = ((TextView) hasViews.findViewById(R.id.inHourTime));
        cityText = ((RadioButton) hasViews.findViewById(R.id.cityText));
        sortLayout = ((RadioButton) hasViews.findViewById(R.id.sortLayout));
        filterLayout = ((RadioButton) hasViews.findViewById(R.id.filterLayout));
        brandLayout = ((RadioButton) hasViews.findViewById(R.id.brandLayout));
        map = ((ImageView) hasViews.findViewById(R.id.map));
        noDataView = ((NoDataView) hasViews.findViewById(R.id.noDataView));
        {
            // Views found again here only get click listeners. A view missing from the layout is
            // skipped rather than causing a failure.
            View view = hasViews.findViewById(R.id.map);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelListActivity_.this.map();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.rlTime);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelListActivity_.this.rlTime();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.inHourTime);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelListActivity_.this.inHourTime();
                    }
                });
            }
        }
        {
            // The EditText is wired as a click target, so taps on it call searchResult().
            View view = hasViews.findViewById(R.id.searchResult);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelListActivity_.this.searchResult();
                    }
                });
            }
        }
        {
            // The city, brand, filter and sort radio buttons call their own handlers on click.
            // This is in addition to any checked-state change inside sortFilterLayout.
            View view = hasViews.findViewById(R.id.cityText);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelListActivity_.this.cityText();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.brandLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelListActivity_.this.brandLayout();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.filterLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelListActivity_.this.filterLayout();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.sortLayout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelListActivity_.this.sortLayout();
                    }
                });
            }
        }
        {
            // back is looked up only for its click and has no field.
            View view = hasViews.findViewById(R.id.back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HotelListActivity_.this.back();
                    }
                });
            }
        }
        {
            // The list is reached as a plain AdapterView to set the item listener.
            AdapterView<?> view = ((AdapterView<?> ) hasViews.findViewById(R.id.xListView));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item comes from the adapter that the list itself reports, using the
                        // raw click position, and is cast to HotelListBean. So every clickable
                        // row's getItem must return that type or null.
                        HotelListActivity_.this.xListViewItemClicked(((HotelListBean) parent.getAdapter().getItem(position)));
                    }
                });
            }
        }
        // Runs last, after every field and listener above is set.
        initHotelListActivity();
    }

    /**
     * Collects extras into the intent for HotelListActivity_ and launches it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<HotelListActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, HotelListActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // Needs an attached fragment, since getActivity() supplies the context.
            super(fragment.getActivity(), HotelListActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A fragment receives the result directly, and an Activity context starts for a result
            // with the stored options. Any other context cannot receive a result and just starts
            // the activity with those options.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * Each setter writes an extra under the key that injectExtras_ reads. The key strings and
         * value types must stay in step with that method, or the value is ignored or read back as
         * a default.
         */
        public HotelListActivity_.IntentBuilder_ isEqualCity(boolean isEqualCity) {
            return super.extra("isEqualCity", isEqualCity);
        }

        /**
         * Stored with the int overload so that getInt reads it back.
         */
        public HotelListActivity_.IntentBuilder_ selectSortId(int selectSortId) {
            return super.extra("selectSortId", selectSortId);
        }

        public HotelListActivity_.IntentBuilder_ isHour(boolean isHour) {
            return super.extra("isHour", isHour);
        }

        /**
         * String extras may be null. A null value still counts as present, so injectExtras_ copies
         * the null over the field.
         */
        public HotelListActivity_.IntentBuilder_ brand(String brand) {
            return super.extra("brand", brand);
        }

        public HotelListActivity_.IntentBuilder_ fun(String fun) {
            return super.extra("fun", fun);
        }

        public HotelListActivity_.IntentBuilder_ couponNo(String couponNo) {
            return super.extra("couponNo", couponNo);
        }

        public HotelListActivity_.IntentBuilder_ isLocationSuccess(boolean isLocationSuccess) {
            return super.extra("isLocationSuccess", isLocationSuccess);
        }

        public HotelListActivity_.IntentBuilder_ httpId(String httpId) {
            return super.extra("httpId", httpId);
        }

        public HotelListActivity_.IntentBuilder_ httpName(String httpName) {
            return super.extra("httpName", httpName);
        }

        public HotelListActivity_.IntentBuilder_ httpStart(String httpStart) {
            return super.extra("httpStart", httpStart);
        }

        public HotelListActivity_.IntentBuilder_ httpEnd(String httpEnd) {
            return super.extra("httpEnd", httpEnd);
        }
    }

}
