package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.BookingFragment;
import com.lorlezo.android.fragment.BookingFragment_;

public class BookHotelsActivity extends PodinnActivity {
    void showBookingFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        BookingFragment bookingFragment = BookingFragment_.requestCities()
                .a();
        fragmentManager.a().a(R.id.bookHotelFragmentLayout,
                bookingFragment, "bookingFragment").a();

    }
}
