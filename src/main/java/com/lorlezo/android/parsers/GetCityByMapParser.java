/*
 * Reads one city and region from an XML response into five string fields. parse runs the inner
 * GetCitiesParser, which is non-static and assigns each matching tag's text straight to the outer
 * fields, so nothing is copied back afterwards. When a tag appears more than once, its last
 * occurrence wins. Inside this class the name GetCitiesParser refers to the inner XML class, not
 * the top-level Gson-based class of the same name.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.webservice.Parser;

public class GetCityByMapParser extends Parser {

	private String cityID;
	private String cityName;
	private String sName;
	private String regionID;
	private String regionName;

	@Override
	public Object parse(String response) throws Exception {
		GetCitiesParser pharser = new GetCitiesParser();
		pharser.setInput(response);
		// The values are already in the fields when this returns; fields whose tags are absent
		// keep their prior values, which are null on a fresh instance.
		pharser.parseDocument();

		return this;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getSName() {
		return sName;
	}

	public void setSName(String sName) {
		this.sName = sName;
	}

	public String getRegionID() {
		return regionID;
	}

	public void setRegionID(String regionID) {
		this.regionID = regionID;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	class GetCitiesParser extends XmlParser {

		@Override
		public void onStartTag() throws Exception {
			if (tagName.equals("CityID")) {
				cityID = getText();
			} 
			if (tagName.equals("CityName")) {
				cityName = getText();
			} 
			if (tagName.equals("SName")) {
				sName = getText();
			}
			if (tagName.equals("RegionID")) {
				regionID = getText();
			} 
			if (tagName.equals("RegionName")) {
				regionName = getText();
			} 
		}

		@Override
		public void onEndTag() throws Exception {
		}

		@Override
		public void onStartDocument() throws Exception {
		}

		@Override
		public void onEndDocument() throws Exception {
		}
	}
}
