/*
 * Brand page that reuses one inflated layout when its view is recreated, reports page start and
 * end to analytics on resume and pause, and opens the hotel list on request.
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

public class PodBrandFragment extends BaseFragment {
	
	boolean isEqualCity;
	boolean isLocationSuccess;
	View line;
	TextView brandSummary;
	Button bookingButton;
	private View rootView;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

         // Inflated only once; before being returned, it is detached from any previous parent so
         // it can be attached again.
         if (rootView == null) {
             rootView = inflater.inflate(R.layout.fragment_pod_page, null);
         }
         ViewGroup p = (ViewGroup) rootView.getParent();
         if (p != null) {
             p.removeView(rootView);
         }
         return rootView;
     }
	
	@Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PodBrandPage");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PodBrandPage");
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
	}
    
    void openHotelList()
    {
    	// Starts the hotel list with no extras, then applies the forward transition and logs the
    	// booking event.
    	PodHotelListActivity_.intentBuilder(this)
        .start();
    	 transitionForward();
    	 trackEvent("EventId_HotelOrder");
      }
}
