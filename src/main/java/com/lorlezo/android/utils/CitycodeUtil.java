/*
 * Turns a province list into name lists for a cascading province, city and district picker. The
 * single lazily created instance keeps the cities of the last chosen province, so getCityNames
 * must run before getDistrictNames. Each getter clears and refills its own list and returns that
 * same object, so a list returned earlier changes on the next call.
 */
package com.lorlezo.android.utils;

import com.lorlezo.android.beans.ProvincesBean;

import java.util.ArrayList;
import java.util.List;

public class CitycodeUtil {

    /**
     * Created on the first getSingleton call and reused afterwards.
     */
    public static CitycodeUtil instance;

    private CitycodeUtil() {

    }

    public static CitycodeUtil getSingleton() {
        if (instance == null) {
            instance = new CitycodeUtil();
        }
        return instance;
    }

    private ArrayList<String> provinceNames = new ArrayList<>();

    public ArrayList<String> getProvinceNames(List<ProvincesBean> provincesBeans) {
        if (provinceNames.size() > 0) {
            provinceNames.clear();
        }

        // provincesBeans must be non-null; an empty list yields an empty result.
        for (int i = 0; i < provincesBeans.size(); i++) {
            ProvincesBean.PorBean por = provincesBeans.get(i).getPor();
            provinceNames.add(por.getName());
        }

        return provinceNames;
    }


    private List<ProvincesBean.PorBean.CityBean> cities;

    private ArrayList<String> cityNames = new ArrayList<>();

    public ArrayList<String> getCityNames(List<ProvincesBean> provincesBeans, int provincePosition) {


        if (cityNames.size() > 0) {
            cityNames.clear();
        }

        // Saves the chosen province's cities for later getDistrictNames calls; a position outside
        // the list throws.
        cities = provincesBeans.get(provincePosition).getPor().getCity();

        for (int i = 0; i < cities.size(); i++) {

            cityNames.add(cities.get(i).getName());
        }


        return cityNames;
    }


    private ArrayList<String> districtNames = new ArrayList<>();

    public ArrayList<String> getDistrictNames(int cityPosition) {

        if (districtNames.size() > 0) {
            districtNames.clear();
        }

        // cityPosition indexes the cities saved by the last getCityNames call, not the province
        // list.
        List<ProvincesBean.PorBean.CityBean.DisBean> districts = cities.get(cityPosition).getDis();

        for (int i = 0; i < districts.size(); i++) {
            districtNames.add(districts.get(i).getName());
        }

        return districtNames;
    }


}
