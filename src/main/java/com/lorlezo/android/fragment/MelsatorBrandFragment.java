/*
 * Shows the brand summary page from a layout it inflates once and reuses, reports page visibility
 * to Umeng analytics, and opens the hotel list with the two location flags when booking is
 * triggered.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelListActivity_;
import com.umeng.analytics.MobclickAgent;

/**
 * 品牌简介
 */
public class MelsatorBrandFragment extends BaseFragment {


    /**
     * Passed unchanged to the hotel list by booking(); MelsatorBrandFragment_ fills it and
     * locationSuccess from the fragment arguments.
     */
    boolean equalCity;
    boolean locationSuccess;

    TextView brandSummary;
    View divider;

    Button bookingButton;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across calls, so coming back to this fragment reuses the same
        // view rather than inflating a new one.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_melsator_page,
                    null);
        }
        // A reused view may still be attached to its previous container, and Android does not let
        // a view have two parents, so it is detached first.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private View contentView;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MelsatorBrandPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MelsatorBrandPage");
    }



    void booking(){
        PodHotelListActivity_
                .intentBuilder(this)
                .equalCity(equalCity)
                .locationSuccess(locationSuccess)
                .start();
        transitionForward();
        trackEvent("EventId_HotelOrder");
    }
}
