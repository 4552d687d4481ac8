/*
 * Shows a paged list of hotels and lets the user narrow it with four popups: keyword search,
 * brand, area or feature filter, and sort order. Each popup posts an EventBus event, and this
 * fragment receives it on the main thread. The handler then updates the query fields, resets
 * pageIndex to 1, clears the list and calls loadHotels. Every web request goes through
 * WebServiceUtil with this fragment as its callback. Replies come back to onDataLoaded, which
 * picks a branch by the parser type. The filter popups keep their pending choices in static fields
 * and save the applied ones in the "hotelList" SharedPreferences file, so refreshData, which opens
 * that file, must run before any popup is built.
 */
package com.lorlezo.android.fragment;

import android.content.Context;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlezo.android.PodinnApplication;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelDetailActivity_;
import com.lorlezo.android.activity.PodHotelListMapActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.AppFunListAdapter;
import com.lorlezo.android.adapter.HotelListAdapter;
import com.lorlezo.android.adapter.SearchListAdapter;
import com.lorlezo.android.adapter.SortListAdapter;
import com.lorlezo.android.beans.AppFunBean;
import com.lorlezo.android.beans.AreaBean;
import com.lorlezo.android.beans.AreaInterface;
import com.lorlezo.android.beans.RegionBean;
import com.lorlezo.android.beans.SearchHotelsByMapListBean;
import com.lorlezo.android.beans.SortItemBean;
import com.lorlezo.android.constants.OrderEvent;
import com.lorlezo.android.otto.UpdateAreaAndActivityEvent;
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
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.HotelListHeadView;
import com.lorlezo.android.views.HotelListHeadView_;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.LoadMoreListView.OnLoadMoreListener;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;

import com.common.view.util.ViewVisibilityUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Fragment whose views, adapters and mode flags are used here without null checks, so they must be
 * set before refreshData or any popup runs.
 */
public class HotelListFragment extends BaseFragment{

	LoadMoreListView loadMoreListView;
	HeadView headView;
	TextView brandText,filterLabel;
	EditText searchEdit;
	View brandImage;
    NoDataView emptyView;
    View filterImage;
	View filterTab,sortImage,activityDivider;
	TextView sortText;
	/**
	 * hourRoomMode and nightHotelMode change the title, hide feature choices and force funValue in
	 * loadHotels; locationEnabled and nearbyMode only choose the first sort in refreshData.
	 */
	boolean nightHotelMode,nearbyMode,locationEnabled,hourRoomMode;
	
	HotelListAdapter hotelAdapter;
	
	InputMethodManager inputMethodManager;
	/**
	 * cityId, areaId, areaType and the two dates are read from PodinnDefault the first time
	 * refreshData runs; inTime is compared as a string with today's date formatted by
	 * PodinnApplication.dateFormat.
	 */
	public String cityId,inTime,leaveTime,areaType;
	/**
	 * The pair areaId "0" and areaType "0" is what the filter popup sends for its "不限" (no limit)
	 * choice.
	 */
	public String areaId="0";
	/**
	 * Holds every page loaded so far; onDataLoaded appends to it and resetHotelList empties it,
	 * and openMap hands the whole list to the map screen.
	 */
	private ArrayList<SearchHotelsByMapListBean> hotelList = new ArrayList<SearchHotelsByMapListBean>();
	/**
	 * Set once in refreshData as "longitude,latitude" and sent to the server only while
	 * sortByDistance is true.
	 */
	private String coordinates;
	/**
	 * funValue comes from UpdateAreaAndActivityEvent unless a mode overrides it; bannerCityId is
	 * set in onActivityCreated and used only for the banner request.
	 */
	private String funValue="",bannerCityId="";
	/**
	 * Concatenated one-digit codes of the checked brands, built by the toggle methods; empty means
	 * every brand. Checking Pod and then Manguo gives "02".
	 */
	public String brandFilter="";
	
	private String keyWords="";// 关键字
	/**
	 * Only sortByDistanceAsc sets this to true, and while it is true loadHotels sends the
	 * coordinates.
	 */
	private boolean sortByDistance;// 是否按距离排序
	/**
	 * Every sort method writes all three sort fields, so at most one of sortByDistance,
	 * priceSortType and ratingSortType is away from its default at a time.
	 */
	public String priceSortType = "0";//是否按价格排序 （0无，1按价格低到高，2按价格高到低）
	public String ratingSortType = "0";//是否按好评排序（0无，1按好评从高到低）
	/**
	 * Total hit count parsed from the latest hotel response; onDataLoaded uses it to decide when
	 * the last page has been reached.
	 */
	public int hotelCount;
	/**
	 * Stays false until a banner response with at least one item arrives, so every hotel response
	 * asks for banners again until then.
	 */
	private boolean bannerLoaded;
	
	/**
	 * Page numbers start at 1. Every change to the query resets it to 1, and the load-more
	 * listener adds one before it calls loadHotels.
	 */
	public int pageIndex=1;
	
	// 弹出窗口
    private PopupWindow popupWindow;
    
	/**
	 * Filled from AreaParser with a "不限" entry whose ID is "-1" placed at index 0; the search list
	 * click handler turns that ID back into "0"/"0".
	 */
	private ArrayList<AreaBean> areas=new ArrayList<AreaBean>();
	private ArrayList<RegionBean> regions=new ArrayList<RegionBean>();
	
	/**
	 * Working copies given to searchListAdapter; showAreaList and showRegionList refill them from
	 * areas and regions before each display.
	 */
	private ArrayList<AreaInterface> areaItems=new ArrayList<AreaInterface>();
	private ArrayList<AreaInterface> regionItems=new ArrayList<AreaInterface>();
	
	RelativeLayout rootLayout;

	// 过滤面板
	private RelativeLayout filterLayout;
	private TextView areaText;
	private TextView activityText;
	private RadioGroup filterRadioGroup;
	private RadioButton areaRadio;
	private RadioButton regionRadio;
	private RadioButton funRadio;
	private ListView searchList;
	private ListView appFunList;
	private NoDataView noDataCue;
	private Button filterCancelButton;
	private Button filterOkButton;
	private EditText searchKeywordsEdit;
	private TextView searchCancelText;
	private TextView searchConfirmText;
	
	//功能选项及排序选项
	private ArrayList<AppFunBean> appFunBeans;
	/**
	 * Index into sortNames and the case value of the UpdateSortEvent switch: 0 recommended, 1
	 * distance, 2 rating, 3 price low to high, 4 price high to low.
	 */
	private int sortId;
	/**
	 * Filled by getMetrics; only the search popup uses popupHeight.
	 */
	private int screenTop,screenHeight,popupHeight;
	/**
	 * Opened in refreshData; the brand and filter popups read and write their saved selections
	 * here.
	 */
	private SharedPreferences prefs;
	
	/**
	 * Pending filter popup choices. Being static, they are shared by every instance and kept for
	 * the life of the process. List clicks write them, the OK button saves them to prefs, and
	 * loadFilterPrefs reloads them each time the popup opens. Position 0 is always the "不限" row at
	 * the top of each list.
	 */
	public static String selectedAreaId="0",selectedAreaType="0",selectedFunValue = "", selectedValue = "",areaSelectValue = "不限";
	public static String activitySelectText="";
	public static int areaPosition=0,activityPosition=0;
	
	AppFunListAdapter appFunListAdapter ;

	private RelativeLayout brandAllLayout, brandPodLayout,brandZhotelLayout, brandYibaijuLayout,brandManguoLayout;
	private ImageView brandAllCheck, brandPodCheck,brandZhotelCheck, brandYibaijuCheck,brandManguoCheck;
	private Button brandCancelButton, brandOkButton;
	/**
	 * Working brand state while the brand popup is open; brandAllChecked true together with an
	 * empty brandFilter means no brand restriction.
	 */
	private boolean brandAllChecked, brandPodChecked,brandZhotelChecked, brandYibaijuChecked,brandManguoChecked;
	SortListAdapter sortListAdapter;
	SearchListAdapter searchListAdapter;
	private View transparentView;
	 private RelativeLayout areaLayout,activityLayout;
	 private View showDivider;
	 private TextView filterText,deleteFilterText;
	 private View filterDivider;

    MyLocationNew locationTracker;
    private View rootView;
    /**
     * Makes the one-time setup in refreshData (adapter, location, city info, first load) run only
     * once per fragment instance.
     */
    private boolean loaded;
    private HashMap<String, String> cityParams;
    private ArrayList<SortItemBean> sortItems=new ArrayList<SortItemBean>();
	/**
	 * The row order must match the UpdateSortEvent switch, because buildSortPopup uses each row's
	 * index as its sort id.
	 */
	private String[] sortNames ={"推荐排序","按距离从近到远排序","按好评从高到低排序",
			"按价格从低到高排序","按价格从高到低排序"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lasts from onCreate to onDestroy, so the onEventMainThread handlers also
		// receive the events that this fragment posts itself.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any Throwable thrown while unregistering is swallowed, so teardown always goes on.
		try {
			EventBus.getDefault().unregister(this);
		} catch (Throwable e) {
			
		}
	}
	
	/**
	 * Posted when the search popup is confirmed; it copies the keywords into searchEdit and then
	 * resets every filter through resetSearch.
	 */
	public void onEventMainThread(UpdateHotelSearchKeyWordsEvent event){
		Log.e("dev", "UpdateHotelSearchKeyWordsEvent");
		String keyWords = event.getKeyWords();
		searchEdit.setText(keyWords);
		resetSearch(event);
	}
	
	public void onEventMainThread(UpdateTimeEvent event){
		Log.e("dev", "onUpdateTime");
		// A date change keeps the keywords, filters and sort; it only rereads both dates and
		// reloads from page 1.
		pageIndex=1;
		inTime=PodinnDefault.getInTime();
		leaveTime=PodinnDefault.getLeaveTime();
		resetHotelList();
		loadHotels();
	}
	
	public void onEventMainThread(UpdateSortEvent event){
		Log.e("dev", "UpdateSortEvent");
		sortId = event.getId();
		// Ids from 0 to 4 each reload the list with that sort; any other id is stored in sortId
		// but starts no reload.
		switch (sortId) {
		case 0:
			sortByRecommend();
			break;
		case 1:
			sortByDistanceAsc();
			break;
		case 2:
			sortByRating();
			break;
		case 3:
			sortByPriceAsc();
			break;
		case 4:
			sortByPriceDesc();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Posted by the filter popup's OK button. In hour-room or night mode, loadHotels then
	 * overwrites the funValue taken from the event.
	 */
	public void onEventMainThread(UpdateAreaAndActivityEvent event){
		pageIndex=1;
		areaId=event.getAreaId();
		areaType=event.getAreaType();
		funValue=event.getFunValue();
		resetHotelList();
		loadHotels();
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across calls, so list state and loaded pages survive the view
        // being recreated.
        if (rootView == null) {
        	Log.e("dev", "onCreateView");
            rootView = inflater.inflate(R.layout.fragment_hotel_list, null);
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view still attached to its old parent cannot be added to a new one (addView throws
        // IllegalStateException), so it is detached before being returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
	
    /**
     * Sets the title for the current mode. On the first call only, it also does the setup and the
     * first load. Whenever it runs, it resets the saved popup selections in prefs.
     */
    void refreshData(){
		Log.e("dev", "HotelListFragment");
		headView.showTitleLayout();
		headView.showSearchResult();
		if(hourRoomMode){
			headView.setTitle("钟点房列表");
		}else if(nightHotelMode){
    		headView.setTitle("夜销酒店列表");
    	}else{
    		headView.setTitle("酒店列表");
    	}
    	
		// Both modes fix funValue in loadHotels, so the feature filter has no effect there and its
		// divider is hidden.
		if(hourRoomMode||nightHotelMode){
			ViewVisibilityUtil.setGone(activityDivider, true);
		}
		
		if(!loaded){
			loadMoreListView.setAdapter(hotelAdapter);
			locationTracker.startLocation();
			// The coordinates are read right after startLocation, so they hold whatever the
			// tracker reports at that moment and are not refreshed later.
			coordinates=locationTracker.getLongitude()+","
					+locationTracker.getLatitude();
			
			HashMap<String, String> map = PodinnDefault.loadCityInfo(getActivity());
			cityId=map.get("cityID");
			areaId=map.get("areaID");
			areaType=map.get("areaType");
			inTime=PodinnDefault.getInTime();
			leaveTime=PodinnDefault.getLeaveTime();
			// With location on, nearby mode starts with distance sort. With location off, a
			// check-in date of today does the same. Either way, the posted UpdateSortEvent(1)
			// reaches onEventMainThread and sortByDistanceAsc then loads page 1.
			if(locationEnabled){
				if(nearbyMode){
					sortId = 1;
					EventBus.getDefault().post(new UpdateSortEvent(sortId, "按距离从近到远排序"));
				}else{
					loadHotels();
				}
			}else{
				// Today is formatted with the same dateFormat as inTime, so plain string equality
				// works.
				String today = PodinnApplication.dateFormat.format(Calendar.getInstance().getTimeInMillis());
				if(today.equals(inTime)){
					sortId = 1;
					EventBus.getDefault().post(new UpdateSortEvent(sortId, "按距离从近到远排序"));
				}else{
					loadHotels();
				}
			}
			loaded=true;
		}

		// Prefs are cleared on every call, while the static selection fields keep their values
		// until loadFilterPrefs overwrites them when the filter popup next opens.
		prefs = getActivity().getSharedPreferences("hotelList", Context.MODE_PRIVATE);
		clearFilterPrefs();
	}
	
	/**
	 * Writes the same defaults that restoreBrandChecks and loadFilterPrefs fall back to, so a
	 * cleared file and a missing file look the same. The key strings, including "popAreaTyape" and
	 * "selectedVaule", must match the readers exactly. Each put is committed on its own,
	 * synchronously.
	 */
	private void clearFilterPrefs(){
		prefs.edit().putBoolean("isBrandAll", true).commit();
		prefs.edit().putBoolean("isBrandPod", false).commit();
		prefs.edit().putBoolean("isBrandZhotel", false).commit();
		prefs.edit().putBoolean("isBrandYibaiju", false).commit();
		prefs.edit().putBoolean("isBrandManguo", false).commit();
		prefs.edit().putString("popArea", "0").commit();
		prefs.edit().putString("popAreaTyape", "0").commit();
		prefs.edit().putString("popFun", "").commit();
		prefs.edit().putString("selectedVaule", "").commit();
		prefs.edit().putString("areaSelectValue", "不限").commit();
		prefs.edit().putInt("areaPosition", 0).commit();
		prefs.edit().putInt("activityPosition", 0).commit();
	}

    /**
     * 获取窗口的高度
     */
    private void getMetrics() {
        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        screenTop = frame.top;
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        popupHeight = screenHeight - screenTop;
    }

	/**
	 * Callers always call loadHotels right after this. The progress dialog shown here is hidden by
	 * onDataLoaded.
	 */
	private void resetHotelList() {
		hotelList.clear();
		hotelAdapter.setHotels(hotelList);
		
		showProgressDialog();
		// The load-more listener is set again because onDataLoaded removes it at the last page,
		// and a new query must be able to page again.
		loadMoreListView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				pageIndex+=1;
				loadHotels();
			}
		});
	}

	/**
	 * A new keyword search clears the area, brand and pending popup selections, both in memory and
	 * in prefs. The sort fields and funValue are left as they are.
	 */
	private void resetSearch(UpdateHotelSearchKeyWordsEvent event) {
		pageIndex=1;
		areaId="0";
		areaType="0";
		brandFilter="";
		brandAllChecked=true;
		brandPodChecked=false;
		brandZhotelChecked=false;
		brandYibaijuChecked=false;
		brandManguoChecked=false;
		selectedValue = "";
		areaSelectValue = "不限";
		areaPosition = 0;activityPosition = 0;
		selectedAreaId="0"; selectedAreaType="0";selectedFunValue="";
		clearFilterPrefs();
		
		keyWords=event.getKeyWords();
		
		resetHotelList();
		loadHotels();
	}

	private void setSortByDistance(boolean sortByDistance) {
		this.sortByDistance = sortByDistance;
		ratingSortType = "0";
		priceSortType = "0";
		pageIndex=1;
		resetHotelList();
		loadHotels();
	}

	/**
	 * Each sort method sets all three sort fields together, so the previous criterion is dropped,
	 * and then reloads from page 1 with an empty list.
	 */
	private void sortByRecommend() {
		sortByDistance = false;
		ratingSortType = "0";
		priceSortType = "0";
		pageIndex=1;
		resetHotelList();
		loadHotels();
	}
	
	/**
	 * This is the only sort that makes loadHotels send the device coordinates.
	 */
	private void sortByDistanceAsc() {
		sortByDistance = true;
		ratingSortType = "0";
		priceSortType = "0";
		pageIndex=1;
		resetHotelList();
		loadHotels();
	}

	private void sortByRating() {
		sortByDistance = false;
		ratingSortType = "1";
		priceSortType = "0";
		pageIndex=1;
		resetHotelList();
		loadHotels();
	}

	private void sortByPriceAsc() {
		sortByDistance = false;
		ratingSortType = "0";
		priceSortType = "1";
		pageIndex=1;
		resetHotelList();
		loadHotels();
	}

	private void sortByPriceDesc() {
		sortByDistance = false;
		ratingSortType = "0";
		priceSortType = "2";
		pageIndex=1;
		resetHotelList();
		loadHotels();
	}

	/**
	 * The response arrives in onDataLoaded as a BannerParser. It is called with showProgress false
	 * from the hotel response handler, so no second progress dialog appears.
	 */
	private void loadBanners(boolean showProgress){
		if(showProgress)showProgressDialog();
        WebServiceUtil ws = WebServiceUtil.getInstance();
        BannerRequest r = new BannerRequest(((PodinnActivity) getActivity()), this);
        r.setAdType("33");
        r.setCity(bannerCityId);
        r.setFrom(OrderEvent.FROM_APP);
        ws.setRequest(r);
        ws.execute((Void) null);
	}

	/**
	 * Sends every query field to the server for the current page. The response comes back to
	 * onDataLoaded as a SearchHotelsByMapParser.
	 */
	void loadHotels(){
		// 只有按距离排序时才传坐标
		String location = sortByDistance ? coordinates : "";
		WebServiceUtil ws = WebServiceUtil.getInstance();
		showProgressDialog();
		// The mode overrides any funValue chosen in the filter popup, and hourRoomMode wins if
		// both modes are set.
		if(hourRoomMode){
			funValue="8";
		}else if(nightHotelMode){
			funValue="A";
		}
		SearchHotelsByMapRequest r = new SearchHotelsByMapRequest(((PodinnActivity) getActivity()), this, keyWords, cityId, location,
				areaId, areaType, inTime, leaveTime, funValue, priceSortType, ratingSortType, brandFilter);
		// The page size of 15 must match the divisor in onDataLoaded's last-page test.
		r.setPageSize("15");
		r.setPageIndex("" + pageIndex);
		ws.setRequest(r);
		ws.execute((Void) null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("dev", "onActivityCreated");
		// The banner city is read here, separately from cityId, which refreshData reads later.
		cityParams = PodinnDefault.loadCityInfo(getActivity());
		bannerCityId = cityParams.get("cityID");
	}
	
	@Override
	public void onDataLoaded(Object data) {
		super.onDataLoaded(data);
		hideProgressDialog();
		if (data instanceof AppFunParser) {
			// A "不限" entry with an empty value is put first, so activityPosition 0 and an empty
			// selectedFunValue both mean no feature filter.
			appFunBeans = ((AppFunParser) data).getBeans();
			AppFunBean bean=new AppFunBean();
			bean.setText("不限");
			bean.setValue("");
			appFunBeans.add(0, bean);

			appFunListAdapter.setData(appFunBeans,selectedValue);
		 } else if(data instanceof AreaParser){
			 AreaParser p=(AreaParser) data;
			 areas=p.getAreas();
			 regions=p.getRegions();
			 
			// The "-1" IDs of the "不限" rows are turned into "0"/"0" by the search list click
			// handler.
			AreaBean bean=new AreaBean();
			bean.setAreaName("不限");
			bean.setAreaID("-1");
			areas.add(0, bean);
			
			RegionBean r=new RegionBean();
			r.setRegionName("不限");
			r.setRegionID("-1");
			regions.add(0, r);
			if(areas.size()!=0){
				ViewVisibilityUtil.setGone(searchList, false);
				ViewVisibilityUtil.setGone(emptyView, true);
				
				showAreaList();
			}else{
	            ViewVisibilityUtil.setGone(searchList,true);
	            ViewVisibilityUtil.setGone(emptyView,false);
	            emptyView.setNoDataImage(R.drawable.icon_embarrassed);
	            emptyView.setNoDataText("对不起，阿布还没有该城市的商圈哦~!");
			}
		}
		 
		if(data instanceof SearchHotelsByMapParser){
			// The banner request rides on each hotel response until a banner list with items has
			// been shown.
			if(!bannerLoaded){
				loadBanners(false);
			}
			SearchHotelsByMapParser p=(SearchHotelsByMapParser) data;
			// Pages are appended, so the adapter always receives the full list collected since the
			// last reset.
			if (p.getHotelList() != null && p.getHotelList().size() > 0) {
				hotelList.addAll(p.getHotelList());
			}
			if (hotelList != null && hotelList.size() > 0) {
				emptyView.setVisibility(View.INVISIBLE);
				hotelAdapter.setHotels(hotelList);
				// The count must be a decimal integer string, or parseInt throws
				// NumberFormatException.
				hotelCount=Integer.parseInt(p.getCount());
				
				loadMoreListView.setOnLoadMoreListener(new OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						pageIndex+=1;
						loadHotels();
					}
				});
				loadMoreListView.onLoadMoreComplete();
				// Integer division decides the last page. With a count of 40, 40/15 is 2, so once
				// page 3 arrives the listener is removed and a toast appears. With a count of 10,
				// page 1 is already past 0, and the listener is removed without a toast.
				if(pageIndex>hotelCount/15){
					if(pageIndex==1){
						loadMoreListView.setOnLoadMoreListener(null);			
		            }else{
		            	Toast.makeText(getActivity(), R.string.cue_end,
								Toast.LENGTH_SHORT).show();
		            	loadMoreListView.setOnLoadMoreListener(null);
		            }
				}
			}else{
				// The empty view appears only when no page has returned any hotel, not when a
				// later page comes back empty.
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setNoDataText("对不起，阿布没能为您找到符合条件的酒店哦～！");
				emptyView.setNoDataImage(R.drawable.icon_embarrassed);
			}
		}
		else if(data instanceof String){
			// An error string containing "ex" in any case together with "无权限" (no permission)
			// makes the same query run again.
			String errorMsg=data.toString();
			if(errorMsg.toLowerCase().contains("ex")&&errorMsg.contains("无权限")){
				loadHotels();
			}
		}else if(data instanceof BannerParser){
			BannerParser p=(BannerParser) data;
			if (p.getBanners().size() != 0) {
				HotelListHeadView view = HotelListHeadView_.build(getActivity());
				// Before Android 4.4, ListView accepted header views only before setAdapter, so
				// the adapter is detached and attached again around addHeaderView.
				loadMoreListView.setAdapter(null);
				loadMoreListView.addHeaderView(view);
				loadMoreListView.setAdapter(hotelAdapter);
				bannerLoaded=true;

				view.setUpBannerData(p.getBanners());
			}
		}
	}
	
	void openHotelDetail(SearchHotelsByMapListBean hotel) {
		// The hotel number and both mode flags go to the detail screen, and then transitionBack is
		// called.
		PodHotelDetailActivity_.createIntentBuilder(HotelListFragment.this)
		.hotelNo(hotel.getPH_NO()).hourRoomMode(hourRoomMode).nightHotelMode(nightHotelMode).start();
		transitionBack();
    }

	void openMap(){
		// Passes the hotels loaded so far and the mode flags. The host activity is finished, and
		// overridePendingTransition sets the flip animation for that switch.
		PodHotelListMapActivity_.intentBuilder(HotelListFragment.this)
        .hotelPoints(hotelList).hour(hourRoomMode).night(nightHotelMode)
        .start();
		getActivity().finish();
		getActivity().overridePendingTransition(R.anim.flip_horizontal_in, R.anim.flip_horizontal_out);
	}
	 
	/**
	 * 打开搜索框
	 */
	void openSearch(){
        // The same check in all four open methods keeps at most one popup on screen and makes
        // popupWindow point to the visible one.
        if (popupWindow == null || !popupWindow.isShowing()) {
            buildSearchPopup();            
        }
	}
	
	/**
     * 品牌筛选 
     */
    void openBrandFilter(){
        if (popupWindow == null || !popupWindow.isShowing()) {
            buildBrandPopup();
        }
    }
	
	/**
     * 区域商圈 
     */
    void openAreaFilter(){
        if (popupWindow == null || !popupWindow.isShowing()) {
        	buildFilterPopup();
        }
    }
    
	/**
     * 排序菜单 
     */
    void openSortMenu(){
        if (popupWindow == null || !popupWindow.isShowing()) {
            buildSortPopup();
        }
    }
    

    /**
     * 创建品牌筛选的弹出窗口
     */
    @SuppressWarnings("deprecation")
	private void buildBrandPopup() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_brand_layout, null, false);
        brandAllLayout = (RelativeLayout) popupView.findViewById(R.id.rlBrandAll);
        brandPodLayout = (RelativeLayout) popupView.findViewById(R.id.rlBrandPod);
        brandZhotelLayout = (RelativeLayout) popupView.findViewById(R.id.rlBrandZhotel);
        brandYibaijuLayout = (RelativeLayout) popupView.findViewById(R.id.rlBrandYibaiju);
        brandManguoLayout = (RelativeLayout) popupView.findViewById(R.id.rlBrandManguo);
        brandAllCheck = (ImageView) popupView.findViewById(R.id.cbBrandAll);
        brandPodCheck = (ImageView) popupView.findViewById(R.id.cbBrandPod);
        brandZhotelCheck = (ImageView) popupView.findViewById(R.id.cbBrandZhotel);
        brandYibaijuCheck = (ImageView) popupView.findViewById(R.id.cbBrandYibaiju);
        brandManguoCheck = (ImageView) popupView.findViewById(R.id.cbBrandManguo);
        brandCancelButton = (Button) popupView.findViewById(R.id.btCancel);
        brandOkButton = (Button) popupView.findViewById(R.id.btOk);
        popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);      
        // A background drawable is set along with setOutsideTouchable, because older platform
        // versions dismiss a popup on an outside touch or back press only when it has a
        // background.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
		popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
		
		// A touch that reaches the root view dismisses the popup, drops the brand selection and
		// reloads. Returning false leaves the event unconsumed.
		popupView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				dismissPopup();
				brandFilter="";
				brandAllChecked=true;
				brandPodChecked=false;
				brandZhotelChecked=false;
				brandYibaijuChecked=false;
				brandManguoChecked=false;
				pageIndex=1;
				resetHotelList();
				loadHotels();
				return false;
			}
		});

		restoreBrandChecks();
		brandAllLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleBrandAll();
			}
		});
		brandPodLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleBrandPod();
			}
		});
		brandZhotelLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBrandZhotel();
            }
        });
		brandYibaijuLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleBrandYibaiju();
			}
		});
		brandManguoLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleBrandManguo();
			}
		});
		
		// Cancel resets the brand fields and reloads but does not write prefs, so the next opening
		// still shows the last saved checkboxes.
		brandCancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	brandFilter="";
				brandAllChecked=true;
				brandPodChecked=false;
				brandZhotelChecked=false;
				brandYibaijuChecked=false;
				brandManguoChecked=false;
                dismissPopup();
                pageIndex=1;
                resetHotelList();
                loadHotels();
            }
        });
		// Saves the flags under the keys restoreBrandChecks reads, then reloads page 1 with the
		// brandFilter built by the toggles.
		brandOkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                prefs.edit().putBoolean("isBrandAll", brandAllChecked).commit();
                prefs.edit().putBoolean("isBrandPod", brandPodChecked).commit();
                prefs.edit().putBoolean("isBrandZhotel", brandZhotelChecked).commit();
                prefs.edit().putBoolean("isBrandYibaiju", brandYibaijuChecked).commit();
                prefs.edit().putBoolean("isBrandManguo", brandManguoChecked).commit();
                pageIndex=1;
                resetHotelList();
                loadHotels();
            }
        });
	}
    
    /**
     * Draws each checkbox from prefs, not from the brand fields. The defaults (all checked, rest
     * unchecked) match clearFilterPrefs.
     */
    private void restoreBrandChecks(){
        if(prefs.getBoolean("isBrandAll", true)){
        	brandAllCheck.setBackgroundResource(R.drawable.checkbox_checked);
        }else{
        	brandAllCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        }
    	
        if(prefs.getBoolean("isBrandPod", false)){
    		brandPodCheck.setBackgroundResource(R.drawable.checkbox_checked);
        }else{
        	brandPodCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        }
        
        if(prefs.getBoolean("isBrandZhotel", false)){
            brandZhotelCheck.setBackgroundResource(R.drawable.checkbox_checked);
        }else{
            brandZhotelCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        }
        
        if(prefs.getBoolean("isBrandYibaiju", false)){
        	brandYibaijuCheck.setBackgroundResource(R.drawable.checkbox_checked);
        }else{
        	brandYibaijuCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        }
        
        if(prefs.getBoolean("isBrandManguo", false)){
        	brandManguoCheck.setBackgroundResource(R.drawable.checkbox_checked);
        }else{
        	brandManguoCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        }
    }
    
    /**
     * When no brand is checked, All stays checked and the filter stays empty. Otherwise, if All
     * was unchecked, it clears every brand and checks All; if All was checked, it only unchecks
     * All.
     */
    private void toggleBrandAll(){
    	
    	if(!brandPodChecked&&!brandZhotelChecked&&!brandYibaijuChecked&&!brandManguoChecked){
    		brandFilter="";
    		brandAllCheck.setBackgroundResource(R.drawable.checkbox_checked);
    	}else{
    		if(!brandAllChecked){
    			brandFilter="";
    			brandAllChecked=true;
        		brandPodChecked=false;
    			brandZhotelChecked=false;
        		brandYibaijuChecked=false;
        		brandManguoChecked=false;
        		
        		brandAllCheck.setBackgroundResource(R.drawable.checkbox_checked);
        		brandPodCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        		brandZhotelCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        		brandYibaijuCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        		brandManguoCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
    		}else{
    			brandAllChecked=false;
        		brandAllCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
    		}
    	}
    }
    
    /**
     * Pod uses code "0". Checking adds the code once (the indexOf test stops duplicates), and
     * unchecking removes it: "01" becomes "1". When the last brand is unchecked, the filter is
     * emptied and the All image is redrawn as checked, while brandAllChecked stays false.
     */
    private void toggleBrandPod(){
        brandAllChecked=false;
		if(!brandPodChecked){
			if(brandFilter.indexOf("0")<0){
				brandFilter+="0";
    			brandPodChecked=true;
    			
    			brandAllCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
        		brandPodCheck.setBackgroundResource(R.drawable.checkbox_checked);
			}
		}else{
			if(brandFilter.indexOf("0")>=0){
				brandFilter=brandFilter.replaceAll("0", "");
				brandPodChecked=false;
				brandPodCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
				if(!brandPodChecked&&!brandZhotelChecked&&!brandYibaijuChecked&&!brandManguoChecked){
					brandFilter="";
					brandAllCheck.setBackgroundResource(R.drawable.checkbox_checked);
				}
			}
		}
    }
    
    /**
     * Zhotel uses code "1", with the same add, remove and fall-back-to-All steps as
     * toggleBrandPod.
     */
    private void toggleBrandZhotel(){
        brandAllChecked=false;
        if(!brandZhotelChecked){
            if(brandFilter.indexOf("1")<0){
                brandFilter+="1";
                brandZhotelChecked=true;
                
                brandAllCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                brandZhotelCheck.setBackgroundResource(R.drawable.checkbox_checked);
            }
        }else{
            if(brandFilter.indexOf("1")>=0){
                brandFilter=brandFilter.replaceAll("1", "");
                brandZhotelChecked=false;
                brandZhotelCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
                if(!brandPodChecked&&!brandZhotelChecked&&!brandYibaijuChecked&&!brandManguoChecked){
                    brandFilter="";
                    brandAllCheck.setBackgroundResource(R.drawable.checkbox_checked);
                }
            }
        }
    }
    
    /**
     * Yibaiju uses code "3", so the codes do not follow the order of the rows on screen.
     */
    private void toggleBrandYibaiju(){
        brandAllChecked=false;
		if(!brandYibaijuChecked){
			if(brandFilter.indexOf("3")<0){
				brandFilter+="3";
    			brandYibaijuChecked=true;
    			
    			brandAllCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
    			brandYibaijuCheck.setBackgroundResource(R.drawable.checkbox_checked);
			}
		}else{
			if(brandFilter.indexOf("3")>=0){
				brandFilter=brandFilter.replaceAll("3", "");
				brandYibaijuChecked=false;
				brandYibaijuCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
				if(!brandPodChecked&&!brandZhotelChecked&&!brandYibaijuChecked&&!brandManguoChecked){
					brandFilter="";
					brandAllCheck.setBackgroundResource(R.drawable.checkbox_checked);
				}
			}
		}
    }
    
    /**
     * Manguo uses code "2". replaceAll takes a regex, which is harmless here because a single
     * digit matches only itself.
     */
    private void toggleBrandManguo(){
        brandAllChecked=false;
		if(!brandManguoChecked){
			if(brandFilter.indexOf("2")<0){
				brandFilter+="2";
    			brandManguoChecked=true;
    			brandAllCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
    			brandManguoCheck.setBackgroundResource(R.drawable.checkbox_checked);
			}
		}else{
			if(brandFilter.indexOf("2")>=0){
				brandFilter=brandFilter.replaceAll("2", "");
				brandManguoChecked=false;
				brandManguoCheck.setBackgroundResource(R.drawable.checkbox_unchecked);
				if(!brandPodChecked&&!brandZhotelChecked&&!brandYibaijuChecked&&!brandManguoChecked){
					brandFilter="";
					brandAllCheck.setBackgroundResource(R.drawable.checkbox_checked);
				}
			}
		}
    }

	/**
     * 创建区域商圈弹出窗口
     */
	@SuppressWarnings("deprecation")
    private void buildFilterPopup() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_fliter_layout, null, false);
        
        transparentView = popupView.findViewById(R.id.viewTransparent);
        filterText = (TextView) popupView.findViewById(R.id.tvFliter);
        deleteFilterText = (TextView) popupView.findViewById(R.id.tvDeleteFliter);
        filterDivider = popupView.findViewById(R.id.divider);
        
        filterLayout = (RelativeLayout) popupView.findViewById(R.id.rlShowFliter);
        areaLayout = (RelativeLayout) popupView.findViewById(R.id.rlArea);
        showDivider = popupView.findViewById(R.id.showdivider);
        activityLayout = (RelativeLayout) popupView.findViewById(R.id.rlActivity);
        areaText = (TextView) popupView.findViewById(R.id.tvArea);
        activityText = (TextView) popupView.findViewById(R.id.tvActivity);
        filterRadioGroup = (RadioGroup) popupView.findViewById(R.id.radioGroup);
        areaRadio = (RadioButton) popupView.findViewById(R.id.areaCheckBox);
        regionRadio = (RadioButton) popupView.findViewById(R.id.regionCheckBox);
        funRadio = (RadioButton) popupView.findViewById(R.id.funCheckBox);
        searchList = (ListView) popupView.findViewById(R.id.searchList);
        appFunList = (ListView) popupView.findViewById(R.id.appFunList);
        noDataCue = (NoDataView) popupView.findViewById(R.id.noDataCue);
        filterCancelButton = (Button) popupView.findViewById(R.id.bt_cancel);
        filterOkButton = (Button) popupView.findViewById(R.id.btOk);
        
        popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);      
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popWindow_animation);
		popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

		// Must run before the summary bar is set up below, because that code reads the positions
		// and texts loaded here.
		loadFilterPrefs();
		// A background touch drops the pending choices but leaves prefs alone, so the next opening
		// shows the last applied filter.
		transparentView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				dismissPopup();
				selectedValue = "";
				areaSelectValue = "不限";
				areaPosition = 0;activityPosition = 0;
				selectedAreaId="0"; selectedAreaType="0";selectedFunValue="";
				return false;
			}
		});
		
		// The summary bar appears only when at least one list has a row other than the top "不限"
		// row selected, and it shows a part only for the lists that have one.
		if(areaPosition==0&&activityPosition==0){
			filterLayout.setVisibility(View.GONE);
			filterDivider.setVisibility(View.GONE);
		}else{
			filterLayout.setVisibility(View.VISIBLE);
			filterDivider.setVisibility(View.VISIBLE);
			if(areaPosition!=0&&activityPosition==0){
				areaLayout.setVisibility(View.VISIBLE);
				areaText.setText(areaSelectValue);
				activityLayout.setVisibility(View.GONE);
			}else if(areaPosition==0&&activityPosition!=0){
				activityLayout.setVisibility(View.VISIBLE);
				activityText.setText(activitySelectText);
				areaLayout.setVisibility(View.GONE);
			}else if(areaPosition!=0&&activityPosition!=0){
				areaLayout.setVisibility(View.VISIBLE);
				activityLayout.setVisibility(View.VISIBLE);
				areaText.setText(areaSelectValue);
				activityText.setText(activitySelectText);
			}
		}
		
		// Both requests show the progress dialog, and each reply hides it in onDataLoaded. The
		// area reply also switches the popup to the area list.
		loadAreas();
		loadAppFuns();
		searchList.setAdapter(searchListAdapter);
		// Both modes force funValue in loadHotels, so the feature tab and its divider are hidden.
		if(hourRoomMode||nightHotelMode){
			ViewVisibilityUtil.setGone(funRadio, true);
			ViewVisibilityUtil.setGone(showDivider, true);
		}
		
		appFunList.setAdapter(appFunListAdapter);

		filterRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==areaRadio.getId()){
					showAreaList();
				}else if(checkedId==regionRadio.getId()){
					showRegionList();
				}else if (checkedId == funRadio.getId()) {
					showAppFunList();
				}
			}
		});
		
		// Area rows carry an area ID and region rows a region ID, and that decides the type sent:
		// "1" for an area, "2" for a region, and "0"/"0" for a "-1" row. For example, a region
		// with ID "12" gives selectedAreaId "12" and selectedAreaType "2". areaPosition is shared
		// by both lists, so the last pick wins.
		searchList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AreaInterface itemAtPosition = (AreaInterface) parent.getItemAtPosition(position);
				areaPosition = position;
				// Row 0 is the "不限" row. Choosing it hides the area part, and the bar stays open
				// only if a feature is still selected.
				if (areaPosition == 0) {
					areaLayout.setVisibility(View.GONE);
					activityLayout.setVisibility(View.GONE);
					if (activityPosition == 0) {
						filterLayout.setVisibility(View.GONE);
						filterDivider.setVisibility(View.GONE);
					} else {
						filterLayout.setVisibility(View.VISIBLE);
						filterDivider.setVisibility(View.VISIBLE);
						
						activityLayout.setVisibility(View.VISIBLE);
						activityText.setText(activitySelectText);
					}
				} else {
					filterLayout.setVisibility(View.VISIBLE);
					filterDivider.setVisibility(View.VISIBLE);

					areaLayout.setVisibility(View.VISIBLE);
					areaText.setText(itemAtPosition.getText());
					if (activityPosition == 0) {
						activityLayout.setVisibility(View.GONE);
					} else {
						activityLayout.setVisibility(View.VISIBLE);
					}
				}

				if (!TextUtils.isEmpty(itemAtPosition.getAreaID())) {
					if (itemAtPosition.getAreaID().equals("-1")) {
						selectedAreaId = "0";
						selectedAreaType = "0";
					} else {
						selectedAreaId = itemAtPosition.getAreaID();
						selectedAreaType = "1";
					}
					areaSelectValue = itemAtPosition.getText();
					searchListAdapter.updateAreas(areaItems, areaSelectValue);
				} else if (!TextUtils.isEmpty(itemAtPosition.getRegionID())) {
					if (itemAtPosition.getRegionID().equals("-1")) {
						selectedAreaId = "0";
						selectedAreaType = "0";
					} else {
						selectedAreaId = itemAtPosition.getRegionID();
						selectedAreaType = "2";
					}
					areaSelectValue = itemAtPosition.getText();
					searchListAdapter.updateAreas(regionItems, areaSelectValue);
				}
			
			}
		});
		
		// Row 0 is the "不限" feature with an empty value. selectedFunValue is what gets applied;
		// selectedValue drives the highlight in the adapter.
		appFunList.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					AppFunBean itemAtPosition = (AppFunBean) parent.getItemAtPosition(position);
					selectedFunValue = itemAtPosition.getValue();
					activitySelectText = itemAtPosition.getText();
					activityPosition = position;
					if (activityPosition == 0) {
						activityLayout.setVisibility(View.GONE);
						areaLayout.setVisibility(View.GONE);
						if (areaPosition == 0) {
							filterLayout.setVisibility(View.GONE);
							filterDivider.setVisibility(View.GONE);
						} else {
							filterLayout.setVisibility(View.VISIBLE);
							filterDivider.setVisibility(View.VISIBLE);
							
							areaLayout.setVisibility(View.VISIBLE);
							areaText.setText(areaSelectValue);
						}
					} else {
						filterLayout.setVisibility(View.VISIBLE);
						filterDivider.setVisibility(View.VISIBLE);
						
						activityLayout.setVisibility(View.VISIBLE);
						activityText.setText(activitySelectText);
						if (areaPosition == 0) {
							areaLayout.setVisibility(View.GONE);
						} else {
							areaLayout.setVisibility(View.VISIBLE);
						}
					}
					
					selectedValue = itemAtPosition.getValue();
					appFunListAdapter.setData(appFunBeans, selectedValue);
				}
			});
		
		// Clears the area and feature choices and refreshes the highlight in both the area and
		// region lists.
		deleteFilterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                filterLayout.setVisibility(View.GONE);
				filterDivider.setVisibility(View.GONE);

				areaLayout.setVisibility(View.GONE);
				activityLayout.setVisibility(View.GONE);
				
				selectedAreaId = "0";
				selectedAreaType = "0";
				selectedFunValue = "";
				selectedValue = "";
				areaSelectValue = "不限";
				appFunListAdapter.setData(appFunBeans, selectedValue);
				searchListAdapter.updateAreas(regionItems, areaSelectValue);
				searchListAdapter.updateAreas(areaItems, areaSelectValue);
            }
        });
		
		// Tapping the area part of the summary drops only the area choice; the bar closes if no
		// feature is selected either.
		areaLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	areaLayout.setVisibility(View.GONE);
				areaPosition = 0;
				selectedAreaId = "0";
				selectedAreaType = "0";
				if (activityPosition == 0) {
					filterLayout.setVisibility(View.GONE);
					filterDivider.setVisibility(View.GONE);
				}
				
				areaSelectValue = "不限";
				searchListAdapter.updateAreas(regionItems, areaSelectValue);
				searchListAdapter.updateAreas(areaItems, areaSelectValue);
            }
        });
		
		// Tapping the feature part drops only the feature choice; the bar closes if no area is
		// selected either.
		activityLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	activityLayout.setVisibility(View.GONE);
				selectedFunValue = "";
				activityPosition = 0;
				if (areaPosition == 0) {
					filterLayout.setVisibility(View.GONE);
					filterDivider.setVisibility(View.GONE);
				}

				
				selectedValue = "";
				appFunListAdapter.setData(appFunBeans, selectedValue);
            }
        });
		
		// Cancel does not reload or touch prefs, so the next opening reloads the last applied
		// choices from prefs.
		filterCancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                
                selectedValue = "";
				areaSelectValue = "不限";
				areaPosition = 0;
				activityPosition = 0;
				selectedAreaId = "0";
				selectedAreaType = "0";
				selectedFunValue = "";
            }
        });
		
		// Saves under the keys loadFilterPrefs reads, then posts the event that makes
		// onEventMainThread reload page 1 with the new area and feature.
		filterOkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                prefs.edit().putString("popArea", selectedAreaId).commit();
                prefs.edit().putString("popAreaTyape", selectedAreaType).commit();
                prefs.edit().putString("popFun", selectedFunValue).commit();
                prefs.edit().putString("selectedVaule", selectedValue).commit();
                
                prefs.edit().putString("areaSelectValue", areaSelectValue).commit();
    			prefs.edit().putInt("areaPosition", areaPosition).commit();
                prefs.edit().putInt("activityPosition", activityPosition).commit();
                EventBus.getDefault().post(new UpdateAreaAndActivityEvent(selectedAreaId, selectedAreaType, selectedFunValue));
            }
        });
	}

	/**
	 * Defaults match clearFilterPrefs, so a missing key means "不限" with nothing selected.
	 */
	private void loadFilterPrefs() {
		selectedAreaId = prefs.getString("popArea", "0");
		selectedAreaType = prefs.getString("popAreaTyape", "0");
		selectedFunValue = prefs.getString("popFun", "");
		selectedValue = prefs.getString("selectedVaule", "");
		areaSelectValue = prefs.getString("areaSelectValue", "不限");
		areaPosition = prefs.getInt("areaPosition", 0);
		activityPosition = prefs.getInt("activityPosition", 0);
	}
    
    /**
     * 创建排序弹出窗口
     */
    @SuppressWarnings("deprecation")
    private void buildSortPopup() {
    	 View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_sort_layout, null, false);
    	 ListView sortList=(ListView)popupView.findViewById(R.id.lvSort);
         popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
         popupWindow.setAnimationStyle(R.style.popWindow_animation);
         popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
         popupWindow.setOutsideTouchable(true);
 		popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
 		
 		// A touch on the background only closes the popup; the sort is unchanged.
 		popupView.setOnTouchListener(new OnTouchListener() {
 			@Override
 			public boolean onTouch(View v, MotionEvent event) {
 				dismissPopup();
 				return false;
 			}
 		});
 		
 		sortList.setAdapter(sortListAdapter);
 		sortItems.clear();
 		for ( int i=0;i<sortNames.length;i++) {
     	    SortItemBean bean=new SortItemBean();
     	    bean.setId(i);
     	    bean.setText(sortNames[i]);
     	    
 			sortItems.add(bean);
 		}
 		sortListAdapter.updateItems(sortItems, sortId);
 		
 		sortList.setOnItemClickListener(new OnItemClickListener() {
 			@Override
 			public void onItemClick(AdapterView<?> parent, View view,
 					int position, long id) {
 				// Calling dismiss directly leaves popupWindow set but not showing, which the open
 				// methods' isShowing check allows. The posted UpdateSortEvent leads to the reload.
 				popupWindow.dismiss();
				SortItemBean itemAtPosition = (SortItemBean) parent.getItemAtPosition(position);
 				sortId = itemAtPosition.getId();
 				EventBus.getDefault().post(new UpdateSortEvent(sortId, itemAtPosition.getText()));
 			}
 		});
    }

    /**
     * 创建搜索框窗口
     */
    @SuppressWarnings("deprecation")
    private void buildSearchPopup() {
    	// The popup height comes from getMetrics, so the popup covers the window below the status
    	// bar. headView only supplies the window token to showAtLocation.
    	getMetrics();
    	View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_hotel, null, false);
    	popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, popupHeight, true);
    	popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
    	popupWindow.setOutsideTouchable(true);
    	popupWindow.showAtLocation(headView, Gravity.BOTTOM, 0, 0);
		
    	searchKeywordsEdit=(EditText)popupView.findViewById(R.id.searchKeywords);
    	searchCancelText=(TextView)popupView.findViewById(R.id.tvCancel);
    	searchConfirmText=(TextView)popupView.findViewById(R.id.tvSearch);
    	
    	searchKeywordsEdit.setFocusable(true);
    	searchKeywordsEdit.setFocusableInTouchMode(true);
    	searchKeywordsEdit.requestFocus();
    	
    	// The box is prefilled with the current keywords and the cursor goes to the end, so
    	// keyWords must not be null.
    	searchKeywordsEdit.setText(keyWords);
    	searchKeywordsEdit.setSelection(keyWords.length());
    	inputMethodManager = (InputMethodManager) 
				getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
		
	    showKeyboardDelayed();	    
	    
		searchCancelText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With a zero delay, the hide and the dismiss run on a later pass of the main
				// message loop. toggleSoftInput flips the keyboard, so this closes the keyboard
				// opened by showKeyboardDelayed.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
						dismissPopup();
					}
				}, 0);
			}
		});
		
		searchConfirmText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The keyword event goes to onEventMainThread, which clears every filter through
				// resetSearch before loading.
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				dismissPopup();
				String keyword = searchKeywordsEdit.getText().toString();
				
				EventBus.getDefault().post(new UpdateHotelSearchKeyWordsEvent(keyword));
			}
		});
    }
    
    /**
     * Toggles the soft keyboard after a short delay
     */
    private void showKeyboardDelayed() { 
		// Runs on the main thread 200 ms later. toggleSoftInput flips the keyboard instead of
		// forcing it open, so it opens only if the keyboard is hidden at that moment.
		new Handler().postDelayed(new Runnable() {
	         public void run() {
	        	 inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	         }
	    }, 200);
	}

	/**
	 * 显示区域选项列表
	 */
	private void showAreaList() {
		// Refills areaItems from areas so the adapter and the click handler share one list; the
		// highlighted row is the one whose text equals areaSelectValue.
		areaRadio.setChecked(true);
		areaItems.clear();
		areaItems.addAll(areas);
		searchListAdapter.updateAreas(areaItems, areaSelectValue);
		if (areas.size() != 0) {
            ViewVisibilityUtil.setGone(searchList,false);
            ViewVisibilityUtil.setGone(appFunList,true);
            ViewVisibilityUtil.setGone(emptyView,true);
        } else {
            ViewVisibilityUtil.setGone(searchList,true);
            ViewVisibilityUtil.setGone(appFunList,true);
            ViewVisibilityUtil.setGone(emptyView,false);
            emptyView.setNoDataImage(R.drawable.icon_embarrassed);
            emptyView.setNoDataText("对不起，阿布还没有该城市的商圈哦~!");
        }
	}

	/**
	 * 显示行政区列表
	 */
	private void showRegionList() {
		// Same as showAreaList but for regions, and it always hides the feature list.
		regionRadio.setChecked(true);
		regionItems.clear();
		regionItems.addAll(regions);
		searchListAdapter.updateAreas(regionItems, areaSelectValue);
		if (regions.size() != 0) {
            appFunList.setVisibility(View.GONE);
            ViewVisibilityUtil.setGone(searchList,false);
            ViewVisibilityUtil.setGone(emptyView,true);
        } else {
            appFunList.setVisibility(View.GONE);
            ViewVisibilityUtil.setGone(searchList,true);
            ViewVisibilityUtil.setGone(emptyView,false);
            emptyView.setNoDataImage(R.drawable.icon_embarrassed);
            emptyView.setNoDataText("对不起，阿布还没有该城市的行政区哦~!");
        }
	}

	/**
	 * 显示功能选项列表
	 */
	private void showAppFunList() {
		// Shows the feature list in place of the area or region list and attaches its adapter
		// again.
		ViewVisibilityUtil.setGone(appFunList,false);
		ViewVisibilityUtil.setGone(searchList,true);
		appFunList.setAdapter(appFunListAdapter);
	}
	

	private void loadAppFuns(){
        // The reply arrives in onDataLoaded as an AppFunParser, which adds the "不限" row and fills
        // appFunListAdapter.
        showProgressDialog();
        WebServiceUtil ws = WebServiceUtil.getInstance();
        AppFunRequest r=new AppFunRequest(((PodinnActivity) getActivity()),HotelListFragment.this);
        ws.setRequest(r);
        ws.execute((Void) null);
	}
	
	/**
	 * 加载所有商圈
	 * 
	 */
	private void loadAreas(){
		   showProgressDialog();
		   WebServiceUtil ws = WebServiceUtil.getInstance();
		   // The local cityId hides the field and is read fresh from PodinnDefault each time, so
		   // the lists follow the saved city.
		   String cityId = (String) PodinnDefault.loadCityInfo(getActivity()).get("cityID");
	       AreaRequest r=new AreaRequest(((PodinnActivity) getActivity()), cityId, HotelListFragment.this);
           ws.setRequest(r);
           ws.execute((Void) null);
	}
	
	/**
     * 隐藏弹出窗口
     */
    private void dismissPopup() {
        // Setting the field to null after dismissing lets the next open method build a new popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
	
}
