/*
 * Shows a member's feed screen. initFragments sets the header title by isMine and adds a member
 * fragment at the top and a feed fragment at the bottom, both built from memberId.
 * onCreateSnsClick routes the new-post action.
 */
package com.lorlezo.android.activity;

import android.support.v4.app.FragmentManager;

import com.lorlezo.android.R;
import com.lorlezo.android.fragment.AppGetMemberFragment;
import com.lorlezo.android.fragment.AppGetMemberFragment_;
import com.lorlezo.android.fragment.AppSnsSearchFragment;
import com.lorlezo.android.fragment.AppSnsSearchFragment_;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.views.HeadView;

public class PeopleSnsActivity extends PodinnActivity {

    LoginStateNew loginState;

    HeadView headView;

    String memberId;
    boolean isMine;
    boolean isOtherUserSns;

    void initFragments() {
        // The title is set before the tag check, so it is applied on every call even when the
        // fragments are already present.
        if (isMine) {
            headView.setTitle("我的动态");
            headView.hideNewSns();
        } else {
            headView.setTitle("好友动态");
            headView.showTel();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only the top fragment's tag is checked, so both fragments are added together or not at
        // all.
        if (fragmentManager.findFragmentByTag("appGetMemberFragment") != null) {
            return;
        }
        AppGetMemberFragment appGetMemberFragment = AppGetMemberFragment_.builder().memberId(memberId).build();
        fragmentManager.beginTransaction().add(R.id.topFragmentLayout, appGetMemberFragment, "appGetMemberFragment").commit();

        AppSnsSearchFragment appSnsSearchFragment = AppSnsSearchFragment_.builder().fromPeopleSns(true).flag(isMine).otherFlag(isOtherUserSns).userId(memberId).build();
        fragmentManager.beginTransaction().add(R.id.bottomFragmentLayout, appSnsSearchFragment, "appSnsSearchFragment").commit();
    }


    void onCreateSnsClick() {
        if (!loginState.isLoggedIn()) {
            PodHotelLogInActivity_.intentBuilder(this)
                    .start();
            transitionForward();
        } else {
            // A logged-out user goes to login first. A logged-in user opens post creation with
            // type 3 only on their own feed; otherwise nothing happens.
            if (isMine) {
                CreateSnsActivity_.intentBuilder(this).type("3").start();
                transitionForward();
            }
        }
    }
}
