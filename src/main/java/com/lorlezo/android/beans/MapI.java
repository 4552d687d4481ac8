/*
 * Contract for map points: double coordinates, an id, a title, a brand and a price given as a
 * string.
 */
package com.lorlezo.android.beans;

/** 可以标在地图上的酒店 */
public interface MapI {
	double getLongitude();

	double getLatitude();

	String getHotelID();

	String getHotelTitle();

	String getHotelBrand();

	String getPrice();
}
