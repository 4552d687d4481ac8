/*
 * Hosts the more-settings screen by adding one settings fragment into the container layout.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.MyMoreSettingFragment;
import com.lorlezo.android.fragment.MyMoreSettingFragment_;

/**
 * 更多设置
 */
public class MyMoreActivity extends PodinnActivity {

    void showMoreSettingFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // The fragment manager restores tagged fragments after recreation, so this tag check keeps
        // a second copy from being added.
        if (fm.findFragmentByTag("myMoreSettingFragment") != null) {
            return;
        }
        MyMoreSettingFragment fragment = MyMoreSettingFragment_.builder().build();
        fm.beginTransaction().add(R.id.bookHotelFragmentLayout, fragment, "myMoreSettingFragment").commit();
    }
}
