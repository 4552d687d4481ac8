/*
 * Adds MyQuanFragment to the bookHotelFragmentLayout container once, skipping the add when a
 * fragment tagged "myQuanFragment" already exists, for example after the fragment manager restores
 * state.
 */
package com.lorlezo.android.activity;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.MyQuanFragment;
import com.lorlezo.android.fragment.MyQuanFragment_;

public class MyQuanActivity  extends PodinnActivity{

    void initFragment() {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("myQuanFragment") != null) {
            return;
        }
        MyQuanFragment fragment = MyQuanFragment_.builder().build();
        fm.beginTransaction().add(R.id.bookHotelFragmentLayout, fragment,"myQuanFragment").commit();
    }
}
