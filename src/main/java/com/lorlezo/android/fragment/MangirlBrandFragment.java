/*
 * Shows the brand page and, on the booking action, opens the pod hotel list for a fixed brand id,
 * passing on the two location flags it holds. Page views are reported to the analytics agent
 * between onResume and onPause.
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

public class MangirlBrandFragment extends BaseFragment {
   TextView brandSummary;
   View line;
   Button bookingButton;
   boolean isLocationSuccess;
   boolean isEqualCity;
   private View rootView;

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The inflated view is kept and reused on later onCreateView calls. A view can have only one
      // parent, so it is first detached from any parent left over from a previous attachment.
      if(this.rootView == null) {
         this.rootView = inflater.inflate(R.layout.fragment_mangirl_page, (ViewGroup)null);
      }

      ViewGroup parent = (ViewGroup)this.rootView.getParent();
      if(parent != null) {
         parent.removeView(this.rootView);
      }

      return this.rootView;
   }

   public void onResume() {
      super.onResume();
      MobclickAgent.onPageStart("MangirlBrandPage");
   }

   public void onPause() {
      super.onPause();
      MobclickAgent.onPageEnd("MangirlBrandPage");
   }

   void onBookingClick() {
      PodHotelListActivity_.intentBuilder(this).isEqualCity(this.isEqualCity).isLocationSuccess(this.isLocationSuccess).brandId("2").start();
      this.transitionForward();
      this.trackEvent("EventId_HotelOrder");
   }
}
