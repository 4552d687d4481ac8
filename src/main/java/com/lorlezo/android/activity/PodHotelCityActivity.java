/*
 * Lists cities fetched from a web service and lets the user pick one, from the indexed full list
 * or from prefix search results. initView sets the header, starts the request behind a progress
 * dialog and attaches both adapters. onDataLoaded fills the full list and installs a text watcher
 * that refills the search results on each edit. Picking a city posts an UpdateCityEvent with its
 * name and id and closes the activity.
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
import com.lorlezo.android.otto.UpdateCityEvent;
import com.lorlezo.android.parsers.CitiesParser;
import com.lorlezo.android.request.CitiesRequest;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.webservice.WebServiceUtil;
import com.drabenix.android.widget.IndexableListView;

import java.util.ArrayList;

public class PodHotelCityActivity extends PodinnActivity {
	IndexableListView citiesList;
	ListView searchCitiesList;
	EditText citySearch;
	HeadView headView;
	CitiesListNewAdapter newCitiesAdapter;
	CitiesListAdapter citiesAdapter;
	String localCity;

	void initView() {
		headView.hideDefault();
		headView.setTitle("城市列表");
		loadCities();

		citiesList.setAdapter(newCitiesAdapter);
		citiesList.setFastScrollEnabled(true);
		searchCitiesList.setAdapter(citiesAdapter);

	}

	private void loadCities() {
		showProgressDialog();

		WebServiceUtil wsUtil = WebServiceUtil.getInstance();
		wsUtil.setRequest(new CitiesRequest(this));
		wsUtil.execute();
	}

	@Override
	public void onDataLoaded(Object result) {
		super.onDataLoaded(result);
		dismissProgressDialog();
		if (result instanceof CitiesParser) {
			final ArrayList<City> cities = ((CitiesParser) result).getCities();
			// cities keeps the full set, while list is the buffer the search clears and refills.
			final ArrayList<City> list = new ArrayList<City>();
			list.addAll(cities);
			newCitiesAdapter.setCities(list, localCity);
			citiesList.setAdapter(newCitiesAdapter);
			citySearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Match by pinyin, Chinese name or pinyin initials
					list.clear();
					for (int i = 0; i < cities.size(); i++) {
						String cityPinyin = cities.get(i).getPinyin();
						try {

							// The typed text is lowercased only for the pinyin test, so "Bei"
							// matches pinyin "beijing"; the name and initials are compared with
							// the text as typed. The else chain adds each city at most once, and a
							// null field throws and skips that city.
							if (cityPinyin.startsWith(s.toString()
									.toLowerCase())) {
								list.add(cities.get(i));
							} else if (cities.get(i).getCityName()
									.startsWith(s.toString())) {
								list.add(cities.get(i));
							} else if (cities.get(i).getShortPinyin()
									.startsWith(s.toString())) {
								list.add(cities.get(i));
							}
						} catch (NullPointerException e) {
							e.printStackTrace();
						}
					}
					// With empty text, every city whose pinyin is non-null matches, since any
					// string starts with "". The search list is hidden, so the indexed list shows.
					if (TextUtils.isEmpty(s.toString())) {
						ViewVisibilityUtil.setGone(searchCitiesList, true);
						citiesAdapter.setCities(list);
					} else {
						ViewVisibilityUtil.setGone(searchCitiesList, false);
						citiesAdapter.setCities(list);
					}

				}
			});
		}
	}

	void selectCity(City city) {
		// entries of type 1 cannot be selected
		if (city.getType() != 1) {
			de.greenrobot.event.EventBus.getDefault().post(
					new UpdateCityEvent(city.getCityName(), city.getCityId()));
			finish();
			transitionBack();
		}
	}

	/**
	 * Used for search results, so unlike selectCity it posts without checking the type.
	 */
	void chooseCity(City city) {
		de.greenrobot.event.EventBus.getDefault().post(
				new UpdateCityEvent(city.getCityName(), city.getCityId()));
		finish();
		transitionBack();
	}

	void clearEditText() {
		// Once the watcher is installed, this triggers afterTextChanged with empty text, which
		// hides the search list.
		citySearch.setText("");
	}

}
