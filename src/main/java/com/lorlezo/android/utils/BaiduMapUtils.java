/*
 * Computes the great-circle distance in kilometres with the haversine formula; each pair takes
 * longitude before latitude.
 */
package com.lorlezo.android.utils;

public class BaiduMapUtils {

	/** 两个经纬度之间的球面距离, 单位: 公里 */
	public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
		double rLat1 = Math.toRadians(lat1), rLat2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((rLat2 - rLat1) / 2), 2)
				+ Math.cos(rLat1) * Math.cos(rLat2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		// 6371 km is the mean Earth radius, so points one degree of latitude apart come out at
		// about 111.2 km.
		return 6371.0 * 2 * Math.asin(Math.sqrt(a));
	}
}
