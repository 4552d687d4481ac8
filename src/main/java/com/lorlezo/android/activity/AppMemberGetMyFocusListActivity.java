/*
 * Hosts the follow-list fragment, built from the member id and focus flag read from the intent,
 * and adds it once under a fixed tag.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.AppMemberGetMyFocusListFragment;
import com.lorlezo.android.fragment.AppMemberGetMyFocusListFragment_;

public class AppMemberGetMyFocusListActivity extends PodinnActivity {
    int smPmId;
    boolean isFocused;

    void showFragment() { /*显示全部关注/被关注列表*/
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the tagged fragment, so returning here
        // keeps a second copy from being stacked.
        if (fragmentManager.findFragmentByTag("appMemberGetMyFocusListFragment") != null) {
            return;
        }
        AppMemberGetMyFocusListFragment bookHotelFragment = AppMemberGetMyFocusListFragment_.builder()
                .pmId(smPmId).isFocused(isFocused).build();
        fragmentManager.beginTransaction()
                .add(R.id.bookHotelFragmentLayout, bookHotelFragment, "appMemberGetMyFocusListFragment").commit();
    }

}
