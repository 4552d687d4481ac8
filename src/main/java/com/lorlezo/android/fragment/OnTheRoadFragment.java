/*
 * Shows FavourableBean items for one city in a paged list, with a grid for switching cities.
 * setupView reads the saved city. On its first run it also sets the adapters and requests both the
 * city list and page one of favourables. Each request goes through WebServiceUtil, and its result
 * comes back to onDataLoaded, which either appends favourables or fills the city grid. Reaching
 * the end of the list increments page and requests the next page until the total count says none
 * remain. Choosing a city resets the list and the page and reloads.
 */
package com.lorlezo.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.R;
import com.lorlezo.android.activity.PodHotelHttpShowActivity_;
import com.lorlezo.android.activity.PodinnActivity;
import com.lorlezo.android.adapter.CitiesListAdapter;
import com.lorlezo.android.adapter.OnTheRoadAdapter;
import com.lorlezo.android.beans.City;
import com.lorlezo.android.beans.FavourableBean;
import com.lorlezo.android.parsers.CitiesParser;
import com.lorlezo.android.parsers.FavourableGetParser;
import com.lorlezo.android.request.CitiesRequest;
import com.lorlezo.android.request.FavourableGetRequest;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.PodinnDefault;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.views.LoadMoreListView;
import com.lorlezo.android.views.NoDataView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class OnTheRoadFragment
    extends BaseFragment
{
    /**
     * Full city list from the last CitiesParser result; it is null until that result arrives, and
     * the grid normally shows only its first nine entries.
     */
    private ArrayList<City> cities;
    /**
     * Set once setupView has done its one-time setup, so recreating the view over the cached
     * rootView does not reset adapters or repeat the first requests.
     */
    private boolean loaded;
	private View rootView;
   
    LoadMoreListView listView;
    
    NoDataView noDataView;
    
    GridView gridView;
   
    HeadView headView;
    
    View chooseCitysLayout;
    
	MyLocationNew location;
      
    CitiesListAdapter citiesAdapter;
    
    OnTheRoadAdapter adapter;
       
    private HashMap<String,String> cityInfo;    
    /**
     * One-based page of favourables to request next; selectCity resets it to 1.
     */
    private int page=1;
    /**
     * Accumulates every loaded page; the adapter is always given this whole list.
     */
    private ArrayList<FavourableBean> favourables=new ArrayList<FavourableBean>();
    private String cityId="";
    private String cityName="";
    
    private void loadFavourables()   
    {
        // The dialog is hidden again in onDataLoaded when the response arrives.
        showProgressDialog();
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new FavourableGetRequest(
                (PodinnActivity) getActivity(), String.valueOf(page), "34",cityId,this));
        webServiceUtil.execute((Void) null);
    }


     @Override
    public void onResume() 
    {
        super.onResume();
        MobclickAgent.onPageStart("OnTheRoadFragment");
    }
     
    @Override
    public void onPause() 
    {
        super.onPause();
        MobclickAgent.onPageEnd("OnTheRoadFragment");
    }
   
    void setupView()
    {
    	  Log.e("dana", "OnTheRoadFragment");  
          cityInfo = PodinnDefault.loadCityInfo(getActivity());
          cityId=cityInfo.get("cityID");
          cityName=cityInfo.get("cityName");
          // When no city was saved, a fixed default id and name are used so the first request
          // still has a city.
          if (cityId!=null&&cityName!=null)
          {
        	  ((TextView)headView.findViewById(R.id.onTheRoadCityButton)).setText(cityName);
          }
          else
          {
              cityId = "2";
              cityName="杭州";
              ((TextView) headView.findViewById(R.id.onTheRoadCityButton)).setText(cityName);
          }
             // Only the first call sets adapters and starts loading; the city button text above is
             // refreshed on every call.
             if (!loaded)
             {
              listView.setAdapter(adapter);
              headView.setTitle("在路上");
              headView.hideOnTheRoadCity();
              loadCities();
              loadFavourables(); 
              citiesAdapter.setIsOnTheRoad(true);
              gridView.setAdapter(citiesAdapter);
              loaded = true;
             }
    }
    
    private void loadCities() 
    {
        showProgressDialog();
        WebServiceUtil webServiceUtil = WebServiceUtil.getInstance();
        webServiceUtil.setRequest(new CitiesRequest((PodinnActivity)getActivity(),this));
        webServiceUtil.execute((Void) null);
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
         // Inflates once and returns the same root view each time. Because it may still belong to
         // a previous container, it is detached from its old parent first, which the framework
         // requires before adding it again.
         if (rootView == null) 
         {
        	 Log.e("dana", "onCreateView");
             rootView = inflater.inflate(R.layout.fragment_on_the_road, null);
         }
         ViewGroup p = (ViewGroup) rootView.getParent();
         if (p != null) 
         {
             p.removeView(rootView);
         }
         return rootView;
     }

   
    @Override
    public void onDataLoaded(Object data)
    {
        super.onDataLoaded(data);
        hideProgressDialog();
        if (data instanceof FavourableGetParser) 
        {
            FavourableGetParser loader = (FavourableGetParser) data;
            if (loader.getFavourables()!=null)
            {
                // Appends rather than replaces, so page 2 results follow page 1 in the list.
                favourables.addAll(loader.getFavourables());
            }
            if (favourables!=null&&favourables.size()>0)
            {
            	noDataView.setVisibility(View.INVISIBLE);
            	((TextView)headView.findViewById(R.id.onTheRoadCityButton)).setText(cityName);
            	adapter.setItems(favourables);
            	final int favourablesCounts = loader.getFavourablesCounts();
                // Registered again on each response, because it is removed once the last page is
                // reached and must come back after a city change restarts at page 1.
                listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() 
                {
                    @Override
                    public void onLoadMore()
                    {
                        page++;
                        loadFavourables();
                    }
                });
            	
            	 // Example: with a total count of 25, 25/10 is 2, so pages 1 and 2 keep the
            	 // listener and page 3 stops it with a toast. A total under 10 gives 0, so page 1
            	 // already stops, silently.
            	 listView.onLoadMoreComplete();
            	 // last page reached: stop loading more
            	 if (page>favourablesCounts/10)
            	 {
            		 if (page==1)
            		 {
            			 listView.setOnLoadMoreListener(null);
            		 }
            		 else
            		 {
            			 Toast.makeText(getActivity(), R.string.cue_end, Toast.LENGTH_SHORT).show();
            			 listView.setOnLoadMoreListener(null); 
            		 }
            	 }
            }
            else
            {
            	noDataView.setVisibility(View.VISIBLE);
            	noDataView.setNoDataText("对不起，还没有攻略哦～!");
            	noDataView.setNoDataImage(R.drawable.icon_embarrassed);
            }
        }
    	else if(data instanceof CitiesParser)
    	{
    	  cities = ((CitiesParser)data).getCities();
    	  ArrayList<City> fitableData = new ArrayList<City>();
    	  // Copies at most the first nine cities into a new list; fewer are copied when the list
    	  // is shorter.
    	  fitableData.addAll(cities.subList(0, Math.min(9, cities.size())));
    	  citiesAdapter.setCities(fitableData);
    	}
    }
    
    void openFavourable(FavourableBean bean)
    {
     // Opens the item's URL with its title in a web page activity, then plays the forward
     // transition.
     PodHotelHttpShowActivity_.intent(this).url(bean.getCL_URL())
     .title(bean.getCL_TITLE()).start();
     transitionForward();
    }
    
    void selectCity(City city)
    {
    	ViewVisibilityUtil.setHidden(chooseCitysLayout, true);
      	// Clears old results and restarts at page 1 so the new city's response is not appended to
      	// the previous city's items; the grid is emptied while the panel is hidden.
      	favourables.clear();
      	page=1;
      	citiesAdapter.setCities(new ArrayList<City>());
        cityId = city.getCityId();
        cityName = city.getCityName();
        loadFavourables();
    }
    
    void toggleCityPanel()
    {
    	if (chooseCitysLayout.getVisibility()==View.VISIBLE)
    	{
    		ViewVisibilityUtil.setHidden(chooseCitysLayout, true);
    	}
    	else
    	{
    		ViewVisibilityUtil.setHidden(chooseCitysLayout, false);
    		if (cities != null)
    		{
    			// Passes a subList view backed by cities and limited to nine entries;
    			// showAllCities later swaps in the whole list.
    			citiesAdapter.setCities(cities.subList(0, Math.min(9, cities.size())));
    		}
    	}
    }
    
    void onCitysLayoutClick()
    {
	}
    
    void showAllCities()
    {
    	citiesAdapter.setCities(cities);
    }
    
}
