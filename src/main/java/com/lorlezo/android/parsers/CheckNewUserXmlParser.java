/*
 * Reads an XML response into a list of City objects through the nested XmlParser subclass. Parse
 * feeds the text in with setInput, runs it, and takes the finished list. Tag handlers share the
 * city being built: an opening HotelModel.City tag creates it, field tags fill it, and the closing
 * tag adds it to the list.
 */
package com.lorlezo.android.parsers;

import com.lorlezo.android.beans.City;
import com.lorlezo.android.webservice.Parser;

import java.util.ArrayList;

public class CheckNewUserXmlParser extends Parser {

	private ArrayList<City> cities;

	@Override
	public Object parse(String response) throws Exception {
		GetCitiesParser citiesParser = new GetCitiesParser();
		citiesParser.setInput(response);
		citiesParser.parse();
		cities = citiesParser.getCities();
		return this;
	}

	static class GetCitiesParser extends XmlParser {
		ArrayList<City> cities = new ArrayList<City>();
		City city = null;

		@Override
		public void onStartTag() throws Exception {
			// Field tags write into city, so each CityID, CityName, PinYin or SName must sit
			// inside a HotelModel.City element; a City holding only CityID and CityName keeps
			// pinyin and province name unset.
			if (tagName.equals("HotelModel.City")) {
				city = new City();
			} else if (tagName.equals("CityID")) {
					city.setCityId(getText());
			} else if (tagName.equals("CityName")) {
				city.setCityName(getText());
			} else if (tagName.equals("PinYin")) {
				city.setPinyin(getText());
			} else if (tagName.equals("SName")) {
				city.setPrinceName(getText());
			}
		}

		@Override
		public void onEndTag() throws Exception {
			// Clearing city after the add keeps the next element from writing into a City already
			// in the list.
			if (tagName.equals("HotelModel.City")) {
				cities.add(city);
				city = null;
			}
		}

		@Override
		public void onStartDocument() throws Exception {
		}

		@Override
		public void onEndDocument() throws Exception {
		}

		public ArrayList<City> getCities() {
			return cities;
		}

	}

	public ArrayList<City> getCities() {
		return cities;
	}

}
