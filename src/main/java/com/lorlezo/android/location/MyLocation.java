/*
 * Fetches the device location and caches it in LocationPrefs_. create() starts a location client.
 * While no usable longitude is stored, its listener saves a network-based fix and posts an
 * UpdateLocationEvent with true, and posts false for any other fix type. isEnable() checks the
 * stored longitude, and the public isEnable field keeps the result taken at injection, which gates
 * onStart and onStop. The getters parse or return the cached strings.
 */
package com.lorlezo.android.location;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean
public class MyLocation {

    @RootContext
    Context context;
    @Pref
    LocationPrefs_ locationPrefs;
    LocationClient mLocClient;
    /**
     * Snapshot of isEnable() taken at injection time. Neither the listener nor clearLocation()
     * refreshes it; only another run of initMyLocation() does.
     */
    public boolean isEnable = false;

    @AfterInject
    void initMyLocation() {
        isEnable = isEnable();
    }

    public void create() {

        mLocClient = new LocationClient(context);

        mLocClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                Log.e("robin", "onReceiveLocation, location:"+location.getLatitude());
                Log.e("robin", "location.getCity():" + location.getCity());

                // Reads the preferences on each callback, so once a fix with longitude above 1 is
                // stored, every later callback is ignored.
                if (!isEnable()){
                    Log.e("robin", "location.getLocType():"+location.getLocType());

                    if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        String ciTy = location.getCity();
                        String addrstr = location.getAddrStr();

                        // Stores all four values in one editor chain and applies them before the
                        // event is posted, so subscribers reading the getters see the new fix.
                        locationPrefs.edit().longitude().put(String.valueOf(location.getLongitude())).
                                latitude().put(String.valueOf(location.getLatitude())).cityName().put(ciTy).
                                addrStr().put(addrstr).apply();
                        EventBus.getDefault().post(new UpdateLocationEvent(true));
                    }else{
                        EventBus.getDefault().post(new UpdateLocationEvent(false));
                    }
                }


            }

        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式：低功耗
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        int span = 500;
        option.setScanSpan(span);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//需要地址信息
        mLocClient.setLocOption(option);
        mLocClient.start();//启动
        mLocClient.requestLocation();//定位
    }

    public boolean isEnable() {
        // A stored longitude of "0" (the default) gives false and "116.4" gives true. A
        // non-numeric value makes Double.valueOf throw NumberFormatException.
        return Double.valueOf(locationPrefs.longitude().get()) > 1;
    }

    public void clearLocation() {
        // Removes every key, so the getters return their defaults and isEnable() turns false,
        // which lets the listener store the next network fix.
        locationPrefs.clear();
    }

    public void onStop() {
        if (isEnable) {
            return;
        }
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    public void onStart() {
        if (isEnable) {
            return;
        }

        if (mLocClient != null) {
            mLocClient.start();
        }
    }

    public double getLongitude() {
        return Double.valueOf(locationPrefs.longitude().get());
    }

    public double getLatitude() {
        return Double.valueOf(locationPrefs.latitude().get());
    }

    public String getCityName() {
        return locationPrefs.cityName().get();
    }

    public String getAddress() {
        return locationPrefs.addrStr().get();
    }

}
