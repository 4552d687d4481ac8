/*
 * Home screen for booking hourly rooms or night rooms. It picks a mode from the current hour,
 * shows the chosen and located city, and opens hotel or city lists. onActivityCreated starts a
 * server-time request and loads the saved city info. When the time arrives, the fragment chooses
 * device or server time, posts UpdateTimeEvent, and lays out night mode from 18:00 or hour-room
 * mode before that. locationHelper is resumed in onStart and paused in onStop. Once it has a fix,
 * requestCityByLocation asks a web service for the city at those coordinates, and onDataLoaded may
 * replace the saved city. EventBus delivers location and city-pick events between onCreate and
 * onDestroy.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodCityListActivity_;
import com.lorlezo.android.activity.PodHotelListActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.otto.UpdateCityEvent;
import com.lorlezo.android.otto.UpdateLocationEvent;
import com.lorlezo.android.otto.UpdateTimeEvent;
import com.lorlezo.android.parsers.GetCityByMapParser;
import com.lorlezo.android.request.GetCityByMapRequest;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.webservice.UpdateServerTime;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 首页：快捷住（快钟点房）
 */
public class SpecialPriceFragment extends BaseFragment {
    /**
     * Keys "cityName", "cityID", "areaName", "areaID" and "areaType". Loaded in onActivityCreated,
     * updated by city events and the map lookup, and saved through PodinnDefault.
     */
    private HashMap<String, String> cityInfo;
    /**
     * Hour 0-23 from whichever clock syncServerTime chose.
     */
    private int currentHour;
    /**
     * Chooses which of the two city and location labels receive updates.
     */
    private boolean isNightMode;
    /**
     * True when PodinnDefault.isWithinFiveMinutes accepts the server and device times; then device
     * time is used. Passed on when opening the hour-room list.
     */
    private boolean useDeviceTime;
    /**
     * Null until a map lookup succeeds with a fix; once set, requestCityByLocation sends no
     * further requests.
     */
    private String cityId = null;

    /**
     * Result of the latest location event; only when true is checkCityMatch run before opening a
     * list.
     */
    private boolean locationOk = false;

    View rootLayout;
    TextView hourCityText;
    TextView nightCityText;

    TextView hourLocationText;
    TextView nightLocationText;

    TextView titleText;
    ImageView switchButton;

    View nightLayout;

    View hourLayout;

    View nightCityLayout;
    View nightNotYetLayout;
    View nightSearchButton;

    View hourNotYetViewTop;
    View hourNotYetViewBottom;
    View hourCityLayout;
    View hourSearchButton;

    //定位工具类
    MyLocationNew locationHelper;

    /**
     * Shows a progress dialog until the server time arrives, then sets up dates and the screen
     * mode from it.
     */
    private void syncServerTime() {
        showProgressDialog();
        UpdateServerTime instance = UpdateServerTime.getInstance();
        instance.setNotify(new UpdateServerTime.TimeNotify() {

            @Override
            public void onTimeNotify(long serverMillisTime) {
                hideProgressDialog();
                long localTime = new Date().getTime();
                useDeviceTime = PodinnDefault.isWithinFiveMinutes(serverMillisTime, localTime);
                Calendar c = null;
                if (useDeviceTime) {
                    // Stores the check-in date and next day from the chosen clock, then reads the
                    // hour from that same clock.
                    PodinnDefault.setInTimeAndNextDay(localTime);
                    c = Calendar.getInstance();
                    c.setTimeInMillis(localTime);
                } else {
                    PodinnDefault.setInTimeAndNextDay(serverMillisTime);
                    c = Calendar.getInstance();
                    c.setTimeInMillis(serverMillisTime);
                }
				//发送获取服务器时间事件通知
                EventBus.getDefault().post(new UpdateTimeEvent());
                currentHour = c.get(Calendar.HOUR_OF_DAY);
                // For example 18:30 gives night mode, while 09:10 gives hour-room mode and stores
                // "09" via saveHourTime.
                if (currentHour >= 18) {
                    applyNightBookLayout();
                } else {
                    applyHourRoomLayout();
                    saveHourTime();
                }
            }
        });
        instance.execute(new Void[]{(Void) null});


    }

    /**
     * Switches to the hour-room look; the city and search controls appear only between 08:00 and
     * 17:59.
     */
    private void applyHourRoomLayout() {
        //钟点房
        isNightMode = false;
        rootLayout.setBackgroundResource(R.drawable.bg_hourroom);
        titleText.setText("钟点房预订");
        switchButton.setImageResource(R.drawable.btn_top_nightroom_selector);
        ViewVisibilityUtil.setGone(hourLayout, false);
        ViewVisibilityUtil.setGone(nightLayout, true);

        // Hours 0-7 reach the else branch from syncServerTime, and hours 18-23 reach it through
        // toggleMode; both show the "not yet" views.
        if (currentHour >= 8 && currentHour <= 17) {
            ViewVisibilityUtil.setGone(hourNotYetViewTop, true);
            ViewVisibilityUtil.setGone(hourNotYetViewBottom, true);
            ViewVisibilityUtil.setGone(hourCityLayout, false);
            ViewVisibilityUtil.setGone(hourSearchButton, false);
        } else {
            ViewVisibilityUtil.setGone(hourNotYetViewTop, false);
            ViewVisibilityUtil.setGone(hourNotYetViewBottom, false);
            ViewVisibilityUtil.setGone(hourCityLayout, true);
            ViewVisibilityUtil.setGone(hourSearchButton, true);
        }
        refreshLocationText();
    }

    /**
     * Stores the first two characters of a formatted start hour, capped at 14.
     */
    private void saveHourTime() {
        //钟点房，写入开始时间
        int hour = currentHour;
        String time;
        // Examples: hour 9 becomes "09 : 00" and then "09"; hour 12 becomes "12"; hour 16 is
        // capped to "14 : 00" and then "14". The zero-padding keeps substring(0, 2) at two digits.
        if (hour <= 14) {
            if (hour < 10) {
                time = "0" + hour + " : 00";
            } else {
                time = hour + " : 00";
            }
        } else {
            time = "14 : 00";
        }
        PodinnDefault.hourHotelTime = time.substring(0, 2);
        Log.e("devtag", "PodinnDefault.hourHotelTime: " + PodinnDefault.hourHotelTime);
    }

    /**
     * Puts the saved city into the current mode's label. Without a fix it only starts location,
     * and the result comes back as an UpdateLocationEvent. With a fix it requests the city and
     * shows the located name.
     */
    private void refreshLocationText() {
        //刷新城市显示
        if (isNightMode) {
            nightCityText.setText(cityInfo.get("cityName"));
        } else {
            hourCityText.setText(cityInfo.get("cityName"));
        }
        if (!locationHelper.readFixedFlag()) {
            locationHelper.startLocation();
        } else {
            requestCityByLocation();
            if (isNightMode) {
                nightLocationText.setText("你现在的位置：" + locationHelper.getCityName());
            } else {
                hourLocationText.setText("你现在的位置：" + locationHelper.getCityName());
            }
        }
    }

    private void applyNightBookLayout() {
        //夜销
        isNightMode = true;
        rootLayout.setBackgroundResource(R.color.night_book_bg);
        titleText.setText("夜销预订");
        switchButton.setImageResource(R.drawable.btn_top_hourroom_selector);
        ViewVisibilityUtil.setGone(hourLayout, true);
        ViewVisibilityUtil.setGone(nightLayout, false);

        // The else branch shows "not yet" for night mode before 18:00, which only toggleMode can
        // reach.
        if (currentHour >= 18) {
            ViewVisibilityUtil.setGone(nightNotYetLayout, true);
            ViewVisibilityUtil.setGone(nightCityLayout, false);
            ViewVisibilityUtil.setGone(nightSearchButton, false);
        } else {
            ViewVisibilityUtil.setGone(nightNotYetLayout, false);
            ViewVisibilityUtil.setGone(nightCityLayout, true);
            ViewVisibilityUtil.setGone(nightSearchButton, true);
        }
        refreshLocationText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this fragment for its
        // whole lifetime; anything thrown while unregistering is ignored.
        EventBus.getDefault().register(this); // 添加订阅者
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this); // 取消订阅者
        } catch (Throwable e) {

        }
    }

    /**
     * On success it looks up the city and shows the located name in the current mode's label; on
     * failure that label shows the failure text.
     */
    public void onEventMainThread(UpdateLocationEvent locationEvent) {
        Log.e("devtag", "UpdateLocationEvent");
        if (locationEvent.isLocationSuccess()) {
            locationOk = true;
            requestCityByLocation();
            if (isNightMode) {
                nightLocationText.setText("你现在的位置：" + locationHelper.getCityName());
            } else {
                hourLocationText.setText("你现在的位置：" + locationHelper.getCityName());
            }
        } else {
            locationOk = false;
            if (isNightMode) {
                nightLocationText.setText("你现在的位置：定位失败");
            } else {
                hourLocationText.setText("你现在的位置：定位失败");
            }
        }
    }

    /**选择城市的消息机制
     * 同步更新酒店服务接口需要的城市ID、城市名
     *
     */
    public void onEventMainThread(UpdateCityEvent event) {
        // A new city resets the area to the default name with areaID and areaType "0". The map is
        // saved before the label changes.
        cityInfo.put("cityName", event.getCityName());
        cityInfo.put("cityID", event.getCityID());
        cityInfo.put("areaName", getString(R.string.default_area));
        cityInfo.put("areaID", "0");
        cityInfo.put("areaType", "0");
        PodinnDefault.saveCityInfo(getActivity(), cityInfo);
        if (isNightMode) {
            nightCityText.setText(cityInfo.get("cityName"));
        } else {
            hourCityText.setText(cityInfo.get("cityName"));
        }

    }

    @Override
    public void onStart() {
        // Location is resumed when the fragment becomes visible and paused in onStop.
        locationHelper.resumeLocation();
        super.onStart();
    }

    private static final String FRAGMENT_NAME = "RealTimeRoomPage";

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(FRAGMENT_NAME);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(FRAGMENT_NAME);
    }

    @Override
    public void onStop() {
        locationHelper.pauseLocation();
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        syncServerTime();

        // Both modes' city labels are filled so either layout already shows the saved city.
        cityInfo = PodinnDefault.loadCityInfo(getActivity());
        nightCityText.setText(cityInfo.get("cityName"));
        hourCityText.setText(cityInfo.get("cityName"));

        // The location labels are filled only when a fix already exists; otherwise they wait for a
        // location event.
        if (locationHelper.readFixedFlag()) {
            nightLocationText.setText("你现在的位置：" + locationHelper.getCityName());
            hourLocationText.setText("你现在的位置：" + locationHelper.getCityName());
        }
    }

     void setupViews() {
    }

    /**通过Web接口根据经纬度获取城市信息.
     *
     */

    private void requestCityByLocation() {
        // Builds "longitude,latitude", for example "12.5,3.25". The request is skipped when either
        // part is exactly 0.0, such as "0.0,3.25", or when cityId is already known.
        String mapCoordinateXandY = locationHelper.getLongitude() + "," + locationHelper.getLatitude();
        if (!mapCoordinateXandY.startsWith("0.0,") && !mapCoordinateXandY.endsWith(",0.0") && TextUtils.isEmpty(cityId)) {
            // Passes this fragment so the parsed result comes back through onDataLoaded.
            GetCityByMapRequest request = new GetCityByMapRequest((PodinnActivity) getActivity(), mapCoordinateXandY, this);
            WebServiceUtil instance = WebServiceUtil.getInstance();
            instance.setRequest(request);
            instance.execute(new Void[]{(Void) null});
        }
    }

    @Override
    public void onDataLoaded(Object result) {

        // Only city-by-map results are handled; other results are ignored.
        if (result instanceof GetCityByMapParser) {
            hideProgressDialog();
            GetCityByMapParser data = (GetCityByMapParser) result;
            String cityNew = data.getCityName();
            if (locationHelper.readFixedFlag()) {
                // Remembering the ID stops requestCityByLocation from repeating the lookup.
                cityId = data.getCityID();
                // The saved city is replaced only when its cityID is "-32" and the located name
                // starts with the returned name, such as a located name with an added suffix.
                if ("-32".equals(cityInfo.get("cityID")) && locationHelper.getCityName().startsWith(data.getCityName())) {
                    cityInfo.put("cityID", cityId);
                    cityInfo.put("cityName", cityNew);
                    PodinnDefault.saveCityInfo(getActivity(), cityInfo);
                    if (isNightMode) {
                        nightCityText.setText(cityInfo.get("cityName"));
                    } else {
                        hourCityText.setText(cityInfo.get("cityName"));
                    }
                }
                if (!TextUtils.isEmpty(data.getRegionName())) {
                    String text = cityNew + "-" + data.getRegionName();
                }

            }
        }
    }

    /**
     * Result of the last checkCityMatch; not recomputed while locationOk is false.
     */
    private boolean cityMatches = false;

    /**检查自动定位的城市跟手动选择的城市是否一致
     */
    private boolean checkCityMatch() {
        String prefixName = cityInfo.get("cityName");
        String autoName = locationHelper.getCityName();
        // A name containing "市" after its first character loses its last character before
        // comparison, so "Foo市" becomes "Foo"; other names are compared unchanged.
        String cityGPS = autoName.indexOf("市") > 0 ? autoName.substring(
            0, locationHelper.getCityName().length() - 1) : autoName;
        if (prefixName.equals(cityGPS)) {
            cityMatches = true;
        } else {
            cityMatches = false;
        }
        return cityMatches;
    }

    /**
     * Opens the hourly hotel list with the city-match result, the location result and the clock
     * choice from syncServerTime.
     */
    void openHourRoomList() {
        //负责快钟点房搜索按钮点击
        //点击后检查是否开启定位，如果开启自动定位，则判断定位的结果跟手动选择的城市是否一致
        if (locationOk) {
            checkCityMatch();
        }

        PodHotelListActivity_
                .intentBuilder(this)
                .hourRoom(true)
                .nightBook(false)
                .sameCity(cityMatches)
                .locationSuccess(locationOk)
                .useLocalTime(useDeviceTime)
                .start();
        transitionForward();
    }

    void openNightList() {
        //负责夜销搜索按钮点击
        if (locationOk) {
            checkCityMatch();
        }

        // Unlike the hour-room list, the night list always receives useLocalTime true.
        PodHotelListActivity_
                .intentBuilder(this)
                .hourRoom(false)
                .nightBook(true)
                .sameCity(cityMatches)
                .locationSuccess(locationOk)
                .useLocalTime(true)
                .start();
        transitionForward();
    }

    /**
     * The current mode is read from the title text, so these literals must stay the same as the
     * titles set in the two layout methods.
     */
    void toggleMode() {
        if (titleText.getText().toString().equals("钟点房预订")) {
            applyNightBookLayout();
        } else {
            applyHourRoomLayout();
        }
    }

    /**
     * Opens the city list in "Home" mode.
     */
    void openCityPicker() {
        //城市列表
        //mode:Home
        PodCityListActivity_
                .createIntentBuilder(this)
                .mode("Home")
                .start();
        transitionForward();
    }

    /**
     * Opens the same city list in the same "Home" mode as openCityPicker.
     */
    void openCityPickerAlt() {
        //城市列表
        PodCityListActivity_
                .createIntentBuilder(this)
                .mode("Home")
                .start();
        transitionForward();
    }

    /**
     * Finishes the host activity and then runs the back transition.
     */
    void finishAndExit() {
        getActivity().finish();
        transitionBack();
    }
}
