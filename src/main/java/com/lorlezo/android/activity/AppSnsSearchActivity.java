/*
 * Shows the member search fragment, adding it only when no fragment tagged appSnsSearchFragment
 * exists, so a recreated activity does not stack a duplicate.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.AppSnsSearchFragment;
import com.lorlezo.android.fragment.AppSnsSearchFragment_;

public class AppSnsSearchActivity extends PodinnActivity {
    void showFragment() { /*显示查询关注会员界面*/
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("appSnsSearchFragment") != null) {
            return;
        }
        AppSnsSearchFragment bookHotelFragment = AppSnsSearchFragment_.builder().build();
        fragmentManager.beginTransaction()
                .add(R.id.bookHotelFragmentLayout, bookHotelFragment, "appSnsSearchFragment").commit();
    }
}
