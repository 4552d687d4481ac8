package com.lorlezo.android;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sonalb.net.http.cookie.CookieJar;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PodinnApplication extends MultiDexApplication {
    private static PodinnApplication app;
    public static CookieJar cookieJar = null;
    public static final Calendar calendar = Calendar.getInstance();
    public static final Calendar secondCalendar = Calendar.getInstance();

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static DisplayImageOptions displayOptions;
    public static ImageLoaderConfiguration  imageLoaderConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        SDKInitializer.initialize(this);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.i_honor_detail_default)
                .showImageForEmptyUri(R.drawable.i_honor_detail_default)
                .showImageOnFail(R.drawable.i_honor_detail_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        imageLoaderConfig = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(displayOptions)
                .diskCacheSize(52 * 1024 * 1024)
                .diskCacheFileCount(100)
                .writeDebugLogs().build();

        ImageLoader.getInstance().init(imageLoaderConfig);

        TalkingDataAppCpa.init(getApplicationContext(), "YOUR_TALKINGDATA_APP_ID", "Sjqq_1");

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    public static PodinnApplication getInstance(){
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);
    }
}
