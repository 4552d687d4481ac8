/*
 * Carries a city name string and a city id string, both set once in the constructor, with no
 * setters.
 */
package com.lorlezo.android.otto;

public class UpdateCityEvent {

	private String cityName;

	private String cityId;

	public UpdateCityEvent(String cityName,String cityId){
		this.cityName = cityName;
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}
	
	public String getCityID(){
		return cityId;
	}
	
	

}
