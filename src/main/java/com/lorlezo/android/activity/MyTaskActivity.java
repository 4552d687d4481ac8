/*
 * Shows the task list by adding a task fragment to the activity's container, once per fragment
 * manager.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.MyTaskFragment;
import com.lorlezo.android.fragment.MyTaskFragment_;

public class MyTaskActivity extends PodinnActivity {
    void showTaskFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // The tag check stops a second copy being added, for example when the fragment manager has
        // already restored the fragment after the activity was recreated.
        if (fm.findFragmentByTag("myTaskFragment") != null) return;
        MyTaskFragment myTaskFragment = MyTaskFragment_.builder().build();

        // The tag passed here must match the one looked up above, or the guard never finds the
        // fragment.
        fm.beginTransaction().add(R.id.bookHotelFragmentLayout, myTaskFragment, "myTaskFragment").commit();
    }
}
