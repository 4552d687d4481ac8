/*
 * Drives the app's home screen: it shows a hotel or hourly-room search panel, a button pager, a
 * promotional banner, up to four recommendation columns, a footer link and three brand grids. On
 * start it loads the saved default city and dates, then either requests home data at once or
 * starts locating. A successful location fix triggers requestCityByMap, which posts
 * LocationCityEvent; its handler stores the city and calls requestAppGetHomeData. That request
 * fills four link lists and posts UpdateAppHomeEvent, whose handler rebuilds the screen sections
 * from them. EventBus is registered in onCreate and unregistered in onDestroy, so the events are
 * received only during that span.
 */
package com.lorlezo.android.homePage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.hb.views.observableviews.ObservableScrollCallback;
import com.hb.views.observableviews.ObservableScrollView;
import com.hb.views.observableviews.ScrollState;
import com.lorlezo.android.R;
import com.lorlezo.android.banner.BannerImageLoader;
import com.lorlezo.android.banner.BillBannerUtils;
import com.lorlezo.android.banner.IndicatorView;
import com.lorlezo.android.brandPage.ApartmentBrandActivity_;
import com.lorlezo.android.brandPage.BrandBean;
import com.lorlezo.android.brandPage.BrandBeanList;
import com.lorlezo.android.brandPage.BrandGridAdapter;
import com.lorlezo.android.brandPage.FashionBrandActivity_;
import com.lorlezo.android.brandPage.QualityBrandActivity_;
import com.lorlezo.android.cityList.City;
import com.lorlezo.android.cityList.CityListActivity_;
import com.lorlezo.android.otto.UpdateCityEvent;
import com.lorlezo.android.config.BasicInfo;
import com.lorlezo.android.custom.CustomSwipeRefresh;
import com.lorlezo.android.foundation.BaseFragment;
import com.lorlezo.android.foundation.CalendarActivity_;
import com.lorlezo.android.foundation.WebSkippingWay;
import com.lorlezo.android.hotel.HotelListActivity_;
import com.lorlezo.android.hotel.UpdateTimeEvent;
import com.lorlezo.android.hourRoom.UpdateHourTimeEvent;
import com.lorlezo.android.location.MyLocation;
import com.lorlezo.android.location.UpdateLocationEvent;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.update.UpdateAPKBean;
import com.lorlezo.android.update.UpdateDialog;
import com.lorlezo.android.utils.DrawableUtil;
import com.lorlezo.android.tools.LayoutParamsTool;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.DefaultTransformer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
@EFragment
public class HomePageFragment extends BaseFragment implements ObservableScrollCallback {

    //button
    @ViewById
    LinearLayout viewGroup;
    @ViewById
    ViewPager menuPager;

    //ad
    @ViewById
    Banner banner;
    @ViewById
    IndicatorView indicatorView;

    //column
    @ViewById
    LinearLayout column1;
    @ViewById
    RelativeLayout column2;
    @ViewById
    RelativeLayout column3;
    @ViewById
    RelativeLayout column4;
    @ViewById
    TextView title1;
    @ViewById
    TextView title2;
    @ViewById
    TextView title3;
    @ViewById
    TextView title4;
    @ViewById
    TextView subhead1;
    @ViewById
    TextView subhead2;
    @ViewById
    TextView subhead3;
    @ViewById
    TextView subhead4;
    @ViewById
    ImageView image1;
    @ViewById
    ImageView image2;
    @ViewById
    ImageView image3;
    @ViewById
    ImageView image4;

    @ViewById
    GridView brandGrid1;
    @ViewById
    GridView brandGrid2;
    @ViewById
    GridView brandGrid3;

    @ViewById
    ImageView footLink;
    @ViewById
    LinearLayout llLocation;
    @ViewById
    ObservableScrollView rootScrollView;
    @ViewById
    CustomSwipeRefresh swipeRefreshLayout;

    @ViewById
    RadioGroup hotelGroup;
    @ViewById
    RadioButton hotelButton, hourHotelButton;

    @ViewById
    RelativeLayout rlTimeSelect;
    @ViewById
    TextView inDay, inWeek, inMonth, outDay, outWeek, outMonth;
    @ViewById
    TextView inRoomTime;
    @ViewById
    TextView inHourTime;

    @ViewById
    LinearLayout hotelLayout, hourHotelLayout;

    @ViewById
    RelativeLayout rlIn;
    @ViewById
    RelativeLayout rl;

    @ViewById
    TextView tvCity;
    @ViewById
    TextView tvFind;

    @Bean
    LoginState loginState;
    @Bean
    WebSkippingWay webSkippingWay;

    @Bean
    BasicInfo basicInfo;
    @Bean
    MyLocation location;

    @ViewById
    TextView headTitle;
    @ViewById
    RelativeLayout flBackground;

    @ViewById
    TextView hourCity;


    /**
     * Button, column, banner and footer links from the last home-data response;
     * requestAppGetHomeData replaces them, and the UpdateAppHomeEvent handler and the banner
     * listeners read them.
     */
    private List<AppHomeLinkBean> appHomeButtonBeans = new ArrayList<>();
    private List<AppHomeLinkBean> appHomeCoBeans = new ArrayList<>();
    private List<AppHomeLinkBean> appHomeBanBeans = new ArrayList<>();
    private List<AppHomeLinkBean> appHomeFootBeans = new ArrayList<>();
    /**
     * Pager indicator dots, one per button page; index i matches page i of menuPager and is filled
     * only when there is more than one page.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    /**
     * Saved default city, keyed by "cityID" and "cityName"; loaded in initHomePageFragment and
     * written back through PodinnDefault whenever the city changes.
     */
    private HashMap<String, String> defaultMap;

    private View rootView;
    /**
     * Set true once a location fix succeeds; the search and brand screens receive it, and
     * tvFind/hourFind only compare cities when it is true.
     */
    private boolean isLocationSuccess = false;//是否定位成功
    /**
     * Whether the displayed city matches the located city; recomputed only while isLocationSuccess
     * is true, otherwise the last value is passed on.
     */
    private boolean isEqualCity;//定位城市与当前显示城市是否一致
    /**
     * Both resource fields are overwritten on each link click with a label for the kind of link
     * clicked.
     */
    private String resource_type = "";//跳转
    private String resource_name = "";
    /**
     * Scroll distance over which the header background fades from transparent to opaque; see
     * onScrollChanged.
     */
    private int headTitleHeight = 90;

    /**
     * cityID goes into the home-data request URL; both are replaced by the location and city-list
     * events.
     */
    private String cityID = "", cityName = "";
    /**
     * The four column links; the column click listeners read these fields at click time, so each
     * rebuild in initColumnList retargets the clicks.
     */
    private AppHomeLinkBean linkBean1, linkBean2, linkBean3, linkBean4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the onEventMainThread handlers below receive events posted from
        // this fragment and from other screens.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused when the fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_home_page, null);
        }

        // A reused view may still be attached to its previous container; Android throws if a view
        // with a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The update dialog is shown on every resume for as long as the global update flag stays
        // set.
        if (UpdateAPKBean.UPDATE_STATE) {
            new UpdateDialog(getActivity()).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Location tracking is started and stopped with the fragment's visible lifecycle.
        location.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        location.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @AfterViews
    void initHomePageFragment() {
        // Runs once the injected views exist; the brand grids use local data and need no network.
        initHotelChoice();
        updateBrand();
        Long now = System.currentTimeMillis();
        // defaultMap must be loaded here, before any city event arrives, because the event
        // handlers put into it.
        defaultMap = PodinnDefault.getDefaultCity(getActivity());

        // PodinnDefault holds the stay and hourly dates, so they are initialised to now before the
        // two display methods read them.
        PodinnDefault.initTime(now);
        refreshTimeShow();

        PodinnDefault.setHourTime(now);
        hourDayShow();

        cityID = defaultMap.get("cityID");
        cityName = defaultMap.get("cityName");
        tvCity.setText(cityName);
        hourCity.setText(cityName);

        banner.setFocusable(true);//焦点启用
        banner.setFocusableInTouchMode(true);

        rootScrollView.setScrollViewCallbacks(this);
        // The header background starts fully transparent and is faded in by onScrollChanged.
        flBackground.setAlpha(0f);
        flBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the header background, so touches there
                // do not reach the views beneath it.
                return true;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads home data for the current cityID; the UpdateAppHomeEvent
                // handler stops the spinner.
                requestAppGetHomeData();
            }
        });

        // When location is not yet enabled, create starts locating and the home data is loaded
        // later through UpdateLocationEvent, requestCityByMap and LocationCityEvent; otherwise the
        // data is requested at once.
        if (!location.isEnable()) {
            location.create();
        } else {
            isLocationSuccess = true;
            requestAppGetHomeData();
        }

        tvFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvFind();
            }
        });
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        Log.i("homePageScroll", "" + scrollY);
        if (0 < scrollY) {
            if (scrollY >= headTitleHeight) {
                ViewUtils.setGone(headTitle, false);
                flBackground.setAlpha(1f);
            } else {
                float alpha = Math.min(1, (float) scrollY / (float) headTitleHeight);
                flBackground.setAlpha(alpha);
            }
        } else {
            ViewUtils.setGone(headTitle, true);
            flBackground.setAlpha(0f);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is the one used by llLocation and hourLocation; only the first result is
        // checked, as a single permission is requested.
        if (requestCode == 100 && permissions.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toaster.showShort(getActivity(), "请开启定位权限");
            } else {
                // Once the permission is granted, llLocation passes its check and restarts
                // locating.
                llLocation();
            }
        }
    }

    @Click
    void rlTimeSelect() {
        // The chosen dates come back through UpdateTimeEvent, which refreshes the panel.
        CalendarActivity_.intent(getActivity()).start();
    }

    @Click
    void hourTimeSelect() {
        // isHour(true) opens the calendar for the hourly room; its choice comes back as
        // UpdateHourTimeEvent.
        CalendarActivity_.intent(getActivity()).isHour(true).start();
    }

    @Click
    void llLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            return;
        }
        // The stored location is cleared before create so locating starts again from a blank
        // state.
        location.clearLocation();
        location.create();
    }

    @Click
    void hourLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            return;
        }
        location.clearLocation();
        location.create();
    }

    @Click
    void rlCitySelect() {
        // The located city name is passed to the city list; the chosen city returns through
        // UpdateCityEvent.
        CityListActivity_.intent(this).localCity(location.getCityName()).start();
        pushInAnimation();
    }

    @Click
    void hourCitySelect() {
        CityListActivity_.intent(this).localCity(location.getCityName()).start();
        pushInAnimation();
    }

    //查找
    void tvFind() {
        // This placeholder text means no city is set, so the user picks one instead of searching.
        if (tvCity.getText().toString().equals("请选择城市")) {
            CityListActivity_.intent(this).localCity(location.getCityName()).start();
            pushInAnimation();
            return;
        }

        if (isLocationSuccess) {
            String currentCityName = tvCity.getText().toString();
            String localCityName = location.getCityName();
            // The located name may end in the city suffix: a name like "杭州市" has indexOf("市") of
            // 2, so the last character is dropped to give "杭州" before comparing with the displayed
            // name.
            if (localCityName.indexOf("市") > 0) {
                localCityName = localCityName.substring(0, location.getCityName().length() - 1);
            }

            if (currentCityName.equals(localCityName)) {
                isEqualCity = true;
            } else {
                isEqualCity = false;
            }
        }
        // Passes both flags so the list screen knows whether the searched city is the user's
        // current one.
        HotelListActivity_.intent(this).isEqualCity(isEqualCity).isLocationSuccess(isLocationSuccess).start();
        pushInAnimation();
    }

    @Click
    void hourFind() {
        if (hourCity.getText().toString().equals("请选择城市")) {
            CityListActivity_.intent(this).localCity(location.getCityName()).start();
            pushInAnimation();
            return;
        }

        if (isLocationSuccess) {
            String currentCityName = hourCity.getText().toString();
            String localCityName = location.getCityName();
            if (localCityName.indexOf("市") > 0) {
                localCityName = localCityName.substring(0, location.getCityName().length() - 1);
            }

            if (currentCityName.equals(localCityName)) {
                isEqualCity = true;
            } else {
                isEqualCity = false;
            }
        }

        HotelListActivity_.intent(this).isEqualCity(isEqualCity).isLocationSuccess(isLocationSuccess).isHour(true).start();
        pushInAnimation();
    }

    //地图返回城市名字
    public void onEventMainThread(LocationCityEvent locationCityEvent) {
        Log.e("paul", "LocationCityEvent");
        cityID = locationCityEvent.getCityID();
        cityName = locationCityEvent.getCityName();
        defaultMap.put("cityName", cityName);
        defaultMap.put("cityID", cityID);
        PodinnDefault.setDefaultCity(getActivity(), defaultMap);

        tvCity.setText(cityName);
        hourCity.setText(cityName);

        requestAppGetHomeData();
    }


    //城市列表选择城市
    public void onEventMainThread(UpdateCityEvent updateCityEvent) {
        Log.e("paul", "UpdateCityEvent");
        cityID = updateCityEvent.getCityID();
        cityName = updateCityEvent.getCityName();
        defaultMap.put("cityName", cityName);
        defaultMap.put("cityID", cityID);
        PodinnDefault.setDefaultCity(getActivity(), defaultMap);
        tvCity.setText(cityName);
        hourCity.setText(cityName);
        requestAppGetHomeData();
    }

    //定位成功获取经纬度后，根据经纬度获取地址
    public void onEventMainThread(UpdateLocationEvent updateLocationEvent) {
        Log.e("paul", "UpdateLocationEvent");
        // A failed fix leaves isLocationSuccess unchanged and triggers no lookup; a success
        // resolves coordinates to a city.
        if (updateLocationEvent.isSuccess()) {
            isLocationSuccess = true;
            requestCityByMap();
        }
    }

    //更新日期
    public void onEventMainThread(UpdateTimeEvent updateTimeEvent) {
        Log.e("paul", "UpdateTimeEvent");
        refreshTimeShow();
    }

    //钟点房选择时间
    public void onEventMainThread(UpdateHourTimeEvent updateHourTimeEvent) {
        Log.e("paul", "UpdateHourTimeEvent");
        hourDayShow();
    }

    public void onEventMainThread(UpdateAppHomeEvent updateAppHomeEvent) {
        Log.e("paul", "UpdateAppHomeEvent");
        // Posted after every home-data request, whether it succeeded or failed, so the refresh
        // spinner always stops; on failure the sections are rebuilt from the previously held
        // lists.
        swipeRefreshLayout.setRefreshing(false);
        updateButtons(appHomeButtonBeans);
        updateAds(appHomeBanBeans);
        initColumnList(appHomeCoBeans);
        initFootImage(appHomeFootBeans);
        // The bill banner is requested only while no app update is pending and basicInfo enables
        // it on the home page.
        if (!UpdateAPKBean.UPDATE_STATE) {
            if (basicInfo.isHomeBill()) {
                new BillBannerUtils(getActivity(), 8).requestBillBanner();
            }
        }
    }

    /**
     * Sets up the two search tabs: the checked tab gets a gradient bottom drawable and the other a
     * transparent one, and only the matching panel is visible.
     */
    private void initHotelChoice() {
        final Drawable checkDrawable = DrawableUtil.getGradientDrawable();
        final Drawable colorDrawable = DrawableUtil.getTransDrawable();

        // The listener is attached after the initial setChecked, so the starting drawables are set
        // directly here.
        hotelButton.setChecked(true);
        hotelButton.setCompoundDrawables(null, null, null, checkDrawable);
        hourHotelButton.setCompoundDrawables(null, null, null, colorDrawable);

        hotelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.hotelButton:
                        hotelButton.setCompoundDrawables(null, null, null, checkDrawable);
                        hourHotelButton.setCompoundDrawables(null, null, null, colorDrawable);
                        ViewUtils.setGone(hotelLayout, false);
                        ViewUtils.setGone(hourHotelLayout, true);
                        break;
                    case R.id.hourHotelButton:
                        hotelButton.setCompoundDrawables(null, null, null, colorDrawable);
                        hourHotelButton.setCompoundDrawables(null, null, null, checkDrawable);
                        ViewUtils.setGone(hotelLayout, true);
                        ViewUtils.setGone(hourHotelLayout, false);
                        break;
                }
            }
        });
    }

    /**
     * 刷新时间赋值
     */
    private void refreshTimeShow() {
        // Builds the night-count label from PodinnDefault.betweenDay, then fills check-in and
        // check-out day, weekday and month from the same stored dates.
        inRoomTime.setText("住" + PodinnDefault.betweenDay() + "晚");
        inDay.setText(PodinnDefault.getInDay());
        inWeek.setText(PodinnDefault.getInWeek());
        inMonth.setText(PodinnDefault.getInMonth() + "月");
        outDay.setText(PodinnDefault.getLeaveDay());
        outWeek.setText(PodinnDefault.getLeaveWeek());
        outMonth.setText(PodinnDefault.getLeaveMonth() + "月");
    }

    private void hourDayShow() {
        inHourTime.setText(PodinnDefault.getHourDate());
    }

    /**
     * Fills the banner from the links' image paths; with an empty list the indicator is cleared
     * and both views are hidden.
     */
    private void updateAds(List<AppHomeLinkBean> appHomeAdBeans) {
        if (appHomeAdBeans.size() > 0) {
            ViewUtils.setGone(banner, false);
            ViewUtils.setGone(indicatorView, false);
        } else {
            indicatorView.cleanLayout();
            ViewUtils.setGone(banner, true);
            ViewUtils.setGone(indicatorView, true);
            return;
        }
        List<String> imgs = new ArrayList<>();
        for (AppHomeLinkBean appHomeLinkBean : appHomeAdBeans) {
            imgs.add(appHomeLinkBean.getImage());
        }
        try {
            indicatorView.setIndicatorsSize(imgs.size());
            // A single image needs no position dots: one image hides the indicator, two or more
            // show it.
            boolean gone = imgs.size() < 2;
            if (gone) {
                ViewUtils.setGone(indicatorView, true);
            } else {
                ViewUtils.setGone(indicatorView, false);
            }
            banner.setImages(imgs);
            // The banner's own indicator is off because indicatorView, driven by
            // HomeBannerPageListener, shows the position.
            banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            banner.setOnPageChangeListener(new HomeBannerPageListener());
            banner.setBannerAnimation(DefaultTransformer.class);
            banner.setImageLoader(new BannerImageLoader());
            banner.setOnBannerListener(new HomeBannerListener());
            // Pages advance every 4000 ms; any exception from the banner setup is printed and the
            // banner is left as configured so far.
            banner.setDelayTime(4000);
            banner.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新按钮
     */
    private void updateButtons(List<AppHomeLinkBean> appHomeButtonBeans) {
        // Splits the buttons into pages of four, rounding up: 10 buttons give 10 % 4 = 2, so
        // pagerNum is 10 / 4 + 1 = 3, grouped 4, 4 and 2; 0 buttons give 0 pages and an empty
        // pager.
        int size = appHomeButtonBeans.size();
        int pagerNum = size % 4 == 0 ? size / 4 : size / 4 + 1;

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        param.setMargins(10, 0, 10, 0);

        // Old dots, pages and dot references are removed before rebuilding, so each response
        // replaces the previous set.
        viewGroup.removeAllViews();
        menuPager.removeAllViews();
        imageViews.clear();

        try {
            View[] views = new View[pagerNum];
            Context context = getActivity().getApplicationContext();
            List<List<AppHomeLinkBean>> groupsList = new ArrayList<>();
            List<AppHomeLinkBean> newList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                newList.add(appHomeButtonBeans.get(i));
                // A group closes after every fourth item (indices 3, 7, ...); a partial last group
                // is added after the loop, so groupsList has exactly pagerNum entries.
                if (i % 4 == 3) {
                    groupsList.add(newList);
                    newList = new ArrayList<>();
                }
            }
            if (newList.size() > 0) {
                groupsList.add(newList);
            }

            for (int j = 0; j < pagerNum; j++) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.drawable.home_menu_select);
                // Only the first dot starts enabled, matching the pager's initial page.
                if (j == 0) {
                    imageView.setEnabled(true);
                } else {
                    imageView.setEnabled(false);
                }
                // Dots are added only when there is more than one page; a single page shows none.
                if (pagerNum > 1) {
                    imageViews.add(imageView);
                    viewGroup.addView(imageView, param);
                }
                // Each page inflates its own grid whose adapter holds only that page's group, so
                // item positions are local to the page.
                views[j] = LayoutInflater.from(context).inflate(R.layout.menu_grid_page, null);
                GridView gv = (GridView) views[j].findViewById(R.id.menuGridView);
                HomeMenuGridAdapter adapter = new HomeMenuGridAdapter(getActivity(), groupsList.get(j));
                gv.setAdapter(adapter);
                gv.setOnItemClickListener(new MenuGridViewItemClick());
            }
            HomeGridPageAdapter gridPageAdapter = new HomeGridPageAdapter(getActivity(), views);
            menuPager.setAdapter(gridPageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        menuPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                ViewPager viewPager = menuPager;
                if (viewPager != null) {
                    viewPager.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Enables only the dot whose index equals the selected page and disables the rest.
                for (int i = 0; i < imageViews.size(); i++) {
                    if (i == position) {
                        imageViews.get(i).setEnabled(true);
                    } else {
                        imageViews.get(i).setEnabled(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化底部图片显示
     */
    private void initFootImage(List<AppHomeLinkBean> appHomeFootBeans) {
        // Shows the footer image only when there is at least one footer link; just the first is
        // used.
        if (appHomeFootBeans.size() > 0) {
            ViewUtils.setGone(footLink, false);
        } else {
            ViewUtils.setGone(footLink, true);
            return;
        }
        final AppHomeLinkBean footBean = appHomeFootBeans.get(0);
        if (!TextUtils.isEmpty(footBean.getImage())) {
            // Full image URL is the Picture_url string resource followed by the link's image path;
            // with no path the default banner drawable is shown.
            String url = getString(R.string.Picture_url) + footBean.getImage();
            Picasso.with(getActivity()).load(url).placeholder(R.drawable.banner_default).error(R.drawable.banner_default)
                    .into(footLink);
        } else {
            Picasso.with(getActivity()).load(R.drawable.banner_default).into(footLink);
        }

        footLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outUrlStart(footBean, false);
                resource_type = "资源位";
                resource_name = "加盟广告";
            }
        });
    }


    /**
     * 初始化推荐栏
     */
    private void initColumnList(List<AppHomeLinkBean> appHomeCoBeans) {
        int coSize = appHomeCoBeans.size();
        // All columns are hidden and the beans reset to empty ones, so columns without a link stay
        // hidden and hold no stale link.
        ViewUtils.setGone(column1, true);
        ViewUtils.setGone(column2, true);
        ViewUtils.setGone(column3, true);
        ViewUtils.setGone(column4, true);
        linkBean1 = new AppHomeLinkBean();
        linkBean2 = new AppHomeLinkBean();
        linkBean3 = new AppHomeLinkBean();
        linkBean4 = new AppHomeLinkBean();

        // With 2 links, columns 1 and 2 become visible and columns 3 and 4 keep empty beans; with
        // none, no text, images or listeners are set.
        if (coSize > 0) {
            ViewUtils.setGone(column1, false);
            linkBean1 = appHomeCoBeans.get(0);
            if (coSize > 1) {
                ViewUtils.setGone(column2, false);
                linkBean2 = appHomeCoBeans.get(1);
            }
            if (coSize > 2) {
                ViewUtils.setGone(column3, false);
                linkBean3 = appHomeCoBeans.get(2);
            }
            if (coSize > 3) {
                ViewUtils.setGone(column4, false);
                linkBean4 = appHomeCoBeans.get(3);
            }

            title1.setText(linkBean1.getPageDetailName());
            title2.setText(linkBean2.getPageDetailName());
            title3.setText(linkBean3.getPageDetailName());
            title4.setText(linkBean4.getPageDetailName());

            subhead1.setText(linkBean1.getSubHead());
            subhead2.setText(linkBean2.getSubHead());
            subhead3.setText(linkBean3.getSubHead());
            subhead4.setText(linkBean4.getSubHead());

            // Images load only for links with an image path, using the portrait icon while loading
            // and on error.
            if (!TextUtils.isEmpty(linkBean1.getImage())) {
                String url = getString(R.string.Picture_url) + linkBean1.getImage();
                Picasso.with(getActivity()).load(url).placeholder(R.drawable.icon_i_portrait).error(R.drawable.icon_i_portrait)
                        .into(image1);
            }
            if (!TextUtils.isEmpty(linkBean2.getImage())) {
                String url = getString(R.string.Picture_url) + linkBean2.getImage();
                Picasso.with(getActivity()).load(url).placeholder(R.drawable.icon_i_portrait).error(R.drawable.icon_i_portrait)
                        .into(image2);
            }
            if (!TextUtils.isEmpty(linkBean3.getImage())) {
                String url = getString(R.string.Picture_url) + linkBean3.getImage();
                Picasso.with(getActivity()).load(url).placeholder(R.drawable.icon_i_portrait).error(R.drawable.icon_i_portrait)
                        .into(image3);
            }
            if (!TextUtils.isEmpty(linkBean4.getImage())) {
                String url = getString(R.string.Picture_url) + linkBean4.getImage();
                Picasso.with(getActivity()).load(url).placeholder(R.drawable.icon_i_portrait).error(R.drawable.icon_i_portrait)
                        .into(image4);
            }

            column1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outUrlStart(linkBean1, false);
                    resource_type = "资源位";
                    resource_name = "推荐栏";
                }
            });
            column2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outUrlStart(linkBean2, false);
                    resource_type = "资源位";
                    resource_name = "推荐栏";
                }
            });
            column3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outUrlStart(linkBean3, false);
                    resource_type = "资源位";
                    resource_name = "推荐栏";
                }
            });
            column4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outUrlStart(linkBean4, false);
                    resource_type = "资源位";
                    resource_name = "推荐栏";
                }
            });
        }
    }

    private void updateBrand() {
        // The brand grids use lists from BrandBeanList rather than the home-data response, so they
        // are built once in initHomePageFragment.
        BrandBeanList brandBeanList = new BrandBeanList(getActivity());
        List<BrandBean> brandList1 = brandBeanList.getBrandList1();
        List<BrandBean> brandList2 = brandBeanList.getBrandList2();
        List<BrandBean> brandList3 = brandBeanList.getBrandList3();

        BrandGridAdapter adapter1 = new BrandGridAdapter(getActivity(), brandList1);
        BrandGridAdapter adapter2 = new BrandGridAdapter(getActivity(), brandList2);
        BrandGridAdapter adapter3 = new BrandGridAdapter(getActivity(), brandList3);

        brandGrid1.setAdapter(adapter1);
        brandGrid2.setAdapter(adapter2);
        brandGrid3.setAdapter(adapter3);

        // The grid heights are set after the adapters, since LayoutParamsTool is handed each
        // populated grid.
        LayoutParamsTool.setGridViewHeight(brandGrid1, 4);
        LayoutParamsTool.setGridViewHeight(brandGrid2, 4);
        LayoutParamsTool.setGridViewHeight(brandGrid3, 4);

        brandGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position selects the brand on the opened screen; the city-match flag
                // is always sent as true, and the location flag is the current one.
                FashionBrandActivity_.intent(getActivity()).brand(position).mIsEqualCity(true)
                        .mIsLocationSuccess(isLocationSuccess).start();
            }
        });

        brandGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QualityBrandActivity_.intent(getActivity()).brand(position).mIsEqualCity(true)
                        .mIsLocationSuccess(isLocationSuccess).start();
            }
        });

        brandGrid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApartmentBrandActivity_.intent(getActivity()).brand(position).mIsEqualCity(true)
                        .mIsLocationSuccess(isLocationSuccess).start();
            }
        });
    }

    /**
     * 自定义图片对外跳转
     */
    public class MenuGridViewItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Adapter adapter = parent.getAdapter();
            AppHomeLinkBean item = (AppHomeLinkBean) adapter.getItem(position);
            outUrlStart(item, false);
            resource_type = "资源位";
            resource_name = "首页按钮";
        }
    }

    /**
     * 调跳转链接
     */
    private void outUrlStart(AppHomeLinkBean dataBean, boolean isBanner) {
        webSkippingWay.set(loginState.isLogIn(), dataBean.getAuthorizeType(), dataBean.getViewType(),
                dataBean.getUrl(), dataBean.getPageDetailName(), dataBean.getTips());
        webSkippingWay.outUrlStart();
    }

    private class HomeBannerListener implements OnBannerListener {
        @Override
        public void OnBannerClick(int position) {
            // The click position indexes appHomeBanBeans directly; the size check guards against
            // the list being empty.
            if (appHomeBanBeans.size() > 0) {
                outUrlStart(appHomeBanBeans.get(position), true);
            }
        }
    }

    private class HomeBannerPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reduces the page position modulo the banner count so the dot index stays in range:
            // with 3 banners, position 4 selects dot 1.
            if (appHomeBanBeans.size() > 0) {
                if (indicatorView != null) {
                    indicatorView.setSelectIndex(position % appHomeBanBeans.size());
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * Resolves the current coordinates to a city by sending longitude and latitude in the request
     * query, with the loading dialog shown until a callback arrives.
     */
    private void requestCityByMap() {
        showLoadingDialog();
        String url = MethodName.CITYNAME + "longitude=" + location.getLongitude()
                + "&latitude=" + location.getLatitude();
        HttpsGetThread threadTask = HttpsGetThread.getInstance();
        threadTask.run(url);
        threadTask.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String info) {
                dismissLoadingDialog();
                City cityBean;
                // An empty response gives a blank City instead of parsing.
                if (!TextUtils.isEmpty(info)) {
                    Gson gson = new Gson();
                    cityBean = gson.fromJson(info, City.class);
                } else {
                    cityBean = new City();
                }


                if (location.isEnable()) {
                    String cityName = location.getCityName();
                    // The result is accepted only while location is enabled and the located name
                    // starts with the server's city name, which allows a suffix such as the city
                    // character.
                    if (cityName.startsWith(cityBean.getDescription())) {
                        String id = cityBean.getId();
                        String city = cityBean.getDescription();
                        defaultMap.put("cityID", cityBean.getId());
                        defaultMap.put("cityName", cityBean.getDescription());

                        // The accepted city is saved as both default and location city, and also
                        // given to BillBannerUtils for its own requests.
                        BillBannerUtils.cityId = cityBean.getId();

                        PodinnDefault.setDefaultCity(getActivity(), defaultMap);
                        PodinnDefault.setLocationCity(getActivity(), defaultMap);
                        // Posting LocationCityEvent hands the city to this fragment's handler,
                        // which updates the views and reloads home data.
                        EventBus.getDefault().post(new LocationCityEvent(city, id));
                    }
                }
            }

            @Override
            public void fail(int errorId, String error) {
                dismissLoadingDialog();
                Toaster.showShort(getActivity(), error);
            }
        });
    }

    /**
     * Loads the home links for the current cityID and splits the response into the four lists the
     * screen sections use.
     */
    private void requestAppGetHomeData() {
        showLoadingDialog();
        String url = MethodName.HOMELINK + "city=" + cityID;

        HttpsGetThread threadTask = HttpsGetThread.getInstance();
        threadTask.run(url);
        threadTask.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String info) {
                dismissLoadingDialog();
                try {
                    // Each section is a JSON array under its own key; a missing key raises
                    // JSONException and leaves that list and the later ones unchanged.
                    JSONObject jsonObject = new JSONObject(info);
                    String buttonStr = jsonObject.getString("buttonList");
                    String columnStr = jsonObject.getString("columnList");
                    String bannerStr = jsonObject.getString("bannerList");
                    String footStr = jsonObject.getString("footList");

                    appHomeButtonBeans = new Gson().fromJson(buttonStr, new TypeToken<List<AppHomeLinkBean>>() {
                    }.getType());
                    appHomeCoBeans = new Gson().fromJson(columnStr, new TypeToken<List<AppHomeLinkBean>>() {
                    }.getType());
                    appHomeBanBeans = new Gson().fromJson(bannerStr, new TypeToken<List<AppHomeLinkBean>>() {
                    }.getType());
                    appHomeFootBeans = new Gson().fromJson(footStr, new TypeToken<List<AppHomeLinkBean>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The refresh event is posted even after a parse error, so the screen is rebuilt
                // and the spinner stops.
                EventBus.getDefault().post(new UpdateAppHomeEvent());
            }

            @Override
            public void fail(int errorId, String error) {
                dismissLoadingDialog();
                // On failure the event is still posted so the spinner stops, and the error text is
                // shown.
                EventBus.getDefault().post(new UpdateAppHomeEvent());
                Toaster.showShort(getActivity(), error);
            }
        });
    }
}
