/*
 * Screen that loads the city list from the server, shows it in an indexed, sectioned list, and
 * lets the user filter it by typing. initCityListActivity starts the request. On success the JSON
 * is parsed into cityList and a CityEvent is posted on EventBus, and the main-thread handler for
 * that event feeds the cities to CityListAdapter. Each edit of the search box rebuilds tempCities
 * from cityList and shows the matches in a second list. Picking a city posts an UpdateCityEvent
 * with its description and id, then closes the screen.
 */
package com.lorlezo.android.cityList;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.views.Toaster;
import com.hb.views.ViewUtils;
import com.hb.views.widget.IndexAbleListView;
import com.lorlezo.android.R;
import com.lorlezo.android.views.HeadView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.otto.UpdateCityEvent;
import com.lorlezo.android.wapservice.HttpsGetThread;
import com.lorlezo.android.wapservice.MethodName;
import com.lorlezo.android.wapservice.NetCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.pod_hotel_city)
public class CityListActivity extends PodinnActivity {

    @Bean
   CityListAdapter cityListAdapter;

    @Bean
    SearchCityListAdapter searchCityListAdapter;

    @ViewById HeadView headView;
    @ViewById
    IndexAbleListView allCityList;
    @ViewById
    ListView searchCityList;
    @ViewById
    EditText citySearch;

    @Extra
    String localCity;

    /**
     * Full list parsed from the server response. It stays empty until the request succeeds, so
     * searching before then matches nothing.
     */
    private List<City> cityList = new ArrayList<>();

    /**
     * Scratch list shared by the initial load and the search filter; the filter clears it and
     * refills it with matches on each edit.
     */
    private ArrayList<City> tempCities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive the CityEvent posted from the network
        // callback; onDestroy unregisters so a closed activity gets no more events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers methods named onEventMainThread on the main thread, so the adapter and
     * view updates here run on the UI thread whatever thread posted the event.
     */
    public void onEventMainThread(final CityEvent event){
        tempCities.addAll(cityList);
        cityListAdapter.updateCityListAdapter(tempCities, localCity);
        allCityList.setAdapter(cityListAdapter);
    }

    @AfterViews
    void initCityListActivity() {
        headView.setTitle("城市列表");
        // The adapter is still empty at this point; it gets its rows when CityEvent arrives.
        requestCity();
        allCityList.setAdapter(cityListAdapter);
        allCityList.setFastScrollEnabled(true);

        searchCityList.setAdapter(searchCityListAdapter);
        citySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tempCities.clear();
                for (int i = 0; i < cityList.size(); i++) {
                    String spelling = cityList.get(i).getSpelling();
                    try {
                        // A city matches if its spelling starts with the lowercased input, or else
                        // if its description starts with the input as typed. Example: typing "Be"
                        // tests the spelling against "be" and the description against "Be".
                        if (spelling.startsWith(s.toString().toLowerCase())) {
                            tempCities.add(cityList.get(i));
                        } else if (cityList.get(i).getDescription().startsWith(s.toString())) {
                            tempCities.add(cityList.get(i));
                        }
                    } catch (NullPointerException e) {
                        // A city whose spelling or description is null throws on the match above;
                        // it is skipped and the scan continues.
                        e.printStackTrace();
                    }
                }
                // Empty input matches every city with a spelling but hides the search list,
                // leaving the full indexed list in view. Any other input shows the match list.
                if (TextUtils.isEmpty(s.toString())) {
                    ViewUtils.setGone(searchCityList, true);
                    searchCityListAdapter.updateCitiesListBeans(tempCities);
                } else {
                    ViewUtils.setGone(searchCityList, false);
                    searchCityListAdapter.updateCitiesListBeans(tempCities);
                }
            }
        });
    }

    /**
     * Shows a loading dialog, asks HttpsGetThread for MethodName.CITYS, and handles the reply
     * through the NetCallBack. Both the success and the failure branch dismiss the dialog.
     */
    private void requestCity() {
        showLoadingDialog();
        HttpsGetThread instance = HttpsGetThread.getInstance();
        instance.run(MethodName.CITYS);
        instance.setNetCallBack(new NetCallBack() {

            @Override
            public void success(String result) {
                dismissLoadingDialog();
                // An empty result leaves cityList unchanged, but CityEvent is still posted, so the
                // adapter is built from whatever list is held.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    cityList = gson.fromJson(result, new TypeToken<List<City>>() {
                    }.getType());
                }

                EventBus.getDefault().post(new CityEvent());
            }

            @Override
            public void fail(int httpStatusCode, String result) {
                dismissLoadingDialog();
                // The failure body text is shown as it is in a short toast.
                Toaster.showShort(CityListActivity.this, result);
            }
        });
    }


    @ItemClick
    void allCityListItemClicked(City cityDataBean) {
        // Type 1 rows are the section header rows the adapter inserts, so tapping one does
        // nothing.
        if (cityDataBean.getType() == 1) {
            return;
        }
        EventBus.getDefault().post(new UpdateCityEvent(cityDataBean.getDescription(), cityDataBean.getId()));
        finish();
        pullOutAnimation();
    }

    /**
     * Search results come straight from cityList, which holds none of the header rows
     * CityListAdapter creates, so no type check is made here.
     */
    @ItemClick
    void searchCityListItemClicked(City cityDataBean) {
        EventBus.getDefault().post(new UpdateCityEvent(cityDataBean.getDescription(), cityDataBean.getId()));
        finish();
        pullOutAnimation();
    }

    /**
     * Clearing the text fires afterTextChanged with empty input, which hides the search list.
     */
    @Click
    void clearEditText() {
        citySearch.setText("");
    }
}
