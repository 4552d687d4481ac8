/*
 * Deserializes a JSON array into a list of LoadHotelDetailPriceInfo4Bean with Gson;
 * getHotelPriceInfoList returns it, or null before parse.
 */
package com.lorlezo.android.parsers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlezo.android.beans.LoadHotelDetailPriceInfo4Bean;
import com.lorlezo.android.webservice.Parser;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LoadHotelDetailPriceInfo4Parser extends Parser {

	private ArrayList<LoadHotelDetailPriceInfo4Bean> priceInfoList;


	@Override
	public Object parse(String value) {
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the element type, which erasure would drop from a
		// plain ArrayList class.
		Type myType = new TypeToken<ArrayList<LoadHotelDetailPriceInfo4Bean>>() {}.getType();
		priceInfoList = gson.fromJson(value, myType);
		return this;
	}

	public ArrayList<LoadHotelDetailPriceInfo4Bean> getHotelPriceInfoList() {
		return priceInfoList;
	}
}
