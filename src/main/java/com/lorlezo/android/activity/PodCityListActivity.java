/*
 * Shows a fast-scroll indexed list of cities fetched from a web service, plus a second list that
 * filters those cities as the user types. initViews sets the header and starts the asynchronous
 * request. onDataLoaded later fills the main adapter and attaches the search watcher, so searching
 * only works once a CitiesParser result has arrived. Tapping a city in either list posts a
 * city-change event chosen by the source field and then closes the screen.
 */
package com.lorlezo.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.common.view.util.ViewVisibilityUtil;
import com.lorlezo.android.adapter.CitiesListAdapter;
import com.lorlezo.android.adapter.CitiesListNewAdapter;
import com.lorlezo.android.beans.City;
import com.lorlezo.android.otto.UpdataAroundCity;
import com.lorlezo.android.otto.UpdateCityEvent;
import com.lorlezo.android.parsers.CitiesParser;
import com.lorlezo.android.request.CitiesRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.umeng.analytics.MobclickAgent;
import com.drabenix.android.widget.IndexableListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PodCityListActivity extends PodinnActivity {

    IndexableListView citiesList;
    HeadView headView;
    ListView searchCitiesList;
    EditText citySearch;

    String localCity;
    String source;
    
    CitiesListNewAdapter citiesAdapter;
    CitiesListAdapter searchAdapter;
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CityListPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CityListPage");
    }
    
    /**
     * The request only starts here, and cities reach the adapters later in onDataLoaded, so the
     * adapters are attached before they hold any loaded data.
     */
    void initViews() {
        this.headView.showTel();
        headView.setTitle("城市列表");
        loadCities();
        
        citiesList.setAdapter(citiesAdapter);
        citiesList.setFastScrollEnabled(true);
        
        searchCitiesList.setAdapter(searchAdapter);
    }
    
    private void loadCities() {
        showProgressDialog();
        // The shared WebServiceUtil instance is given the request and then executed, and the
        // parsed result comes back through onDataLoaded.
        WebServiceUtil instance = WebServiceUtil.getInstance();
        instance.setRequest(new CitiesRequest(this));
        instance.execute(new Void[]{null});
    }

    @Override
    public void onDataLoaded(Object data) {
        super.onDataLoaded(data);
        dismissProgressDialog();

        // Only a CitiesParser result fills the lists. Any other data just closes the progress
        // dialog.
        if (data instanceof CitiesParser) {
            final ArrayList<City> allCities = ((CitiesParser)data).getCities();
            // filteredCities starts as a copy of every city. It is the same list object given to
            // citiesAdapter here and to searchAdapter on each edit, and each search rebuilds it in
            // place.
            final ArrayList<City> filteredCities = new ArrayList<City>();
            filteredCities.addAll(allCities);
            citiesAdapter.setCities(filteredCities, localCity);
            citiesList.setAdapter(citiesAdapter);
            citySearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                
                }
                
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
                }
            
                @Override
                public void afterTextChanged(Editable s) {
                    // Rebuilds the match list from allCities on each edit. A city matches if its
                    // pinyin starts with the lower-cased query, or if its name or short pinyin
                    // starts with the query as typed. So typing "Be" tests the pinyin against "be"
                    // but the short pinyin against "Be".
                    filteredCities.clear();
                    for(int i=0; i<allCities.size(); i++) {
                        String pinyin = allCities.get(i).getPinyin();
                        // A null field reached by these checks throws here. The exception is
                        // caught, so that city is left out and the loop moves on to the next one.
                        try {
                            if(pinyin.startsWith(s.toString().toLowerCase())) {
                                filteredCities.add(allCities.get(i));
                            } else if(allCities.get(i).getCityName().startsWith(s.toString())) {
                                filteredCities.add(allCities.get(i));
                            } else if(allCities.get(i).getShortPinyin().startsWith(s.toString())) {
                                filteredCities.add(allCities.get(i));
                            }
                        } catch(NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                    // An empty query matches every city, since any string starts with "". The
                    // search list is then hidden so the indexed list shows instead.
                    if(TextUtils.isEmpty(s.toString())) {
                        ViewVisibilityUtil.setVisible(searchCitiesList, false);
                        searchAdapter.setCityList(filteredCities);
                    } else {
                        ViewVisibilityUtil.setVisible(searchCitiesList, true);
                        searchAdapter.setCityList(filteredCities);
                    }
                }
            });
        }
    }
    
    /**
     * Cities whose type is 1 are ignored on tap. Otherwise source picks the event: "Home" posts
     * UpdateCityEvent, "Around" posts UpdataAroundCity, and any other value posts nothing. The
     * screen closes in each of these cases, and source must be non-null or equals throws.
     */
    void citiesList(City city) {
        if(city.getType() != 1) {
            if (source.equals("Home"))
                EventBus.getDefault().post(new UpdateCityEvent(city.getCityName(), city.getCityId()));
            else if (source.equals("Around"))
                EventBus.getDefault().post(new UpdataAroundCity(city.getCityName(), city.getCityId()));
            finish();
            transitionBack();
        }
    }
    
    /**
     * Uses the same dispatch as citiesList but has no type check, so any search result can be
     * chosen.
     */
    void searchCitiesList(City city) {
        if (source.equals("Home"))
            EventBus.getDefault().post(new UpdateCityEvent(city.getCityName(), city.getCityId()));
        else if (source.equals("Around"))
            EventBus.getDefault().post(new UpdataAroundCity(city.getCityName(), city.getCityId()));
        finish();
        transitionBack();
    }
    
    /**
     * Setting empty text fires afterTextChanged, which hides the search list.
     */
    void clearEditText() {
        this.citySearch.setText("");
    }
}
