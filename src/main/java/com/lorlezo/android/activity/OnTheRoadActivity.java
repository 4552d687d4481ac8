/*
 * Adds one OnTheRoadFragment into bookHotelFragmentLayout under the tag onTheRoadFragment. The add
 * is skipped when the fragment manager already holds that tag, as after the activity is recreated
 * with saved fragments.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.OnTheRoadFragment;
import com.lorlezo.android.fragment.OnTheRoadFragment_;

public class OnTheRoadActivity extends PodinnActivity {

    void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("onTheRoadFragment") != null) {
            return;
        }
        OnTheRoadFragment onTheRoadFragment = OnTheRoadFragment_.builder().build();
        fragmentManager.beginTransaction().add(R.id.bookHotelFragmentLayout, onTheRoadFragment, "onTheRoadFragment").commit();
    }
}
