/*
 * Extends HotelAroundActivity with field injection, view binding and intent-extra reading.
 * onCreate installs its own OnViewChangedNotifier and assigns locationService, storeAdapter,
 * cityName and cityId before running the parent onCreate. The parent's setContentView call then
 * fires onViewChanged, which attaches the back, city and list-item click handlers. IntentBuilder_
 * starts the activity from a context, a platform fragment or a support fragment.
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

import com.lorlezo.android.R;
import com.lorlezo.android.adapter.StoreAroundListAdapter_;
import com.lorlezo.android.beans.MerchantInfoBean;
import com.lorlezo.android.tools.MyLocationNew_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotelAroundActivity_ 
    extends HotelAroundActivity
    implements HasViews, OnViewChangedListener
{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initFields must run before super.onCreate because the parent uses locationService and
        // cityId there. The static notifier is swapped only for the duration of creation, so
        // listeners registered during that time attach to lifecycleHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The parent declares these fields without initialising them, so they are assigned here.
        locationService = MyLocationNew_.getInstance(this);
        storeAdapter = StoreAroundListAdapter_.create(this);
        readIntentExtras();
    }

    /**
     * Each setContentView overload reports the new hierarchy, so onViewChanged rebinds the
     * listeners to the views now present.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not dispatch onBackPressed, so the first press
        // (repeat count 0) calls it directly; the event still reaches super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup is null-checked, so a layout that lacks one of these ids simply gets no
        // listener for it.
        View view_back = (View) hasViews.findViewById(R.id.back);
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HotelAroundActivity_.this.goBack();
                }
            });
        }
        View view_llCity = (View) hasViews.findViewById(R.id.llCity);
        if (view_llCity!= null) {
            view_llCity.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HotelAroundActivity_.this.openCityList();
                }
            });
        }
        AdapterView adapterView_xListView = (AdapterView)hasViews.findViewById(R.id.xListView);
        if (adapterView_xListView!= null) {
            adapterView_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item the list's adapter reports at the clicked position is cast to
                    // MerchantInfo before the detail screen is opened.
                    HotelAroundActivity_.this.openStoreDetail(((MerchantInfoBean.MerchantInfo) parent.getAdapter().getItem(position)));
                }
            });
        }
    }

    private void readIntentExtras() {
        // Only keys present in the extras overwrite the fields. Absent keys keep their earlier
        // values, which are null on first launch.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("cityName")) {
                cityName = extras_.getString("cityName");
            }
            if (extras_.containsKey("cityId")) {
                cityId = extras_.getString("cityId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras when a new intent is set, so cityName and cityId follow it; the
        // views are not refreshed here.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Builds an intent targeting HotelAroundActivity_. The fragment constructors keep the fragment
     * so that a result returns to it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, HotelAroundActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HotelAroundActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HotelAroundActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context. Options are passed only on Jelly Bean and later, where the overloads that
            // take them exist. A non-Activity context cannot receive a result, so it falls back to
            // a plain startActivity.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions );
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
