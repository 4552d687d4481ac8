/*
 * Hosts the hotel-booking fragment in R.id.bookHotelFragmentLayout.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.BookingFragment;
import com.lorlezo.android.fragment.BookingFragment_;

public class BookHotelsActivity extends PodinnActivity {
    void showBookingFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag check keeps a second booking fragment from being added when this method runs
        // again.
        if (fragmentManager.findFragmentByTag("bookingFragment") != null) {
            return;
        }
        BookingFragment bookingFragment = BookingFragment_.builder()
                .build();
        fragmentManager.beginTransaction().add(R.id.bookHotelFragmentLayout,
                bookingFragment, "bookingFragment").commit();

    }
}
