/*
 * Hosts the special-price booking fragment in R.id.bookHotelFragmentLayout, adding it only when no
 * fragment with its tag is present.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.SpecialPriceFragment;
import com.lorlezo.android.fragment.SpecialPriceFragment_;

public class BookHourNightHotelsActivity extends PodinnActivity {
    void showSpecialPriceFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Skips the add when a fragment with this tag already exists, so repeated calls keep a
        // single instance.
        if (fragmentManager.findFragmentByTag("specialPriceFragment") != null) {
            return;
        }
        SpecialPriceFragment specialPriceFragment = SpecialPriceFragment_.builder().build();
        fragmentManager.beginTransaction().add(R.id.bookHotelFragmentLayout,
                specialPriceFragment, "specialPriceFragment").commit();
    }
}
