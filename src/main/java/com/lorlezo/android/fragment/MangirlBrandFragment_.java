/*
 * Adds argument loading and view binding to the brand fragment. FragmentBuilder_ writes
 * isLocationSuccess and isEqualCity into the arguments Bundle, and onCreate copies them into the
 * parent's fields. onViewCreated triggers onViewChanged, which finds the summary, line and booking
 * views and routes booking clicks to onBookingClick, which forwards the same flags. Arguments must
 * be set before onCreate for the flags to be seen.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorlezo.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MangirlBrandFragment_ extends MangirlBrandFragment implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();
   /**
    * Separate from the parent's private rootView. Clearing this one in onDestroyView leaves the
    * parent's cached view intact, so the next onCreateView hands back the same view.
    */
   private View rootView;

   public void onCreate(Bundle savedInstanceState) {
      // The listener registration in injectFields goes to whichever notifier is current. So this
      // instance's notifier is made current only around that call and the parent's onCreate, and
      // the previous one is restored afterwards.
      OnViewChangedNotifier oldViewRegistry = OnViewChangedNotifier.replaceNotifier(this.viewRegistry);
      this.injectFields(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(oldViewRegistry);
   }

   public View findViewById(int id) {
      return this.rootView == null?null:this.rootView.findViewById(id);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // No fallback inflation here, because the parent's onCreateView returns its cached or
      // freshly inflated view in every case.
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      return this.rootView;
   }

   public void onDestroyView() {
      this.rootView = null;
      super.onDestroyView();
   }

   private void injectFields(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      this.loadArguments();
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.viewRegistry.notifyViewChanged(this);
   }

   public static FragmentBuilder_ builder() {
      return new FragmentBuilder_();
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      this.brandSummary = (TextView)hasViews.findViewById(R.id.brandSummary);
      this.line = hasViews.findViewById(R.id.line);
      this.bookingButton = (Button)hasViews.findViewById(R.id.booking);
      if(this.bookingButton != null) {
         this.bookingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               MangirlBrandFragment_.this.onBookingClick();
            }
         });
      }

   }

   private void loadArguments() {
      Bundle args = this.getArguments();
      if(args != null) {
         // An absent key leaves its field at the default false. A fragment built without either
         // setter therefore books with both flags off.
         if(args.containsKey("isLocationSuccess")) {
            this.isLocationSuccess = args.getBoolean("isLocationSuccess");
         }

         if(args.containsKey("isEqualCity")) {
            this.isEqualCity = args.getBoolean("isEqualCity");
         }
      }

   }

   public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MangirlBrandFragment> {
      @Override
      public MangirlBrandFragment build() {
         MangirlBrandFragment_ fragment_ = new MangirlBrandFragment_();
         fragment_.setArguments(this.args);
         return fragment_;
      }

      public FragmentBuilder_ isLocationSuccess(boolean isLocationSuccess) {
         this.args.putBoolean("isLocationSuccess", isLocationSuccess);
         return this;
      }

      public FragmentBuilder_ isEqualCity(boolean isEqualCity) {
         this.args.putBoolean("isEqualCity", isEqualCity);
         return this;
      }
   }
}
