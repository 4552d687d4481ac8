/*
 * Static helpers that read device, carrier, network and app-version details from Android system
 * services and the package manager. Each lookup guards against a null service or missing info and
 * returns an empty string, false or zero instead of throwing. getAlternateIdentifier keeps a
 * random UUID in private preferences, so later calls return the same value. Both network methods
 * share activeNetwork.
 */
package com.lorlezo.android.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 设备、网络和版本信息
 */
public class Tools {

	/** 设备标识 (ANDROID_ID) */
	public static String getUniqueIdentifier(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 取不到设备标识时, 用本机生成并保存的 UUID */
	public static String getAlternateIdentifier(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
		// An empty stored value means no id has been saved yet; the new UUID is written with
		// apply, which saves in the background, and is returned at once.
		String id = prefs.getString("uuid", "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", id).apply();
		}
		return id;
	}

	/** 运营商: 中国移动 / 中国联通 / 中国电信, 其他返回 SIM 卡上的名称 */
	public static String getCarrierOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// A null manager or operator becomes an empty string, so the equals checks below never see
		// null.
		String op = tm == null ? "" : tm.getSimOperator();
		if (op == null) op = "";
		if (op.equals("46000") || op.equals("46002") || op.equals("46004") || op.equals("46007")) return "中国移动";
		if (op.equals("46001") || op.equals("46006") || op.equals("46009")) return "中国联通";
		if (op.equals("46003") || op.equals("46005") || op.equals("46011")) return "中国电信";
		// Codes outside the three groups fall through to the SIM's own operator name, or to an
		// empty string when there is no telephony service.
		return tm == null ? "" : tm.getSimOperatorName();
	}

	/** 网络类型: WIFI / 2G / 3G / 4G / 5G, 无网络返回 "" */
	public static String getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		// A network that exists but is not connected counts as no network.
		if (info == null || !info.isConnected()) return "";
		if (info.getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
		// Only mobile connections reach this switch; any subtype not listed, including unknown
		// ones, is reported as 3G.
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return "2G";
			case TelephonyManager.NETWORK_TYPE_LTE:
				return "4G";
			case TelephonyManager.NETWORK_TYPE_NR:
				return "5G";
			default:
				return "3G";
		}
	}

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		// Returns 0 when the package info cannot be read.
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
