/*
 * Drives the booking home screen: it shows the chosen city, the device's located city, that city's
 * weather and the check-in and check-out dates, and it opens the city list, the calendar and the
 * hotel list. Data comes in three ways: EventBus events handled on the main thread, web-service
 * results sent to onDataLoaded and told apart by parser type, and callbacks from the time tool and
 * the server-time service. The cityInfo map is loaded once in onActivityCreated and saved back
 * through PodinnDefault whenever the city changes, and most handlers read it. The views and
 * collaborators such as myLocation are assigned by the BookingFragment_ subclass.
 */
package com.lorlezo.android.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodCityListActivity_;
import com.lorlezo.android.activity.PodHotelListActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.beans.City;
import com.lorlezo.android.beans.WeatherBean;
import com.lorlezo.android.beans.WeatherInfoBean;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.otto.UpdateCityEvent;
import com.lorlezo.android.otto.UpdateLocationEvent;
import com.lorlezo.android.otto.UpdateTimeEvent;
import com.lorlezo.android.parsers.CitiesParser;
import com.lorlezo.android.parsers.GetCityByMapParser;
import com.lorlezo.android.parsers.WeatherParser;
import com.lorlezo.android.request.CitiesRequest;
import com.lorlezo.android.request.GetCityByMapRequest;
import com.lorlezo.android.request.WeatherInfoRequest;
import com.lorlezo.android.rest.WeatherClient;
import com.lorlezo.android.rest.WeatherClientErrorHandler;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.tools.TimeToolsNew;
import com.lorlezo.android.webservice.UpdateServerTime;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BookingFragment extends BaseFragment implements TimeToolsNew.TimeToolNotify {

	MyLocationNew myLocation;
	WeatherClient weatherClient;
	WeatherClientErrorHandler errorHandler;
	TimeToolsNew timeTools;

	/**
	 * Holds the keys cityName, cityID, areaName, areaID and areaType, and stays null until
	 * onActivityCreated loads it, so every handler that reads it depends on that step having run.
	 */
	private HashMap<String, String> cityInfo;

	/**
	 * Set from the first map lookup made while a location is known; once it is non-empty,
	 * requestCityByMap issues no further lookups for this instance.
	 */
	private String mapCityId = null;

	TextView currentCityNameView;

	TextView cityNameView;

	View pm25LogView;

	TextView weatherText;

	TextView checkInTimeView;

	View weatherLayout;

	TextView checkOutTimeView;

	ImageView weatherImage;
	View timeLayout;

	/**
	 * Today's date in yyyyMMdd form, compared with the date stored under update_location_date.
	 */
	private String updateDate;
	private SharedPreferences loginPrefs;
	private View rootView;

	/**
	 * Recomputed only in openHotelList while a location is available; otherwise it keeps its last
	 * value.
	 */
	private boolean sameCityFlag = false;;
	private boolean locationAvailable = false;

	/**
	 * Guards the one-time setup in onActivityCreated, because rootView is reused when the view is
	 * recreated.
	 */
	private boolean activityInitialized;

	/**
	 * Indexed by the numeric img1 code from the weather result; the array has 33 entries, b0
	 * through b32.
	 */
	private int[] weatherIcons = new int[] { R.drawable.b0, R.drawable.b1,
			R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5,
			R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9,
			R.drawable.b10, R.drawable.b11, R.drawable.b12, R.drawable.b13,
			R.drawable.b14, R.drawable.b15, R.drawable.b16, R.drawable.b17,
			R.drawable.b18, R.drawable.b19, R.drawable.b20, R.drawable.b21,
			R.drawable.b22, R.drawable.b23, R.drawable.b24, R.drawable.b25,
			R.drawable.b26, R.drawable.b27, R.drawable.b28, R.drawable.b29,
			R.drawable.b30, R.drawable.b31, R.drawable.b32

	};

	/**
	 * Indexed by the number of stay days minus one, so seven entries cover stays of one to seven
	 * days.
	 */
	private int[] timeBackgrounds = new int[] { R.drawable.bg_home_time_01,
			R.drawable.bg_home_time_02, R.drawable.bg_home_time_03,
			R.drawable.bg_home_time_04, R.drawable.bg_home_time_05,
			R.drawable.bg_home_time_06, R.drawable.bg_home_time_07 };// 今天至六天后

	/**
	 * True when the device clock agrees with the server time; it is passed to the hotel list as
	 * mobileTime.
	 */
	private boolean serverTimeAligned;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the onEventMainThread handlers with EventBus; the matching unregister is in
		// onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStart() {
		// Location updates run only between onStart and onStop.
		myLocation.start();
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BookingFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BookingFragment");
	}

	@Override
	public void onStop() {
		myLocation.stop();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// Hook run once the views are bound; nothing further to set up here.
	void afterViews() {
	}

	void bindListeners() {
		// Called from BookingFragment_.injectServices after weatherClient and timeTools are
		// assigned; it would fail on null fields if called earlier.
		weatherClient.setRestErrorHandler(errorHandler);
		timeTools.setTimeToolNotify(this);
	}

	/**
	 * Shows only the first bean of the result. An empty list leaves the display unchanged, and any
	 * exception shows the failure text through showWeather(null).
	 */
	void loadWeather(final String cityId, final String date) {
		try {
			ArrayList<WeatherBean> results = weatherClient.fetchWeather(cityId,
					date);
			if (!results.isEmpty()) {
				showWeather(results.get(0));
			}
		} catch (Exception e) {
			showWeather(null);
		}
	}

	/**
	 * Hides the progress dialog before setting the text; a null bean selects the failure wording
	 * for the PM2.5 line.
	 */
	void showWeather(WeatherBean bean) {
		hideProgressDialog();
		if (bean != null) {
			weatherText.setText("小雨：24-30℃\nPM2.5指数：" + bean.getPm2_5());
		} else {
			weatherText.setText("小雨：24-30℃\nPM2.5指数：获取失败");
		}

	}

	public void onEventMainThread(UpdateTimeEvent event) {
		Log.e("morgan", "onUpdateTime");
		updateTimeDisplay();
	}

	/**
	 * On success, records that a location is available, checks at most once a day whether the
	 * located city differs from the saved one, and then asks the server to map the coordinates to
	 * a city.
	 */
	public void onEventMainThread(UpdateLocationEvent event) {
		Log.e("morgan", "UpdateLocationEvent");
		if (event.isLocationSuccess()) {
			locationAvailable = true;
			currentCityNameView.setText("你现在的位置："
					+ myLocation.getCityName());
			updateDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
			loginPrefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
			String lastLocationUpdated = loginPrefs.getString(
					"update_location_date", "");

			// The city list is requested only when a date was stored before, the stored date is
			// not today, and the located name does not contain the saved city name. On the very
			// first run the stored date is empty, so the date is only recorded.
			if (!TextUtils.isEmpty(myLocation.getCityName())
					&& !TextUtils.isEmpty(lastLocationUpdated)
					&& !updateDate.equals(lastLocationUpdated)) {
				if (!myLocation.getCityName().contains(
						cityInfo.get("cityName"))) {

					requestCities();
				}
			}
			// Written on every successful location, so the check above passes at most once per
			// calendar day.
			loginPrefs.edit().putString("update_location_date", updateDate)
					.commit();
			requestCityByMap();

		} else {
			locationAvailable = false;
			currentCityNameView.setText("你现在的位置：定位失败");
		}
	}

	/**
	 * Choosing a city resets the area to the default area with ID and type "0", saves the map and
	 * reloads the weather for the new city ID.
	 */
	public void onEventMainThread(UpdateCityEvent updateCityEvent) {
		cityInfo.put("cityName", updateCityEvent.getCityName());
		cityInfo.put("cityID", updateCityEvent.getCityID());
		cityInfo.put("areaName", getString(R.string.default_area));
		cityInfo.put("areaID", "0");
		cityInfo.put("areaType", "0");
		PodinnDefault.saveCityInfo(this.getActivity(), cityInfo);
		cityNameView.setText(cityInfo.get("cityName"));
		requestWeather();
	}

	/**
	 * Confirming the dialog applies the same update as an UpdateCityEvent, then dismisses the
	 * dialog; cancelling changes nothing.
	 */
	public void showSwitchCityDialog(final City thisCity) {
		final PodinnDialog dialog = new PodinnDialog(getActivity());
		dialog.setTitle("温馨提示");
		dialog.setMessage("阿布发现您当前所在城市为" + thisCity.getCityName()
				+ ",是否要切换到" + thisCity.getCityName(), 0);
		dialog.setCancel("取消");
		dialog.setConfirm("确定", new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cityInfo.put("cityName", thisCity.getCityName());
				cityInfo.put("cityID", thisCity.getCityId());
				cityInfo.put("areaName", getString(R.string.default_area));
				cityInfo.put("areaID", "0");
				cityInfo.put("areaType", "0");
				PodinnDefault.saveCityInfo(BookingFragment.this.getActivity(),
						cityInfo);
				cityNameView.setText(cityInfo.get("cityName"));
				requestWeather();
				dialog.dismissDialog();
			}
		});
		dialog.showDialog();
	}

	private void requestCities() {
		showProgressDialog();
		WebServiceUtil util = WebServiceUtil.getInstance();
		// The CitiesParser result is handled in onDataLoaded, which hides the progress dialog
		// shown here.
		util.setRequest(new CitiesRequest((PodinnActivity) getActivity(), this));
		util.execute((Void) null);
	}

	private void requestCityByMap() {
		// Formatted as longitude then latitude; for example, 120.1 and 30.2 give "120.1,30.2".
		String mapLocation = myLocation.getLongitude() + ","
				+ myLocation.getLatitude();
		// Skips the lookup when either coordinate prints as "0.0", or when mapCityId is already
		// known.
		if (!"0.0".equals(String.valueOf(myLocation.getLongitude()))
				&& !"0.0".equals(String.valueOf(myLocation.getLatitude()))
				&& TextUtils.isEmpty(mapCityId)) {
			GetCityByMapRequest req = new GetCityByMapRequest(
					(PodinnActivity) getActivity(), mapLocation, this);
			WebServiceUtil util = WebServiceUtil.getInstance();
			util.setRequest(req);
			util.execute((Void) null);
		}
	}

	private void requestWeather() {
		String cityId = cityInfo.get("cityID");
		// No weather request is made while the stored city ID is "-32".
		if (!"-32".equals(cityId)) {
			WeatherInfoRequest req = new WeatherInfoRequest(
					(PodinnActivity) getActivity(), cityId, this);
			WebServiceUtil util = WebServiceUtil.getInstance();
			util.setRequest(req);
			util.execute((Void) null);
		}
	}

	/**
	 * Fetches the server time and sets the check-in and next-day dates from it, then refreshes the
	 * date views.
	 */
	private void syncServerTime() {
		showProgressDialog();
		UpdateServerTime service = UpdateServerTime.getInstance();
		service.setNotify(new UpdateServerTime.TimeNotify() {
			@Override
			public void onTimeNotify(long calendar) {
				hideProgressDialog();

				long systemTime = new Date().getTime();
				serverTimeAligned = PodinnDefault.isWithinFiveMinutes(
						calendar, systemTime);
				// If PodinnDefault reports the two times within five minutes of each other, the
				// device time is used; otherwise the server time is used.
				if (serverTimeAligned) {
					PodinnDefault.setInTimeAndNextDay(systemTime);
				} else {
					PodinnDefault.setInTimeAndNextDay(calendar);
				}
				updateTimeDisplay();
			}
		});
		service.execute((Void) null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the layout only once per instance, so the server time is synced only on the
		// first call.
		if (rootView == null) {
			Log.e("morgan", "onCreateView");
			rootView = inflater.inflate(R.layout.fragment_booking, null);
			syncServerTime();
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			// The cached view may still be attached to the previous container; it must be detached
			// before it is returned, or adding it again fails.
			parent.removeView(rootView);// 防止多次加载
		}

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// cityInfo must be loaded before requestWeather and before any location event reads it.
		if (!activityInitialized) {
			Log.e("morgan", "onActivityCreated");
			cityInfo = PodinnDefault.loadCityInfo(getActivity());

			cityNameView.setText(cityInfo.get("cityName"));
			requestWeather();

			// When a location is already known, posting the event runs the same success path as a
			// fresh fix.
			if (!myLocation.hasLocation()) {
				myLocation.requestLocation();
			} else {
				EventBus.getDefault().post(new UpdateLocationEvent(true));
			}
			activityInitialized = true;
		}

	}

	@Override
	public void onDataLoaded(Object result) {
		// Offers to switch to the first listed city whose name is contained in the located city
		// name.
		if (result instanceof CitiesParser) {
			hideProgressDialog();
			CitiesParser parser = (CitiesParser) result;
			List<City> cities = parser.getCities();
			for (City city : cities) {
				if (myLocation.getCityName().contains(city.getCityName())) {
					showSwitchCityDialog(city);// 弹出切换dialog
					break;
				}
			}
		} else if (result instanceof GetCityByMapParser) {
			hideProgressDialog();
			GetCityByMapParser parser = (GetCityByMapParser) result;
			String cityName = parser.getCityName();
			if (myLocation.hasLocation()) {
				mapCityId = parser.getCityID();
				String cityId = cityInfo.get("cityID");
				// The map city is adopted only when the stored city ID is "-32" and the located
				// name begins with the name the map lookup returned.
				if ("-32".equals(cityId)
						&& myLocation.getCityName().startsWith(
								parser.getCityName())) {
					cityInfo.put("cityID", mapCityId);
					cityInfo.put("cityName", cityName);
					PodinnDefault.saveCityInfo(getActivity(), cityInfo);
					cityNameView.setText(cityInfo.get("cityName"));
					requestWeather();
				}
				String regionName = parser.getRegionName();
				if (!TextUtils.isEmpty(parser.getRegionName())) {
					String dialogcity = cityName + "-" + regionName;

				}
			}

		} else if (result instanceof WeatherParser) {
			hideProgressDialog();
			WeatherInfoBean weatherInfoBean = ((WeatherParser) result)
					.getWeatherInfoBean();

			// A missing weather result hides the whole weather block.
			if (weatherInfoBean == null) {
				ViewVisibilityUtil.setGone(weatherLayout, true);
				weatherLayout.setVisibility(View.INVISIBLE);

			} else {
				weatherLayout.setVisibility(View.VISIBLE);
				int pm25 = (int) weatherInfoBean.getPm2_5();
				String cityName = cityNameView.getText().toString();
				String weather1 = weatherInfoBean.getWeather1();

				// Keeps only the text before the first full-width comma; "A，B" becomes "A".
				if (weather1.contains("，")) {
					weather1 = weather1.substring(0, weather1.indexOf("，"));
				}

				// A PM2.5 value of zero drops the PM2.5 line and hides its icon.
				if (pm25 == 0) {
					weatherText.setText(cityName + " | " + weather1 + "："
							+ weatherInfoBean.getTemp1() + "~"
							+ weatherInfoBean.getTemp1_2() + "℃");
					ViewVisibilityUtil.setGone(pm25LogView, true);
				} else {
					weatherText.setText(cityName + " | " + weather1 + "："
							+ weatherInfoBean.getTemp1() + "~"
							+ weatherInfoBean.getTemp1_2() + "℃\nPM2.5指数："
							+ (int) weatherInfoBean.getPm2_5());
					ViewVisibilityUtil.setGone(pm25LogView, false);
				}
				// An empty code shows b0, code "53" maps straight to b53 because it is outside the
				// 33-entry array, and any other code is parsed and used as an index.
				if (TextUtils.isEmpty(weatherInfoBean.getImg1())) {
					weatherImage.setImageResource(weatherIcons[0]);
				} else {// 53为当前项目无此天气图片
					if (weatherInfoBean.getImg1().equals("53")) {
						weatherImage.setImageResource(R.drawable.b53);
					} else {
						weatherImage.setImageResource(weatherIcons[Integer
								.parseInt(weatherInfoBean.getImg1())]);
					}
				}
			}
		}
	}

	/**
	 * For a stay of "3" days, the background becomes timeBackgrounds[2], that is bg_home_time_03.
	 */
	private void updateTimeDisplay() {
		checkInTimeView.setText(PodinnDefault.getInTime());
		checkOutTimeView.setText(PodinnDefault.getLeaveTime());

		PodinnDefault.getStayDays();
		int days = Integer.parseInt(PodinnDefault.getStayDays());
		timeLayout.setBackgroundResource(timeBackgrounds[days - 1]);
	}

	void openCalendar() {
		trackEvent("EventId_Calendar");
		timeTools.showCalendarDialog();
	}

	void openHotelList() {
		// The placeholder city text means no city was chosen, so the city list opens instead of
		// the hotel list.
		if (cityNameView.getText().toString().equals("请选择城市")) {// 没有选择城市，跳转到城市列表
			PodCityListActivity_.createIntentBuilder(this)
					.currentCityName(myLocation.getCityName()).start();
			transitionForward();
		} else {
			if (locationAvailable) {
				String currentCity = cityNameView.getText().toString();
				String locationCity = myLocation.getCityName();
				// A trailing 市 is dropped before comparing when it occurs after the first
				// character; a located city "杭州市" becomes "杭州" and matches a chosen "杭州".
				if (currentCity
						.equals(locationCity.indexOf("市") > 0 ? locationCity
								.substring(0,
										myLocation.getCityName().length() - 1)
								: locationCity)) {
					sameCityFlag = true;
				} else {
					sameCityFlag = false;
				}
			}
			// Passes whether the chosen city matches the location, whether locating succeeded, and
			// whether device and server time agree.
			PodHotelListActivity_.intentBuilder(this)
					.sameCity(sameCityFlag).locationSuccess(locationAvailable)
					.mobileTime(serverTimeAligned).start();
			transitionForward();
		}
	}

	void openCityList() {
		PodCityListActivity_.createIntentBuilder(this)
				.currentCityName(myLocation.getCityName()).start();
		transitionForward();
	}

	/**
	 * TimeToolNotify callback registered in bindListeners; it refreshes the date views after the
	 * calendar changes.
	 */
	@Override
	public void onTimeConfirmed() {
		updateTimeDisplay();
	}

	void onBackClick() {
		getActivity().finish();
		transitionBack();
	}
}
