/*
 * Builds and refreshes the home screen: ad pager, menu grid, link ticker, city and date rows, up
 * to five horizontally scrolling oto sections and a brand grid. On first view creation it syncs
 * server time and, for a logged-in user, requests the home card and a free-login URL.
 * onActivityCreated loads the saved city, either starts location or reads the cached lists from
 * the database, then posts the city-based home request; its response replaces the four data lists,
 * rewrites the cache and posts UpdateAppHomeData, which redraws every section on the main thread.
 * EventBus events and parser results in onDataLoaded rebind parts of the screen, and a lock on the
 * fragment plus homeDataFresh keep a late cache read from replacing network data.
 */
package com.lorlezo.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.common.android.util.ToastUtil;
import com.common.view.util.ViewVisibilityUtil;
import com.hb.views.observableviews.ObservableScrollView;
import com.hb.views.observableviews.ObservableScrollViewCallbacks;
import com.hb.views.observableviews.ScrollState;
import com.lorlezo.android.R;
import com.lorlezo.android.adapter.BrandGridAdapter;
import com.lorlezo.android.adapter.HomeGridViewAdapter;
import com.lorlezo.android.adapter.HomeMenuGridAdapter;
import com.lorlezo.android.autoview.AutoScrollViewPager;
import com.lorlezo.android.autoview.CirclePageIndicator;
import com.lorlezo.android.autoview.ImagePagerAdapter;
import com.lorlezo.android.beans.AppHomeAdBean;
import com.lorlezo.android.beans.AppHomeButtonBean;
import com.lorlezo.android.beans.AppHomeLinkBean;
import com.lorlezo.android.beans.AppHomeOtoBean;
import com.lorlezo.android.beans.AppHomeOtoDetailBean;
import com.lorlezo.android.beans.AppZCardBean;
import com.lorlezo.android.beans.BrandBean;
import com.lorlezo.android.beans.MyPodinBean;
import com.lorlezo.android.beans.UpdateAPKBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.constants.PodinnBrand;
import com.lorlezo.android.custom.AutoTextView;
import com.lorlezo.android.custom.UpdateDialog;
import com.lorlezo.android.db.DBDaoImple;
import com.lorlezo.android.fragment.BaseFragment;
import com.lorlezo.android.otto.ChangeMyInfoSuccessEvent;
import com.lorlezo.android.otto.ChangePhotoEvent;
import com.lorlezo.android.otto.LogOutEvent;
import com.lorlezo.android.otto.SignSuccessEvent;
import com.lorlezo.android.otto.UpdateAppHomeData;
import com.lorlezo.android.otto.UpdateCityEvent;
import com.lorlezo.android.otto.UpdateLocationEvent;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.otto.UpdateTimeEvent;
import com.lorlezo.android.otto.UploadRegisterEvent;
import com.lorlezo.android.parsers.AppGetHomeParser;
import com.lorlezo.android.parsers.GetCityByMapParser;
import com.lorlezo.android.parsers.GetFreeLoginUrlParser;
import com.lorlezo.android.parsers.MyPodinParser;
import com.lorlezo.android.request.AppGetHomeRequest;
import com.lorlezo.android.request.GetCityByMapRequest;
import com.lorlezo.android.request.GetFreeLoginUrlRequest;
import com.lorlezo.android.request.MyPodinRequest;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.tools.TimeToolsNew;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpUtil;
import com.lorlezo.android.webservice.ThreadUtil;
import com.lorlezo.android.webservice.UpdateServerTime;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home page fragment: ad pager, menu grid, link ticker, city and date selection,
 * oto sections and brand grid inside an ObservableScrollView with a fading header.
 */
public class HomePageNewFragment extends BaseFragment
        implements ObservableScrollViewCallbacks, TimeToolsNew.TimeToolNotify {

    // Header
    FrameLayout headerBar;
    /**
     * Hidden while the scroll position is 0 and made visible once scrollY reaches headerHeight;
     * onScrollChanged leaves it unchanged in between.
     */
    TextView headerTitle;

    // Scrollable group
    ObservableScrollView scrollView;
    // ad pager
    AutoScrollViewPager adPager;
    /**
     * Re-attached to adPager and restyled on every showAdBanner call, because each call gives the
     * pager a new adapter.
     */
    CirclePageIndicator adIndicator;
    // menu
    GridView menuGrid;
    // link ticker
    AutoTextView linkTicker;
    LinearLayout linkContainer;
    // city
    RelativeLayout cityRow;
    /**
     * Its text doubles as state: onHotelOrderClick compares it with the placeholder text to tell
     * whether a city has been chosen, and with the located city name to set cityMatchesLocation.
     */
    TextView cityNameText;
    ImageView cityIcon;
    // nights and check in / check out dates
    LinearLayout greetingLayout;
    RelativeLayout checkInRow;
    /**
     * Receives the stay-day count from refreshDateInfo, wrapped in a fixed prefix and suffix.
     */
    TextView greetingText;
    RelativeLayout checkOutRow;
    TextView inDayText;
    TextView inWeekText;
    TextView inMonthText;
    TextView leaveDayText;
    TextView leaveWeekText;
    TextView leaveMonthText;
    ImageView bannerImage;
    RelativeLayout bottomBar;
    // oto sections container and brand grid
    LinearLayout otoSectionsContainer;
    /**
     * Refilled from the static brand list each time showMenuGrid runs, so it is rebuilt alongside
     * the menu.
     */
    GridView brandGrid;

    // oto sections
    LinearLayout section0Container;
    /**
     * The five sections share one layout: container, wrapper, title, horizontal scroller and grid.
     * showOtoSections fills section i from otoBeans.get(i) and hides the sections after it.
     */
    LinearLayout section0Wrapper;
    TextView section0Title;
    HorizontalScrollView section0Scroll;
    GridView section0Grid;
    LinearLayout section1Container;
    LinearLayout section1Wrapper;
    TextView section1Title;
    HorizontalScrollView section1Scroll;
    GridView section1Grid;
    LinearLayout section2Container;
    LinearLayout section2Wrapper;
    TextView section2Title;
    HorizontalScrollView section2Scroll;
    GridView section2Grid;
    LinearLayout section3Container;
    LinearLayout section3Wrapper;
    TextView section3Title;
    HorizontalScrollView section3Scroll;
    GridView section3Grid;
    LinearLayout section4Container;
    LinearLayout section4Wrapper;
    TextView section4Title;
    HorizontalScrollView section4Scroll;
    GridView section4Grid;

    //service & tools
    private SharedPreferences loginPrefs;
    /**
     * Supplies the location-enabled flag, coordinates and located city name; location is started
     * in onActivityCreated and restartLocation and stopped in onStop.
     */
    MyLocationNew locationHelper;
    /**
     * Gates navigation: most click handlers send a user who is not logged in to the login screen
     * instead of the target page.
     */
    LoginStateNew loginState;
    /**
     * initTimeTool registers this fragment as its listener, so the date rows are refreshed through
     * onTimeConfirmed after a selection.
     */
    TimeToolsNew timeTool;

    /**
     * Kept across onCreateView calls, so inflation, time sync and the first requests run once per
     * fragment instance.
     */
    private View rootView;

    /**
     * Set from the GetFreeLoginUrlParser result and used as the address for type "5" menu items;
     * it stays null until that response arrives.
     */
    private String freeLoginUrl;

    //data model
    private List<AppHomeButtonBean> menuButtons = new ArrayList<AppHomeButtonBean>();
    /**
     * The four lists are replaced as whole references, not changed in place, by cache reads and by
     * network parsing; the UpdateAppHomeData handler draws whichever references were assigned
     * last.
     */
    private List<AppHomeOtoBean> otoBeans = new ArrayList<AppHomeOtoBean>();
    private List<AppHomeAdBean> adBeans = new ArrayList<AppHomeAdBean>();
    private List<AppHomeLinkBean> linkBeans = new ArrayList<AppHomeLinkBean>();

    /**
     * Each section list is reassigned to the details of the matching oto bean whenever
     * showOtoSections runs.
     */
    private List<AppHomeOtoDetailBean> section0Details = new ArrayList<AppHomeOtoDetailBean>();
    private List<AppHomeOtoDetailBean> section1Details = new ArrayList<AppHomeOtoDetailBean>();
    private List<AppHomeOtoDetailBean> section2Details = new ArrayList<AppHomeOtoDetailBean>();
    private List<AppHomeOtoDetailBean> section3Details = new ArrayList<AppHomeOtoDetailBean>();
    private List<AppHomeOtoDetailBean> section4Details = new ArrayList<AppHomeOtoDetailBean>();

    private boolean isNearby = false;// location was obtained
    /**
     * Set true by the menu list path whenever isNearby holds, and recomputed from the shown and
     * located names only inside onHotelOrderClick; both paths pass it to the hotel list.
     */
    private boolean cityMatchesLocation = false;// shown city is the located city

    /**
     * Lets the onActivityCreated work run only once, because the same view and fragment are reused
     * across view recreation.
     */
    private boolean hasLoadedData;
    /**
     * Set inside the synchronized parse block before the lists are replaced; the cache thread
     * checks it under the same lock and gives up when it is true.
     */
    private boolean homeDataFresh;// 已有网络返回的首页数据
    /**
     * Set when push registration is requested before the home card has supplied memberId;
     * onDataLoaded then calls registerPushMapping, which clears it.
     */
    private boolean pendingPushRegister = false;

    /**
     * Measured after layout by a posted runnable and 0 until then; onScrollChanged uses it as the
     * distance over which the header fades in.
     */
    private int headerHeight;           // for header bar height
    /**
     * Three items plus four margins fill the screen width: a 1080 px screen at density 3 gives
     * margin 36 and (1080 - 144) / 3 = 312 px per item.
     */
    private int gridItemWidth;   //detail grid item width
    private HashMap<String, String> cityInfo;

    //scrollable link ticker task
    private Runnable linkRotateTask;
    /**
     * Starts true; the first AutoNextNotifyTask run clears it, after which UpdateAppHomeData no
     * longer calls showLinkTicker, so no further ticker task is scheduled.
     */
    private boolean autoLinkEnabled = true;
    /**
     * Starts at -1 so the first advance gives index 0.
     */
    private int linkIndex = -1;
    /**
     * A single worker thread that runs AutoNextNotifyTask; the text change is handed to
     * linkHandler because views must be touched on the UI thread.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment, and handleMessage runs there.
     */
    private Handler linkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads linkIndex when the message is handled, not when it was sent, so it shows
            // whatever index the latest advance produced.
            linkTicker.setText(linkBeans.get(linkIndex).getCL_TITLE());
        }
    };


    /**
     * Runs on the scheduler thread, first immediately and then 5000 ms after each run ends,
     * advancing the index modulo the list size: with three links it goes -1, 0, 1, 2, 0.
     */
    private class AutoNextNotifyTask implements Runnable {
        @Override
        public void run() {
            // Clearing the flag stops later UpdateAppHomeData events from scheduling another copy
            // of this task on top of the running one.
            autoLinkEnabled = false;
            linkIndex = (linkIndex + 1) % linkBeans.size();
            // An empty message is enough, since the handler reads the shared index itself.
            linkHandler.obtainMessage().sendToTarget();
        }
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so events keep arriving while the
     * view is torn down and recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration none of the onEventMainThread handlers below would run.
        EventBus.getDefault().register(this);
        // The "login" preferences hold the per-title first-click flags used by the menu grid and
        // the Base64 registration ID read by registerPushMapping.
        loginPrefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /**
     * Returns the cached root view, detaching it from any previous parent first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and starts the time sync, the update check and the
        // logged-in requests; later calls reuse the view as it is.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_main_new, null);
            syncServerTime();

            // The update dialog appears only when the static update state is "1" or "2"; any other
            // value shows nothing.
            if (UpdateAPKBean.UPDATE_STATE.equals("1") || UpdateAPKBean.UPDATE_STATE.equals("2")) {
                UpdateDialog alertDialog = new UpdateDialog(getActivity());
                alertDialog.show();
            }

            // For a logged-in user the home card (member id, nickname, picture) and the free-login
            // URL are requested at once; otherwise memberId keeps its current value.
            if (loginState.isLoggedIn()) {
                loadAppHome();
                loadFreeLoginUrl();
            }
        }
        // A view can have only one parent, and adding one that still has a parent throws
        // IllegalStateException, so the reused view is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guards a sequence that must run once: city load, location or cache read, then the
        // network request.
        if (!hasLoadedData) {
            Log.e("HomeDebug", "onActivityCreated");
            // cityInfo must be non-null before loadHomeData, which reads cityName from it before
            // re-reading the saved values.
            cityInfo = PodinnDefault.loadCityInfo(getActivity());
            // With location on, the cache is not read here; UpdateLocationEvent drives the next
            // step.
            if (locationHelper.isLocationEnabled()) {
                locationHelper.startLocation();// for get longitude and latitude
            } else {
                // The database reads run off the UI thread; the result is handed back through an
                // EventBus post.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same lock as the network parse in loadHomeData, so the cache
                        // lists are either assigned before the network ones or not at all.
                        synchronized (HomePageNewFragment.this) {
                        if (homeDataFresh) return;// 网络数据已到，缓存不再覆盖它
                        menuButtons = DBDaoImple.getInstance(getActivity()).getAppHomeButtonBeans();
                        otoBeans = DBDaoImple.getInstance(getActivity()).getAppHomeOtoBeans();
                        adBeans = DBDaoImple.getInstance(getActivity()).getAppHomeAdBeans();
                        linkBeans = DBDaoImple.getInstance(getActivity()).getAppHomeLinkBeans();
                        }
                        // Reached only when the cache was read, since the early return leaves
                        // run(); the handler redraws on the main thread.
                        EventBus.getDefault().post(new UpdateAppHomeData());// show the cached home data
                    }
                }).start();
            }
            // The flag is set before loadHomeData, and the network request is sent whether or not
            // location is enabled.
            hasLoadedData = true;
            loadHomeData();
        }
    }

    /**
     * Without this registration timeTool has no listener and onTimeConfirmed is never called.
     */
    void initTimeTool() {
        timeTool.setTimeToolNotify(this);
    }

    /**
     * Redraws from the current list fields, so the same handler serves both cached and network
     * data.
     */
    public void onEventMainThread(com.lorlezo.android.otto.UpdateAppHomeData event) {
        Log.e("HomeDebug", "UpdateAppHomeData");
        // banner, oto sections, menu and link ticker
        boolean hasAuth = loginState.isLoggedIn();
        // The ad adapter gets the login state, which decides how its pages behave.
        showAdBanner(adBeans, hasAuth);
        showOtoSections(otoBeans);
        showMenuGrid(menuButtons);
        // The ticker is started only until its first tick clears autoLinkEnabled, which prevents
        // duplicate scheduled tasks.
        if (autoLinkEnabled) {
            showLinkTicker(linkBeans);
        }
        // Scrolls back to the top, which also resets the header alpha through onScrollChanged.
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Registration needs a member id: 0 means the home card has not been loaded yet, so the call
     * is deferred until onDataLoaded receives it.
     */
    public void onEventMainThread(UploadRegisterEvent event) {
        Log.e("HomeDebug", "HomePageFragment UploadRegisterEvent");

        if (MyMember.memberId == 0) {
            pendingPushRegister = true;
        } else {
            registerPushMapping();
        }
    }
    /**
     * Re-reads the stored dates into the check-in and check-out rows.
     */
    public void onEventMainThread(UpdateTimeEvent event) {
        Log.e("HomeDebug", "onUpdateTime");
        refreshDateInfo();
    }
    /**
     * The home card is reloaded so MyMember picks up the changed nickname and picture.
     */
    public void onEventMainThread(ChangeMyInfoSuccessEvent event) {
        Log.e("HomeDebug", "HomePageFragment ChangeMyInfoSuccessEvent");
        loadAppHome();
    }
    /**
     * Only the ad pager is rebound, with hasLogged false; the other sections keep their data.
     */
    public void onEventMainThread(LogOutEvent event) {
        Log.e("HomeDebug", "HomePageFragment LogOutEvent");
        showAdBanner(adBeans, false);
    }
    public void onEventMainThread(UpdateLogInEvent event) {
        Log.e("HomeDebug", "HomePageFragment UpdateLogInEvent");
        // On success the ad pager is rebound as logged in and the user profile and home card are
        // fetched; a failed login changes nothing.
        if (event.isLoginSuccess()) {
            showAdBanner(adBeans, true);
            loadMyPodinInfo();
            loadAppHome();
        }
    }
    public void onEventMainThread(UpdateLocationEvent event) {
        if (event.isLocationSuccess()) {
            isNearby = true;
            // With a network connection the coordinates are resolved to a city, and the response
            // may reload the home data; without one the cached lists are shown.
            if (isNetworkAvailable(getActivity())) {
                requestCityByLocation();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // This read runs without the lock and without checking homeDataFresh, so
                        // the cached lists replace whatever is currently held.
                        menuButtons = DBDaoImple.getInstance(getActivity())
                                .getAppHomeButtonBeans();
                        otoBeans = DBDaoImple.getInstance(getActivity())
                                .getAppHomeOtoBeans();
                        adBeans = DBDaoImple.getInstance(getActivity())
                                .getAppHomeAdBeans();
                        linkBeans = DBDaoImple.getInstance(getActivity())
                                .getAppHomeLinkBeans();
                        // update banner, menu, link ticker and oto sections
                        EventBus.getDefault().post(new UpdateAppHomeData());
                    }
                }).start();
            }
        } else {
            // isNearby false later makes the hotel list open without the nearby flag.
            isNearby = false;
        }
    }

    /**
     * A picked city resets the area to the default name with id "0" and type "0", saves the map,
     * and reloads the home data for the new city.
     */
    public void onEventMainThread(UpdateCityEvent event) {
        cityInfo.put("cityName", event.getCityName());
        cityInfo.put("cityID", event.getCityID());
        cityInfo.put("areaName", getString(R.string.default_area));
        cityInfo.put("areaID", "0");
        cityInfo.put("areaType", "0");
        // Saving must come first because loadHomeData re-reads cityInfo from the stored
        // preferences.
        PodinnDefault.saveCityInfo(getActivity(), cityInfo);
        cityNameText.setText(cityInfo.get("cityName"));
        loadHomeData();

    }

    /**
     * Reloads the home card so MyMember.picUrl reflects the new photo.
     */
    public void onEventMainThread(ChangePhotoEvent event) {
        loadAppHome();
    }

    /**
     * Reloads the home card after the sign action succeeds.
     */
    public void onEventMainThread(SignSuccessEvent event) {
        loadAppHome();
    }

    /**
     * Called by timeTool once the user confirms dates; PodinnDefault already holds the new values.
     */
    @Override
    public void onTimeConfirmed() {
        refreshDateInfo();
    }

    private void refreshDateInfo() {
        // All seven texts come from PodinnDefault's stored dates, so callers must update those
        // values before calling this.
        greetingText.setText("住" + PodinnDefault.getStayDays() + "晚");
        inDayText.setText(PodinnDefault.getInDay());
        inWeekText.setText(PodinnDefault.getInWeek());
        inMonthText.setText(PodinnDefault.getInMonth() + "月");
        leaveDayText.setText(PodinnDefault.getLeaveDay());
        leaveWeekText.setText(PodinnDefault.getLeaveWeek());
        leaveMonthText.setText(PodinnDefault.getLeaveMonth() + "月");
    }

    /**
     * Wires scroll callbacks, the transparent starting header and the link rotation task.
     */
    void initScrollAndAutoPlay() {
        scrollView.setScrollViewCallbacks(this);
        // The header starts fully transparent and fades in as the page scrolls.
        headerBar.setAlpha(0.0f);
        // getHeight is 0 before layout, so the measurement is posted to run after the bar is laid
        // out.
        headerBar.post(new Runnable() {
            @Override
            public void run() {
                headerHeight = headerBar.getHeight();
            }
        });
        // Once posted to linkHandler it advances the ticker and reposts itself every 2000 ms;
        // restartLocation removes any pending run.
        linkRotateTask = new Runnable() {
            @Override
            public void run() {
                linkIndex = (linkIndex + 1) % linkBeans.size();
                linkHandler.obtainMessage().sendToTarget();
                linkHandler.postDelayed(this, 2000);
            }
        };
    }

    /**
     * Analytics page tracking and ad auto-scroll are started here and stopped in onPause, so the
     * pager does not rotate while the page is hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomePage");
        // Resumes rotation on the existing adapter; showAdBanner also starts it after rebinding.
        adPager.startAutoScroll();//重新开始轮播
    }

    /**
     * Mirrors onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomePage");
        adPager.stopAutoScroll();//停止轮播
    }

    @Override
    public void onStop() {
        // Location updates stop whenever the fragment is no longer visible and restart only
        // through onActivityCreated or restartLocation.
        locationHelper.stopLocation();
        super.onStop();
    }

    /**
     * Matches the registration in onCreate; handlers stop receiving events after this.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns true only when an active network exists and reports itself available; a missing
     * service or no active network gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The progress dialog stays up until the server timestamp arrives; the callback stores it and
     * refreshes the date rows.
     */
    private void syncServerTime() {
        showProgressDialog();
        UpdateServerTime updateServerTime = UpdateServerTime.getInstance();
        updateServerTime.setNotify(new UpdateServerTime.TimeNotify() {
            @Override
            public void onTimeNotify(long timeStamp) {
                hideProgressDialog();
                // The timestamp must reach PodinnDefault before refreshDateInfo reads the dates
                // back.
                PodinnDefault.setInTimeAndNextDay(timeStamp);
                refreshDateInfo();
            }
        });
        updateServerTime.execute((Void) null);
    }

    /**
     * The profile result returns to onDataLoaded as a MyPodinParser and is stored Base64-encoded
     * in the shared preferences.
     */
    private void loadMyPodinInfo() {
        showProgressDialog();
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        // The request receives this fragment as its callback, so results are delivered through
        // onDataLoaded.
        MyPodinRequest myPodinRequest = new MyPodinRequest((PodinnActivity) getActivity(), this);
        webServiceUtil.setRequest(myPodinRequest);
        webServiceUtil.execute((Void) null);
    }

    /**
     * The result returns to onDataLoaded as an AppGetHomeParser, which hides the dialog and fills
     * the MyMember statics.
     */
    private void loadAppHome() {
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        AppGetHomeRequest appGetHome = new AppGetHomeRequest((PodinnActivity) getActivity(), this);
        webServiceUtil.setRequest(appGetHome);
        webServiceUtil.execute((Void) null);
    }

    private void loadFreeLoginUrl() {
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        // Sends the current memberId with a fixed code; the parsed result becomes freeLoginUrl in
        // onDataLoaded.
        GetFreeLoginUrlRequest getFreeLoginUrlRequest = new GetFreeLoginUrlRequest((PodinnActivity) getActivity(), this, MyMember.memberId, "1001");
        webServiceUtil.setRequest(getFreeLoginUrlRequest);
        webServiceUtil.execute((Void) null);
    }

    /**
     * Builds "longitude,latitude" text and asks the server for the matching city.
     */
    private void requestCityByLocation() {
        String longiAndLati = locationHelper.getLongitude()
                + "," + locationHelper.getLatitude();
        // The request is skipped when the coordinate text contains "0.0", as with unset 0.0
        // coordinates.
        if (!longiAndLati.contains("0.0")) {
            GetCityByMapRequest getCityByMapRequest = new GetCityByMapRequest(
                    (PodinnActivity) getActivity(), longiAndLati, this);
            WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
            webServiceUtil.setRequest(getCityByMapRequest);
            webServiceUtil.execute((Void) null);
        }
    }

    /**
     * Opens the link currently shown in the ticker, or the login screen when not logged in.
     */
    void openLinkBanner() {
        if (loginState.isLoggedIn()) {
            // Title and URL both come from the current linkIndex, so they always belong to the
            // same link.
            PodHotelHttpShowActivity_.intent(this).title(linkBeans.get(linkIndex).getCL_TITLE())
                    .url(linkBeans.get(linkIndex).getCL_URL()).start();
            transitionForward();
        } else {
            PodHotelLogInActivity_.intent(this).start();
            transitionForward();
        }
    }

    /**
     * Pending ticker rotations are removed before a new location fix is requested.
     */
    void restartLocation() {
        showProgressDialog();
        linkHandler.removeCallbacks(linkRotateTask);
        locationHelper.startLocation();
        trackEvent("EventId_Location");
    }

    /**
     * Sends the saved city id to the "AppHomeButton" service on a worker thread and, on success,
     * replaces the lists and the cache before redrawing.
     */
    private void loadHomeData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<String, String>();

        // The label is set from the in-memory map before the map is reloaded from storage, so it
        // shows the previous value until a later update.
        cityNameText.setText(cityInfo.get("cityName"));
        cityInfo = PodinnDefault.loadCityInfo(getActivity());
        map.put("city", cityInfo.get("cityID"));
        final JSONObject json = new JSONObject(map);
        // Network work runs on ThreadUtil's thread; the callbacks below therefore must not touch
        // views directly, and the redraw is posted through EventBus.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                new ThreadHttpUtil().postGzipRequest("AppHomeButton",
                        json.toString(), new NetCallBack() {
                            @Override
                            public void onSuccess(String responseString) {
                                try {
                                    // The dialog is hidden first so it disappears even when
                                    // parsing fails.
                                    hideProgressDialog();
                                    JSONObject response = new JSONObject(responseString);
                                    // Any missing key among data, buttons, otos, ads or links
                                    // throws before the lists are touched, so a malformed response
                                    // leaves the old data and posts no redraw.
                                    String data = response.getString("data");
                                    JSONObject dataJson = new JSONObject(data);
                                    String buttons = dataJson.getString("buttons");
                                    String otos = dataJson.getString("otos");
                                    String ads = dataJson.getString("ads");
                                    String links = dataJson.getString("links");
                                    // parse lists
                                    synchronized (HomePageNewFragment.this) {
                                    // Setting the flag first, under the lock, makes a waiting
                                    // cache thread return without overwriting the fresh lists.
                                    homeDataFresh = true;
                                    menuButtons = JSON.parseArray(buttons, AppHomeButtonBean.class);
                                    otoBeans = JSON.parseArray(otos, AppHomeOtoBean.class);
                                    adBeans = JSON.parseArray(ads, AppHomeAdBean.class);
                                    linkBeans = JSON.parseArray(links, AppHomeLinkBean.class);
                                    // remove old data
                                    DBDaoImple.getInstance(getActivity()).deleteButtons();
                                    // Each table is cleared before the new rows are inserted, so
                                    // the cache holds exactly the latest response.
                                    DBDaoImple.getInstance(getActivity()).deleteOtos();
                                    DBDaoImple.getInstance(getActivity()).deleteOtoDetails();
                                    DBDaoImple.getInstance(getActivity()).deleteAds();
                                    DBDaoImple.getInstance(getActivity()).deleteLinks();
                                    // insert new data
                                    DBDaoImple.getInstance(getActivity()).insertButtons(menuButtons);
                                    // Oto details are cleared together with the other tables but
                                    // stored per oto bean in the loop below.
                                    DBDaoImple.getInstance(getActivity()).insertOtos(otoBeans);
                                    DBDaoImple.getInstance(getActivity()).insertAds(adBeans);
                                    DBDaoImple.getInstance(getActivity()).insertLinks(linkBeans);
                                    // Each oto bean's details go in separately; with three oto
                                    // beans this makes three insert calls.
                                    for (int i = 0; i < otoBeans.size(); i++) {
                                        DBDaoImple.getInstance(getActivity())
                                                .insertOtoDetails(otoBeans.get(i).getDetails());
                                    }
                                    }
                                    // update banner and oto sections
                                    EventBus.getDefault().post(new UpdateAppHomeData());
                                } catch (Exception e) {
                                    // Exceptions from parsing or the database are only printed;
                                    // nothing is redrawn in that case.
                                    e.printStackTrace();
                                }
                            }

                            // On failure the current lists and cache stay as they were; only the
                            // dialog is hidden.
                            @Override
                            public void onFailure(String errorString) {
                                hideProgressDialog();
                                Log.i("MainNewActivity", errorString);
                            }

                        });
            }
        });
    }

    /**
     * Dispatches each parser result by type; the checks are independent ifs, so each block runs
     * only for its own parser class.
     */
    @Override
    public void onDataLoaded(Object cls) {
        super.onDataLoaded(cls);
        // The home card fills the MyMember statics shared across the app and completes a deferred
        // push registration.
        if (cls instanceof AppGetHomeParser) {
            hideProgressDialog();
            AppZCardBean bean = ((AppGetHomeParser) cls).getBean();
            // A nonzero memberId lets later type "4" menu clicks navigate instead of reloading the
            // card.
            MyMember.memberId = bean.getSM_PM_ID();
            MyMember.nickName = bean.getSM_NICK();
            MyMember.picUrl = bean.getPicUrl();
            if (pendingPushRegister) {
                registerPushMapping();
            }
        }
        // Stores the first profile entry's name and mobile Base64-encoded; an empty list makes
        // get(0) throw IndexOutOfBoundsException.
        if (cls instanceof MyPodinParser) {
            MyPodinParser myPodinParser = (MyPodinParser) cls;
            SharedPreferences.Editor editor = ((PodinnActivity) getActivity())
                    .getPodShared().edit();
            MyPodinBean myPodinBean = myPodinParser.getMypodnBeanlist().get(0);
            editor.putString("userName", Base64.encodeToString(myPodinBean
                            .getName().getBytes(),
                    Base64.DEFAULT));
            editor.putString("userPhone", Base64.encodeToString(
                    myPodinBean.getMobile()
                            .getBytes(), Base64.DEFAULT));
            // commit writes synchronously and returns once the values are stored.
            editor.commit();
        }
        // The server city is accepted only when location is enabled and the located city name
        // starts with the server's name, so a located name with an extra suffix still matches.
        if (cls instanceof GetCityByMapParser) {
            hideProgressDialog();
            GetCityByMapParser getCityByMapParser = (GetCityByMapParser) cls;
            String cityName = getCityByMapParser.getCityName();
            // When the names do not match, the saved city and the displayed label stay as they
            // were.
            if (locationHelper.isLocationEnabled()
                    && locationHelper.getCityName().startsWith(getCityByMapParser.getCityName())) {
                cityInfo.put("cityID", getCityByMapParser.getCityID());
                cityInfo.put("cityName", cityName);
                PodinnDefault.saveCityInfo(getActivity(), cityInfo);
                cityNameText.setText(cityInfo.get("cityName"));
                loadHomeData();
            }
        }
        // The parser's string form is stored directly as the URL used by type "5" menu items.
        if (cls instanceof GetFreeLoginUrlParser) {
            freeLoginUrl = ((GetFreeLoginUrlParser) cls).toString();
        }
    }

    /**
     * Marks each button as first-use unless its title was stored as opened, then rebuilds the menu
     * adapter, listener and brand grid.
     */
    private void showMenuGrid(List<AppHomeButtonBean> gridBeanList) {
        for (AppHomeButtonBean gridbean : gridBeanList) {
            // The flag key is the button title, so two buttons with the same title share one
            // first-use state.
            if (!loginPrefs.getBoolean(String.valueOf(gridbean.getHB_TITLE()), false)) {
                Log.i("sss", gridbean.getHB_ID() + "");
                gridbean.setIS_FIRST(true);
            } else {
                gridbean.setIS_FIRST(false);
            }
        }

        // A new adapter is built on every redraw from the list passed in, whose flags were set
        // just above.
        menuGrid.setAdapter(new HomeMenuGridAdapter(getActivity(), gridBeanList));
        menuGrid.setOnItemClickListener(new MenuGridViewItemClick());

        // The brand grid is refreshed on every menu redraw.
        showBrandGrid();
    }

    /**
     * click listener on grid to start to different pages
     */
    public class MenuGridViewItemClick implements
            AdapterView.OnItemClickListener {

        /**
         * Tracks an analytics event for positions 0 to 9, then routes by the button's link type;
         * positions past 9 track nothing.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            switch (position) {
                case 0:
                    trackEvent("EventId_Home_One");
                    break;
                case 1:
                    trackEvent("EventId_Home_Two");
                    break;
                case 2:
                    trackEvent("EventId_Home_Three");
                    break;
                case 3:
                    trackEvent("EventId_Home_Four");
                    break;
                case 4:
                    trackEvent("EventId_Home_Five");
                    break;
                case 5:
                    trackEvent("EventId_Home_Six");
                    break;
                case 6:
                    trackEvent("EventId_Home_Seven");
                    break;
                case 7:
                    trackEvent("EventId_Home_Eight");
                    break;
                case 8:
                    trackEvent("EventId_Home_Nine");
                    break;
                case 9:
                    trackEvent("EventId_Home_Ten");
                    break;
            }

            // The bean comes from the adapter at the clicked position, so routing follows the data
            // rather than the position.
            AppHomeButtonBean gridBean = (AppHomeButtonBean) parent.getAdapter()
                    .getItem(position);
            String type = gridBean.getHB_LINK_TYPE();

            // Without login every type leads to the login screen and the type-specific page is not
            // opened.
            if (!loginState.isLoggedIn()) {
                PodHotelLogInActivity_.intent(getActivity()).start();
                transitionForward();
            } else if (type.equals("1")) {
                // Type "1" opens the touch-link resource prefix plus HB_PARAM1 in the web page
                // with type "cj"; only the first open passes isFirst true.
                String CJurl = getResources().getString(R.string.touch_link)
                        + gridBean.getHB_PARAM1();
                String path = gridBean.getHB_TITLE();
                String info = gridBean.getHB_INFO();
                if (gridBean.IS_FIRST()) {
                    PodHotelHttpShowActivity_.intent(getActivity())
                            .title(path).url(CJurl)
                            .type("cj").info(info)
                            .isFirst(true).start();
                    // Persisting the title flag makes later redraws and later sessions see the
                    // button as already opened; the in-memory flag is cleared to match.
                    loginPrefs.edit().putBoolean(String.valueOf(gridBean.getHB_TITLE()), true).commit();
                    gridBean.setIS_FIRST(false);
                } else {
                    PodHotelHttpShowActivity_.intent(getActivity())
                            .title(path).url(CJurl)
                            .type("cj").info(info)
                            .isFirst(false).start();
                }
                transitionForward();
            } else if (type.equals("2")) {
                // Type "2" builds the same address as type "1" but passes type "3rd" to the web
                // page.
                String CJurl = getResources().getString(R.string.touch_link)
                        + gridBean.getHB_PARAM1();
                String path = gridBean.getHB_TITLE();
                String info = gridBean.getHB_INFO();
                // First-use handling matches type "1": the title flag is saved and the bean flag
                // cleared after the first open.
                if (gridBean.IS_FIRST()) {
                    PodHotelHttpShowActivity_.intent(getActivity())
                            .title(path).url(CJurl)
                            .type("3rd").info(info)
                            .isFirst(true).start();
                    loginPrefs.edit().putBoolean(String.valueOf(gridBean.getHB_TITLE()), true).commit();
                    gridBean.setIS_FIRST(false);
                } else {
                    PodHotelHttpShowActivity_.intent(getActivity())
                            .title(path).url(CJurl)
                            .type("3rd").info(info)
                            .isFirst(false).start();
                }
                transitionForward();
            } else if (type.equals("3")) {
                // Type "3" chooses the native page by button id: 4 opens the promotion list, 10
                // the nearby hotels page, any other id the hotel list.
                int gridId = gridBean.getHB_ID();
                if (gridId == 4) {
                    PromotionNewSpecialListActivity_.intent(getActivity()).start();
                    transitionForward();
                } else if (gridId == 10) {
                    String cityId = cityInfo.get("cityID");
                    String cityName = cityInfo.get("cityName");
                    HotelArroundActivity2_.intent(getActivity()).start();
                    transitionForward();
                } else {
                    // Being located marks the shown city as the located one for the hotel list;
                    // this path never resets it to false.
                    if (isNearby) {
                        cityMatchesLocation = true;
                    }
                    PodHotelListActivity_.intent(getActivity())
                            .cityMatchesLocation(cityMatchesLocation).isNearby(isNearby).start();
                }
            } else if (type.equals("4")) {
                // Type "4" needs a connection; with memberId 0 it only reloads the home card, so
                // the user has to tap again once the card has arrived.
                if (Tools.isNetworkConnected(getActivity())) {
                    // A memberId of 0 means the home card has not been loaded yet.
                    if (MyMember.memberId == 0) {
                        loadAppHome();
                    } else {
                        DynamicNewCircleActivity_.intent(HomePageNewFragment.this).type("1").start();
                        transitionForward();
                    }
                } else {
                    ToastUtil.show(getActivity(), "请检查网络是否可用");
                }
            } else if (type.equals("5")) {
                // Type "5" opens freeLoginUrl; no flag is saved here, so the next menu redraw
                // marks the button as first-use again.
                String path = gridBean.getHB_TITLE();
                String info = gridBean.getHB_INFO();
                String CBurl = freeLoginUrl;
                if (gridBean.IS_FIRST()) {
                    PodHotelHttpShowActivity_.intent(getActivity())
                            .title(path).url(CBurl)
                            .type("").info(info)
                            .isFirst(true).start();
                    gridBean.setIS_FIRST(false);
                } else {
                    PodHotelHttpShowActivity_.intent(getActivity())
                            .title(path).url(CBurl)
                            .type("").info(info)
                            .isFirst(false).start();
                }
            } else if (type.equals("6")) {
                // Type "6" opens the voucher center directly; any other type does nothing.
                VoucherCenterActivity_.intent(getActivity()).start();
            }

        }

    }

    /**
     * Shows the link ticker and starts rotating it when there are links.
     *
     * @param linkBeanList returned result data
     */
    private void showLinkTicker(List<AppHomeLinkBean> linkBeanList) {
        // An empty list hides the ticker and schedules nothing.
        if (linkBeanList.size() > 0) {
            linkTicker.setVisibility(View.VISIBLE);
            // Schedules the rotation task, which shows the first title immediately.
            startLinkAutoScroll();
        } else {
            linkTicker.setVisibility(View.GONE);
        }
    }

    /**
     * Check ad banner data items,show these to viewPager.
     *
     * @param adBeanList returned result data
     * @param hasLogged  user logged in or not
     */
    private void showAdBanner(List<AppHomeAdBean> adBeanList, boolean hasLogged) {
        // A new adapter is built each time, carrying the login state passed in, and the indicator
        // is re-attached to it.
        ImagePagerAdapter adAdapter = new ImagePagerAdapter(getActivity(), adBeanList, hasLogged);
        adPager.setAdapter(adAdapter);
        adIndicator.setViewPager(adPager);

        // Indicator styling: 12-unit dots, horizontal, no stroke, an orange fill for the current
        // page and white for the others.
        adIndicator.setRadius(12);
        // 设置轮播方向
        adIndicator.setOrientation(LinearLayout.HORIZONTAL);
        adIndicator.setStrokeWidth(0);
        // 设置填充颜色
        adIndicator.setFillColor(getResources().getColor(R.color.color_ff6100));
        // 设置遍历时颜色
        adIndicator.setPreFillColor(getResources().getColor(R.color.color_ffffff));

        adIndicator.setPadding(30, 0, 30, 0);
        adIndicator.setSnap(true);
        // Pages advance every 3000 ms and wrap around from the last page to the first.
        adPager.setInterval(3000);
        adPager.setSlideBorderMode(1);
        adPager.setCycle(true);
        adPager.setBorderAnimation(true);
        // 开始轮播
        adPager.startAutoScroll();
    }

    private void showBrandGrid() {
        // The brand list comes from a static source, not the home response; a click passes the
        // item position as the brand index.
        List<BrandBean> podinnBrandList = PodinnBrand.getPodinnBrandList();
        BrandGridAdapter adapter = new BrandGridAdapter(getActivity(), podinnBrandList);
        brandGrid.setAdapter(adapter);
        brandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PodBrandActivity_.intent(getActivity())
                        .brand(position).start();
            }
        });
    }

    /**
     * Shows up to five oto sections, each with a horizontally scrolling grid.
     */
    private void showOtoSections(List<AppHomeOtoBean> otoBeans) {
        // Each section gets a fixed-width grid laid out in one row that scrolls horizontally; more
        // than five oto beans are iterated, but only indices 0 to 4 are drawn.
        int sectionLevel = otoBeans.size();
        // With no oto beans the whole container is hidden and the per-section views keep their old
        // state.
        if (sectionLevel <= 0) {
            otoSectionsContainer.setVisibility(View.GONE);
        } else {
            otoSectionsContainer.setVisibility(View.VISIBLE);
            int margin;
            //scroller content control
            int scrWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            // 12 dp converted to pixels serves both as the gap between items and as the outer
            // padding.
            margin = dpToPx(getActivity(), 12);
            // Three items and four gaps fit one screen width, so longer sections must scroll.
            gridItemWidth = (scrWidth - 4 * margin) / 3;
            for (int i = 0; i < sectionLevel; i++) {

                // Each branch hides the sections after its own, so a shorter list hides stale
                // ones: with two beans, i = 0 hides 1 to 4 and i = 1 shows 1 while hiding 2 to 4.
                if (i == 0) {
                    section0Container.setVisibility(View.VISIBLE);
                    section0Title.setVisibility(View.VISIBLE);
                    section0Wrapper.setVisibility(View.VISIBLE);

                    section1Container.setVisibility(View.GONE);
                    section2Container.setVisibility(View.GONE);
                    section3Container.setVisibility(View.GONE);
                    section4Container.setVisibility(View.GONE);

                    section0Title.setText(otoBeans.get(0).getHO_TITLE());
                    section0Details = otoBeans.get(0).getDetails();
                    // The column count equals the detail count, keeping all items in one row; an
                    // empty detail list gives a grid only one margin wide.
                    int columnCount = section0Details.size();
                    // grid width fits all columns plus the spacing around them
                    int nColumnWidth = (columnCount + 1) * margin + columnCount * gridItemWidth;
                    // Width is (count + 1) * margin + count * itemWidth: 4 items, margin 36 and
                    // item 312 give 180 + 1248 = 1428 px, wider than the screen, so the scroller
                    // scrolls.
                    LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(nColumnWidth,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    section0Grid.setLayoutParams(lp0);
                    section0Grid.setColumnWidth(gridItemWidth);
                    section0Grid.setHorizontalSpacing(margin);
                    // NO_STRETCH keeps columns at exactly gridItemWidth, so the computed grid
                    // width matches the content.
                    section0Grid.setStretchMode(GridView.NO_STRETCH);
                    section0Grid.setNumColumns(columnCount);
                    HomeGridViewAdapter brandAdapterTop = new HomeGridViewAdapter(getActivity(),
                            section0Details);
                    section0Grid.setAdapter(brandAdapterTop);
                }
                // Same layout as section 0, and it also hides sections 2 to 4 when the list ends
                // here.
                if (i == 1) {
                    section1Container.setVisibility(View.VISIBLE);
                    section1Title.setVisibility(View.VISIBLE);
                    section1Wrapper.setVisibility(View.VISIBLE);

                    section2Container.setVisibility(View.GONE);
                    section3Container.setVisibility(View.GONE);
                    section4Container.setVisibility(View.GONE);

                    section1Title.setText(otoBeans.get(1).getHO_TITLE());
                    section1Details = otoBeans.get(1).getDetails();
                    int columnCount = section1Details.size();
                    // grid width fits all columns plus the spacing around them
                    int nColumnWidth = (columnCount + 1) * margin + columnCount * gridItemWidth;
                    LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(nColumnWidth,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    section1Grid.setLayoutParams(lp0);
                    section1Grid.setColumnWidth(gridItemWidth);
                    section1Grid.setHorizontalSpacing(margin);
                    section1Grid.setStretchMode(GridView.NO_STRETCH);
                    section1Grid.setNumColumns(columnCount);
                    HomeGridViewAdapter brandAdapterTop = new HomeGridViewAdapter(getActivity(),
                            section1Details);
                    section1Grid.setAdapter(brandAdapterTop);
                }
                // Same layout, and it hides sections 3 and 4.
                if (i == 2) {
                    section2Container.setVisibility(View.VISIBLE);
                    section2Title.setVisibility(View.VISIBLE);
                    section2Wrapper.setVisibility(View.VISIBLE);

                    section3Container.setVisibility(View.GONE);
                    section4Container.setVisibility(View.GONE);

                    section2Title.setText(otoBeans.get(2).getHO_TITLE());
                    section2Details = otoBeans.get(2).getDetails();
                    int columnCount = section2Details.size();
                    // grid width fits all columns plus the spacing around them
                    int nColumnWidth = (columnCount + 1) * margin + columnCount * gridItemWidth;
                    LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(nColumnWidth,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    section2Grid.setLayoutParams(lp0);
                    section2Grid.setColumnWidth(gridItemWidth);
                    section2Grid.setHorizontalSpacing(margin);
                    section2Grid.setStretchMode(GridView.NO_STRETCH);
                    section2Grid.setNumColumns(columnCount);
                    HomeGridViewAdapter brandAdapterTop = new HomeGridViewAdapter(getActivity(),
                            section2Details);
                    section2Grid.setAdapter(brandAdapterTop);

                }
                // Same layout, and it hides section 4.
                if (i == 3) {
                    section3Container.setVisibility(View.VISIBLE);
                    section3Title.setVisibility(View.VISIBLE);
                    section3Wrapper.setVisibility(View.VISIBLE);

                    section4Container.setVisibility(View.GONE);

                    section3Title.setText(otoBeans.get(3).getHO_TITLE());
                    section3Details = otoBeans.get(3).getDetails();
                    int columnCount = section3Details.size();
                    // grid width fits all columns plus the spacing around them
                    int nColumnWidth = (columnCount + 1) * margin + columnCount * gridItemWidth;
                    LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(nColumnWidth,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    section3Grid.setLayoutParams(lp0);
                    section3Grid.setColumnWidth(gridItemWidth);
                    section3Grid.setHorizontalSpacing(margin);
                    section3Grid.setStretchMode(GridView.NO_STRETCH);
                    section3Grid.setNumColumns(columnCount);
                    HomeGridViewAdapter brandAdapterTop = new HomeGridViewAdapter(getActivity(),
                            section3Details);
                    section3Grid.setAdapter(brandAdapterTop);
                }
                // The last section has nothing after it to hide.
                if (i == 4) {
                    section4Container.setVisibility(View.VISIBLE);
                    section4Title.setVisibility(View.VISIBLE);
                    section4Wrapper.setVisibility(View.VISIBLE);

                    section4Title.setText(otoBeans.get(4).getHO_TITLE());
                    section4Details = otoBeans.get(4).getDetails();
                    int columnCount = section4Details.size();
                    // grid width fits all columns plus the spacing around them
                    int nColumnWidth = (columnCount + 1) * margin + columnCount * gridItemWidth;
                    LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(nColumnWidth,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    section4Grid.setLayoutParams(lp0);
                    section4Grid.setColumnWidth(gridItemWidth);
                    section4Grid.setHorizontalSpacing(margin);
                    section4Grid.setStretchMode(GridView.NO_STRETCH);
                    section4Grid.setNumColumns(columnCount);
                    HomeGridViewAdapter brandAdapterTop = new HomeGridViewAdapter(getActivity(),
                            section4Details);
                    section4Grid.setAdapter(brandAdapterTop);
                }
            }
        }
    }

    /**
     * Each call adds another fixed-delay task to the scheduler, so the autoLinkEnabled check in
     * the event handler is what keeps this to a single task.
     */
    public void startLinkAutoScroll() {
        if (linkBeans.size() > 0) {
            // Zero initial delay shows the first title at once; the 5000 ms delay counts from the
            // end of one run to the start of the next.
            scheduler.scheduleWithFixedDelay(new AutoNextNotifyTask(), 0, 5000, TimeUnit.MILLISECONDS);
        } else {
            linkTicker.setVisibility(View.GONE);
        }
    }

    /**
     * Treats the second argument as a dp value and returns pixels rounded to nearest.
     */
    public static int dpToPx(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds: 12 at density 3.0 gives 36.5 and returns 36.
        return (int) (px * scale + 0.5f);
    }

    /**
     * Shows the date picker; its confirmation comes back through onTimeConfirmed.
     */
    void refreshTimeTool() {
        timeTool.show();
    }

    /**
     * Opens the city list with the located city name; a selection returns through UpdateCityEvent.
     */
    void onSelectCity() {
        trackEvent("EventId_SelectedCity");
        PodCityListActivity_.intent(this)
                .locationCityName(locationHelper.getCityName()).fromPage("Home").start();
        transitionForward();
    }

    void onHotelOrderClick() {
        // A label still showing the placeholder text means no city has been chosen, so the city
        // list opens instead of the hotel list.
        if (cityNameText.getText().toString().equals("请选择城市")) {
            PodCityListActivity_.intent(this)
                    .locationCityName(locationHelper.getCityName()).fromPage("Home").start();
            transitionForward();
        } else {
            // The shown and located names are compared only when location succeeded; otherwise
            // cityMatchesLocation keeps its previous value.
            if (isNearby) {
                String showCityName = cityNameText.getText().toString();
                String cityName = locationHelper.getCityName();
                // A trailing city suffix is removed so names like "杭州市" compare equal to the shown
                // "杭州".
                int index = cityName.indexOf("市");
                if (index > 0) {
                    // Removes the last character of the full name, not the part after the index; a
                    // suffix at index 0 leaves the name unchanged.
                    cityName = cityName.substring(0, locationHelper.getCityName().length() - 1);
                }
                if (showCityName.equals(cityName)) {
                    cityMatchesLocation = true;
                } else {
                    cityMatchesLocation = false;
                }
            }
            PodHotelListActivity_.intent(this)
                    .cityMatchesLocation(cityMatchesLocation)
                    .isNearby(isNearby)
                    .start();
            transitionForward();
            trackEvent("EventId_HotelOrder");
        }
    }

    //  search hotel with real time room
    void onRealTimeRoomClick() {
        // Tracks the event, then opens the real-time room search.
        trackEvent("EventId_RealTimeRoom");
        BookHourNightHotelsActivity_.intent(this).start();
        transitionForward();
    }

    /**
     * Opens the "more" page of oto section 0 through a fixed auth address plus HO_MORE_LINK; the
     * second to fifth variants differ only in the index, 1 to 4, which must exist in otoBeans.
     */
    void openOtoFirst() {
        if (loginState.isLoggedIn()) {
            AppHomeOtoBean bean = otoBeans.get(0);
            // The link value is appended to the address without any encoding.
            String url = "http://touch.hotel-app.example/Auth?id=" + bean.getHO_MORE_LINK();
            PodHotelHttpShowActivity_.intent(getActivity())
                    .url(url).title(bean.getHO_TITLE()).type("3rd").start();
            transitionForward();
        } else {
            PodHotelLogInActivity_.intent(getActivity()).start();
            transitionForward();
        }
    }

    /**
     * Same as openOtoFirst for section index 1.
     */
    void openOtoSecond() {
        if (loginState.isLoggedIn()) {
            AppHomeOtoBean bean = otoBeans.get(1);
            String url = "http://touch.hotel-app.example/Auth?id=" + bean.getHO_MORE_LINK();
            PodHotelHttpShowActivity_.intent(getActivity())
                    .url(url).title(bean.getHO_TITLE()).type("3rd").start();
            transitionForward();
        } else {
            PodHotelLogInActivity_.intent(getActivity()).start();
            transitionForward();
        }
    }

    void openOtoThird() {
        if (loginState.isLoggedIn()) {
            AppHomeOtoBean bean = otoBeans.get(2);
            String url = "http://touch.hotel-app.example/Auth?id=" + bean.getHO_MORE_LINK();
            PodHotelHttpShowActivity_.intent(getActivity())
                    .url(url).title(bean.getHO_TITLE()).type("3rd").start();
            transitionForward();
        } else {
            PodHotelLogInActivity_.intent(getActivity()).start();
            transitionForward();
        }
    }

    void openOtoFourth() {
        if (loginState.isLoggedIn()) {
            AppHomeOtoBean bean = otoBeans.get(3);
            String url = "http://touch.hotel-app.example/Auth?id=" + bean.getHO_MORE_LINK();
            PodHotelHttpShowActivity_.intent(getActivity())
                    .url(url).title(bean.getHO_TITLE()).type("3rd").start();
            transitionForward();
        } else {
            PodHotelLogInActivity_.intent(getActivity()).start();
            transitionForward();
        }
    }

    void openOtoFifth() {
        if (loginState.isLoggedIn()) {
            AppHomeOtoBean bean = otoBeans.get(4);
            String url = "http://touch.hotel-app.example/Auth?id=" + bean.getHO_MORE_LINK();
            PodHotelHttpShowActivity_.intent(getActivity())
                    .url(url).title(bean.getHO_TITLE()).type("3rd").start();
            transitionForward();
        } else {
            PodHotelLogInActivity_.intent(getActivity()).start();
            transitionForward();
        }
    }

    /**
     * A detail item opens its own HOD_LINK but takes its page title from the parent section's oto
     * bean at index 0.
     */
    void openOtoDetailFirst(AppHomeOtoDetailBean bean) {
        if (loginState.isLoggedIn()) {
            // Same fixed address as the section links, followed by the detail's link value.
            String url = "http://touch.hotel-app.example/Auth?id=" + bean.getHOD_LINK();
            PodHotelHttpShowActivity_.intent(getActivity())
                    .url(url).title(otoBeans.get(0).getHO_TITLE()).type("3rd").start();
            transitionForward();
        } else {
            PodHotelLogInActivity_.intent(getActivity()).start();
            transitionForward();
        }
    }

    /**
     * Tracks an analytics event before checking login; the other detail variants differ only in
     * section index and event.
     */
    void openOtoDetailSecond(AppHomeOtoDetailBean bean) {
        trackEvent("EventId_Selectedfilm");
        if (loginState.isLoggedIn()) {
            String url = "http://touch.hotel-app.example/Auth?id=" + bean.getHOD_LINK();
            PodHotelHttpShowActivity_.intent(getActivity())
                    .url(url).title(otoBeans.get(1).getHO_TITLE()).type("3rd").start();
            transitionForward();
        } else {
            PodHotelLogInActivity_.intent(getActivity()).start();
            transitionForward();
        }
    }

    void openOtoDetailThird(AppHomeOtoDetailBean bean) {
        trackEvent("EventId_SpecialLine");
        if (loginState.isLoggedIn()) {
            String url = "http://touch.hotel-app.example/Auth?id=" + bean.getHOD_LINK();
            PodHotelHttpShowActivity_.intent(getActivity())
                    .url(url).title(otoBeans.get(2).getHO_TITLE()).type("3rd").start();
            transitionForward();
        } else {
            PodHotelLogInActivity_.intent(getActivity()).start();
            transitionForward();
        }
    }

    void openOtoDetailFourth(AppHomeOtoDetailBean bean) {
        if (loginState.isLoggedIn()) {
            String url = "http://touch.hotel-app.example/Auth?id=" + bean.getHOD_LINK();
            PodHotelHttpShowActivity_.intent(getActivity())
                    .url(url).title(otoBeans.get(3).getHO_TITLE()).type("3rd").start();
            transitionForward();
        } else {
            PodHotelLogInActivity_.intent(getActivity()).start();
            transitionForward();
        }
    }

    void openOtoDetailFifth(AppHomeOtoDetailBean bean) {
        if (loginState.isLoggedIn()) {
            String url = "http://touch.hotel-app.example/Auth?id=" + bean.getHOD_LINK();
            PodHotelHttpShowActivity_.intent(getActivity())
                    .url(url).title(otoBeans.get(4).getHO_TITLE()).type("3rd").start();
            transitionForward();
        } else {
            PodHotelLogInActivity_.intent(getActivity()).start();
            transitionForward();
        }
    }

    void openPromotion() {
        trackEvent("EventId_PromotionActivity");
        PodHotelEventsActivity_.intent(this).start();
        transitionForward();
    }

    /**
     * Fades the header in over the first headerHeight pixels of scroll and shows its title once
     * fully scrolled past.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        Log.i("homepagescroll", scrollY + "");
        // At the top of the page, or with a negative overscroll, the header is fully transparent
        // and its title hidden.
        if (scrollY > 0) {
            // Tested first, so the division below only runs when headerHeight > scrollY > 0 and
            // never divides by zero before measurement.
            if (scrollY >= headerHeight) {
                ViewVisibilityUtil.setGone(headerTitle, false);
                headerBar.setAlpha(1.0f);
            } else {
                // Alpha grows linearly: headerHeight 150 and scrollY 75 give 0.5.
                float alpha = Math.min(1, (float) scrollY / headerHeight);
                headerBar.setAlpha(alpha);
            }
        } else {
            ViewVisibilityUtil.setGone(headerTitle, true);
            headerBar.setAlpha(0.0f);
        }
    }

    /**
     * Required by ObservableScrollViewCallbacks; touch-down needs no handling here.
     */
    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Required by the callbacks interface; the header depends only on the scroll offset.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Sends the push registration ID together with the member id to "JPushMapping" on a worker
     * thread.
     */
    private void registerPushMapping() {
        // Cleared before the request starts, so a later onDataLoaded does not send it a second
        // time.
        pendingPushRegister = false;
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // The ID is stored Base64-encoded; a missing value defaults to an empty string.
                String registerationID = loginPrefs.getString(
                        "registerationID", "");
                String register = new String(Base64.decode(registerationID.getBytes(), Base64.DEFAULT));
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Type", "1");
                map.put("MemId", String.valueOf(MyMember.memberId));
                map.put("RegistID", register);
                map.put("Brand", "0");
                map.put("MobileSys", "1");
                // Type, brand and system are fixed codes sent with the member id and decoded ID.
                JSONObject json = new JSONObject(map);
                new ThreadHttpUtil().postGzipRequest("JPushMapping",
                        json.toString(), new NetCallBack() {

                            @Override
                            public void onSuccess(String responseString) {
                                try {
                                    // The result is parsed from the nested data object; a
                                    // malformed response only prints the JSON error.
                                    String data = new JSONObject(responseString).getString("data");
                                    String pushSuccess = new JSONObject(data).getString("PushSuccess");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(String errorString) {
                                Log.d("JPush not success", errorString);
                            }
                        });
            }
        });

    }
}
