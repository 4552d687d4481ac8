/*
 * Shows a paged list of hotels for one city and lets the user narrow it by keyword, brand, area or
 * region, activity, dates and sort order. Popups and callbacks change filter fields and then post
 * EventBus events. The fragment is registered for those same events, so its onEventMainThread
 * handlers reset paging, clear the list and call searchHotels. The parsed response comes back
 * through onDataLoaded, which appends the page, manages the list footer and banner header, and
 * fills the filter lists. Filter choices are staged in static fields and persisted in the
 * "hotelList" SharedPreferences, which are assigned only in initHotelList. Hourly and night modes
 * hide the date bar, force the activity filter and open different detail screens.
 */
package com.lorlezo.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.view.util.ViewVisibilityUtil;
import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodCityListActivity_;
import com.lorlezo.android.activity.PodHotelListMapActivity_;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;
import com.lorlezo.android.activity.PodHotelNewDetailHourActivity_;
import com.lorlezo.android.activity.PodHotelNewDetailNightActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.AppFunListAdapter;
import com.lorlezo.android.adapter.HotelListAdapter;
import com.lorlezo.android.adapter.SearchListAdapter;
import com.lorlezo.android.adapter.SortListAdapter;
import com.lorlezo.android.beans.AppFunBean;
import com.lorlezo.android.beans.AreaBean;
import com.lorlezo.android.beans.AreaInterface;
import com.lorlezo.android.beans.LoadHotelTagBean;
import com.lorlezo.android.beans.RegionBean;
import com.lorlezo.android.beans.SearchHotelsByMapListBean;
import com.lorlezo.android.beans.SortItemBean;
import com.lorlezo.android.constants.OrderEvent;
import com.lorlezo.android.otto.UpdateAreaAndActivityEvent;
import com.lorlezo.android.otto.UpdateCityEvent;
import com.lorlezo.android.otto.UpdateHotelSearchKeyWordsEvent;
import com.lorlezo.android.otto.UpdateSortEvent;
import com.lorlezo.android.otto.UpdateTimeEvent;
import com.lorlezo.android.parsers.AppFunParser;
import com.lorlezo.android.parsers.AreaParser;
import com.lorlezo.android.parsers.BannerParser;
import com.lorlezo.android.parsers.SearchHotelsByMapParser;
import com.lorlezo.android.request.AppFunRequest;
import com.lorlezo.android.request.AreaRequest;
import com.lorlezo.android.request.BannerRequest;
import com.lorlezo.android.request.SearchHotelsByMapRequest;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.tools.TimeToolsNew;
import com.lorlezo.android.views.HotelListHeadView;
import com.lorlezo.android.views.HotelListHeadView_;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.UpdateServerTime;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as XListView's pull-to-refresh and load-more listener and as the TimeToolsNew confirm
 * callback. Every web request is built with this fragment, and onDataLoaded tells the results
 * apart by their parser type.
 */
public class HotelListFragment2 extends BaseFragment implements XListView.IXListViewListener, TimeToolsNew.TimeToolNotify {

    /**
     * Area selection staged in the filter popup and applied only when OK posts
     * UpdateAreaAndActivityEvent. The type is "1" for a row from the area list, "2" for a row from
     * the region list, and "0" with ID "0" for no restriction. Because these fields are static,
     * they are shared by every instance of this fragment.
     */
    public static String popAreaId = "0";
    public static String popAreaType = "0";
    /**
     * popFunValue is the staged activity value that gets sent. selectedFunValue is the value the
     * fun adapter highlights. Both are empty when the catch-all first row is chosen.
     */
    public static String popFunValue = "";
    public static String selectedFunValue = "";
    /**
     * Text of the chosen area or region. It is shown on the area chip and passed to the area
     * adapter to mark the selected row. The default equals the text of the catch-all row added in
     * onDataLoaded.
     */
    public static String areaSelectLabel = "不限";
    public static String activitySelectLabel = "";
    /**
     * Row indexes of the current area and activity picks, where 0 is the catch-all row. These two
     * values alone decide which chips, and whether the chip bar, are visible in the filter popup.
     */
    public static int areaPosition = 0;
    public static int activityPosition = 0;

    public String cityId;
    public String cityName;
    /**
     * Total hotel count reported by the server. It is compared with pageIndex in pages of 15 to
     * decide whether another page exists.
     */
    public int totalCount;
    public String inDate;
    public String leaveDate;
    /**
     * When true, searchHotels sends the stored coordinates with the request. When false, it sends
     * an empty string.
     */
    boolean sortByDistance;

    /**
     * Sort codes sent with each search. priceSort is "0" for none, "1" for low to high and "2" for
     * high to low. ratingSort is "1" for highest rated first. They are set only through the
     * sortBy* methods.
     */
    String priceSort = "0";
    String ratingSort = "0";
    /**
     * brandFilter is a string of brand digits, one per selected brand: "0" Pod, "1" Zhotel, "2"
     * Manguo, "3" Yibaiju, "4" Pomi. An empty string means all brands. funFilter is the applied
     * activity value, which searchHotels overwrites in hourly and night modes.
     */
    String brandFilter = "";
    String funFilter = "";
    /**
     * Applied area filter sent with every search. It is loaded from the saved city info at first
     * init and replaced by UpdateAreaAndActivityEvent, keyword resets and clearFilter.
     */
    String areaId;
    String areaType;
    /**
     * When non-empty, these override the saved city during the one-time setup in initHotelList.
     */
    String presetCityId;
    String presetCityName;

    HotelListAdapter hotelAdapter;
    TimeToolsNew timeTool;
    SearchListAdapter areaAdapter;
    AppFunListAdapter funAdapter;
    SortListAdapter sortAdapter;
    LinearLayout rootContainer;
    InputMethodManager inputMethodManager;
    MyLocationNew locator;

    /**
     * "longitude,latitude" read from the locator once, during the first initHotelList. It is used
     * only when sorting by distance.
     */
    private String coordinates;

    /**
     * When false, each pull-to-refresh asks the server for its current time again.
     */
    boolean serverTimeSynced;
    boolean isLocationReady;
    /**
     * initialized guards the one-time list and city setup. bannerLoaded stays false until a
     * non-empty banner set has been added as a list header, and until then every hotel response
     * requests banners again.
     */
    private boolean initialized;
    private boolean bannerLoaded;
    /**
     * True when the chosen city matches the located city. It makes distance the default sort after
     * a city or date change.
     */
    boolean isNearbyCity;
    /**
     * isHourly and isNight select the hourly and night variants. They change the date bar, the
     * activity filter, the time picker and which detail screen opens.
     */
    boolean isHourly;
    boolean isNight;

    /**
     * Saved city map loaded in onActivityCreated. The city event handler edits it and writes it
     * back.
     */
    private HashMap<String, String> cityInfo;
    private ArrayList<SearchHotelsByMapListBean> hotelList = new ArrayList<>();
    private String searchKeyWords = "";
    /**
     * 1-based page number sent with searches. Every filter or sort change resets it to 1, and
     * onLoadMore raises it.
     */
    public int pageIndex = 1;

    /**
     * Area and region rows from the last AreaRequest, each with a catch-all row at index 0. The
     * shown* lists are the copies handed to the shared area adapter, so the adapter never holds
     * the source lists.
     */
    private ArrayList<AreaBean> areas = new ArrayList<>();
    private ArrayList<RegionBean> regions = new ArrayList<>();
    private ArrayList<AppFunBean> funList;
    private ArrayList<AreaInterface> shownAreaList = new ArrayList<>();
    private ArrayList<AreaInterface> shownRegionList = new ArrayList<>();

    private ArrayList<SortItemBean> sortItems = new ArrayList<>();
    /**
     * Index i here is the sort id used by UpdateSortEvent and by the sortBy* switch. Reordering
     * entries would change which sort each id triggers.
     */
    private String[] sortNames = new String[]{
            "推荐排序",
            "按距离从近到远排序",
            "按好评从高到低排序",
            "按价格从低到高排序",
            "按价格从高到低排序"
    };

    /**
     * Current sort id from 0 to 4. It is highlighted in the sort menu and decides whether a brand
     * change keeps distance sorting (id 1).
     */
    private int sortId;
    /**
     * Measured by getMetrics. visibleHeight, screen height minus the status bar, is the height of
     * the keyword popup.
     */
    private int statusBarHeight;
    private int screenHeight;
    private int visibleHeight;
    /**
     * Hour of day from the server clock in hourly mode, 0 until the first sync. It limits which
     * 4-hour ranges the time picker offers.
     */
    private int currentHour;
    private int selectedTimeIndex;

    /**
     * The one popup slot shared by the brand, filter, sort and search popups. The show entry
     * points open a new popup only when this is null or not showing, and dismissPopup clears it.
     */
    private PopupWindow popupWindow;
    private Dialog timeDialog;

    RelativeLayout headerLayout;
    private RelativeLayout areaLayout;
    private RelativeLayout activityLayout;
    private RelativeLayout showFilterLayout;
    private View showDivider;
    private View filterDivider;
    private View filterMaskView;
    private TextView areaText;
    private TextView activityText;
    private TextView deleteFilterText;
    private TextView filterText;
    private RadioGroup filterRadioGroup;
    private RadioButton areaRadio;
    private RadioButton regionRadio;
    private RadioButton funRadio;
    private ListView areaListView;
    private ListView funListView;
    private NoDataView filterNoDataView;
    private Button filterCancelButton;
    private Button filterOkButton;

    /**
     * Brand checkbox state mirrored from brandFilter and persisted under matching prefs keys. The
     * brand popup restores its checkmarks from those keys.
     */
    private boolean isBrandAll;
    private boolean isBrandPod;
    private boolean isBrandZhotel;
    private boolean isBrandYibaiju;
    private boolean isBrandManguo;
    private boolean isBrandPomi;
    private RelativeLayout allBrandLayout;
    private RelativeLayout podBrandLayout;
    private RelativeLayout zhotelBrandLayout;
    private RelativeLayout yibaijuBrandLayout;
    private RelativeLayout manguoBrandLayout;
    private RelativeLayout pomiBrandLayout;
    private ImageView allBrandCheck;
    private ImageView podBrandCheck;
    private ImageView zhotelBrandCheck;
    private ImageView yibaijuBrandCheck;
    private ImageView manguoBrandCheck;
    private ImageView pomiBrandCheck;
    private Button brandCancelButton;
    private Button brandOkButton;

    private SharedPreferences prefs;

    private EditText searchEdit;
    private TextView searchCancelText;
    private TextView searchConfirmText;

    XListView listView;
    NoDataView noDataView;
    View brandImage;
    RelativeLayout timeLayout;
    TextView cityText;
    TextView brandText;
    View filterImage;
    TextView filterLabel;
    View filterLayout;
    View sortImage;
    TextView sortText;
    View activityDivider;
    TextView inDateText;
    TextView leaveDateText;
    TextView nightsText;
    ImageView mapImage;
    ImageView backImage;
    EditText keywordEdit;

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime. This is needed because the fragment posts
        // sort, time, keyword and filter events to itself, and those only take effect through its
        // handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking. Start and end are paired in onResume and onPause under the same
        // page name.
        MobclickAgent.onPageStart("HotelListPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HotelListPage");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so that any Throwable, such as one thrown when the fragment was
        // never registered, is swallowed during teardown.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {

        }
    }

    /**
     * Switches to the chosen city. The area is reset to the default in the saved city info, and
     * saveFilterPrefs followed by restoreFilterPrefs writes and then reloads the default area and
     * activity staging, which clears those selections. The staged values then become the applied
     * filters. Last, a sort is chosen, and that sort starts a page-1 search.
     */
    public void onEventMainThread(UpdateCityEvent event) {
        cityInfo.put("cityName", event.getCityName());
        cityInfo.put("cityID", event.getCityID());
        cityInfo.put("areaName", getString(R.string.default_area));
        cityInfo.put("areaID", "0");
        cityInfo.put("areaType", "0");
        PodinnDefault.saveCityInfo(getActivity(), cityInfo);
        cityId = event.getCityID();
        cityName = event.getCityName();
        cityText.setText(cityName);
        saveFilterPrefs();
        restoreFilterPrefs();
        areaId = popAreaId;
        areaType = popAreaType;
        funFilter = popFunValue;
        // The local cityName shadows the field, so the comparison below reaches the field through
        // HotelListFragment2.this.
        String cityName = locator.getCityName();
        String mCityNameString;
        // When "市" appears after the first character, the last character of the located name is
        // dropped. For example "深圳市" becomes "深圳", which can then equal a city name saved without
        // the suffix.
        if (cityName.indexOf("市") > 0) {
            mCityNameString = cityName.substring(0, locator.getCityName().length() - 1);
        } else {
            mCityNameString = cityName;
        }
        if (HotelListFragment2.this.cityName.equals(mCityNameString)) {
            isNearbyCity = true;
            sortId = 1;
            sortByDistanceAsc();
        } else {
            isNearbyCity = false;
            sortId = 0;
            sortByPriceDefault();
        }
    }

    /**
     * Shows the submitted keyword in the header box. The reset then clears area, brand and
     * activity filters and searches page 1 with the new keyword.
     */
    public void onEventMainThread(UpdateHotelSearchKeyWordsEvent event) {
        Log.e("debug", "UpdateHotelSearchKeyWordsEvent");
        String keyWords = event.getKeyWords();
        keywordEdit.setText(keyWords);
        resetWithKeyWords(event);
    }

    /**
     * Dates are re-read from PodinnDefault. The reload is not started here: a default sort event
     * is posted, and its handler clears the list and searches. So a date change also resets the
     * sort to distance in the nearby city and to recommended elsewhere. Only the id of that event
     * is read.
     */
    public void onEventMainThread(UpdateTimeEvent event) {
        Log.e("debug", "onUpdateTime");
        pageIndex = 1;
        inDate = PodinnDefault.getInTime();
        leaveDate = PodinnDefault.getLeaveTime();
        refreshDateViews();
        if (isNearbyCity) {
            sortId = 1;
            EventBus.getDefault().post(new UpdateSortEvent(sortId, "按距离排序"));
        } else {
            sortId = 0;
            EventBus.getDefault().post(new UpdateSortEvent(sortId, "按推荐排序"));
        }
    }

    /**
     * Only ids 0 to 4 start a reload. Any other id just overwrites sortId.
     */
    public void onEventMainThread(UpdateSortEvent event) {
        Log.e("debug", "UpdateSortEvent");
        sortId = event.getId();
        switch (sortId) {
            case 0:
                sortByPriceDefault();
                break;
            case 1:
                sortByDistanceAsc();
                break;
            case 2:
                sortByRatingDesc();
                break;
            case 3:
                sortByPriceAsc();
                break;
            case 4:
                sortByPriceDesc();
                break;
        }
    }

    /**
     * Applies the selection posted by the filter popup's OK button and reloads from page 1. Brand,
     * sort and keyword stay as they are.
     */
    public void onEventMainThread(UpdateAreaAndActivityEvent event) {
        pageIndex = 1;
        areaId = event.getAreaId();
        areaType = event.getAreaType();
        funFilter = event.getFunValue();
        clearHotels();
        searchHotels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view re-creation. Before returning it, it is detached
        // from any earlier parent, because a View can have only one parent and adding it to the
        // new container would otherwise throw.
        if (rootView == null) {
            Log.e("debug", "onCreateView");
            rootView = inflater.inflate(R.layout.fragment_hotel_list2, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Hourly and night modes hide the date bar. Only the normal mode registers for date
     * confirmations, so onTimeConfirmed can only be triggered there. Date labels are refreshed on
     * every call, while the list setup and first search run once.
     */
    void initHotelList() {
        Log.e("debug", "HotelListFragment");
        if (isHourly) {
            ViewVisibilityUtil.setGone(timeLayout, true);
        } else if (isNight) {
            ViewVisibilityUtil.setGone(timeLayout, true);
        } else {
            timeTool.setTimeToolNotify(this);
        }
        refreshDateViews();
        if (!initialized) {
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(true);
            listView.setHeaderDividersEnabled(false);
            listView.setFooterDividersEnabled(false);
            listView.setAutoLoadEnable(true);
            listView.setXListViewListener(this);
            listView.setRefreshTime(getTime());
            // The adapter is attached here before any header exists. A banner header is added
            // later by detaching and re-attaching this adapter in onDataLoaded.
            listView.setAdapter(hotelAdapter);
            locator.startLocation();
            // Coordinates are captured only here. Distance sorting sends these same values for the
            // rest of the fragment's life.
            coordinates = locator.getLongitude() + "," + locator.getLatitude();
            HashMap<String, String> map = PodinnDefault.loadCityInfo(getActivity());
            if (!TextUtils.isEmpty(presetCityId)) {
                cityId = presetCityId;
            } else {
                cityId = map.get("cityID");
            }
            if (!TextUtils.isEmpty(presetCityName)) {
                cityName = presetCityName;
            } else {
                cityName = map.get("cityName");
            }
            cityText.setText(cityName);
            areaId = map.get("areaID");
            areaType = map.get("areaType");
            inDate = PodinnDefault.getInTime();
            leaveDate = PodinnDefault.getLeaveTime();
            // Picks the first search. In the nearby city with location ready, a distance sort
            // event is posted and its handler searches. Otherwise applySavedSort either posts the
            // saved sort or searches directly, so exactly one search starts.
            if (isLocationReady) {
                if (isNearbyCity) {
                    sortId = 1;
                    EventBus.getDefault().post(new UpdateSortEvent(sortId, "按距离从近到远排序"));
                } else {
                    applySavedSort();
                }
            } else {
                applySavedSort();
            }
            initialized = true;
        }
        // prefs is first available here. Every method that reads or writes prefs, including the
        // popups and the city handler, relies on this line having run. saveFilterPrefs then writes
        // brand flags derived from brandFilter and default area and activity values.
        prefs = getActivity().getSharedPreferences("hotelList", Context.MODE_PRIVATE);
        saveFilterPrefs();
    }

    /**
     * Registers a callback on the shared UpdateServerTime instance and starts it. In hourly mode,
     * the server millis are turned into an hour of day that sets the default hourly start.
     * Otherwise the server time is handed to PodinnDefault to set the stay dates.
     */
    private void syncServerTime() {
        UpdateServerTime instance = UpdateServerTime.getInstance();
        instance.setNotify(new UpdateServerTime.TimeNotify() {
            @Override
            public void onTimeNotify(long serverTime) {
                if (isHourly) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(serverTime);
                    currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                    applyServerHour();
                } else {
                    PodinnDefault.setInTimeAndNextDay(serverTime);
                }
            }
        });
        // execute takes a Void array, so a one-element array holding null is passed. The same
        // pattern is used for every WebServiceUtil call.
        instance.execute(new Void[]{null});
    }

    /**
     * Turns currentHour into a two-digit start hour capped at 14. Hour 9 becomes "09 : 00" and
     * then "09". Hour 11 becomes "11". Hour 16 is capped to "14 : 00" and then "14". Zero-padding
     * keeps substring(0, 2) all digits, which matches the format stored by the time picker.
     */
    private void applyServerHour() {
        String info;
        if (currentHour <= 14) {
            if (currentHour < 10) {
                info = "0" + currentHour + " : 00";
            } else {
                info = currentHour + " : 00";
            }
        } else {
            info = "14 : 00";
        }
        info = info.substring(0, 2);
        PodinnDefault.hourHotelTime = info;
    }

    /**
     * Rating sort wins over price sort. The ids 2, 3 and 4 match the sortNames indexes. With no
     * saved sort, the search starts directly, without an event, so the current sort fields are
     * kept.
     */
    private void applySavedSort() {
        if (ratingSort.equals("1")) {
            sortId = 2;
            EventBus.getDefault().post(new UpdateSortEvent(sortId, "按好评从高到低排序"));
        } else if (priceSort.equals("1")) {
            sortId = 3;
            EventBus.getDefault().post(new UpdateSortEvent(sortId, "按价格从低到高排序"));
        } else if (priceSort.equals("2")) {
            sortId = 4;
            EventBus.getDefault().post(new UpdateSortEvent(sortId, "按价格从高到低排序"));
        } else {
            searchHotels();
        }
    }

    /**
     * Raises each brand flag whose digit appears in brandFilter. For example "04" raises
     * isBrandPod and isBrandPomi. Flags are only ever set true here, and a flag already true stays
     * true. The staged area and activity keys are overwritten with their defaults, and the applied
     * funFilter is stored as the highlighted activity value.
     */
    private void saveFilterPrefs() {
        if (brandFilter.equals("")) {
            isBrandAll = true;
        } else {
            if (brandFilter.indexOf("0") != -1) {
                isBrandPod = true;
            }
            if (brandFilter.indexOf("1") != -1) {
                isBrandZhotel = true;
            }
            if (brandFilter.indexOf("2") != -1) {
                isBrandManguo = true;
            }
            if (brandFilter.indexOf("3") != -1) {
                isBrandYibaiju = true;
            }
            if (brandFilter.indexOf("4") != -1) {
                isBrandPomi = true;
            }
        }
        // Every put opens its own editor and commits, so each key is written synchronously and
        // independently.
        prefs.edit().putBoolean("isBrandAll", isBrandAll).commit();
        prefs.edit().putBoolean("isBrandPod", isBrandPod).commit();
        prefs.edit().putBoolean("isBrandZhotel", isBrandZhotel).commit();
        prefs.edit().putBoolean("isBrandYibaiju", isBrandYibaiju).commit();
        prefs.edit().putBoolean("isBrandManguo", isBrandManguo).commit();
        prefs.edit().putBoolean("isBrandPomi", isBrandPomi).commit();
        prefs.edit().putString("popArea", "0").commit();
        prefs.edit().putString("popAreaTyape", "0").commit();
        prefs.edit().putString("popFun", "").commit();
        prefs.edit().putString("selectedVaule", funFilter).commit();
        prefs.edit().putString("areaSelectValue", "不限").commit();
        prefs.edit().putInt("areaPosition", 0).commit();
        prefs.edit().putInt("activityPosition", 0).commit();
    }

    /**
     * The top of the window's visible frame is taken as the status bar height. Subtracting it from
     * the display height gives the height for the keyword popup.
     */
    private void getMetrics() {
        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        visibleHeight = screenHeight - statusBarHeight;
    }

    /**
     * The empty list is pushed to the adapter so old results disappear before the new request. The
     * progress dialog shown here is hidden in onDataLoaded.
     */
    private void clearHotels() {
        hotelList.clear();
        hotelAdapter.setHotels(hotelList);
        showProgressDialog();
    }

    /**
     * A new keyword clears the area, all brand selections and the staged activity state, both in
     * memory and in prefs, and then searches page 1. The sort fields stay unchanged.
     */
    private void resetWithKeyWords(UpdateHotelSearchKeyWordsEvent event) {
        pageIndex = 1;
        areaId = "0";
        areaType = "0";
        brandFilter = "";
        isBrandAll = true;
        isBrandPod = false;
        isBrandZhotel = false;
        isBrandYibaiju = false;
        isBrandManguo = false;
        isBrandPomi = false;
        selectedFunValue = "";
        areaSelectLabel = "不限";
        areaPosition = 0;
        activityPosition = 0;
        popAreaId = "0";
        popAreaType = "0";
        popFunValue = "";
        saveFilterPrefs();
        searchKeyWords = event.getKeyWords();
        clearHotels();
        searchHotels();
    }

    /**
     * Used after a brand change. It reloads page 1 and keeps the price and rating codes, so only
     * distance mode is set from the argument.
     */
    private void setSortByDistance(boolean sort) {
        sortByDistance = sort;
        pageIndex = 1;
        clearHotels();
        searchHotels();
    }

    /**
     * Each sortBy* method sets the three sort fields for one sortId and reloads page 1. Id 0
     * clears them all, 1 turns on distance, 2 sets rating "1", 3 sets price "1" and 4 sets price
     * "2".
     */
    private void sortByPriceDefault() {
        sortByDistance = false;
        ratingSort = "0";
        priceSort = "0";
        pageIndex = 1;
        clearHotels();
        searchHotels();
    }

    private void sortByDistanceAsc() {
        sortByDistance = true;
        ratingSort = "0";
        priceSort = "0";
        pageIndex = 1;
        clearHotels();
        searchHotels();
    }

    private void sortByRatingDesc() {
        sortByDistance = false;
        ratingSort = "1";
        priceSort = "0";
        pageIndex = 1;
        clearHotels();
        searchHotels();
    }

    private void sortByPriceAsc() {
        sortByDistance = false;
        ratingSort = "0";
        priceSort = "1";
        pageIndex = 1;
        clearHotels();
        searchHotels();
    }

    private void sortByPriceDesc() {
        sortByDistance = false;
        ratingSort = "0";
        priceSort = "2";
        pageIndex = 1;
        clearHotels();
        searchHotels();
    }

    /**
     * Requests banners for the current city. The BannerParser result is handled in onDataLoaded,
     * which adds the header only when banners were returned.
     */
    private void loadBanners(boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }
        WebServiceUtil instance = WebServiceUtil.getInstance();
        BannerRequest request = new BannerRequest((PodinnActivity) getActivity(), this);
        request.setAdType("33");
        request.setCity(cityId);
        request.setFrom(OrderEvent.REQUEST_FROM);
        instance.setRequest(request);
        instance.execute(new Void[]{null});
    }

    /**
     * Builds the request from the current fields and starts it. In hourly or night mode, funFilter
     * is overwritten on every call, so an activity choice has no effect there. Dates are re-read,
     * so a search always uses the latest stored stay. Page size 15 matches the /15 paging checks
     * in onDataLoaded and onLoadMore.
     */
    void searchHotels() {
        showProgressDialog();
        String sortByDistanceCoord = sortByDistance ? coordinates : "";
        WebServiceUtil instance = WebServiceUtil.getInstance();
        if (isHourly) {
            funFilter = "8";
        } else if (isNight) {
            funFilter = "A";
        }
        inDate = PodinnDefault.getInTime();
        leaveDate = PodinnDefault.getLeaveTime();
        SearchHotelsByMapRequest request = new SearchHotelsByMapRequest((PodinnActivity) getActivity(), this, searchKeyWords, cityId,
                sortByDistanceCoord, areaId, areaType, inDate, leaveDate, funFilter, priceSort, ratingSort, brandFilter);
        request.setPageSize("15");
        request.setPageIndex(pageIndex + "");
        instance.setRequest(request);
        instance.execute(new Void[]{null});
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("debug", "onActivityCreated");
        // The city map loaded here is the one the city event handler edits and saves. cityId gets
        // a value before initHotelList settles on the preset or saved city.
        cityInfo = PodinnDefault.loadCityInfo(getActivity());
        cityId = cityInfo.get("cityID");
    }

    @Override
    public void onDataLoaded(Object object) {
        super.onDataLoaded(object);
        // Pull and load indicators are stopped for every result type, including null.
        stopListLoading();
        if (object == null) {
            hideProgressDialog();
        } else {
            if (object instanceof AppFunParser) {
                hideProgressDialog();
                funList = ((AppFunParser) object).getBeans();
                // A catch-all activity row with an empty value is inserted at index 0. Index 0
                // therefore always means no activity filter, and clicking it stages an empty
                // popFunValue.
                AppFunBean funBean = new AppFunBean();
                funBean.setText("不限");
                funBean.setValue("");
                funList.add(0, funBean);
                funAdapter.setData(funList, selectedFunValue);
            } else if (object instanceof AreaParser) {
                hideProgressDialog();
                AreaParser areaParser = (AreaParser) object;
                areas = areaParser.getAreas();
                regions = areaParser.getRegions();
                // Catch-all rows with ID "-1" are inserted at the top of both lists. The item
                // click handler maps "-1" to area "0" and type "0".
                AreaBean area0 = new AreaBean();
                area0.setAreaName("不限");
                area0.setAreaID("-1");
                areas.add(0, area0);
                RegionBean region0 = new RegionBean();
                region0.setRegionName("不限");
                region0.setRegionID("-1");
                regions.add(0, region0);
                if (areas.size() != 0) {
                    ViewVisibilityUtil.setGone(areaListView, false);
                    ViewVisibilityUtil.setGone(noDataView, true);
                    showAreaList();
                } else {
                    ViewVisibilityUtil.setGone(areaListView, true);
                    ViewVisibilityUtil.setGone(noDataView, false);
                    noDataView.setNoDataImage(R.drawable.icon_embarrassed);
                    noDataView.setNoDataText("对不起，阿布还没有该城市的商圈哦~!");
                }
            } else if (object instanceof SearchHotelsByMapParser) {
                hideProgressDialog();
                // Banners are requested after a hotel response for as long as none have been shown
                // yet.
                if (!bannerLoaded) {
                    loadBanners(true);
                }
                SearchHotelsByMapParser hotelParser = (SearchHotelsByMapParser) object;
                // Each page is appended to hotelList. A new search starts from an empty list
                // because clearHotels or onRefresh cleared it first.
                if (hotelParser.getHotelList() != null && hotelParser.getHotelList().size() > 0) {
                    hotelList.addAll(hotelParser.getHotelList());
                }
                if (hotelList != null && hotelList.size() > 0) {
                    noDataView.setVisibility(View.INVISIBLE);
                    hotelAdapter.setHotels(hotelList);
                    totalCount = Integer.parseInt(hotelParser.getCount());
                    // This is where the end of the results is detected. With count 40, totalCount
                    // / 15 is 2. On page 3 the footer is hidden and the end toast is shown. With
                    // count 10 on page 1, 10 / 15 is 0, so the footer is hidden without a toast.
                    if (pageIndex > totalCount / 15) {
                        if (pageIndex == 1) {
                            listView.hideXFooterView();
                        } else {
                            listView.hideXFooterView();
                            Toast.makeText(getActivity(), R.string.cue_end, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                    noDataView.setNoDataText("对不起，阿布没能为您找到符合条件的酒店哦～！");
                    noDataView.setNoDataImage(R.drawable.icon_embarrassed);
                }
            } else if (object instanceof String) {
                String error = object.toString();
                // A String result carries an error text. The search is sent again only when the
                // text contains "ex", case-insensitively, together with "无权限". Any other text is
                // ignored.
                if (error.toLowerCase().contains("ex") && error.contains("无权限")) {
                    searchHotels();
                }
            } else if (object instanceof BannerParser) {
                hideProgressDialog();
                BannerParser bannerParser = (BannerParser) object;
                if (bannerParser.getBanners().size() != 0) {
                    // The adapter is detached before the header is added and then re-attached. On
                    // older Android versions, addHeaderView throws once an adapter is set.
                    // bannerLoaded is set only here, so an empty banner response leaves later
                    // hotel responses requesting banners again.
                    HotelListHeadView headView = HotelListHeadView_.build(getActivity());
                    listView.setAdapter(null);
                    listView.addHeaderView(headView);
                    listView.setAdapter(hotelAdapter);
                    bannerLoaded = true;
                    headView.setUpBannerData(bannerParser.getBanners());
                }
            }
        }
    }

    /**
     * Opens the detail screen for the current mode with the hotel's PH_NO. Only the normal screen
     * also receives the hotel tags.
     */
    void hotelListItemClicked(SearchHotelsByMapListBean hotel) {
        trackEvent("EventId_ListClick");
        String pId = hotel.getPH_NO();
        ArrayList<LoadHotelTagBean> hotelTags = hotel.getHotelTags();
        if (isHourly) {
            PodHotelNewDetailHourActivity_.intentBuilder(this).hotelNo(pId).start();
        } else if (isNight) {
            PodHotelNewDetailNightActivity_.intentBuilder(this).hotelNo(pId).start();
        } else {
            PodHotelNewDetailActivity_.createIntent(HotelListFragment2.this).hotelNo(pId).hotelTags(hotelTags).start();
        }
        transitionForward();
    }

    void openMapActivity() {
        // The map screen gets the hotels loaded so far and the current mode and brand filter. The
        // host activity is then finished, so the map replaces this list.
        PodHotelListMapActivity_.intentBuilder(HotelListFragment2.this).hotelPoints(hotelList).hour(isHourly).night(isNight).brand(brandFilter).start();
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.flip_horizontal_in, R.anim.flip_horizontal_out);
    }

    void goBack() {
        getActivity().onBackPressed();
    }

    void showSearchDialog() {
        trackEvent("EventId_HotelListSearch");
        // Opens the keyword popup only when the shared popup slot is empty or not showing. The
        // brand, filter and sort entry points below guard the same way.
        if (popupWindow == null || !popupWindow.isShowing()) {
            showKeywordSearchPopup();
        }
    }

    void selectCity() {
        trackEvent("EventId_SelectedCity");
        // Passes the located city name to the city list. The chosen city comes back as
        // UpdateCityEvent.
        PodCityListActivity_.createIntentBuilder(HotelListFragment2.this).localCity(locator.getCityName()).pod("Home").start();
        transitionForward();
    }

    void showBrandFilter() {
        trackEvent("EventId_Brand");
        if (popupWindow == null || !popupWindow.isShowing()) {
            showBrandPopup();
        }
    }

    void showFilterPopup() {
        trackEvent("EventId_HotelListSelect");
        if (popupWindow == null || !popupWindow.isShowing()) {
            showActivityFilterPopup();
        }
    }

    void showSortPopup() {
        trackEvent("eventid_hotellistsort");
        if (popupWindow == null || !popupWindow.isShowing()) {
            showSortMenu();
        }
    }

    /**
     * Builds the brand chooser as a full-screen bottom popup and shows each brand's saved state.
     * Any selection made in it is applied only when the popup closes through applyBrandFilter.
     */
    private void showBrandPopup() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_brand_layout, null, false);
        allBrandLayout = (RelativeLayout) popView.findViewById(R.id.rlBrandAll);
        podBrandLayout = (RelativeLayout) popView.findViewById(R.id.rlBrandPod);
        zhotelBrandLayout = (RelativeLayout) popView.findViewById(R.id.rlBrandZhotel);
        yibaijuBrandLayout = (RelativeLayout) popView.findViewById(R.id.rlBrandYibaiju);
        manguoBrandLayout = (RelativeLayout) popView.findViewById(R.id.rlBrandManguo);
        pomiBrandLayout = (RelativeLayout) popView.findViewById(R.id.rlBrandPomi);
        allBrandCheck = (ImageView) popView.findViewById(R.id.cbBrandAll);
        podBrandCheck = (ImageView) popView.findViewById(R.id.cbBrandPod);
        zhotelBrandCheck = (ImageView) popView.findViewById(R.id.cbBrandZhotel);
        yibaijuBrandCheck = (ImageView) popView.findViewById(R.id.cbBrandYibaiju);
        manguoBrandCheck = (ImageView) popView.findViewById(R.id.cbBrandManguo);
        pomiBrandCheck = (ImageView) popView.findViewById(R.id.cbBrandPomi);
        brandCancelButton = (Button) popView.findViewById(R.id.btCancel);
        brandOkButton = (Button) popView.findViewById(R.id.btOk);

        // -1 stands for MATCH_PARENT in both directions, and true makes the popup focusable. The
        // background drawable is needed by older platform versions to dismiss on outside touches,
        // and getResources is called only while the fragment is attached.
        popupWindow = new PopupWindow(popView, -1, -1, true);
        if (isAdded()) {
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        // Any touch on the popup's root that no child consumes applies the current selection and
        // closes the popup. Returning false lets the touch continue.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                applyBrandFilter();
                return false;
            }
        });

        // Runs after the views are found and before the listeners are set, so the checkmarks show
        // the persisted choice when the popup opens.
        restoreBrandChecks();

        allBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllBrands();
            }
        });
        podBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBrandPod();
            }
        });
        zhotelBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBrandZhotel();
            }
        });
        yibaijuBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBrandYibaiju();
            }
        });
        manguoBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBrandManguo();
            }
        });
        pomiBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBrandPomi();
            }
        });
        // Cancel and OK both apply the current toggles. Cancel does not restore the state the
        // popup opened with.
        brandCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyBrandFilter();
            }
        });
        brandOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyBrandFilter();
            }
        });
    }

    /**
     * Persists the brand flags and reloads page 1. The sort fields are kept, and distance mode is
     * kept only when sortId is 1. Only the flags are stored; brandFilter itself is not saved.
     */
    private void applyBrandFilter() {
        dismissPopup();
        prefs.edit().putBoolean("isBrandAll", isBrandAll).commit();
        prefs.edit().putBoolean("isBrandPod", isBrandPod).commit();
        prefs.edit().putBoolean("isBrandZhotel", isBrandZhotel).commit();
        prefs.edit().putBoolean("isBrandYibaiju", isBrandYibaiju).commit();
        prefs.edit().putBoolean("isBrandManguo", isBrandManguo).commit();
        prefs.edit().putBoolean("isBrandPomi", isBrandPomi).commit();
        if (sortId == 1) {
            setSortByDistance(true);
        } else {
            setSortByDistance(false);
        }
    }

    /**
     * Reads each brand flag from prefs: isBrandAll defaults to true and the others to false. A
     * stored true also sets the field true, while a stored false only changes the checkmark icon.
     */
    private void restoreBrandChecks() {
        if (prefs.getBoolean("isBrandAll", true)) {
            isBrandAll = true;
            allBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
        } else {
            allBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        }
        if (prefs.getBoolean("isBrandPod", false)) {
            isBrandPod = true;
            podBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
        } else {
            podBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        }
        if (prefs.getBoolean("isBrandZhotel", false)) {
            isBrandZhotel = true;
            zhotelBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
        } else {
            zhotelBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        }
        if (prefs.getBoolean("isBrandYibaiju", false)) {
            isBrandYibaiju = true;
            yibaijuBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
        } else {
            yibaijuBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        }
        if (prefs.getBoolean("isBrandManguo", false)) {
            isBrandManguo = true;
            manguoBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
        } else {
            manguoBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        }
        if (prefs.getBoolean("isBrandPomi", false)) {
            isBrandPomi = true;
            pomiBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
        } else {
            pomiBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        }
    }

    /**
     * Empties brandFilter so the search is not limited by brand. All individual flags and
     * checkmarks are cleared.
     */
    private void selectAllBrands() {
        brandFilter = "";
        isBrandAll = true;
        isBrandPod = false;
        isBrandZhotel = false;
        isBrandYibaiju = false;
        isBrandManguo = false;
        isBrandPomi = false;
        allBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
        podBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        zhotelBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        yibaijuBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        manguoBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        pomiBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
    }

    /**
     * Toggles digit "0" in brandFilter. Adding appends the digit, and removing deletes every copy
     * with replaceAll, which is plain here because digits have no regex meaning. Example: "" then
     * tap Pod gives "0", tap Pomi gives "04", and tap Pod again gives "4". When no brand is left,
     * the string is emptied and the all checkmark comes back.
     */
    private void toggleBrandPod() {
        isBrandAll = false;
        if (!isBrandPod) {
            if (brandFilter.indexOf("0") < 0) {
                brandFilter += "0";
                isBrandPod = true;
                allBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                podBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
            }
        } else {
            if (brandFilter.indexOf("0") >= 0) {
                brandFilter = brandFilter.replaceAll("0", "");
                isBrandPod = false;
                podBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                if (!isBrandPod && !isBrandZhotel && !isBrandYibaiju && !isBrandManguo && !isBrandPomi) {
                    brandFilter = "";
                    allBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
                }
            }
        }
    }

    /**
     * Same toggle as toggleBrandPod, using digit "1", the one saveFilterPrefs maps to
     * isBrandZhotel.
     */
    private void toggleBrandZhotel() {
        isBrandAll = false;
        if (!isBrandZhotel) {
            if (brandFilter.indexOf("1") < 0) {
                brandFilter += "1";
                isBrandZhotel = true;
                allBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                zhotelBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
            }
        } else {
            if (brandFilter.indexOf("1") >= 0) {
                brandFilter = brandFilter.replaceAll("1", "");
                isBrandZhotel = false;
                zhotelBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                if (!isBrandPod && !isBrandZhotel && !isBrandYibaiju && !isBrandManguo && !isBrandPomi) {
                    brandFilter = "";
                    allBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
                }
            }
        }
    }

    /**
     * Same toggle, using digit "3", the one saveFilterPrefs maps to isBrandYibaiju.
     */
    private void toggleBrandYibaiju() {
        isBrandAll = false;
        if (!isBrandYibaiju) {
            if (brandFilter.indexOf("3") < 0) {
                brandFilter += "3";
                isBrandYibaiju = true;
                allBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                yibaijuBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
            }
        } else {
            if (brandFilter.indexOf("3") >= 0) {
                brandFilter = brandFilter.replaceAll("3", "");
                isBrandYibaiju = false;
                yibaijuBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                if (!isBrandPod && !isBrandZhotel && !isBrandYibaiju && !isBrandManguo && !isBrandPomi) {
                    brandFilter = "";
                    allBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
                }
            }
        }
    }

    /**
     * Same toggle, using digit "2", the one saveFilterPrefs maps to isBrandManguo.
     */
    private void toggleBrandManguo() {
        isBrandAll = false;
        if (!isBrandManguo) {
            if (brandFilter.indexOf("2") < 0) {
                brandFilter += "2";
                isBrandManguo = true;
                allBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                manguoBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
            }
        } else {
            if (brandFilter.indexOf("2") >= 0) {
                brandFilter = brandFilter.replaceAll("2", "");
                isBrandManguo = false;
                manguoBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                if (!isBrandPod && !isBrandZhotel && !isBrandYibaiju && !isBrandManguo && !isBrandPomi) {
                    brandFilter = "";
                    allBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
                }
            }
        }
    }

    /**
     * Same toggle, using digit "4", the one saveFilterPrefs maps to isBrandPomi.
     */
    private void toggleBrandPomi() {
        isBrandAll = false;
        if (!isBrandPomi) {
            if (brandFilter.indexOf("4") < 0) {
                brandFilter += "4";
                isBrandPomi = true;
                allBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                pomiBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
            }
        } else {
            if (brandFilter.indexOf("4") >= 0) {
                brandFilter = brandFilter.replaceAll("4", "");
                isBrandPomi = false;
                pomiBrandCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                if (!isBrandPod && !isBrandZhotel && !isBrandYibaiju && !isBrandManguo && !isBrandPomi) {
                    brandFilter = "";
                    allBrandCheck.setBackgroundResource(R.drawable.checkbox_checked);
                }
            }
        }
    }

    /**
     * Builds the area, region and activity filter popup. Choices are staged in the static pop*
     * fields and take effect only when OK saves them to prefs and posts
     * UpdateAreaAndActivityEvent. Opening the popup requests both lists from the server again.
     */
    private void showActivityFilterPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_fliter_layout, null, false);
        filterMaskView = view.findViewById(R.id.viewTransparent);
        filterText = (TextView) view.findViewById(R.id.tvFliter);
        deleteFilterText = (TextView) view.findViewById(R.id.tvDeleteFliter);
        filterDivider = view.findViewById(R.id.divider);
        showFilterLayout = (RelativeLayout) view.findViewById(R.id.rlShowFliter);
        areaLayout = (RelativeLayout) view.findViewById(R.id.rlArea);
        showDivider = view.findViewById(R.id.showdivider);
        activityLayout = (RelativeLayout) view.findViewById(R.id.rlActivity);
        areaText = (TextView) view.findViewById(R.id.tvArea);
        activityText = (TextView) view.findViewById(R.id.tvActivity);
        filterRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        areaRadio = (RadioButton) view.findViewById(R.id.areaCheckBox);
        regionRadio = (RadioButton) view.findViewById(R.id.regionCheckBox);
        funRadio = (RadioButton) view.findViewById(R.id.funCheckBox);
        areaListView = (ListView) view.findViewById(R.id.searchList);
        funListView = (ListView) view.findViewById(R.id.appFunList);
        filterNoDataView = (NoDataView) view.findViewById(R.id.noDataCue);
        filterCancelButton = (Button) view.findViewById(R.id.bt_cancel);
        filterOkButton = (Button) view.findViewById(R.id.btOk);

        popupWindow = new PopupWindow(view, -1, -1, true);
        if (isAdded()) {
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Reloads the staged state from prefs. Any choices left from a popup closed without OK are
        // replaced by the last saved ones.
        restoreFilterPrefs();

        // Touching the translucent mask closes the popup without applying or saving anything.
        filterMaskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopup();
                return false;
            }
        });

        // The chip bar is shown when either position is non-zero. Each chip appears only for its
        // own non-zero position, for example areaPosition 3 with activityPosition 0 shows only the
        // area chip.
        if (areaPosition == 0 && activityPosition == 0) {
            showFilterLayout.setVisibility(View.GONE);
            filterDivider.setVisibility(View.GONE);
        } else {
            showFilterLayout.setVisibility(View.VISIBLE);
            filterDivider.setVisibility(View.VISIBLE);
            if (areaPosition != 0 && activityPosition == 0) {
                areaLayout.setVisibility(View.VISIBLE);
                areaText.setText(areaSelectLabel);
                activityLayout.setVisibility(View.GONE);
            } else if (areaPosition == 0 && activityPosition != 0) {
                activityLayout.setVisibility(View.VISIBLE);
                activityText.setText(activitySelectLabel);
                areaLayout.setVisibility(View.GONE);
            } else if (areaPosition != 0 && activityPosition != 0) {
                areaLayout.setVisibility(View.VISIBLE);
                activityLayout.setVisibility(View.VISIBLE);
                areaText.setText(areaSelectLabel);
                activityText.setText(activitySelectLabel);
            }
        }

        // Both requests run asynchronously and each shows the progress dialog. The adapters set
        // below are filled when AreaParser and AppFunParser arrive in onDataLoaded.
        requestAreaList();
        requestFunList();
        areaListView.setAdapter(areaAdapter);

        // Hourly and night searches force their own activity value, so the activity tab and its
        // divider are hidden in those modes.
        if (isHourly || isNight) {
            ViewVisibilityUtil.setGone(funRadio, true);
            ViewVisibilityUtil.setGone(showDivider, true);
        }
        funListView.setAdapter(funAdapter);

        // The area and region tabs share areaListView and areaAdapter. Switching tabs reloads the
        // adapter with the matching copy list.
        filterRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == areaRadio.getId()) {
                    showAreaList();
                } else if (checkedId == regionRadio.getId()) {
                    showRegionList();
                } else if (checkedId == funRadio.getId()) {
                    showFunList();
                }
            }
        });
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is the row in whichever list is shown, so areaPosition does not record
                // whether it came from the area or the region tab.
                AreaInterface area = (AreaInterface) adapterView.getItemAtPosition(i);
                areaPosition = i;
                if (areaPosition == 0) {
                    areaLayout.setVisibility(View.GONE);
                    activityLayout.setVisibility(View.GONE);
                    if (activityPosition == 0) {
                        showFilterLayout.setVisibility(View.GONE);
                        filterDivider.setVisibility(View.GONE);
                    } else {
                        showFilterLayout.setVisibility(View.VISIBLE);
                        filterDivider.setVisibility(View.VISIBLE);
                        activityLayout.setVisibility(View.VISIBLE);
                        activityText.setText(activitySelectLabel);
                    }
                } else {
                    showFilterLayout.setVisibility(View.VISIBLE);
                    filterDivider.setVisibility(View.VISIBLE);
                    areaLayout.setVisibility(View.VISIBLE);
                    areaText.setText(area.getText());
                    if (activityPosition == 0) {
                        activityLayout.setVisibility(View.GONE);
                    } else {
                        activityLayout.setVisibility(View.VISIBLE);
                    }
                }
                // A row with a non-empty area ID is staged with type "1", otherwise a row with a
                // region ID gets type "2". The catch-all ID "-1" stages "0" and "0". Example: an
                // area row with ID "12" stages popAreaId "12" and popAreaType "1".
                if (!TextUtils.isEmpty(area.getAreaID())) {
                    if (area.getAreaID().equals("-1")) {
                        popAreaId = "0";
                        popAreaType = "0";
                    } else {
                        popAreaId = area.getAreaID();
                        popAreaType = "1";
                    }
                    areaSelectLabel = area.getText();
                    areaAdapter.updateAreas(shownAreaList, areaSelectLabel);
                } else if (!TextUtils.isEmpty(area.getRegionID())) {
                    if (area.getRegionID().equals("-1")) {
                        popAreaId = "0";
                        popAreaType = "0";
                    } else {
                        popAreaId = area.getRegionID();
                        popAreaType = "2";
                    }
                    areaSelectLabel = area.getText();
                    areaAdapter.updateAreas(shownRegionList, areaSelectLabel);
                }
            }
        });
        funListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stages the tapped activity and updates the chips. Index 0 is the catch-all row
                // with an empty value.
                AppFunBean bean = (AppFunBean) adapterView.getItemAtPosition(i);
                popFunValue = bean.getValue();
                activitySelectLabel = bean.getText();
                activityPosition = i;
                if (activityPosition == 0) {
                    activityLayout.setVisibility(View.GONE);
                    areaLayout.setVisibility(View.GONE);
                    if (areaPosition == 0) {
                        showFilterLayout.setVisibility(View.GONE);
                        filterDivider.setVisibility(View.GONE);
                    } else {
                        showFilterLayout.setVisibility(View.VISIBLE);
                        filterDivider.setVisibility(View.VISIBLE);
                        areaLayout.setVisibility(View.VISIBLE);
                        areaText.setText(areaSelectLabel);
                    }
                } else {
                    showFilterLayout.setVisibility(View.VISIBLE);
                    filterDivider.setVisibility(View.VISIBLE);
                    activityLayout.setVisibility(View.VISIBLE);
                    activityText.setText(activitySelectLabel);
                    if (areaPosition == 0) {
                        areaLayout.setVisibility(View.GONE);
                    } else {
                        areaLayout.setVisibility(View.VISIBLE);
                    }
                }
                selectedFunValue = bean.getValue();
                funAdapter.setData(funList, selectedFunValue);
            }
        });
        deleteFilterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearFilter();
            }
        });
        // Tapping the area chip removes the area selection. The staged area goes back to "0" and
        // "0", and the label returns to the catch-all text, so no row stays highlighted except the
        // catch-all.
        areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                areaLayout.setVisibility(View.GONE);
                areaPosition = 0;
                popAreaId = "0";
                popAreaType = "0";
                if (activityPosition == 0) {
                    showFilterLayout.setVisibility(View.GONE);
                    filterDivider.setVisibility(View.GONE);
                }
                areaSelectLabel = "不限";
                areaAdapter.updateAreas(shownRegionList, areaSelectLabel);
                areaAdapter.updateAreas(shownAreaList, areaSelectLabel);
            }
        });
        // Tapping the activity chip removes the staged activity and clears the highlighted row.
        activityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityLayout.setVisibility(View.GONE);
                popFunValue = "";
                activityPosition = 0;
                if (areaPosition == 0) {
                    showFilterLayout.setVisibility(View.GONE);
                    filterDivider.setVisibility(View.GONE);
                }
                selectedFunValue = "";
                funAdapter.setData(funList, selectedFunValue);
            }
        });
        filterCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
            }
        });
        // Saves every staged value under its prefs key so the next popup restores it. The posted
        // event applies the values to the search and reloads page 1.
        filterOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup();
                prefs.edit().putString("popArea", popAreaId).commit();
                prefs.edit().putString("popAreaTyape", popAreaType).commit();
                prefs.edit().putString("popFun", popFunValue).commit();
                prefs.edit().putString("selectedVaule", selectedFunValue).commit();
                prefs.edit().putString("areaSelectValue", areaSelectLabel).commit();
                prefs.edit().putInt("areaPosition", areaPosition).commit();
                prefs.edit().putInt("activityPosition", activityPosition).commit();
                EventBus.getDefault().post(new UpdateAreaAndActivityEvent(popAreaId, popAreaType, popFunValue));
            }
        });
    }

    /**
     * Restores the staged filter state. When a key is missing, the default is the catch-all
     * selection: "0" ids, empty activity and position 0.
     */
    private void restoreFilterPrefs() {
        popAreaId = prefs.getString("popArea", "0");
        popAreaType = prefs.getString("popAreaTyape", "0");
        popFunValue = prefs.getString("popFun", "");
        selectedFunValue = prefs.getString("selectedVaule", "");
        areaSelectLabel = prefs.getString("areaSelectValue", "不限");
        areaPosition = prefs.getInt("areaPosition", 0);
        activityPosition = prefs.getInt("activityPosition", 0);
    }

    /**
     * Clears the staged selection and also copies it into the applied areaId, areaType and
     * funFilter. No search starts here, so the cleared filters reach the server with the next
     * search.
     */
    private void clearFilter() {
        showFilterLayout.setVisibility(View.GONE);
        filterDivider.setVisibility(View.GONE);
        areaLayout.setVisibility(View.GONE);
        activityLayout.setVisibility(View.GONE);
        popAreaId = "0";
        popAreaType = "0";
        popFunValue = "";
        selectedFunValue = "";
        areaSelectLabel = "不限";
        funAdapter.setData(funList, selectedFunValue);
        areaAdapter.updateAreas(shownRegionList, areaSelectLabel);
        areaAdapter.updateAreas(shownAreaList, areaSelectLabel);
        areaId = popAreaId;
        areaType = popAreaType;
        funFilter = popFunValue;
    }

    /**
     * Rebuilds the five sort items on every open, so each item id equals its index in sortNames.
     * The adapter highlights the current sortId.
     */
    private void showSortMenu() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_sort_layout, null, false);
        ListView sortListView = (ListView) view.findViewById(R.id.lvSort);
        popupWindow = new PopupWindow(view, -1, -1, true);
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
        if (isAdded()) {
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopup();
                return false;
            }
        });
        sortListView.setAdapter(sortAdapter);
        sortItems.clear();
        for (int i = 0; i < sortNames.length; i ++) {
            SortItemBean item = new SortItemBean();
            item.setId(i);
            item.setText(sortNames[i]);
            sortItems.add(item);
        }
        sortAdapter.updateItems(sortItems, sortId);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dismissing here leaves popupWindow non-null but not showing, which the show
                // guards accept. The posted event makes the sort handler reload the list.
                popupWindow.dismiss();
                SortItemBean item = (SortItemBean) adapterView.getItemAtPosition(i);
                sortId = item.getId();
                EventBus.getDefault().post(new UpdateSortEvent(sortId, item.getText()));
            }
        });
    }

    /**
     * Builds the keyword search popup at the full visible height, anchored to rootContainer. The
     * field is pre-filled with the current keyword and the cursor is placed at its end. The soft
     * keyboard is toggled open shortly afterwards.
     */
    private void showKeywordSearchPopup() {
        getMetrics();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_hotel, null, false);
        popupWindow = new PopupWindow(view, -1, visibleHeight, true);
        if (isAdded()) {
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(rootContainer, Gravity.BOTTOM, 0, 0);
        searchEdit = (EditText) view.findViewById(R.id.searchKeywords);
        searchCancelText = (TextView) view.findViewById(R.id.tvCancel);
        searchConfirmText = (TextView) view.findViewById(R.id.tvSearch);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        searchEdit.setText(searchKeyWords);
        searchEdit.setSelection(searchKeyWords.length());
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        showSoftInputDelayed();
        searchCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard toggle and dismissal are posted to the main thread Handler with no
                // delay, so they run after this click has been handled.
                Handler mHandler = new Handler();
                Runnable mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        dismissPopup();
                    }
                };
                mHandler.postDelayed(mRunnable, 0);
            }
        });
        searchConfirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                dismissPopup();
                String keyWords = searchEdit.getText().toString();
                // The keyword text goes out as an event. Its handler fills the header box, clears
                // the other filters and searches page 1.
                EventBus.getDefault().post(new UpdateHotelSearchKeyWordsEvent(keyWords));
            }
        });
    }

    /**
     * Toggles the soft keyboard 200 ms after the popup is shown, through a Handler on the main
     * thread. toggleSoftInput opens the keyboard when it is hidden.
     */
    private void showSoftInputDelayed() {
        Handler mHandler = new Handler();
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        };
        mHandler.postDelayed(mRunnable, 200);
    }

    /**
     * Copies the loaded areas into the list the adapter shows and marks the saved label as
     * selected. Checking the radio button also fires the group listener, which calls this method
     * again without changing the state further.
     */
    private void showAreaList() {
        areaRadio.setChecked(true);
        shownAreaList.clear();
        shownAreaList.addAll(areas);
        areaAdapter.updateAreas(shownAreaList, areaSelectLabel);
        if (areas.size() != 0) {
            ViewVisibilityUtil.setGone(areaListView, false);
            ViewVisibilityUtil.setGone(funListView, true);
            ViewVisibilityUtil.setGone(noDataView, true);
        } else {
            ViewVisibilityUtil.setGone(areaListView, true);
            ViewVisibilityUtil.setGone(funListView, true);
            ViewVisibilityUtil.setGone(noDataView, false);
            noDataView.setNoDataImage(R.drawable.icon_embarrassed);
            noDataView.setNoDataText("对不起，阿布还没有该城市的商圈哦~!");
        }
    }

    /**
     * Region version of showAreaList. It also hides the activity list so only the region rows are
     * visible.
     */
    private void showRegionList() {
        regionRadio.setChecked(true);
        shownRegionList.clear();
        shownRegionList.addAll(regions);
        areaAdapter.updateAreas(shownRegionList, areaSelectLabel);
        if (regions.size() != 0) {
            funListView.setVisibility(View.GONE);
            ViewVisibilityUtil.setGone(areaListView, false);
            ViewVisibilityUtil.setGone(noDataView, true);
        } else {
            funListView.setVisibility(View.GONE);
            ViewVisibilityUtil.setGone(areaListView, true);
            ViewVisibilityUtil.setGone(noDataView, false);
            noDataView.setNoDataImage(R.drawable.icon_embarrassed);
            noDataView.setNoDataText("对不起，阿布还没有该城市的行政区哦~!");
        }
    }

    /**
     * Shows the activity list in place of the area list and re-attaches its adapter.
     */
    private void showFunList() {
        ViewVisibilityUtil.setGone(funListView, false);
        ViewVisibilityUtil.setGone(areaListView, true);
        funListView.setAdapter(funAdapter);
    }

    private void requestFunList() {
        showProgressDialog();
        WebServiceUtil instance = WebServiceUtil.getInstance();
        instance.setRequest(new AppFunRequest((PodinnActivity) getActivity(), this));
        instance.execute(new Void[]{null});
    }

    private void requestAreaList() {
        showProgressDialog();
        WebServiceUtil instance = WebServiceUtil.getInstance();
        // The city id comes from the saved city info, not from the cityId field. The city event
        // handler saves the new city before any later filter popup asks for areas.
        String mCityId = (String) PodinnDefault.loadCityInfo(getActivity()).get("cityID");
        instance.setRequest(new AreaRequest((PodinnActivity) getActivity(), mCityId, this));
        instance.execute(new Void[]{null});
    }

    /**
     * Clearing the reference after dismissal lets the show guards open the next popup.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Loads the next page while the current page is within totalCount / 15. With count 40 the
     * quotient is 2, so pages 2 and 3 are fetched. Once on page 3, only the indicators are
     * stopped.
     */
    @Override
    public void onLoadMore() {
        if (pageIndex <= totalCount / 15) {
            pageIndex++;
            searchHotels();
        } else {
            stopListLoading();
        }
    }

    @Override
    public void onRefresh() {
        // The list is emptied in memory only. The adapter gets new data when the page-1 response
        // arrives.
        hotelList.clear();
        pageIndex = 1;
        if (!serverTimeSynced) {
            syncServerTime();
        }
        refreshDateViews();
        searchHotels();
    }

    /**
     * Stops both XListView indicators and stamps the refresh label with the current time.
     */
    private void stopListLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(getTime());
    }

    private String getTime() {
        // Formats the current time as "MM-dd HH:mm" for the pull-to-refresh label.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * Night mode has no date or time choice. Hourly mode toggles the time range dialog. The normal
     * mode opens TimeToolsNew's date picker, which reports back through onTimeConfirmed.
     */
    void openCalendar() {
        trackEvent("EventId_Calendar");
        if (!isNight) {
            if (isHourly) {
                if (timeDialog != null && timeDialog.isShowing()) {
                    timeDialog.dismiss();
                } else {
                    showTimePicker();
                }
            } else {
                timeTool.showDatePicker();
            }
        }
    }

    private void showTimePicker() {
        // The dialog opens only for hours 8 to 18, so it never opens while currentHour is still 0
        // before a server sync.
        if (currentHour >= 8 && currentHour <= 18) {
            StringBuilder builder = new StringBuilder();
            // Offers 4-hour ranges starting each hour from now up to 14. At hour 9 this gives six
            // items, "09 : 00 - 13 : 00" through "14 : 00 - 18 : 00". From 15 to 18 only "14 : 00
            // - 18 : 00" is offered.
            if (currentHour <= 14) {
                for (int hour = currentHour; hour <= 14; hour++) {
                    if (hour < 10) {
                        builder.append("0" + hour + " : 00 - " + (hour + 4) + " : 00\n");
                    } else {
                        builder.append(hour + " : 00 - " + (hour + 4) + " : 00\n");
                    }
                }
            } else {
                builder.append("14 : 00 - 18 : 00");
            }
            final String[] ranges = builder.toString().split("\n");
            timeDialog = new AlertDialog.Builder(getActivity()).setSingleChoiceItems(ranges, selectedTimeIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    selectedTimeIndex = i;
                    // Splitting "09 : 00 - 13 : 00" on "-" gives the start and end labels. The
                    // first two characters of the start, "09", are stored in the same two-digit
                    // format used by applyServerHour.
                    String checkInString = ranges[i].split("-")[0].trim();
                    String checkOutString = ranges[i].split("-")[1].trim();
                    inDateText.setText(checkInString);
                    leaveDateText.setText(checkOutString);
                    String info = checkInString.substring(0, 2);
                    PodinnDefault.hourHotelTime = info;
                    dialogInterface.dismiss();
                }
            }).create();
            timeDialog.show();
        }
    }

    /**
     * In the normal mode, a confirmed date posts UpdateTimeEvent. Its handler re-reads the dates
     * and posts the default sort, which reloads the list.
     */
    @Override
    public void onTimeConfirmed() {
        refreshDateViews();
        if (!isNight) {
            if (!isHourly) {
                EventBus.getDefault().post(new UpdateTimeEvent());
            }
        }
    }

    /**
     * Only the normal mode shows stay dates. Hourly and night modes keep their bar hidden, or show
     * the labels set by the time picker.
     */
    private void refreshDateViews() {
        if (!isHourly) {
            if (!isNight) {
                inDateText.setText(PodinnDefault.getInDayAndMonth2());
                leaveDateText.setText(PodinnDefault.getLeaveDayAndMonth2());
                nightsText.setText(PodinnDefault.getStayDays() + " DAY");
            }
        }
    }
}
