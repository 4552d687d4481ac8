/*
 * Application object that sets up app-wide services and holds shared state for the controller
 * screens. onCreate first loads and partly clears the HostInfo preferences, then publishes the
 * instance returned by getInstance and configures Universal Image Loader. The editor field opened
 * in loadPreferences is reused by registerSensors and saveInitData, so those calls need
 * loadPreferences to have run first. Sensor listening and the wake lock live at application level,
 * and sensor readings are forwarded to the current ControllerActivity's controller while one is
 * set.
 */
package com.melsator.activty;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lorlezo.android.R;
import com.lorlezo.android.config.NetworkInterface;
import com.sonalb.net.http.cookie.CookieJar;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.melsator.bean.InitDataBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PodControl extends MultiDexApplication implements SensorEventListener {

	public enum MODES {
		TOUCH_SCREEN, REMOTE_CONTROL
	}


    private static PodControl instance;


	public static DisplayImageOptions displayImageOptions;
	public static ImageLoaderConfiguration imageLoaderConfig;



	public static CookieJar cookieJar = null;

	/**
	 * Time of the last saved host. It is read from "stamp" and set by saveInitData, and
	 * loadPreferences uses it for the 12-hour expiry.
	 */
	long timestamp = 0L;
	/**
	 * Created in loadPreferences and null until then.
	 */
	SharedPreferences.Editor editor = null;

	SensorManager sensorManager = null;
	Sensor orientationSensor = null;
	Sensor accelerometerSensor = null;

	public static final Calendar FORMAT_CALENDAR = Calendar.getInstance();
	public static final Calendar FORMAT_CALENDAR_TEMP = Calendar.getInstance();
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat DATE_FORMAT_NOYEAR = new SimpleDateFormat("MM.dd");

	public String deviceId = null;
	int delay = 0;
	String name = null;
	public MODES mode = MODES.TOUCH_SCREEN;
	String host = NetworkInterface.base + "room-gateway/";
	public boolean vibrateEnabled = true;


	boolean sensorEnabled = true;

	boolean touchEnabled = true;
	boolean screenLockEnabled = true;
	boolean upgradeEnabled = true;
	boolean lockHomeEnabled = true;
	boolean lockMenuEnabled = false;
	boolean lockBackEnabled = false;
	boolean lockSearchEnabled = true;

	PowerManager powerManager = null;
	private String scanResult;

	final boolean debugMode = false;

	/**
	 * While this is null, sensor events are dropped instead of forwarded.
	 */
	ControllerActivity controllerActivity = null;

	PowerManager.WakeLock wakeLock;

	void unregisterSensors() {
		// Removes this listener from every sensor it was registered for.
		sensorManager.unregisterListener(this);
	}
	
	boolean registerSensors(){
		if(sensorManager == null) {
			sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
		}
		
		if(accelerometerSensor == null){
			accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		
		if(orientationSensor == null){
			orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		}

		// Java's || short-circuits, so the orientation sensor is only registered when the
		// accelerometer registration returns false. If both fail, the listener is fully removed
		// and sensing is turned off.
		if(sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_FASTEST) || 
				sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_FASTEST)){
			sensorEnabled = true;
		}else{
			sensorManager.unregisterListener(this);
			sensorEnabled = false;
		}

		// The outcome is saved under "sensor", which loadPreferences reads back with true as its
		// default.
		editor.putBoolean("sensor", sensorEnabled);
		editor.commit();

		return sensorEnabled;
	}

	public String getScanResult() {
		return scanResult;
	}

	public void setScanResult(String result) {
		this.scanResult = result;
	}

	public void setDeviceId(String id) {
		this.deviceId = id;
	}



	/**
	 * Stores the login data from the bean and keeps its RCU address as the in-memory host; it
	 * returns true on every call.
	 */
	public boolean saveInitData(InitDataBean ib) {
		this.host = ib.getRcuIp();
		this.timestamp = System.currentTimeMillis();
		editor.putString("token", ib.getToken());
		editor.putString("phone", ib.getPhone());
		editor.putString("unitNo", ib.getUnitNo());
		editor.putString("houseNo", ib.getHouseNo());
		editor.putString("host", ib.getRcuIp());

		editor.commit();
		return true;
	}

	public void loadPreferences(){

		// Opens the shared HostInfo store and keeps its editor for later writes by other methods.
		SharedPreferences sharedPreferences = getSharedPreferences("HostInfo",Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		// Writing null removes the key, so the token, phone, unit, house and host saved by the
		// last session are cleared on every start.
		editor.putString("token", null);
		editor.putString("phone", null);
		editor.putString("unitNo", null);
		editor.putString("houseNo", null);
		editor.putString("host", null);

		editor.commit();

		delay = sharedPreferences.getInt("delay", 0);
		name = sharedPreferences.getString("name", null);
		// Because host was removed and committed just above, this read gives null.
		host = sharedPreferences.getString("host", null);


		sensorEnabled = sharedPreferences.getBoolean("sensor", true);

		touchEnabled = sharedPreferences.getBoolean("touch", true);
		screenLockEnabled = sharedPreferences.getBoolean("screenlock", true);
		upgradeEnabled = sharedPreferences.getBoolean("upgrade", true);
		lockHomeEnabled = sharedPreferences.getBoolean("lockhome", true);
		lockMenuEnabled = sharedPreferences.getBoolean("lockmenu", false);
		lockBackEnabled = sharedPreferences.getBoolean("lockback", false);
		lockSearchEnabled = sharedPreferences.getBoolean("locksearch", true);
		vibrateEnabled = sharedPreferences.getBoolean("vibrate", true);
		timestamp = sharedPreferences.getLong("stamp", 0);

		// Defaults to REMOTE_CONTROL when nothing is stored, even though the field starts as
		// TOUCH_SCREEN. A stored name that matches no constant makes valueOf throw.
		mode = MODES.valueOf(sharedPreferences.getString("mode", MODES.REMOTE_CONTROL.toString()));
		
		// 保存的主机地址超过 12 小时后失效
		if(System.currentTimeMillis() - timestamp > 12 * 3600 * 1000){
			host = null;
		}
	}

	public void closeController(String reason){
		// Finishes the open controller screen and drops the reference, so sensor forwarding stops.
		if(controllerActivity != null){
			controllerActivity.finish();
			controllerActivity = null;
		}
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		if(controllerActivity != null){
			controllerActivity.controller.onSensorChanged(event);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	void acquireWakeLock() {
		// Only one lock is held at a time; a call while a lock is held does nothing.
		if(wakeLock == null){
			if(powerManager == null) {
				powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
			}
			if(powerManager != null){
				// Keeps the screen on but dimmed; ON_AFTER_RELEASE keeps the screen lit a little
				// longer after the lock is released.
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "UniView");
				wakeLock.acquire();
			}
		}
	}

	void releaseWakeLock(){
		if(wakeLock != null){
			wakeLock.release();
			// Nulling the lock lets acquireWakeLock create a new one later.
			wakeLock = null;
		}
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
			// MultiDex is installed after the base context is attached and before onCreate runs,
			// so classes in secondary dex files can be loaded.
			MultiDex.install(this);
	}

	public static PodControl getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

        loadPreferences();
		//初始化Application 全局上下文
		instance = this;

		//图片缓存机制：universalimageloader
		//图片缓存的初始化
		displayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(
				R.drawable.i_honor_detail_default)
				.showImageForEmptyUri(R.drawable.i_honor_detail_default)
				.showImageOnFail(R.drawable.i_honor_detail_default)
				.cacheInMemory(true).cacheOnDisk(true).build();
		// The disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes and 100 files. Every
		// display uses the same placeholder while loading, for an empty URI and on failure.
		imageLoaderConfig = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).defaultDisplayImageOptions(
				displayImageOptions).diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(100).writeDebugLogs().build();
		ImageLoader.getInstance().init(imageLoaderConfig);
	}

	/** 地图、统计、推送SDK：用户同意隐私条款后由 PodinnApplication.setup() 初始化一次 */
	protected void initSdk() {
		//地图sdk：在使用 SDK 各组件之前初始化 context 信息
		SDKInitializer.initialize(this);

		//talkingData
		TalkingDataAppCpa.init(getApplicationContext(), "YOUR_TALKINGDATA_APP_ID", "Sjqq_1");

		//极光推送
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}
}
