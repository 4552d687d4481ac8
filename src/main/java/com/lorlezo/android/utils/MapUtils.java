/*
 * Offers a bottom dialog that hands a hotel route to one of two external map apps. initMapUtils
 * copies the hotel's two "lon,lat" strings and the user's location into the string fields.
 * showMapDialog then stores the Context, checks which of the two packages is installed and, if at
 * least one is, builds and shows the dialog. Tapping an option builds that app's route URI from
 * the stored fields, starts its activity and dismisses the dialog. initMapUtils must run before a
 * tap, or the URIs carry the empty-string defaults.
 */
package com.lorlezo.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.hb.views.ViewUtils;
import com.lorlezo.android.R;
import com.lorlezo.android.hotel.HotelDetailBean;
import com.lorlezo.android.location.MyLocation;

import java.io.File;

public class MapUtils {

	/**
	 * Route values read by openBaiduMap; all stay empty until initMapUtils sees a non-empty
	 * getBaidu() value.
	 */
	private String slat = "";
	private String slon = "";
	private String sname = "";
	private String dlat = "";
	private String dlon = "";
	private String dname = "";
	private String city = "";
	
	/**
	 * Separate set read by openGaoDeMap, filled from getAmap(); this route keeps only the origin
	 * name, not origin coordinates.
	 */
	private String dlats = "";
	private String dlons = "";
	private String dnames = "";
	private String snames = "";
	
	/**
	 * Returns true, showing nothing, when neither package is installed; otherwise builds a new
	 * dialog on every call, shows it and returns false. The context must be stored first because
	 * the install checks and the dialog read it.
	 */
	public boolean showMapDialog(Context context) {
		this.context = context;
		if (!isInstallGaode() && !isInstallBaidu()) {
			return true;
		} else {
			dialog();
			if (!dialog.isShowing()) {
				dialog.show();
			}
			return false;
		}
	}
	
	public void initMapUtils(HotelDetailBean mHotelDetailBean, MyLocation location) {
		String baidu = mHotelDetailBean.getBaidu();
		if(!TextUtils.isEmpty(baidu)) {
			// Longitude comes before the comma and latitude after it, e.g. "121.5,31.2" gives lon
			// 121.5 and lat 31.2; anything after a second comma is ignored.
			String lon = baidu.split(",")[0];
			String lat = baidu.split(",")[1];
			
			slat = location.getLatitude()+"";
			slon = location.getLongitude()+"";
			sname = location.getAddress();
			
			dlat = lat;
			dlon = lon;
			dname = mHotelDetailBean.getHotelDes();
			city = location.getCityName();
		}
		
		String gaode = mHotelDetailBean.getAmap();
		if(!TextUtils.isEmpty(gaode)) {
			String lon = gaode.split(",")[0];
			String lat = gaode.split(",")[1];
			snames = location.getAddress();
			dlats = lat;
			dlons = lon;
			dnames = mHotelDetailBean.getHotelDes();
		}
	}
	
	private Context context;
	private Dialog dialog;
	
	/**
	 * 显示选择对话框
	 */
	private void dialog() {
		
		// A view whose package is missing is hidden together with the divider, so the divider
		// shows only when both options show.
		dialog = new Dialog(context,R.style.dialog);
		dialog.setContentView(R.layout.dialog_map);
		
		View baidu = dialog.findViewById(R.id.baidu);
		View line = dialog.findViewById(R.id.line);
		View gaode = dialog.findViewById(R.id.gaode);
		View dismiss = dialog.findViewById(R.id.dismiss);
		
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.Call_Style);
		dialog.setCancelable(true);
		
		if(!isInstallGaode()){
			ViewUtils.setGone(gaode, true);
			ViewUtils.setGone(line, true);
		}
		if(!isInstallBaidu()) {
			ViewUtils.setGone(baidu, true);
			ViewUtils.setGone(line, true);
		}
		
		baidu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				openBaiduMap();
				
				dialog.dismiss();
			}
		});
		
		gaode.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				openGaoDeMap();
				
				dialog.dismiss();
			}
		});
		
		dismiss.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 检查地图应用是否存在
	 */
	private boolean isInstallGaode() {
		
		return isPackageInstalled("com.autonavi.minimap");
	}
	
	private boolean isInstallBaidu(){
		
		return isPackageInstalled("com.baidu.BaiduMap");
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, which becomes false.
	 */
	private boolean isPackageInstalled(String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * 打开百度地图
	 */
	private void openBaiduMap(){
		try {
			// The empty last argument leaves src blank. parseUri turns the #Intent;...;end
			// fragment into the scheme and target package; a bad URI or missing activity is only
			// printed.
			Intent intent = Intent.parseUri(getBaiduMapUri(slat, slon,sname,dlat,dlon, dname, city,""), 0);
			context.startActivity(intent); //启动调用
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private String getBaiduMapUri(
			String slat, String slon, String sname, 
			String dlat, String dlon, String dname,
			String city,String direction) {
		
		// Placeholders are positional and follow the argument order; values go in unencoded and
		// the mode is fixed to transit.
		return String.format("intent://map/direction?" +
	            "origin=latlng:%1$s,%2$s|name:%3$s" +                    //起点信息
	            "&destination=latlng:%4$s,%5$s|name:%6$s" +               //终点信息
	            "&mode=transit&region=%7$s" +           //交通方式
	            "&src=%8$s" +
	            "#Intent;" +
	            "scheme=bdapp;" +  //协议类型
	            "package=com.baidu.BaiduMap;" +        //包名
	            "end",
	            slat, slon, sname, dlat, dlon, dname, city,direction);
	}
	
	/**
	 * 打开高德地图
	 */
	private void openGaoDeMap(){
		
		try {
			String url = getGdMapUri(snames,dlats,dlons,dnames);
	        // The VIEW intent is limited to the package that isInstallGaode checks, so only that
	        // app receives the route.
	        Intent intent = new Intent("android.intent.action.VIEW");  
	        intent.setPackage("com.autonavi.minimap");    
	        intent.setData(Uri.parse(url));  
	        context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}
	
	private String getGdMapUri(String snames, String dlats, String dlons, String dnames) {
		return  "androidamap://route?"
	            + "sourceApplication=" + "softname" + "&"
	            + "sname=" + snames + "&"
	            + "dlat=" + dlats + "&"
	            + "dlon=" + dlons + "&"
	            + "dname=" + dnames + "&"
	            + "dev=" + "0" + "&"
	            + "t=" + "1";
	    
	}
		
}
