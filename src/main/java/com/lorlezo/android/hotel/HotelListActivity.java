/*
 * Shows a paged hotel search list, 15 rows per page, for one city. It searches either a
 * check-in/check-out date range or a single hourly-room date, and has brand, area/activity filter
 * and sort pop-ups above the list. A new keyword, city, date, login, sort, brand or filter arrives
 * as an EventBus event. Its handler resets paging with initRequest and calls hotelSearch, which
 * picks the nightly POST or the hourly GET request. The network callbacks append the page to
 * hotelBeanList and post HotelListEvent, whose handler redraws the list, the footer and the empty
 * view. The brand and filter pop-ups edit a working copy, and the dismiss listener either restores
 * that copy from the committed one or commits it, then posts the matching event.
 */
package com.lorlezo.android.hotel;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.hb.views.XListView;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelNewDetailActivity_;
import com.lorlezo.android.banner.BillBannerUtils;
import com.lorlezo.android.cityList.CityListActivity_;
import com.lorlezo.android.otto.UpdateCityEvent;
import com.lorlezo.android.config.BasicInfo;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.custom.SFPopupWindow;
import com.lorlezo.android.foundation.CalendarActivity_;
import com.lorlezo.android.foundation.NoDataView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.activity.PodHotelNewDetailHourActivity_;
import com.lorlezo.android.hourRoom.UpdateHourTimeEvent;
import com.lorlezo.android.location.MyLocation;
import com.lorlezo.android.login.LoginState;
import com.lorlezo.android.login.UpdateLogInEvent;
import com.lorlezo.android.utils.PodinnDefault;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.HttpsPostThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_hotel_list)
public class HotelListActivity extends PodinnActivity implements XListView.IXListViewListener {
    /**
     * create() is called in initHotelListActivity before the coordinates are read into mapGPS, and
     * the city name is compared with the chosen city in the city-change handler.
     */
    @Bean
    MyLocation location;
    @Bean
    HotelListAdapter hotelListAdapter;
    @Bean
    ConditionListAdapter conditionListAdapter;
    @Bean
    LoginState loginState;
    @Bean
    BasicInfo basicInfo;

    @ViewById
    EditText searchResult;
    @ViewById
    XListView xListView;
    @ViewById
    RadioGroup sortFilterLayout;
    @ViewById
    RelativeLayout rlTime;
    @ViewById
    LinearLayout headView;
    @ViewById
    TextView inTime, outTime, betweenDay, inHourTime;

    /**
     * Together with isLocationSuccess this picks the default sort: when both are true,
     * selectSortId becomes 1 at view setup. The city-change handler recomputes both isEqualCity
     * and selectSortId.
     */
    @Extra
    boolean isEqualCity;
    /**
     * Sort code sent as the order parameter; it is replaced by the id of the item picked in the
     * sort pop-up.
     */
    @Extra
    int selectSortId = 0;
    @Extra
    boolean isHour;
    /**
     * Comma-separated ids of the selected brands, such as "3,7", or empty for no brand filter. The
     * brand event handler rebuilds it from the list codes, and checkBrands reads it back into the
     * lists.
     */
    @Extra
    String brand = "";

    /**
     * Optional activity filter given at launch; view setup copies it into popFun but not into
     * either filter map, so the first filter-pop-up dismissal overwrites it with the map value.
     */
    @Extra
    String fun = "";
    @Extra
    String couponNo = "";

    @Extra
    boolean isLocationSuccess;

    /**
     * When non-empty, httpId, httpName, httpStart and httpEnd override the saved city and dates at
     * view setup; the two dates are also stored through PodinnDefault.
     */
    @Extra
    String httpId;
    @Extra
    String httpName;

    @Extra
    String httpStart;
    @Extra
    String httpEnd;

    /**
     * Tab buttons inside sortFilterLayout; their checked state only marks which pop-up is open,
     * and the dismiss listener clears it.
     */
    @ViewById
    RadioButton cityText, sortLayout, filterLayout, brandLayout;
    @ViewById
    ImageView map;
    @ViewById
    NoDataView noDataView;

    /**
     * Current city; cityid goes into every request and is reloaded from the saved default city in
     * onResume.
     */
    private String cityName, cityid;
    /**
     * Longitude then latitude joined by a comma, captured once at view setup and sent with each
     * list request.
     */
    private String mapGPS;
    /**
     * Holds every page loaded so far; initRequest and onRefresh empty it before page 1, and each
     * successful response appends its rows.
     */
    private ArrayList<HotelListBean> hotelBeanList = new ArrayList<HotelListBean>();
    private String hotelName = "";
    /**
     * 1-based number of the page to request; the fail handlers step it back so a retry asks for
     * the same page again.
     */
    private int pageIndex = 1;
    /**
     * Row count from the last successful response; totalRows / 15, using integer division, decides
     * whether another page may load.
     */
    private int totalRows;

    /**
     * Outer reference used by the anonymous listeners and callbacks for toasts and the banner.
     */
    private Activity activity = this;

    /**
     * The pop-up currently open, whether brand, filter or sort; each show method replaces it and
     * closePopupWindow sets it to null.
     */
    private SFPopupWindow popupWindow;

    /**
     * Working copy edited in the brand pop-up. Code "1" marks a checked item and "" an unchecked
     * one, and item 0 acts as the select-all entry.
     */
    private ArrayList<ConditionItemBean> brandListBeans1 = new ArrayList<>();
    /**
     * Committed copy with the same items in the same order, parsed separately from the same JSON
     * so the two lists hold distinct objects; rollBackBrand copies codes between them by index.
     */
    private ArrayList<ConditionItemBean> brandListBeans2 = new ArrayList<>();

    /**
     * Area and activity options from the filter response; position 0 of each is treated as the
     * "all" entry.
     */
    private List<ConditionItemBean> cantonList = new ArrayList<>();
    private List<ConditionItemBean> masterList = new ArrayList<>();


    /**
     * Committed filter state holding six keys: popCanton, popFun, areaPosition, masterPosition,
     * cantonSelectValue and masterSelectValue. initFilter writes all six into this map in
     * onCreate.
     */
    private Map<String, Object> filterMap1 = new HashMap<>();
    /**
     * Working filter state edited while the filter pop-up is open; on close it is copied from or
     * into filterMap1.
     */
    private Map<String, Object> filterMap2 = new HashMap<>();


    /**
     * Area id and activity id sent as the area and activity parameters; empty means no
     * restriction.
     */
    private String popCanton = "";
    private String popFun = "";
    /**
     * Display text of the chosen area and activity, "全部" when nothing is chosen; the adapter
     * receives it along with the list to mark the chosen row.
     */
    private String cantonSelectValue = "全部";
    private String masterSelectValue = "全部";

    /**
     * List positions of the chosen area and activity; 0 is the "all" entry and hides the matching
     * chip in the filter pop-up.
     */
    private int areaPosition = 0;
    private int masterPosition = 0;

    private ArrayList<ConditionItemBean> sortListBeans = new ArrayList<>();

    /**
     * Member card type sent as userTypeCode. It is set only while logged in and otherwise keeps
     * its last value, which is empty until a login.
     */
    private String cardType = "";
    /**
     * Check-in and check-out dates for the nightly search, taken from the launch extras or
     * PodinnDefault; hourDate is the single date used by the hourly search.
     */
    private String start_date;
    private String end_date;
    private String hourDate;

    /**
     * Saved default city loaded in onResume. The city-change handler writes into this map, so it
     * depends on onResume having run first.
     */
    private HashMap<String, String> defaultMap;

    private String firstType = "";
    private String secondType = "";

    /**
     * A new keyword clears the brand selection and both filter maps, then syncs the brand lists
     * with the now-empty brand string. It then reloads page 1 for that hotel name.
     */
    public void onEventMainThread(UpdateHotelSearchKeyWordsEvent event) {
        Log.e("paul", "UpdateHotelSearchKeyWordsEvent");
        String keyWords = event.getKeyWords();
        searchResult.setText(keyWords);
        brand = "";
        checkBrands(brandListBeans1);
        checkBrands(brandListBeans2);
        initFilter(filterMap1);
        initFilter(filterMap2);

        hotelName = event.getKeyWords();
        initRequest();
        hotelSearch();
    }

    /**
     * Posted by both the success and fail callbacks of both list requests, so the pull-refresh and
     * load-more indicators are stopped here.
     */
    public void onEventMainThread(HotelListEvent event) {
        Log.e("paul", "HotelListEvent");
        stopRefreshOrLoadMore();
        if (hotelBeanList.size() > 0) {
            ViewUtils.setGone(xListView, false);
            ViewUtils.setGone(noDataView, true);
            hotelListAdapter.updateAdapter(hotelBeanList);

            // The footer hides once the loaded page passes the last full page. With totalRows 40,
            // 40 / 15 is 2, so page 3 hides the footer and shows the end toast. With totalRows 10,
            // 10 / 15 is 0, so page 1 hides it without a toast.
            if (pageIndex > totalRows / 15) {
                if (pageIndex == 1) {
                    xListView.hideXFooterView();
                } else {
                    xListView.hideXFooterView();
                    Toast.makeText(this, R.string.cue_end, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            ViewUtils.setGone(xListView, true);
            ViewUtils.setGone(noDataView, false);
            noDataView.setNoDataText("对不起，阿布没能为您找到符合条件的酒店哦～！");
            noDataView.setNoDataImage(R.drawable.icon_embarrassed);

        }
        // Re-marks both brand lists from the brand string after every load.
        checkBrands(brandListBeans1);
        checkBrands(brandListBeans2);
    }

    /**
     * Saves the picked city as the default, clears the tab checks, and compares the new city with
     * the located one to choose the sort.
     */
    public void onEventMainThread(UpdateCityEvent event) {

        defaultMap.put("cityName", event.getCityName());
        defaultMap.put("cityID", event.getCityID());

        PodinnDefault.setDefaultCity(this, defaultMap);

        cityid = event.getCityID();
        cityName = event.getCityName();
        cityText.setText(cityName);
        sortFilterLayout.clearCheck();

        String cityName1 = location.getCityName();
        String cityName;
        // A located name that contains "市" after its first character loses its last character, so
        // "上海市" becomes "上海". The local cityName shadows the field, which is why the comparison
        // below uses this.cityName.
        if (cityName1.indexOf("市") > 0) {
            cityName = cityName1.substring(0, location.getCityName().length() - 1);
        }else{
            cityName = cityName1;
        }
        // A matching city gets sort 1 and any other city gets sort 0.
        if (this.cityName.equals(cityName)) {
            isEqualCity = true;
            selectSortId = 1;
        } else {
            isEqualCity = false;
            selectSortId = 0;
        }
        // Resets the filters and reloads the area, activity, brand and sort options for the new
        // city before searching.
        initFilter(filterMap1);
        initFilter(filterMap2);

        initRequest();
        requestFilterList();
        hotelSearch();
    }

    public void onEventMainThread(UpdateLogInEvent event) {
        Log.e("paul", "UpdateLogInEvent");
        initRequest();
        hotelSearch();
    }

    /**
     * Re-reads the calendar dates from PodinnDefault, redraws them and reloads page 1.
     */
    public void onEventMainThread(UpdateTimeEvent event) {
        Log.e("paul", "UpdateTimeEvent");
        start_date = PodinnDefault.getInTime();
        end_date = PodinnDefault.getLeaveTime();
        refreshTimeShow();
        initRequest();
        hotelSearch();
    }
    /**
     * Hourly counterpart: re-reads the single hourly date, shows it and reloads page 1.
     */
    public void onEventMainThread(UpdateHourTimeEvent event) {
        Log.e("paul", "UpdateHourTimeEvent");
        hourDate = PodinnDefault.getHourTime();
        hourDayShow();
        initRequest();
        hotelSearch();
    }

    /**
     * Posted by the sort pop-up; the new order applies from page 1.
     */
    public void onEventMainThread(UpdateSortEvent event) {
        Log.e("paul", "UpdateSortEvent");
        selectSortId = event.getId();
        initRequest();
        hotelSearch();
    }

    /**
     * Rebuilds brand from each item whose code is "1": checked ids 3 and 7 give "3,7,", trimmed to
     * "3,7", and nothing checked leaves it empty. The dismiss listener posts this event after
     * every brand pop-up, cancel included, so a cancel also reloads page 1.
     */
    public void onEventMainThread(UpdateBrandEvent event) {
        Log.e("paul", "UpdateBrandEvent");
        brand = "";
        ArrayList<ConditionItemBean> brandList = event.getBrandList();
        for (int i = 0; i < brandList.size(); i++) {
            ConditionItemBean bean = brandList.get(i);
            if (bean.getCode().equals("1")) {
                brand += bean.getId() + ",";
            }
        }
        if (brand.endsWith(",")) {
            brand = brand.substring(0, brand.length() - 1);
        }
        if (brand.equals(",")) {
            brand = "";
        }
        initRequest();
        hotelSearch();
    }

    /**
     * Loads the posted filter map into popCanton, popFun and the other filter fields before
     * reloading page 1.
     */
    public void onEventMainThread(UpdateAreaEvent event) {
        Log.e("paul", "UpdateAreaEvent");
        getFilter(event.getMap());
        initRequest();
        hotelSearch();
    }

    /**
     * Registers this screen for the EventBus handlers above and seeds both filter maps with no
     * selection; onDestroy unregisters it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initFilter(filterMap1);
        initFilter(filterMap2);

    }

    /**
     * Runs after view setup and again on every return to this screen, so cityid is reset to the
     * saved default city each time, replacing any httpId value for the requests that follow.
     */
    @Override
    protected void onResume() {
        super.onResume();
        defaultMap = PodinnDefault.getDefaultCity(this);
        cityid = defaultMap.get("cityID");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs once the layout is bound. It sets up pull-to-refresh and automatic load-more, then
     * takes the city and dates from the launch extras or else the saved defaults. It shows either
     * the date range or the hourly date, then starts the filter-options and first hotel-list
     * requests.
     */
    @AfterViews
    void initHotelListActivity() {
        //    xlist 的 list信息得用 adapter来传递
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setHeaderDividersEnabled(false);
        xListView.setFooterDividersEnabled(false);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setRefreshTime(getTime());
        xListView.setAdapter(hotelListAdapter);
        location.create();
        mapGPS = location.getLongitude() + "," + location.getLatitude();

        HashMap<String, String> defaultCity = PodinnDefault.getDefaultCity(this);

        if (!TextUtils.isEmpty(httpId)) {
            cityid = httpId;
        } else {
            cityid = defaultCity.get("cityID");
        }
        if (!TextUtils.isEmpty(httpName)) {
            cityName = httpName;
        } else {
            cityName = defaultCity.get("cityName");
        }
        if (!TextUtils.isEmpty(httpStart)) {
            PodinnDefault.setInCalendar(httpStart);
            start_date = httpStart;

        } else {
            start_date = PodinnDefault.getInTime();
        }

        if (!TextUtils.isEmpty(httpEnd)) {
            PodinnDefault.setLeaveTime(httpEnd);
            end_date = httpEnd;
        } else {
            end_date = PodinnDefault.getLeaveTime();
        }

        if(!TextUtils.isEmpty(fun)) {
            popFun = fun;
        }
        cityText.setText(cityName);
        //定位成功且与所选城市一致时，默认排序改为 1
        if (isLocationSuccess && isEqualCity) {
            selectSortId = 1;
        }
        // Hourly mode hides the check-in/check-out row and shows the single hourly date in its
        // place.
        if (isHour) {
            ViewUtils.setGone(rlTime,true);
            ViewUtils.setGone(inHourTime,false);
            hourDate = PodinnDefault.getHourTime();
            hourDayShow();
        } else {
            refreshTimeShow();
        }

        //获取开关信息，决定是否打开banner
        if(basicInfo.isHotelListBill()){
            new BillBannerUtils(activity, 12).requestBillBanner();
        }


        // Both requests start together; until the filter response arrives, the brand, area,
        // activity and sort lists keep their current contents, which are empty at first.
        requestFilterList();
        hotelSearch();

    }

    /**
     * Called before each new search started by an event: it goes back to page 1 with an empty list
     * so that the response replaces the results instead of extending them.
     */
    private void initRequest() {
        pageIndex = 1;
        hotelListAdapter.setClickable(false);
        hotelBeanList.clear();
    }

    /**
     * Opens the map screen with the rows loaded so far and the current mode, brand and city, then
     * finishes this screen.
     */
    @Click
    void map() {
        HotelListMapActivity_.intent(this).hotelPoints(hotelBeanList).whetherHour(isHour)
                .brand(brand).cityId(cityid).start();
        finish();
        overridePendingTransition(R.anim.flip_horizontal_in, R.anim.flip_horizontal_out);

    }

    @Click
    void rlTime() {
        CalendarActivity_.intent(this).start();
    }

    @Click
    void inHourTime() {
        CalendarActivity_.intent(this).isHour(true).start();


    }

    @Click
    void searchResult() {
        HotelSearchActivity_.intent(this).start();
        pushInAnimation();
    }

    /**
     * Launches the city picker with the located city name and unchecks the radio button straight
     * away, since it is only a launcher.
     */
    @Click
    void cityText() {
        CityListActivity_.intent(this).localCity(location.getCityName()).start();
        pushInAnimation();
        cityText.setChecked(false);
    }


    /**
     * Each tab button toggles: if any pop-up is open, a click closes it; otherwise the click opens
     * this tab's own pop-up. The dismiss listener then clears the tab check.
     */
    @Click
    void brandLayout() {
        if (!brandLayout.isChecked())
            brandLayout.setChecked(true);
        if (popupWindow != null && popupWindow.isShowing()) {
            closePopupWindow();
        } else {
            showBrandPopWindow();
        }
    }

    @Click
    void filterLayout() {
        if (!filterLayout.isChecked())
            filterLayout.setChecked(true);
        if (popupWindow != null && popupWindow.isShowing()) {
            closePopupWindow();
        } else {
            showFilterPopWindow();
        }
    }

    @Click
    void sortLayout() {
        if (!sortLayout.isChecked())
            sortLayout.setChecked(true);
        if (popupWindow != null && popupWindow.isShowing()) {
            closePopupWindow();
        } else {
            showSortPopWindow();
        }
    }

    /**
     * Opens the hourly or the nightly detail screen for the row's code, to match the current mode.
     */
    @ItemClick
    void xListViewItemClicked(HotelListBean hotelListBean) {
        String code = hotelListBean.getCode();
        if (isHour) {
            PodHotelNewDetailHourActivity_.intent(this).hotelId(code).start();
        } else {
            PodHotelNewDetailActivity_.intent(this).hotelCode(code).start();
        }
        pushInAnimation();
    }

    @Click
    void back() {
        this.onBackPressed();
    }

    /**
     * Pull-to-refresh reloads page 1 without going through initRequest, and redraws the date text
     * first.
     */
    @Override
    public void onRefresh() {
        hotelBeanList.clear();
        pageIndex = 1;
        if (isHour) {
            hourDayShow();
        } else {
            refreshTimeShow();
        }

        hotelSearch();
    }

    /**
     * Asks for the next page only while pageIndex is at most totalRows / 15. With 40 rows the
     * check passes on pages 1 and 2, so pages 2 and 3 load; on page 3 the indicator just stops.
     */
    @Override
    public void onLoadMore() {
        if (pageIndex <= totalRows / 15) {
            pageIndex++;
            hotelSearch();
        } else {
            stopRefreshOrLoadMore();
        }

    }

    /**
     * Ends both list indicators and stamps the refresh time; it runs on every list result and when
     * no more pages remain.
     */
    private void stopRefreshOrLoadMore() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime(getTime());
    }

    /**
     * Takes the displayed dates from PodinnDefault rather than from start_date and end_date, and
     * shows the night count as 住N晚.
     */
    private void refreshTimeShow() {
        inTime.setText(PodinnDefault.getInDayAndMonth2());
        outTime.setText(PodinnDefault.getLeaveDayAndMonth2());

        betweenDay.setText("住" + PodinnDefault.betweenDay() + "晚");

    }
    private void hourDayShow() {
        inHourTime.setText("入住时间：" + PodinnDefault.getHourDayAndMonth());
    }

    //    popWindow选择品牌
    private TextView btCancel1, btOk;
    private ListView brandList;

//<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<品牌筛选>>>>>>>>>>>>>>>>>>>>>>

    private void showBrandPopWindow() {
        // Builds a full-screen brand pop-up below the tab row that lists brandListBeans1. Taps
        // edit that list in place, and the OK or cancel choice is left in checkBrand for the
        // dismiss listener.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_brand_layout, null, false);
        brandList = (ListView) view.findViewById(R.id.brandList);
        btCancel1 = (TextView) view.findViewById(R.id.btCancel1);
        btOk = (TextView) view.findViewById(R.id.btOk);

        View whitespace = view.findViewById(R.id.whitespace);

        popupWindow = new SFPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
        popupWindow.showAsDropDown(sortFilterLayout);
        popupWindow.setOnDismissListener(new dismissPopupWindow());

        // 1 marks an open brand pop-up whose edits will be undone on dismiss unless OK changes it
        // to 2.
        checkBrand = 1;

        // Touching the empty area closes the pop-up as a cancel; returning false leaves the touch
        // unconsumed.
        whitespace.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return false;
            }
        });
        firstType = "品牌选择";

        brandList.setAdapter(conditionListAdapter);
        conditionListAdapter.updateBrandListBeans(brandListBeans1);

        brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap flips the item between "1" and "". Checking any item other than 0 unchecks
                // the select-all item, and initBrandSelects then normalises the whole list.
                ConditionItemBean conditionItemBeans1 = (ConditionItemBean) parent.getItemAtPosition(position);

                if (conditionItemBeans1.getCode().equals("")) {
                    conditionItemBeans1.setCode("1");
                } else {
                    conditionItemBeans1.setCode("");
                }


                if (position != 0 && conditionItemBeans1.getCode().equals("1")) {
                    brandListBeans1.get(0).setCode("");
                }
                initBrandSelects(brandListBeans1, position);

                conditionListAdapter.updateBrandListBeans(brandListBeans1);

            }
        });
        btCancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK commits: with 2 here, the dismiss listener copies the working list into
                // brandListBeans2.
                checkBrand = 2;
                closePopupWindow();

            }
        });
    }

    /**
     * Brand pop-up state read by the dismiss listener: 0 means none open, 1 open or cancelled, 2
     * confirmed. It is reset to 0 after every dismissal.
     */
    private int checkBrand;

    /**
     * Keeps the select-all item consistent with the others. A tap on item 0 checks it and clears
     * the rest. For any other tap it counts, starting from 1, the unchecked and the checked items
     * whose id is non-empty; if either count equals the list size, the selection collapses back to
     * item 0. In a four-item list whose first id is empty, checking all three others makes p 4, so
     * the choice becomes all.
     */
    private void initBrandSelects(ArrayList<ConditionItemBean> brandListBeans1, int position1) {
        ConditionItemBean brandListBean = brandListBeans1.get(0);
        int temp = 1;
        int p = 1;
        for (int i = 0; i < brandListBeans1.size(); i++) {
            ConditionItemBean listBean = brandListBeans1.get(i);

            if (!listBean.getId().equals("")) {
                if (listBean.getCode().equals("") && position1 != 0) {
                    temp++;
                }
            }
            if (!listBean.getId().equals("")) {
                if (listBean.getCode().equals("1") && position1 != 0) {
                    p++;
                }
            }
            // For position 0, each pass clears the current item and then re-checks item 0, so item
            // 0 ends checked even though the first pass cleared it.
            if (position1 == 0) {

                listBean.setCode("");
                brandListBean.setCode("1");
            }
        }
        if (temp == brandListBeans1.size() || p == brandListBeans1.size()) {

            brandListBean.setCode("1");
            for (int i = 1; i < brandListBeans1.size(); i++) {

                brandListBeans1.get(i).setCode("");

            }
        }
    }

    /**
     * Marks the list from the brand string. With several ids, each matching item is set to "1";
     * with one id, only that item is. In both cases item 0 is cleared, and items not named keep
     * their current code. An empty brand clears every item and, in lists longer than one, leaves
     * only item 0 checked. An empty list is left unchanged.
     */
    private void checkBrands(ArrayList<ConditionItemBean> brandListBeans1) {
        for (int i = 0; i < brandListBeans1.size(); i++) {
            ConditionItemBean listBean = brandListBeans1.get(i);

            if (brand.indexOf(",") > 0 && !brand.equals("")) {

                String[] s = brand.split(",");
                for (int j = 0; j < s.length; j++) {
                    if (listBean.getId().equals((s[j]))) {
                        listBean.setCode("1");

                    }
                }
                brandListBeans1.get(0).setCode("");
            } else if (!brand.contains(",") && !brand.equals("")) {

                if (listBean.getId().equals(brand)) {
                    listBean.setCode("1");

                }
                brandListBeans1.get(0).setCode("");

            } else if (brand.equals("")) {
                brandListBeans1.get(0).setCode("1");
                listBean.setCode("");
            }
        }
    }

    /**
     * Copies each code from source to target by position. Target must be at least as long as
     * source, and both brand lists hold the same item count because both are parsed from the same
     * response string.
     */
    private void rollBackBrand(List<ConditionItemBean> source, List<ConditionItemBean> target) {

        for (int i = 0; i < source.size(); i++) {
            ConditionItemBean conditionItemBean1 = source.get(i);
            ConditionItemBean conditionItemBean2 = target.get(i);
            conditionItemBean2.setCode(conditionItemBean1.getCode());

        }
    }

//<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<品牌筛选>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>


//    popWindow 排序

    private void showSortPopWindow() {
        // Lists sortListBeans with selectSortId marked. A pick posts UpdateSortEvent and closes
        // the pop-up; checkBrand and checkFilter are still 0 then, so the dismiss listener only
        // clears the tab check.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_sort_layout, null, false);

        ListView lvSort = (ListView) view.findViewById(R.id.lvSort);

        popupWindow = new SFPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(sortFilterLayout);
        popupWindow.setOnDismissListener(new dismissPopupWindow());


        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return false;
            }
        });
        firstType = "排序选择";
        lvSort.setAdapter(conditionListAdapter);
        conditionListAdapter.updateSortListBeans(sortListBeans, selectSortId);
        lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConditionItemBean conditionItemBean = (ConditionItemBean) parent.getItemAtPosition(position);
                // The item id must be an integer string, because Integer.valueOf throws
                // NumberFormatException otherwise.
                selectSortId = Integer.valueOf(conditionItemBean.getId());

                conditionListAdapter.updateSortListBeans(sortListBeans, selectSortId);

                EventBus.getDefault().post(new UpdateSortEvent(selectSortId));

                // Dismisses directly rather than through closePopupWindow, so the field keeps the
                // closed pop-up; the tab toggle checks isShowing and therefore still opens a new
                // one next time.
                popupWindow.dismiss();

            }
        });

    }

//    popWindow 筛选


    private TextView tvDeleteFilter, tvArea, tvActivity, btAbolish;
    private View filterViewDivider;
    private RelativeLayout rlShowFilter, rlArea, rlActivity;
    private RadioGroup radioGroup;
    private RadioButton rbRegion, rbActivity;
    private ListView lvSearch, lvActivity;
    private com.lorlezo.android.views.NoDataView noDataViews;
    private TextView btOK;

    /**
     * Edits the area and activity choice in both filterMap2 and the filter fields. A summary row
     * shows a removable chip for each choice that is not "all", and OK or cancel is left in
     * checkFilter for the dismiss listener.
     */
    private void showFilterPopWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_fliter_layout, null, false);


        tvDeleteFilter = (TextView) view.findViewById(R.id.tvDeleteFliter);

        filterViewDivider = view.findViewById(R.id.divider);
        rlShowFilter = (RelativeLayout) view.findViewById(R.id.rlShowFliter);
        rlArea = (RelativeLayout) view.findViewById(R.id.rlArea);
        rlActivity = (RelativeLayout) view.findViewById(R.id.rlActivity);

        tvArea = (TextView) view.findViewById(R.id.tvArea);
        tvActivity = (TextView) view.findViewById(R.id.tvActivity);

        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);

        rbRegion = (RadioButton) view.findViewById(R.id.regionCheckBox);
        rbActivity = (RadioButton) view.findViewById(R.id.funCheckBox);

        lvSearch = (ListView) view.findViewById(R.id.searchList);
        lvActivity = (ListView) view.findViewById(R.id.appFunList);
        noDataViews = (com.lorlezo.android.views.NoDataView) view.findViewById(R.id.noDataCue);

        btAbolish = (TextView) view.findViewById(R.id.btAbolish);
        View removeAll = view.findViewById(R.id.whitespace);
        btOK = (TextView) view.findViewById(R.id.btOK);


        popupWindow = new SFPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
        popupWindow.showAsDropDown(sortFilterLayout);
        popupWindow.setOnDismissListener(new dismissPopupWindow());
        // 1 marks an open filter pop-up that will be rolled back on dismiss; the fields are then
        // loaded from the working map so that the chips below reflect it.
        checkFilter = 1;
        getFilter(filterMap2);
        firstType = "筛选选择";

        removeAll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return false;
            }
        });

        // The summary row and divider appear only when an area or an activity is chosen, with one
        // chip for each chosen part.
        if ((areaPosition == 0) && (masterPosition == 0)) {
            rlShowFilter.setVisibility(View.GONE);
            filterViewDivider.setVisibility(View.GONE);
        } else {
            rlShowFilter.setVisibility(View.VISIBLE);
            filterViewDivider.setVisibility(View.VISIBLE);

            if ((areaPosition != 0) && (masterPosition == 0)) {

                rlArea.setVisibility(View.VISIBLE);
                tvArea.setText(cantonSelectValue);
                rlActivity.setVisibility(View.GONE);

            } else if ((areaPosition == 0) && (masterPosition != 0)) {

                rlActivity.setVisibility(View.VISIBLE);
                tvActivity.setText(masterSelectValue);
                rlArea.setVisibility(View.GONE);


            } else if ((areaPosition != 0) && (masterPosition != 0)) {

                rlArea.setVisibility(View.VISIBLE);
                rlActivity.setVisibility(View.VISIBLE);
                tvArea.setText(cantonSelectValue);
                tvActivity.setText(masterSelectValue);

            }
        }
        lvSearch.setAdapter(conditionListAdapter);
        lvActivity.setAdapter(conditionListAdapter);
        // The area list is bound first; the radio buttons then switch between the area and
        // activity lists.
        conditionListAdapter.updateFilterListBeans(cantonList, cantonSelectValue);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == rbRegion.getId()) {
                    showCantonList();
                } else if (checkedId == rbActivity.getId()) {
                    showFunList();
                }
            }
        });

        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an area updates the fields and filterMap2 together and redraws the
                // chips. Position 0 means all areas and removes the area chip, while keeping the
                // activity chip if an activity is chosen.
                ConditionItemBean cantonItemBean = (ConditionItemBean) parent.getItemAtPosition(position);

                areaPosition = position;
                popCanton = cantonItemBean.getId();
                cantonSelectValue = cantonItemBean.getText();

                if (areaPosition == 0) {
                    rlArea.setVisibility(View.GONE);
                    rlActivity.setVisibility(View.GONE);
                    if (masterPosition == 0) {
                        rlShowFilter.setVisibility(View.GONE);
                        filterViewDivider.setVisibility(View.GONE);
                    } else {
                        rlShowFilter.setVisibility(View.VISIBLE);
                        filterViewDivider.setVisibility(View.VISIBLE);
                        rlActivity.setVisibility(View.VISIBLE);
                        tvActivity.setText(masterSelectValue);
                    }
                } else {
                    rlShowFilter.setVisibility(View.VISIBLE);
                    filterViewDivider.setVisibility(View.VISIBLE);
                    rlArea.setVisibility(View.VISIBLE);
                    tvArea.setText(cantonSelectValue);
                    if (masterPosition == 0) {
                        rlActivity.setVisibility(View.GONE);
                    } else {
                        rlActivity.setVisibility(View.VISIBLE);
                    }
                }

                filterMap2.put("popCanton", popCanton);
                filterMap2.put("areaPosition", areaPosition);
                filterMap2.put("cantonSelectValue", cantonSelectValue);
                conditionListAdapter.updateFilterListBeans(cantonList, cantonSelectValue);

                secondType = "地区选择";

            }
        });

        lvActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the area handler for activities: position 0 removes the activity chip
                // and keeps any area chip.
                ConditionItemBean masterItemBean = (ConditionItemBean) parent.getItemAtPosition(position);
                popFun = masterItemBean.getId();
                masterSelectValue = masterItemBean.getText();
                masterPosition = position;
                if (masterPosition == 0) {
                    rlActivity.setVisibility(View.GONE);
                    rlArea.setVisibility(View.GONE);
                    if (areaPosition == 0) {
                        rlShowFilter.setVisibility(View.GONE);
                        filterViewDivider.setVisibility(View.GONE);
                    } else {
                        rlShowFilter.setVisibility(View.VISIBLE);
                        filterViewDivider.setVisibility(View.VISIBLE);
                        rlArea.setVisibility(View.VISIBLE);
                        tvArea.setText(cantonSelectValue);
                    }
                } else {
                    rlShowFilter.setVisibility(View.VISIBLE);
                    filterViewDivider.setVisibility(View.VISIBLE);
                    rlActivity.setVisibility(View.VISIBLE);
                    tvActivity.setText(masterSelectValue);
                    if (areaPosition == 0) {
                        rlArea.setVisibility(View.GONE);
                    } else {
                        rlArea.setVisibility(View.VISIBLE);
                    }
                }
                filterMap2.put("popFun", popFun);
                filterMap2.put("masterPosition", masterPosition);
                filterMap2.put("masterSelectValue", masterSelectValue);
                conditionListAdapter.updateFilterListBeans(masterList, masterSelectValue);
                secondType = "活动选择";

            }
        });
        // Clear-all resets the fields and filterMap2 through initFilter and hides every chip;
        // filterMap1 stays untouched until the pop-up closes.
        tvDeleteFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rlShowFilter.setVisibility(View.GONE);
                filterViewDivider.setVisibility(View.GONE);

                rlArea.setVisibility(View.GONE);
                rlActivity.setVisibility(View.GONE);

                initFilter(filterMap2);
                conditionListAdapter.updateFilterListBeans(cantonList, cantonSelectValue);

                conditionListAdapter.updateFilterListBeans(masterList, masterSelectValue);
            }
        });
        // Tapping the area chip removes only the area choice, and also hides the summary row when
        // no activity is chosen.
        rlArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlArea.setVisibility(View.GONE);
                if (masterPosition == 0) {
                    rlShowFilter.setVisibility(View.GONE);
                    filterViewDivider.setVisibility(View.GONE);
                }

                areaPosition = 0;
                popCanton = "";
                cantonSelectValue = "全部";

                filterMap2.put("popCanton", popCanton);
                filterMap2.put("areaPosition", areaPosition);
                filterMap2.put("cantonSelectValue", cantonSelectValue);

                conditionListAdapter.updateFilterListBeans(cantonList, cantonSelectValue);

            }
        });
        rlActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlActivity.setVisibility(View.GONE);
                if (areaPosition == 0) {
                    rlShowFilter.setVisibility(View.GONE);
                    filterViewDivider.setVisibility(View.GONE);
                }

                popFun = "";
                masterPosition = 0;
                masterSelectValue = "全部";

                filterMap2.put("popFun", popFun);
                filterMap2.put("masterPosition", masterPosition);

                filterMap2.put("masterSelectValue", masterSelectValue);


                conditionListAdapter.updateFilterListBeans(masterList, masterSelectValue);
            }
        });
        btAbolish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        // OK sets checkFilter to 2, so the dismiss listener commits filterMap2 into filterMap1.
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFilter = 2;
                closePopupWindow();
            }
        });


    }

    /**
     * @param source 要被回滚的map
     * @param target 回滚的目标数据
     */
    private void rollBackFilter(Map<String, Object> source, Map<String, Object> target) {

        // Puts every entry of target into source, overwriting matching keys. Both maps carry the
        // same six keys from initFilter, so source ends up as a copy of target.
        Set<Map.Entry<String, Object>> entries = target.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            source.put(entry.getKey(), entry.getValue());
        }

    }


    /**
     * Every key must be present: a missing position key yields null, which fails when unboxed to
     * int. The positions are stored as boxed Integers, so the casts match.
     */
    private void getFilter(Map<String, Object> map) {
        popCanton = (String) map.get("popCanton");
        popFun = (String) map.get("popFun");
        areaPosition = (Integer) map.get("areaPosition");
        masterPosition = (Integer) map.get("masterPosition");
        cantonSelectValue = (String) map.get("cantonSelectValue");
        masterSelectValue = (String) map.get("masterSelectValue");

    }

    /**
     * Resets the six filter fields to no selection and writes the same values into map, so fields
     * and map agree afterwards.
     */
    private void initFilter(Map<String, Object> map) {
        popCanton = "";
        popFun = "";
        areaPosition = 0;
        masterPosition = 0;
        cantonSelectValue = "全部";
        masterSelectValue = "全部";

        map.put("popFun", "");
        map.put("popCanton", popCanton);
        map.put("masterPosition", masterPosition);
        map.put("areaPosition", areaPosition);
        map.put("masterSelectValue", masterSelectValue);
        map.put("cantonSelectValue", cantonSelectValue);
    }
    /**
     * Shows the area list, or the no-data view when the city has no areas.
     */
    private void showCantonList() {
        if (cantonList.size() != 0) {
            conditionListAdapter.updateFilterListBeans(cantonList, cantonSelectValue);
            ViewUtils.setGone(lvSearch, false);
            ViewUtils.setGone(lvActivity, true);
            ViewUtils.setGone(noDataViews, true);

        } else {
            ViewUtils.setGone(lvSearch, true);
            ViewUtils.setGone(lvActivity, true);
            ViewUtils.setGone(noDataViews, false);
            noDataViews.setNoDataImage(R.drawable.icon_embarrassed);
            noDataViews.setNoDataText("对不起，阿布还没有该城市的行政区哦~!");
        }
    }

    /**
     * In hourly mode, or when there are no activities, the no-data view is shown instead of the
     * activity list.
     */
    private void showFunList() {
        if (masterList.size() != 0 && !isHour) {
            conditionListAdapter.updateFilterListBeans(masterList, masterSelectValue);
            ViewUtils.setGone(lvSearch, true);
            ViewUtils.setGone(lvActivity, false);
            ViewUtils.setGone(noDataViews, true);
        } else if (isHour || masterList.size() == 0){
            ViewUtils.setGone(lvSearch, true);
            ViewUtils.setGone(lvActivity, true);
            ViewUtils.setGone(noDataViews, false);
            noDataViews.setNoDataImage(R.drawable.icon_embarrassed);
            noDataViews.setNoDataText("对不起，阿布还没有该城市的活动哦~!");
        }

    }

    /**
     * Filter pop-up state with the same meaning as checkBrand: 1 open or cancelled, 2 confirmed, 0
     * otherwise.
     */
    private int checkFilter;

    /**
     * Runs on every pop-up dismissal. For the brand pop-up, state 1 restores the working list from
     * the committed one, state 2 commits the working list, and both post the resulting list. The
     * filter pop-up does the same with the two maps. Both states then return to 0, so a sort
     * pop-up dismissal posts nothing.
     */
    private class dismissPopupWindow implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            sortFilterLayout.clearCheck();

            if (checkBrand == 1) {
                rollBackBrand(brandListBeans2, brandListBeans1);
                EventBus.getDefault().post(new UpdateBrandEvent(brandListBeans1));

            } else if (checkBrand == 2) {
                rollBackBrand(brandListBeans1, brandListBeans2);
                EventBus.getDefault().post(new UpdateBrandEvent(brandListBeans2));


            }

            if (checkFilter == 1) {

                rollBackFilter(filterMap2, filterMap1);
                EventBus.getDefault().post(new UpdateAreaEvent(filterMap1));


            } else if (checkFilter == 2) {

                rollBackFilter(filterMap1, filterMap2);
                EventBus.getDefault().post(new UpdateAreaEvent(filterMap2));


            }

            checkBrand = 0;
            checkFilter = 0;


        }
    }

    /**
     * Dismisses only a pop-up that is showing, which runs the dismiss listener, and then drops the
     * reference.
     */
    private void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;

        }
    }


//<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<NetWork>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>


    private void hotelSearch() {
        // Hourly mode uses the hourly GET request, otherwise the nightly POST one; both read the
        // current fields at call time.
        if (isHour) {
            requestHourHotelList();
        } else {
            requestHotelList();
        }
    }

    /**
     * Builds the nightly query from the current fields and sends it. On success it appends the
     * page and posts HotelListEvent.
     */
    private void requestHotelList() {
        String coupon = "";
        showLoadingDialog();
        String name = "";
        try {
            // The hotel name is URL-encoded twice, so a space becomes "+" and then "%2B"; the
            // coupon number is encoded once.
            name = URLEncoder.encode(hotelName, "UTF-8");
            name = URLEncoder.encode(name, "UTF-8");
            coupon = URLEncoder.encode(couponNo, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //登录时带上会员卡类型
        if (loginState.isLogIn()) {
            cardType = MyMember.cardBean.getCardType();
        }

        // Sends fifteen rows per page with areaType fixed at 2; area, brand and activity are sent
        // empty when nothing is chosen.
        String method = new StringBuffer(MethodName.HOTELLIST)
                .append("city=").append(cityid)
                .append("&area=").append(popCanton)
                .append("&areaType=").append(2)
                .append("&brand=").append(brand)
                .append("&order=").append(selectSortId)
                .append("&baidu=").append(mapGPS)
                .append("&activity=").append(popFun)
                .append("&startDate=").append(start_date)
                .append("&endDate=").append(end_date)
                .append("&pageNum=").append(pageIndex)
                .append("&pageSize=").append(15)
                .append("&hotelName=").append(name)
                .append("&userTypeCode=").append(cardType)
                .append("&couponNo=").append(coupon)
                .toString();
        HttpsPostThread httpsPostThread = HttpsPostThread.getInstance();
        httpsPostThread.run(method);
        httpsPostThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                Gson gson = new Gson();

                // An empty body replaces hotelBeanList with a new empty list and leaves totalRows
                // as it was, so HotelListEvent shows the no-data view.
                if (!TextUtils.isEmpty(result)) {
                    HotelListTotal hotelListTotal = gson.fromJson(result, HotelListTotal.class);

                    totalRows = hotelListTotal.getTotalRows();
                    hotelBeanList.addAll(hotelListTotal.getList());
                } else {
                    hotelBeanList = new ArrayList<>();
                }
                EventBus.getDefault().post(new HotelListEvent());
            }

            @Override
            public void fail(int errorId, String errorData) {
                dismissLoadingDialog();
                // A failed page is not counted: pageIndex steps back, but never below 1, so the
                // next load-more asks for it again, and HotelListEvent still stops the indicators.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                EventBus.getDefault().post(new HotelListEvent());
                Toaster.showShort(activity, errorData);

            }

        });
    }

    /**
     * Fetches the area, brand, sort and activity options for cityid. The keys are parsed in order,
     * and a JSONException, for example from a missing key, leaves that list and every later one
     * unchanged.
     */
    private void requestFilterList() {
        showLoadingDialog();
        String method = new StringBuffer(MethodName.FILTER)
                .append("type=orderBy,masterAct,brand,city")
                .append(cityid)
                .append("&flag=1")
                .toString();


        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(method);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            @Override
            public void success(String data) {
                dismissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(data);


                    String masterAct = jsonObject.getString("masterAct");
                    Gson masterGson = new Gson();
                    masterList = masterGson.fromJson(masterAct, new TypeToken<List<ConditionItemBean>>() {
                    }.getType());


                    String city = jsonObject.getString("city");
                    Gson areaGson = new Gson();
                    cantonList = areaGson.fromJson(city, new TypeToken<List<ConditionItemBean>>() {
                    }.getType());


                    String brandItem = jsonObject.getString("brand");
                    Gson brandGson = new Gson();
                    // The brand options are parsed twice from the same string, giving the working
                    // and committed lists separate item objects.
                    brandListBeans1 = brandGson.fromJson(brandItem, new TypeToken<List<ConditionItemBean>>() {
                    }.getType());
                    brandListBeans2 = brandGson.fromJson(brandItem, new TypeToken<List<ConditionItemBean>>() {
                    }.getType());

                    String orderBy = jsonObject.getString("orderBy");
                    Gson sortGson = new Gson();

                    sortListBeans = sortGson.fromJson(orderBy, new TypeToken<List<ConditionItemBean>>() {
                    }.getType());


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int errorId, String errorData) {
                dismissLoadingDialog();
                Toaster.showShort(activity, errorData);
            }

        });
    }

    // 钟点房请求

    private void requestHourHotelList() {
        // Hourly search sends a GET with the single hourDate and the location. It does not send
        // activity, member card type or coupon, and the name is encoded twice, as in the nightly
        // request.
        showLoadingDialog();
        String name = "";

        try {
            name = URLEncoder.encode(hotelName, "UTF-8");
            name = URLEncoder.encode(name, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String method = new StringBuffer(MethodName.HOURHOTELLIST)
                .append("city=").append(cityid)
                .append("&area=").append(popCanton)
                .append("&date=").append(hourDate)
                .append("&brand=").append(brand)
                .append("&order=").append(selectSortId)
                .append("&location=").append(mapGPS)
                .append("&search=").append(name)
                .append("&pageNum=").append(pageIndex)
                .append("&pageSize=").append(15)
                .toString();

        HttpsGetThread httpsGetThread = HttpsGetThread.getInstance();
        httpsGetThread.run(method);
        httpsGetThread.setNetCallBack(new NetCallBack() {
            // Handles the result the same way as the nightly request: on success it appends the
            // page and posts the event, and on failure it steps the page back and posts the event.
            @Override
            public void success(String result) {
                dismissLoadingDialog();
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(result)) {
                    HotelListTotal hotelListTotal = gson.fromJson(result, HotelListTotal.class);
                    totalRows = hotelListTotal.getTotalRows();
                    hotelBeanList.addAll(hotelListTotal.getList());
                } else {
                    hotelBeanList = new ArrayList<>();
                }
                EventBus.getDefault().post(new HotelListEvent());
            }

            @Override
            public void fail(int errorId, String errorData) {
                dismissLoadingDialog();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                EventBus.getDefault().post(new HotelListEvent());
                Toaster.showShort(activity, errorData);

            }

        });
    }
}
