/*
 * Subclass of HomePageFragment that finds its views, attaches click handlers and supplies its
 * helper objects. In onCreate it registers itself with its own OnViewChangedNotifier and fetches
 * four collaborators through getInstance_. onCreateView keeps the inflated root so findViewById
 * can search it. onViewCreated then fires the notifier, which calls onViewChanged to assign every
 * view field, attach listeners and finally run initHomePageFragment. onDestroyView clears the root
 * and all view fields, and instances are created through builder(), which attaches the argument
 * Bundle.
 */
package com.lorlezo.android.homePage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.views.observableviews.ObservableScrollView;
import com.lorlezo.android.R;
import com.lorlezo.android.banner.IndicatorView;
import com.lorlezo.android.config.BasicInfo_;
import com.lorlezo.android.custom.CustomSwipeRefresh;
import com.lorlezo.android.foundation.WebSkippingWay_;
import com.lorlezo.android.location.MyLocation_;
import com.lorlezo.android.login.LoginState_;
import com.youth.banner.Banner;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePageFragment_
  extends HomePageFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Owned by this fragment alone: onCreate makes it the current notifier so init_ registers the
   * fragment with it, and onViewCreated fires it to run onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Root returned by the superclass's onCreateView; null before view creation and after
   * onDestroyView, and findViewById searches only inside it.
   */
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swap in this fragment's notifier so the registration inside init_ lands on it; the previous
    // notifier is restored afterwards so other components see no change.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so the collaborator fields are already set when the
    // superclass's onCreate executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

    @Override
    public View findViewById(int id) {
        // Returns null instead of throwing while no view exists, so any lookup made in that state
        // yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Keep the superclass's root so findViewById, and through it onViewChanged, can search it.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the root and every bound view means the fragment keeps no references to the
    // destroyed hierarchy; the next onViewCreated assigns them all again.
    contentView_ = null;
    flBackground = null;
    headTitle = null;
    swipeRefreshLayout = null;
    rootScrollView = null;
    banner = null;
    indicatorView = null;
    rl = null;
    menuPager = null;
    viewGroup = null;
    hotelGroup = null;
    hotelButton = null;
    hourHotelButton = null;
    hotelLayout = null;
    hourHotelLayout = null;
    hourCity = null;
    inHourTime = null;
    tvCity = null;
    llLocation = null;
    rlTimeSelect = null;
    inRoomTime = null;
    rlIn = null;
    inDay = null;
    inWeek = null;
    inMonth = null;
    outDay = null;
    outWeek = null;
    outMonth = null;
    brandGrid1 = null;
    brandGrid2 = null;
    brandGrid3 = null;
    column1 = null;
    title1 = null;
    subhead1 = null;
    image1 = null;
    column2 = null;
    title2 = null;
    subhead2 = null;
    image2 = null;
    column3 = null;
    title3 = null;
    subhead3 = null;
    image3 = null;
    column4 = null;
    title4 = null;
    subhead4 = null;
    image4 = null;
    footLink = null;
    tvFind = null;
  }

  private void init_(Bundle savedInstanceState) {
    // Registers with whichever notifier is current, which onCreate has just set to
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Each collaborator is obtained by passing the hosting activity, which is attached by the time
    // onCreate runs.
    location = MyLocation_.getInstance_(getActivity());
    loginState = LoginState_.getInstance_(getActivity());
    basicInfo = BasicInfo_.getInstance_(getActivity());
    webSkippingWay = WebSkippingWay_.getInstance_(getActivity());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fired after the superclass's onViewCreated and calls onViewChanged with this fragment as the
    // HasViews source.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static HomePageFragment_.FragmentBuilder_ builder() {
    return new HomePageFragment_.FragmentBuilder_();
  }

  /**
   * Looks up each field by id; an id absent from the layout leaves the field null, while an id on
   * a view of another type throws ClassCastException at the cast.
   */
  public void onViewChanged(HasViews hasViews) {
    flBackground = ((RelativeLayout) hasViews.findViewById(R.id.flBackground));
    headTitle = ((TextView) hasViews.findViewById(R.id.headTitle));
    swipeRefreshLayout = ((CustomSwipeRefresh) hasViews.findViewById(R.id.swipeRefreshLayout));
    rootScrollView = ((ObservableScrollView) hasViews.findViewById(R.id.rootScrollView));
    banner = ((Banner) hasViews.findViewById(R.id.banner));
    indicatorView = ((IndicatorView) hasViews.findViewById(R.id.indicatorView));
    rl = ((RelativeLayout) hasViews.findViewById(R.id.rl));
    menuPager = ((ViewPager) hasViews.findViewById(R.id.menuPager));
    viewGroup = ((LinearLayout) hasViews.findViewById(R.id.viewGroup));
    hotelGroup = ((RadioGroup) hasViews.findViewById(R.id.hotelGroup));
    hotelButton = ((RadioButton) hasViews.findViewById(R.id.hotelButton));
    hourHotelButton = ((RadioButton) hasViews.findViewById(R.id.hourHotelButton));
    hotelLayout = ((LinearLayout) hasViews.findViewById(R.id.hotelLayout));
    hourHotelLayout = ((LinearLayout) hasViews.findViewById(R.id.hourHotelLayout));
    hourCity = ((TextView) hasViews.findViewById(R.id.hourCity));
    inHourTime = ((TextView) hasViews.findViewById(R.id.inHourTime));
    tvCity = ((TextView) hasViews.findViewById(R.id.tvCity));
    llLocation = ((LinearLayout) hasViews.findViewById(R.id.llLocation));
    rlTimeSelect = ((RelativeLayout) hasViews.findViewById(R.id.rlTimeSelect));
    inRoomTime = ((TextView) hasViews.findViewById(R.id.inRoomTime));
    rlIn = ((RelativeLayout) hasViews.findViewById(R.id.rlIn));
    inDay = ((TextView) hasViews.findViewById(R.id.inDay));
    inWeek = ((TextView) hasViews.findViewById(R.id.inWeek));
    inMonth = ((TextView) hasViews.findViewById(R.id.inMonth));
    outDay = ((TextView) hasViews.findViewById(R.id.outDay));
    outWeek = ((TextView) hasViews.findViewById(R.id.outWeek));
    outMonth = ((TextView) hasViews.findViewById(R.id.outMonth));
    brandGrid1 = ((GridView) hasViews.findViewById(R.id.brandGrid1));
    brandGrid2 = ((GridView) hasViews.findViewById(R.id.brandGrid2));
    brandGrid3 = ((GridView) hasViews.findViewById(R.id.brandGrid3));
    column1 = ((LinearLayout) hasViews.findViewById(R.id.column1));
    title1 = ((TextView) hasViews.findViewById(R.id.title1));
    subhead1 = ((TextView) hasViews.findViewById(R.id.subhead1));
    image1 = ((ImageView) hasViews.findViewById(R.id.image1));
    column2 = ((RelativeLayout) hasViews.findViewById(R.id.column2));
    title2 = ((TextView) hasViews.findViewById(R.id.title2));
    subhead2 = ((TextView) hasViews.findViewById(R.id.subhead2));
    image2 = ((ImageView) hasViews.findViewById(R.id.image2));
    column3 = ((RelativeLayout) hasViews.findViewById(R.id.column3));
    title3 = ((TextView) hasViews.findViewById(R.id.title3));
    subhead3 = ((TextView) hasViews.findViewById(R.id.subhead3));
    image3 = ((ImageView) hasViews.findViewById(R.id.image3));
    column4 = ((RelativeLayout) hasViews.findViewById(R.id.column4));
    title4 = ((TextView) hasViews.findViewById(R.id.title4));
    subhead4 = ((TextView) hasViews.findViewById(R.id.subhead4));
    image4 = ((ImageView) hasViews.findViewById(R.id.image4));
    footLink = ((ImageView) hasViews.findViewById(R.id.footLink));
    tvFind = ((TextView) hasViews.findViewById(R.id.tvFind));
    // These five views are used only to attach listeners, and their local names differ from the
    // ids they read: hourTimeSelect calls hourTimeSelect(), hourLocation calls hourLocation(),
    // rlCitySelect calls rlCitySelect(), hourCitySelect calls hourCitySelect() and hourFind calls
    // hourFind().
    View view_rlTimeSelect = hasViews.findViewById(R.id.hourTimeSelect);
    View view_rlCity = hasViews.findViewById(R.id.hourLocation);
    View view_hourLocation = hasViews.findViewById(R.id.rlCitySelect);
    View view_hourCity = hasViews.findViewById(R.id.hourCitySelect);
    View view_hourFind = hasViews.findViewById(R.id.hourFind);
    // Each listener is attached only when its view exists, so a layout without that id has no
    // click handler instead of failing.
    if (rlTimeSelect!= null) {
      rlTimeSelect.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomePageFragment_.this.rlTimeSelect();
        }

      }
      );
    }
    if (view_rlTimeSelect!= null) {
      view_rlTimeSelect.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomePageFragment_.this.hourTimeSelect();
        }

      }
      );
    }
    if (llLocation!= null) {
      llLocation.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomePageFragment_.this.llLocation();
        }

      }
      );
    }
    if (view_rlCity!= null) {
      view_rlCity.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomePageFragment_.this.hourLocation();
        }

      }
      );
    }
    if (view_hourLocation!= null) {
      view_hourLocation.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomePageFragment_.this.rlCitySelect();
        }

      }
      );
    }
    if (view_hourCity!= null) {
      view_hourCity.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomePageFragment_.this.hourCitySelect();
        }

      }
      );
    }
    if (view_hourFind!= null) {
      view_hourFind.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomePageFragment_.this.hourFind();
        }

      }
      );
    }
    // Runs last, after every field and listener is in place, so initHomePageFragment can use any
    // bound view; views absent from the layout are still null here.
    initHomePageFragment();
  }

  /**
   * build() returns a HomePageFragment_ rather than the plain superclass, so the binding above
   * runs; args is the Bundle gathered by the FragmentBuilder base.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<HomePageFragment_.FragmentBuilder_, HomePageFragment>
  {


    @Override
    public HomePageFragment build() {
      HomePageFragment_ fragment_ = new HomePageFragment_();
      // Arguments are attached before the fragment is returned, so they are in place before it can
      // be added anywhere.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
