/*
 * Screen with a head view titled for the hotel's surroundings and a phone button; setupTitle
 * expects headView to be assigned first.
 */
package com.lorlezo.android.activity;

import android.os.Bundle;

import com.lorlezo.android.views.HeadView;

public class HotelArroundActivity2 extends PodinnActivity {

    HeadView headView;

    void setupTitle() {
        headView.setTitle("酒店周边");
        headView.showTel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
