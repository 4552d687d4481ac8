/*
 * Connects PodHotelHotFragment to its arguments, adapter, location helper and views through the
 * AndroidAnnotations notifier cycle. onCreate makes this fragment's notifier current while
 * injectFields registers the fragment, reads the arguments and fetches the adapter and location
 * instance, all before super.onCreate runs. Once the base view exists, onViewCreated fires the
 * notifier. onViewChanged finds the list and empty-state views in the cached root, adds item
 * clicks and calls setupListHeader, which relies on the adapter and location already being set.
 * FragmentBuilder_ creates instances that carry an argument Bundle.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.AppSnsSearchAdapter_;
import com.lorlezo.android.beans.SnsContentBean;
import com.lorlezo.android.tools.MyLocationNew_;
import com.lorlezo.android.views.NoDataView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PodHotelHotFragment_ extends PodHotelHotFragment implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();
   private View rootView;

   public void onCreate(Bundle savedInstanceState) {
      // Making this registry current sends the listener registration in injectFields here; the
      // previous notifier is restored after super.onCreate.
      OnViewChangedNotifier oldViewRegistry = OnViewChangedNotifier.replaceNotifier(this.viewRegistry);
      this.injectFields(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(oldViewRegistry);
   }

   public View findViewById(int id) {
      // Returns null before onCreateView caches the root and after onDestroyView clears it.
      return this.rootView == null?null:this.rootView.findViewById(id);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
      this.adapter = AppSnsSearchAdapter_.create(this.getActivity());
      this.location = MyLocationNew_.getInstance(this.getActivity());
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Fires onViewChanged only once rootView is cached, since its lookups go through
      // findViewById.
      this.viewRegistry.notifyViewChanged(this);
   }

   public static FragmentBuilder_ builder() {
      return new FragmentBuilder_();
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      this.listView = (XListView)hasViews.findViewById(R.id.xListView);
      this.noDataView = (NoDataView)hasViews.findViewById(R.id.noDataCue);
      if(this.listView != null) {
         this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Opens the detail screen for the adapter's item at the clicked position; the cast
               // expects SnsContentBean items.
               PodHotelHotFragment_.this.openSnsDetail((SnsContentBean)parent.getAdapter().getItem(position));
            }
         });
      }

      this.setupListHeader();
   }

   private void loadArguments() {
      Bundle args = this.getArguments();
      if(args != null) {
         // A true hasLoadedOnce presets requested, which stops loadFirstPage from issuing the
         // first request. Absent keys leave the defaults.
         if(args.containsKey("hasLoadedOnce")) {
            this.requested = args.getBoolean("hasLoadedOnce");
         }

         if(args.containsKey("memId")) {
            this.memberId = args.getString("memId");
         }
      }

   }

   public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PodHotelHotFragment> {
      @Override
      public PodHotelHotFragment build() {
         PodHotelHotFragment_ fragment_ = new PodHotelHotFragment_();
         fragment_.setArguments(this.args);
         return fragment_;
      }

      /**
       * Puts the flag under hasLoadedOnce, which loadArguments reads into requested; returns the
       * builder for chaining.
       */
      public FragmentBuilder_ hasLoadedOnce(boolean hasLoadedOnce) {
         this.args.putBoolean("hasLoadedOnce", hasLoadedOnce);
         return this;
      }
   }
}
