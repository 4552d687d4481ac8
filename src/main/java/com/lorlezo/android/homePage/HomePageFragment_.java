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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePageFragment_
  extends HomePageFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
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
    ivDate = null;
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
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    location = MyLocation_.getInstance_(getActivity(), this);
    loginState = LoginState_.getInstance_(getActivity(), this);
    basicInfo = BasicInfo_.getInstance_(getActivity(), this);
    webSkippingWay = WebSkippingWay_.getInstance_(getActivity(), this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static HomePageFragment_.FragmentBuilder_ builder() {
    return new HomePageFragment_.FragmentBuilder_();
  }

  public<T >T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  public<T >void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  public void onViewChanged(HasViews hasViews) {
    flBackground = ((RelativeLayout) hasViews.internalFindViewById(R.id.flBackground));
    headTitle = ((TextView) hasViews.internalFindViewById(R.id.headTitle));
    swipeRefreshLayout = ((CustomSwipeRefresh) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
    rootScrollView = ((ObservableScrollView) hasViews.internalFindViewById(R.id.rootScrollView));
    banner = ((Banner) hasViews.internalFindViewById(R.id.banner));
    indicatorView = ((IndicatorView) hasViews.internalFindViewById(R.id.indicatorView));
    rl = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl));
    menuPager = ((ViewPager) hasViews.internalFindViewById(R.id.menuPager));
    viewGroup = ((LinearLayout) hasViews.internalFindViewById(R.id.viewGroup));
    hotelGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.hotelGroup));
    hotelButton = ((RadioButton) hasViews.internalFindViewById(R.id.hotelButton));
    hourHotelButton = ((RadioButton) hasViews.internalFindViewById(R.id.hourHotelButton));
    hotelLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.hotelLayout));
    hourHotelLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.hourHotelLayout));
    hourCity = ((TextView) hasViews.internalFindViewById(R.id.hourCity));
    inHourTime = ((TextView) hasViews.internalFindViewById(R.id.inHourTime));
    tvCity = ((TextView) hasViews.internalFindViewById(R.id.tvCity));
    llLocation = ((LinearLayout) hasViews.internalFindViewById(R.id.llLocation));
    rlTimeSelect = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlTimeSelect));
    inRoomTime = ((TextView) hasViews.internalFindViewById(R.id.inRoomTime));
    rlIn = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlIn));
    inDay = ((TextView) hasViews.internalFindViewById(R.id.inDay));
    inWeek = ((TextView) hasViews.internalFindViewById(R.id.inWeek));
    inMonth = ((TextView) hasViews.internalFindViewById(R.id.inMonth));
    outDay = ((TextView) hasViews.internalFindViewById(R.id.outDay));
    outWeek = ((TextView) hasViews.internalFindViewById(R.id.outWeek));
    outMonth = ((TextView) hasViews.internalFindViewById(R.id.outMonth));
    ivDate = ((ImageView) hasViews.internalFindViewById(R.id.ivDate));
    brandGrid1 = ((GridView) hasViews.internalFindViewById(R.id.brandGrid1));
    brandGrid2 = ((GridView) hasViews.internalFindViewById(R.id.brandGrid2));
    brandGrid3 = ((GridView) hasViews.internalFindViewById(R.id.brandGrid3));
    column1 = ((LinearLayout) hasViews.internalFindViewById(R.id.column1));
    title1 = ((TextView) hasViews.internalFindViewById(R.id.title1));
    subhead1 = ((TextView) hasViews.internalFindViewById(R.id.subhead1));
    image1 = ((ImageView) hasViews.internalFindViewById(R.id.image1));
    column2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.column2));
    title2 = ((TextView) hasViews.internalFindViewById(R.id.title2));
    subhead2 = ((TextView) hasViews.internalFindViewById(R.id.subhead2));
    image2 = ((ImageView) hasViews.internalFindViewById(R.id.image2));
    column3 = ((RelativeLayout) hasViews.internalFindViewById(R.id.column3));
    title3 = ((TextView) hasViews.internalFindViewById(R.id.title3));
    subhead3 = ((TextView) hasViews.internalFindViewById(R.id.subhead3));
    image3 = ((ImageView) hasViews.internalFindViewById(R.id.image3));
    column4 = ((RelativeLayout) hasViews.internalFindViewById(R.id.column4));
    title4 = ((TextView) hasViews.internalFindViewById(R.id.title4));
    subhead4 = ((TextView) hasViews.internalFindViewById(R.id.subhead4));
    image4 = ((ImageView) hasViews.internalFindViewById(R.id.image4));
    footLink = ((ImageView) hasViews.internalFindViewById(R.id.footLink));
    tvFind = ((TextView) hasViews.internalFindViewById(R.id.tvFind));
    View view_rlTimeSelect = hasViews.internalFindViewById(R.id.hourTimeSelect);
    View view_rlCity = hasViews.internalFindViewById(R.id.hourLocation);
    View view_hourLocation = hasViews.internalFindViewById(R.id.rlCitySelect);
    View view_hourCity = hasViews.internalFindViewById(R.id.hourCitySelect);
    View view_hourFind = hasViews.internalFindViewById(R.id.hourFind);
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
    initHomePageFragment();
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<HomePageFragment_.FragmentBuilder_, HomePageFragment>
  {


    @Override
    public HomePageFragment build() {
      HomePageFragment_ fragment_ = new HomePageFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
