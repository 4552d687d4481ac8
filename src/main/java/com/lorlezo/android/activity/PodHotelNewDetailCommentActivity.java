/*
 * Shows a hotel's comments by adding one comments fragment, built from hotelId and
 * hotelDetailBean, into the screen's fragment container. Both fields must be set before
 * initCommentFragment runs, since they are copied into the fragment.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.lorlezo.android.R;
import com.lorlezo.android.beans.HotelDetailBean;
import com.lorlezo.android.fragment.HotelDetailCommentsFragment;
import com.lorlezo.android.fragment.HotelDetailCommentsFragment_;

public class PodHotelNewDetailCommentActivity extends PodinnActivity {


    private static String TAG = PodHotelNewDetailCommentActivity.class.getName();

    String hotelId;

    HotelDetailBean hotelDetailBean;


    void initCommentFragment() {
        Log.d(TAG, "initPodHotelNewDetailCommentActivity");

        FragmentManager fm = getSupportFragmentManager();
        // The tag check stops a second fragment from being added, for example after recreation has
        // already restored the earlier one.
        if (fm.findFragmentByTag("hotelDetailCommentsFragment") != null) {
            return;
        }

        HotelDetailCommentsFragment hotelDetailCommentsFragment= HotelDetailCommentsFragment_.builder()
                .hotelId(hotelId)
                .hotelDetail(hotelDetailBean)
                .build();
        fm.beginTransaction().add(R.id.bookHotelFragmentLayout,hotelDetailCommentsFragment , "hotelDetailCommentsFragment").commit();
    }


}
