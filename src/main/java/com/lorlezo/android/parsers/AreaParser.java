/*
 * Reads a JSON object with two arrays, one of areas and one of regions, into the private AreasJson
 * holder with Gson. Parse then copies both lists into the parser's own fields and returns the
 * parser, so callers read them through getAreas and getRegions.
 */
package com.lorlezo.android.parsers;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.lorlezo.android.beans.AreaBean;
import com.lorlezo.android.beans.RegionBean;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class AreaParser extends Parser {
	private ArrayList<AreaBean> areas;
	private ArrayList<RegionBean> regions;

	@Override
	public Object parse(String response) throws Exception {
		// The JSON keys must be Area and Region, as the SerializedName annotations on AreasJson
		// bind them; a key absent from the response leaves its list null.
		AreasJson areasJson = new Gson().fromJson(response,
				AreasJson.class);
		areas = areasJson.getAreas();
		regions = areasJson.getRegions();
		return this;
	}

	public ArrayList<AreaBean> getAreas() {
		return areas;
	}

	public ArrayList<RegionBean> getRegions() {
		return regions;
	}

	/**
	 * Exists only as the Gson target shape for the response; its lists are handed out by
	 * reference.
	 */
	class AreasJson {
		@SerializedName("Area")
		private ArrayList<AreaBean> areas;
		@SerializedName("Region")
		private ArrayList<RegionBean> regions;

		public ArrayList<AreaBean> getAreas() {
			return areas;
		}

		public ArrayList<RegionBean> getRegions() {
			return regions;
		}
	}

}
