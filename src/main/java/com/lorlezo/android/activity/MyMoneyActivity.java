/*
 * Adds MyMoneyFragment to the bookHotelFragmentLayout container once, skipping the add when a
 * fragment tagged "myMoneyFragment" already exists, for example after the fragment manager
 * restores state.
 */
package com.lorlezo.android.activity;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.MyMoneyFragment;
import com.lorlezo.android.fragment.MyMoneyFragment_;

public class MyMoneyActivity extends PodinnActivity {

    void initFragment() {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("myMoneyFragment") != null) {
            return;
        }
        MyMoneyFragment fragment = MyMoneyFragment_.builder().build();
        fm.beginTransaction().add(R.id.bookHotelFragmentLayout, fragment, "myMoneyFragment").commit();
    }
}
