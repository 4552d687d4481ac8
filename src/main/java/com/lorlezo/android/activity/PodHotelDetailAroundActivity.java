/*
 * Lists places near a hotel in three categories using Baidu's nearby POI search around the point
 * in mapInfo. Choosing a category clears the list, records the choice in around and starts a
 * search whose keyword is that category's name. Results arrive in onGetPoiResult and go to the
 * adapter together with the hotel point. Tapping a place opens route planning from the hotel to
 * that place. The search object is created in the after-views step and destroyed in onDestroy.
 */
package com.lorlezo.android.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.foundation.HeadView;
import com.lorlezo.android.foundation.NoDataView;
import com.lorlezo.android.foundation.PodinnActivity;
import com.lorlezo.android.hotel.HotelAroundListAdapter;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_hotel_detail_around)
public class PodHotelDetailAroundActivity extends PodinnActivity implements OnGetPoiSearchResultListener {
    @ViewById
    HeadView headView;
    @ViewById
    RadioGroup radioGroup;
    @ViewById
    RadioButton foodCheckBox;
    @ViewById
    RadioButton sightCheckBox;
    @ViewById
    RadioButton playCheckBox;
    @ViewById
    ListView aroundList;
    @ViewById
    NoDataView noDataCue;
    @Bean
    HotelAroundListAdapter aroundListAdapter;
    /**
     * Split in requestInfo to locate the search; passed unchanged as the route start when a place
     * is tapped.
     */
    @Extra
    String mapInfo;
    /**
     * The constant names double as search keywords, and requestInfo compares against one of them,
     * so renaming a constant changes both the search and the radius.
     */
    enum Around{餐饮,景点,娱乐};
    /**
     * Results for the current category; cleared on each switch and appended to by onGetPoiResult.
     */
    private ArrayList<PoiInfo> poiInfos=new ArrayList<>();
    private PoiSearch mPoiSearch=null;
    private Around around=Around.餐饮;
    /**
     * Set only when mapInfo is non-empty; handed to the adapter with each batch of results.
     */
    private LatLng localPoi;
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    @Override
    protected void onDestroy() {
        mPoiSearch.destroy();
        super.onDestroy();
    }
    @AfterViews
    void  initHotelDetailAroundActivity(){
        headView.setTitle("周边");
        // The listener is set before the first search, so results reach onGetPoiResult.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        // The first search runs before the radio listener is attached, so checking the food button
        // here starts no second search.
        showFoodList();
        aroundList.setAdapter(aroundListAdapter);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each show method checks its button again, but that button is already checked, so
                // no further change event fires.
                if (checkedId==foodCheckBox.getId()){
                    showFoodList();
                }else if (checkedId==sightCheckBox.getId()){
                    showSightList();
                }else if (checkedId==playCheckBox.getId()){
                    showPlayList();
                }
            }
        });
    }
    /**
     * The three show methods differ only in the button and the category. Each clears the old rows
     * and refreshes the list before the new search starts.
     */
    private void showFoodList(){
        foodCheckBox.setChecked(true);
        poiInfos.clear();
        aroundListAdapter.notifyDataSetChanged();
        around=Around.餐饮;
        requestInfo();
    }
    private void showSightList() {
        sightCheckBox.setChecked(true);
        poiInfos.clear();
        aroundListAdapter.notifyDataSetChanged();
        around=Around.景点;
        requestInfo();
    }
    private void showPlayList() {
        playCheckBox.setChecked(true);
        poiInfos.clear();
        aroundListAdapter.notifyDataSetChanged();
        around=Around.娱乐;
        requestInfo();
    }
    private void requestInfo() {
        showLoadingDialog();
        // Only the sights category widens the radius: food and entertainment search 500, sights
        // 10000.
        int radius=500;
        if(around.name().equals("景点")){
            radius=10000;
        }
        // With an empty mapInfo no search is sent and localPoi stays unset.
        if(!TextUtils.isEmpty(mapInfo)) {
            // mapInfo is "longitude,latitude"
            String[] strings = mapInfo.split(",");
            // For mapInfo "120.5,30.2" this gives latitude 30.2 and longitude 120.5, because
            // LatLng takes latitude first.
            localPoi = new LatLng(Float.valueOf(strings[1]), Float.valueOf(strings[0]));
            mPoiSearch.searchNearby(new PoiNearbySearchOption()
                    .keyword(around.name())
                    .location(localPoi)
                    .radius(radius)
                    .pageCapacity(50));
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {

        dismissLoadingDialog();
        // A null result or a null list sets the no-data text and image on noDataCue and leaves the
        // list as it is.
        if (poiResult != null && poiResult.getAllPoi() != null) {
            // Appended to the list that was cleared at the last category switch, then handed to
            // the adapter in full.
            poiInfos.addAll(poiResult.getAllPoi());
            Log.i("poiInfos",poiInfos.toString());
            Log.i("localPoi",localPoi.toString());
            aroundListAdapter.updatePoiInfos(poiInfos,localPoi);
        } else {
            ViewUtils.setGone(noDataCue,false);
            noDataCue.setNoDataText("暂时未获得相关数据!");
            noDataCue.setNoDataImage(R.drawable.icon_embarrassed);
        }
    }

    /**
     * Detail and indoor results are not used; these empty bodies only satisfy the listener
     * interface.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
    @ItemClick
    void  aroundListItemClicked(PoiInfo poiInfo){
        // The end point is written longitude first, the same order as mapInfo; a place at latitude
        // 30.21, longitude 120.52 gives "120.52,30.21".
        String startLocationString =mapInfo;
        LatLng poiLatLng=poiInfo.location;
        String endLocationString = poiLatLng.longitude+","+poiLatLng.latitude;
        PodHotelMapRoutePlanActivity_.intentBuilder(this)
                .startLocation(startLocationString)
                .endLocation(endLocationString)
                .start();
        // Runs after the route screen starts, so the transition applies to that launch.
        pushInAnimation();
    }

}
