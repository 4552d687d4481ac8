/*
 * Process-wide application object: onCreate stores the instance in a static field so static
 * helpers can reach it, and the class holds shared calendars, a date format and a cookie jar.
 * Third-party setup waits for setup(), which runs initSdk at most once per process, while
 * initNetworkEnvironment rebuilds the interface addresses from the stored environment type.
 */
package com.lorlezo.android;

import android.app.Activity;
import android.content.Intent;

import com.baidu.lbsapi.BMapManager;
import com.lorlezo.android.activity.CustomActivity_;
import com.lorlezo.android.config.BasicInfo_;
import com.lorlezo.android.config.NetworkInterface;
import com.melsator.activty.PodControl;
import com.sonalb.net.http.cookie.CookieJar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** 应用：公共初始化在 PodControl.onCreate 中 */
public class PodinnApplication extends PodControl {
    public static PodinnApplication application;
    private static boolean sdkReady;
    public static CookieJar cookieJar = null;
    public static final Calendar calendar = Calendar.getInstance();
    public static final Calendar secondCalendar = Calendar.getInstance();

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public BMapManager mapManager;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static PodinnApplication getInstance(){
        return application;
    }

    /** 用户同意隐私条款之后才初始化第三方SDK，每个进程一次 */
    public static void setup() {
        // The flag is set before initSdk runs, so a call that fails is not retried; application
        // must already have been assigned by onCreate.
        if (!sdkReady) {
            sdkReady = true;
            application.initSdk();
        }
    }

    /** 切换服务器环境 (dev / tes / master) 后重新得出各接口地址 */
    public void initNetworkEnvironment() {
        NetworkInterface.init(BasicInfo_.getInstance_(this).getEnvironmentType());
    }

    /** 在线客服：留言反馈会话 */
    public static void gotoCustomerServicePage(Activity activity) {
        activity.startActivity(new Intent(activity, CustomActivity_.class));
    }
}
