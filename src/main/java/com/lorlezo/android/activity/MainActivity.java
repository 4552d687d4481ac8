/*
 * Hosts the four-tab home screen and decides, from login state or from a stored or freshly scanned
 * code, which room list to fetch and when to open the control screen. onCreate builds the tabs,
 * registers with EventBus and a broadcast receiver, starts the update check and calls
 * loadRoomsOrScan. That method and the EventBus handlers all lead to SceneApi requests, and their
 * answers arrive in roomCallback. The callback refills the shared rooms list, stores the second
 * room's date and phone, and opens ControlMainActivity when a scan event has set scanPending.
 * loginState, location and indicatorNo must be assigned before onCreate runs, and location is used
 * again in onStart and onStop.
 */
package com.lorlezo.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;
import com.igexin.sdk.PushManager;
import com.lorlezo.android.R;
import com.lorlezo.android.beans.UpdateAPKBean;
import com.lorlezo.android.config.MyMember;
import com.lorlezo.android.constants.OrderEvent;
import com.lorlezo.android.custom.PodinnDialog;
import com.lorlezo.android.fragment.FindFragment_;
import com.lorlezo.android.fragment.MyInfoFragment_;
import com.lorlezo.android.fragment.SmartHomeFragment_;
import com.lorlezo.android.otto.LogOutEvent;
import com.lorlezo.android.otto.UpdateLogInEvent;
import com.lorlezo.android.tools.LoginStateNew;
import com.lorlezo.android.tools.MyLocationNew;
import com.lorlezo.android.tools.Tools;
import com.lorlezo.android.utils.ScreenUtil;
import com.lorlezo.android.webservice.NetCallBack;
import com.lorlezo.android.webservice.ThreadHttpUtil;
import com.lorlezo.android.webservice.ThreadUtil;
import com.umeng.analytics.MobclickAgent;
import com.common.android.util.ToastUtil;
import com.melsator.activty.PodControl;
import com.melsator.bean.RoomBean;
import com.melsator.event.RefreshRoomsEvent;
import com.melsator.event.ResultEvent;
import com.melsator.api.SceneApi;
import com.melsator.util.DeviceUtil;
import com.melsator.fragment.ControlMainActivity;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends PodinnActivity {


    /**
     * Read in loadRoomsOrScan to choose between the account's room request and the saved scan; it
     * must be set before onCreate, as the subclass does in its injection step.
     */
    LoginStateNew loginState;
    /**
     * Started in onStart unless its fixed flag reads true, and paused in onStop; like loginState,
     * it must be assigned before the activity starts.
     */
    MyLocationNew location;
    /**
     * Index of the tab selected at the end of tab setup in onCreate; it stays 0, the home tab,
     * when no extra sets it, while for example 2 opens the third tab.
     */
    int indicatorNo;
    private SDKReceiver sdkReceiver;
    /**
     * Filled from the second room's version in roomCallback; checkAppUpdate declares its own local
     * of the same name and leaves this field alone.
     */
    private String version;
    private SharedPreferences firstPrefs;
    /**
     * Scan text kept in the HostInfo preference isFromScan; the smart tab listener and
     * loadRoomsOrScan use it only when it is not empty, and the callback's empty branch resets
     * both the preference and this field.
     */
    private String scanString;

    private FragmentTabHost tabHost = null;

    private View indicatorView = null;
    /**
     * Set by a ResultEvent so that the next room answer with two or more rooms opens the control
     * screen; it is reset only in that branch of the callback.
     */
    private boolean scanPending = false;
    /**
     * Room list shared by the callback, the event handlers and the smart tab listener; each
     * callback clears it before adding the new answer.
     */
    private List<RoomBean> rooms = new ArrayList<>();
    private SceneApi.RoomListCallback roomCallback = new SceneApi.RoomListCallback() {

        @Override
        public void onRoomsLoaded(List<RoomBean> beans) {
            // The dialog is dismissed on every answer, including empty ones, matching the
            // showProgressDialog calls in loadRoomsOrScan and connectUnitFromScan.
            dismissProgressDialog();
            MainActivity.this.rooms.clear();
            // A null or empty answer goes to the else branch, which drops the saved scan code.
            if (beans != null && beans.size() >= 1) {
                MainActivity.this.rooms.addAll(beans);
                // Host data comes from index 1, the second room, so a one-room answer fills rooms
                // but skips this block and leaves the stored phone and scanPending as they were;
                // with three rooms, rooms.get(1) supplies the date and phone.
                if (MainActivity.this.rooms.size() >= 2) {
                    RoomBean roomBean = rooms.get(1);
                    Log.i("roomBean", roomBean.toString());
                    SharedPreferences hostSetting = MainActivity.this.getSharedPreferences("HostInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = hostSetting.edit();
                    String setTime = roomBean.getLoginDate();
                    editor.putString("loginDate", setTime);
                    editor.putString("phone", roomBean.getPhone());
                    // The phone is handed to PodControl before any control screen is started
                    // below, so that screen can read it.
                    PodControl.getInstance().setScanResult(roomBean.getPhone());
                    version = roomBean.getVer();
                    editor.commit();
                    if (scanPending) {
                        Intent controlMainIntent = new Intent(MainActivity.this, ControlMainActivity.class);
                        // The list is passed by casting the ArrayList held in rooms to
                        // Serializable.
                        controlMainIntent.putExtra("list", (Serializable) rooms);
                        MainActivity.this.startActivity(controlMainIntent);

                    }
                    scanPending = false;
                }


            } else {
                // Clearing isFromScan and scanString stops onCreate and loadRoomsOrScan from
                // sending this code again; the expired-code toast shows only when a fresh scan
                // started the request.
                SharedPreferences preferences = MainActivity.this.getSharedPreferences("HostInfo", Context.MODE_PRIVATE);
                preferences.edit().putString("isFromScan", "").commit();
                MainActivity.this.scanString = "";
                if (scanPending) {
                    ToastUtil.show(MainActivity.this, "二维码已失效");
                }
            }
        }
    };

    @Override
    public void onStart() {
        // Location is started only while no fix has been recorded; the check needs location to be
        // set before the first onStart.
        if (!location.readFixedFlag()) {
            location.startLocation();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // Updates are paused on every stop, and onStart starts them again if no fix is recorded
        // yet.
        location.pauseLocation();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * EventBus delivers these handlers on the main thread, so they can touch views and the rooms
     * list directly; after a login change the rooms are requested again for the new account.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(UpdateLogInEvent event) {

        loadRoomsOrScan();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RefreshRoomsEvent event) {
        // The list is emptied first so the smart tab cannot open with old rooms while the new
        // request is pending, and the view returns to the home tab.
        rooms.clear();
        loadRoomsOrScan();

        tabHost.setCurrentTabByTag("homePage");
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LogOutEvent event) {
        // Only the cached rooms are dropped; the saved scan string is kept, so the smart tab can
        // still open the control screen with it.
        rooms.clear();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ResultEvent event) {
        // The scanned text is parsed and sent at once; scanPending is set after the request is
        // issued, so roomCallback sees it only if the answer arrives after this handler returns.
        String scanResult = event.getResult();
        connectUnitFromScan(scanResult);
        scanPending = true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Registering here and unregistering in onDestroy keeps the four onEventMainThread
        // handlers active for the whole life of the activity.
        EventBus.getDefault().register(MainActivity.this);

        // The push SDK starts unless the open preference JPushOpen has been stored as false; a
        // missing value counts as true.
        boolean isAlive = MainActivity.this.getSharedPreferences("open", Context.MODE_PRIVATE).getBoolean("JPushOpen", true);
        if (isAlive) {
        Log.d("GetuiSdkDemo", "initializing sdk...");
        PushManager.getInstance().initialize(this.getApplicationContext());
        }

        // A scan saved in an earlier session is loaded before loadRoomsOrScan runs below, so a
        // logged-out user reconnects to that unit.
        scanString = this.getSharedPreferences("HostInfo", Context.MODE_PRIVATE).getString("isFromScan", "");

        // Automatic activity duration tracking is switched off; other screens report pages by hand
        // with onPageStart and onPageEnd.
        MobclickAgent.openActivityDurationTrack(false);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

        // setup must come before addTab; the tags homePage, smart, faxian and myInfo are what the
        // refresh handler and the tab listener match on.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        indicatorView = createTabIndicator("首页", R.layout.home_indicator);
        tabHost.addTab(tabHost.newTabSpec("homePage").setIndicator(indicatorView),
                HomePageNewFragment_.class, null);

        indicatorView = createTabIndicator("智控", R.layout.smart_indicator);
        tabHost.addTab(tabHost.newTabSpec("smart").setIndicator(indicatorView),
                SmartHomeFragment_.class, null);

        indicatorView = createTabIndicator("发现", R.layout.faxian_indicator);
        tabHost.addTab(tabHost.newTabSpec("faxian").setIndicator(indicatorView), FindFragment_.class,
                null);
        indicatorView = createTabIndicator("我的", R.layout.i_indicator);
        tabHost.addTab(tabHost.newTabSpec("myInfo").setIndicator(indicatorView),
                MyInfoFragment_.class, null);
        // The order of the addTab calls fixes the indexes: 0 homePage, 1 smart, 2 faxian, 3
        // myInfo, and indicatorNo picks one of them.
        tabHost.setCurrentTab(indicatorNo);

        // The receiver listens for the same two action strings that SDKReceiver compares against,
        // and it is unregistered in onDestroy.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        sdkReceiver = new SDKReceiver();
        registerReceiver(sdkReceiver, iFilter);

        firstPrefs = getSharedPreferences("MyPodFirst_6.3.0", Context.MODE_PRIVATE);


        // The update check posts its request on a worker thread, so the room request that follows
        // does not wait for it.
        checkAppUpdate();
        loadRoomsOrScan();

        tabHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Selecting the smart tab also opens ControlMainActivity: with the cached rooms when there
        // are any, else with the saved scan string, and not at all when both are empty.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tabId.equals("smart")) {

                    if (rooms != null && rooms.size() > 0) {
                        Intent controlMainIntent = new Intent(MainActivity.this, ControlMainActivity.class);
                        controlMainIntent.putExtra("list", (Serializable) rooms);
                        startActivity(controlMainIntent);
                    } else {
                        if (!"".equals(scanString)) {
                            Intent controlMainIntent = new Intent(MainActivity.this, ControlMainActivity.class);
                            controlMainIntent.putExtra("scanStr", scanString);
                            startActivity(controlMainIntent);
                        }
                    }
                }

            }
        });

    }

    /**
     * Inflates the tab layout without a parent and puts the title in its tabText view; the layout
     * must contain a TextView with that id, or setText fails on null.
     */
    private View createTabIndicator(String title, int layoutId) {
        View view = getLayoutInflater().inflate(layoutId, null);

        TextView tv = (TextView) view.findViewById(R.id.tabText);

        tv.setText(title);

        return view;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabHost = null;


        // The receiver registered in onCreate is released here; EventBus unregistration is wrapped
        // so any throwable it raises is ignored.
        unregisterReceiver(sdkReceiver);
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable localThrowable) {

        }

    }


    @Override
    public void onBackPressed() {
        // Back from any other tab returns to the home tab at index 0; only on the home tab does it
        // ask for confirmation before leaving.
        if (tabHost.getCurrentTab() != 0) {
            tabHost.setCurrentTab(0);
        } else {

            final PodinnDialog dialog = new PodinnDialog(this);
            dialog.setTitle("温馨提示");

            dialog.setMessage("您确定要退出吗?", 0);
            dialog.setCancel("取消");

            dialog.setConfirm("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics agent is told the process is ending and the activity finishes;
                    // uploadUserHabit then sends the exit record, and its success callback ends
                    // the process.
                    MobclickAgent.onKillProcess(MainActivity.this);
                    finish();
                    uploadUserHabit();


                }
            });
            dialog.showDialog();
        }

    }


    /**
     * Builds the usage record on a worker thread, where getPodShared and the Tools lookups run,
     * and posts it as JSON to InsertUserOperatingHabit. System.exit runs only when the post
     * succeeds; on failure the error is logged and the process keeps running.
     */
    private void uploadUserHabit() {


        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = getPodShared();
                String Mem_Id = MyMember.memberId + "";
                // The stored user name is kept as Base64 text and is decoded before it is sent.
                String UserName = new String(Base64.decode(preferences.getString("userName", "").getBytes(), Base64.DEFAULT));
                String UniqueIdentifier = Tools.getUniqueIdentifier(MainActivity.this);
                String SysVersion = "android" + Build.VERSION.RELEASE;
                String PhoneModel = Build.MODEL;
                String AppVersion = getVersionCode(MainActivity.this) + "";
                String CarrierOperator = Tools.getCarrierOperator(MainActivity.this);
                String Network_type = Tools.getNetworkType(MainActivity.this);

                String State = "4";
                Map<String, String> map = new HashMap<String, String>();
                map.put("MemId", Mem_Id);
                map.put("UserName", UserName);
                map.put("UniqueIdentifier", UniqueIdentifier);
                map.put("SysVersion", SysVersion);
                map.put("PhoneModel", PhoneModel);
                map.put("AppVersion", AppVersion);
                map.put("CarrierOperator", CarrierOperator);
                map.put("Network", Network_type);
                map.put("State", State);

                JSONObject params = new JSONObject(map);


                ThreadHttpUtil request = new ThreadHttpUtil();
                request.postGzipRequest("InsertUserOperatingHabit", params.toString(), new NetCallBack() {
                    @Override
                    public void onSuccess(String respStr) {
                        Log.i("userOperatingHabit", respStr);
                        System.exit(0);
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.i("msg", error);
                    }
                });


            }
        });
    }


    /**
     * Collects the installed version code, the time in milliseconds, the channel and the screen
     * size on the calling thread, then posts them to AppUpdate from a worker. The answer's data
     * field is itself a JSON string, which is parsed a second time for update_state, description
     * and url, and these are stored in UpdateAPKBean's static fields.
     */
    private void checkAppUpdate() {

        // This local hides the version field, which is not changed here.
        String version = Tools.getVersionCode(MainActivity.this
                .getApplicationContext()) + "";
        long date = System.currentTimeMillis();
        String first = OrderEvent.CHANNEL;
        String last = "23101";
        int w = ScreenUtil.getScreenWidth(this
                .getApplicationContext());
        int h = ScreenUtil.getScreenHeight(this
                .getApplicationContext());

        String platform = "2";

        Map<String, String> map = new HashMap<String, String>();
        map.put("current_version", version);
        map.put("platform", platform);
        map.put("date", String.valueOf(date));
        map.put("from1", last);
        map.put("from2", first);
        map.put("screenWeight", String.valueOf(w));
        map.put("screenHeight", String.valueOf(h));
        final JSONObject params = new JSONObject(map);

        ThreadUtil.execute(new Runnable() {

            @Override
            public void run() {
                ThreadHttpUtil request = new ThreadHttpUtil();
                request.postGzipRequest("AppUpdate", params.toString(),
                        new NetCallBack() {

                            @Override
                            public void onSuccess(String respStr) {
                                try {
                                    Log.i("result", respStr);
                                    JSONObject response = new JSONObject(respStr);
                                    String data = response.getString("data");
                                    JSONObject result = new JSONObject(data);
                                    // The fields are assigned in order, so if url is missing, the
                                    // exception is caught after UPDATE_STATE and
                                    // UPDATE_DESCRIPTION have already been replaced.
                                    UpdateAPKBean.UPDATE_STATE = result.getString("update_state");
                                    UpdateAPKBean.UPDATE_DESCRIPTION = result.getString("description");
                                    UpdateAPKBean.UPDATE_URL = result.getString("url");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(String error) {
                                Log.i("msg", error);

                            }
                        });

            }

        });

    }


    /**
     * Handles the result of the auto-update SDK's check: a package that is already downloaded is
     * installed from its path, otherwise a present update info starts a download that installs
     * when it completes. When both arguments are null or without a path, nothing happens.
     */
    public class MyCPCheckUpdateCallback implements CPCheckUpdateCallback {

        @Override
        public void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall) {

            if (infoForInstall != null && !TextUtils.isEmpty(infoForInstall.getInstallPath())) {
                // 如果已经下载过apk则直接使用此api进行安装
                BDAutoUpdateSDK.cpUpdateInstall(getApplicationContext(), infoForInstall.getInstallPath());
            } else if (info != null) {
                BDAutoUpdateSDK.cpUpdateDownload(MainActivity.this, info,
                        new CPUpdateDownloadCallback() {
                            @Override
                            public void onStart() {
                                Log.i("Download onStart", "Download onStart");
                            }

                            @Override
                            public void onPercent(int percent, long rcvLen, long fileSize) {
                                Log.i("Download onPercent:", percent + "%");
                            }

                            @Override
                            public void onDownloadComplete(String apkPath) {
                                // 下载完成后安装apk
                                BDAutoUpdateSDK.cpUpdateInstall(getApplicationContext(), apkPath);
                            }

                            @Override
                            public void onFail(Throwable error, String content) {
                                // Download failures are only logged; nothing retries or informs
                                // the user.
                                Log.i("Download onFail", content);
                            }

                            @Override
                            public void onStop() {
                                Log.i("Download onStop", "Download onStop");
                            }
                        }
                );
            }

        }
    }


    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        /**
         * Compares the action with the two actions registered in onCreate; any other action is
         * ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();

            if (s.equals("permission check error")) {
                Log.e("dana", "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (s

                    .equals("network error")) {
                Log.e("dana", "网络出错");
            }
        }
    }


    /**
     * Chooses where the rooms come from: a logged-in user asks SceneApi for the rooms of the
     * stored phone, otherwise a non-empty saved scan string is sent again through
     * connectUnitFromScan. Both paths end in roomCallback; with neither, nothing is requested and
     * no dialog shows.
     */
    private void loadRoomsOrScan() {

        if (loginState.isLoggedIn()) {
            showProgressDialog();

            SharedPreferences preferences = getPodShared();
            // userPhone is stored as Base64 and is decoded to plain text before the request.
            String phone = new String(Base64.decode(preferences.getString("userPhone", "").getBytes(), Base64.DEFAULT));
            SceneApi.requestRooms(phone, roomCallback);

        } else {
            if (!"".equals(scanString)) {
                connectUnitFromScan(scanString);
            }
        }
    }


    /**
     * Parses the scanned JSON, points PodControl at the unit's IP and asks SceneApi for that
     * unit's room info, which arrives in roomCallback. All seven keys must be present, as in
     * {"unitNo":"1","houseNo":"2","mobilePhone":"…","solutionFlag":0,"unitIP":"…","secretKey":"…","keyId":"…"};
     * if one is missing or the text is not JSON, the JSONException is caught and neither the
     * request nor the dialog happens.
     */
    private void connectUnitFromScan(String scanResult) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(scanResult);
            String unitNo = jsonObject.getString("unitNo");
            String houseNo = jsonObject.getString("houseNo");


            String mobilePhone = jsonObject.getString("mobilePhone");
            // The value is discarded, but getInt still throws when solutionFlag is missing or not
            // a number, so this line acts as a check.
            jsonObject.getInt("solutionFlag");
            String hostIp = jsonObject.getString("unitIP");
            String secretKey = jsonObject.getString("secretKey");
            String keyId = jsonObject.getString("keyId");

            PodControl.getInstance().setDeviceId(hostIp);
            SceneApi.requestRoomInfo(this, mobilePhone, unitNo, houseNo, secretKey, keyId, DeviceUtil.getDeviceId(this), roomCallback,"");
            // The dialog is shown after the request call returns, and roomCallback dismisses it.
            showProgressDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


}
